/*
 * Wraps the GDT ad SDK (com.qq.e) to load and show splash, banner, interstitial, reward video and
 * native express ads. It turns SDK callbacks into calls on the app's IAdSplashListener,
 * IAdInteractionListener and IAdRewardVideoListener, and writes status codes into CommonUtil and
 * CommonInfo. Most state, including the current ads, listeners and activity, lives in the
 * companion object, so it is shared by every controller instance. Interstitial and native ads use
 * a preload handshake: an ad that arrives while a flag asks only for caching is kept, and the next
 * load call shows it instead of requesting a new one. A shown reward video can start a 4-second
 * timer that sends reward and close callbacks.
 */
package com.tf.luckcow.adlib.adg

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import com.qq.e.comm.util.AdError
import com.tf.luckcow.App
import com.tf.luckcow.adlib.ADConfig
import com.tf.luckcow.adlib.adc.IAdInteractionListener
import com.tf.luckcow.adlib.adc.IAdRewardVideoListener
import com.tf.luckcow.adlib.adc.IAdSplashListener
import com.tf.luckcow.ui.activity.ADOverTimeDActivity
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils
import java.util.Timer
import java.util.TimerTask

class GDTADController {

    /**
     * Last banner posId passed to loadBanner; the banner click callback reports it.
     */
    var mBannerId = ""
    var adContainer: FrameLayout? = null
    /**
     * Set by loadInster and reported with every interstitial callback.
     */
    var mInterstitialId = ""
    var mNativeId:String = ""
    /**
     * Latest splash ad from fetchSplashAD; the splash listener reads its eCPM on dismiss and
     * click.
     */
    var splashAD:SplashAD?= null
    var interactionAd:String?= null
    constructor()
    var expressViewWidth = 0
    var expressViewHeight = 0
    var expressViewDrawNAdWidth = 0
    var expressViewDrawNAdHeight = 0

    /**
     * Interstitial display mode set by loadInster: 0 shows as a popup window, 1 shows full screen,
     * and 2 shows nothing.
     */
    var typeInster= 0



    /**
     * Companion fields are shared by all instances, so a value set through one controller is seen
     * by the listeners of another.
     */
    companion object {
        /**
         * Activity from the most recent load or show call; later used to show reward ads, start
         * ADOverTimeDActivity, and run timer work on the UI thread.
         */
        var mActivity: Activity? = null
        private var mADConfig: ADConfig? = null
        /**
         * Reward ad being loaded or shown; loadRewardVideo replaces it on each call.
         */
        var rewardVideoAD: RewardVideoAD? = null
        /**
         * Copy of the ad taken in onADShow, so click and close reports use the shown ad even if a
         * newer load has replaced rewardVideoAD.
         */
        var rewardVideoPreAD: RewardVideoAD? = null
        /**
         * When true, onVideoCached shows the reward ad right away instead of only reporting that
         * it loaded; onADShow and showVideoAD clear it.
         */
        var isShowFlag = false
        var currentTime: Long = 0
        private var mIAdRewardVideoListener: IAdRewardVideoListener? = null
        private var mIAdSplashListener: IAdSplashListener? = null
        private var mIAdBannerListener: IAdInteractionListener? = null
        private var mIAdNBannerListener: IAdInteractionListener? = null
        var nativeContainer: FrameLayout? = null
        var nativeExpressADView: NativeExpressADView? = null
        /**
         * One-shot timer and its task, scheduled 4000 ms after a reward ad shows; each reschedule
         * cancels the previous pair.
         */
        var timer: Timer? = null
        var progressTimerTask: ProgressTimerTask? = null
        /**
         * At most one banner is kept; loadBanner destroys the previous one before creating
         * another.
         */
        var bannerView: UnifiedBannerView? = null
        var interstitialAD: UnifiedInterstitialAD? = null
        /**
         * posId kept so that showVideoAD can reload the same reward ad when the cache is stale.
         */
        private var mRewardID = ""

        private var holder: GDTADController = GDTADController()
        /**
         * Wall-clock time in ms when fetchSplashAD last ran.
         */
        var fetchSplashADTime:Long= 0

        /**
         * Returns a new controller on each call; the companion state is shared regardless.
         */
        fun getInstance(): GDTADController {
            return GDTADController()
        }

    }


    /**
     * 初始化广点通广告SDK的入口
     */
    fun init(context: Context) {
        // 初始化广点通SDK
        GDTAdSdk.init(context, CommonUtil.GDTADAppId)
        GlobalSetting.setChannel(3)
    }


