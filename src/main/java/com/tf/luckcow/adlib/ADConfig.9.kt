package com.tf.luckcow.adlib

import android.util.Log
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.tf.luckcow.adlib.adc.IAdDrawListener
import com.tf.luckcow.adlib.adc.IAdInteractionListener
import com.tf.luckcow.adlib.adc.IAdRewardVideoListener
import com.tf.luckcow.adlib.adc.IAdSplashListener
import com.tf.luckcow.adlib.adg.IAdGDTBannerListener
import com.tf.luckcow.adlib.adg.IAdGDTInsterListener
import com.tf.luckcow.adlib.adg.IAdGDTRewardListener
import com.tf.luckcow.adlib.adg.IAdGDTSplashListener
import com.tf.luckcow.entity.event.CommonEvent
import com.tf.luckcow.presenter.ApiPresenter
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils
import com.tf.luckcow.view.MainAbstractView
import org.greenrobot.eventbus.EventBus

/**
 * Handles the splash and reward-video ad callbacks, measuring their timing
 * and reporting them.
 */
class ADConfig : ApiPresenter(), MainAbstractView.ADBaseConfigView,
    IAdSplashListener,
    IAdRewardVideoListener,
    IAdInteractionListener,
    IAdGDTSplashListener,
    IAdGDTRewardListener,
    IAdGDTBannerListener,
    IAdGDTInsterListener,
    IAdDrawListener {
    var mIAdSplashListener: IAdSplashListener? = null
    var mIAdRewardVideoListener: IAdRewardVideoListener? = null
    var eventCode = 0
    var adCode = 0
    var berryPointAdId = ""
    var isShowFlag = false
    var adVideoPlatFlag = -1

    var startTime: Long = 0
    var endTime: Long = 0
    var preloadFlag = false

    fun onSkippedADVideo() {
        Log.i(
            "YOUYATAG",
            "DDD:IReward:====onAdVideoBarClick===CSJ=::mIAdRewardVideoListener:onSkippedVideo:$mIAdRewardVideoListener"
        )
        if (mIAdRewardVideoListener != null) {
            mIAdRewardVideoListener!!.onSkippedVideo()
        }
    }

    fun onVideoADComplete() {
        Log.i(
            "YOUYATAG",
            "DDD:IReward:====onVideoADComplete===CSJ=::mIAdRewardVideoListener:onVideoComplete:$mIAdRewardVideoListener"
        )
        if (mIAdRewardVideoListener != null) {
            mIAdRewardVideoListener!!.onVideoComplete()
        }
    }

    override fun onCSJSplashAdLoad(
        ecpm: Int,
        adPlat: Int,
        adPlatCode: String,
        ad: GMSplashAd?
    ) {
        if (mIAdSplashListener != null) {
            mIAdSplashListener!!.onCSJSplashAdLoad(ad)
            val currentSignTime = System.currentTimeMillis()
            Log.i("YOUYATAG", "DDDD:adPlat:$adPlat")
            var signValue = "" + adCode + adPlat + eventCode + CommonInfo.userId() + currentSignTime
        }
    }

    override fun onCSJSplashAdShow(ecpm: Int, adPlat: Int, adPlatCode: String) {
        if (mIAdSplashListener != null) {
            mIAdSplashListener!!.onCSJSplashAdShow(ecpm, adPlat, adPlatCode)
        }
        startTime = System.currentTimeMillis()
        val currentSignTime = System.currentTimeMillis()
        Log.i("YOUYATAG", "DDDD:adPlat:$adPlat")
        var signValue = "" + CommonUtil.getSplashAdIdCode() + adPlat + eventCode + CommonInfo.userId() + currentSignTime
        Log.i("YOUYATAG", "DDDD:signValue:" + signValue)
        signValue = Utils.CBCEncrypt(signValue, CommonUtil.AECKEY)
        berryPoint(
            ecpm,
            adPlatCode,
            CommonUtil.getSplashAdIdCode(),
            berryPointAdId,
            adPlat,
            eventCode,
            "",
            5,
            0,
            signValue,
            currentSignTime,
            this
        )
    }

    /**
     * 跳过广告的时候
     */
    override fun onCSJSplashAdSkip() {
        if (mIAdSplashListener != null) {
            mIAdSplashListener!!.onCSJSplashAdSkip()
        }
    }

    override fun onCSJSplashAdSkip(ecpm: Int, adPlat: Int, adPlatCode: String) {
        if (mIAdSplashListener != null) {
            mIAdSplashListener!!.onCSJSplashAdSkip()
        }
        endTime = System.currentTimeMillis()
        if (startTime <= 0) {
            return
        }
        val stayTime = endTime - startTime //记录开屏广告展示时间
        startTime = 0
        val currentSignTime = System.currentTimeMillis()
        var signValue = "" + CommonUtil.getSplashAdIdCode() + adPlat + CommonUtil.getSplashAdIdCode() + CommonInfo.userId() + currentSignTime
        signValue = Utils.CBCEncrypt(signValue, CommonUtil.AECKEY)
        berryPoint(
            ecpm,
            adPlatCode,
            CommonUtil.getSplashAdIdCode(),
            berryPointAdId,
            adPlat,
            CommonUtil.getSplashAdIdCode(),
            "",
            3,
            stayTime,
            signValue,
            currentSignTime,
            this
        )
    }

    override fun onCSJSplashAdDismiss() {
        if (mIAdSplashListener != null) {
            mIAdSplashListener!!.onCSJSplashAdDismiss()
        }
    }

    override fun onCSJSplashAdDismiss(ecpm: Int, adPlat: Int, adPlatCode: String) {
        if (mIAdSplashListener != null) {
            mIAdSplashListener!!.onCSJSplashAdDismiss()
        }
        endTime = System.currentTimeMillis()
        if (startTime <= 0) {
            return
        }
        val stayTime = endTime - startTime //记录开屏广告展示时间
        startTime = 0
        val currentSignTime = System.currentTimeMillis()
        var signValue = "" + CommonUtil.getSplashAdIdCode() + adPlat + CommonUtil.getSplashAdIdCode() + CommonInfo.userId() + currentSignTime
        Log.i("YOUYATAG", "DDDD:signValue:AdDismiss::$signValue")
        signValue = Utils.CBCEncrypt(signValue, CommonUtil.AECKEY)
        berryPoint(
            ecpm,
            adPlatCode,
            CommonUtil.getSplashAdIdCode(),
            berryPointAdId,
            adPlat,
            CommonUtil.getSplashAdIdCode(),
            "",
            3,
            stayTime,
            signValue,
            currentSignTime,
            this
        )
    }

    override fun onCSJSplashAdTimeOver(ecpm: Int, adPlat: Int, adPlatCode: String) {
        if (mIAdSplashListener != null) {
            mIAdSplashListener!!.onCSJSplashAdTimeOver()
        }
        endTime = System.currentTimeMillis()
        if (startTime <= 0) {
            return
        }
        val stayTime = endTime - startTime //记录开屏广告展示时间
        startTime = 0
        val currentSignTime = System.currentTimeMillis()
        var signValue =
            "" + CommonUtil.getSplashAdIdCode() + adPlat + CommonUtil.getSplashAdIdCode() + CommonInfo.userId() + currentSignTime
        signValue = Utils.CBCEncrypt(signValue, CommonUtil.AECKEY)
        berryPoint(
            ecpm,
            adPlatCode,
            CommonUtil.getSplashAdIdCode(),
            berryPointAdId,
            adPlat,
            CommonUtil.getSplashAdIdCode(),
            "",
            3,
            stayTime,
            signValue,
            currentSignTime,
            this
        )
    }

    override fun onCSJSplashAdClick(ecpm: Int, adPlat: Int, adPlatCode: String, clickType: Int) {
        if (mIAdSplashListener != null) {
            mIAdSplashListener!!.onCSJSplashAdClick(adPlat)
        }
        val currentSignTime = System.currentTimeMillis()
        startTime = System.currentTimeMillis()
        var signValue =
            "" + CommonUtil.getSplashAdIdCode() + adPlat + CommonUtil.getSplashAdIdCode() + CommonInfo.userId() + currentSignTime
        signValue = Utils.CBCEncrypt(signValue, CommonUtil.AECKEY)
        berryPoint(
            ecpm,
            adPlatCode,
            CommonUtil.getSplashAdIdCode(),
            berryPointAdId,
            adPlat,
            CommonUtil.getSplashAdIdCode(),
            "",
            4,
            0,
            signValue,
            currentSignTime,
            this
        )
    }

    override fun onCSJSplashAdTime(ecpm: Int, adPlat: Int, adPlatCode: String, time: Long) {
        if (mIAdSplashListener != null) {
            mIAdSplashListener!!.onCSJSplashAdTime(time)
        }
    }

    override fun onRewardedAdShow() {
        if (mIAdRewardVideoListener != null) {
            mIAdRewardVideoListener!!.onRewardedAdShow()
        }
    }

    override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
        if (mIAdRewardVideoListener != null) {
            mIAdRewardVideoListener!!.onCSJRewardVerify(rewardVerify, rewardAmount, rewardName)
        }
    }

    /**
     * load success
     */
    override fun onCSJRewardVideoAdLoad(
        ecpm: Int,
        adPlat: Int,
        adPlatCode: String,
        ad: GMRewardAd?,
        isShowFlag: Boolean
    ) {
        startTime = System.currentTimeMillis()
        val currentSignTime = System.currentTimeMillis()
        var signValue =
            "" + CommonUtil.getRewardAdIdCode() + adPlat + CommonUtil.getRewardAdIdCode() + CommonInfo.userId() + currentSignTime
        Utils.CBCEncrypt(signValue, CommonUtil.AECKEY)
        Log.i("YOUYATAG", "DDD:IReward:====onCSJRewardVideoAdLoad===CSJ=::::$preloadFlag")
        if (mIAdRewardVideoListener != null) {
            preloadFlag = true
            mIAdRewardVideoListener!!.onCSJRewardVideoAdLoad(ad, true)
        }
    }

    fun rewardVAdLoad(ad: GMRewardAd?, isShowFlag: Boolean) {
        Log.i("ADCRAL", "IReward-rewardVAdLoad:isShowFlag=OO:$isShowFlag")
        if (mIAdRewardVideoListener != null) {
            mIAdRewardVideoListener!!.onCSJRewardVideoAdLoad(ad, isShowFlag)
        }
    }

    fun cSJFullVideoVAdClose(berryPointAdId: String, price: Int, adPlat: Int) {
        isShowFlag = false
        CommonUtil.setVideoAdShowFlag(false)
        CommonUtil.setAdLoadFlag(false)
        endTime = System.currentTimeMillis()
        val stayTime = endTime - startTime //记录视频广告展示时间
        Log.i(
            "YOUYATAG",
            "DDD:IReward:====onCSJRewardVAdClose===CSJ=:::: $endTime ::: $startTime"
        )
        val currentSignTime = System.currentTimeMillis()
        startTime = 0
        var signValue = "" + adCode + adPlat + eventCode + CommonInfo.userId() + currentSignTime
        signValue = Utils.CBCEncrypt(signValue, CommonUtil.AECKEY)
        berryPoint(
            price,
            berryPointAdId,
            adCode,
            berryPointAdId,
            adPlat,
            eventCode,
            "",
            3,
            0,
            signValue,
            currentSignTime,
            this
        )
        Log.i(
            "YOUYATAG",
            "DDD:IReward:====onCSJRewardVAdClose===CSJ=::0berryPointAdId0:berryPointAdId:$berryPointAdId"
        )
        Log.i(
            "YOUYATAG",
            "DDD:IReward:====onCSJRewardVAdClose===CSJ=::0berryPointAdId0:eventCode:$eventCode"
        )
        Log.i("YOUYATAG", "DDD:IReward:====onCSJRewardVAdClose===CSJ=::0berryPointAdId0:adCode:$adCode")
        Log.i(
            "YOUYATAG",
            "DDD:IReward:====onCSJRewardVAdClose===CSJ=::0berryPointAdId0:mIAdRewardVideoListener:$mIAdRewardVideoListener"
        )
        if (mIAdRewardVideoListener != null) {
            mIAdRewardVideoListener!!.onCSJRewardVAdClose()
        }
    }

    fun cSJRewardVAdClose(berryPointAdId: String, price: Int, adPlat: Int) {
        isShowFlag = false
        adVideoPlatFlag = -1
        CommonUtil.setVideoAdShowFlag(false)
        CommonUtil.setRewardVClickFlag(false)
        CommonUtil.setReqVideoAdFlag(false)
        EventBus.getDefault().post(CommonEvent.ADLoadingEvent(1))
        CommonUtil.setAdLoadFlag(false)
        endTime = System.currentTimeMillis()
        val stayTime = endTime - startTime //记录视频广告展示时间
        Log.i(
            "YOUYATAG",
            "DDD:IReward:====onCSJRewardVAdClose===CSJ=:::: $endTime ::: $startTime"
        )
        val currentSignTime = System.currentTimeMillis()
        startTime = 0
        var signValue =
            "" + CommonUtil.getRewardAdIdCode() + adPlat + CommonUtil.getRewardAdIdCode() + CommonInfo.userId() + currentSignTime
        signValue = Utils.CBCEncrypt(signValue, CommonUtil.AECKEY)
        berryPoint(
            price,
            berryPointAdId,
            CommonUtil.getRewardAdIdCode(),
            berryPointAdId,
            adPlat,
            CommonUtil.getRewardAdIdCode(),
            "",
            3,
            0,
            signValue,
            currentSignTime,
            this
        )
        Log.i(
            "YOUYATAG",
            "DDD:IReward:====onCSJRewardVAdClose===CSJ=::0berryPointAdId0:berryPointAdId:${berryPointAdId}"
        )
        Log.i(
            "YOUYATAG",
            "DDD:IReward:====onCSJRewardVAdClose===CSJ=::0berryPointAdId0:eventCode:${eventCode}"
        )
        Log.i(
            "YOUYATAG",
            "DDD:IReward:====onCSJRewardVAdClose===CSJ=::0berryPointAdId0:adCode:$adCode"
        )
        Log.i(
            "YOUYATAG",
            "DDD:IReward:====onCSJRewardVAdClose===CSJ=::0berryPointAdId0:mIAdRewardVideoListener:$mIAdRewardVideoListener"
        )
        if (mIAdRewardVideoListener != null) {
            mIAdRewardVideoListener!!.onCSJRewardVAdClose()
        }
    }

}
