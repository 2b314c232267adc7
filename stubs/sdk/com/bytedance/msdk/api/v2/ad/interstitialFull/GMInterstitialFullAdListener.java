// Stand-in for GroMore (com.bytedance.msdk): full-screen interstitial show listener.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

public interface GMInterstitialFullAdListener {
    void onInterstitialFullShow();
    void onRewardVerify(RewardItem rewardItem);
    void onInterstitialFullShowFail(AdError adError);
    void onInterstitialFullClick();
    void onInterstitialFullClosed();
    void onSkippedVideo();
    void onVideoComplete();
    void onVideoError();
    void onAdOpened();
    void onAdLeftApplication();
}
