/*
 * Callbacks for splash ads, extending IAdBaseListener, each with an empty default body. Most
 * events come in two forms: a plain one and one that adds ecpm, adPlat and adPlatCode. No default
 * forwards one overload to the other. An event reported through a form the listener did not
 * override is therefore silently ignored.
 */
package com.tf.luckcow.adlib.adc;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;

public interface IAdSplashListener extends IAdBaseListener {
    default void onCSJSplashAdLoad(GMSplashAd ad) {}
    default void onCSJSplashAdLoad(int ecpm, int adPlat, String adPlatCode, GMSplashAd ad) {}
    default void onCSJSplashAdShow(int ecpm, int adPlat, String adPlatCode) {}
    default void onCSJSplashAdSkip() {}
    default void onCSJSplashAdSkip(int ecpm, int adPlat, String adPlatCode) {}
    default void onCSJSplashAdDismiss() {}
    default void onCSJSplashAdDismiss(int ecpm, int adPlat, String adPlatCode) {}
    default void onCSJSplashAdTimeOver() {}
    default void onCSJSplashAdTimeOver(int ecpm, int adPlat, String adPlatCode) {}
    default void onCSJSplashAdClick(int adPlat) {}
    default void onCSJSplashAdClick(int ecpm, int adPlat, String adPlatCode) {}
    /**
     * This is the widest click overload: it carries a clickType as well as the ad details.
     */
    default void onCSJSplashAdClick(int ecpm, int adPlat, String adPlatCode, int clickType) {}
    default void onCSJSplashAdTime(long time) {}
    default void onCSJSplashAdTime(int ecpm, int adPlat, String adPlatCode, long time) {}
    default void onCSJSplashTimeout() {}
    default void onCSJSplashTimeout(int ecpm, int adPlat, String adPlatCode) {}
}
