package com.tf.luckcow.adlib.adc

// Callbacks shared by the splash, reward-video and interaction ad listeners.
interface IAdBaseListener {
    fun onKSADLoadError(errorType: Int) {}
    fun onLoadDoubleSplashAd() {}
}
