// Stand-in for GroMore (com.bytedance.msdk): splash ad slot.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {
    public static class Builder {
        public Builder setDownloadType(int type) { return this; }
        public Builder setTimeOut(int ms) { return this; }
        public Builder setImageAdSize(int width, int height) { return this; }
        public GMAdSlotSplash build() { return new GMAdSlotSplash(); }
    }
}
