package com.tf.luckcow.adlib.adc

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd

interface IAdRewardVideoListener : IAdBaseListener {
    fun onRewardedAdShow() {}
    fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {}
    fun onCSJRewardVideoAdLoad(ad: GMRewardAd?, isShowFlag: Boolean) {}
    fun onCSJRewardVideoAdLoad(ecpm: Int, adPlat: Int, adPlatCode: String, ad: GMRewardAd?, isShowFlag: Boolean) {}
    fun onCSJRewardVAdClose() {}
    fun onAdVideoBarClick() {}
    fun onCSJAdVideoClose() {}
    fun onSkippedVideo() {}
    fun onVideoComplete() {}
}