    /**
     * Same object as splashAD; showSplashAd and the delayed runnable read it when they run.
     */
    var mSplashAD:SplashAD? = null
    var mAdContainer: ViewGroup? = null
    /**
     * Creates the splash ad from the config's ylhCode, with fetchDelay passed to the SDK.
     * Double-splash mode with splashADNum 1 only creates the ad and returns, leaving showSplashAd
     * to display it. Otherwise splashADNum becomes 1 and the ad is fetched and shown after 1000
     * ms. Trace: splashADNum 0, so it is set to 1 and the ad shows in 1 s; a second call in double
     * mode then returns early.
     */
    fun fetchSplashAD(
            activity: Activity,
            adContainer: ViewGroup,
            skipContainer: View,
            idSplashListener: IAdSplashListener,
            fetchDelay: Int

    ) {
        //精确两次开屏广告展示
        mIAdSplashListener = idSplashListener
        fetchSplashADTime = System.currentTimeMillis()
        Log.i("YOUYATAG","DDDD:GDTDDDDD-fetchDelay=adType=:"+fetchDelay)
        // getAppConfig() is force-unwrapped, so a missing config throws here before any listener
        // is called.
        splashAD = SplashAD(activity, CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.splashAdIdCode).ylhCode,adSplashListener,fetchDelay)
        mSplashAD = splashAD
        mAdContainer = adContainer
        // Returning here skips the delayed show; the ad object is still stored for showSplashAd.
        if(CommonUtil.doubleSplashAdFalg && CommonUtil.splashADNum==1){
            return
        }
        CommonUtil.splashADNum = 1
        // The runnable runs on the container's thread after 1 s and reads mSplashAD at that
        // moment, so a later fetchSplashAD call changes which ad gets shown.
        mAdContainer!!.postDelayed(
                Runnable {
                    Log.i("DAXIATAG","DDD:::=ADSplashDoubleEvent=init -GDT -fetchAndShowIn=:")
                    mSplashAD!!.fetchAndShowIn(mAdContainer)
                },1000
        )
    }

    /**
     * Shows the stored splash ad in the stored container and advances the double-splash counter.
     * Any exception is reported as a dismissal, so the caller still gets a finish callback.
     */
    fun showSplashAd() {
        try {
            Log.i("DAXIATAG","DDD:::=ADSplashDoubleEvent=mSplashAD=:"+mSplashAD)
            // With no ad created, the caller is sent a dismissal with eCPM 0 and code "0" instead
            // of waiting forever.
            if (mSplashAD==null){
                if(mIAdSplashListener != null){
                    mIAdSplashListener!!.onCSJSplashAdDismiss(0, 12,"0")
                }
                return
            }
            // Double mode trace: splashADNum 1 becomes 0, and any other value becomes 2. The show
            // call runs either way.
            if(CommonUtil.doubleSplashAdFalg){
                if(CommonUtil.splashADNum == 1){
                    CommonUtil.splashADNum = 0
                }else{
                    CommonUtil.splashADNum = 2
                }
            }
            mSplashAD!!.fetchAndShowIn(mAdContainer)
            Log.i("DAXIATAG","DDD:::=ADSplashDoubleEvent=fetchAndShowIn=:"+CommonUtil.splashADNum)
        }catch (e:Exception){
            Log.i("DAXIATAG","DDD:::=ADSplashDoubleEvent=GDT-onCSJSplashAdDismiss=:")
            val codeId = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.splashAdIdCode).ylhCode
            if(mIAdSplashListener != null){
                // mSplashAD was non-null at the check above, so this eCPM read only fails if the
                // exception came from a later step.
                mIAdSplashListener!!.onCSJSplashAdDismiss(mSplashAD!!.getECPM(), 12,codeId)
            }
        }
    }

    /**
     * 创建一个UnifiedBannerView的实例
     * 集成代码如下
     */
    @SuppressLint("MissingPermission")
    fun loadBanner(
            context: Activity,
            bannerId: String,
            bannerContainer: FrameLayout,
            width: Int,
            height: Int,
            iAdInteractionListener: IAdInteractionListener,
            getBanner: (bannerView: UnifiedBannerView) -> Unit
    ) {
        //bannerView不为空，表示之前已经加载过广告了
        if (bannerView != null) {
            // The old view is removed from the container passed in this time; if it sits in
            // another container, it stays there but is destroyed.
            bannerContainer.removeView(bannerView)
            bannerView!!.destroy()
            bannerView = null
        }

        // Each call sets the shared banner listener and posId, then adds a new view sized by
        // getUnifiedBannerLayoutParams before starting the load.
        mIAdBannerListener = iAdInteractionListener
        bannerView = UnifiedBannerView(context, bannerId, bannerListener)
        mBannerId = bannerId

       val  layoutParamsBanner = getUnifiedBannerLayoutParams(context)
        bannerContainer.addView(bannerView, layoutParamsBanner!!)

        bannerView!!.setRefresh(0)

        bannerView!!.loadAD()
        // getBanner runs right after loadAD starts, before any receive callback, so the caller
        // gets a view that may still be empty.
        getBanner.invoke(bannerView!!)
    }

    /**
     * 适配UnifiedBanner不同尺寸的设备
     * @param context
     * @return
     */
    private fun getUnifiedBannerLayoutParams(context: Activity): FrameLayout.LayoutParams? {
        // Full screen width with a height of width/6.4. For example, a 1080 px width gives
        // 1080/6.4 = 168.75, which rounds to 169 px.
        val s = Point()
        context.windowManager.defaultDisplay.getSize(s)
        return FrameLayout.LayoutParams(s.x, Math.round(s.x / 6.4f))
    }

    /**
     * Interstitial handshake state: 0 normal, 1 cache the next ad without showing it, 2 a cached
     * ad is ready, 3 the last load found no ad.
     */
    private var isShowInteractionAdFlag = 0
    /**
     * Setting the flag to 1 before loadInster makes onADReceive cache the ad (flag 2); the next
     * loadInster call then shows it without a new request.
     */
    fun setShowInteracitonListener(isShowInteractionAdFlag:Int,iAdBannerListener: IAdInteractionListener) {
        this.isShowInteractionAdFlag = isShowInteractionAdFlag
        mIAdBannerListener = iAdBannerListener
    }

    /**
     * 展示插屏广告（popup 或全屏）
     */
    fun showInteractionAd( activity: Activity?) {
        // Shows the current interstitial in the mode stored in typeInster. Exceptions, including a
        // null interstitialAD, are swallowed.
        try{
            Log.i("InterADShowTag:DDDDD","IReward-loadMInteractionAd:interstitialAD=sGDT:"+interstitialAD)
            Log.i("InterADShowTag:DDDDD","IReward-loadMInteractionAd:mIAdBannerListener=GDT:"+mIAdBannerListener)
            // Only ads of pattern type 2 get the media listener, whose callbacks are all empty.
            if (interstitialAD!!.getAdPatternType() == 2) {
                interstitialAD!!.setMediaListener(unifiedInterstitialMediaListener)
            }
            //0 - popup, 1 - 全屏
            when(typeInster){
                0 -> {
                    interstitialAD!!.showAsPopupWindow(activity)
                }
                1 ->{
                    interstitialAD!!.showFullScreenAD(activity)
                }
                2 ->{

                }
            }
            // Runs after every show attempt that did not throw, resetting the app-level
            // interstitial show state to 0.
            App.getADConfigInstance()!!.initShowInteracitonListener(0)
        }catch (e:Exception){

        }
    }


    /**
     * 插屏广告加载入口
     */
    //type 0 - 设置宽高 , 1 - 设置全屏
    fun loadInster(
            type:Int = 0,
            context: Activity,
            interstitialId: String,
            iAdBannerListener: IAdInteractionListener
    ) {
        // Stores the listener, activity, mode and posId, then either shows a cached ad or starts a
        // new load.
        mIAdBannerListener = iAdBannerListener
        mActivity = context
        typeInster = type
        interactionAd = interstitialId
        mInterstitialId = interstitialId
        Log.i("InterADShowTag:DDDDD","IReward-loadInster:isShowInteractionAdFlag=GDT:"+isShowInteractionAdFlag)
        Log.i("InterADShowTag:DDDDD","IReward-loadInster:interstitialAD=GDT 2:"+interstitialAD)
        // Cached path: a ready ad (flag 2) is shown at once and reported as rendered, and no
        // request is sent. The flag returns to 0 so the next call loads again.
        if(isShowInteractionAdFlag == 2 && interstitialAD != null){
            isShowInteractionAdFlag = 0
            showInteractionAd(context)
            mIAdBannerListener?.onTTInterstitialAdAdRenderSuccess(interstitialAD!!.getECPM(),12,""+mInterstitialId,null)
            return
        }
        // A new ad is created and loaded through setVideoOption, which loads with loadAD or
        // loadFullScreenAD according to type.
        interstitialAD = UnifiedInterstitialAD(context, mInterstitialId, interstitialListener)
        setVideoOption(type,interstitialAD!!)
    }



    //激励视频----------------------------------------------------------------------------------------------------------------

    /**
     * 设置激励加载监听器
     *
     * @param iAdRewardVideoListener 激励监听器
     * @param adConfig               广告信息类
     */
    fun setIAdRewardVideoListener(
            iAdRewardVideoListener: IAdRewardVideoListener,
            adConfig: ADConfig
    ) {
        // Sets the shared reward listener and config without starting a load.
        mIAdRewardVideoListener = iAdRewardVideoListener
        mADConfig = adConfig
    }

    /**
     * 加载激励视频
     *
     * @param context                激励视频要加载的页面上下文
     * @param rewardID               激励视频对应的posId
     * @param iAdRewardVideoListener 激励监听器
     * @param adConfig               广告信息类,如果不需要，可以传空
     */
    fun loadRewardVideo(
            context: Activity,
            rewardID: String,
            iAdRewardVideoListener: IAdRewardVideoListener,
            adConfig: ADConfig?
    ) {
        // Drops the previous reward ad and stores context, posId and listener for later reloads by
        // showVideoAD. The result arrives through rewardVideoListener.
        Log.i("YOUYATAG","DDDD::=======loadRewardVideo========::")
        if (rewardVideoAD != null) {
            rewardVideoAD = null
        }
        mADConfig = adConfig
        mActivity = context
        mRewardID = rewardID
        mIAdRewardVideoListener = iAdRewardVideoListener
        rewardVideoAD = RewardVideoAD(context, mRewardID, rewardVideoListener)
        rewardVideoAD!!.loadAD()
    }
    /**
     * Sets whether the next onVideoCached shows the ad at once, and which activity it uses.
     */
    fun setShowFlagA(isShowFlagm:Boolean, activity: Activity) {
        isShowFlag = isShowFlagm
        mActivity = activity
    }
    /**
     * 展示广告
     */
    fun showVideoAD(activity: Activity) {
        // Shows a cached reward ad, or reloads it when it is missing or its cache time is 600000
        // ms (10 minutes) old or more. The reload path needs mIAdRewardVideoListener from an
        // earlier load or setIAdRewardVideoListener.
        mActivity = activity
        if (rewardVideoAD != null) {
            Log.i("GDTDDDDD","IReward-showRewardAd:activity:"+activity)
            val isShowAd = isShowFlag
            currentTime = System.currentTimeMillis()
            // getPreTime is set in onVideoCached and reset to 0 on errors and reloads. Trace:
            // cached at t and shown at t+11 min gives 660000 ≥ 600000, so it reloads. A pre-time
            // of 0 makes the interval the full epoch time, which also forces a reload.
            val interval = currentTime - CommonInfo.getPreTime()
            Log.i("GDTDDDDD","IReward-showRewardAd:TimeConstants:"+(interval >= 600000))
            // 缓存超过10分钟则重新加载
            if (interval >= 600000 || rewardVideoAD == null) {
                if (rewardVideoAD != null) {
                    rewardVideoAD = null
                }
                // With isShowFlag set, the reload's onVideoCached calls back into showVideoAD,
                // which now sees a fresh cache time and shows the ad.
                isShowFlag = true
                CommonInfo.savePreTime(0)
                loadRewardVideo(
                        mActivity!!, mRewardID, mIAdRewardVideoListener!!, null
                )
                return
            }
            Log.i("GDTDDDDD","IReward-showRewardAd:isReady:"+rewardVideoAD!!.hasShown())
            isShowFlag = false
            rewardVideoAD!!.showAD(activity)
        } else {
            // No ad yet: this path loads with show-on-cache enabled, like the stale path.
            isShowFlag = true
            CommonInfo.savePreTime(0)
            loadRewardVideo(mActivity!!, mRewardID, mIAdRewardVideoListener!!, null)
        }
    }

    //激励视频广告监听器
    private var rewardVideoListener = object : RewardVideoADListener{
        // The reward is always forwarded as verified, with amount 0.0 and an empty name.
        override fun onReward(map: MutableMap<String, Any>?) {
            // 激励视频奖励达标的回调
            Log.i("IReward","DDDDD:onReward:getVideoAdShowNum:"+CommonUtil.videoAdShowNum)
            if (mIAdRewardVideoListener != null) {
                mIAdRewardVideoListener!!.onCSJRewardVerify(true, 0.0f, "")
            }
        }

        override fun onVideoComplete() {
            //视频播放完成的回调
            Log.i("IReward","DDDDD:onVideoComplete:getVideoAdShowNum:"+CommonUtil.videoAdShowNum)
            // When the shown-video count reaches the configured threshold and the config switch is
            // 1, the counter resets and ADOverTimeDActivity opens with adType 0. Example:
            // threshold 3, count 3 means it opens and the count becomes 0; count 2 means nothing
            // happens.
            if(CommonUtil.videoAdShowNum >= CommonInfo.getAppConfig()!!.getShowChayeAfterVideo() &&CommonInfo.getAppConfig()!!.getIsShowCyAfterVideo() == 1){
                CommonUtil.videoAdShowNum = 0
                val intent = Intent(mActivity, ADOverTimeDActivity::class.java)
                intent.putExtra("adType",0)
                mActivity!!.startActivity(intent)
            }
        }

        override fun onADExpose() {
            Log.i("IReward","DDDDD:onADExpose:")
            //广告成功曝光
            CommonUtil.loadAdPlatRType = 1
            CommonUtil.loadRAdErrorFlag = 0
            videoRewardFlag = true
        }

        override fun onADClick() {
            Log.i("IReward","DDDDD:onADClick:")
            if (mIAdRewardVideoListener != null) {
                mIAdRewardVideoListener!!.onAdVideoBarClick()
            }
            // rewardVideoPreAD is only assigned in onADShow, so this report needs a show to have
            // happened first.
            App.getADConfigInstance()!!.adVideoBarClick(mRewardID,rewardVideoPreAD!!.getECPM(),12)
        }

        override fun onVideoCached() {
            //视频素材缓存成功，收到此回调后再展示激励视频广告
            Log.i("IReward","DDDDD:RRRonVideoCached:mIAdRewardVideoListener:"+mIAdRewardVideoListener)
            Log.i("IReward","DDDDD:RRRonVideoCached:isShowFlag:"+isShowFlag)
            Log.i("IReward","DDDDD:RRRonVideoCached:mRewardID:"+mRewardID)
            // Recording the cache time here is what showVideoAD's 10-minute check measures
            // against.
            CommonUtil.videoAdCloseFlag = false
            CommonInfo.savePreTime(System.currentTimeMillis())
            // Show-on-cache path; otherwise the app config is told the preload finished, with the
            // current isShowFlag value.
            if (isShowFlag && mActivity != null) {
                showVideoAD(mActivity!!)
            } else if (mIAdRewardVideoListener != null) {
                CommonUtil.isPreLoadRewardVideoFlag = false
                App.getADConfigInstance()!!.rewardVAdLoad(null,isShowFlag)
            }
        }

        override fun onADClose() {
            Log.i("IReward","DDDDD:onADClose:")
            // A weak-network close consumes the flag and skips the close report; onADShow also
            // skipped the timer in that case.
            if(CommonUtil.isNetWeakFlag){
                CommonUtil.isNetWeakFlag = false
                return
            }
            App.getADConfigInstance()!!.cSJRewardVAdClose(mRewardID,rewardVideoPreAD!!.getECPM(),12)
        }

        override fun onADLoad() {
            Log.i("IReward","DDDDD:onADLoad:")
            videoRewardFlag = false
        }

        /**
         * 广告加载失败
         *
         * @param error
         */
        override fun onError(error: AdError?) {

            // Sets the load-success flag to -1 so ProgressTimerTask sends nothing. Pre-time 0
            // forces the next showVideoAD to reload.
            CommonUtil.videoAdLoadSuccessFlag = -1
            CommonUtil.videoAdCloseFlag = true
            CommonInfo.savePreTime(0)
            Log.i("GDTDDDDD","DDD:IReward:p0::"+error!!.getErrorCode() + "  DDD::p0errorMsg::" + error.getErrorMsg())
            // The status pair depends on gromoreBadLoadAdType: 0 gives type 4 with error 0, and
            // any other value gives type 1 with error -1.
            if(CommonUtil.gromoreBadLoadAdType == 0){
                CommonUtil.loadAdPlatRType = 4
                CommonUtil.loadRAdErrorFlag = 0
            }else{
                CommonUtil.loadAdPlatRType = 1
                CommonUtil.loadRAdErrorFlag = -1
            }
            if (mIAdRewardVideoListener != null) {
                mIAdRewardVideoListener!!.onKSADLoadError(0)
            }
        }

        // Clears show-on-cache, keeps the shown ad in rewardVideoPreAD, and reports the show. It
        // then either starts the 4-second timer or loads an interstitial, depending on the video
        // count and config.
        override fun onADShow() {
            isShowFlag = false
            Log.i("IReward","DDDDD:onADShow:")
            CommonUtil.loadAdPlatRType = 1
            CommonUtil.loadRAdErrorFlag = 0
            rewardVideoPreAD = rewardVideoAD
            App.getADConfigInstance()!!.rewardedAdShow(mRewardID,rewardVideoAD!!.getECPM(),12)
            if(CommonUtil.isNetWeakFlag){
                return
            }

            CommonUtil.adInterFlag = -1
            Log.i("InterADShowTag:DDDDD","IReward-ProgressTimerTask:isShowInteractionAdFlag=GDT:"+isShowInteractionAdFlag)
            var endTimes = CommonInfo.getAppConfig()!!.getShowChayeAfterVideo()
            Log.i("InterADShowTag:DDDDD","IReward-ProgressTimerTask:endTimes=KS:"+endTimes)
            Log.i("InterADShowTag:DDDDD","IReward-getVideoAdShowNum:endTimes=KS:"+CommonUtil.videoAdShowNum)
            Log.i("InterADShowTag:DDDDD","IReward-getIsShowCyAfterVideo:endTimes=KS:"+CommonInfo.getAppConfig()!!.getIsShowCyAfterVideo())
            var isLoadInterFlag = false
            // The interstitial path needs both the count threshold and the config switch 1.
            // Example: threshold 3 with count 2 takes the timer path.
            if (CommonUtil.videoAdShowNum >= endTimes && CommonInfo.getAppConfig()!!.getIsShowCyAfterVideo() == 1) {
                isLoadInterFlag = true
            }
            Log.i("InterADShowTag:DDDDD","IReward-isLoadInterFlag:endTimes=KS:"+isLoadInterFlag)
            if (!isLoadInterFlag) {
                // Any earlier timer is cancelled first, so only the latest show drives the delayed
                // callbacks.
                if(progressTimerTask != null){
                    progressTimerTask!!.cancel()
                }
                if(timer != null){
                    timer!!.cancel()
                }
                progressTimerTask = null
                timer = null
                // A new Timer and task are needed, because a cancelled Timer or an already
                // scheduled TimerTask cannot be scheduled again.
                timer = Timer()
                progressTimerTask = ProgressTimerTask()
                try {
                    // Scheduling errors are swallowed, so no delayed callbacks are sent then.
                    timer!!.schedule(progressTimerTask, 4000)
                }catch (e:Exception){

                }
                // Value 13 tells ProgressTimerTask that it came from this path.
                CommonUtil.adInterFlag = 13
                return
            }
            //插屏广告的宽
            val expressViewWidth = Utils.getWindowWidth(mActivity) - Utils.dip2px(mActivity, 60f)
            //插屏广告的高=宽*1.5
            val expressViewHeight = expressViewWidth * 3 / 2
            CommonUtil.adInterFlag = -1
            App.interactionADConfigInstance.setCGInteractionAdId(CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.interactionAdIdCode).csjCode,expressViewWidth,null,expressViewHeight)
            // mIAdBannerListener is force-unwrapped, so an earlier loadBanner, loadInster or
            // setShowInteracitonListener call must have set it.
            App.interactionADConfigInstance.loadInteractionAdConfig(mActivity!!, 10061,CommonUtil.interactionAdIdCode,mIAdBannerListener!!)
        }

    }

    /**
     * Runs once on the timer thread, then switches to the UI thread of mActivity, which must be
     * non-null. Both branches act only when videoAdLoadSuccessFlag is 0: they set the close flag,
     * increment the close counter, send a verified reward only when the counter becomes 1, and
     * always send onCSJAdVideoClose. The adInterFlag-13 branch also resets the interstitial state
     * and sends the bar-click callback on every run; the other branch sends it only on the first.
     * Example: counter 0 becomes 1, so reward and close are sent; on the next run it becomes 2, so
     * only close is sent.
     */
    inner class ProgressTimerTask : TimerTask() {
        override fun run() {
            //一次性任务，执行后结束计时线程
            timer?.cancel()
            mActivity!!.runOnUiThread {
                Log.i("InterADShowTag:DDDDD","IReward-CommonUtil.adInterFlag=:ylh="+ CommonUtil.adInterFlag)
                if(CommonUtil.adInterFlag == 13){
                    App.getADConfigInstance()!!.initShowInteracitonListener(0)
                    if(CommonUtil.videoAdLoadSuccessFlag == 0){
                        CommonUtil.videoAdCloseFlag = true
                        CommonUtil.video_ad_close_type_counter++
                        if (mIAdRewardVideoListener != null) {
                            mIAdRewardVideoListener!!.onAdVideoBarClick()
                        }
                        if(CommonUtil.video_ad_close_type_counter == 1){
                            if (mIAdRewardVideoListener != null) {
                                mIAdRewardVideoListener!!.onCSJRewardVerify(true, 0.0f, "")
                            }
                            Log.i("DAXIATAG","DDDDD::playVideoAd=onRewardVerify   2")
                        }else{
                            Log.i("DAXIATAG","DDDDD::playVideoAd=onRewardVerify   3")
                        }

                        if (mIAdRewardVideoListener != null) {
                            mIAdRewardVideoListener!!.onCSJAdVideoClose()
                        }
                    }
                }else{
                    Log.i("InterADShowTag:DDDDD","IReward-PP:videoAdLoadSuccessFlag:ylh="+ CommonUtil.videoAdLoadSuccessFlag)
                    if(CommonUtil.videoAdLoadSuccessFlag == 0){  //0加载成功
                        CommonUtil.videoAdCloseFlag = true
                        CommonUtil.video_ad_close_type_counter++
                        Log.i("InterADShowTag:DDDDD","IReward-PP:video_ad_close_type_counter:ylh="+CommonUtil.video_ad_close_type_counter)
                        if( CommonUtil.video_ad_close_type_counter == 1){
                            if (mIAdRewardVideoListener != null) {
                                mIAdRewardVideoListener!!.onCSJRewardVerify(true, 0.0f, "")
                            }
                            if (mIAdRewardVideoListener != null) {
                                mIAdRewardVideoListener!!.onAdVideoBarClick()
                            }
                            Log.i("DAXIATAG","DDDDD::playVideoAd=onRewardVerify  6")
                        }else{
                            Log.i("DAXIATAG","DDDDD::playVideoAd=onRewardVerify  5")
                        }

                        if (mIAdRewardVideoListener != null) {
                            mIAdRewardVideoListener!!.onCSJAdVideoClose()
                        }
                    }
                }
            }
        }
    }

    private var videoRewardFlag = false
    /**
     * All callbacks are empty; it is attached to interstitials of pattern type 2.
     */
    private val unifiedInterstitialMediaListener: UnifiedInterstitialMediaListener = object : UnifiedInterstitialMediaListener {
        override fun onVideoReady() {
        }

        override fun onVideoLoaded(i: Int) {
        }

        override fun onVideoCached() {
        }

        override fun onVideoStart() {
        }

        override fun onVideoResume() {
        }

        override fun onVideoPause() {
        }

        override fun onVideoComplete() {
        }

        override fun onVideoError(adError: AdError) {
        }

        override fun onVideoPageOpen() {
        }

        override fun onVideoPageClose() {
        }
    }



    /**
     * 原生模板广告加载入口
     */
    fun loadNativi(
            context: Activity,
            nativeId: String,
            container: FrameLayout?,
            width: Int,
            height: Int,
            iAdGDTBannerListener: IAdInteractionListener
    ) {
        // Stores the container, activity, size, listener and posId before deciding between showing
        // a cached ad and loading a new one.
        nativeContainer = container
        mActivity = context
        expressViewDrawNAdWidth = width
        expressViewDrawNAdHeight = height
        mIAdNBannerListener = iAdGDTBannerListener
        mNativeId = nativeId
        // A rendered ad cached by onRenderSuccess (both flags 2) is handed over with a 300 ms
        // delay value set in CommonUtil, and no request is made.
        if(isShowDrawNAdFlag == 2 && CommonUtil.adDrawNAdFlag == 2){
            CommonUtil.adNativeDelayedTime = 300
            showDrawNAd(mActivity)
            return
        }
        isShowDrawNAdFlag = 0
        // Load-in-progress marker; onRenderSuccess sets it back to 0.
        CommonUtil.loadSuccessFlag = 7
        val size = ADSize(width, -1)
        // Requests an ad with the given width and the height value -1 as given; the height
        // parameter is not used.
        nativeExpressAD = NativeExpressAD(context, size, mNativeId, iAdGDTNativeListener);
        setVideoOption(nativeExpressAD!!);
    }

    /**
     * Native state: 0 idle, 1 exposed, 2 rendered and cached, 3 load or render failed.
     */
    private var isShowDrawNAdFlag = 0
    /**
     * Sets the native state from outside, so a caller can mark a cached ad before calling
     * loadNativi.
     */
    fun setShowDrawNAdListener(isShowDrawNAdFlag:Int,iAdBannerListener: IAdInteractionListener) {
        this.isShowDrawNAdFlag = isShowDrawNAdFlag
        mIAdNBannerListener = iAdBannerListener
    }

    /**
     * On the activity's UI thread, passes the rendered view and its eCPM to
     * onNativeAdRenderSuccess. Nothing happens if the listener or the view is null, and exceptions
     * are swallowed.
     */
    fun showDrawNAd(activity:Activity?){
        try {
            Log.i("InterADShowTag:DDDDD","IReward-showDrawNAd:mNativeId=sGDT:"+mNativeId)
            Log.i("InterADShowTag:DDDDD","IReward-showDrawNAd:mIAdNBannerListener=GDT:"+mIAdNBannerListener)
            activity!!.runOnUiThread {
                if(mIAdNBannerListener!= null && nativeExpressADView != null){
                    mIAdNBannerListener!!.onNativeAdRenderSuccess(nativeExpressADView!!.getECPM(), 12,""+mNativeId,nativeExpressADView!!,null)
                }
            }
        }catch (e:Exception){

        }
    }


    /**
     * 释放广告的操作
     */
    fun destroyNative() {
        // Resetting the flag to 0 makes the next loadNativi request a new ad instead of reusing a
        // cached one.
        isShowDrawNAdFlag = 0
        if (nativeContainer != null) {
            if (nativeContainer!!.childCount > 0) {
                nativeContainer!!.removeAllViews()
            }
        }
    }
    /**
     * Closes and destroys the interstitial; if close throws, destroy still runs. The reference is
     * then cleared, so loadInster cannot reuse it.
     */
    fun destroyInterstitial(){
        /**
         * 释放插屏广告对象的广告资源。
         */
        if (interstitialAD != null) {
            try {
                interstitialAD!!.close()
                interstitialAD!!.destroy()
            }catch (e:Exception){
                interstitialAD!!.destroy()
            }
            interstitialAD = null
        }
    }
    /**
     * Native loader for this instance; setVideoOption configures it and starts the load.
     */
    var nativeExpressAD: NativeExpressAD? = null

    /**
     * Flow: onADLoaded renders the first view, onRenderSuccess shows or caches it, onADExposure
     * marks it exposed, and onNoAD or onRenderFail mark failure with state 3.
     */
    private var iAdGDTNativeListener = object : NativeExpressAD.NativeExpressADListener {
        /**
         * advertisement data loading success callback
         */
        override fun onADLoaded(adList: MutableList<NativeExpressADView>?) {
            Log.i("GDTDDDDD", "DDDDD:Native-onADLoaded:")
            // Only one ad is requested with loadAD(1), so the first entry is used; a null or empty
            // list throws here.
            nativeExpressADView = adList!!.get(0)
            if(nativeExpressADView!!.getBoundData().getAdPatternType() == 2){
                nativeExpressADView!!.setMediaListener( mediaListener);
            }
            nativeExpressADView!!.render()
        }

        /**
         * advertisement data loading failure callback (such as rendering timeout or rendering error)
         *
         * @param adView nativeExpressADView
         */
        override fun onRenderFail(adView: NativeExpressADView?) {
            Log.i("GDTDDDDD", "DDDDD:Native-onRenderFail:")
            // Same status mapping as the reward error path, written to the native fields.
            if(CommonUtil.gromoreBadLoadAdType == 0){
                CommonUtil.loadAdPlatNType = 4
                CommonUtil.loadNAdErrorFlag = 0
            }else{
                CommonUtil.loadAdPlatNType = 1
                CommonUtil.loadNAdErrorFlag = -1
            }
            // State 3 makes a later onRenderSuccess cache the view instead of showing it.
            isShowDrawNAdFlag = 3
            if(mIAdNBannerListener!= null){
                mIAdNBannerListener!!.onKSADLoadError(7)
            }
        }

        /**
         * advertising revealing callback
         *
         * @param adView nativeExpressADView
         */
        override fun onADExposure(adView: NativeExpressADView?) {
            Log.i("GDTDDDDD", "DDDDD:Native-onADExposure:")
            // State 1 makes any later render success cache the view.
            isShowDrawNAdFlag = 1
            CommonUtil.loadAdPlatNType = 1
            CommonUtil.loadNAdErrorFlag = 0
            if(mIAdNBannerListener!= null){
                mIAdNBannerListener!!.onNativeAdShow(adView!!.getECPM(), 12,CommonUtil.nativeGAdIdCode,10051,""+mNativeId)
            }
        }

        /**
         * callback when closing advertising
         *
         * @param adView nativeExpressADView
         */
        override fun onADClosed(adView: NativeExpressADView?) {
            Log.i("GDTDDDDD","DDDDD:Native-onADClosed:")
            if(mIAdNBannerListener!= null){
                mIAdNBannerListener!!.onCSJInteractionDismiss(adView!!.getECPM(), 12,""+mNativeId)
            }
        }

        /**
         * callback triggered when clicking on advertisements and leaving applications
         *
         * @param adView nativeExpressADView
         */
        override fun onADLeftApplication(adView: NativeExpressADView?) {
            Log.i("GDTDDDDD", "DDDDD:Native-onADLeftApplication:")
        }


        /**
         * advertisement data loading failure callback
         *
         * @param error errorcode
         */
        override fun onNoAD(error: AdError?) {
            Log.i("GDTDDDDD","DDDDD:Native-onNoAD:"+error!!.getErrorMsg()+error.getErrorCode())
            if(CommonUtil.gromoreBadLoadAdType == 0){
                CommonUtil.loadAdPlatNType = 4
                CommonUtil.loadNAdErrorFlag = 0
            }else{
                CommonUtil.loadAdPlatNType = 1
                CommonUtil.loadNAdErrorFlag = -1
            }
            isShowDrawNAdFlag = 3
            if(mIAdNBannerListener!= null){
                mIAdNBannerListener!!.onKSADLoadError(7)
            }
        }

        /**
         * advertisement clicking callback
         *
         * @param adView nativeExpressADView
         */
        override fun onADClicked(adView: NativeExpressADView?) {
            Log.i("GDTDDDDD", "DDDDD:Native-onADClicked:")
            if(mIAdNBannerListener!= null){
                mIAdNBannerListener!!.onCSJInteractionClick(adView!!.getECPM(), 12,CommonUtil.nativeGAdIdCode,10051,""+mNativeId)
            }
        }

        // Shows at once when the state is 0 or 2 and CommonUtil.adDrawNAdFlag is not -2. Otherwise
        // it caches: both flags become 2, so the next loadNativi shows it. Example: state 0 with
        // adDrawNAdFlag 0 shows now; state 1 (already exposed) caches.
        override fun onRenderSuccess(adView: NativeExpressADView?) {
            Log.i("GDTDDDDD", "DDDDD:Native-onRenderSuccess:")
            Log.i("InterADShowTag:DDDDD","IReward-showDrawNAd:Success:isShowDrawNAdFlag=GDT:"+isShowDrawNAdFlag)
            CommonUtil.loadSuccessFlag = 0
            // 1 已曝光   3 加载失败
            if(isShowDrawNAdFlag != 1 && isShowDrawNAdFlag != 3 && CommonUtil.adDrawNAdFlag != -2){
                showDrawNAd(mActivity)
                return
            }
            isShowDrawNAdFlag = 2
            CommonUtil.adDrawNAdFlag = 2
        }

    }

    /**
     * 插屏广告监听器
     */
    private var interstitialListener = object : UnifiedInterstitialADListener {
        // Cache-only mode (flag 1) stores the ad as ready (flag 2) and returns. Otherwise it shows
        // the ad in the typeInster mode and reports it as rendered.
        override fun onADReceive() {
            Log.i("InterADShowTag:DDDDD","IReward-onADReceive:isShowInteractionAdFlag=GDT:"+isShowInteractionAdFlag)
            if (isShowInteractionAdFlag == 1) {
                // 仅缓存，等待下次展示
                isShowInteractionAdFlag = 2
                return
            }
            showInteractionAd(mActivity)
            mIAdBannerListener?.onTTInterstitialAdAdRenderSuccess(interstitialAD!!.getECPM(),12,""+mInterstitialId,null)
        }

        override fun onVideoCached() {
        }

        override fun onNoAD(error: AdError?) {
            Log.i("InterADShowTag:DDDDD","IReward-onNoAD:"+error?.getErrorCode()+"  "+error?.getErrorMsg())
            // State 3 means loadInster's cached path is skipped and a new ad is created.
            isShowInteractionAdFlag = 3
        }

        override fun onADOpened() {
        }

        override fun onADExposure() {
            // Reports exposure with the interstitial's eCPM; interstitialAD must still be set
            // here.
            mIAdBannerListener?.onTTInterstitialAdAdShow(interstitialAD!!.getECPM(), 12, CommonUtil.interactionAdIdCode, 10061, "" + mInterstitialId, null)
        }

        override fun onADClicked() {
            if (interstitialAD != null) {
                mIAdBannerListener?.onCSJInteractionClick(interstitialAD!!.getECPM(),12,0,0,""+mInterstitialId)
            }
        }

        override fun onADLeftApplication() {
        }

        override fun onADClosed() {
            if (interstitialAD != null) {
                mIAdBannerListener?.onCSJInteractionAdDismiss(interstitialAD!!.getECPM(),12,CommonUtil.interactionAdIdCode,10061,""+mInterstitialId)
            }
        }

        override fun onRenderSuccess() {
        }

        override fun onRenderFail() {
        }
    }

    /**
     * Banner广告监听器
     */
    private var bannerListener = object :UnifiedBannerADListener{
        // Of the banner events, only clicks reach the listener; the others just log.
        override fun onADReceive() {
            Log.i("YOUYATAG", "DDD:GDTs:onbanneronADReceive::")
        }

        override fun onADExposure() {
            Log.i("YOUYATAG", "DDD:GDTs:onbannerADExposure::")
        }

        override fun onADClosed() {

        }

        override fun onADLeftApplication() {

        }

        override fun onNoAD(error: AdError?) {
            Log.i("YOUYATAG",  "DDD::p0::" + error!!.getErrorCode() + "  DDD::p0errorMsg::" + error.getErrorMsg())
        }

        override fun onADClicked() {
            if(mIAdBannerListener!= null){
                mIAdBannerListener!!.onCSJInteractionClick(bannerView!!.getECPM(), 12,0,0,""+mBannerId)
            }
        }

    }


    /**
     * Forwards splash events to mIAdSplashListener. Exposure reports eCPM 0, while dismiss and
     * click read splashAD's eCPM, which belongs to the latest fetchSplashAD call.
     */
    private var adSplashListener = object :SplashADListener{
        //开屏展示成功
        override fun onADExposure() {
            Log.i("DAXIATAG","DDD:GDTs:onADExposure::")
            CommonUtil.loadAdPlatSType = 1
            CommonUtil.loadSAdErrorFlag = 0
            Log.i("DAXIATAG","DDD:::=ADSplashDoubleEvent=KS-Error-onCSJSplashAdDismiss=:AdNextLoadFlag:"+CommonUtil.adNextLoadFlag)
            if(mIAdSplashListener != null){
                val codeId = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.splashAdIdCode).ylhCode
                mIAdSplashListener!!.onCSJSplashAdShow( 0,
                        12, codeId)
            }
        }

        override fun onADDismissed() {
            Log.i("DAXIATAG","DDD:GDTs:onADDismissed::"+CommonUtil.splashADNum)
            if(mIAdSplashListener != null ){
                val codeId = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.splashAdIdCode).ylhCode
                mIAdSplashListener!!.onCSJSplashAdDismiss( splashAD!!.getECPM(),
                        12, codeId)
            }

            Log.i("DAXIATAG","DDD:GDTs:onADDismissed::")
        }

        override fun onADPresent() {
            Log.i("DAXIATAG","DDD:GDTs:onADPresent::")
        }

        override fun onADLoaded(expireTimestamp: Long) {
            Log.i("DAXIATAG","DDD:GDTs:onADLoaded::")
        }

        override fun onADTick(time: Long) {
        }

        override fun onNoAD(error: AdError?) {
            // Same status mapping as the other error paths, written to the splash fields, then
            // load error code 2 is reported.
            if(CommonUtil.gromoreBadLoadAdType == 0){
                CommonUtil.loadAdPlatSType = 4
                CommonUtil.loadSAdErrorFlag = 0
            }else{
                CommonUtil.loadAdPlatSType = 1
                CommonUtil.loadSAdErrorFlag = -1
            }
            if(mIAdSplashListener != null){
                mIAdSplashListener!!.onKSADLoadError(2)
            }
            Log.i("DAXIATAG","DDD:GDTs:onNoAD::"+error!!.getErrorCode()+"    "+error!!.getErrorMsg())
        }

        override fun onADClicked() {
            if(mIAdSplashListener != null){
                val codeId = CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.splashAdIdCode).ylhCode
                mIAdSplashListener!!.onCSJSplashAdClick(splashAD!!.getECPM(),
                    12,codeId,2)
            }
            Log.i("YOUYATAG","DDD:GDTs:onADClicked::")
        }

    }

    //根据广告设置期望的视频参数，请在广告 load 之前调用
    @SuppressLint("MissingPermission")
    private fun setVideoOption(iad: NativeExpressAD){
        // Sets muted autoplay with policy 1, sound on the detail page, and a 60-second maximum
        // video length, then starts the load for one ad. Calling this is the load step, so the ad
        // must already have its listener.
        iad.setVideoOption(
                VideoOption.Builder()
                        .setAutoPlayMuted(true)
                        .setAutoPlayPolicy(1)
                        .setDetailPageMuted(false)
                        .build())
        iad.setMaxVideoDuration(60);
        // 调用loadAD方法，广告数据返回并进入设置的相应回调
        iad.loadAD(1);
    }
    /**
     * Applies the same video options, then loads by type: 0 uses loadAD and 1 uses
     * loadFullScreenAD. Any other type, such as 2, configures the ad but never loads it, so no
     * listener callback arrives.
     */
    @SuppressLint("MissingPermission")
    private fun setVideoOption(type:Int,iad: UnifiedInterstitialAD){
        iad.setVideoOption(
                VideoOption.Builder()
                        .setAutoPlayMuted(true)
                        .setAutoPlayPolicy(1)
                        .setDetailPageMuted(false)
                        .build())
        // 调用loadAD方法，广告数据返回并进入设置的相应回调
        //0 loadAD(); 1 loadFullScreenAD()
        when(type){
            0 -> {
                iad.loadAD()
            }
            1 -> {
                iad.loadFullScreenAD()
            }
        }
    }


    /**
     * Every callback is empty; onADLoaded attaches it to native views of pattern type 2.
     */
    private val mediaListener: NativeExpressMediaListener = object :
            NativeExpressMediaListener {
        override fun onVideoInit(adView: NativeExpressADView) {

        }

        override fun onVideoLoading(adView: NativeExpressADView) {

        }

        override fun onVideoReady(adView: NativeExpressADView, duration: Long) {

        }

        override fun onVideoStart(adView: NativeExpressADView) {

        }

        override fun onVideoPause(adView: NativeExpressADView) {

        }

        override fun onVideoComplete(adView: NativeExpressADView) {

        }

        override fun onVideoPageOpen(adView: NativeExpressADView) {

        }

        override fun onVideoPageClose(adView: NativeExpressADView) {

        }

        override fun onVideoError(adView: NativeExpressADView, error: AdError) {

        }

        override fun onVideoStop(adView: NativeExpressADView) {

        }

        override fun onVideoClicked(adView: NativeExpressADView) {

        }
    }

}
