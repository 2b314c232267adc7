// Stand-in for GroMore (com.bytedance.msdk): banner ad slot.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBanner {
    public static class Builder {
        public Builder setAllowShowCloseBtn(boolean allow) { return this; }
        public Builder setBannerSize(int size) { return this; }
        public Builder setImageAdSize(int width, int height) { return this; }
        public Builder setDownloadType(int type) { return this; }
        public GMAdSlotBanner build() { return new GMAdSlotBanner(); }
    }
}
