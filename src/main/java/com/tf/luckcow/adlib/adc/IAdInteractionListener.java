package com.tf.luckcow.adlib.adc;

import android.view.View;

import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.sdk.openadsdk.FilterWord;

// 横幅、信息流和插屏广告回调
public interface IAdInteractionListener extends IAdBaseListener {
    /**
     * Most callbacks come as overloads with and without ecpm/adPlat/adPlatCode. An overload that
     * isn't overridden stays a no-op, so an implementer must override the exact signature the
     * loader calls.
     */
    default void onCSJBannerRenderSuccess(int ecpm, int adPlat, String adPlatCode, View view, GMBannerAd ad, float width, float height) {}
    default void onCSJBannerRenderSuccess(View view, GMBannerAd ad, float width, float height) {}
    default void onCSJInteractionAdDismiss() {}
    default void onCSJInteractionAdDismiss(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {}
    default void onCSJInteractionClick() {}
    default void onCSJInteractionClick(int ecpm, int adPlat, int adCode, int eventCode, String adPlatCode) {}
    default void onCSJInteractionDismiss() {}
    default void onCSJInteractionDismiss(int ecpm, int adPlat, int adCode, int eventCode, String adPlatCode) {}
    default void onCSJInteractionDismiss(int ecpm, int adPlat, String adPlatCode) {}
    default void onCSJInteractionError(int code, String message) {}
    default void onCSJInteractionItemClick(FilterWord filterWord) {}
    default void onCSJInteractionSelected(int position, String value) {}
    default void onNativeAdRenderSuccess(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {}
    default void onNativeAdRenderSuccess(View view, GMNativeAd ad) {}
    /**
     * VITLessDialog keeps ecpm, adPlat and adPlatCode from this call for its close report. adCode
     * and eventCode are dropped there.
     */
    default void onNativeAdShow(int ecpm, int adPlat, int adCode, int eventCode, String adPlatCode) {}
    default void onNativeExpressAdLoad(int ecpm, int adPlat, String adPlatCode, GMNativeAd ad) {}
    default void onNativeExpressAdLoad(GMNativeAd ad) {}
    default void onTTInterstitialAdAdRenderSuccess(int ecpm, int adPlat, String adPlatCode, GMInterstitialAd ad) {}
    default void onTTInterstitialAdAdRenderSuccess(GMInterstitialAd ad) {}
    default void onTTInterstitialAdAdShow(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, GMInterstitialAd ad) {}
}
