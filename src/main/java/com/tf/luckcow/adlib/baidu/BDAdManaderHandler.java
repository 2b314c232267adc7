/*
 * Wraps the Baidu mobile ads SDK behind one app-wide instance. It configures the SDK, then loads
 * and shows rewarded videos, express feed ads, splash ads and express interstitials, and forwards
 * each SDK event to the app's listener interfaces and to the App ad-config singletons. All ad
 * types share the fields of the single instance: the current activity, the listeners, the show
 * flags and one Timer/ProgressTimerTask pair. A later call for one ad type can therefore replace
 * the activity or timer used by another. Rewarded and interstitial flows support preloading: a
 * load can only cache the ad, and a later show call either displays the cached ad or reloads it.
 */
package com.tf.luckcow.adlib.baidu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.tf.luckcow.App;
import com.tf.luckcow.R;
import com.tf.luckcow.adlib.adc.IAdInteractionListener;
import com.tf.luckcow.adlib.adc.IAdRewardVideoListener;
import com.tf.luckcow.adlib.adc.IAdSplashListener;
import com.tf.luckcow.entity.event.CommonEvent;
import com.tf.luckcow.ui.activity.ADOverTimeDActivity;
import com.tf.luckcow.utils.CommonInfo;
import com.tf.luckcow.utils.CommonUtil;
import com.tf.luckcow.utils.Utils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class BDAdManaderHandler {

    /**
     * Log tag for most log lines here; the interstitial and feed show logs use their own literal
     * tags instead.
     */
    private final String TAG="DDDDDDAXIATAG-BDAd:";

    /**
     * Activity from the most recent load or show call of any ad type. SDK callbacks and
     * ProgressTimerTask use it, so it must be non-null before a timer fires.
     */
    Activity mActivity;
    private IAdRewardVideoListener mIAdRewardVideoListener;

    private IAdSplashListener mIAdSplashListener;
    private KsSplashScreenAd mSplashScreenAd;
    /**
     * mRewardVideoAd is the ad created by the latest loadBDRewardVideoAd call. onAdShow copies it
     * into mRewardVideoPreAd, so click and close callbacks report the ECPM of the ad that was
     * actually shown, even if a newer preload has since replaced mRewardVideoAd.
     */
    private RewardVideoAd mRewardVideoAd,mRewardVideoPreAd;
    private ExpressInterstitialAd mInterstitialAd;
    private IAdInteractionListener mIAdBannerListener;
    FrameLayout adContainer;
    int expressViewWidth;
    int expressViewHeight;
    /**
     * When true, a rewarded ad that finishes loading is shown at once; when false, the load only
     * caches it. setShowFlagA and showRewardVideoAd set it, and onAdShow clears it.
     */
    boolean isShowFlag;
    /**
     * Latest feed response from renderExpressResponses; showDrawNAd hands its view to the
     * listener.
     */
    ExpressResponse bdFeedAd;
    /**
     * Copy of bdFeedAd taken at exposure, so click and dislike callbacks report the ECPM of the
     * exposed ad rather than a newer one.
     */
    ExpressResponse bdPreFeedAd;
    /**
     * All four counters start at 1, but only adLoadVideoErrorNum is changed in this class. It is
     * incremented when a show finds no ready ad, set to 0 by ProgressTimerTask, and raised back to
     * 1 by the stale-cache path.
     */
    int adLoadErrorNum=1,adLoadVideoErrorNum=1,adLoadFeedErrorNum=1,adLoadInteractionErrorNum=1;
    String rewardVideoId="";
    /**
     * Moment of the latest showRewardVideoAd call, used to measure how old the cached ad is.
     */
    long currentTime=0;
    /**
     * Wall-clock milliseconds at rewarded show and at completion or skip. Their difference detects
     * plays that ended too quickly.
     */
    long startVideoTime=0,endVideoTime=0;
    /**
     * The reward and interstitial flows share this single timer/task pair. Each scheduling cancels
     * the previous pair first, so at most one ProgressTimerTask is pending at a time.
     */
    ProgressTimerTask progressTimerTask;
    Timer timer;
    boolean isVideoErrorFlag=false;

    FrameLayout mDrawNView;
    private IAdInteractionListener mIAdNBannerListener;
    /**
     * Feed ad state. 0 means a fresh request is in flight and the ad shows on render. 1 means an
     * ad was exposed or shown. 2 means a rendered ad is held for the next loadBDFeedAd call.
     * Callers may also pass 3 through setShowDrawNAdListener; at render it behaves like 1 and the
     * ad is held.
     */
    private int isShowDrawNAdFlag =0;
    int expressViewDrawNAdWidth=0,expressViewDrawNAdHeight=0;

    String mNativeId;
    /**
     * Interstitial type from the caller; 1 changes the load-error code reported to the listener
     * from 3 to 8.
     */
    int insterType;
    SplashAd splashAd;
    private FrameLayout mSplashContView;
    String splashAdId="";

    /**
     * Interstitial mode. With 1, a cached ad is not shown, but the timer is armed. With 2 and an
     * existing mInterstitialAd, the next loadInterstitialAd shows the cached ad without a new
     * request. Any other value shows the ad as soon as it is cached.
     */
    private int isShowInteractionAdFlag=0;
    String interactionAd;

    /**
     * Holder idiom: the single BDAdManaderHandler is created when BDADManager is first used, which
     * happens on the first getInstance call.
     */
    private static class BDADManager{
        @SuppressLint("StaticFieldLeak")
        private static BDAdManaderHandler holder = new BDAdManaderHandler();
        public static BDAdManaderHandler instance() {
            return holder;
        }
    }

    @SuppressLint("StaticFieldLeak")
    public static BDAdManaderHandler getInstance() {
        return BDADManager.instance();
    }

    /**
     * Builds the SDK configuration from the app name string, the channel string and the app id
     * supplied by CommonUtil, with dialog type and animation 0 and HTTPS off, then calls init.
     * Afterwards it sets the SDK permission switches: device-ID and app-list reading are always
     * off, while location and storage follow the app's own flags.
     */
    public void setBDConfig(Context context) {
        BDAdConfig adConfig = new BDAdConfig.Builder()
                .setAppName(context.getString(R.string.app_name))//此处填写应用名称
                .setChannelId(context.getString(R.string.app_channel_ua)+"")
                .setAppsid(CommonUtil.Companion.getBDADAppId())
                .setDialogParams(new BDDialogParams.Builder()
                        .setDlDialogType(0)//{弹窗类型}
                        .setDlDialogAnimStyle(0)
                        .build()
                )
                .setHttps(false)
                .build(context);
        adConfig.init();
        // 权限设置
        MobadsPermissionSettings.setPermissionReadDeviceID(false);
        MobadsPermissionSettings.setPermissionAppList(false);
        MobadsPermissionSettings.setPermissionLocation(CommonUtil.Companion.isOpenLocationFlagQX());
        MobadsPermissionSettings.setPermissionStorage(CommonUtil.Companion.isOpenStorageFlagQX());
    }

    public void setIAdRewardVideoListener(IAdRewardVideoListener adListener){
        this.mIAdRewardVideoListener=adListener;
    }

    /**
     * Replaces any previous rewarded ad with a new one for adId and starts loading it; every
     * result arrives through the anonymous listener below. The listener, id and activity are
     * stored on the shared instance, so the callbacks read whatever values are current when they
     * fire, not the values from this call.
     */
    public void loadBDRewardVideoAd(Activity activity,String adId,IAdRewardVideoListener adListener){
        this.mIAdRewardVideoListener=adListener;
        Log.i(TAG,"Reward:loadReward-onVideoPlayStart:adId:"+adId);
        rewardVideoId=adId;
        mActivity=activity;
        mRewardVideoAd = new RewardVideoAd(activity, rewardVideoId, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdLoaded() {
                Log.i(TAG,"IReward:onAdLoaded");
                long currentTime=System.currentTimeMillis();
                CommonInfo.INSTANCE.savePreTime(currentTime);
                Log.i(TAG, "IReward:loadReward-onRewardVideoAdLoad&&&&&&&&&&&success:mIAdRewardVideoListener:" + mIAdRewardVideoListener);
                CommonUtil.Companion.setVideoAdLoadSuccessFlag(2);

                if(isShowFlag&&mActivity!=null){
                    showRewardVideoAd(mActivity,rewardVideoId);
                }else {
                    //预加载完成，暂不展示
                    CommonUtil.Companion.setPreLoadRewardVideoFlag(false);
                    if(mIAdRewardVideoListener!=null) {
                        App.Companion.getADConfigInstance().rewardVAdLoad(null, isShowFlag);
                    }
                }

            }

            @Override
            public void onAdShow() {
                Log.i(TAG,"IReward:loadReward-onVideoPlayStart");
                CommonUtil.Companion.setLoadAdPlatRType(4);
                CommonUtil.Companion.setLoadRAdErrorFlag(0);
                mRewardVideoPreAd =mRewardVideoAd;
                startVideoTime=System.currentTimeMillis();
                isShowFlag=false;
                int tE=0;
                // An empty ECPM string is reported as 0; otherwise the string is parsed as a
                // decimal int.
                if(!mRewardVideoAd.getECPMLevel().isEmpty()){
                    tE=Integer.parseInt(mRewardVideoAd.getECPMLevel());
                }
                App.Companion.getADConfigInstance().rewardedAdShow(rewardVideoId,tE, 14);
                if(mIAdRewardVideoListener!=null) {
                    mIAdRewardVideoListener.onRewardedAdShow();
                }

                Log.i("InterADShowTag:DDDDD","IReward-ProgressTimerTask:isShowInteractionAdFlag=KS:"+isShowInteractionAdFlag);
                int endTimes=CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo();
                Log.i("InterADShowTag:DDDDD","IReward-ProgressTimerTask:endTimes=KS:"+endTimes);
                Log.i("InterADShowTag:DDDDD","IReward-getVideoAdShowNum:endTimes=KS:"+CommonUtil.Companion.getVideoAdShowNum());
                Log.i("InterADShowTag:DDDDD","IReward-getIsShowCyAfterVideo:endTimes=KS:"+CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo());
                // Chooses what follows the video. When the video show count has reached the
                // configured threshold and the after-video switch equals 1, an interstitial is
                // prepared. Otherwise the shared timer is re-armed.
                boolean isLoadInterFlag = CommonUtil.Companion.getVideoAdShowNum() >= endTimes&&CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo()==1;
                Log.i("InterADShowTag:DDDDD","IReward-isLoadInterFlag:endTimes=KS:"+isLoadInterFlag);
                if(isLoadInterFlag) {
                    // Interstitial size is the window width minus 60 dp, with height 3/2 of that
                    // width. For example, a 1080 px window at density 3 gives 1080 − 180 = 900 px
                    // wide and 900 × 3 / 2 = 1350 px high.
                    int adWidth = Utils.getWindowWidth(mActivity)- Utils.dip2px(mActivity,60);
                    int adHeight=adWidth*3/2;
                    CommonUtil.Companion.setAdInterFlag(-1);
                    App.Companion.getInteractionADConfigInstance().setCGInteractionAdId(CommonInfo.INSTANCE.getAppConfig().getSingleAdCode(CommonUtil.Companion.getInteractionAdIdCode()).getCsjMergeCode(), adWidth, null, adHeight);
                    App.Companion.getInteractionADConfigInstance().loadInteractionAdConfig(mActivity, 10061, CommonUtil.Companion.getInteractionAdIdCode(), mIAdBannerListener);
                }else {
                    // Cancels any pending task so only this one runs. ProgressTimerTask fires 4000
                    // ms after the show, clears the pre time and posts ADVideoLoadEvent(3).
                    if (progressTimerTask != null) {
                        progressTimerTask.cancel();
                    }
                    if (timer != null) {
                        timer.cancel();
                    }
                    progressTimerTask = null;
                    timer = null;
                    timer = new Timer();
                    progressTimerTask = new ProgressTimerTask();
                    if (timer != null && progressTimerTask != null) {
                        timer.schedule(progressTimerTask, 4000);
                    }
                    CommonUtil.Companion.setAdInterFlag(13);
                }


            }

            @Override
            public void onAdClick() {
                int tE=0;
                Log.i(TAG,"IReward:loadReward-onAdClicked::adId:"+adId+"  :rewardVideoId:" +rewardVideoId);
                if(!mRewardVideoPreAd.getECPMLevel().isEmpty()){
                    tE=Integer.parseInt(mRewardVideoPreAd.getECPMLevel());
                }
                App.Companion.getADConfigInstance().adVideoBarClick(rewardVideoId,tE, 14);
            }

            @Override
            public void playCompletion() {
                Log.i(TAG,"IReward:loadReward-playCompletion");
                endVideoTime = System.currentTimeMillis();
                long showTime=endVideoTime-startVideoTime;
                Log.i(TAG,"IReward:onVideoA-playCompletion:showTime:"+showTime);
                if(showTime < 15000&&showTime>0) {
                    CommonUtil.Companion.setNetWeakFlag(true);
                    App.Companion.getADConfigInstance().showGDTRewardVideoAd();
                } else{
                    Log.i(TAG,"IReward:loadReward-playCompletion:getVideoAdShowNum:"+CommonUtil.Companion.getVideoAdShowNum());
                    int endTimes=CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo();
                    if(CommonUtil.Companion.getVideoAdShowNum() >= endTimes&&CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo()==1){
                        CommonUtil.Companion.setVideoAdShowNum(0);
                        //访问X次展示插页广告
                        Intent intent = new Intent(activity, ADOverTimeDActivity.class);
                        intent.putExtra("adType", 0);
                        activity.startActivity(intent);
                    }
                }

            }

            @Override
            public void onAdClose(float displayDuration) {
                Log.i(TAG, "IReward:loadReward-onPageDismiss");
                Log.i(TAG,"IReward:onVideoA-CompleteKS:showTime:"+(endVideoTime-startVideoTime));
                Log.i(TAG, "IReward:loadReward-onPageDismiss::adId:"+adId+"  :rewardVideoId:" +rewardVideoId);
                int tE = 0;
                if (!mRewardVideoPreAd.getECPMLevel().isEmpty()) {
                    tE = Integer.parseInt(mRewardVideoPreAd.getECPMLevel());
                }
                App.Companion.getADConfigInstance().cSJRewardVAdClose(rewardVideoId, tE,14);
            }

            @Override
            public void onAdFailed(String reason) {
                CommonUtil.Companion.setLoadAdPlatRType(1);
                CommonUtil.Companion.setLoadRAdErrorFlag(-1);
                if(mIAdRewardVideoListener!=null) {
                    mIAdRewardVideoListener.onKSADLoadError(4);
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
            }

            @Override
            public void onVideoDownloadFailed() {
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                Log.i(TAG,"IReward:loadReward-onRewardVerify");
                if(mIAdRewardVideoListener!=null) {
                    mIAdRewardVideoListener.onCSJRewardVerify(rewardVerify, 0, "");
                }
            }

            @Override
            public void onAdSkip(float displayDuration) {
                endVideoTime = System.currentTimeMillis();
                long showTime=endVideoTime-startVideoTime;
                Log.i(TAG,"IReward:onAdSkip-playCompletion:showTime:"+showTime);
                if(showTime < 15000&&showTime>0) {
                    CommonUtil.Companion.setNetWeakFlag(true);
                    App.Companion.getADConfigInstance().showGDTRewardVideoAd();
                } else{
                    Log.i(TAG,"IReward:onAdSkip-playCompletion:getVideoAdShowNum:"+CommonUtil.Companion.getVideoAdShowNum());
                    int endTimes=CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo();
                    if(CommonUtil.Companion.getVideoAdShowNum() >= endTimes&&CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo()==1){
                        CommonUtil.Companion.setVideoAdShowNum(0);
                        //访问X次展示插页广告
                        Intent intent = new Intent(activity, ADOverTimeDActivity.class);
                        intent.putExtra("adType", 0);
                        activity.startActivity(intent);
                    }
                }
            }
        }, false);

        // load() is asynchronous; onAdLoaded or onAdFailed above receives the outcome.
        mRewardVideoAd.setDownloadAppConfirmPolicy(3);
        mRewardVideoAd.load();

    }

    /**
     * Sets the preload-or-show mode before a load, together with the activity that onAdLoaded uses
     * to show the ad.
     */
    public void setShowFlagA(boolean flag, Activity mActivity) {
        this.isShowFlag=flag;
        this.mActivity=mActivity;

    }

    /**
     * Has three outcomes. With no ready ad, it reloads with isShowFlag set so onAdLoaded shows the
     * result. With a ready but stale cache, it shows nothing and arms a 6000 ms timer. With a
     * ready, fresh cache, it shows the ad now.
     */
    public void showRewardVideoAd(Activity activity,String adId) {
        mActivity=activity;
        // Not ready or absent: the reload path returns early, so everything below sees a ready ad.
        if(mRewardVideoAd==null||!mRewardVideoAd.isReady()) {
            Log.i(TAG, "Splash:loadReward-onRewardVideoAdLoad-error:adId:" + adId);
            Log.i(TAG, "Splash:loadReward-onError:adLoadErrorNum:" + adLoadVideoErrorNum + " KSADSSIZE:::" + CommonUtil.Companion.getKsAds().size());
            isShowFlag = true;
            rewardVideoId = adId;
            loadBDRewardVideoAd(mActivity, rewardVideoId, mIAdRewardVideoListener);
            adLoadVideoErrorNum++;
            return;
        }

        Log.i(TAG,"IReward-showRewardAd:activity:"+activity);
        boolean userLoadFlag=isShowFlag;
        currentTime = System.currentTimeMillis();
        long preTime = CommonInfo.INSTANCE.getPreTime();
        // After ProgressTimerTask or the stale path has saved 0 as the pre time, costTime equals
        // the current epoch time and far exceeds 600000. Every show then counts as stale until
        // onAdLoaded stores a new load time.
        long costTime = currentTime - preTime;
        Log.i(TAG,"IReward-showRewardAd:TimeConstants:"+(costTime>= 600000L));
        // Because not-ready ads returned above, this branch runs when the ready cache is at least
        // 600000 ms old.
        if(mRewardVideoAd!=null&&!mRewardVideoAd.isReady()||(costTime>=600000L&&mRewardVideoAd!=null&&mRewardVideoAd.isReady())){

            //有时间差，必须我们自己加载广告
            isShowFlag = true;

            // Clearing the pre time keeps a later show treating the cache as stale until
            // onAdLoaded saves a new load time.
            CommonInfo.INSTANCE.savePreTime(0);

            // Raises the counter from 0, which ProgressTimerTask sets, back to 1.
            if(adLoadVideoErrorNum==0){
                adLoadVideoErrorNum++;
            }
            if (progressTimerTask != null) {
                progressTimerTask.cancel();
            }
            if (timer != null) {
                timer.cancel();
            }
            progressTimerTask = null;
            timer = null;
            timer = new Timer();
            progressTimerTask = new ProgressTimerTask();
            if (timer != null && progressTimerTask != null) {
                timer.schedule(progressTimerTask, 6000);
            }

        }else if(mRewardVideoAd!=null&&mRewardVideoAd.isReady()){
            Log.i(TAG,"IReward-showRewardAd:isReady:"+mRewardVideoAd.isReady()+"  :rewardVideoId:"+rewardVideoId);
            //缓存未过期，可直接展示广告
            isShowFlag = false;
            Log.i(TAG, "IReward:loadReward-showRewardVideoAd================mRewardVideoAd:::" + mRewardVideoAd);
            // Fresh cache: a skip dialog and the reward countdown are enabled before show;
            // onAdShow then fires on display.
            mRewardVideoAd.setShowDialogOnSkip(true);
            mRewardVideoAd.setUseRewardCountdown(true);
            mRewardVideoAd.show();
        }
    }

    /**
     * Lets callers set the feed state before a load, for example 3 to have the next rendered ad
     * held instead of shown.
     */
    void setShowDrawNAdListener(int isShowDrawNAdFlag, IAdInteractionListener adListener){
        this.isShowDrawNAdFlag=isShowDrawNAdFlag;
        mIAdNBannerListener=adListener;
    }

    /**
     * Hands the current feed view to the listener on the UI thread. The view is passed only when
     * it has no parent, which stops a view that is already attached from being added twice, and
     * only when a listener is set. A null bdFeedAd throws at the log line, and the catch ignores
     * it.
     */
    void showDrawNAd(Activity activity){
        try {
            Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:mNativeId=BD:" + mNativeId);
            Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:mIAdNBannerListener=BD:" + mIAdNBannerListener);
            Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:getECPMLevel=BD:" + bdFeedAd.getECPMLevel());
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    View view = bdFeedAd.getExpressAdView();
                    int tE = 0;
                    if (!bdFeedAd.getECPMLevel().isEmpty()) {
                        tE = Integer.parseInt(bdFeedAd.getECPMLevel());
                    }
                    if (view != null && view.getParent() == null && mIAdNBannerListener != null) {
                        mIAdNBannerListener.onNativeAdRenderSuccess(tE, 14, mNativeId, view, null);
                    }
                }
            });
        }catch (Exception e){

        }
    }

    /**
     * Uses only the first response in the list and attaches the interaction, privacy and dislike
     * listeners before render(). Render success then decides whether the ad is shown or held.
     */
    private void renderExpressResponses(final List<ExpressResponse> expressResponses) {
        bdFeedAd = expressResponses.get(0);

        bdFeedAd.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
            @Override
            public void onAdClick() {
                Log.i(TAG,"onAdClick:-getECPMLevel-P::"+bdPreFeedAd.getECPMLevel());
                int tE=0;
                if(!bdPreFeedAd.getECPMLevel().isEmpty()){
                    tE=Integer.parseInt(bdPreFeedAd.getECPMLevel());
                }
                if(mIAdNBannerListener!=null) {
                    mIAdNBannerListener.onCSJInteractionClick(tE, 14, CommonUtil.Companion.getNativeGAdIdCode(), 10051, mNativeId);
                }
            }

            @Override
            public void onAdUnionClick() {
                Log.i(TAG,"onAdUnionClick");
            }

            // Exposure marks a feed success, sets the state to 1 and copies the ad to bdPreFeedAd
            // for later click and dislike reports.
            @Override
            public void onAdExposed() {
                Log.i(TAG,"onADExposed");
                CommonUtil.Companion.setLoadAdPlatNType(4);
                CommonUtil.Companion.setLoadNAdErrorFlag(0);
                isShowDrawNAdFlag=1;
                bdPreFeedAd=bdFeedAd;
                int tE=0;
                if(!bdFeedAd.getECPMLevel().isEmpty()){
                    tE=Integer.parseInt(bdFeedAd.getECPMLevel());
                }
                if(mIAdNBannerListener!=null) {
                    mIAdNBannerListener.onNativeAdShow(tE, 14, CommonUtil.Companion.getNativeGAdIdCode(), 10051, mNativeId);
                }
            }

            @Override
            public void onAdRenderFail(View view, String reason, int errorCode) {
                Log.i(TAG,"onAdRenderFail: " + reason + errorCode);
            }

            // When the state is 1 or 3, or the global draw flag is −2, the rendered ad is held:
            // the state becomes 2 and the global flag 3, so the next loadBDFeedAd can show it
            // without a request. In any other case it is shown now and the state becomes 1.
            @Override
            public void onAdRenderSuccess(View view, float width, float height) {
                Log.i(TAG,"onAdRenderSuccess: " + width + ", " + height);
                Log.i(TAG,"N-getAdDrawNAdFlag: " + CommonUtil.Companion.getAdDrawNAdFlag());
                if(isShowDrawNAdFlag==1||isShowDrawNAdFlag==3||CommonUtil.Companion.getAdDrawNAdFlag()==-2){
                    isShowDrawNAdFlag=2;
                    CommonUtil.Companion.setAdDrawNAdFlag(3);
                }else {
                    showDrawNAd(mActivity);
                    isShowDrawNAdFlag = 1;
                }

            }
        });

        // The privacy and download-window events are only logged.
        bdFeedAd.setAdPrivacyListener(new ExpressResponse.ExpressAdDownloadWindowListener() {
            @Override
            public void onADPrivacyClick() {
                Log.i(TAG,"onADPrivacyClick");
            }

            @Override
            public void onADPermissionShow() {
                Log.i(TAG,"onADPermissionShow");
            }

            @Override
            public void onADPermissionClose() {
                Log.i(TAG,"onADPermissionClose");
            }

            @Override
            public void adDownloadWindowShow() {
                Log.i(TAG,"AdDownloadWindowShow");
            }

            @Override
            public void adDownloadWindowClose() {
                Log.i(TAG,"adDownloadWindowClose");
            }
        });

        // Item click and window close both report a dismiss with the exposed ad's ECPM.
        bdFeedAd.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
            @Override
            public void onDislikeWindowShow() {
                Log.i(TAG,"onDislikeWindowShow");
            }

            @Override
            public void onDislikeItemClick() {
                Log.i(TAG,"onDislikeItemClick-getECPMLevel-P:"+bdPreFeedAd.getECPMLevel());
                int tE=0;
                if(!bdPreFeedAd.getECPMLevel().isEmpty()){
                    tE=Integer.parseInt(bdPreFeedAd.getECPMLevel());
                }
                if(mIAdNBannerListener!=null) {
                    mIAdNBannerListener.onCSJInteractionDismiss(tE, 14,mNativeId);
                }
            }

            @Override
            public void onDislikeWindowClose() {
                Log.i(TAG,"onDislikeWindowClose-getECPMLevel-P:"+bdPreFeedAd.getECPMLevel());
                int tE=0;
                if(!bdPreFeedAd.getECPMLevel().isEmpty()){
                    tE=Integer.parseInt(bdPreFeedAd.getECPMLevel());
                }
                if(mIAdNBannerListener!=null) {
                    mIAdNBannerListener.onCSJInteractionDismiss(tE, 14,mNativeId);
                }
            }
        });
        bdFeedAd.render();
    }

    /**
     * Stores the listener, id, width and container. If a rendered ad is being held (state 2 and
     * global flag 3), it is shown after a 300 ms delay setting, without a request. Otherwise the
     * state resets to 0 and express ads are requested through a new BaiduNativeManager.
     */
    public void loadBDFeedAd(FrameLayout adContainer,String adId,int adWidth, Activity activity, IAdInteractionListener adListener){
        Log.i(TAG,"Feed:loadKSFeedAd-onVideoPlayStart:adId:"+adId);
        this.mIAdNBannerListener=adListener;
        this.mNativeId=adId;
        this.expressViewDrawNAdWidth=adWidth;
        expressViewDrawNAdHeight=0;
        mDrawNView=adContainer;
        mActivity=activity;

        Log.i("FeedADShowTag:DDDDD","IReward-showDrawNAd:isShowDrawNAdFlag=BD:"+isShowDrawNAdFlag);
        if(isShowDrawNAdFlag==2&&CommonUtil.Companion.getAdDrawNAdFlag()==3){
            CommonUtil.Companion.setAdNativeDelayedTime(300L);
            showDrawNAd(mActivity);
        }else {
            isShowDrawNAdFlag = 0;
            CommonUtil.Companion.setLoadSuccessFlag(7);
            RequestParameters requestParameters = new RequestParameters.Builder()
                    .downloadAppConfirmPolicy(1)
                    .build();
            BaiduNativeManager mFeedAdNative = new BaiduNativeManager(mActivity, mNativeId);
            mFeedAdNative.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
                @Override
                public void onNativeLoad(List<ExpressResponse> list) {
                    // A null or empty list renders nothing and reports no error, so the listener
                    // hears nothing for that request.
                    Log.i(TAG,"onNativeLoad:"+(list!=null?list.size():null));
                    if(list!=null&&list.size()>0) {
                        renderExpressResponses(list);
                    }
                }

                @Override
                public void onNoAd(int code, String s) {
                    Log.i(TAG, "onNoAd reason-N:" + s + "  code:" + code);
                    CommonUtil.Companion.setLoadAdPlatNType(1);
                    CommonUtil.Companion.setLoadNAdErrorFlag(-1);
                    if (mIAdNBannerListener != null) {
                        mIAdNBannerListener.onKSADLoadError(1);
                    }
                }

                @Override
                public void onLpClosed() {
                    Log.i(TAG,"onLpClosed.");
                }

                @Override
                public void onNativeFail(int i, String s) {
                    Log.w( TAG,"onLoadFail reason-N:" + s + "errorCode:" + i);

                    CommonUtil.Companion.setLoadAdPlatNType(1);
                    CommonUtil.Companion.setLoadNAdErrorFlag(-1);
                    if (mIAdNBannerListener != null) {
                        mIAdNBannerListener.onKSADLoadError(1);
                    }
                }

                @Override
                public void onVideoDownloadSuccess() {

                }

                @Override
                public void onVideoDownloadFailed() {

                }
            });
        }


    }


    /**
     * Requests a splash ad into adContainer with a 6000 ms timeout and shows it when ready.
     * Dismiss, failure, cache failure and landing-page close each clear the container, destroy the
     * ad and set splashAd to null, so each ad is released once.
     */
    public void loadSplashAd(FrameLayout adContainer, String adId, Activity activity, IAdSplashListener adListener){
        Log.i(TAG,"Splash:loadSplashAd-onVideoPlayStart:adId:"+adId);
        this.mIAdSplashListener=adListener;
        mSplashContView=adContainer;
        mActivity=activity;
        splashAdId=adId;

        RequestParameters.Builder builder = new RequestParameters.Builder();
        // 开屏超时时间
        builder.addExtra("timeout", "6000");
        // 是否在开屏上展示更多（显示下载详情）
        builder.addExtra("displayDownloadInfo", "true");
        // 点击反馈区域（即关闭区域）时是否缓存后再开始落地页
        builder.addExtra("loadAfterCacheEnd", "true");
        // 是否使用dialog的方式跳转
        builder.addExtra("use_dialog_frame", "true");
        // 创建开屏的请求对象
        RequestParameters requestParameters = builder.build();
        // 传入Activity对象、请求对象和开屏的监听器
        splashAd=new SplashAd(mActivity, splashAdId, requestParameters,
                new SplashInteractionListener() {
                    @Override
                    public void onAdDismissed() {
                        // Dismiss: clears the container, reports the ECPM, then destroys the ad.
                        // Reporting before destroy keeps getECPMLevel readable.
                        Log.i(TAG,"onAdDismissed:getECPMLevel:"+splashAd.getECPMLevel());
                        mSplashContView.removeAllViews();
                        int tE=0;
                        if(!splashAd.getECPMLevel().isEmpty()){
                            tE=Integer.parseInt(splashAd.getECPMLevel());
                        }
                        if(mIAdSplashListener!=null) {
                            mIAdSplashListener.onCSJSplashAdDismiss(tE, 14,splashAdId);
                        }

                        splashAd.destroy();
                        splashAd=null;
                    }

                    @Override
                    public void onAdPresent() {
                        // Marks a splash success in the shared flags before reporting the show
                        // with its ECPM.
                        Log.i(TAG,"onAdPresent-S:getECPMLevel:"+splashAd.getECPMLevel());
                        CommonUtil.Companion.setLoadAdPlatSType(4);
                        CommonUtil.Companion.setLoadSAdErrorFlag(0);
                        int tE=0;
                        if(!splashAd.getECPMLevel().isEmpty()){
                            tE=Integer.parseInt(splashAd.getECPMLevel());
                        }
                        mIAdSplashListener.onCSJSplashAdShow(tE,14,splashAdId);
                    }

                    @Override
                    public void onAdFailed(String s) {
                        Log.i(TAG,"onAdFailed:S:"+s+"  onAdFailed:getECPMLevel:"+splashAd.getECPMLevel());
                        mSplashContView.removeAllViews();
                        splashAd.destroy();
                        splashAd=null;

                        CommonUtil.Companion.setLoadAdPlatSType(1);
                        CommonUtil.Companion.setLoadSAdErrorFlag(-1);
                        if(mIAdSplashListener!=null) {
                            mIAdSplashListener.onKSADLoadError(2);
                        }
                    }

                    @Override
                    public void onAdClick() {
                        Log.i(TAG,"onAdClick-S:getECPMLevel:"+splashAd.getECPMLevel());
                        int tE=0;
                        if(!splashAd.getECPMLevel().isEmpty()){
                            tE=Integer.parseInt(splashAd.getECPMLevel());
                        }
                        mIAdSplashListener.onCSJSplashAdClick(tE,14,splashAdId);

                    }

                    @Override
                    public void onLpClosed() {
                        //开屏已关闭释放时不再上报
                        if(splashAd==null){
                            return;
                        }
                        Log.i(TAG,"onLpClosed:S:onCSJSplashAdSkip:getECPMLevel:"+splashAd.getECPMLevel());
                        mSplashContView.removeAllViews();
                        int tE=0;
                        if(!splashAd.getECPMLevel().isEmpty()){
                            tE=Integer.parseInt(splashAd.getECPMLevel());
                        }
                        if(mIAdSplashListener!=null) {
                            mIAdSplashListener.onCSJSplashAdSkip(tE,14,splashAdId);
                        }

                        splashAd.destroy();
                        splashAd=null;
                    }
                    @Override
                    public void onADLoaded() {
                        Log.i(TAG,"onADLoaded");
                    }
                    @Override
                    public void onAdCacheSuccess() {
                        Log.i(TAG,"onAdCacheSuccess");
                    }
                    @Override
                    public void onAdCacheFailed() {
                        Log.i(TAG,"onAdCacheFailed-S-getECPMLevel:"+splashAd.getECPMLevel());
                        mSplashContView.removeAllViews();
                        splashAd.destroy();
                        splashAd=null;
                        CommonUtil.Companion.setLoadAdPlatSType(1);
                        CommonUtil.Companion.setLoadSAdErrorFlag(-1);
                        if(mIAdSplashListener!=null) {
                            mIAdSplashListener.onKSADLoadError(2);
                        }
                    }
                });

        // Starts the load; the SplashInteractionListener above receives every later event.
        splashAd.loadAndShow(mSplashContView);
    }


    /**
     * Sets the interstitial mode (see isShowInteractionAdFlag) and the listener before
     * loadInterstitialAd.
     */
    public void setShowInteracitonListener(int isShowInteractionAdFlag, IAdInteractionListener adListener){
        this.isShowInteractionAdFlag=isShowInteractionAdFlag;
        this.mIAdBannerListener=adListener;
    }



    /**
     * Shows the cached interstitial on the UI thread, then reports render success with its ECPM.
     * Before that report, it calls initShowInteracitonListener(0) on the ad config. Exceptions
     * thrown while posting the runnable are ignored.
     */
    public void showInteractionAd(Activity activity){
        try {
            Log.i("InterADShowTag:DDDDD", "IReward-loadMInteractionAd:mKsInterstitialAd=GDT:" + mInterstitialAd);
            Log.i("InterADShowTag:DDDDD", "IReward-loadMInteractionAd:mIAdBannerListener=GDT:" + mIAdBannerListener);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mInterstitialAd.show(activity);
                    Log.i("InterADShowTag:DDDDD", "IReward-loadMInteractionAd:getECPMLevel=GDT:" + mInterstitialAd.getECPMLevel());
                    int tE = 0;
                    if (!mInterstitialAd.getECPMLevel().isEmpty()) {
                        tE = Integer.parseInt(mInterstitialAd.getECPMLevel());
                    }
                    App.Companion.getADConfigInstance().initShowInteracitonListener(0);
                    if (mIAdBannerListener != null) {
                        mIAdBannerListener.onTTInterstitialAdAdRenderSuccess(tE, 14, interactionAd, null);
                    }
                }
            });
        }catch (Exception e){

        }
    }

    /**
     * Stores the size, type, id and listener. When mode 2 and a cached ad exist, the mode resets
     * to 0 and the cached ad is shown without a request. Otherwise a new ad is built on the
     * application context and loaded, replacing mInterstitialAd.
     */
    public void loadInterstitialAd(int type,FrameLayout adContainer,int expressViewWidth,int expressViewHeight,String adId, Activity activity, IAdInteractionListener adListener){
        Log.i(TAG,"Interstitial:I-loadInterstitialAd-onVideoPlayStart:adId:"+adId);
        Log.i(TAG,"Interstitial:I-loadInterstitialAd-onVideoPlayStart:width:"+expressViewWidth+"  :height:"+expressViewHeight);
        this.mIAdBannerListener=adListener;
        this.insterType=type;
        mActivity=activity;
        this.adContainer=adContainer;
        interactionAd=adId;
        this.expressViewWidth=expressViewWidth;
        this.expressViewHeight=expressViewHeight;

        Log.i("InterADShowTag:DDDDD","I-IReward-setAdInterFlag:isShowInteractionAdFlag=BD:"+isShowInteractionAdFlag);
        if(isShowInteractionAdFlag==2&&mInterstitialAd!=null){
            isShowInteractionAdFlag=0;
            showInteractionAd(activity);
        }else {

            mInterstitialAd = new ExpressInterstitialAd(activity.getApplicationContext(), interactionAd);

            mInterstitialAd.setAdDislikeListener(new ExpressInterstitialAd.InterstitialAdDislikeListener() {
                @Override
                public void interstitialAdDislikeClick() {
                    Log.i(TAG,"I-AdDislikeClick:getECPMLevel=GDT:"+mInterstitialAd.getECPMLevel());
                    int tE = 0;
                    if (!mInterstitialAd.getECPMLevel().isEmpty()) {
                        tE = Integer.parseInt(mInterstitialAd.getECPMLevel());
                    }
                    if (mIAdBannerListener != null) {
                        mIAdBannerListener.onCSJInteractionAdDismiss(tE, 14, CommonUtil.Companion.getInteractionAdIdCode(), 10061, interactionAd);
                    }
                }
            });

            mInterstitialAd.setLoadListener(new ExpressInterstitialListener() {

                @Override
                public void onAdCacheSuccess() {
                    Log.i(TAG,"I-onAdCacheSuccess-isShowInteractionAdFlag=::"+isShowInteractionAdFlag);
                    if(isShowInteractionAdFlag==1){
                        if (progressTimerTask != null) {
                            progressTimerTask.cancel();
                        }
                        if (timer != null) {
                            timer.cancel();
                        }
                        progressTimerTask = null;
                        timer = null;
                        timer = new Timer();
                        progressTimerTask = new ProgressTimerTask();
                        if (timer != null && progressTimerTask != null) {
                            timer.schedule(progressTimerTask, 4000);
                        }
                        CommonUtil.Companion.setAdInterFlag(3);
                    }else {
                        showInteractionAd(activity);
                    }
                }

                @Override
                public void onADLoaded() {
                    Log.i(TAG,"I-onADLoaded");
                }

                @Override
                public void onAdFailed(int i, String s) {
                    Log.i(TAG,"I-onLoadFail reason:"+s+"errorCode:"+i);
                    CommonUtil.Companion.setLoadAdPlatIType(1);
                    CommonUtil.Companion.setLoadIAdErrorFlag(-1);
                    int errorType=3;
                    // Both no-fill and failure report 3, or 8 when the load was made with type 1.
                    if(insterType==1){
                        errorType=8;
                    }
                    if (mIAdBannerListener != null) {
                        mIAdBannerListener.onKSADLoadError(errorType);
                    }
                }

                @Override
                public void onNoAd(int i, String s) {
                    Log.i(TAG,"I-onNoAd reason:"+s+"errorCode:"+i+"");
                    CommonUtil.Companion.setLoadAdPlatIType(1);
                    CommonUtil.Companion.setLoadIAdErrorFlag(-1);
                    int errorType=3;
                    if(insterType==1){
                        errorType=8;
                    }
                    if (mIAdBannerListener != null) {
                        mIAdBannerListener.onKSADLoadError(errorType);
                    }
                }

                @Override
                public void onAdCacheFailed() {
                    Log.i(TAG,"I-onAdCacheFailed");
                }

                @Override
                public void onADExposureFailed() {
                    Log.i(TAG,"I-onADExposureFailed");
                }

                @Override
                public void onADExposed() {
                    Log.i(TAG,"I-:getECPMLevel=GDT:"+mInterstitialAd.getECPMLevel());
                    CommonUtil.Companion.setLoadAdPlatIType(4);
                    CommonUtil.Companion.setLoadIAdErrorFlag(0);
                    int tE = 0;
                    if (!mInterstitialAd.getECPMLevel().isEmpty()) {
                        tE = Integer.parseInt(mInterstitialAd.getECPMLevel());
                    }
                    if (mIAdBannerListener != null) {
                        mIAdBannerListener.onTTInterstitialAdAdShow(tE, 14, CommonUtil.Companion.getInteractionAdIdCode(), 10061, interactionAd,null);
                    }
                }

                @Override
                public void onAdClose() {
                    Log.i(TAG,"I-:getECPMLevel=GDT:"+mInterstitialAd.getECPMLevel());
                    int tE = 0;
                    if (!mInterstitialAd.getECPMLevel().isEmpty()) {
                        tE = Integer.parseInt(mInterstitialAd.getECPMLevel());
                    }
                    if (mIAdBannerListener != null) {
                        mIAdBannerListener.onCSJInteractionAdDismiss(tE, 14, CommonUtil.Companion.getInteractionAdIdCode(), 10061, interactionAd);
                    }
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG,"I-:getECPMLevel=GDT:"+mInterstitialAd.getECPMLevel());
                    int tE = 0;
                    if (!mInterstitialAd.getECPMLevel().isEmpty()) {
                        tE = Integer.parseInt(mInterstitialAd.getECPMLevel());
                    }
                    if (mIAdBannerListener != null) {
                        mIAdBannerListener.onCSJInteractionClick(tE, 14, CommonUtil.Companion.getInteractionAdIdCode(), 10061, interactionAd);
                    }
                }

                @Override
                public void onVideoDownloadSuccess() {

                }

                @Override
                public void onVideoDownloadFailed() {

                }

                @Override
                public void onLpClosed() {
                    Log.i(TAG,"onLpClosed");
                }
            });

            // Dialog framing is turned off before load; the load listener above receives the
            // results.
            mInterstitialAd.setDialogFrame(false);
            mInterstitialAd.load();
        }

    }

    /**
     * Only the feed state is reset, so the next loadBDFeedAd makes a fresh request instead of
     * showing a held ad. Other cached ads and the timer are left as they are.
     */
    public void destroyRes() {
        isShowDrawNAdFlag =0;
    }

    /**
     * Runs on the Timer thread, then moves to mActivity's UI thread. There it sets the
     * reward-failure counter to 0, clears the pre time so the next show treats the cache as stale,
     * and posts ADVideoLoadEvent(3) with the activity through EventBus for subscribers to act on.
     */
    public class ProgressTimerTask extends TimerTask {
        @Override
        public void run() {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adLoadVideoErrorNum=0;
                    CommonInfo.INSTANCE.savePreTime(0);
                    EventBus.getDefault().post(new CommonEvent.ADVideoLoadEvent(3,mActivity));
                }
            });
        }
    }

}
