package com.tf.luckcow.adlib

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.qq.e.ads.banner2.UnifiedBannerView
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
import com.tf.luckcow.entity.event.CommonEvent
import com.tf.luckcow.presenter.ApiPresenter
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.view.MainAbstractView
import org.greenrobot.eventbus.EventBus

class ADConfig : ApiPresenter, MainAbstractView.ADBaseConfigView, IAdSplashListener, IAdRewardVideoListener, IAdInteractionListener, IAdGDTSplashListener, IAdGDTRewardListener, IAdGDTBannerListener, IAdGDTInsterListener, IAdDrawListener {
    private var rewardAdId = ""
    private var splashAdId = ""
    private var berryPointAdId = ""

    private val gDTADController: GDTADController = GDTADController.instance
    private val csjADInstancd: GMCSJAdManagerHolder = GMCSJAdManagerHolder.getInstance()
    private var mUnifiedBannerView: UnifiedBannerView? = null
    constructor(view: MainAbstractView.ADBaseConfigView) {
        attachView?.add(view)
    }

    /*是否显示插屏广告回调*/
    fun initShowInteracitonListener(isShowInteractionAdFlag: Int) {
        BDAdManaderHandler.getInstance().setShowInteracitonListener(isShowInteractionAdFlag, this)
        csjADInstancd.setShowFInteracitonListener(isShowInteractionAdFlag, this)
        gDTADController.setShowInteracitonListener(isShowInteractionAdFlag, this)
        KSAdManaderHandler.getInstance().setShowInteracitonListener(isShowInteractionAdFlag, this)
    }

    private var adVideoPlat = -1
    /*显示视频广告*/
    fun showVideoAd() {
        Log.i("IReward:showRewardAd", "DDD:::====rewardAdId====::::$rewardAdId")
        Log.i("IReward:showRewardAd", "DDD:::====activity====::::$activity")
        Log.i("IReward:showRewardAd", "DDD:::====adVideoPlat====::::$adVideoPlat")
        CommonUtil.setReqVideoAdFlag(true)
        KSAdManaderHandler.getInstance().setShowFlagA(true, activity)
        BDAdManaderHandler.getInstance().setShowFlagA(true, activity)
        gDTADController.setShowFlagA(true, activity!!);
        csjADInstancd.setShowFlagA(true, activity)

        BDAdManaderHandler.getInstance().setShowInteracitonListener(1, this)
        KSAdManaderHandler.getInstance().setShowInteracitonListener(1, this)
        csjADInstancd.setShowFInteracitonListener(1, this)
        gDTADController.setShowInteracitonListener(1, this)

        when(adVideoPlat){
            1 -> {
                csjADInstancd.setMRewardRes(rewardAdId)
                csjADInstancd.showRewardAD(activity!!)
            }
            2 -> {
                gDTADController.showVideoAD(activity!!)
            }
            3 -> {
                KSAdManaderHandler.getInstance().setShowFlagA(true, activity)
                KSAdManaderHandler.getInstance().showRewardVideoAd(activity!!, rewardAdId)
            }
            4 -> {
                BDAdManaderHandler.getInstance().setShowFlagA(true, activity)
                BDAdManaderHandler.getInstance().showRewardVideoAd(activity!!, rewardAdId)
            }
            -1 -> {
                KSAdManaderHandler.getInstance().setShowFlagA(true, activity)
                gDTADController.setShowFlagA(true, activity!!);
                csjADInstancd.setShowFlagA(true, activity)
                EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(3, activity!!))
            }
            else -> {

            }
        }
    }


    fun destroyRes() {
        BDAdManaderHandler.getInstance().destroyRes()
        KSAdManaderHandler.getInstance().destroyRes()
        csjADInstancd.destroyRes()
        destroyNative()
        destroyInterstitial()
        if(mUnifiedBannerView != null){
            mUnifiedBannerView?.destroy()
        }
    }

    //支持在页面销毁的时候调用
    fun destroyNative(){
        gDTADController.destroyNative()
    }

    //支持在页面销毁的时候调用
    fun destroyInterstitial(){
        gDTADController.destroyInterstitial()
    }


    /*下一个开屏广告*/
    private var mIAdSplashListener: IAdSplashListener? = null
    private var activity: Activity? = null
    private var eventCode = 0
    private var adCode = 0
    private var adPlat = 0
    private var adContainer: FrameLayout? = null
    private var fetchDelay = 0
    private var skipContainer: View? = null

    fun nextSplashAdConfig(activity: Activity, eventCode: Int, adCode: Int, adContainer: FrameLayout, skipContainer: View, fetchDelay: Int, idSplashListener: IAdSplashListener) {
        this.mIAdSplashListener = idSplashListener
        this.activity = activity
        this.eventCode = CommonUtil.splashAdIdCode
        this.adCode = Companion.splashAdIdCode
        this.fetchDelay = fetchDelay
        this.adContainer = adContainer
        this.skipContainer = skipContainer

        nextSplsahAdLoad()
    }

    companion object {
        private var splashAdIdCode = CommonUtil.splashAdIdCode
    }

    fun nextSplsahAdLoad() {
        // Splash ads use the Baidu ad code from the app config
        splashAdId = CommonInfo.appConfig?.getSingleAdCode(splashAdIdCode)!!.bdCode
        berryPointAdId = splashAdId
        loadBDAdByConfig(1)
    }

    fun nextSplashAdShow() {
        Log.i("DAXIATAG", "DDD:::=ADSplashDoubleEvent=adPlat=:$adPlat")
    }

    override fun berryPoint(any: Any) {
        CommonUtil.setAdLoadFlag(false)
    }


    interface IADConfigListener {
        fun onLoadAd(adPlot: AdPlot)
    }

    fun setIADConfigListener(iADConfigListener: IADConfigListener) {
        this.mIADConfigListener = iADConfigListener
    }
    interface IADDelListener {
        fun onADClose()
        fun onADTimeDowned()
    }

    fun setIADDelListener(iADDelListener: IADDelListener) {
        this.mIADDelListener = iADDelListener
    }

    private lateinit var mIADConfigListener: IADConfigListener
    private lateinit var mIADDelListener: IADDelListener
}
