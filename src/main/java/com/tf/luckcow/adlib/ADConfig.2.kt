package com.tf.luckcow.adlib

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout
import com.tf.luckcow.adlib.adc.GMCSJAdManagerHolder
import com.tf.luckcow.adlib.adc.IAdDrawListener
import com.tf.luckcow.adlib.adc.IAdInteractionListener
import com.tf.luckcow.adlib.adc.IAdRewardVideoListener
import com.tf.luckcow.adlib.adc.IAdSplashListener
import com.tf.luckcow.adlib.adg.GDTADController
import com.tf.luckcow.adlib.adg.IAdGDTBannerListener
import com.tf.luckcow.adlib.adg.IAdGDTInsterListener
import com.tf.luckcow.adlib.adg.IAdGDTRewardListener
import com.tf.luckcow.adlib.adg.IAdGDTSplashListener
import com.tf.luckcow.adlib.aks.KSAdManaderHandler
import com.tf.luckcow.adlib.baidu.BDAdManaderHandler
import com.tf.luckcow.presenter.ApiPresenter
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.view.MainAbstractView

class ADConfig : ApiPresenter(), MainAbstractView.ADBaseConfigView, IAdSplashListener,
        IAdRewardVideoListener, IAdInteractionListener, IAdGDTSplashListener, IAdGDTRewardListener,
        IAdGDTBannerListener, IAdGDTInsterListener, IAdDrawListener {
    private var adPlat = 0
    private var preAdPlat = 0
    private var startTime: Long = 0
    private var rewardAdId = ""
    private var splashAdId = ""
    private var nativeAdId = ""
    private var interactionAdId = ""
    private var nativeGAdId = ""
    private var infoFeedAdId = ""
    private var berryPointAdId = ""
    private val gDTADController = GDTADController.getInstance()
    private val csjADInstancd = GMCSJAdManagerHolder.getInstance()

    //通用对象变量
    private var eventCode = 0
    private var activity: Activity? = null
    private var adCode = 0
    private var adContainer: FrameLayout? = null
    private var expressViewWidth = 0
    private var expressViewHeight = 0
    private var adVideoPlat = -1
    private var adVideoPlatFlag = -1
    private var mIAdRewardVideoListener: IAdRewardVideoListener? = null
    private var mIAdBannerListener: IAdInteractionListener? = null

    //视频广告
    fun loadFullAdConfig(activity: Activity, iAdRewardVideoListener: IAdRewardVideoListener?) {
        destoryFullAd()
        startTime = 0
        eventCode = CommonUtil.getFullRewardAdIdCode()
        adCode = CommonUtil.getFullRewardAdIdCode()
        if (iAdRewardVideoListener != null) {
            mIAdRewardVideoListener = iAdRewardVideoListener
        }
        this.activity = activity
        reqAdPlotByAdCode(CommonUtil.getFullRewardAdIdCode(), this)
    }

    //视频广告销毁
    fun destoryFullAd() {
        csjADInstancd.destoryFullVideoAd()
    }

    //InfoFeed广告
    fun setMInfoFeedAdId(infoFeedAdId: String) {
        this.infoFeedAdId = infoFeedAdId
    }

    fun platformType(platformName: String): Int {
        var res = -1
        when (platformName) {
            "pangle" -> res = 1
            "gdt" -> res = 2
            "baidu" -> res = 3
            "ks" -> res = 5
        }
        return res
    }

    fun loadInfoFeedAdConfig(activity: Activity, eventCode: Int, adContainer: FrameLayout?,
                             adCode: Int, expressViewWidth: Int, expressViewHeight: Int,
                             iAdBannerListener: IAdInteractionListener?) {
        CommonUtil.setLoadAdPlatNLoopN(0)
        startTime = 0
        this.eventCode = eventCode
        this.adCode = CommonUtil.getNativeGAdIdCode()
        mIAdBannerListener = iAdBannerListener
        this.activity = activity
        this.adContainer = adContainer
        this.expressViewWidth = expressViewWidth
        this.expressViewHeight = expressViewHeight
        Log.i("InterADShowTag", "IReward-showRewardAdC:FeedAd=adDrawNAdFlag==OO:" + CommonUtil.getAdDrawNAdFlag())
        when (CommonUtil.getAdDrawNAdFlag()) {
            5 -> loadKSAdByConfig(5)
            3 -> loadBDAdByConfig(5)
            2 -> loadGDTAdByConfig(5)
            1 -> loadCSJAdByConfig(5)
            else -> reqAdPlotByAdCode(CommonUtil.getNativeGAdIdCode(), this)
        }
    }

    fun setCGBannerAdId(bannerAdId: String, bannerGAdId: String) {
        nativeAdId = bannerAdId
        nativeGAdId = bannerGAdId
    }

    fun loadBannerAdConfig(activity: Activity, eventCode: Int, adContainer: FrameLayout,
                           adCode: Int, expressViewWidth: Int, expressViewHeight: Int,
                           iAdBannerListener: IAdInteractionListener) {
        startTime = 0
        this.eventCode = eventCode
        this.adCode = adCode
        mIAdBannerListener = iAdBannerListener
        this.activity = activity
        this.adContainer = adContainer
        this.expressViewWidth = expressViewWidth
        this.expressViewHeight = expressViewHeight
        reqAdPlotByAdCode(adCode, this)
    }

    //插屏广告
    fun setCGInteractionAdId(interactionAdId: String, interactionGAdId: String) {
        this.interactionAdId = interactionAdId
    }

    //插屏广告
    fun setCGInteractionAdId(interactionAdId: String, expressViewWidth: Int,
                             adContainer: FrameLayout?, expressViewHeight: Int) {
        this.adContainer = adContainer;
        this.expressViewWidth = expressViewWidth
        this.expressViewHeight = expressViewHeight
    }

    //插屏广告
    fun loadInteractionAdConfig(activity: Activity, eventCode: Int, adCode: Int,
                                iAdBannerListener: IAdInteractionListener) {
        startTime = 0
        this.eventCode = eventCode
        mIAdBannerListener = iAdBannerListener
        this.activity = activity
        this.adCode = adCode
        CommonUtil.setLoadAdPlatILoopN(0)
        Log.i("InterADShowTag", "ins-showRewardAdC:adInterFlag=OO:" + CommonUtil.getAdInterFlag())
        when (CommonUtil.getAdInterFlag()) {
            5 -> loadKSAdByConfig(4)
            3 -> loadBDAdByConfig(4)
            2 -> loadGDTAdByConfig(4)
            1 -> loadCSJAdByConfig(4)
            else -> reqAdPlotByAdCode(adCode, this)
        }
    }

    fun setCGInteractionFAdId(interactionAdId: String, expressViewWidth: Int,
                              adContainer: FrameLayout?, expressViewHeight: Int) {
        this.adContainer = adContainer;
        this.expressViewWidth = expressViewWidth
        this.expressViewHeight = expressViewHeight
    }

    fun loadInteractionFAdConfig(activity: Activity, eventCode: Int, adCode: Int,
                                 iAdBannerListener: IAdInteractionListener) {
        startTime = 0
        this.eventCode = eventCode
        mIAdBannerListener = iAdBannerListener
        this.activity = activity
        this.adCode = adCode
        CommonUtil.setLoadAdPlatILoopN(0)
        Log.i("InterADShowTag", "ins-showRewardAdC:adInterFFlag=OO:" + CommonUtil.getAdInterFlag())
        when (CommonUtil.getAdInterFlag()) {
            5 -> loadKSAdByConfig(8)
            3 -> loadBDAdByConfig(8)
            2 -> loadGDTAdByConfig(8)
            1 -> loadCSJAdByConfig(8)
            else -> reqAdPlotByAdCode(adCode, this)
        }
    }

    fun loadBDAdByConfig(adType: Int) {
        if (adPlat == 4 || adPlat == 5 || adPlat == 6) {
            if (mIAdRewardVideoListener != null) {
                mIAdRewardVideoListener!!.onCSJRewardVAdClose()
                return
            }
        }
        adPlat = 3
        when (adType) {
            1 -> {
                preAdPlat = 3
                Log.i("YOUYATAG", "DDDD:splashAdId===:$splashAdId")
                BDAdManaderHandler.getInstance().loadSplashAd(adContainer, berryPointAdId, activity, this)
            }
            2 -> {
                adVideoPlat = 4
                adVideoPlatFlag = 4
                Log.i("YOUYATAG", "DDD:IReward--KS-nativeAdIdR:WWW:$rewardAdId")
                BDAdManaderHandler.getInstance().setShowInteracitonListener(1, this)
                KSAdManaderHandler.getInstance().setShowInteracitonListener(1, this)
                csjADInstancd.setShowFInteracitonListener(1, this)
                gDTADController.setShowInteracitonListener(1, this)
                BDAdManaderHandler.getInstance().setShowFlagA(!CommonUtil.isPreLoadRewardVideoFlag(), activity)
                KSAdManaderHandler.getInstance().setShowFlagA(!CommonUtil.isPreLoadRewardVideoFlag(), activity)
                gDTADController.setShowFlagA(!CommonUtil.isPreLoadRewardVideoFlag(), activity!!)
                csjADInstancd.setShowFlagA(!CommonUtil.isPreLoadRewardVideoFlag(), activity)
                BDAdManaderHandler.getInstance().loadBDRewardVideoAd(activity, rewardAdId, this)
            }
            3, 5 -> {
                Log.i("YOUYATAG", "DDDD:nativeGAdId===:$nativeGAdId")
                berryPointAdId = nativeGAdId
                BDAdManaderHandler.getInstance().loadBDFeedAd(adContainer, nativeGAdId, expressViewWidth, activity!!, this)
            }
            4, 6 -> {
                Log.i("YOUYATAG", "DDDD:interactionAdId===:$interactionAdId")
                Log.i("YOUYATAG", "DDDD:activity===:$activity")
                when (CommonUtil.getAdInterFlag()) {
                    -1 -> {
                        BDAdManaderHandler.getInstance().setShowInteracitonListener(1, this)
                        KSAdManaderHandler.getInstance().setShowInteracitonListener(1, this)
                        csjADInstancd.setShowFInteracitonListener(1, this)
                        gDTADController.setShowInteracitonListener(1, this)
                    }
                    5 -> {
                        BDAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
                        KSAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
                        csjADInstancd.setShowFInteracitonListener(2, this)
                        gDTADController.setShowInteracitonListener(2, this)
                    }
                    3 -> {
                        BDAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
                        KSAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
                        csjADInstancd.setShowFInteracitonListener(2, this)
                        gDTADController.setShowInteracitonListener(2, this)
                    }
                    2 -> {
                        BDAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
                        KSAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
                        csjADInstancd.setShowFInteracitonListener(2, this)
                        gDTADController.setShowInteracitonListener(2, this)
                    }
                    1 -> {
                        BDAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
                        KSAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
                        csjADInstancd.setShowFInteracitonListener(2, this)
                        gDTADController.setShowInteracitonListener(2, this)
                    }
                    else -> {
                        BDAdManaderHandler.getInstance().setShowInteracitonListener(3, this)
                        KSAdManaderHandler.getInstance().setShowInteracitonListener(3, this)
                        csjADInstancd.setShowFInteracitonListener(3, this)
                        gDTADController.setShowInteracitonListener(3, this)
                    }
                }
                BDAdManaderHandler.getInstance().loadInterstitialAd(1, adContainer, expressViewWidth, expressViewHeight, interactionAdId, activity, this)
            }
            8 -> {
                Log.i("YOUYATAG", "DDDD:interactionAdId===:$interactionAdId")
                Log.i("YOUYATAG", "DDDD:activity===:$activity")
                when (CommonUtil.getAdInterFlag()) {
                    -1 -> {
                        BDAdManaderHandler.getInstance().setShowInteracitonListener(1, this)
                        KSAdManaderHandler.getInstance().setShowInteracitonListener(1, this)
                        csjADInstancd.setShowFInteracitonListener(1, this)
                        gDTADController.setShowInteracitonListener(1, this)
                    }
                    5 -> {
                        BDAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
                        KSAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
                        csjADInstancd.setShowFInteracitonListener(2, this)
                        gDTADController.setShowInteracitonListener(2, this)
                    }
                    3 -> {
                        BDAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
                        KSAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
                        csjADInstancd.setShowFInteracitonListener(2, this)
                        gDTADController.setShowInteracitonListener(2, this)
                    }
                    2 -> {
                        BDAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
                        KSAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
                        csjADInstancd.setShowFInteracitonListener(2, this)
                        gDTADController.setShowInteracitonListener(2, this)
                    }
                    1 -> {
                        BDAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
                        KSAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
                        csjADInstancd.setShowFInteracitonListener(2, this)
                        gDTADController.setShowInteracitonListener(2, this)
                    }
                    else -> {
                        BDAdManaderHandler.getInstance().setShowInteracitonListener(3, this)
                        KSAdManaderHandler.getInstance().setShowInteracitonListener(3, this)
                        csjADInstancd.setShowFInteracitonListener(3, this)
                        gDTADController.setShowInteracitonListener(3, this)
                    }
                }
                BDAdManaderHandler.getInstance().loadInterstitialAd(1, adContainer, expressViewWidth, expressViewHeight, interactionAdId, activity, this)
            }
        }
    }

}
