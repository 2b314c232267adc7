/*
 * Callbacks for reward-video ads, extending IAdBaseListener. Every method has an empty default
 * body, so a listener overrides only the events it needs. The two load overloads differ only in
 * whether ecpm and the platform details arrive with the GMRewardAd.
 */
package com.tf.luckcow.adlib.adc;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;

public interface IAdRewardVideoListener extends IAdBaseListener {
    default void onRewardedAdShow() {}
    default void onCSJRewardVerify(boolean rewardVerify, float rewardAmount, String rewardName) {}
    default void onCSJRewardVideoAdLoad(GMRewardAd ad, boolean isShowFlag) {}
    default void onCSJRewardVideoAdLoad(int ecpm, int adPlat, String adPlatCode, GMRewardAd ad, boolean isShowFlag) {}
    default void onCSJRewardVAdClose() {}
    default void onAdVideoBarClick() {}
    default void onCSJAdVideoClose() {}
    default void onSkippedVideo() {}
    default void onVideoComplete() {}
}
