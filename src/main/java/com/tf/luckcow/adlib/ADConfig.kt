package com.tf.luckcow.adlib

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.sdk.openadsdk.FilterWord
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.google.gson.reflect.TypeToken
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
import com.tf.luckcow.entity.event.CommonEvent
import com.tf.luckcow.netreq.RetrofitManagerUtil
import com.tf.luckcow.netreq.load.JsonData
import com.tf.luckcow.presenter.ApiPresenter
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils
import com.tf.luckcow.view.MainAbstractView
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus

/**
 * Implements the presenter's view callback and the splash, reward, interaction, draw and GDT
 * listener interfaces so that this object can be handed to each handler as its listener; the
 * caller's own listeners are kept in separate fields and called from these overrides. Several
 * interfaces declare short and long forms of the same callback, which is why empty short overloads
 * sit near the end of the class.
 */
class ADConfig() : ApiPresenter(), MainAbstractView.ADBaseConfigView, IAdSplashListener,
        IAdRewardVideoListener, IAdInteractionListener, IAdGDTSplashListener, IAdGDTRewardListener,
        IAdGDTBannerListener, IAdGDTInsterListener, IAdDrawListener {

    /**
     * These values are read once, when the class is first initialised. The four codes copied from
     * CommonUtil keep those first values even if CommonUtil's fields change later;
     * nextSplashAdConfig and nextSplsahAdLoad read the companion splashAdIdCode, while the other
     * splash paths read CommonUtil.splashAdIdCode directly.
     */
    companion object {
        // ywSDK广告id 数据处理
        var ywMSDKADID = ""
        var ywGDTADID = ""
        var ywKSADID = ""
        var nativeGAdIdCode = CommonUtil.nativeGAdIdCode
        var splashAdIdCode = CommonUtil.splashAdIdCode
        var rewardAdIdCode = CommonUtil.rewardAdIdCode
        var interactionAdIdVCode = CommonUtil.interactionVAdIdCode
        var interactionAdIdHCode = 10019//横版
    }

    // 广告的code码
    private var adCode = 0
    /**
     * Platform picked for the current load. adPlotByAdCode sets it from the first number in
     * adPlotGeneral, each loader overwrites it on entry, and the guard at the top of all four
     * loaders treats 4, 5 and 6 as a signal to close the reward flow and stop when a reward
     * listener is registered.
     */
    private var adPlat = 0
    /**
     * Copied from adPlat once a config arrives and set by the splash branches of the loaders; in
     * this class it is otherwise only logged.
     */
    private var preAdPlat = 0
    /**
     * Kind of ad in flight, mirrored from AdPlot.adType before dispatch: the loaders take their
     * splash branch for 1, reward branch for 2, feed branch for 3 and 5, and interaction branch
     * for 4, 6 and 8. The retry paths in onKSADLoadError rewrite it together with mAdPlot.adType.
     */
    var adType = 0
    //通用对象变量
    private var eventCode = 0
    /**
     * Holds a GDT reward ad that arrived while preloadFlag was set, instead of showing it; a new
     * reward config clears it.
     */
    private var mRewardVideoAD: RewardVideoAD? = null
    var mUnifiedBannerView: UnifiedBannerView? = null
    /**
     * Last AdPlot from a 200 response. Many paths dereference it with !!, so a config must have
     * arrived before they run; onKSADLoadError overwrites its adType so that later checks follow
     * the kind actually being retried.
     */
    private var mAdPlot: AdPlot? = null
    var fetchDelay = 0
    private var activity: Activity? = null
    /**
     * Set once onCSJRewardVideoAdLoad reaches a registered listener; while it stays false,
     * onGDTRewardLoad shows a loaded GDT video at once, otherwise it keeps the ad and only
     * notifies the listener. Nothing in this class sets it back to false.
     */
    var preloadFlag = false
    /**
     * Slot ids per ad kind. adPlotByAdCode and the retry branches overwrite them from the app
     * config for the chosen platform, and the loaders pass them to the handlers; rewardAdId is
     * also handed to the CSJ holder right before a CSJ reward show.
     */
    private var rewardAdId = ""
    var fullVdeoAdId = ""
    private var splashAdId = ""
    var nativeAdId = ""
    private var interactionAdId = ""
    private var bannerAdId = ""
    var rewardGAdId = ""
    private var nativeGAdId = ""
    private var drawAdId = ""
    //InfoFeed广告
    var mInfoFeedAdId = ""
    /**
     * Slot id sent in the reports. Branches that switch a slot id copy the new value here, and the
     * splash loaders pass this field to the handler as the id to load, so it must hold the splash
     * id before a splash loader runs.
     */
    private var berryPointAdId = ""
    /**
     * Container and skip view kept for the loaders; the GDT splash branch dereferences both with
     * !!, so a splash entry point must have stored them first.
     */
    private var adContainer: FrameLayout? = null
    private var skipContainer: View? = null
    var isFeedAdFlag = false
    //广点通ADController
    var gDTADController = GDTADController.getInstance()
    private var mIAdRewardVideoListener: IAdRewardVideoListener? = null
    private var mIAdSplashListener: IAdSplashListener? = null
    private var mIAdInteractionListener: IAdInteractionListener? = null
    private var mIAdDrawListener: IAdDrawListener? = null
    //头条获取
    private var csjADInstancd = GMCSJAdManagerHolder.getInstance()
    /**
     * Last native view reported by onNativeAdRenderSuccess, exposed through getViewNAd.
     */
    private var viewNAd: View? = null
    /**
     * Cleared together with mRewardVideoAD whenever a reward config arrives.
     */
    var mTTRewardVideoAd: TTRewardVideoAd? = null
    /**
     * Re-entry guard for showRewardAD: set just before showVideoAd and cleared right after, and
     * also cleared by the reward and full-screen close and show helpers, the GDT branch of
     * showRewardAD and resetShowFlag.
     */
    var isShowFlag = false
    private var isRWFlag = false
    /**
     * Sizes forwarded to the feed and interaction loaders; set by the feed and banner entry
     * points, the four-argument setCGInteractionAdId and setCGInteractionFAdId.
     */
    private var expressViewWidth = 0
    private var expressViewHeight = 0
    /**
     * adVideoPlat 当前平台
     *
     */
    private var adVideoPlat = -1
    /**
     * adVideoPlatLoop
     * -1 没有加载
     */
    private var adVideoPlatFlag = -1
    // 点击时还没有可播的视频，等加载完成后播放
    private var clickWaitLoadFlag = false
    /**
     * Caller's listener for feed, banner and interaction callbacks; each of those entry points
     * replaces it, and loadInfoFeedAdConfig may set it to null, which the forwarding overrides
     * check for.
     */
    private var mIAdBannerListener: IAdInteractionListener? = null
    private var mIADDelListener: IADDelListener? = null
    private var mIADConfigListener: IADConfigListener? = null
    // 广告浏览开始时间
    private var startTime: Long = 0
    // 广告浏览结束时间
    private var endTime: Long = 0
    /**
     * Receives onADClose from onGDTBannerCloseOverlay and onADTimeDowned relayed by this class's
     * override of the same name.
     */
    interface IADDelListener {
        fun onADClose()
        fun onADTimeDowned()
    }
    /**
     * onLoadAd fires from adPlotByAdCode after each 200 response, before the debug and platform
     * check, so it is called even when no ad is loaded afterwards.
     */
    interface IADConfigListener {
        fun onLoadAd(adPlot: AdPlot)
    }
    interface ADCoinfigListener {
        fun onConfigType(adPlotType: Int)
    }

    /**
     * Despite the name, stores the id as splashAdId, which the splash paths log and adPlotByAdCode
     * overwrites; the splash loaders themselves load berryPointAdId.
     */
    fun setCGRewardAdId(splashAdId: String) {
        this.splashAdId = splashAdId
    }
    /**
     * Begins a splash flow: resets the splash retry counter that onKSADLoadError checks, keeps the
     * containers the GDT splash branch needs, and asks for the splash AdPlot, answered in
     * adPlotByAdCode. The eventCode and adCode arguments are not used, both fields take
     * CommonUtil.splashAdIdCode, and fetchDelay is only stored.
     */
    fun loadSplashAdConfig(activity: Activity, eventCode: Int,adCode: Int,adContainer: FrameLayout,skipContainer: View,
                           fetchDelay: Int, idSplashListener: IAdSplashListener){
        CommonUtil.loadAdPlatSLoopN = 0
        mIAdSplashListener = idSplashListener
        this.activity = activity
        this.eventCode = CommonUtil.splashAdIdCode
        this.adCode = CommonUtil.splashAdIdCode
        this.fetchDelay = fetchDelay
        this.adContainer = adContainer
        this.skipContainer = skipContainer
        reqAdPlotByAdCode(CommonUtil.splashAdIdCode,this )
    }
    /**
     * Initialises the CSJ holder with an app id; the two-argument setCGRewardAdId overload makes
     * the same call.
     */
    fun setCSJAd(activity: Context,appId: String){
        csjADInstancd.init(activity,appId)
    }
    fun setCGRewardAdId(activity: Activity,appId: String){
        csjADInstancd.init(activity,appId)
    }
    /**
     * Keeps both reward ids and hands rewardAdId to the CSJ holder; the activity argument is not
     * used and rewardGAdId is only stored.
     */
    fun setCGRewardAdId(activity: Activity, rewardAdId: String, rewardGAdId: String) {
        this.rewardAdId = rewardAdId
        this.rewardGAdId = rewardGAdId
        csjADInstancd.setMRewardRes(this.rewardAdId)
    }

    /**
     * Sends setShowFlagA(false) for the activity to the KS, GDT and CSJ handlers; the BD handler
     * is left unchanged here, whereas the reward loaders update all four.
     */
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
        // Hands the listener to the handler selected by adVideoPlat, so it belongs after a reward
        // load has set that field; the eventCode and adCode arguments are replaced by
        // CommonUtil.rewardAdIdCode, and berryPointAdId is reset to rewardAdId.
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
    /**
     * Starts a reward flow from scratch: resets the reward retry counter and startTime, fixes both
     * codes to CommonUtil.rewardAdIdCode, keeps the previous listener when null is passed, and
     * requests the reward AdPlot.
     */
    fun loadRewardAdConfig(activity: Activity, eventCode: Int, adCode: Int, iAdRewardVideoListener: IAdRewardVideoListener?){
        CommonUtil.loadAdPlatRLoopN = 0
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
        // This overload keeps the stored activity and sizes and always asks the server, unlike the
        // four-argument one that can skip the request through CommonUtil.adInterFlag; it also
        // leaves loadAdPlatILoopN untouched.
        this.adCode = adCode
        eventCode = adCode
        mIAdBannerListener = iAdBannerListener
        reqAdPlotByAdCode(adCode,this)

    }

    /**
     * The five named CommonUtil package constants register nothing; any other adPlat value goes,
     * with the listener, to the CSJ holder.
     */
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



    /**
     * Clears the showRewardAD guard before the CSJ holder drops its reward ad, so the next show is
     * not blocked by a stale flag.
     */
    fun destoryReward(){
        resetShowFlag()
        csjADInstancd.destoryReward()
    }

    //视频广告
    fun loadFullAdConfig(activity: Activity, iAdRewardVideoListener: IAdRewardVideoListener?) {
        // Drops any previous CSJ full-screen video before the new request; both codes become
        // CommonUtil.fullRewardAdIdCode, a null listener keeps the old one, and unlike the reward
        // path no loop counter is reset.
        destoryFullAd()
        startTime = 0
        eventCode = CommonUtil.fullRewardAdIdCode
        adCode = CommonUtil.fullRewardAdIdCode
        if (iAdRewardVideoListener != null) {
            mIAdRewardVideoListener = iAdRewardVideoListener
        }
        this.activity = activity
        reqAdPlotByAdCode(CommonUtil.fullRewardAdIdCode, this)
    }

    //视频广告销毁
    fun destoryFullAd() {
        csjADInstancd.destoryFullVideoAd()
    }

    /**
     * Names other than the four listed return -1.
     */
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

    /**
     * Feed entry point. A CommonUtil.adDrawNAdFlag of 5, 3, 2 or 1 skips the server and loads type
     * 5 straight away through the KS, BD, GDT or CSJ loader with the nativeGAdId already held; any
     * other value requests the native AdPlot. The adCode argument is replaced by
     * CommonUtil.nativeGAdIdCode, while eventCode is kept.
     */
    fun loadInfoFeedAdConfig(activity: Activity, eventCode: Int, adContainer: FrameLayout?,
                             adCode: Int, expressViewWidth: Int, expressViewHeight: Int,
                             iAdBannerListener: IAdInteractionListener?) {
        CommonUtil.loadAdPlatNLoopN = 0
        startTime = 0
        this.eventCode = eventCode
        this.adCode = CommonUtil.nativeGAdIdCode
        mIAdBannerListener = iAdBannerListener
        this.activity = activity
        this.adContainer = adContainer
        this.expressViewWidth = expressViewWidth
        this.expressViewHeight = expressViewHeight
        Log.i("InterADShowTag", "IReward-showRewardAdC:FeedAd=adDrawNAdFlag==OO:" + CommonUtil.adDrawNAdFlag)
        when (CommonUtil.adDrawNAdFlag) {
            5 -> loadKSAdByConfig(5)
            3 -> loadBDAdByConfig(5)
            2 -> loadGDTAdByConfig(5)
            1 -> loadCSJAdByConfig(5)
            else -> reqAdPlotByAdCode(CommonUtil.nativeGAdIdCode, this)
        }
    }

    /**
     * Stores the banner ids into the native fields; nativeGAdId is the id the feed branches of the
     * loaders use.
     */
    fun setCGBannerAdId(bannerAdId: String, bannerGAdId: String) {
        nativeAdId = bannerAdId
        nativeGAdId = bannerGAdId
    }

    /**
     * Always goes through the server request and, unlike the feed and interaction entry points,
     * resets no loop counter; both codes come from the arguments.
     */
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
        // Only the first argument is stored; interactionAdId is what the interaction loaders pass
        // on.
        this.interactionAdId = interactionAdId
    }

    //插屏广告
    fun setCGInteractionAdId(interactionAdId: String, expressViewWidth: Int,
                             adContainer: FrameLayout?, expressViewHeight: Int) {
        // Stores only the container and sizes the interaction loaders forward; the id argument is
        // not stored.
        this.adContainer = adContainer;
        this.expressViewWidth = expressViewWidth
        this.expressViewHeight = expressViewHeight
    }

    //插屏广告
    fun loadInteractionAdConfig(activity: Activity, eventCode: Int, adCode: Int,
                                iAdBannerListener: IAdInteractionListener) {
        // Resets the interaction retry counter, then, as in loadInfoFeedAdConfig, a
        // CommonUtil.adInterFlag of 5, 3, 2 or 1 loads type 4 directly with the KS, BD, GDT or CSJ
        // loader. Any other value requests the AdPlot; after onCSJInteractionDismiss sets the flag
        // to -2, for example, the next call goes to the server.
        startTime = 0
        this.eventCode = eventCode
        mIAdBannerListener = iAdBannerListener
        this.activity = activity
        this.adCode = adCode
        CommonUtil.loadAdPlatILoopN = 0
        Log.i("InterADShowTag", "ins-showRewardAdC:adInterFlag=OO:" + CommonUtil.adInterFlag)
        when (CommonUtil.adInterFlag) {
            5 -> loadKSAdByConfig(4)
            3 -> loadBDAdByConfig(4)
            2 -> loadGDTAdByConfig(4)
            1 -> loadCSJAdByConfig(4)
            else -> reqAdPlotByAdCode(adCode, this)
        }
    }

    /**
     * Same as the four-argument setCGInteractionAdId: only the container and sizes are kept.
     */
    fun setCGInteractionFAdId(interactionAdId: String, expressViewWidth: Int,
                              adContainer: FrameLayout?, expressViewHeight: Int) {
        this.adContainer = adContainer;
        this.expressViewWidth = expressViewWidth
        this.expressViewHeight = expressViewHeight
    }

    /**
     * Variant of loadInteractionAdConfig that loads type 8; it shares adInterFlag and
     * loadAdPlatILoopN with the type-4 path, so state left by one path steers the other.
     */
    fun loadInteractionFAdConfig(activity: Activity, eventCode: Int, adCode: Int,
                                 iAdBannerListener: IAdInteractionListener) {
        startTime = 0
        this.eventCode = eventCode
        mIAdBannerListener = iAdBannerListener
        this.activity = activity
        this.adCode = adCode
        CommonUtil.loadAdPlatILoopN = 0
        Log.i("InterADShowTag", "ins-showRewardAdC:adInterFFlag=OO:" + CommonUtil.adInterFlag)
        when (CommonUtil.adInterFlag) {
            5 -> loadKSAdByConfig(8)
            3 -> loadBDAdByConfig(8)
            2 -> loadGDTAdByConfig(8)
            1 -> loadCSJAdByConfig(8)
            else -> reqAdPlotByAdCode(adCode, this)
        }
    }

    /**
     * BD loader for the given type. When adPlat is 4, 5 or 6 and a reward listener is set, it
     * closes the reward flow and returns; without a reward listener it continues. Types other than
     * 1 to 6 and 8 fall through without loading.
     */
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
                // The splash id is taken from berryPointAdId, so callers such as nextSplsahAdLoad
                // copy the splash id there first.
                BDAdManaderHandler.getInstance().loadSplashAd(adContainer, berryPointAdId, activity, this)
            }
            2 -> {
                // Reward branch: marks platform 4 for showVideoAd, gives all four handlers
                // interaction flag 1, and sends setShowFlagA(!isPreLoadRewardVideoFlag), so a
                // preload tells them false and a user-started load tells them true; then it loads
                // rewardAdId.
                adVideoPlat = 4
                adVideoPlatFlag = 4
                Log.i("YOUYATAG", "DDD:IReward--KS-nativeAdIdR:WWW:$rewardAdId")
                BDAdManaderHandler.getInstance().setShowInteracitonListener(1, this)
                KSAdManaderHandler.getInstance().setShowInteracitonListener(1, this)
                csjADInstancd.setShowFInteracitonListener(1, this)
                gDTADController.setShowInteracitonListener(1, this)
                BDAdManaderHandler.getInstance().setShowFlagA(!CommonUtil.isPreLoadRewardVideoFlag, activity)
                KSAdManaderHandler.getInstance().setShowFlagA(!CommonUtil.isPreLoadRewardVideoFlag, activity)
                gDTADController.setShowFlagA(!CommonUtil.isPreLoadRewardVideoFlag, activity!!)
                csjADInstancd.setShowFlagA(!CommonUtil.isPreLoadRewardVideoFlag, activity)
                BDAdManaderHandler.getInstance().loadBDRewardVideoAd(activity, rewardAdId, this)
            }
            3, 5 -> {
                Log.i("YOUYATAG", "DDDD:nativeGAdId===:$nativeGAdId")
                // The feed id becomes the reported id before the load, and the activity must be
                // non-null.
                berryPointAdId = nativeGAdId
                BDAdManaderHandler.getInstance().loadBDFeedAd(adContainer, nativeGAdId, expressViewWidth, activity!!, this)
            }
            4, 6 -> {
                Log.i("YOUYATAG", "DDDD:interactionAdId===:$interactionAdId")
                Log.i("YOUYATAG", "DDDD:activity===:$activity")
                // Maps adInterFlag to the interaction flag sent to all four handlers: -1 gives 1;
                // 1, 2, 3 and 5 give 2; anything else, such as the -2 left by a dismissed
                // interaction ad, gives 3.
                when (CommonUtil.adInterFlag) {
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
                // Type 8 repeats the flag table and load call of types 4 and 6.
                when (CommonUtil.adInterFlag) {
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
	/**
	 * 快手广告SDK
	 */
	fun loadKSAdByConfig(adType : Int){
		// 当前平台为4、5、6且有激励视频监听时，直接回调关闭并返回
		if(adPlat == 4 || adPlat == 5 ||
			adPlat == 6){
			if(mIAdRewardVideoListener != null){
				mIAdRewardVideoListener!!.onCSJRewardVAdClose()
				return
			}
		}
		// Records 3, the adPlat value that adPlotByAdCode dispatches to this loader.
		adPlat = 3
		when(adType){
			1 -> {
				preAdPlat = 3
				Log.i("YOUYATAG","DDDD:splashAdId===:$splashAdId")
				KSAdManaderHandler.getInstance().loadSplashAd(adContainer,berryPointAdId,activity,this)
			}
			2 -> {
				// Reward branch: marks platform 3 for showVideoAd. Unlike the BD and CSJ reward
				// branches it sends interaction flag 1 to three handlers only, leaving BD out, and
				// sends no setShowFlagA; the KS reward retry in onKSADLoadError sets the show
				// flags itself before calling here.
				adVideoPlat = 3
				adVideoPlatFlag = 3
				Log.i("YOUYATAG","DDD:IReward--KS-nativeAdIdR:WWW:$rewardAdId")
				KSAdManaderHandler.getInstance().setShowInteracitonListener(1, this)
				csjADInstancd.setShowFInteracitonListener(1, this)
				gDTADController.setShowInteracitonListener(1, this)
				KSAdManaderHandler.getInstance().loadKSRewardVideoAd(rewardAdId,this)
			}
			3,
			5 -> {
				Log.i("YOUYATAG","DDDD:nativeGAdId===:$nativeGAdId")
				// Feed branch copies nativeGAdId into berryPointAdId and needs a non-null
				// activity.
				berryPointAdId = nativeGAdId
				KSAdManaderHandler.getInstance().loadKSFeedAd(adContainer,nativeGAdId,expressViewWidth,activity!!,this)
			}
			4,
			6,
			8 -> {
				Log.i("YOUYATAG","DDDD:interactionAdId===:$interactionAdId")
				Log.i("YOUYATAG","DDDD:activity===:$activity")
				// Flag table for the KS interaction load: -1 gives 1; 1, 2 and 5 give 2; every
				// other value, including 3 and -2, gives 3. The BD handler is not updated here.
				when(CommonUtil.adInterFlag){
					-1 -> {
						KSAdManaderHandler.getInstance().setShowInteracitonListener(1, this)
						csjADInstancd.setShowFInteracitonListener(1, this)
						gDTADController.setShowInteracitonListener(1, this)
					}
					1 -> {
						KSAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
						csjADInstancd.setShowFInteracitonListener(2, this)
						gDTADController.setShowInteracitonListener(2, this)
					}
					2 -> {
						KSAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
						csjADInstancd.setShowFInteracitonListener(2, this)
						gDTADController.setShowInteracitonListener(2, this)
					}
					5 -> {
						KSAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
						csjADInstancd.setShowFInteracitonListener(2, this)
						gDTADController.setShowInteracitonListener(2, this)
					}
					else -> {
						KSAdManaderHandler.getInstance().setShowInteracitonListener(3, this)
						csjADInstancd.setShowFInteracitonListener(3, this)
						gDTADController.setShowInteracitonListener(3, this)
					}
				}
				// Types 4, 6 and 8 load identically, with first argument 1 and the stored
				// container, sizes and interactionAdId.
				KSAdManaderHandler.getInstance().loadInterstitialAd(1,
						adContainer,
						expressViewWidth,
						expressViewHeight,
						interactionAdId,
						activity,
						this
				)
			}
		}
	}
	
	/**
	 * 头条广告SDK
	 */
	fun loadCSJAdByConfig(adType : Int){
		// 当前平台为4、5、6且有激励视频监听时，直接回调关闭并返回
		if(adPlat == 4 || adPlat == 5 ||
				adPlat == 6){
			if(mIAdRewardVideoListener != null){
				mIAdRewardVideoListener!!.onCSJRewardVAdClose()
				return
			}
		}
		// Records 1, the adPlat value that adPlotByAdCode dispatches to this loader.
		adPlat = 1
         when(adType){
			1 -> {
				preAdPlat = 1
				Log.i("YOUYATAG","DDDD:splashAdId===:$splashAdId")
				// Splash loads berryPointAdId with the stored activity and container, so a splash
				// entry point and the id copy must come first.
				csjADInstancd.loadMSplashAd(activity, adContainer,berryPointAdId,this)
			}
			// Reward branch: all four handlers get interaction flag 1 and
			// setShowFlagA(!isPreLoadRewardVideoFlag) before adVideoPlat is set to 1, so
			// showVideoAd later shows through the CSJ holder.
			2 -> {
				Log.i("YOUYATAG","DDD:IReward-nativeAdIdR:WWW:$rewardAdId")
				Log.i("YOUYATAG","DDD:IReward-adVideoPlat:WWW:$adVideoPlat")
				BDAdManaderHandler.getInstance().setShowInteracitonListener(1, this)
				KSAdManaderHandler.getInstance().setShowInteracitonListener(1, this)
				csjADInstancd.setShowFInteracitonListener(1, this)
				gDTADController.setShowInteracitonListener(1,this)
				BDAdManaderHandler.getInstance().setShowFlagA(!CommonUtil.isPreLoadRewardVideoFlag,activity)
				KSAdManaderHandler.getInstance().setShowFlagA(!CommonUtil.isPreLoadRewardVideoFlag,activity)
				gDTADController.setShowFlagA(!CommonUtil.isPreLoadRewardVideoFlag,activity!!)
				csjADInstancd.setShowFlagA(!CommonUtil.isPreLoadRewardVideoFlag,activity)

				adVideoPlat = 1
				adVideoPlatFlag = 1
				csjADInstancd.loadMRewardVideoAd(
					activity,
					rewardAdId,
					this
				)
			}
			3,
			5 -> {
				Log.i("YOUYATAG","DDDD:infoFeedAdId===:$nativeGAdId")
				berryPointAdId = nativeGAdId
				// Feed types 3 and 5 load through loadMDrawNAd with both sizes, a non-null
				// activity and nativeGAdId.
				csjADInstancd.loadMDrawNAd(adContainer,expressViewWidth,expressViewHeight,activity!!,nativeGAdId,this)
			}
			4,
			6,
			8 -> {
				Log.i("YOUYATAG","DDDD:interactionFAdId===:$interactionAdId")
				Log.i("YOUYATAG","DDDD:activityF===:$activity")
				Log.i("YOUYATAG","DDDD:expressViewWidthF===:$expressViewWidth")
				Log.i("YOUYATAG","DDDD:expressViewHeightF===:$expressViewHeight")
				// Flag table for the CSJ interaction load: -1 gives 1; 1, 2 and 5 give 2; anything
				// else, including 3 and -2, gives 3.
				when(CommonUtil.adInterFlag){
					-1 -> {
						BDAdManaderHandler.getInstance().setShowInteracitonListener(1, this)
						KSAdManaderHandler.getInstance().setShowInteracitonListener(1, this)
						csjADInstancd.setShowFInteracitonListener(1, this)
						gDTADController.setShowInteracitonListener(1,this)
					}
					1 -> {
						BDAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
						KSAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
						csjADInstancd.setShowFInteracitonListener(2, this)
						gDTADController.setShowInteracitonListener(2,this)
					}
					2 -> {
						BDAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
						KSAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
						csjADInstancd.setShowFInteracitonListener(2, this)
						gDTADController.setShowInteracitonListener(2,this)
					}
					5 -> {
						BDAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
						KSAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
						csjADInstancd.setShowFInteracitonListener(2, this)
						gDTADController.setShowInteracitonListener(2,this)
					}
					else -> {
						BDAdManaderHandler.getInstance().setShowInteracitonListener(3, this)
						KSAdManaderHandler.getInstance().setShowInteracitonListener(3, this)
						csjADInstancd.setShowFInteracitonListener(3, this)
						gDTADController.setShowInteracitonListener(3,this)
					}
				}
				csjADInstancd.loadFMInteractionAd(
					adContainer,
					interactionAdId,
					expressViewWidth,
					expressViewHeight,
					activity,
					this
				)
			}
		}
	}

    /**
     * GDT loader. After the shared reward guard it initialises GDTADController with the stored
     * activity, so activity must already be set or the !! throws. Types other than 1 to 6 and 8
     * reach only that init call.
     */
    fun loadGDTAdByConfig(adType: Int) {

        if (adPlat == 4 || adPlat == 5 || adPlat == 6) {
            if (null != mIAdRewardVideoListener) {
                mIAdRewardVideoListener?.onCSJRewardVAdClose()
                return
            }
        }
        adPlat = 2
        this.gDTADController.init(activity!!)
        Log.i("YOUYATAG", "DDDD:GDTDDDDD-adType===:$adType")
        Log.i("YOUYATAG", "DDDD:GDTDDDDD-nativeGAdId===:$nativeGAdId")
        Log.i("YOUYATAG", "DDDD:GDTDDDDD-expressViewWidth===:$expressViewWidth")
        Log.i("YOUYATAG", "DDDD:GDTDDDDD-expressViewHeight===:$expressViewHeight")

        when (adType) {
            1 -> {
                preAdPlat = 2
                Log.i("YOUYATAG", "DDDD:GDTDDDDD-expressViewWidth=adType=:$expressViewWidth")
                // Splash needs adContainer and skipContainer from a splash entry point; the delay
                // passed is the literal 5000, and the fetchDelay field is not read here.
                this.gDTADController.fetchSplashAD(
                    activity!!,
                    adContainer!!,
                    skipContainer!!,
                    this,
                    5000
                )

            }
            2 -> {

                // Reward branch mirrors the CSJ one: reported id, interaction flag 1 and
                // setShowFlagA(!isPreLoadRewardVideoFlag) on all four handlers, then platform 2
                // and loadRewardVideo with this object as both listeners; the result comes back
                // through onGDTRewardLoad.
                berryPointAdId = rewardAdId
                BDAdManaderHandler.getInstance().setShowInteracitonListener(
                    1,
                    this
                )
                KSAdManaderHandler.getInstance().setShowInteracitonListener(
                    1,
                    this
                )
                csjADInstancd.setShowFInteracitonListener(
                    1,
                    this
                )
                this.gDTADController.setShowInteracitonListener(
                    1,
                    this
                )

                BDAdManaderHandler.getInstance().setShowFlagA(
                    !CommonUtil.isPreLoadRewardVideoFlag,
                    activity
                )
                KSAdManaderHandler.getInstance().setShowFlagA(
                    !CommonUtil.isPreLoadRewardVideoFlag,
                    activity
                )
                this.gDTADController.setShowFlagA(
                    !CommonUtil.isPreLoadRewardVideoFlag,
                    activity!!
                )
                csjADInstancd.setShowFlagA(
                    !CommonUtil.isPreLoadRewardVideoFlag,
                    activity
                )

                Log.i("YOUYATAG", "DDD:GDTDDDDD-rewardGAdIdR:WWW:$rewardAdId")
                adVideoPlat =
                    if (CommonUtil.isNetWeakFlag) CommonUtil.videoAdLoadSuccessFlag else 2
                adVideoPlat = 2
                adVideoPlatFlag = 2
                this.gDTADController.loadRewardVideo(
                    activity!!,
                    rewardAdId,
                    this,
                    this
                )

            }

            3, 5 -> {
                Log.i("YOUYATAG", "DDDD:GDT-nativeGAdId=WWW=:$nativeGAdId")
                Log.i("YOUYATAG", "DDDD:GDT-isFeedAdFlag=WWW=:$isFeedAdFlag")

                // Feed types load through loadNativi with nativeGAdId, the container and both
                // sizes.
                this.gDTADController.loadNativi(
                    activity!!,
                    nativeGAdId,
                    adContainer,
                    expressViewWidth,
                    expressViewHeight,
                    this
                )


            }
            4, 6, 8 -> {

                // Interaction types report interactionAdId.
                berryPointAdId = interactionAdId
                Log.i("YOUYATAG", "DDDD:GDT-nativeGAdId=interactionAdId=:$interactionAdId")

                // Flag table for the GDT interaction load: 1, 2 and 5 give 2; -1 gives 1; anything
                // else, including 3 and -2, gives 3.
                when (CommonUtil.adInterFlag) {
                    1, 5 -> {
                        BDAdManaderHandler.getInstance().setShowInteracitonListener(
                            2,
                            this
                        )
                        KSAdManaderHandler.getInstance().setShowInteracitonListener(
                            2,
                            this
                        )
                        csjADInstancd.setShowFInteracitonListener(
                            2,
                            this
                        )
                        this.gDTADController.setShowInteracitonListener(
                            2,
                            this
                        )
                    }
                    2 -> {
                        BDAdManaderHandler.getInstance().setShowInteracitonListener(
                            2,
                            this
                        )
                        KSAdManaderHandler.getInstance().setShowInteracitonListener(
                            2,
                            this
                        )
                        csjADInstancd.setShowFInteracitonListener(
                            2,
                            this
                        )
                        this.gDTADController.setShowInteracitonListener(
                            2,
                            this
                        )
                    }
                    -1 -> {
                        BDAdManaderHandler.getInstance().setShowInteracitonListener(
                            1,
                            this
                        )
                        KSAdManaderHandler.getInstance().setShowInteracitonListener(
                            1,
                            this
                        )
                        csjADInstancd.setShowFInteracitonListener(
                            1,
                            this
                        )
                        this.gDTADController.setShowInteracitonListener(
                            1,
                            this
                        )
                    }
                    else -> {
                        BDAdManaderHandler.getInstance().setShowInteracitonListener(
                            3,
                            this
                        )
                        KSAdManaderHandler.getInstance().setShowInteracitonListener(
                            3,
                            this
                        )
                        csjADInstancd.setShowFInteracitonListener(
                            3,
                            this
                        )
                        this.gDTADController.setShowInteracitonListener(
                            3,
                            this
                        )
                    }
                }

                this.gDTADController.loadInster(
                    0, activity!!, interactionAdId,
                    this
                )
            }
        }
    }


    /**
     * Shows through the CSJ holder whichever platform served the full-screen load.
     */
    fun showFullVideoAD(activity: Activity) {

        csjADInstancd.showFullRewardAD(activity)
    }

    /**
     * Entry for a user-started reward show. With CommonUtil.adFlag false it resets the platform
     * and requests a fresh reward AdPlot instead of showing. Otherwise it turns on the show flag
     * of all four handlers and then either waits for a running preload, ignores a repeated click,
     * or calls showVideoAd once.
     */
    fun showRewardAD(activity: Activity) {

        this.activity = activity
        CommonUtil.isNetWeakFlag = false
        Log.i("eventSource", "DDD:::====adFlag====::::" + CommonUtil.adFlag)
        if (!CommonUtil.appAdDebug) {
            CommonUtil.loadAdPlatRLoopN = 0
        }
        // adFlag is false after a debug or platform 4 to 6 config and after a reward or feed load
        // hits its retry cap, so this branch restarts the flow through adPlotByAdCode.
        if (!CommonUtil.adFlag) {
            adVideoPlat = -1
            adVideoPlatFlag = -1
            reqAdPlotByAdCode(CommonUtil.rewardAdIdCode, this)
            return
        }
        Log.i("eventSource", "DDD:::====adVideoPlat====::::" + adVideoPlat)
        Log.i(
            "eventSource",
            "DDD:::====isPreLoadRewardVideoFlag====::::" + CommonUtil.isPreLoadRewardVideoFlag
        )
        Log.i("eventSource", "DDD:::====isRewardVClickFlag====::::" + CommonUtil.rewardVClickFlag)

        // A pending showGDTRewardVideoAd is consumed here: the flag is cleared, adVideoPlat
        // becomes 1, rewardAdId switches to getCsjMergeCode, and mAdPlot and the reward listener
        // must both be non-null.
        if (CommonUtil.showGDTRewardVideoAdFlag) {
            isShowFlag = false
            adVideoPlat = 1
            adVideoPlatFlag = 1
            adType = 2
            mAdPlot!!.adType = adType
            CommonUtil.showGDTRewardVideoAdFlag = false
            this.gDTADController.setIAdRewardVideoListener(mIAdRewardVideoListener!!, this)
            rewardAdId =
                CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.rewardAdIdCode).getCsjMergeCode()
            berryPointAdId = rewardAdId
        }

        BDAdManaderHandler.getInstance().setShowFlagA(true, activity)
        KSAdManaderHandler.getInstance().setShowFlagA(true, activity)
        this.gDTADController.setShowFlagA(true, activity)
        csjADInstancd.setShowFlagA(true, activity)
        // A preload is still running: the click is remembered in rewardVClickFlag and
        // clickWaitLoadFlag, so rewardVAdLoad plays the video when the load completes.
        if (CommonUtil.isPreLoadRewardVideoFlag) {
            Utils.showLong("视频资源正在加载中，请稍等...")
            CommonUtil.rewardVClickFlag = true
            clickWaitLoadFlag = true
            return
        } else if (CommonUtil.rewardVClickFlag) {
            // A click is already pending, so further taps do nothing until the show or close
            // helpers clear rewardVClickFlag.
            return
        } else {
            // Ready case: marks the click and calls showVideoAd, with isShowFlag blocking re-entry
            // during that call.
            CommonUtil.isPreLoadRewardVideoFlag = false
            CommonUtil.rewardVClickFlag = true
            clickWaitLoadFlag = false
            if (!isShowFlag) {
                isShowFlag = true
                showVideoAd()
            }
            isShowFlag = false
        }
    }

    fun resetShowFlag() {
        isShowFlag = false
    }

    /**
     * Forces a GDT reward load: marks platform 2, raises CommonUtil.showGDTRewardVideoAdFlag for
     * showRewardAD to consume, points GDTADController at the current reward listener, which must
     * be non-null, switches rewardAdId to getYlhMergeCode and calls the GDT loader with type 2.
     */
    fun showGDTRewardVideoAd() {
        adVideoPlat = 2
        adVideoPlatFlag = 2
        mAdPlot?.adType = adType
        CommonUtil.showGDTRewardVideoAdFlag = true
        this.gDTADController.setShowFlagA(true, activity!!)
        this.gDTADController.setIAdRewardVideoListener(mIAdRewardVideoListener!!, this)
        rewardAdId =
            CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.rewardAdIdCode).getYlhMergeCode()
        berryPointAdId = rewardAdId
        loadGDTAdByConfig(2)
    }

    /**
     * Replaces the caller's interaction listener and sends the same flag to all four handlers with
     * this object as their listener; initShowInteracitonListener does the same without replacing
     * the caller's listener.
     */
    fun setShowInteracitonListener(
        isShowInteractionAdFlag: Int,
        iAdBannerListener: IAdInteractionListener
    ) {
        this.mIAdBannerListener = iAdBannerListener
        BDAdManaderHandler.getInstance().setShowInteracitonListener(
            isShowInteractionAdFlag,
            this
        )
        csjADInstancd.setShowFInteracitonListener(
            isShowInteractionAdFlag,
            this
        )
        this.gDTADController.setShowInteracitonListener(
            isShowInteractionAdFlag,
            this
        )

        KSAdManaderHandler.getInstance().setShowInteracitonListener(
            isShowInteractionAdFlag,
            this
        )
    }

    /**
     * Secondary constructor that adds the view to the presenter's attachView collection when that
     * collection is non-null.
     */
    constructor(view: MainAbstractView.ADBaseConfigView) : this() {
        attachView?.add(view)
    }

    /*是否显示插屏广告回调*/
    fun initShowInteracitonListener(isShowInteractionAdFlag: Int) {
        BDAdManaderHandler.getInstance().setShowInteracitonListener(isShowInteractionAdFlag, this)
        csjADInstancd.setShowFInteracitonListener(isShowInteractionAdFlag, this)
        gDTADController.setShowInteracitonListener(isShowInteractionAdFlag, this)
        KSAdManaderHandler.getInstance().setShowInteracitonListener(isShowInteractionAdFlag, this)
    }

    /*显示视频广告*/
    fun showVideoAd() {
        // Shows an already loaded reward video on the platform held in adVideoPlat. It first sets
        // reqVideoAdFlag, turns on the show flag and sets interaction flag 1 on all four handlers.
        Log.i("IReward:showRewardAd", "DDD:::====rewardAdId====::::$rewardAdId")
        Log.i("IReward:showRewardAd", "DDD:::====activity====::::$activity")
        Log.i("IReward:showRewardAd", "DDD:::====adVideoPlat====::::$adVideoPlat")
        CommonUtil.reqVideoAdFlag = true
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
                // Nothing has loaded: clickWaitLoadFlag lets the next rewardVAdLoad call this
                // method again, and ADVideoLoadEvent(3) is posted with the activity, which must be
                // non-null. Values not listed do nothing.
                KSAdManaderHandler.getInstance().setShowFlagA(true, activity)
                gDTADController.setShowFlagA(true, activity!!);
                csjADInstancd.setShowFlagA(true, activity)
                clickWaitLoadFlag = true
                EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(3, activity!!))
            }
            else -> {

            }
        }
    }


    /**
     * Releases BD, KS and CSJ resources, the GDT native and interaction ads, and the held banner
     * view; the banner reference itself stays set after destroy.
     */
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

    fun nextSplashAdConfig(activity: Activity, eventCode: Int, adCode: Int, adContainer: FrameLayout, skipContainer: View, fetchDelay: Int, idSplashListener: IAdSplashListener) {
        // Like loadSplashAdConfig but without the counter reset or server request: it stores the
        // same fields and goes straight to the BD splash through nextSplsahAdLoad. adCode is read
        // from the companion copy of splashAdIdCode.
        this.mIAdSplashListener = idSplashListener
        this.activity = activity
        this.eventCode = CommonUtil.splashAdIdCode
        this.adCode = Companion.splashAdIdCode
        this.fetchDelay = fetchDelay
        this.adContainer = adContainer
        this.skipContainer = skipContainer

        nextSplsahAdLoad()
    }


    /**
     * Needs the app config and a splash entry for the companion splashAdIdCode; a missing entry
     * makes the !! throw before any load starts.
     */
    fun nextSplsahAdLoad() {
        // Splash ads use the Baidu ad code from the app config
        splashAdId = CommonInfo.getAppConfig()?.getSingleAdCode(splashAdIdCode)!!.bdCode
        berryPointAdId = splashAdId
        loadBDAdByConfig(1)
    }

    /**
     * Only logs the current adPlat.
     */
    fun nextSplashAdShow() {
        Log.i("DAXIATAG", "DDD:::=ADSplashDoubleEvent=adPlat=:$adPlat")
    }

    /**
     * As the view callback for report results it only clears CommonUtil.adLoadFlag; the payload is
     * ignored.
     */
    override fun berryPoint(any: Any) {
        CommonUtil.adLoadFlag = false
    }



    fun setIADConfigListener(iADConfigListener: IADConfigListener) {
        this.mIADConfigListener = iADConfigListener
    }

    fun setIADDelListener(iADDelListener: IADDelListener) {
        this.mIADDelListener = iADDelListener
    }

    /**
     * Handles the ad-config response. On a 200 it stores the AdPlot, derives adPlat and the retry
     * settings from adPlotGeneral, fires IADConfigListener, then either stops or picks the slot id
     * for the kind and platform and calls the matching loader. Any other code clears adLoadFlag
     * and returns.
     */
    override fun adPlotByAdCode(data: JsonData<AdPlot>) {
        if (data.code == 200) {
            mAdPlot = data.data
            // adPlotGeneral is either one number or a comma list, and data.data must be non-null
            // on a 200.
            var isSAdPlot = data.data!!.adPlotGeneral.contains(",")
            var eventSource = 0
            if (!isSAdPlot) {
                // Single value, e.g. "2": adPlat becomes 2 and loadAdMFlag, loadAdEndFlag and
                // loadAdFirstFlag all take 2; the retry settings keep their old values.
                eventSource = Integer.parseInt(data.data!!.adPlotGeneral)
                CommonUtil.loadAdMFlag = eventSource
                CommonUtil.loadAdEndFlag = eventSource
                CommonUtil.loadAdFirstFlag = eventSource
            } else {
                var splot = data.data!!.adPlotGeneral
                var plots = splot.split(",")
                Log.i("YOUYATAG", "DDDD:plots:" + plots.size)
                // The first entry is the platform; cycleLimit becomes the cap that onKSADLoadError
                // compares the loop counters with.
                eventSource = Integer.parseInt(plots[0])
                CommonUtil.adLoopLimitNum = data.data!!.cycleLimit
                // Exactly two entries, e.g. "1,6": gromoreBadLoadAdType becomes 6 and all four
                // kinds restart on type 1 with error flag 0; "1,7" sets type 4 and flag -1. Any
                // other second value is stored without touching the types.
                if (plots.size <= 2) {
                    CommonUtil.gromoreBadLoadAdType =
                        Integer.parseInt(plots[1])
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
                    // Three or more entries, e.g. "1,6,3": only the second is used, passed to
                    // initAdPlatType to set the next-round values for this AdPlot's kind; later
                    // entries are ignored.
                    var splot2 = plots[1]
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
                // In network debug mode a splash config uses platform 2 whatever the server chose.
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
        // A real load follows; adFlag true lets showRewardAD show instead of re-requesting.
        CommonUtil.adFlag = true
        // A new reward config discards any held reward ad objects.
        if (mAdPlot!!.adType == 2) {//激励视频场景
            mTTRewardVideoAd = null
            mRewardVideoAD = null
        }
        // Chooses the slot id for the kind and platform: platform 1 reads csjMergeCode, 2
        // ylhMergeCode and 3 the first id in the ksCode JSON list. The chosen id is then copied to
        // berryPointAdId.
        when (mAdPlot!!.adType) {
            1 -> {
                when (adPlat) {
                    1 -> {
                        splashAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.splashAdIdCode).csjMergeCode
                    }
                    2 -> {
                        splashAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.splashAdIdCode).ylhMergeCode
                    }
                    3 -> {
                        // ksCode is a JSON array read with Gson as ArrayList<Any>; Gson turns
                        // numbers into Double, so the first element goes through BigDecimal to a
                        // whole-number string, e.g. "[123]" gives 123.0 and then "123". The first
                        // element must be a JSON number.
                        val ksCode = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.splashAdIdCode).ksCode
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
                        splashAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.splashAdIdCode).bdCode
                    }
                }
                berryPointAdId = splashAdId
            }
            2 -> {
                when (adPlat) {
                    1 -> {
                        rewardAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.rewardAdIdCode).csjMergeCode
                    }
                    2 -> {
                        rewardAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.rewardAdIdCode).ylhMergeCode
                    }
                    3 -> {
                        val ksCode = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.rewardAdIdCode).ksCode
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
                        rewardAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.rewardAdIdCode).bdCode
                    }
                }
                berryPointAdId = rewardAdId
            }
            3, 5 -> {
                when (adPlat) {
                    1 -> {
                        nativeGAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.nativeGAdIdCode).csjMergeCode
                    }
                    2 -> {
                        nativeGAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.nativeGAdIdCode).ylhMergeCode
                    }
                    3 -> {
                        val ksCode = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.nativeGAdIdCode).ksCode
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
                        nativeGAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.nativeGAdIdCode).bdCode
                    }
                }
                berryPointAdId = nativeGAdId
            }
            4 -> {
                when (adPlat) {
                    1 -> {
                        interactionAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.interactionAdIdCode).csjMergeCode
                    }
                    2 -> {
                        interactionAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.interactionAdIdCode).ylhMergeCode
                    }
                    3 -> {
                        val ksCode = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.interactionAdIdCode).ksCode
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
                        interactionAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.interactionAdIdCode).bdCode
                    }
                }
                berryPointAdId = interactionAdId
            }
            6 -> {
                when (adPlat) {
                    1 -> {
                        interactionAdId =
                            CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.interactionVAdIdCode).csjMergeCode
                    }
                    2 -> {
                        interactionAdId =
                            CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.interactionVAdIdCode).ylhMergeCode
                    }
                    3 -> {
                        val ksCode =
                            CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.interactionVAdIdCode).ksCode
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
                            CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.fullRewardAdIdCode).csjMergeCode
                    }
                    2 -> {
                        fullVdeoAdId =
                            CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.fullRewardAdIdCode).ylhMergeCode
                    }
                    3 -> {
                        val ksCode =
                            CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.fullRewardAdIdCode).ksCode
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
                        fullVdeoAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.fullRewardAdIdCode).bdCode
                    }
                }
                berryPointAdId = fullVdeoAdId
            }
            else ->{

            }
        }
        Log.i("YOUYATAG", "DDDD:eventSource==60==adPlat:" + adPlat + "   adType:" + mAdPlot!!.adType)
        // adType follows the config so later callbacks and retries see this kind.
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

    //广告加载成功初始化新的对应广告类型(CSJ 广点通)
    private fun initAdPlatType(twoAdPlot: Int) {
        // Sets next-round values for this AdPlot's kind from the second adPlotGeneral entry. If
        // the stored value equals the new one, the current type decides: 1 gives 6, 4 gives 7,
        // other types keep the new value. Otherwise a new 6 or 7 is decided the same way and any
        // other new value gives 6. A result of 6 then resets the type to 1 and the error flag to
        // 0; 7 resets them to 4 and -1.
        when (mAdPlot!!.adType) {
            1 -> { //开屏
                // Example for splash: stored 6, new 3, any type; the values differ and 3 is
                // neither 6 nor 7, so the next value becomes 6, which sets loadAdPlatSType to 1
                // and loadSAdErrorFlag to 0.
                if (CommonUtil.nextTwoAdSPlot == twoAdPlot) {
                    when (CommonUtil.loadAdPlatSType) { //获取本次加载广告的平台类型
                        1 -> CommonUtil.nextTwoAdSPlot = 6
                        4 -> CommonUtil.nextTwoAdSPlot = 7
                        else -> CommonUtil.nextTwoAdSPlot = twoAdPlot
                    }
                } else {
                    when (twoAdPlot) {
                        6, 7 -> when (CommonUtil.loadAdPlatSType) {
                            1 -> CommonUtil.nextTwoAdSPlot = 6
                            4 -> CommonUtil.nextTwoAdSPlot = 7
                            else -> CommonUtil.nextTwoAdSPlot = twoAdPlot
                        }
                        else -> CommonUtil.nextTwoAdSPlot = 6
                    }
                }
                //按下一轮平台重置加载类型和错误标记
                when (CommonUtil.nextTwoAdSPlot) {
                    // Other results change nothing: stored 3, new 3 and type 2 keep 3, leaving
                    // type and flag as they were.
                    6 -> {
                        CommonUtil.loadAdPlatSType = 1
                        CommonUtil.loadSAdErrorFlag = 0
                    }
                    7 -> {
                        CommonUtil.loadAdPlatSType = 4
                        CommonUtil.loadSAdErrorFlag = -1
                    }
                }
            }
            2 -> { //激励
                if (CommonUtil.nextTwoAdRPlot == twoAdPlot) {
                    when (CommonUtil.loadAdPlatRType) {
                        1 -> CommonUtil.nextTwoAdRPlot = 6
                        4 -> CommonUtil.nextTwoAdRPlot = 7
                        else -> CommonUtil.nextTwoAdRPlot = twoAdPlot
                    }
                } else {
                    when (twoAdPlot) {
                        6, 7 -> when (CommonUtil.loadAdPlatRType) {
                            1 -> CommonUtil.nextTwoAdRPlot = 6
                            4 -> CommonUtil.nextTwoAdRPlot = 7
                            else -> CommonUtil.nextTwoAdRPlot = twoAdPlot
                        }
                        else -> CommonUtil.nextTwoAdRPlot = 6
                    }
                }
                when (CommonUtil.nextTwoAdRPlot) {
                    6 -> {
                        CommonUtil.loadAdPlatRType = 1
                        CommonUtil.loadRAdErrorFlag = 0
                    }
                    7 -> {
                        CommonUtil.loadAdPlatRType = 4
                        CommonUtil.loadRAdErrorFlag = -1
                    }
                }
            }
            3, 5 -> { //横幅/柱子
                if (CommonUtil.nextTwoAdNPlot == twoAdPlot) {
                    when (CommonUtil.loadAdPlatNType) {
                        1 -> CommonUtil.nextTwoAdNPlot = 6
                        4 -> CommonUtil.nextTwoAdNPlot = 7
                        else -> CommonUtil.nextTwoAdNPlot = twoAdPlot
                    }
                } else {
                    when (twoAdPlot) {
                        6, 7 -> when (CommonUtil.loadAdPlatNType) {
                            1 -> CommonUtil.nextTwoAdNPlot = 6
                            4 -> CommonUtil.nextTwoAdNPlot = 7
                            else -> CommonUtil.nextTwoAdNPlot = twoAdPlot
                        }
                        else -> CommonUtil.nextTwoAdNPlot = 6
                    }
                }
                when (CommonUtil.nextTwoAdNPlot) {
                    6 -> {
                        CommonUtil.loadAdPlatNType = 1
                        CommonUtil.loadNAdErrorFlag = 0
                    }
                    7 -> {
                        CommonUtil.loadAdPlatNType = 4
                        CommonUtil.loadNAdErrorFlag = -1
                    }
                }
            }
            4, 6, 8 -> { //插屏
                if (CommonUtil.nextTwoAdIPlot == twoAdPlot) {
                    when (CommonUtil.loadAdPlatIType) {
                        1 -> CommonUtil.nextTwoAdIPlot = 6
                        4 -> CommonUtil.nextTwoAdIPlot = 7
                        else -> CommonUtil.nextTwoAdIPlot = twoAdPlot
                    }
                } else {
                    when (twoAdPlot) {
                        6, 7 -> when (CommonUtil.loadAdPlatIType) {
                            1 -> CommonUtil.nextTwoAdIPlot = 6
                            4 -> CommonUtil.nextTwoAdIPlot = 7
                            else -> CommonUtil.nextTwoAdIPlot = twoAdPlot
                        }
                        else -> CommonUtil.nextTwoAdIPlot = 6
                    }
                }
                when (CommonUtil.nextTwoAdIPlot) {
                    6 -> {
                        CommonUtil.loadAdPlatIType = 1
                        CommonUtil.loadIAdErrorFlag = 0
                    }
                    7 -> {
                        CommonUtil.loadAdPlatIType = 4
                        CommonUtil.loadIAdErrorFlag = -1
                    }
                }
            }
        }
    }

    //上报波比点:广告关闭或点击
    fun setADClosePoint(ecpm: Int, adPlat: Int, adPlatCode: String) {
        // Close report with type 3 and no duration, using adPlatCode as both ids; it also clears
        // adLoadFlag and loadSuccessFlag. The sign input is plain concatenation: adCode 5, adPlat
        // 2, eventCode 5, user "U" and time 42 give "525U42", encrypted with CommonUtil.AECKEY.
        endTime = System.currentTimeMillis()
        CommonUtil.adLoadFlag = false
        CommonUtil.loadSuccessFlag = 0
        val currentTime: Long = System.currentTimeMillis()
        Log.i("YOUYATAG", "DDDD:adPlat:$adPlat")
        val sign: String = Utils.CBCEncrypt("" + adCode + adPlat + eventCode + CommonInfo.userId() + currentTime, CommonUtil.AECKEY)
        berryPoint(ecpm, adPlatCode, adCode, adPlatCode, adPlat, eventCode, "", 3, 0L, sign, currentTime, this)
    }

    /**
     * Both timeout variants forward the no-argument timeout to the splash listener; the ad values
     * are not reported.
     */
    override fun onCSJSplashTimeout() {
        if (mIAdSplashListener != null) {
            mIAdSplashListener!!.onCSJSplashTimeout()
        }
    }

    override fun onCSJSplashTimeout(ecpm: Int, adPlat: Int, adPlatCode: String) {
        if (mIAdSplashListener != null) {
            mIAdSplashListener!!.onCSJSplashTimeout()
        }
    }

    //广告加载失败后，选择下一个平台和广告类型重新加载
    override fun onKSADLoadError(errorType: Int) {
        // Failure handler for all kinds: maps errorType and the current platform type of that kind
        // to a retry code, or gives up once the kind's loop counter has reached
        // CommonUtil.adLoopLimitNum. Each retry reloads the slot id from the app config, updates
        // adType and mAdPlot.adType, and calls a loader. Without an AdPlot it does nothing.
        if (mAdPlot == null) return
        Log.i("MNDX","DDD:loadAdPlatRType:"+ CommonUtil.loadAdPlatRType +" DDD:loadAdPlatNType:"+CommonUtil.loadAdPlatNType
        +" DDD:loadAdPlatSType:"+CommonUtil.loadAdPlatSType +" DDD:loadAdPlatIType:"+CommonUtil.loadAdPlatIType)
        var type = 0
        when(errorType){
            // errorType 0 and 4 are reward failures; platform type 1 or 2 gives code 0, 3 gives 8
            // and 4 gives 4.
            0 , 4 -> {
                Log.i("onKSADLoadError","loadAdPlatRLoopN:"+CommonUtil.loadAdPlatRLoopN+" adLoopLimitNum::"+CommonUtil.adLoopLimitNum)
                // Reward cap: clears the reward request, preload and click flags, resets the video
                // platform, sets adFlag false so the next showRewardAD re-requests the config, and
                // closes the caller's reward flow when the AdPlot is a reward one.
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
            // errorType 1 and 7 are feed failures: type 1 or 2 gives code 7, 3 gives 11 and 4
            // gives 1. At the cap only adFlag is cleared, with no listener call.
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
            // errorType 2 and 5 are splash failures: type 1 or 2 gives code 5, 3 gives 9 and 4
            // gives 2. At the cap the splash listener gets a time-over when the AdPlot is a splash
            // one.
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
            // errorType 3, 6 and 8 are interaction failures: type 1 or 2 gives code 12, 3 gives 14
            // and 4 gives 13. At the cap the two exit events are posted, plus ADVideoLoadEvent(3)
            // for kind 4, which needs a non-null activity.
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

        // splashADNum is reset before any retry.
        CommonUtil.splashADNum = 0
        Log.i("YOUYATAG","DDD:IReward-type:onKSADLoadError:${type}")
        Log.i("YOUYATAG","DDD:IReward-adType:onKSADLoadError:${adType}")
        when(type){
            0 ->{//广点通/穿山甲 激励
                // Reward on type 1 or 2 alternates GDT and CSJ. With loadRAdErrorFlag 0 the first
                // failure sets it to -1 and loads ylhMergeCode on GDT; the next failure finds -1,
                // resets the type to 1 (gromoreBadLoadAdType 0 or 6) or else 4, sets the flag to 0
                // and loads csjMergeCode on CSJ. With type 4, a third failure goes to the BD code
                // 4.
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
            // BD feed retry: raises loadNAdErrorFlag, forces kind 5 and loads bdCode.
            1 ->{//百度平台
                CommonUtil.loadNAdErrorFlag ++
                adType = 5
                mAdPlot!!.adType = adType

                nativeGAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.nativeGAdIdCode).bdCode
                berryPointAdId =  nativeGAdId
                loadBDAdByConfig(adType)

            }
            // BD splash retry keeps the current adType rather than forcing 1.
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

            // BD reward retry: kind 2 and video platform 4; the show flags follow
            // isPreLoadRewardVideoFlag as in the loaders, and the id comes from bdCode.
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
                // Splash on type 1 or 2 alternates like the reward case: a flag of 0 or more goes
                // to GDT with ylhMergeCode and becomes -1; -1 goes to CSJ with csjMergeCode after
                // the flag returns to 0 and the type to 1 or 4. When gromoreBadLoadAdType is
                // neither 0 nor 6 the type becomes 4, so the next splash failure maps to code 2.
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
                // Feed on type 1 or 2 alternates GDT and CSJ through loadNAdErrorFlag in the same
                // way; onNativeAdRenderSuccess sets that flag to -1, so after a render the next
                // failure starts on CSJ. Exceptions here, such as a null app config, are caught
                // and no retry follows.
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
            // KS reward retry: CommonUtil.string2List parses ksCode, and its first element is read
            // as a number and turned into a whole-number string through BigDecimal, as in the
            // config path.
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
            // KS splash retry keeps the current adType and writes it back into mAdPlot.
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
            // KS feed retry forces kind 5.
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
            // Interaction on type 1 or 2 alternates GDT and CSJ through loadIAdErrorFlag; kind 6
            // keeps its interactionVAdIdCode ids, every other kind is loaded as 4.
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
            // BD interaction retry picks bdCode from the kind-6 or kind-4 slot and leaves adType
            // as it is.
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
            // KS interaction retry: kind 6 uses interactionVAdIdCode, other kinds are loaded as 4
            // with interactionAdIdCode.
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


    /**
     * Skip and completion are relayed to the reward listener only when one is set.
     */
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

    /**
     * Forwards the loaded splash ad to the caller; no report is sent here.
     */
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

    /**
     * Splash shown: the caller is told, startTime starts the display timer, and a type 5 report
     * goes out under CommonUtil.splashAdIdCode and berryPointAdId, signed with the stored
     * eventCode.
     */
    override fun onCSJSplashAdShow(ecpm: Int, adPlat: Int, adPlatCode: String) {
        if (mIAdSplashListener != null) {
            mIAdSplashListener!!.onCSJSplashAdShow(ecpm, adPlat, adPlatCode)
        }
        startTime = System.currentTimeMillis()
        val currentSignTime = System.currentTimeMillis()
        Log.i("YOUYATAG", "DDDD:adPlat:$adPlat")
        var signValue = "" + CommonUtil.splashAdIdCode + adPlat + eventCode + CommonInfo.userId() + currentSignTime
        Log.i("YOUYATAG", "DDDD:signValue:" + signValue)
        signValue = Utils.CBCEncrypt(signValue, CommonUtil.AECKEY)
        berryPoint(
            ecpm,
            adPlatCode,
            CommonUtil.splashAdIdCode,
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

    /**
     * Skip, dismiss and time-over each end a splash display: they tell the caller, then report
     * type 3 with the stay time only when startTime is above 0, and reset startTime so a second
     * end callback sends nothing. Example: startTime 1000 and endTime 6000 give a stay time of
     * 5000 ms. The sign uses splashAdIdCode in both code slots.
     */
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
        var signValue = "" + CommonUtil.splashAdIdCode + adPlat + CommonUtil.splashAdIdCode + CommonInfo.userId() + currentSignTime
        signValue = Utils.CBCEncrypt(signValue, CommonUtil.AECKEY)
        berryPoint(
            ecpm,
            adPlatCode,
            CommonUtil.splashAdIdCode,
            berryPointAdId,
            adPlat,
            CommonUtil.splashAdIdCode,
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

    /**
     * Same end-of-display report as the skip callback, after the caller's dismiss.
     */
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
        var signValue = "" + CommonUtil.splashAdIdCode + adPlat + CommonUtil.splashAdIdCode + CommonInfo.userId() + currentSignTime
        Log.i("YOUYATAG", "DDDD:signValue:AdDismiss::$signValue")
        signValue = Utils.CBCEncrypt(signValue, CommonUtil.AECKEY)
        berryPoint(
            ecpm,
            adPlatCode,
            CommonUtil.splashAdIdCode,
            berryPointAdId,
            adPlat,
            CommonUtil.splashAdIdCode,
            "",
            3,
            stayTime,
            signValue,
            currentSignTime,
            this
        )
    }

    /**
     * Same end-of-display report, after the caller's time-over.
     */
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
            "" + CommonUtil.splashAdIdCode + adPlat + CommonUtil.splashAdIdCode + CommonInfo.userId() + currentSignTime
        signValue = Utils.CBCEncrypt(signValue, CommonUtil.AECKEY)
        berryPoint(
            ecpm,
            adPlatCode,
            CommonUtil.splashAdIdCode,
            berryPointAdId,
            adPlat,
            CommonUtil.splashAdIdCode,
            "",
            3,
            stayTime,
            signValue,
            currentSignTime,
            this
        )
    }

    /**
     * Splash click: reports type 4 and restarts startTime from the click, so a later end callback
     * measures time from the click.
     */
    override fun onCSJSplashAdClick(ecpm: Int, adPlat: Int, adPlatCode: String, clickType: Int) {
        if (mIAdSplashListener != null) {
            mIAdSplashListener!!.onCSJSplashAdClick(adPlat)
        }
        val currentSignTime = System.currentTimeMillis()
        startTime = System.currentTimeMillis()
        var signValue =
            "" + CommonUtil.splashAdIdCode + adPlat + CommonUtil.splashAdIdCode + CommonInfo.userId() + currentSignTime
        signValue = Utils.CBCEncrypt(signValue, CommonUtil.AECKEY)
        berryPoint(
            ecpm,
            adPlatCode,
            CommonUtil.splashAdIdCode,
            berryPointAdId,
            adPlat,
            CommonUtil.splashAdIdCode,
            "",
            4,
            0,
            signValue,
            currentSignTime,
            this
        )
    }

    /**
     * Only the remaining time is forwarded.
     */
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

    /**
     * Verification is forwarded unchanged; GDT's own reward callback, onGDTReward, passes fixed
     * values instead.
     */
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
        // Reward load finished: startTime starts, and when a reward listener exists preloadFlag
        // becomes true and the listener is passed true for isShowFlag.
        startTime = System.currentTimeMillis()
        val currentSignTime = System.currentTimeMillis()
        var signValue =
            "" + CommonUtil.rewardAdIdCode + adPlat + CommonUtil.rewardAdIdCode + CommonInfo.userId() + currentSignTime
        Utils.CBCEncrypt(signValue, CommonUtil.AECKEY)
        Log.i("YOUYATAG", "DDD:IReward:====onCSJRewardVideoAdLoad===CSJ=::::$preloadFlag")
        if (mIAdRewardVideoListener != null) {
            preloadFlag = true
            mIAdRewardVideoListener!!.onCSJRewardVideoAdLoad(ad, true)
        }
    }

    /**
     * Forwards the loaded ad with the handler's isShowFlag, then plays it if a click came in while
     * loading: both clickWaitLoadFlag, set by showRewardAD or the -1 branch of showVideoAd, and
     * CommonUtil.rewardVClickFlag must be true, and the wait flag is cleared first so the play
     * happens once.
     */
    fun rewardVAdLoad(ad: GMRewardAd?, isShowFlag: Boolean) {
        Log.i("ADCRAL", "IReward-rewardVAdLoad:isShowFlag=OO:$isShowFlag")
        if (mIAdRewardVideoListener != null) {
            mIAdRewardVideoListener!!.onCSJRewardVideoAdLoad(ad, isShowFlag)
        }
        // 等待这次加载的点击在加载完成后播放
        if (clickWaitLoadFlag && CommonUtil.rewardVClickFlag) {
            clickWaitLoadFlag = false
            showVideoAd()
        }
    }

    /**
     * Full-screen video closed: clears the show and load flags, reports type 3 with no duration
     * using the stored adCode and eventCode and the given id as both ids, then tells the reward
     * listener. Unlike the reward close it leaves the click and request flags alone.
     */
    fun cSJFullVideoVAdClose(berryPointAdId: String, price: Int, adPlat: Int) {
        isShowFlag = false
        CommonUtil.videoAdShowFlag = false
        CommonUtil.adLoadFlag = false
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

    /**
     * Reward video closed: resets the video-platform marker and the show, click and request flags,
     * posts ADLoadingEvent(1), reports type 3 under CommonUtil.rewardAdIdCode in both code slots,
     * and calls the listener's onCSJRewardVAdClose last.
     */
    fun cSJRewardVAdClose(berryPointAdId: String, price: Int, adPlat: Int) {
        isShowFlag = false
        adVideoPlatFlag = -1
        CommonUtil.videoAdShowFlag = false
        CommonUtil.rewardVClickFlag = false
        CommonUtil.reqVideoAdFlag = false
        EventBus.getDefault().post(CommonEvent.ADLoadingEvent(1))
        CommonUtil.adLoadFlag = false
        endTime = System.currentTimeMillis()
        val stayTime = endTime - startTime //记录视频广告展示时间
        Log.i(
            "YOUYATAG",
            "DDD:IReward:====onCSJRewardVAdClose===CSJ=:::: $endTime ::: $startTime"
        )
        val currentSignTime = System.currentTimeMillis()
        startTime = 0
        var signValue =
            "" + CommonUtil.rewardAdIdCode + adPlat + CommonUtil.rewardAdIdCode + CommonInfo.userId() + currentSignTime
        signValue = Utils.CBCEncrypt(signValue, CommonUtil.AECKEY)
        berryPoint(
            price,
            berryPointAdId,
            CommonUtil.rewardAdIdCode,
            berryPointAdId,
            adPlat,
            CommonUtil.rewardAdIdCode,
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


    /**
     * Reward video started: clears the click, preload and request flags, sets loadRAdErrorFlag to
     * -1 so the next reward failure on type 1 or 2 retries on CSJ first, counts the show, and
     * reports type 5 with the stored eventCode.
     */
    fun rewardedAdShow(berryPointAdId: String, price: Int, adPlat: Int) {
        CommonUtil.loadRAdErrorFlag = -1
        CommonUtil.rewardVClickFlag = false
        // 预加载的视频已在播放
        CommonUtil.isPreLoadRewardVideoFlag = false
        CommonUtil.reqVideoAdFlag = false
        EventBus.getDefault().post(CommonEvent.ADLoadingEvent(1))
        isShowFlag = false
        CommonUtil.videoAdShowFlag = true
        CommonUtil.videoAdShowNum++
        val currentTime = System.currentTimeMillis()
        Log.i("YOUYATAG", "DDD:IReward:====onRewardedAdShow===CSJ=::berryPointAdId:berryPointAdId:${berryPointAdId}")
        Log.i("YOUYATAG", "DDD:IReward:====onRewardedAdShow===CSJ=::berryPointAdId:adCode:${CommonUtil.rewardAdIdCode}")
        Log.i("YOUYATAG", "DDD:IReward:====onRewardedAdShow===CSJ=::berryPointAdId:eventCode:${eventCode}")
        // 签名与上报的事件码一致
        val berryPointSession = Utils.CBCEncrypt("${CommonUtil.rewardAdIdCode}${adPlat}${eventCode}${CommonInfo.userId()}$currentTime", CommonUtil.AECKEY)
        berryPoint(
            price, berryPointAdId, CommonUtil.rewardAdIdCode, berryPointAdId, adPlat,
            eventCode,
            "", 5, 0L, berryPointSession, currentTime, this
        )
    }

    /**
     * Full-screen start: same counters and report as rewardedAdShow but with the stored adCode,
     * and it leaves the click and preload flags alone.
     */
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

    /**
     * Reward click: reports type 4 under CommonUtil.rewardAdIdCode in both code slots; no listener
     * is called.
     */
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

    /**
     * Native shown: the caller is told, ADNativeLoadEvent is posted when both activity and
     * listener exist, startTime starts, and a type 5 report uses the adCode and eventCode the
     * handler passed rather than the fields.
     */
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

    /**
     * Keeps the rendered view, sets loadNAdErrorFlag to -1 so the next feed failure on type 1 or 2
     * goes to CSJ first, and passes the CSJ holder's gmNativeAd to the caller instead of the ad
     * argument.
     */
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

    /**
     * Interaction shown: starts the timer and reports type 5 with the handler's adCode and adEvent
     * and adPlatCode as both ids; the caller is not told.
     */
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

    /**
     * Banner rendered: forwards view and size, starts the timer and reports type 1 with the stored
     * codes.
     */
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

    /**
     * Interaction click: tells the caller and reports type 4 with the handler's codes and
     * berryPointAdId; startTime is not changed.
     */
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

    /**
     * Interaction closed: sets adInterFlag to -2, so the next interaction entry point asks the
     * server and the loaders' flag tables send 3, tells the caller, then reports type 3 with the
     * stay time only if startTime was above 0.
     */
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
            ecpm, adPlatCode, adCode, berryPointAdId, adPlat, eventCode, "", 3, l, berryPointSession,
            currentTime, this
        )
    }

    override fun onCSJInteractionAdDismiss(
        ecpm: Int, adPlat: Int, adCode: Int,
        adEvent: Int, adPlatCode: String
    ) {
        // Also posts AppBGShowInsertEvent(3) before and HomeInsertAdExitEvent(2) after the
        // caller's dismiss, then reports only if startTime was above 0.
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

    /**
     * GDT splash dismissed: no caller callback; reports type 3 with the stay time on platform 2
     * through the shorter berryPoint overload, only if startTime was above 0.
     */
    override fun onGDTSplashDismissed() {
        Log.i("YOUYATAG", "DDD:onGDTSplashDismissed：=============:")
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

    /**
     * Tick forwarded as the splash time callback.
     */
    override fun onGDTSplashTick(millisUntilFinished: Long) {
        if (mIAdSplashListener != null) {
            mIAdSplashListener!!.onCSJSplashAdTime(millisUntilFinished)
        }
    }

    /**
     * Click forwarded with -1 as the platform; startTime restarts from the click and a type 4
     * report goes out for platform 2.
     */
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

    /**
     * No GDT splash: falls back to the CSJ loader with the current adType; onNoGDTBanner and
     * onNoGDTInster do the same.
     */
    override fun onNoGDTSplash() {
        loadCSJAdByConfig(adType)

    }

    // 优量 广告展示完成回调
    override fun onGDTLoaded() {
        // GDT load report, type 1 on platform 2; the sign string puts the literal "2" between
        // adCode and eventCode, matching the platform argument.
        val currentTimeMillis: Long = System.currentTimeMillis()
        // 调接口
        Log.i("YOUYATAG", "DDDD:adPlat:" + adPlat)
        val hashedCode = Utils.CBCEncrypt(
            adCode.toString() + "2" + eventCode + CommonInfo.userId() + currentTimeMillis,
            CommonUtil.AECKEY
        )
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 1, 0, hashedCode, currentTimeMillis, this)
    }

    /**
     * Grants the reward with verification true, amount 1 and a fixed name.
     */
    override fun onGDTReward() {
        mIAdRewardVideoListener?.onCSJRewardVerify(true, 1f, "拯救小福牛")
    }

    /**
     * Reward click report, type 4 on platform 2.
     */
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
            if (RetrofitManagerUtil.mDebug) {
            }
        } catch (ex: java.lang.Exception) {
        }
        // GDT reward closed: clears adLoadFlag and closes the caller's flow first, then reports
        // type 3 with the shown time only if startTime was above 0. Unlike cSJRewardVAdClose, the
        // click and request flags are not cleared here.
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

    /**
     * Exposure report, type 5 on platform 2, with no caller callback.
     */
    override fun onADExpose() {
        //曝光
        val currentTimeMillis: Long = System.currentTimeMillis()
        // 调接口
        val hashedCode = Utils.CBCEncrypt(
            adCode.toString() + "2" + eventCode + CommonInfo.userId() + currentTimeMillis, CommonUtil.AECKEY
        )
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 5, 0, hashedCode, currentTimeMillis, this)
    }

    /**
     * GDT reward loaded: starts the timer and reports type 1. Without preloadFlag the video is
     * shown at once; with it the ad is held in mRewardVideoAD and the listener, which must be
     * non-null, is told with a null ad. A failed load falls back to the CSJ loader with the
     * current adType.
     */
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
            loadCSJAdByConfig(adType)
        }
    }

    /**
     * Banner overlay closed: tells the delete and interaction listeners, then reports type 3 with
     * the shown time only if startTime was above 0.
     */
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

    /**
     * Same load report as onGDTLoaded.
     */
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

    /**
     * Banner click restarts startTime and reports type 4.
     */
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
        loadCSJAdByConfig(adType)
    }

    /**
     * GDT interaction closed: tells the caller, then reports the shown time under the same
     * startTime rule as the banner close.
     */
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

    /**
     * GDT interaction shown: reports type 1 but does not start the timer, so onGDTInsterClose
     * reports only after a click or another callback has set startTime.
     */
    override fun onGDTInsterShow() {
        val currentTimeMillis: Long = System.currentTimeMillis()
        // 调接口
        Log.i("YOUYATAG", "DDDD:adPlat:" + adPlat)
        val hashedCode = Utils.CBCEncrypt(
            adCode.toString() + "2" + eventCode + CommonInfo.userId() + currentTimeMillis,
            CommonUtil.AECKEY
        )
        berryPoint(adCode, berryPointAdId, 2, eventCode, "", 1, 0, hashedCode, currentTimeMillis, this)
    }

    /**
     * Interaction click restarts startTime and reports type 4.
     */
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
        loadCSJAdByConfig(adType)
    }

    /**
     * Draw-ad callbacks report on platform 1 with the literal "1" in the sign: close uses type 3,
     * show 5, click 4 and load 1, and none of them calls the caller's listener.
     */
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

    /**
     * These empty overrides satisfy the short forms of the interfaces; the multi-argument versions
     * above do the work.
     */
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

}
