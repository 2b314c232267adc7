package com.tf.luckcow.adlib.adc;

// 开屏、激励视频和插屏广告监听共用的回调
public interface IAdBaseListener {
    /**
     * Defaults are empty, so a listener overrides only the callbacks it needs.
     */
    default void onKSADLoadError(int errorType) {}
    default void onLoadDoubleSplashAd() {}
}
