package com.tf.luckcow.adlib

import android.util.Log
import android.view.View
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.sdk.openadsdk.FilterWord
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
import com.tf.luckcow.netreq.RetrofitManagerUtil
import com.tf.luckcow.presenter.ApiPresenter
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils
import com.tf.luckcow.view.MainAbstractView

class ADConfig : ApiPresenter(), MainAbstractView.ADBaseConfigView, IAdSplashListener, IAdRewardVideoListener,
    IAdInteractionListener, IAdGDTSplashListener, IAdGDTRewardListener, IAdGDTBannerListener, IAdGDTInsterListener,
    IAdDrawListener {

    companion object {
        var splashAdIdCode = CommonUtil.splashAdIdCode
        var interactionAdIdHCode = 10019
        var nativeGAdIdCode = 10012
        var interactionAdIdVCode = CommonUtil.interactionVAdIdCode
        var rewardAdIdCode = CommonUtil.rewardAdIdCode

        // ywSDK广告id 数据处理
        var ywMSDKADID = ""
        var ywGDTADID = ""
        var ywKSADID = ""
    }

    private var mRewardVideoAD: RewardVideoAD? = null
    private var eventCode: Int = 0
    private var mIAdSplashListener: IAdSplashListener? = null
    private var mIAdRewardVideoListener: IAdRewardVideoListener? = null
    private var mIAdBannerListener: IAdInteractionListener? = null
    private var adPlat = 0
    var mIADDelListener: IADDelListener? = null
    private var startTime: Long = 0
    private var endTime: Long = 0
    private var adCode = 0
    private var berryPointAdId = ""
    private var preloadFlag = false

    override fun onGDTSplashClicked() {
        mIAdSplashListener?.onCSJSplashAdClick(-1)

        startTime = System.currentTimeMillis()
        val currentTimeMillis: Long = System.currentTimeMillis()
        val hashedCode = Utils.CBCEncrypt(
            adCode.toString() + "2" + eventCode + CommonInfo.userId() + currentTimeMillis,
            CommonUtil.AECKEY
        )
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 4, 0, hashedCode, currentTimeMillis, this)

    }

    override fun onNoGDTSplash() {
        loadCSJAdByConfig(0)

    }

    // 优量 广告展示完成回调
    override fun onGDTLoaded() {
        val currentTimeMillis: Long = System.currentTimeMillis()
        // 调接口
        Log.i("YOUYATAG", "DDDD:adPlat:" + adPlat)
        val hashedCode = Utils.CBCEncrypt(
            adCode.toString() + "2" + eventCode + CommonInfo.userId() + currentTimeMillis,
            CommonUtil.AECKEY
        )
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 1, 0, hashedCode, currentTimeMillis, this)
    }

    override fun onGDTReward() {
        mIAdRewardVideoListener?.onCSJRewardVerify(true, 1f, "拯救小福牛")
    }

    override fun onGDTRewardClicked() {
        val currentTimeMillis: Long = System.currentTimeMillis()
        // 调接口
        Log.i("YOUYATAG", "DDDD:adPlat:2" )
        val hashedCode = Utils.CBCEncrypt(
            adCode.toString() + "2" + eventCode + CommonInfo.userId() + currentTimeMillis, CommonUtil.AECKEY
        )
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 4, 0, hashedCode, currentTimeMillis, this)
    }

    override fun onGDTRewardClose() {
        try {
            if (RetrofitManagerUtil.mDebug!!) {
            }
        } catch (ex: java.lang.Exception) {
        }
        CommonUtil.adLoadFlag = false
        mIAdRewardVideoListener?.onCSJRewardVAdClose()

        endTime = System.currentTimeMillis()
        if (startTime <= 0) {
            return
        }

        val showedTime = endTime - startTime
        val currentTimeMillis: Long = System.currentTimeMillis()
        startTime = 0
        val hashedCode = Utils.CBCEncrypt(
            adCode.toString() + "2" + eventCode + CommonInfo.userId() + currentTimeMillis,
            CommonUtil.AECKEY
        )
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 3, showedTime, hashedCode, currentTimeMillis, this)
    }

    override fun onADTimeDowned() {
        mIADDelListener?.onADTimeDowned()
    }

    override fun onADExpose() {
        //曝光
        val currentTimeMillis: Long = System.currentTimeMillis()
        // 调接口
        val hashedCode = Utils.CBCEncrypt(
            adCode.toString() + "2" + eventCode + CommonInfo.userId() + currentTimeMillis, CommonUtil.AECKEY
        )
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 5, 0, hashedCode, currentTimeMillis, this)
    }

    override fun onGDTRewardLoad(isSuccess: Boolean, rewardVideoAD: RewardVideoAD?) {
        if (isSuccess) {
            startTime = System.currentTimeMillis()

            val currentTimeMillis: Long = System.currentTimeMillis()
            var hashedCode = Utils.CBCEncrypt(
                adCode.toString() + "2" + eventCode + CommonInfo.userId() + currentTimeMillis,
                CommonUtil.AECKEY
            )
            berryPoint(adCode, berryPointAdId, 2, eventCode, "", 1, 0, hashedCode, currentTimeMillis, this)

            Log.i("DDDDMMM", "DDD:::====preloadFlag==GDT===::::" + preloadFlag)
            if (!preloadFlag) {
                rewardVideoAD!!.showAD()
            } else {
                preloadFlag = true
                mRewardVideoAD = rewardVideoAD
                mIAdRewardVideoListener!!.onCSJRewardVideoAdLoad(null, true)
            }
        } else {
            loadCSJAdByConfig(0)
        }
    }

    override fun onGDTBannerCloseOverlay() {
        mIADDelListener?.onADClose()
        mIAdBannerListener?.onCSJInteractionDismiss()

        endTime = System.currentTimeMillis()
        if (startTime <= 0) {
            return
        }

        var showedTime = 0L
        if (startTime != 0L) {
            showedTime = endTime - startTime
        }
        startTime = 0
        val currentTimeMillis: Long = System.currentTimeMillis()
        val hashedCode = Utils.CBCEncrypt(
            adCode.toString() + "2" + eventCode + CommonInfo.userId() + currentTimeMillis,
            CommonUtil.AECKEY
        )
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 3, showedTime, hashedCode, currentTimeMillis, this)
    }

    override fun onADLoaded() {
        val currentTimeMillis: Long = System.currentTimeMillis()
        // 调接口
        Log.i("YOUYATAG", "DDDD:adPlat:" + adPlat)
        val hashedCode = Utils.CBCEncrypt(
            adCode.toString() + "2" + eventCode + CommonInfo.userId() + currentTimeMillis,
            CommonUtil.AECKEY
        )
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 1, 0, hashedCode, currentTimeMillis, this)
    }

    override fun onGDTBannerClicked() {
        startTime = System.currentTimeMillis()
        val currentTimeMillis: Long = System.currentTimeMillis()
        // 调接口
        val hashedCode = Utils.CBCEncrypt(
            adCode.toString() + "2" + eventCode + CommonInfo.userId() + currentTimeMillis, CommonUtil.AECKEY
        )
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 4, 0, hashedCode, currentTimeMillis, this)
    }

    override fun onNoGDTBanner() {
        loadCSJAdByConfig(0)
    }

    override fun onGDTInsterClose() {
        mIAdBannerListener?.onCSJInteractionDismiss()

        endTime = System.currentTimeMillis()
        if (startTime <= 0) {
            return
        }

        val showedTime = endTime - startTime
        startTime = 0

        val currentTimeMillis: Long = System.currentTimeMillis()
        // 调接口
        val hashedCode = Utils.CBCEncrypt(
            adCode.toString() + "2" + eventCode + CommonInfo.userId() + currentTimeMillis,
            CommonUtil.AECKEY
        )
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 3, showedTime, hashedCode, currentTimeMillis, this)
    }

    override fun onGDTInsterShow() {
        val currentTimeMillis: Long = System.currentTimeMillis()
        // 调接口
        Log.i("YOUYATAG", "DDDD:adPlat:" + adPlat)
        val hashedCode = Utils.CBCEncrypt(
            (adCode.toString() + "2" + eventCode + CommonInfo.userId()).toString() + currentTimeMillis,
            CommonUtil.AECKEY
        )
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 1, 0, hashedCode, currentTimeMillis, this)
    }

    override fun onGDTInsterClicked() {
        startTime = System.currentTimeMillis()

        val currentTimeMillis: Long = System.currentTimeMillis()
        // 调接口
        val hashedCode = Utils.CBCEncrypt(
            adCode.toString() + "2" + eventCode + CommonInfo.userId() + currentTimeMillis,
            CommonUtil.AECKEY
        )
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 4, 0, hashedCode, currentTimeMillis, this)
    }

    override fun onNoGDTInster() {
        loadCSJAdByConfig(0)
    }

    override fun onCSJDrwwAdClose() {
        // 调用接口 广告关闭
        val currentTimeMillis: Long = System.currentTimeMillis()
        val hashedCode = Utils.CBCEncrypt(
            adCode.toString() + "1" + eventCode + CommonInfo.userId() + currentTimeMillis,
            CommonUtil.AECKEY
        )
        berryPoint(adCode, berryPointAdId, 1, eventCode, "", 3, 0, hashedCode, currentTimeMillis, this)
    }

    override fun onCSJDrwwAdShow() {
        // 调用接口 广告曝光
        val currentTimeMillis: Long = System.currentTimeMillis()
        // 曝光
        val hashedCode = Utils.CBCEncrypt(
            adCode.toString() + "1" + eventCode + CommonInfo.userId() + currentTimeMillis,
            CommonUtil.AECKEY
        )
        berryPoint(adCode, berryPointAdId, 1, eventCode, "", 5, 0, hashedCode, currentTimeMillis, this)
    }

    override fun onAdDrwwClick() {
        // 调用接口 广告点击
        val currentTimeMillis: Long = System.currentTimeMillis()
        // 点击
        val hashedCode = Utils.CBCEncrypt(
            adCode.toString() + "1" + eventCode + CommonInfo.userId() + currentTimeMillis,
            CommonUtil.AECKEY
        )
        berryPoint(adCode, berryPointAdId, 1, eventCode, "", 4, 0, hashedCode, currentTimeMillis, this)
    }

    override fun onCSJSplashAdLoad(ad: GMSplashAd?) {
    }

    override fun onCSJSplashAdTimeOver() {
    }

    override fun onCSJSplashAdTime(time: Long) {
    }

    override fun onCSJBannerRenderSuccess(view: View, ad: GMBannerAd?, width: Float, height: Float) {
    }

    override fun onCSJDrwwVideoError() {
    }

    override fun onCSJDrwwAdLoad(ad: GMNativeAd?) {
        // 调接口广告加载成功
        val currentTimeMillis: Long = System.currentTimeMillis()
        val hashedCode = Utils.CBCEncrypt(
            adCode.toString() + "1" + eventCode + CommonInfo.userId() + currentTimeMillis,
            CommonUtil.AECKEY
        )
        berryPoint(adCode, berryPointAdId, 1, eventCode, "", 1, 0, hashedCode, currentTimeMillis, this)
    }

    override fun onCSJInteractionItemClick(filterWord: FilterWord) {
    }

    override fun onLoadDoubleSplashAd() {
    }



    interface ADCoinfigListener {
        fun onConfigType(adPlotType: Int)
    }

    interface IADDelListener {
        fun onADClose()
        fun onADTimeDowned()
    }

    interface IADConfigListener {
        fun onLoadAd(adPlot: AdPlot)
    }
}
