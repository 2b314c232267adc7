package com.tf.luckcow.utils

import android.content.Context
import com.google.gson.Gson
import com.tf.luckcow.netreq.RetrofitManagerUtil
import java.security.MessageDigest

/** 应用常量与广告状态。 */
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
        /**
         * Computed on each read, so it follows a base URL changed after start, as the tests do.
         */
        val playAreaJsonUrl: String get() = RetrofitManagerUtil.baseUrl + "static/playArea.json"
        var playAreaFileName: String = "area_x86_64.json"
        var appCode: Int = 1
        var mDebug: Boolean = false
        var appAdDebug: Boolean = false
        var splashAdIdCode: Int = 10000
        var rewardAdIdCode: Int = 10001
        var interactionAdIdCode: Int = 10002
        var interactionVAdIdCode: Int = 10003
        var fullRewardAdIdCode: Int = 10004
        var nativeGAdIdCode: Int = 10012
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
        var loadAdPlatNType: Int = 0
        var loadAdPlatSType: Int = 0
        var loadAdPlatIType: Int = 0
        /**
         * Starts at -1, unlike the 0 of the other ad counters; the tests put it back to -1 after
         * use.
         */
        var loadAdPlatRLoopN: Int = -1
        var loadAdPlatNLoopN: Int = -1
        var loadAdPlatSLoopN: Int = -1
        var loadAdPlatILoopN: Int = -1
        var loadRAdErrorFlag: Int = 0
        var loadSAdErrorFlag: Int = 0
        var loadNAdErrorFlag: Int = 0
        var loadIAdErrorFlag: Int = 0
        var loadSuccessFlag: Int = 0
        var nextTwoAdSPlot: Int = 0
        var nextTwoAdRPlot: Int = 0
        var nextTwoAdIPlot: Int = 0
        var nextTwoAdNPlot: Int = 0
        var splashADNum: Int = 0
        var videoAdShowNum: Int = 0
        var videoAdLoadSuccessFlag: Int = 0
        var video_ad_close_type_counter: Int = 0
        /**
         * Starts at -1; the tests set it back to -1 after each run.
         */
        var appBGTime: Long = -1L
        var adNativeDelayedTime: Long = 200L
        var mOAID: String = ""

        val gson: Gson = Gson()
        /**
         * JvmName renames this getter so it does not clash on the JVM with the getKsAds function
         * below, which returns the same list.
         */
        @get:JvmName("ksAdsK") var ksAds: ArrayList<Any> = ArrayList()
        /**
         * The cast is unchecked: no element is converted, so reading one that is not a Double
         * throws ClassCastException at that read.
         */
        @Suppress("UNCHECKED_CAST") fun getKsAds() = ksAds as ArrayList<Double>

        var isPreLoadRewardVideoFlag: Boolean = false
        var reqVideoAdFlag: Boolean = false
        var videoAdShowFlag: Boolean = false
        var rewardVClickFlag: Boolean = false
        var isOpenStorageFlagQX: Boolean = false

        /**
         * Gson writes a null argument as the text "null".
         */
        fun entity2String(any: Any?): String = gson.toJson(any)

        @Suppress("UNCHECKED_CAST")
        fun string2List(json: String): ArrayList<Any> =
            gson.fromJson<Any>(json, CommonUtilCompanionString2ListTypeClosure().type) as ArrayList<Any>

        /**
         * The bytes are UTF-8. %02x keeps leading zeros, so each byte gives two lowercase hex
         * digits and the result is always 32 characters; byte 0x0a gives "0a", not "a".
         */
        fun string2MD5(str: String): String =
            MessageDigest.getInstance("MD5").digest(str.toByteArray()).joinToString("") { "%02x".format(it) }

        fun getStatusBarHeight(context: Context): Int {
            // getIdentifier returns 0 when the platform has no such dimen, and the height is then
            // 0.
            val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        }
    }
}
