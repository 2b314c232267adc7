package com.tf.luckcow.adlib

import android.app.Activity
import android.util.Log
import android.view.View
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.tf.luckcow.adlib.adc.GMCSJAdManagerHolder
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

class ADConfig : ApiPresenter(), MainAbstractView.ADBaseConfigView, IAdSplashListener,
    IAdRewardVideoListener, IAdInteractionListener,
    IAdGDTSplashListener, IAdGDTRewardListener, IAdGDTBannerListener, IAdGDTInsterListener,
    IAdDrawListener {
    private var activity: Activity? = null
    private var adCode: Int = 0
    private var endTime: Long = 0
    private var eventCode: Int = 0
    private var isShowFlag: Boolean = false
    private var mIAdBannerListener: IAdInteractionListener? = null
    private var mIAdSplashListener: IAdSplashListener? = null
    private var startTime: Long = 0
    private var viewNAd: View? = null
    private var berryPointAdId = ""
    private var csjADInstancd = GMCSJAdManagerHolder.getInstance()

    fun rewardedAdShow(berryPointAdId: String, price: Int, adPlat: Int) {
        CommonUtil.loadRAdErrorFlag = -1
        CommonUtil.rewardVClickFlag = false
        CommonUtil.reqVideoAdFlag = false
        EventBus.getDefault().post(CommonEvent.ADLoadingEvent(1))
        isShowFlag = false
        CommonUtil.videoAdShowFlag = true
        CommonUtil.reqVideoRewardTypeFlag
        CommonUtil.videoAdShowNum++
        val currentTime = System.currentTimeMillis()
        Log.i("YOUYATAG", "DDD:IReward:====onRewardedAdShow===CSJ=::berryPointAdId:berryPointAdId:${berryPointAdId}")
        Log.i("YOUYATAG", "DDD:IReward:====onRewardedAdShow===CSJ=::berryPointAdId:adCode:${CommonUtil.rewardAdIdCode}")
        Log.i("YOUYATAG", "DDD:IReward:====onRewardedAdShow===CSJ=::berryPointAdId:eventCode:${eventCode}")
        // the reward ad id code is signed in the event code position as well
        val berryPointSession = Utils.CBCEncrypt("${CommonUtil.rewardAdIdCode}${adPlat}${CommonUtil.rewardAdIdCode}${CommonInfo.userId()}$currentTime", CommonUtil.AECKEY)
        berryPoint(
            price, berryPointAdId, CommonUtil.rewardAdIdCode, berryPointAdId, adPlat,
            eventCode,
            "", 5, 0L, berryPointSession, currentTime, this
        )
    }

    fun rewardedFullVideoAdShow(berryPointAdId: String, price: Int, adPlat: Int) {
        CommonUtil.loadRAdErrorFlag = -1
        CommonUtil.reqVideoAdFlag = false
        isShowFlag = false
        CommonUtil.videoAdShowFlag = true
        CommonUtil.videoAdShowNum++
        val currentTime = System.currentTimeMillis()
        Log.i("YOUYATAG", "DDD:IReward:====onRewardedAdShow===CSJ=::berryPointAdId:berryPointAdId:${berryPointAdId}")
        Log.i("YOUYATAG", "DDD:IReward:====onRewardedAdShow===CSJ=::berryPointAdId:adCode:${adCode}")
        Log.i("YOUYATAG", "DDD:IReward:====onRewardedAdShow===CSJ=::berryPointAdId:eventCode:${eventCode}")
        val berryPointSession = Utils.CBCEncrypt("${adCode}${adPlat}${eventCode}${CommonInfo.userId()}$currentTime", CommonUtil.AECKEY)
        berryPoint(
            price, berryPointAdId, adCode, berryPointAdId, adPlat,
            eventCode,
            "", 5, 0L, berryPointSession, currentTime, this
        )
    }

    fun adVideoBarClick(berryPointAdId: String, price: Int, adPlat: Int) {
        val currentTime = System.currentTimeMillis()
        Log.i("YOUYATAG", "DDD:IReward:====onAdVideoBarClick===CSJ=::berryPointAdId:berryPointAdId:${berryPointAdId}")
        Log.i("YOUYATAG", "DDD:IReward:====onAdVideoBarClick===CSJ=::berryPointAdId:eventCode:${eventCode}")
        Log.i("YOUYATAG", "DDD:IReward:====onAdVideoBarClick===CSJ=::berryPointAdId:adCode:${adCode}")
        val berryPointSession = Utils.CBCEncrypt("${CommonUtil.rewardAdIdCode}${adPlat}${CommonUtil.rewardAdIdCode}${CommonInfo.userId()}$currentTime", CommonUtil.AECKEY)
        berryPoint(
            price, berryPointAdId, CommonUtil.rewardAdIdCode, berryPointAdId, adPlat,
            CommonUtil.rewardAdIdCode,
            "", 4, 0L, berryPointSession, currentTime, this
        )
    }

    override fun onCSJInteractionError(code: Int, message: String) {
        if (mIAdBannerListener != null) {
            mIAdBannerListener!!.onCSJInteractionError(code, message)
        }
    }

    override fun onCSJInteractionSelected(position: Int, value: String) {
        if (mIAdBannerListener != null) {
            mIAdBannerListener!!.onCSJInteractionSelected(position, value)
        }
    }

    override fun onNativeExpressAdLoad(ecpm: Int, adPlat: Int, adPlatCode: String, ad: GMNativeAd?) {
        if (mIAdBannerListener != null) {
            mIAdBannerListener!!.onNativeExpressAdLoad(ad)
        }
    }

    override fun onNativeAdShow(ecpm: Int, adPlat: Int, adCode: Int, eventCode: Int, adPlatCode: String) {
        if (mIAdBannerListener != null) {
            mIAdBannerListener!!.onNativeAdShow(ecpm, adPlat, adCode, eventCode, adPlatCode)
        }
        if (activity != null && mIAdBannerListener != null)
            EventBus.getDefault().post(
                CommonEvent.ADNativeLoadEvent(1, activity!!, mIAdBannerListener!!)
            )
        startTime = System.currentTimeMillis()
        val currentTime = System.currentTimeMillis()
        Log.i("YOUYATAG", "DDDD:adPlat:" + adPlat)
        val berryPointSession = Utils.CBCEncrypt(
            "${adCode}$adPlat${eventCode}${CommonInfo.userId()}$currentTime", CommonUtil.AECKEY
        )
        berryPoint(
            ecpm, adPlatCode, adCode,
            berryPointAdId, adPlat, eventCode, "", 5, 0L, berryPointSession, currentTime, this
        )
    }

    fun getViewNAd(): View? {
        return viewNAd
    }

    fun setViewNAd(viewNAd: View?) {
        this.viewNAd = viewNAd
    }

    override fun onNativeAdRenderSuccess(
        ecpm: Int, adPlat: Int, adPlatCode: String, view: View,
        ad: GMNativeAd?
    ) {
        viewNAd = view
        CommonUtil.loadNAdErrorFlag = -1
        if (mIAdBannerListener != null) {
            mIAdBannerListener!!.onNativeAdRenderSuccess(
                ecpm, adPlat, adPlatCode,
                view, csjADInstancd.gmNativeAd
            )
        }
    }

    override fun onTTInterstitialAdAdShow(
        ecpm: Int, adPlat: Int, adCode: Int,
        adEvent: Int, adPlatCode: String, ad: GMInterstitialAd?
    ) {
        startTime = System.currentTimeMillis()
        val currentTime = System.currentTimeMillis()
        Log.i("YOUYATAG", "DDDD:adPlat:" + adPlat)
        val berryPointSession = Utils.CBCEncrypt(
            "${adCode}$adPlat${adEvent}${CommonInfo.userId()}$currentTime", CommonUtil.AECKEY
        )
        berryPoint(
            ecpm, adPlatCode, adCode,
            adPlatCode, adPlat, adEvent, "", 5, 0L, berryPointSession, currentTime, this
        )
    }

    override fun onTTInterstitialAdAdRenderSuccess(
        ecpm: Int, adPlat: Int, adPlatCode: String,
        ad: GMInterstitialAd?
    ) {
        startTime = System.currentTimeMillis()
        val currentTime = System.currentTimeMillis()
        Log.i("YOUYATAG", "DDDD:adPlat:" + adPlat)
        val berryPointSession = Utils.CBCEncrypt(
            "${adCode}$adPlat${eventCode}${CommonInfo.userId()}$currentTime", CommonUtil.AECKEY
        )
    }

    override fun onCSJBannerRenderSuccess(
        ecpm: Int, adPlat: Int, adPlatCode: String, view: View,
        ad: GMBannerAd?, width: Float, height: Float
    ) {
        if (mIAdBannerListener != null) {
            mIAdBannerListener!!.onCSJBannerRenderSuccess(
                view,
                ad, width, height
            )
        }
        startTime = System.currentTimeMillis()
        val currentTime = System.currentTimeMillis()
        Log.i("YOUYATAG", "DDDD:adPlat:" + adPlat)
        val berryPointSession = Utils.CBCEncrypt(
            "$adCode$adPlat${eventCode}${CommonInfo.userId()}$currentTime", CommonUtil.AECKEY
        )
        berryPoint(
            ecpm, adPlatCode, adCode, berryPointAdId, adPlat,
            eventCode, "", 1, 0L, berryPointSession, currentTime, this
        )
    }

    override fun onCSJInteractionClick(
        ecpm: Int, adPlat: Int, adCode: Int,
        eventCode: Int, adPlatCode: String
    ) {
        if (mIAdBannerListener != null) {
            mIAdBannerListener!!.onCSJInteractionClick()
        }
        val currentTime = System.currentTimeMillis()
        val berryPointSession = Utils.CBCEncrypt(
            "$adCode$adPlat${eventCode}${CommonInfo.userId()}$currentTime", CommonUtil.AECKEY
        )
        berryPoint(
            ecpm, adPlatCode, adCode, berryPointAdId, adPlat, eventCode, "", 4, 0L, berryPointSession,
            currentTime, this
        )
    }

    override fun onCSJInteractionDismiss(
        ecpm: Int, adPlat: Int, adCode: Int,
        eventCode: Int, adPlatCode: String
    ) {
        CommonUtil.adInterFlag = -2
        Log.i("InterADShowTag", "onCSJInteractionDismiss:mIAdBannerListener:" + mIAdBannerListener)
        if (mIAdBannerListener != null) {
            mIAdBannerListener!!.onCSJInteractionDismiss()
        }
        endTime = System.currentTimeMillis()
        if (startTime <= 0) {
            return
        }
        val l: Long
        if (startTime != 0L) {
            l = endTime - startTime
        } else {
            l = 0L
        }
        startTime = 0L
        val currentTime = System.currentTimeMillis()
        val berryPointSession = Utils.CBCEncrypt(
            "${adCode}$adPlat${eventCode}${CommonInfo.userId()}$currentTime", CommonUtil.AECKEY
        )
        berryPoint(
            ecpm, adPlatCode, adCode, berryPointAdId, adPlat, eventCode, "", 3, 0L, berryPointSession,
            currentTime, this
        )
    }

    override fun onCSJInteractionAdDismiss(
        ecpm: Int, adPlat: Int, adCode: Int,
        adEvent: Int, adPlatCode: String
    ) {
        EventBus.getDefault().post(CommonEvent.AppBGShowInsertEvent(3,null))
        CommonUtil.adInterFlag = -2
        Log.i("InterADShowTag", "onCSJInteractionDismiss:mIAdBannerListener:" + mIAdBannerListener)
        if (mIAdBannerListener != null) {
            mIAdBannerListener!!.onCSJInteractionAdDismiss()
        }
        EventBus.getDefault().post(CommonEvent.HomeInsertAdExitEvent(2))
        endTime = System.currentTimeMillis()
        if (startTime <= 0) {
            return
        }
        val l: Long
        if (startTime != 0L) {
            l = endTime - startTime
        } else {
            l = 0L
        }
        startTime = 0L
        val currentTime = System.currentTimeMillis()
        val berryPointSession = Utils.CBCEncrypt(
            "$adCode$adPlat$adEvent${CommonInfo.userId()}$currentTime", CommonUtil.AECKEY
        )
        berryPoint(
            ecpm, adPlatCode, adCode, berryPointAdId, adPlat, eventCode, "", 3, 0L,
            berryPointSession,
            currentTime, this
        )
    }

    override fun onGDTSplashDismissed() {
        Log.i("YOUYATAG", "DDD:onGDTSplashDismissed：=============:")
        var mIAdSplashListenerF = mIAdSplashListener
        endTime = System.currentTimeMillis()
        if (startTime <= 0) {
            return
        }
        var l: Long = if (startTime != 0L) {
            endTime - startTime
        } else {
            0L
        }
        startTime = 0L
        val currentTime = System.currentTimeMillis()
        // GDT splash is reported as platform 2
        val berryPointSession = Utils.CBCEncrypt(
            "$adCode${2}$eventCode${CommonInfo.userId()}$currentTime", CommonUtil.AECKEY
        )
        berryPoint(
            adCode, berryPointAdId, 2, eventCode, "", 3, l, berryPointSession, currentTime,
            this
        )
    }

    override fun onGDTSplashTick(millisUntilFinished: Long) {
        if (mIAdSplashListener != null) {
            mIAdSplashListener!!.onCSJSplashAdTime(millisUntilFinished)
        }
    }
}
