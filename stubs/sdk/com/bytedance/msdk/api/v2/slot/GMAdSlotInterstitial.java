// Stand-in for GroMore (com.bytedance.msdk): interstitial ad slot.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitial {
    public static class Builder {
        public Builder setDownloadType(int type) { return this; }
        public Builder setImageAdSize(int width, int height) { return this; }
        public GMAdSlotInterstitial build() { return new GMAdSlotInterstitial(); }
    }
}
