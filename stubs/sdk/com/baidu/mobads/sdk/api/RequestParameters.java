// Stand-in for Baidu ads (com.baidu.mobads.sdk): request parameters.
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    public static class Builder {
        public Builder downloadAppConfirmPolicy(int policy) { return this; }
        public Builder addExtra(String key, String value) { return this; }
        public RequestParameters build() { return new RequestParameters(); }
    }
}
