package com.tf.luckcow.adlib

import android.util.Log
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.google.gson.reflect.TypeToken
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.tf.luckcow.adlib.adc.IAdDrawListener
import com.tf.luckcow.adlib.adc.IAdInteractionListener
import com.tf.luckcow.adlib.adc.IAdRewardVideoListener
import com.tf.luckcow.adlib.adc.IAdSplashListener
import com.tf.luckcow.adlib.adg.IAdGDTBannerListener
import com.tf.luckcow.adlib.adg.IAdGDTInsterListener
import com.tf.luckcow.adlib.adg.IAdGDTRewardListener
import com.tf.luckcow.adlib.adg.IAdGDTSplashListener
import com.tf.luckcow.entity.common.AdPlot
import com.tf.luckcow.entity.event.CommonEvent
import com.tf.luckcow.netreq.RetrofitManagerUtil
import com.tf.luckcow.netreq.load.JsonData
import com.tf.luckcow.presenter.ApiPresenter
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.view.MainAbstractView

import java.math.BigDecimal

import org.greenrobot.eventbus.EventBus

// Ad configuration presenter: takes the server's ad plot response, picks the ad platform and
// the ad ids for each ad type, and then starts loading through the matching platform loader,
// or reports a timeout or close.
// Members used here but declared elsewhere in the class:
// fun loadBDAdByConfig(adType: Int)
// fun loadKSAdByConfig(adType: Int)
// fun loadCSJAdByConfig(adType: Int)
// fun loadGDTAdByConfig(adType: Int)
// private fun initAdPlatType(twoAdPlot: Int)
class ADConfig : ApiPresenter(), MainAbstractView.ADBaseConfigView, IAdSplashListener,
    IAdRewardVideoListener, IAdInteractionListener, IAdGDTSplashListener, IAdGDTRewardListener,
    IAdGDTBannerListener, IAdGDTInsterListener,IAdDrawListener{

    interface IADConfigListener {
        fun onLoadAd(adPlot: AdPlot)
    }

    private var mAdPlot: AdPlot? = null
    private var adPlat = 0
    private var preAdPlat = 0
    private var adType = 0

    private var rewardAdId = ""
    private var fullVdeoAdId = ""
    private var splashAdId = ""
    private var interactionAdId = ""
    private var nativeGAdId = ""
    private var berryPointAdId = ""

    private var mTTRewardVideoAd: TTRewardVideoAd? = null
    private var mRewardVideoAD: RewardVideoAD? = null

    private var mIADConfigListener: IADConfigListener? = null
    private var mIAdRewardVideoListener: IAdRewardVideoListener? = null
    private var mIAdSplashListener: IAdSplashListener? = null

    override fun adPlotByAdCode(data: JsonData<AdPlot>) {
        if (data.code == 200) {
            mAdPlot = data.data
            var isSAdPlot = data.data!!.adPlotGeneral.contains(",")
            var eventSource = 0
            if (!isSAdPlot) {
                eventSource = Integer.parseInt(data.data!!.adPlotGeneral)
                CommonUtil.loadAdMFlag = eventSource
                CommonUtil.loadAdEndFlag = eventSource
                CommonUtil.loadAdFirstFlag = eventSource
            } else {
                var splot = data.data!!.adPlotGeneral.toString()
                var plots = splot.split(",")
                Log.i("YOUYATAG", "DDDD:plots:" + plots.size)
                eventSource = Integer.parseInt(plots[0] as String)
                CommonUtil.adLoopLimitNum = data.data!!.cycleLimit
                if (plots.size <= 2) {
                    CommonUtil.gromoreBadLoadAdType =
                        Integer.parseInt(plots[1] as String)
                    when (CommonUtil.gromoreBadLoadAdType) {
                        6 -> {
                            CommonUtil.loadAdPlatRType = 1
                            CommonUtil.loadAdPlatNType = 1
                            CommonUtil.loadAdPlatSType = 1
                            CommonUtil.loadAdPlatIType = 1
                            CommonUtil.loadRAdErrorFlag = 0
                            CommonUtil.loadSAdErrorFlag = 0
                            CommonUtil.loadNAdErrorFlag = 0
                            CommonUtil.loadIAdErrorFlag = 0
                        }
                        7 -> {
                            CommonUtil.loadAdPlatRType = 4
                            CommonUtil.loadAdPlatNType = 4
                            CommonUtil.loadAdPlatSType = 4
                            CommonUtil.loadAdPlatIType = 4
                            CommonUtil.loadRAdErrorFlag = -1
                            CommonUtil.loadSAdErrorFlag = -1
                            CommonUtil.loadNAdErrorFlag = -1
                            CommonUtil.loadIAdErrorFlag = -1
                        }
                    }
                } else {
                    var splot2 = plots[1] as String
                    var eventSource2 = Integer.parseInt(splot2)

                    Log.i(
                        "YOUYATAG", "DDDD:nextTwoAdSPlot:" + CommonUtil.nextTwoAdSPlot
                                + "  DDDD:nextTwoAdRPlot-Common:" + CommonUtil.nextTwoAdRPlot
                    )
                    Log.i(
                        "YOUYATAG", "DDDD:nextTwoAdIPlot:" + CommonUtil.nextTwoAdIPlot
                                + "  DDDD:nextTwoAdNPlot-Common:" + CommonUtil.nextTwoAdNPlot
                    )
                    Log.i(
                        "YOUYATAG", "DDDD:loadAdPlatSType:" + CommonUtil.loadAdPlatSType
                                + "  DDDD:loadAdPlatRType-Common:" + CommonUtil.loadAdPlatRType
                    )
                    Log.i(
                        "YOUYATAG", "DDDD:loadAdPlatIType:" + CommonUtil.loadAdPlatIType
                                + "  DDDD:loadAdPlatNType-Common:" + CommonUtil.loadAdPlatNType
                    )
                    Log.i("YOUYATAG", "DDDD:nextTwoAdPlot:" + eventSource2)
                    initAdPlatType(eventSource2)

                }

            }
            Log.i(
                "YOUYATAG", "DDDD:==nextTwoAdSPlot:" + CommonUtil.nextTwoAdSPlot
                        + "  DDDD:nextTwoAdRPlot-Common:" + CommonUtil.nextTwoAdRPlot
            )
            Log.i(
                "YOUYATAG", "DDDD:==nextTwoAdIPlot:" + CommonUtil.nextTwoAdIPlot
                        + "  DDDD:nextTwoAdNPlot-Common:" + CommonUtil.nextTwoAdNPlot
            )
            Log.i("YOUYATAG", "DDDD:loadAdMFlag:" + CommonUtil.loadAdMFlag)
            Log.i("YOUYATAG", "DDDD:loadAdEndFlag:" + CommonUtil.loadAdEndFlag)
            Log.i("YOUYATAG", "DDDD:plotssss:" + eventSource)
            adPlat = eventSource
            if(mAdPlot!!.adType==1){//开屏
                Log.i("DAXIATAG", "DDDD:AD-data:"+CommonUtil.entity2String(data))
                Log.i("DAXIATAG", "DDDD:preAdPlat:"+preAdPlat)
                Log.i("DAXIATAG", "DDDD:adPlat:"+adPlat)
                Log.i("DAXIATAG", "DDDD:splashADNum:"+CommonUtil.splashADNum)
                if(RetrofitManagerUtil.mDebug){
                    adPlat = 2
                }
            }
            preAdPlat = adPlat

            CommonUtil.adLoadFlag = true;
            mIADConfigListener?.onLoadAd(data.data!!)
        } else {
            CommonUtil.adLoadFlag = false;
            return
        }
        // ad debug mode or platforms 4 to 6: notify and stop without loading
        if (CommonUtil.appAdDebug || adPlat == 4 || adPlat == 5 || adPlat == 6) {
            EventBus.getDefault().post(CommonEvent.ADLoadingEvent(1))
            CommonUtil.adFlag = false
            if (mAdPlot!!.adType == 1) {//开屏
                mIAdSplashListener?.onCSJSplashAdTimeOver()
            }
            if (mAdPlot!!.adType == 2) {//激励视频场景
                mIAdRewardVideoListener?.onCSJRewardVAdClose()
            }
            return
        }
        CommonUtil.adFlag = true
        if (mAdPlot!!.adType == 2) {//激励视频场景
            mTTRewardVideoAd = null
            mRewardVideoAD = null
        }
        when (mAdPlot!!.adType) {
            1 -> {
                when (adPlat) {
                    1 -> {
                        splashAdId = CommonInfo.appConfig!!!!.getSingleAdCode(CommonUtil.splashAdIdCode).csjMergeCode
                    }
                    2 -> {
                        splashAdId = CommonInfo.appConfig!!!!.getSingleAdCode(CommonUtil.splashAdIdCode).ylhMergeCode
                    }
                    3 -> {
                        val ksCode = CommonInfo.appConfig!!!!.getSingleAdCode(CommonUtil.splashAdIdCode).ksCode
                        val type = object : TypeToken<ArrayList<Any>>() {}.type
                        var arrayList: ArrayList<Any>
                        try {
                            arrayList = CommonUtil.gson.fromJson<ArrayList<Any>>(ksCode, type)
                        } catch (e: Exception) {
                            arrayList = ArrayList<Any>()
                        }

                        CommonUtil.ksAds = arrayList
                        splashAdId = BigDecimal((CommonUtil.ksAds[0] as Number).toDouble()).toLong().toString()//类型转换
                        Log.i("YOUYATAG", "DDDD:splashAdId====ksAds0:" + splashAdId)
                    }
                    4 -> {
                        splashAdId = CommonInfo.appConfig!!!!.getSingleAdCode(CommonUtil.splashAdIdCode).bdCode
                    }
                }
                berryPointAdId = splashAdId
            }
            2 -> {
                when (adPlat) {
                    1 -> {
                        rewardAdId = CommonInfo.appConfig!!!!.getSingleAdCode(CommonUtil.rewardAdIdCode).csjMergeCode
                    }
                    2 -> {
                        rewardAdId = CommonInfo.appConfig!!!!.getSingleAdCode(CommonUtil.rewardAdIdCode).ylhMergeCode
                    }
                    3 -> {
                        val ksCode = CommonInfo.appConfig!!!!.getSingleAdCode(CommonUtil.rewardAdIdCode).ksCode
                        val type = object : TypeToken<ArrayList<Any>>() {}.type
                        var arrayList: ArrayList<Any>
                        try {
                            arrayList = CommonUtil.gson.fromJson<ArrayList<Any>>(ksCode, type)
                        } catch (e: Exception) {
                            arrayList = ArrayList<Any>()
                        }

                        CommonUtil.ksAds = arrayList
                        rewardAdId = BigDecimal((CommonUtil.ksAds[0] as Number).toDouble()).toLong().toString()//类型转换
                        Log.i("YOUYATAG", "DDDD:rewardAdId====ksCode:" + ksCode)
                        Log.i("YOUYATAG", "DDDD:rewardAdId====ksAds0:" + rewardAdId)
                    }
                    4 -> {
                        rewardAdId = CommonInfo.appConfig!!!!.getSingleAdCode(CommonUtil.rewardAdIdCode).bdCode
                    }
                }
                berryPointAdId = rewardAdId
            }
            3, 5 -> {
                when (adPlat) {
                    1 -> {
                        nativeGAdId = CommonInfo.appConfig!!!!.getSingleAdCode(CommonUtil.nativeGAdIdCode).csjMergeCode
                    }
                    2 -> {
                        nativeGAdId = CommonInfo.appConfig!!!!.getSingleAdCode(CommonUtil.nativeGAdIdCode).ylhMergeCode
                    }
                    3 -> {
                        val ksCode = CommonInfo.appConfig!!!!.getSingleAdCode(CommonUtil.nativeGAdIdCode).ksCode
                        val type = object : TypeToken<ArrayList<Any>>() {}.type
                        var arrayList: ArrayList<Any>
                        try {
                            arrayList = CommonUtil.gson.fromJson<ArrayList<Any>>(ksCode, type)
                        } catch (e: Exception) {
                            arrayList = ArrayList<Any>()
                        }

                        CommonUtil.ksAds = arrayList
                        nativeGAdId = BigDecimal((CommonUtil.ksAds[0] as Number).toDouble()).toLong().toString()//类型转换
                        Log.i("YOUYATAG", "DDDD:nativeGAdId====ksAds0:" + nativeGAdId)
                    }
                    4 -> {
                        nativeGAdId = CommonInfo.appConfig!!!!.getSingleAdCode(CommonUtil.nativeGAdIdCode).bdCode
                    }
                }
                berryPointAdId = nativeGAdId
            }
            4 -> {
                when (adPlat) {
                    1 -> {
                        interactionAdId = CommonInfo.appConfig!!!!.getSingleAdCode(CommonUtil.interactionAdIdCode).csjMergeCode
                    }
                    2 -> {
                        interactionAdId = CommonInfo.appConfig!!!!.getSingleAdCode(CommonUtil.interactionAdIdCode).ylhMergeCode
                    }
                    3 -> {
                        val ksCode = CommonInfo.appConfig!!!!.getSingleAdCode(CommonUtil.interactionAdIdCode).ksCode
                        val type = object : TypeToken<ArrayList<Any>>() {}.type
                        var arrayList: ArrayList<Any>
                        try {
                            arrayList = CommonUtil.gson.fromJson<ArrayList<Any>>(ksCode, type)
                        } catch (e: Exception) {
                            arrayList = ArrayList<Any>()
                        }

                        CommonUtil.ksAds = arrayList
                        interactionAdId = BigDecimal((CommonUtil.ksAds[0] as Number).toDouble()).toLong().toString()//类型转换
                        Log.i("YOUYATAG", "DDDD:interactionAdId==19==ksAds0:" + interactionAdId)
                    }
                    4 -> {
                        interactionAdId = CommonInfo.appConfig!!!!.getSingleAdCode(CommonUtil.interactionAdIdCode).bdCode
                    }
                }
                berryPointAdId = interactionAdId
            }
            6 -> {
                when (adPlat) {
                    1 -> {
                        interactionAdId =
                            CommonInfo.appConfig!!!!.getSingleAdCode(CommonUtil.interactionVAdIdCode).csjMergeCode
                    }
                    2 -> {
                        interactionAdId =
                            CommonInfo.appConfig!!!!.getSingleAdCode(CommonUtil.interactionVAdIdCode).ylhMergeCode
                    }
                    3 -> {
                        val ksCode =
                            CommonInfo.appConfig!!!!.getSingleAdCode(CommonUtil.interactionVAdIdCode).ksCode
                        val type = object : TypeToken<ArrayList<Any>>() {}.type
                        var arrayList: ArrayList<Any>
                        try {
                            arrayList = CommonUtil.gson.fromJson<ArrayList<Any>>(ksCode, type)
                        } catch (e: Exception) {
                            arrayList = ArrayList<Any>()
                        }

                        CommonUtil.ksAds = arrayList
                        interactionAdId = BigDecimal((CommonUtil.ksAds[0] as Number).toDouble()).toLong().toString()//类型转换
                        Log.i("YOUYATAG", "DDDD:interactionAdId==60==ksAds0:" + interactionAdId)
                    }
                }
                berryPointAdId = interactionAdId
            }
            8 -> {//全屏激励视频
                when (adPlat) {
                    1 -> {
                        fullVdeoAdId =
                            CommonInfo.appConfig!!!!.getSingleAdCode(CommonUtil.fullRewardAdIdCode).csjMergeCode
                    }
                    2 -> {
                        fullVdeoAdId =
                            CommonInfo.appConfig!!!!.getSingleAdCode(CommonUtil.fullRewardAdIdCode).ylhMergeCode
                    }
                    3 -> {
                        val ksCode =
                            CommonInfo.appConfig!!!!.getSingleAdCode(CommonUtil.fullRewardAdIdCode).ksCode
                        val type = object : TypeToken<ArrayList<Any>>() {}.type
                        var arrayList: ArrayList<Any>
                        try {
                            arrayList = CommonUtil.gson.fromJson<ArrayList<Any>>(ksCode, type)
                        } catch (e: Exception) {
                            arrayList = ArrayList<Any>()
                        }

                        CommonUtil.ksAds = arrayList
                        fullVdeoAdId = BigDecimal((CommonUtil.ksAds[0] as Number).toDouble()).toLong().toString()//类型转换
                        Log.i("YOUYATAG", "DDDD:fullVdeoAdId====ksCode:" + ksCode)
                        Log.i("YOUYATAG", "DDDD:fullVdeoAdId====ksAds0:" + fullVdeoAdId)
                    }
                    4 -> {
                        fullVdeoAdId = CommonInfo.appConfig!!!!.getSingleAdCode(CommonUtil.fullRewardAdIdCode).bdCode
                    }
                }
                berryPointAdId = fullVdeoAdId
            }
            else ->{

            }
        }
        Log.i("YOUYATAG", "DDDD:eventSource==60==adPlat:" + adPlat + "   adType:" + mAdPlot!!.adType)
        adType = mAdPlot!!.adType
        if (adPlat == 1) {
            loadCSJAdByConfig(mAdPlot!!.adType)
        } else if (adPlat == 2) {
            loadGDTAdByConfig(mAdPlot!!.adType)
        } else if (adPlat == 3) {
            loadKSAdByConfig(mAdPlot!!.adType)
        } else if (adPlat == 4) {
            loadBDAdByConfig(mAdPlot!!.adType)
        }
    }
}
