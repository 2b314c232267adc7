package com.tf.luckcow.utils

import android.content.Context
import com.google.gson.Gson
import com.tf.luckcow.netreq.RetrofitManagerUtil
import java.security.MessageDigest

/** 应用常量与广告状态。成员都是属性；广告 id 码与各平台轮换状态另有 getX()/setX() 写法，由 JVM 名带 K 后缀的函数承接。 */
class CommonUtil {
    companion object {
        const val PACKAGE_TAKU = 7
        const val PACKAGE_TX = 2
        const val PACKAGE_KS = 3
        const val PACKAGE_BD = 4
        const val PACKAGE_BD002 = 5

        val AECKEY: String = "Lk8cW2qT5vYx9RzA"
        var BDADAppId: String = "bd-app-id"
        var GDTADAppId: String = "gdt-app-id"
        val playAreaJsonUrl: String get() = RetrofitManagerUtil.baseUrl + "static/playArea.json"
        var playAreaFileName: String = "area_x86_64.json"
        var appCode: Int = 1
        var mDebug: Boolean = false
        var appAdDebug: Boolean = false
        var splashAdIdCode: Int = 10000
        @JvmName("getSplashAdIdCodeK") fun getSplashAdIdCode() = splashAdIdCode
        var rewardAdIdCode: Int = 10001
        @JvmName("getRewardAdIdCodeK") fun getRewardAdIdCode() = rewardAdIdCode
        var interactionAdIdCode: Int = 10002
        var interactionVAdIdCode: Int = 10003
        var fullRewardAdIdCode: Int = 10004
        @JvmName("getFullRewardAdIdCodeK") fun getFullRewardAdIdCode() = fullRewardAdIdCode
        var nativeGAdIdCode: Int = 10012
        @JvmName("getNativeGAdIdCodeK") fun getNativeGAdIdCode() = nativeGAdIdCode
        var adFlag: Boolean = false
        var adLoadFlag: Boolean = false
        var adNextLoadFlag: Boolean = false
        var inAppFlag: Boolean = false
        var showInteractionAdFlag: Boolean = false
        var videoAdCloseFlag: Boolean = false
        var reqVideoRewardTypeFlag: Boolean = false
        var isNetWeakFlag: Boolean = false
        var doubleSplashAdFalg: Boolean = false
        var showGDTRewardVideoAdFlag: Boolean = false
        var changeSkinAdFlag: Boolean = false
        var changeSkinAdLimit: Int = 0
        var changeSkinSum: Int = 0
        var isOpenLocationFlagQX: Boolean = false
        var adDrawNAdFlag: Int = 0
        var adInterFlag: Int = 0
        var adLoopLimitNum: Int = 0
        var gromoreBadLoadAdType: Int = 0
        var loadAdMFlag: Int = 0
        var loadAdEndFlag: Int = 0
        var loadAdFirstFlag: Int = 0
        var loadAdPlatRType: Int = 0
        @JvmName("getLoadAdPlatRTypeK") fun getLoadAdPlatRType() = loadAdPlatRType
        @JvmName("setLoadAdPlatRTypeK") fun setLoadAdPlatRType(v: Int) { loadAdPlatRType = v }
        var loadAdPlatNType: Int = 0
        @JvmName("getLoadAdPlatNTypeK") fun getLoadAdPlatNType() = loadAdPlatNType
        @JvmName("setLoadAdPlatNTypeK") fun setLoadAdPlatNType(v: Int) { loadAdPlatNType = v }
        var loadAdPlatSType: Int = 0
        @JvmName("getLoadAdPlatSTypeK") fun getLoadAdPlatSType() = loadAdPlatSType
        @JvmName("setLoadAdPlatSTypeK") fun setLoadAdPlatSType(v: Int) { loadAdPlatSType = v }
        var loadAdPlatIType: Int = 0
        @JvmName("getLoadAdPlatITypeK") fun getLoadAdPlatIType() = loadAdPlatIType
        @JvmName("setLoadAdPlatITypeK") fun setLoadAdPlatIType(v: Int) { loadAdPlatIType = v }
        var loadAdPlatRLoopN: Int = -1
        @JvmName("setLoadAdPlatRLoopNK") fun setLoadAdPlatRLoopN(v: Int) { loadAdPlatRLoopN = v }
        var loadAdPlatNLoopN: Int = -1
        @JvmName("setLoadAdPlatNLoopNK") fun setLoadAdPlatNLoopN(v: Int) { loadAdPlatNLoopN = v }
        var loadAdPlatSLoopN: Int = -1
        @JvmName("setLoadAdPlatSLoopNK") fun setLoadAdPlatSLoopN(v: Int) { loadAdPlatSLoopN = v }
        var loadAdPlatILoopN: Int = -1
        @JvmName("setLoadAdPlatILoopNK") fun setLoadAdPlatILoopN(v: Int) { loadAdPlatILoopN = v }
        var loadRAdErrorFlag: Int = 0
        @JvmName("setLoadRAdErrorFlagK") fun setLoadRAdErrorFlag(v: Int) { loadRAdErrorFlag = v }
        var loadSAdErrorFlag: Int = 0
        @JvmName("setLoadSAdErrorFlagK") fun setLoadSAdErrorFlag(v: Int) { loadSAdErrorFlag = v }
        var loadNAdErrorFlag: Int = 0
        @JvmName("setLoadNAdErrorFlagK") fun setLoadNAdErrorFlag(v: Int) { loadNAdErrorFlag = v }
        var loadIAdErrorFlag: Int = 0
        @JvmName("setLoadIAdErrorFlagK") fun setLoadIAdErrorFlag(v: Int) { loadIAdErrorFlag = v }
        var loadSuccessFlag: Int = 0
        var nextTwoAdSPlot: Int = 0
        @JvmName("getNextTwoAdSPlotK") fun getNextTwoAdSPlot() = nextTwoAdSPlot
        @JvmName("setNextTwoAdSPlotK") fun setNextTwoAdSPlot(v: Int) { nextTwoAdSPlot = v }
        var nextTwoAdRPlot: Int = 0
        @JvmName("getNextTwoAdRPlotK") fun getNextTwoAdRPlot() = nextTwoAdRPlot
        @JvmName("setNextTwoAdRPlotK") fun setNextTwoAdRPlot(v: Int) { nextTwoAdRPlot = v }
        var nextTwoAdIPlot: Int = 0
        @JvmName("getNextTwoAdIPlotK") fun getNextTwoAdIPlot() = nextTwoAdIPlot
        @JvmName("setNextTwoAdIPlotK") fun setNextTwoAdIPlot(v: Int) { nextTwoAdIPlot = v }
        var nextTwoAdNPlot: Int = 0
        @JvmName("getNextTwoAdNPlotK") fun getNextTwoAdNPlot() = nextTwoAdNPlot
        @JvmName("setNextTwoAdNPlotK") fun setNextTwoAdNPlot(v: Int) { nextTwoAdNPlot = v }
        var splashADNum: Int = 0
        var videoAdShowNum: Int = 0
        var videoAdLoadSuccessFlag: Int = 0
        var video_ad_close_type_counter: Int = 0
        var appBGTime: Long = -1L
        var adNativeDelayedTime: Long = 200L
        var mOAID: String = ""

        val gson: Gson = Gson()
        @get:JvmName("ksAdsK") var ksAds: ArrayList<Any> = ArrayList()
        @Suppress("UNCHECKED_CAST") fun getKsAds() = ksAds as ArrayList<Double>

        var isPreLoadRewardVideoFlag: Boolean = false
        var reqVideoAdFlag: Boolean = false
        var videoAdShowFlag: Boolean = false
        var rewardVClickFlag: Boolean = false
        var isOpenStorageFlagQX: Boolean = false

        fun entity2String(any: Any?): String = gson.toJson(any)

        @Suppress("UNCHECKED_CAST")
        fun string2List(json: String): ArrayList<Any> =
            gson.fromJson<Any>(json, CommonUtilCompanionString2ListTypeClosure().type) as ArrayList<Any>

        fun string2MD5(str: String): String =
            MessageDigest.getInstance("MD5").digest(str.toByteArray()).joinToString("") { "%02x".format(it) }

        fun getStatusBarHeight(context: Context): Int {
            val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        }
    }
}
