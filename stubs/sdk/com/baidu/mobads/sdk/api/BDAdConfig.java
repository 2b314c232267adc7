// Stand-in for Baidu ads (com.baidu.mobads.sdk): SDK config and init.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    /**
     * Empty, unlike Baidu's SDK-starting init.
     */
    public void init() {}

    public static class Builder {
        public Builder setAppName(String name) { return this; }
        public Builder setChannelId(String channelId) { return this; }
        public Builder setAppsid(String appsid) { return this; }
        public Builder setDialogParams(BDDialogParams params) { return this; }
        public Builder setHttps(boolean https) { return this; }
        public BDAdConfig build(Context context) { return new BDAdConfig(); }
    }
}
