package com.tf.luckcow.adlib.adc;

// Callbacks shared by the splash, reward-video and interaction ad listeners.
public interface IAdBaseListener {
    default void onKSADLoadError(int errorType) {}
    default void onLoadDoubleSplashAd() {}
}
