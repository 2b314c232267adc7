package com.tf.luckcow.adlib.adc

import android.view.View
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.sdk.openadsdk.FilterWord

// Banner, native (feed) and interstitial ad callbacks.
interface IAdInteractionListener : IAdBaseListener {
    fun onCSJBannerRenderSuccess(ecpm: Int, adPlat: Int, adPlatCode: String, view: View, ad: GMBannerAd?, width: Float, height: Float) {}
    fun onCSJBannerRenderSuccess(view: View, ad: GMBannerAd?, width: Float, height: Float) {}
    fun onCSJInteractionAdDismiss() {}
    fun onCSJInteractionAdDismiss(ecpm: Int, adPlat: Int, adCode: Int, adEvent: Int, adPlatCode: String) {}
    fun onCSJInteractionClick() {}
    fun onCSJInteractionClick(ecpm: Int, adPlat: Int, adCode: Int, eventCode: Int, adPlatCode: String) {}
    fun onCSJInteractionDismiss() {}
    fun onCSJInteractionDismiss(ecpm: Int, adPlat: Int, adCode: Int, eventCode: Int, adPlatCode: String) {}
    fun onCSJInteractionDismiss(ecpm: Int, adPlat: Int, adPlatCode: String) {}
    fun onCSJInteractionError(code: Int, message: String) {}
    fun onCSJInteractionItemClick(filterWord: FilterWord) {}
    fun onCSJInteractionSelected(position: Int, value: String) {}
    fun onNativeAdRenderSuccess(ecpm: Int, adPlat: Int, adPlatCode: String, view: View, ad: GMNativeAd?) {}
    fun onNativeAdRenderSuccess(view: View, ad: GMNativeAd?) {}
    fun onNativeAdShow(ecpm: Int, adPlat: Int, adCode: Int, eventCode: Int, adPlatCode: String) {}
    fun onNativeExpressAdLoad(ecpm: Int, adPlat: Int, adPlatCode: String, ad: GMNativeAd?) {}
    fun onNativeExpressAdLoad(ad: GMNativeAd?) {}
    fun onTTInterstitialAdAdRenderSuccess(ecpm: Int, adPlat: Int, adPlatCode: String, ad: GMInterstitialAd?) {}
    fun onTTInterstitialAdAdRenderSuccess(ad: GMInterstitialAd?) {}
    fun onTTInterstitialAdAdShow(ecpm: Int, adPlat: Int, adCode: Int, adEvent: Int, adPlatCode: String, ad: GMInterstitialAd?) {}
}
