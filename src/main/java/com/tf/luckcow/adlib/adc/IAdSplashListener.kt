package com.tf.luckcow.adlib.adc

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd

interface IAdSplashListener : IAdBaseListener {
    fun onCSJSplashAdLoad(ad: GMSplashAd?) {}
    fun onCSJSplashAdLoad(ecpm: Int, adPlat: Int, adPlatCode: String, ad: GMSplashAd?) {}
    fun onCSJSplashAdShow(ecpm: Int, adPlat: Int, adPlatCode: String) {}
    fun onCSJSplashAdSkip() {}
    fun onCSJSplashAdSkip(ecpm: Int, adPlat: Int, adPlatCode: String) {}
    fun onCSJSplashAdDismiss() {}
    fun onCSJSplashAdDismiss(ecpm: Int, adPlat: Int, adPlatCode: String) {}
    fun onCSJSplashAdTimeOver() {}
    fun onCSJSplashAdTimeOver(ecpm: Int, adPlat: Int, adPlatCode: String) {}
    fun onCSJSplashAdClick(adPlat: Int) {}
    fun onCSJSplashAdClick(ecpm: Int, adPlat: Int, adPlatCode: String) {}
    fun onCSJSplashAdClick(ecpm: Int, adPlat: Int, adPlatCode: String, clickType: Int) {}
    fun onCSJSplashAdTime(time: Long) {}
    fun onCSJSplashAdTime(ecpm: Int, adPlat: Int, adPlatCode: String, time: Long) {}
    fun onCSJSplashTimeout() {}
    fun onCSJSplashTimeout(ecpm: Int, adPlat: Int, adPlatCode: String) {}
}
