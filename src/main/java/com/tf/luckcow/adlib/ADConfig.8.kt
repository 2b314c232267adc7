package com.tf.luckcow.adlib

import android.app.Activity
import android.util.Log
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
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus

class ADConfig : ApiPresenter(), MainAbstractView.ADBaseConfigView, IAdSplashListener, IAdRewardVideoListener,
    IAdInteractionListener, IAdGDTSplashListener, IAdGDTRewardListener,
    IAdGDTBannerListener, IAdGDTInsterListener, IAdDrawListener {

    private var mAdPlot: AdPlot? = null
    private var mIAdInteractionListener: IAdInteractionListener? = null
    private var mIAdRewardVideoListener: IAdRewardVideoListener? = null
    private var mIAdSplashListener: IAdSplashListener? = null
    private var mIAdDrawListener: IAdDrawListener? = null

    private var activity: Activity? = null
    private var adType = 0//1:开屏广告 2:激励视频广告 4:插屏广告 5:原生广告 6:插屏视频广告

    private var splashAdId = ""
    private var rewardAdId = ""
    private var interactionAdId = ""
    private var bannerAdId = ""
    private var nativeGAdId = ""
    private var drawAdId = ""
    private var berryPointAdId = ""
    //广点通
    private var gDTADController: GDTADController = GDTADController.getInstance()

    private var csjADInstancd = GMCSJAdManagerHolder.getInstance()

    private var adVideoPlat = -1

    private var adVideoPlatFlag = -1

    //广告加载失败后，选择下一个平台和广告类型重新加载
    override fun onKSADLoadError(errorType: Int) {
        if (mAdPlot == null) return
        Log.i("MNDX","DDD:loadAdPlatRType:"+ CommonUtil.loadAdPlatRType +" DDD:loadAdPlatNType:"+CommonUtil.loadAdPlatNType
        +" DDD:loadAdPlatSType:"+CommonUtil.loadAdPlatSType +" DDD:loadAdPlatIType:"+CommonUtil.loadAdPlatIType)
        var type = 0
        when(errorType){
            0 , 4 -> {
                Log.i("onKSADLoadError","loadAdPlatRLoopN:"+CommonUtil.loadAdPlatRLoopN+" adLoopLimitNum::"+CommonUtil.adLoopLimitNum)
                if(CommonUtil.loadAdPlatRLoopN >= CommonUtil.adLoopLimitNum ){
                    //激励视频广告重试次数已达上限，直接返回
                    EventBus.getDefault().post(CommonEvent.ADLoadingEvent(1))
                    CommonUtil.reqVideoAdFlag = false
                    CommonUtil.isPreLoadRewardVideoFlag = false
                    CommonUtil.rewardVClickFlag = false
                    adVideoPlat = -1
                    adVideoPlatFlag = -1
                    CommonUtil.adFlag = false

                    if(mAdPlot!!.adType ==2){
                        mIAdRewardVideoListener?.onCSJRewardVAdClose()
                    }
                    return
                }
                //判断激励平台
                when(CommonUtil.loadAdPlatRType){
                    1 ,2->{
                        //广点通/穿山甲
                        type = 0
                    }
                    3 ->{
                        //快手
                        type = 8
                    }
                    4 ->{
                        //百度
                        type = 4
                    }
                }
            }
            1 , 7 -> {//native
                Log.i("onKSADLoadError","loadAdPlatNLoopN:"+CommonUtil.loadAdPlatNLoopN+" adLoopLimitNum::"+CommonUtil.adLoopLimitNum)
                if(CommonUtil.loadAdPlatNLoopN >= CommonUtil.adLoopLimitNum ){
                    //原生广告重试次数已达上限，直接返回

                    CommonUtil.adFlag = false

                    return
                }
                //判断原生平台
                when(CommonUtil.loadAdPlatNType){
                    1 ,2->{
                        //广点通/穿山甲
                        type = 7
                    }
                    3 ->{
                        //快手
                        type = 11
                    }
                    4 ->{
                        //百度
                        type = 1
                    }
                }


            }
            2 , 5 -> {//splash
                Log.i("onKSADLoadError","loadAdPlatSLoopN:"+CommonUtil.loadAdPlatSLoopN+" adLoopLimitNum::"+CommonUtil.adLoopLimitNum)
                if(CommonUtil.loadAdPlatSLoopN >= CommonUtil.adLoopLimitNum ){
                    //开屏广告重试次数已达上限，直接返回
                    if(mAdPlot!!.adType ==1){
                        mIAdSplashListener?.onCSJSplashAdTimeOver()
                    }
                    return
                }

                //判断开屏平台
                when(CommonUtil.loadAdPlatSType){
                    1 ,2->{
                        //广点通/穿山甲
                        type = 5
                    }
                    3 ->{
                        //快手
                        type = 9
                    }
                    4 ->{
                        //百度
                        type = 2
                    }
                }


            }
            3 , 8 , 6 -> {//Interaction
                Log.i("onKSADLoadError","loadAdPlatILoopN:"+CommonUtil.loadAdPlatILoopN+" adLoopLimitNum::"+CommonUtil.adLoopLimitNum)
                if(CommonUtil.loadAdPlatILoopN >= CommonUtil.adLoopLimitNum ){
                    //插屏广告重试次数已达上限，直接返回
                    EventBus.getDefault().post(CommonEvent.AppBGShowInsertEvent(4, null))
                    EventBus.getDefault().post(CommonEvent.HomeInsertAdExitEvent(2))
                    if(mAdPlot!!.adType ==4){
                        EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(3,activity!!))
                    }
                    return
                }

                //判断插屏平台
                when(CommonUtil.loadAdPlatIType){
                    1 ,2->{
                        //广点通/穿山甲
                        type = 12
                    }
                    3 ->{
                        //快手
                        type = 14
                    }
                    4 ->{
                        //百度
                        type = 13
                    }
                }


            }

        }

        CommonUtil.splashADNum = 0
        Log.i("YOUYATAG","DDD:IReward-type:onKSADLoadError:${type}")
        Log.i("YOUYATAG","DDD:IReward-adType:onKSADLoadError:${adType}")
        when(type){
            0 ->{//广点通/穿山甲 激励
                if(CommonUtil.loadRAdErrorFlag >= 0){
                    //广点通新重试
                    CommonUtil.loadRAdErrorFlag = -1
                    adVideoPlat = 2
                    adVideoPlatFlag = 2
                    adType = 2
                    mAdPlot!!.adType = adType
                    BDAdManaderHandler.getInstance().setShowFlagA(!CommonUtil.isPreLoadRewardVideoFlag,activity)
                    KSAdManaderHandler.getInstance().setShowFlagA(!CommonUtil.isPreLoadRewardVideoFlag,activity)
                    gDTADController.setShowFlagA(!CommonUtil.isPreLoadRewardVideoFlag,activity!!)
                    csjADInstancd.setShowFlagA(!CommonUtil.isPreLoadRewardVideoFlag,activity)
                    rewardAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.rewardAdIdCode).ylhMergeCode
                    berryPointAdId =  rewardAdId
                    loadGDTAdByConfig(adType)
                }else{
                    //穿山甲新重试
                    CommonUtil.loadRAdErrorFlag ++
                    adType = 2
                    adVideoPlat = 1
                    mAdPlot!!.adType = adType
                    rewardAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.rewardAdIdCode).csjMergeCode
                    berryPointAdId =  rewardAdId
                    BDAdManaderHandler.getInstance().setShowFlagA(!CommonUtil.isPreLoadRewardVideoFlag,activity)
                    KSAdManaderHandler.getInstance().setShowFlagA(!CommonUtil.isPreLoadRewardVideoFlag,activity)
                    gDTADController.setShowFlagA(!CommonUtil.isPreLoadRewardVideoFlag,activity!!)
                    csjADInstancd.setShowFlagA(!CommonUtil.isPreLoadRewardVideoFlag,activity)
                    //判断平台 确定重试那个平台
                    if(CommonUtil.gromoreBadLoadAdType == 0 || CommonUtil.gromoreBadLoadAdType == 6){
                        CommonUtil.loadAdPlatRType = 1
                        CommonUtil.loadRAdErrorFlag = 0
                    }else{
                        CommonUtil.loadAdPlatRType = 4
                        CommonUtil.loadRAdErrorFlag = 0
                    }
                    loadCSJAdByConfig(adType)
                }
            }
            1 ->{//百度平台
                CommonUtil.loadNAdErrorFlag ++
                adType = 5
                mAdPlot!!.adType = adType

                nativeGAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.nativeGAdIdCode).bdCode
                berryPointAdId =  nativeGAdId
                loadBDAdByConfig(adType)

            }
            2 ->{
                CommonUtil.loadSAdErrorFlag ++
                splashAdId =  CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.splashAdIdCode).bdCode
                berryPointAdId =  splashAdId
                loadBDAdByConfig(adType)
            }
            3 ->{
                CommonUtil.loadIAdErrorFlag ++
                interactionAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.interactionAdIdCode).bdCode
                adType = 4
                if(mAdPlot!!.adType == 6){
                    adType = 6
                    interactionAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.interactionVAdIdCode).bdCode
                }
                mAdPlot!!.adType = adType
                berryPointAdId =  interactionAdId
                loadBDAdByConfig(adType)
            }

            4 ->{//百度平台 激励
                CommonUtil.loadRAdErrorFlag ++
                adType = 2
                adVideoPlat = 4
                adVideoPlatFlag = 4
                mAdPlot!!.adType = adType
                BDAdManaderHandler.getInstance().setShowFlagA(!CommonUtil.isPreLoadRewardVideoFlag,activity)
                KSAdManaderHandler.getInstance().setShowFlagA(!CommonUtil.isPreLoadRewardVideoFlag,activity)
                gDTADController.setShowFlagA(!CommonUtil.isPreLoadRewardVideoFlag,activity!!)
                csjADInstancd.setShowFlagA(!CommonUtil.isPreLoadRewardVideoFlag,activity)
                rewardAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.rewardAdIdCode).bdCode
                berryPointAdId =  rewardAdId
                loadBDAdByConfig(adType)
            }
            5 ->{
                if(CommonUtil.loadSAdErrorFlag >= 0){
                    //开屏广点通的应用ID
                    CommonUtil.loadSAdErrorFlag = -1
                    adType = 1
                    mAdPlot!!.adType = adType
                    splashAdId =  CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.splashAdIdCode).ylhMergeCode
                    berryPointAdId =  splashAdId
                    loadGDTAdByConfig(adType)
                }else{
                    //判断平台 确定重试那个平台
                    if(CommonUtil.gromoreBadLoadAdType == 0 || CommonUtil.gromoreBadLoadAdType == 6){
                        CommonUtil.loadAdPlatSType = 1
                        CommonUtil.loadSAdErrorFlag = 0
                    }else{
                        CommonUtil.loadAdPlatSType = 4
                        CommonUtil.loadSAdErrorFlag = 0
                    }
                    adType = 1
                    splashAdId =  CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.splashAdIdCode).csjMergeCode
                    berryPointAdId =  splashAdId
                    loadCSJAdByConfig(adType)
                }

            }
            6 ->{
                if(CommonUtil.loadIAdErrorFlag >= 0){
                    //新重试
                    CommonUtil.loadIAdErrorFlag = -1
                    interactionAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.interactionAdIdCode).bdCode
                    adType = 4
                    if(mAdPlot!!.adType == 6){
                        adType = 6
                        interactionAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.interactionVAdIdCode).bdCode
                    }
                    berryPointAdId =  interactionAdId
                    loadBDAdByConfig(adType)
                }else{
                    //判断平台 确定重试那个平台
                    if(CommonUtil.gromoreBadLoadAdType == 0 || CommonUtil.gromoreBadLoadAdType == 6){
                        CommonUtil.loadAdPlatIType = 1
                        CommonUtil.loadIAdErrorFlag = 0
                    }else{
                        CommonUtil.loadAdPlatIType = 4
                        CommonUtil.loadIAdErrorFlag = 0
                    }
                    interactionAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.interactionAdIdCode).csjMergeCode
                    adType = 4
                    if(mAdPlot!!.adType == 6){
                        adType = 6
                        interactionAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.interactionVAdIdCode).csjMergeCode
                    }
                    berryPointAdId =  interactionAdId
                    loadCSJAdByConfig(adType)
                }
            }
            7 ->{//穿山甲
                try {
                    if(CommonUtil.loadNAdErrorFlag >= 0){
                        //广点通新重试
                        CommonUtil.loadNAdErrorFlag = -1
                        adType = 5
                        mAdPlot!!.adType = adType
                        nativeGAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.nativeGAdIdCode).ylhMergeCode
                        berryPointAdId =  nativeGAdId
                        loadGDTAdByConfig(adType)
                    }else{
                        //穿山甲新重试
                        //判断平台 确定重试那个平台
                        if(CommonUtil.gromoreBadLoadAdType == 0 || CommonUtil.gromoreBadLoadAdType == 6){
                            CommonUtil.loadAdPlatNType = 1
                            CommonUtil.loadNAdErrorFlag = 0
                        }else{
                            CommonUtil.loadAdPlatNType = 4
                            CommonUtil.loadNAdErrorFlag = 0
                        }
                        adType = 5
                        mAdPlot!!.adType = adType
                        nativeGAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.nativeGAdIdCode).csjMergeCode
                        berryPointAdId =  nativeGAdId
                        loadCSJAdByConfig(adType)
                    }
                }catch (e :Exception){
                }



            }
            8 ->{//快手平台 激励
                CommonUtil.loadRAdErrorFlag ++
                adVideoPlat = 3
                adVideoPlatFlag = 3
                adType = 2
                mAdPlot!!.adType = adType
                val appCode = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.rewardAdIdCode).ksCode

                CommonUtil.ksAds = CommonUtil.string2List(appCode)
                val kSId = BigDecimal((CommonUtil.ksAds[0] as Number).toDouble()).toLong().toString()
                rewardAdId =  kSId
                berryPointAdId = rewardAdId
                BDAdManaderHandler.getInstance().setShowFlagA(!CommonUtil.isPreLoadRewardVideoFlag,activity)
                KSAdManaderHandler.getInstance().setShowFlagA(!CommonUtil.isPreLoadRewardVideoFlag,activity)
                gDTADController.setShowFlagA(!CommonUtil.isPreLoadRewardVideoFlag,activity!!)
                csjADInstancd.setShowFlagA(!CommonUtil.isPreLoadRewardVideoFlag,activity)
                loadKSAdByConfig(adType)

            }
            9 ->{//快手平台
                CommonUtil.loadSAdErrorFlag ++
                mAdPlot!!.adType = adType

                val appCode = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.splashAdIdCode).ksCode

                CommonUtil.ksAds = CommonUtil.string2List(appCode)
                val kSId = BigDecimal((CommonUtil.ksAds[0] as Number).toDouble()).toLong().toString()
                splashAdId =  kSId
                berryPointAdId = splashAdId
                loadKSAdByConfig(adType)
            }
            10 ->{//快手平台
                CommonUtil.loadIAdErrorFlag ++
                var sPageCode = CommonUtil.interactionAdIdCode
                adType = 4
                if(mAdPlot!!.adType == 6){
                    adType = 6
                    sPageCode = CommonUtil.interactionVAdIdCode
                }
                val appCode = CommonInfo.getAppConfig()!!.getSingleAdCode(sPageCode).ksCode

                CommonUtil.ksAds = CommonUtil.string2List(appCode)
                val kSId = BigDecimal((CommonUtil.ksAds[0] as Number).toDouble()).toLong().toString()
                interactionAdId =  kSId
                berryPointAdId = interactionAdId
                loadKSAdByConfig(adType)
            }
            11 ->{//快手平台
                CommonUtil.loadNAdErrorFlag ++
                adType = 5
                mAdPlot!!.adType = adType
                val appCode = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.nativeGAdIdCode).ksCode

                CommonUtil.ksAds = CommonUtil.string2List(appCode)
                val kSId = BigDecimal((CommonUtil.ksAds[0] as Number).toDouble()).toLong().toString()
                nativeGAdId =  kSId
                berryPointAdId = nativeGAdId
                loadKSAdByConfig(adType)
            }
            12 ->{//广点通
                if(CommonUtil.loadIAdErrorFlag >= 0){
                    //广点通新重试
                    CommonUtil.loadIAdErrorFlag = -1
                    interactionAdId =  CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.interactionAdIdCode).ylhMergeCode
                    adType = 4
                    if(mAdPlot!!.adType == 6){
                        adType = 6
                        interactionAdId =  CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.interactionVAdIdCode).ylhMergeCode
                    }
                    berryPointAdId =  interactionAdId
                    loadGDTAdByConfig(adType)
                }else{
                    //穿山甲新重试
                    //判断平台 确定重试那个平台
                    if(CommonUtil.gromoreBadLoadAdType == 0 || CommonUtil.gromoreBadLoadAdType == 6){
                        CommonUtil.loadAdPlatIType = 1
                        CommonUtil.loadIAdErrorFlag = 0
                    }else{
                        CommonUtil.loadAdPlatIType = 4
                        CommonUtil.loadIAdErrorFlag = 0
                    }
                    interactionAdId =  CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.interactionAdIdCode).csjMergeCode
                    adType = 4
                    if(mAdPlot!!.adType == 6){
                        adType = 6
                        interactionAdId =  CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.interactionVAdIdCode).csjMergeCode
                    }
                    berryPointAdId =  interactionAdId
                    loadCSJAdByConfig(adType)
                }

            }
            13 ->{//百度平台
                CommonUtil.loadIAdErrorFlag ++
                //百度插屏
                interactionAdId =  CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.interactionAdIdCode).bdCode
                if(mAdPlot!!.adType == 6){
                    interactionAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.interactionVAdIdCode).bdCode
                }
                berryPointAdId =  interactionAdId
                loadBDAdByConfig(adType)
            }
            14 ->{//快手平台
                CommonUtil.loadIAdErrorFlag ++
                var sPageCode = CommonUtil.interactionAdIdCode
                adType = 4
                if(mAdPlot!!.adType == 6){
                    adType = 6
                    sPageCode = CommonUtil.interactionVAdIdCode
                }
                val appCode = CommonInfo.getAppConfig()!!.getSingleAdCode(sPageCode).ksCode

                CommonUtil.ksAds = CommonUtil.string2List(appCode)
                val kSId = BigDecimal((CommonUtil.ksAds[0] as Number).toDouble()).toLong().toString()
                interactionAdId =  kSId
                berryPointAdId = interactionAdId
                loadKSAdByConfig(adType)
            }
        }
    }

}
