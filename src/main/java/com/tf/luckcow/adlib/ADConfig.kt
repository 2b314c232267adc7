package com.tf.luckcow.adlib

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout

import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.rewardvideo.RewardVideoAD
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
import com.tf.luckcow.entity.common.AdPlot
import com.tf.luckcow.presenter.ApiPresenter
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.view.MainAbstractView

public class ADConfig : ApiPresenter(), MainAbstractView.ADBaseConfigView , IAdSplashListener, IAdRewardVideoListener, IAdInteractionListener, IAdGDTSplashListener, IAdGDTRewardListener, IAdGDTBannerListener, IAdGDTInsterListener, IAdDrawListener {

    companion object {
        var ywMSDKADID = ""
        var ywGDTADID = ""
        var ywKSADID = ""
        var nativeGAdIdCode = 10012
        var splashAdIdCode = CommonUtil.splashAdIdCode
        var rewardAdIdCode = CommonUtil.rewardAdIdCode
        var interactionAdIdVCode = CommonUtil.interactionVAdIdCode
        var interactionAdIdHCode = 10019//横版
    }

    var adCode = 0
    var adPlat = 0
    var preAdPlat = 0
    var adType = 0
    var eventCode = 0
    var mRewardVideoAD: RewardVideoAD? = null
    var mUnifiedBannerView: UnifiedBannerView? = null
    var mAdPlot: AdPlot?= null
    var fetchDelay = 0
    var activity: Activity? = null
    var preloadFlag = false
    var rewardAdId = ""
    var fullVdeoAdId = ""
    var splashAdId = ""
    var nativeAdId = ""
    var interactionAdId = ""
    var rewardGAdId = ""
    var nativeGAdId = ""
    var infoFeedAdId = ""
    var berryPointAdId = ""
    var adContainer: FrameLayout? = null
    var skipContainer: View? = null
    var isFeedAdFlag = false
    var gDTADController = GDTADController.getInstance()
    private var mIAdRewardVideoListener: IAdRewardVideoListener? = null
    private var mIAdSplashListener:IAdSplashListener? = null
    var csjADInstancd = GMCSJAdManagerHolder.getInstance()
    private var viewNAd: View? = null
    var mTTRewardVideoAd: TTRewardVideoAd? = null
    private var isShowFlag = false
    private var isRWFlag = false
    var expressViewWidth = 0
    var expressViewHeight = 0
    /**
     * adVideoPlat 当前平台
     *
     */
    var adVideoPlat = -1
    /**
     * adVideoPlatLoop
     * -1 没有加载
     */
    var adVideoPlatFlag = -1
    private var mIAdBannerListener: IAdInteractionListener? = null
    private var mIADDelListener: IADDelListener? = null
    private var mIADConfigListener: IADConfigListener? = null
    private var startTime:Long = 0
    private var endTime:Long = 0
    interface IADDelListener{
        fun onADClose()
        fun onADTimeDowned()
    }
    interface IADConfigListener{
        fun onLoadAd(adPlot: AdPlot)
    }

    fun setCGRewardAdId(splashAdId: String) {
        this.splashAdId = splashAdId
    }
    fun loadSplashAdConfig(activity: Activity, eventCode: Int,adCode: Int,adContainer: FrameLayout,skipContainer: View,
                           fetchDelay: Int, idSplashListener: IAdSplashListener){
        CommonUtil.setLoadAdPlatSLoopN(0)
        mIAdSplashListener = idSplashListener
        this.activity = activity
        this.eventCode = CommonUtil.splashAdIdCode
        this.adCode = CommonUtil.splashAdIdCode
        this.fetchDelay = fetchDelay
        this.adContainer = adContainer
        this.skipContainer = skipContainer
        reqAdPlotByAdCode(CommonUtil.splashAdIdCode,this )
    }
    fun setCSJAd(activity: Context,appId: String){
        csjADInstancd.init(activity,appId)
    }
    fun setCGRewardAdId(activity: Activity,appId: String){
        csjADInstancd.init(activity,appId)
    }
    fun setCGRewardAdId(activity: Activity, rewardAdId: String, rewardGAdId: String) {
        this.rewardAdId = rewardAdId
        this.rewardGAdId = rewardGAdId
        csjADInstancd.setMRewardRes(this.rewardAdId)
    }

    fun setADReadrdCacheRes(activity: Activity){
        this.activity = activity
        KSAdManaderHandler.getInstance().setShowFlagA(false,activity)
        gDTADController.setShowFlagA(false,activity)
        csjADInstancd.setShowFlagA(false,activity)
    }
    /**
     * 激励视频回调
     * @param iAdRewardVideoListener IAdRewardVideoListener 　回调
     * @param eventCode Int 用户行为值
     * @param adCode Int 广告位标识
     */
    fun setIAdRewardVideoListener(iAdRewardVideoListener: IAdRewardVideoListener,eventCode: Int,adCode: Int){
        mIAdRewardVideoListener = iAdRewardVideoListener
        this.eventCode = CommonUtil.rewardAdIdCode
        this.adCode = CommonUtil.rewardAdIdCode
        berryPointAdId = rewardAdId
        // -1 and 1 fall back to the CSJ holder; other unknown platforms register nothing
        when(adVideoPlat){
            -1, 1 ->{
                csjADInstancd.setIAdRewardVideoListener(iAdRewardVideoListener,this)
            }
            2 ->{
                gDTADController.setIAdRewardVideoListener(iAdRewardVideoListener,this)
            }
            3 ->{
                KSAdManaderHandler.getInstance().setIAdRewardVideoListener(iAdRewardVideoListener)
            }
            4 ->{
                BDAdManaderHandler.getInstance().setIAdRewardVideoListener(iAdRewardVideoListener)
            }
            else ->{
            }
        }
    }
    fun loadRewardAdConfig(activity: Activity, eventCode: Int, adCode: Int, iAdRewardVideoListener: IAdRewardVideoListener?){
        CommonUtil.setLoadAdPlatRLoopN(0)
        startTime = 0
        this.eventCode = CommonUtil.rewardAdIdCode
        this.adCode = CommonUtil.rewardAdIdCode
        iAdRewardVideoListener?.let {
            this.mIAdRewardVideoListener = it
        }
        this.activity = activity
        reqAdPlotByAdCode(CommonUtil.rewardAdIdCode,this)
    }
    /**
     * 进页面操作
     * @param iAdBannerListener IAdInteractionListener
     */
    fun loadInteractionAdConfig( adCode: Int, iAdBannerListener: IAdInteractionListener){
        this.adCode = adCode
        eventCode = adCode
        mIAdBannerListener = iAdBannerListener
        reqAdPlotByAdCode(adCode,this)

    }

    fun setADBerryPointCode(adPlat:Int,iAdBerryPointListener: IAdBerryPointListener){
        when(adPlat){
            CommonUtil.PACKAGE_TAKU ->{

            }
            CommonUtil.PACKAGE_TX ->{

            }
            CommonUtil.PACKAGE_KS ->{

            }
            CommonUtil.PACKAGE_BD ->{

            }
            CommonUtil.PACKAGE_BD002 ->{

            }
            else ->{
                csjADInstancd.setADBerryPointCode(iAdBerryPointListener,adPlat)
            }
        }
    }



    fun destoryReward(){
        resetShowFlag()
        csjADInstancd.destoryReward()
    }

}
