// Stand-in for GroMore (com.bytedance.msdk): Pangle options.
package com.bytedance.msdk.api.v2;

public class GMPangleOption {
    public static class Builder {
        public Builder setIsUseTextureView(boolean use) { return this; }
        public Builder setDirectDownloadNetworkType(int... types) { return this; }
        public Builder setTitleBarTheme(int theme) { return this; }
        public GMPangleOption build() { return new GMPangleOption(); }
    }
}
