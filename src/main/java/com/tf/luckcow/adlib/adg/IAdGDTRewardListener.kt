/*
 * Reward video callbacks, where the load result carries a success flag with a nullable
 * RewardVideoAD, and exposure is optional.
 */
package com.tf.luckcow.adlib.adg

import com.qq.e.ads.rewardvideo.RewardVideoAD

interface IAdGDTRewardListener {
    fun onGDTRewardLoad(isSuccess: Boolean, rewardVideoAD: RewardVideoAD?)
    fun onGDTReward()
    fun onGDTRewardClose()
    fun onGDTRewardClicked()
    fun onADExpose() {}
}
