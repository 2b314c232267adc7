// Stand-in for Kuaishou ads (com.kwad.sdk): ad request scene.
package com.kwad.sdk.api;

public class KsScene {
    private int adNum = 1;

    public int getAdNum() { return adNum; }

    public static class Builder {
        private final KsScene scene = new KsScene();
        /**
         * The posId, width and mini-window flag are dropped here; only adNum is kept.
         */
        public Builder(long posId) {}
        public Builder width(int width) { return this; }
        public Builder adNum(int num) { scene.adNum = num; return this; }
        public Builder needShowMiniWindow(boolean show) { return this; }
        public KsScene build() { return scene; }
    }
}
