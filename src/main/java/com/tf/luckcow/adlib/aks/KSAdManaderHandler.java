/*
 * Loads and shows four kinds of KsAdSDK ads (rewarded video, feed, splash and interstitial)
 * through one shared instance returned by getInstance. Each load method stores its listener, ad ID
 * and activity in fields and asks KsLoadManager for ads. In the callbacks it either shows the
 * first returned ad at once or keeps it with a state flag, so a later call can show it without a
 * new request. Feed and interstitial failures retry with the next ID from CommonUtil.getKsAds(),
 * each using its own index counter. Rewarded failures and stale rewarded ads instead schedule a
 * ProgressTimerTask that posts an ADVideoLoadEvent after a delay. The mActivity, timer and flag
 * fields are shared across ad types, so a later call overwrites what an earlier one stored.
 */
package com.tf.luckcow.adlib.aks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.tf.luckcow.App;
import com.tf.luckcow.adlib.adc.IAdInteractionListener;
import com.tf.luckcow.adlib.adc.IAdRewardVideoListener;
import com.tf.luckcow.adlib.adc.IAdSplashListener;
import com.tf.luckcow.entity.event.CommonEvent;
import com.tf.luckcow.ui.activity.ADOverTimeDActivity;
import com.tf.luckcow.utils.CommonInfo;
import com.tf.luckcow.utils.CommonUtil;
import com.tf.luckcow.utils.Utils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * @Desc ks管理类
 */
public class KSAdManaderHandler {

    /**
     * Log tag prefix for most traces in this class; some feed and interstitial traces use the
     * literal "InterADShowTag:DDDDD" instead.
     */
    private final String TAG = "DDDDDDAXIATAG-KSAd:";
    private IAdSplashListener mIAdSplashListener;
    private FrameLayout mSplashContView;
    /**
     * Splash ad from the last successful splash load. showKSSplashAd reads it and sets it back to
     * null once its view is attached, so each loaded splash ad is attached at most once.
     */
    private KsSplashScreenAd mSplashScreenAd;
    private IAdRewardVideoListener mIAdRewardVideoListener;
    /**
     * First ad of the latest rewarded load. A reload replaces it, and showRewardVideoAd checks it
     * for null and isAdEnable before playing.
     */
    private KsRewardVideoAd mRewardVideoAd;
    /**
     * Copy of mRewardVideoAd taken when playback is set up and again on play start. Click and
     * dismiss callbacks read the eCPM from this copy.
     */
    private KsRewardVideoAd mRewardVideoPreAd;
    private KsInterstitialAd mKsInterstitialAd;
    private IAdInteractionListener mIAdBannerListener;
    /**
     * First ad of the latest feed load. showDrawNAd builds its view from this field, including
     * when a parked ad is shown later without a new request.
     */
    KsFeedAd ksFeedAd;
    /**
     * Only logged in the splash onError callback; nothing in this class changes it.
     */
    int adLoadErrorNum = 1;
    private IAdInteractionListener mIAdNBannerListener;
    /**
     * Rewarded attempt counter, not used as a list index here. ProgressTimerTask sets it to 0. A
     * load success raises 0 to 1 and caps it at getKsAds().size() - 1. Each show attempt without a
     * usable ad increments it.
     */
    int adLoadVideoErrorNum = 1;
    /**
     * Index into getKsAds() of the next fallback feed ID. It starts at 1, so the first fallback
     * uses element 1. With three IDs: first failure → 1 < 3, retry with element 1, counter 2.
     * Second failure → element 2, counter 3. Third failure → 3 is not < 3, so reset to 0, report
     * the error, then ++ leaves it at 1 for the next round.
     */
    int adLoadFeedErrorNum = 1;
    /**
     * Same fallback index as adLoadFeedErrorNum, used by the interstitial load path. It is reset
     * and reported in the same way when the list runs out.
     */
    int adLoadInteractionErrorNum = 1;

    /**
     * Public, but getInstance always returns the single holder instance. Constructing another
     * object gives it separate fields and timers.
     */
    public KSAdManaderHandler() {
    }

    @SuppressLint("StaticFieldLeak")
    public static KSAdManaderHandler getInstance() {
        return KSADManager.instance();
    }

    /**
     * Only replaces the rewarded listener. Load and show callbacks read the field when they fire,
     * so they use whatever listener is current at that moment.
     */
    public void setIAdRewardVideoListener(IAdRewardVideoListener iAdRewardVideoListener) {
        mIAdRewardVideoListener = iAdRewardVideoListener;
    }

    /**
     * adId must parse as a long, or Long.parseLong throws NumberFormatException. The ID is kept in
     * rewardVideoId so that show retries and reporting reuse it.
     */
    public void loadKSRewardVideoAd(String adId, IAdRewardVideoListener iAdRewardVideoListener) {
        mIAdRewardVideoListener = iAdRewardVideoListener;
        Log.i(TAG, "Splash:loadReward-onVideoPlayStart:" + "adId:" + adId);
        rewardVideoId = adId;
        KsScene scene = new KsScene.Builder(Long.parseLong(adId)).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                //请求广告错误
                Log.i(TAG, "Splash:loadReward-onError:" + "code:" + i + " ::msg::" + s);
                // No fallback ID here. Any pending task is cancelled and a new ProgressTimerTask
                // is scheduled for 6 s, so only one delayed reload event is ever pending from this
                // path.
                if (progressTimerTask != null) {
                    progressTimerTask.cancel();
                }
                if (timer != null) {
                    timer.cancel();
                }
                progressTimerTask = null;
                timer = null;
                // A cancelled java.util.Timer rejects further schedule calls, so a fresh Timer is
                // created each time before scheduling.
                timer = new Timer();
                progressTimerTask = new ProgressTimerTask();

                if (timer != null && progressTimerTask != null) {
                    timer.schedule(progressTimerTask, 1000 * 6);
                }
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> adList) {
                Log.i(TAG, "IReward:loadReward-onRewardVideoResult" + "================success" + (adList != null ? adList.size() : 0));

                // This callback is where the rewarded ad becomes playable. The close flag is
                // cleared and the load time is saved as the pre-time that showRewardVideoAd
                // compares against its 10-minute window.
                CommonUtil.Companion.setVideoAdCloseFlag(false);
                if (adList != null && adList.size() > 0) {
                    Log.i(TAG, "Splash:loadReward-onRewardVideoAdLoad" + "-success" + adList.size() + "  isShowFlag:" + isShowFlag);
                    Log.i(TAG, "IReward:loadReward-onRewardVideoAdLoad" + "================mActivity::" + mActivity);
                    Log.i(TAG, "IReward:loadReward-onRewardVideoAdLoad" + "================adLoadVideoErrorNum:::" + adLoadVideoErrorNum);
                    mRewardVideoAd = adList.get(0);
                    Log.i(TAG, "IReward:loadReward-onRewardVideoAdLoad" + "================mRewardVideoAd:::" + mRewardVideoAd);
                    CommonInfo.INSTANCE.savePreTime(System.currentTimeMillis());
                    Log.i(TAG, "IReward:loadReward-onRewardVideoAdLoad" + "&&&&&&&&&&&" + "success" + ":mIAdRewardVideoListener:" + mIAdRewardVideoListener);
                    // Keeps the counter at least 1 and below the list size. With size 3: a counter
                    // of 0 becomes 1, and a counter of 5 becomes 2. With size 1, 0 → 1 → capped
                    // back to 0.
                    if (adLoadVideoErrorNum == 0) {
                        adLoadVideoErrorNum++;
                    }
                    if (adLoadVideoErrorNum >= CommonUtil.Companion.getKsAds().size()) {
                        adLoadVideoErrorNum = CommonUtil.Companion.getKsAds().size() - 1;
                    }
                    CommonUtil.Companion.setVideoAdLoadSuccessFlag(5);
                    // If a show was requested (isShowFlag) and an activity is known, play
                    // immediately. Otherwise this was a preload: clear the preload flag and, only
                    // when a listener is set, notify ADConfig through rewardVAdLoad with the
                    // current isShowFlag.
                    if (isShowFlag && mActivity != null) {
                        showRewardVideoAd(mActivity, rewardVideoId);
                    } else {
                        CommonUtil.Companion.setPreLoadRewardVideoFlag(false);
                        if (mIAdRewardVideoListener != null) {
                            App.Companion.getADConfigInstance().rewardVAdLoad(null,isShowFlag);
                        }
                    }
                    Log.i(TAG, "IReward:loadReward-onRewardVideoAdLoad" + "================mActivity====::" + mActivity);
                    Log.i(TAG, "IReward:loadReward-onRewardVideoAdLoad" + "&&&&&&&&&&&" + "success" + "====:mIAdRewardVideoListener:" + mIAdRewardVideoListener);

                }
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                //加载广告素材,但还不具备播放的能力
                Log.i(TAG, "IReward:loadReward-onRewardVideoAdLoad" + "================success" + (list != null ? list.size() : 0));
            }
        });
    }

    /**
     * True means play the rewarded ad as soon as one arrives. It is set by setShowFlagA and by
     * show attempts that found no usable or fresh ad, and cleared when playback is set up or
     * starts.
     */
    boolean isShowFlag;

    /**
     * Also replaces mActivity, which every ad type and ProgressTimerTask use afterwards.
     */
    public void setShowFlagA(boolean isShowFlag, Activity activity) {
        this.isShowFlag = isShowFlag;
        this.mActivity = activity;
    }

    /**
     * ID of the last rewarded request; initially empty, so a show before any load reloads with an
     * empty ID.
     */
    String rewardVideoId = "";
    long currentTime = 0;
    /**
     * Timestamps taken at play start and at play end, error or skip; their difference decides the
     * 15-second fallback rule.
     */
    long startVideoTime = 0;
    long endVideoTime = 0;
    boolean isVideoErrorFlag = false;

    /**
     * The adId parameter only appears in log messages; reloads use the stored rewardVideoId. With
     * no usable ad, it sets isShowFlag so the next successful load plays automatically, reloads
     * with the stored ID and listener, and increments the attempt counter.
     */
    public void showRewardVideoAd(Activity activity, String adId) {
        this.mActivity = activity;
        if (mRewardVideoAd == null || !mRewardVideoAd.isAdEnable()) {
            Log.i(TAG, "Splash:loadReward-onRewardVideoAdLoad" + "-error");
            Log.i(TAG, "Splash:loadReward-onError:" + "adLoadErrorNum:" + adLoadVideoErrorNum + " KSADSSIZE:::" + CommonUtil.Companion.getKsAds().size());
            isShowFlag = true;
            loadKSRewardVideoAd(rewardVideoId, mIAdRewardVideoListener);
            adLoadVideoErrorNum++;
            return;
        }
        Log.i(TAG, "IReward-showRewardAd:" + "activity:" + activity);
        boolean isLoadFlag = isShowFlag;
        currentTime = System.currentTimeMillis();
        // Milliseconds since the saved load time. Example: loaded at t, shown at t + 11 min →
        // 660000 ≥ 600000, so the stale branch runs. A saved pre-time of 0 makes the difference
        // huge, which also forces that branch.
        long timeDifference = currentTime - CommonInfo.INSTANCE.getPreTime();
        Log.i(TAG, "IReward-showRewardAd:" + "TimeConstants:" + (timeDifference >= 10 * DateUtils.MINUTE_IN_MILLIS));

        boolean isAdError = mRewardVideoAd == null || !mRewardVideoAd.isAdEnable();

        //广告可用且加载未超过10分钟才展示，否则延时重新加载
        if (!isAdError && timeDifference < 10 * DateUtils.MINUTE_IN_MILLIS) {
            Log.i(TAG, "IReward-showRewardAd:" + "isReady:" + mRewardVideoAd.isAdEnable() + "  :rewardVideoId:" + rewardVideoId);
            // Cleared before showing so that a later preload result does not start a second
            // playback on its own.
            isShowFlag = false;
            Log.i(TAG, "IReward:loadReward-showRewardVideoAd" + "================mRewardVideoAd:::" + mRewardVideoAd);
            mRewardVideoPreAd = mRewardVideoAd;
            mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    Log.i(TAG, "IReward:loadReward-onAdClicked::" + "adId:" + adId + "  :rewardVideoId:" + rewardVideoId);
                    // Reports the click with the eCPM of the ad that was actually shown, taken
                    // from the copy rather than from a possibly reloaded mRewardVideoAd.
                    App.Companion.getADConfigInstance().adVideoBarClick(rewardVideoId, mRewardVideoPreAd.getECPM(), 5);
                }

                @Override
                public void onPageDismiss() {
                    Log.i(TAG, "IReward:loadReward-onPageDismiss");
                    Log.i(TAG, "IReward:onVideoA-CompleteKS:showTime:" + (endVideoTime - startVideoTime));
                    Log.i(TAG, "IReward:loadReward-onPageDismiss::" + "adId:" + adId + "  :rewardVideoId:" + rewardVideoId);
                    App.Companion.getADConfigInstance().cSJRewardVAdClose(rewardVideoId, mRewardVideoPreAd.getECPM(), 5);
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    Log.i(TAG, "IReward:loadReward-onVideoPlayError");
                    // Posts an ADLoadingEvent and marks the video as closed. If less than 15 s
                    // passed since play start, it sets the weak-network flag and hands over to
                    // showGDTRewardVideoAd.
                    EventBus.getDefault().post(new CommonEvent.ADLoadingEvent(1));
                    endVideoTime = System.currentTimeMillis();
                    CommonUtil.Companion.setVideoAdCloseFlag(true);
                    long showTime = (endVideoTime - startVideoTime);
                    Log.i(TAG, "IReward:onVideoA-CompleteKS:showTime:" + showTime);
                    //视频广告播放不足15s时切换到另一个广告平台
                    if (showTime < 1000 * 15) {
                        CommonUtil.Companion.setNetWeakFlag(true);
                        App.Companion.getADConfigInstance().showGDTRewardVideoAd();
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    Log.i(TAG, "IReward:loadReward-onVideoPlayEnd");
                    endVideoTime = System.currentTimeMillis();
                    long showTime = (endVideoTime - startVideoTime);
                    Log.i(TAG, "IReward:onVideoA-onVideoPlayEndKS:showTime:" + showTime);
                    //视频广告播放不足15s时切换到另一个广告平台
                    if (showTime < 1000 * 15) {
                        CommonUtil.Companion.setNetWeakFlag(true);
                        App.Companion.getADConfigInstance().showGDTRewardVideoAd();
                    } else {
                        Log.i(TAG, "IReward:loadReward-onVideoPlayEnd:getVideoAdShowNum:" + CommonUtil.Companion.getVideoAdShowNum());
                        if (CommonUtil.Companion.getVideoAdShowNum() >= CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo()
                                && CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo() == 1) {
                            CommonUtil.Companion.setVideoAdShowNum(0);
                            Intent intent = new Intent(activity, ADOverTimeDActivity.class);
                            intent.putExtra("adType", 0);
                            activity.startActivity(intent);
                        }
                    }
                }

                @Override
                public void onVideoSkipToEnd(long l) {
                    // onPageDismiss only logs the difference. A later onVideoPlayEnd or
                    // onVideoPlayError overwrites this time with its own timestamp.
                    endVideoTime = System.currentTimeMillis();
                }

                @Override
                public void onVideoPlayStart() {
                    Log.i(TAG, "IReward:loadReward-onVideoPlayStart");
                    // Re-takes the copy and the start time, then reports the show to ADConfig and
                    // to the rewarded listener before deciding on the follow-up interstitial.
                    mRewardVideoPreAd = mRewardVideoAd;
                    startVideoTime = System.currentTimeMillis();
                    isShowFlag = false;
                    App.Companion.getADConfigInstance().rewardedAdShow(rewardVideoId, mRewardVideoAd.getECPM(), 5);
                    if (mIAdRewardVideoListener != null) {
                        mIAdRewardVideoListener.onRewardedAdShow();
                    }
                    Log.i("InterADShowTag:DDDDD", "IReward-ProgressTimerTask:" + "isShowInteractionAdFlag=KS:" + isShowInteractionAdFlag);
                    int endTimes = CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo();
                    Log.i("InterADShowTag:DDDDD", "IReward-ProgressTimerTask:" + "endTimes=KS:" + endTimes);
                    Log.i("InterADShowTag:DDDDD", "IReward-getVideoAdShowNum:" + "endTimes=KS:" + CommonUtil.Companion.getVideoAdShowNum());
                    Log.i("InterADShowTag:DDDDD", "IReward-getIsShowCyAfterVideo:" + "endTimes=KS:" + CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo());
                    // Same test as in onVideoPlayEnd: the show count has reached
                    // getShowChayeAfterVideo and getIsShowCyAfterVideo is 1. If not, a 4 s
                    // ProgressTimerTask is scheduled and the inter flag is set to 3. If so, an
                    // interstitial is requested through ADConfig.
                    boolean isLoadInterFlag = CommonUtil.Companion.getVideoAdShowNum() >= endTimes
                            && CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo() == 1;
                    Log.i("InterADShowTag:DDDDD", "IReward-isLoadInterFlag:" + "endTimes=KS:" + isLoadInterFlag);
                    if (!isLoadInterFlag) {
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
                            timer.schedule(progressTimerTask, 1000 * 4);
                        }
                        CommonUtil.Companion.setAdInterFlag(3);
                    } else {
                        int eventCode = 10061;
                        // Interstitial size: window width minus the px value of 60 dp, with height
                        // 1.5 × width in integer arithmetic. If the window is 1080 and dip2px
                        // returns 180, width = 900 and height = 900 * 3 / 2 = 1350.
                        int width = Utils.getWindowWidth(mActivity) - Utils.dip2px(mActivity, 60);
                        int height = (width * 3 / 2);
                        // The inter flag is set to -1 before the request, and mIAdBannerListener
                        // is passed through as the listener for that interstitial load.
                        CommonUtil.Companion.setAdInterFlag(-1);
                        App.Companion.getADConfigInstance().setCGInteractionFAdId(CommonInfo.INSTANCE.getAppConfig().getSingleAdCode(
                                CommonUtil.Companion.getInteractionAdIdCode()).getCsjCode(), width, null, height);
                        App.Companion.getADConfigInstance().loadInteractionFAdConfig(mActivity, eventCode, CommonUtil.Companion.getInteractionAdIdCode(), mIAdBannerListener);
                    }
                }

                @Override
                public void onRewardVerify() {
                    Log.i(TAG, "IReward:loadReward-onRewardVerify");
                    if (mIAdRewardVideoListener != null) {
                        // Forwards the verified reward as (true, 0, "") to onCSJRewardVerify, only
                        // when a listener is set.
                        mIAdRewardVideoListener.onCSJRewardVerify(true, 0, "");
                    }
                }

                @Override
                public void onRewardStepVerify(int i, int i1) {

                }
            });
            // The interaction listener is attached before this call, so every playback callback of
            // this ad reaches it.
            mRewardVideoAd.showRewardVideoAd(activity, null);
        } else {
            // Stale or unusable ad: request a show on the next load, clear the saved pre-time, and
            // raise the counter from 0 to 1. No request is made directly; a ProgressTimerTask is
            // scheduled for 6 s to post the reload event instead.
            isShowFlag = true;
            CommonInfo.INSTANCE.savePreTime(0);
            if (adLoadVideoErrorNum == 0) {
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
                timer.schedule(progressTimerTask, 1000 * 6);
            }
        }

    }

    /**
     * Interstitial size from the last loadInterstitialAd call. Only the width goes into the
     * KsScene; the height is stored but not sent.
     */
    int expressViewWidth;
    int expressViewHeight;

    /**
     * Interstitial type from the last load. A value of 1 changes the error code sent to
     * onKSADLoadError from 3 to 8.
     */
    int insterType;

    /**
     * Runs on the Timer thread and moves to the UI thread through mActivity before touching state,
     * so mActivity must be non-null when it fires. It zeroes the rewarded counter and the
     * pre-time, which makes the next show treat any cached ad as stale, then posts
     * ADVideoLoadEvent(3, mActivity).
     */
    public class ProgressTimerTask extends TimerTask {

        @Override
        public void run() {

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adLoadVideoErrorNum = 0;
                    CommonInfo.INSTANCE.savePreTime(0);
                    EventBus.getDefault().post(new CommonEvent.ADVideoLoadEvent(3, mActivity));
                }
            });
        }
    }

    /**
     * Shared by the rewarded and interstitial paths. Each scheduling cancels whatever either path
     * left pending, so at most one ProgressTimerTask is waiting at a time.
     */
    Timer timer;
    ProgressTimerTask progressTimerTask;

    /**
     * Feed display state: 0 when a new request starts or on destroyRes, 1 after rendering or
     * onAdShow, 2 when a loaded ad is held back, 3 after every fallback ID failed.
     * setShowDrawNAdListener can also set it directly.
     */
    private int isShowDrawNAdFlag = 0;

    String mNativeId;
    Activity mActivity;
    FrameLayout mDrawNView;
    int expressViewDrawNAdWidth = 0;
    int expressViewDrawNAdHeight = 0;

    int isLoadSuccessFlag = 0;

    /**
     * Lets a caller preset the feed state. Setting 2 makes the next loadKSFeedAd show the held
     * ksFeedAd, provided the global draw flag is 5.
     */
    void setShowDrawNAdListener(int isShowInteracitonAdFlag, IAdInteractionListener iAdInteractionListener) {
        isShowDrawNAdFlag = isShowInteracitonAdFlag;
        mIAdNBannerListener = iAdInteractionListener;
    }

    /**
     * The view is built on the UI thread, and render success is reported only when getFeedView
     * returns a view with no parent. The view goes to the listener, not into mDrawNView; ksFeedAd
     * must already be loaded.
     */
    void showDrawNAd(Activity activity) {
        try {
            Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:" + "mNativeId=KS:" + mNativeId);
            Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:" + "mIAdNBannerListener=KS:" + mIAdNBannerListener);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View view = ksFeedAd.getFeedView(activity);

                    if (view != null && view.getParent() == null) {
                        if (mIAdNBannerListener != null) {
                            mIAdNBannerListener.onNativeAdRenderSuccess(ksFeedAd.getECPM(), 5, mNativeId, view, null);
                        }
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Stores the container, ID, width and activity for retries. A held ad (state 2 with global
     * draw flag 5) is shown with a 1100 ms native delay and no request. Otherwise the state resets
     * to 0 and one ad is requested at the given width.
     */
    public void loadKSFeedAd(FrameLayout mAdFrameLayout, String posID, int width, Activity activity, IAdInteractionListener iAdInteractionListener) {
        Log.i(TAG, "Splash:loadKSFeedAd-onVideoPlayStart:" + "adId:" + posID);
        mIAdNBannerListener = iAdInteractionListener;
        mNativeId = posID;
        expressViewDrawNAdWidth = width;
        expressViewDrawNAdHeight = 0;
        mDrawNView = mAdFrameLayout;
        mActivity = activity;
        Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:" + "isShowDrawNAdFlag=KS:" + isShowDrawNAdFlag);
        if (isShowDrawNAdFlag == 2 && CommonUtil.Companion.getAdDrawNAdFlag() == 5) {
            CommonUtil.Companion.setAdNativeDelayedTime(1100);
            showDrawNAd(mActivity);
            return;
        }
        isShowDrawNAdFlag = 0;
        CommonUtil.Companion.setLoadSuccessFlag(7);
        // posID must parse as a long; fallback IDs from getKsAds() go through BigDecimal.longValue
        // and back to a string first.
        KsScene scene = new KsScene.Builder(Long.parseLong(posID)) // 此处必传
                .width(width)
                .adNum(1)
                .build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.i(TAG, "Splash:loadKSFeedAd-onError-error:" + "code:" + i + " ::msg::" + s);
                Log.i(TAG, "Splash:loadKSFeedAd-onError:" + "adLoadErrorNum:" + adLoadFeedErrorNum + " KSADSSIZE:::" + CommonUtil.Companion.getKsAds().size());

                // Retry with the next fallback ID while the index is inside the list. Once it
                // passes the end, mark state 3 and report onKSADLoadError(1). The index is
                // incremented after either branch.
                if (adLoadFeedErrorNum < CommonUtil.Companion.getKsAds().size()) {
                    BigDecimal bigDecimal = new BigDecimal(CommonUtil.Companion.getKsAds().get(adLoadFeedErrorNum));
                    loadKSFeedAd(mAdFrameLayout, bigDecimal.longValue() + "", width, activity, iAdInteractionListener);
                } else {
                    adLoadFeedErrorNum = 0;
                    isShowDrawNAdFlag = 3;
                    if (mIAdNBannerListener != null) {
                        mIAdNBannerListener.onKSADLoadError(1);
                    }
                }
                adLoadFeedErrorNum++;
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                //目前配置的是1条，所以只展示第一次返回的广告
                if (list != null && list.size() > 0) {
                    Log.i(TAG, "Splash:loadKSFeedAd-success:::" + list.size());
                    ksFeedAd = list.get(0);
                    Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:" + "Success:isShowDrawNAdFlag=KS:" + isShowDrawNAdFlag);
                    CommonUtil.Companion.setLoadSuccessFlag(0);
                    ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            Log.i(TAG, "Splash:loadKSFeedAd-onAdClicked::");
                            if (mIAdNBannerListener != null) {
                                mIAdNBannerListener.onCSJInteractionClick(ksFeedAd.getECPM(), 5, CommonUtil.Companion.getNativeGAdIdCode(), 10051, posID);
                            }
                        }

                        @Override
                        public void onAdShow() {
                            Log.i(TAG, "Splash:loadKSFeedAd-onAdShow::");
                            // Setting state 1 here means a result from a later load is held rather
                            // than rendered, until the caller sets state 2 or calls destroyRes.
                            isShowDrawNAdFlag = 1;
                            if (mIAdNBannerListener != null) {
                                mIAdNBannerListener.onNativeAdShow(ksFeedAd.getECPM(), 5, CommonUtil.Companion.getNativeGAdIdCode(), 10051, posID);
                            }
                        }

                        @Override
                        public void onDislikeClicked() {
                            Log.i(TAG, "Splash:loadKSFeedAd-onDislikeClicked::");
                            if (mIAdNBannerListener != null) {
                                mIAdNBannerListener.onCSJInteractionDismiss(ksFeedAd.getECPM(), 5, posID);
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                            Log.i(TAG, "Splash:loadKSFeedAd-onDownloadTipsDialogShow::");
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            Log.i(TAG, "Splash:loadKSFeedAd-onDownloadTipsDialogShow::");
                        }
                    });
                    if (isShowDrawNAdFlag == 1 || isShowDrawNAdFlag == 3 ||
                            CommonUtil.Companion.getAdDrawNAdFlag() == -2) {
                        isShowDrawNAdFlag = 2;
                        CommonUtil.Companion.setAdDrawNAdFlag(5);
                        return;
                    }
                    showDrawNAd(mActivity);
                    isShowDrawNAdFlag = 1;
                } else {
                    // An empty or null result takes the same fallback path as onError, so both
                    // advance the same index.
                    Log.i(TAG, "Splash:loadKSFeedAd-error");
                    Log.i(TAG, "Splash:loadKSFeedAd-onError:" + "adLoadErrorNum:" + adLoadFeedErrorNum + " KSADSSIZE:::" + CommonUtil.Companion.getKsAds().size());

                    if (adLoadFeedErrorNum < CommonUtil.Companion.getKsAds().size()) {
                        BigDecimal bigDecimal = new BigDecimal(CommonUtil.Companion.getKsAds().get(adLoadFeedErrorNum));
                        loadKSFeedAd(mAdFrameLayout, bigDecimal.longValue() + "", width, activity, iAdInteractionListener);
                    } else {
                        adLoadFeedErrorNum = 0;
                        isShowDrawNAdFlag = 3;
                        if (mIAdNBannerListener != null) {
                            mIAdNBannerListener.onKSADLoadError(1);
                        }
                    }
                    adLoadFeedErrorNum++;
                }
            }
        });
    }

    /**
     * ID of the last splash request; it is reported with every splash listener call and set before
     * the request.
     */
    String splashAdId = "";

    /**
     * No fallback IDs for splash. A request error is reported as a dismiss, with the eCPM of any
     * splash ad still held or else 0. On load the ad is shown at once unless getAdNextLoadFlag is
     * true; then it is shown after 2500 ms through the container's postDelayed.
     */
    public void loadSplashAd(final FrameLayout splashContainer, String adId, Activity activity, IAdSplashListener iAdSplahListener) {
        Log.i(TAG, "Splash:loadSplashAd-onVideoPlayStart:" + "adId:" + adId);
        mIAdSplashListener = iAdSplahListener;
        splashAdId = adId;
        // adId must parse as a long; the mini window is turned off for this scene.
        KsScene scene = new KsScene.Builder(Long.parseLong(adId)).needShowMiniWindow(false).build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int i, String s) {
                //请求广告错误
                Log.i(TAG, "Splash:loadSplashAd-onError-error:" + "code:" + i + " ::msg::" + s);
                Log.i(TAG, "Splash:loadSplashAd-onError:" + "adLoadErrorNum:" + adLoadErrorNum + " KSADSSIZE:::" + CommonUtil.Companion.getKsAds().size());
                if (mIAdSplashListener != null) {
                    mIAdSplashListener.onCSJSplashAdDismiss(mSplashScreenAd != null ? mSplashScreenAd.getECPM() : 0, 5, splashAdId);
                }
            }

            @Override
            public void onRequestResult(int i) {

                //请求返回，传入返回广告数
                Log.i(TAG, "Splash:loadSplashAd-onRequestResult");
            }

            @Override
            public void onSplashScreenAdLoad(@NonNull KsSplashScreenAd ksSplashScreenAd) {
                Log.i(TAG, "Splash:loadSplashAd-AdLoad:isAdEnable==:" + ksSplashScreenAd.isAdEnable());
                if (!CommonUtil.Companion.getAdNextLoadFlag()) {
                    // The container, activity and ad are stored only when the show actually runs,
                    // so a delayed show uses values that have not yet been overwritten by other
                    // calls.
                    mSplashContView = splashContainer;
                    mActivity = activity;
                    mSplashScreenAd = ksSplashScreenAd;
                    showKSSplashAd();
                } else {
                    splashContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSplashContView = splashContainer;
                            mActivity = activity;
                            mSplashScreenAd = ksSplashScreenAd;
                            showKSSplashAd();
                        }
                    }, 1000 * 2 + 500);
                }
            }
        });
    }

    /**
     * A missing ad is reported as a dismiss with eCPM 0 and ID "0". The ad is captured in a final
     * local so its callbacks keep reporting it after the field is cleared at attach time.
     */
    public void showKSSplashAd() {
        if (mSplashScreenAd == null) {
            if (mIAdSplashListener != null) {
                mIAdSplashListener.onCSJSplashAdDismiss(0, 5, "0");
            }
            Log.i("DAXIATAG", "DDD:::=ADSplashDoubleEvent=KS-onCSJSplashAdDismiss=:");
            return;
        }
        Log.i("DAXIATAG", "DDD:::=ADSplashDoubleEvent=KS-showKSSplashAd=:");

        final KsSplashScreenAd splashScreenAd = mSplashScreenAd;
        final View view = mSplashScreenAd.getView(mActivity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                //广告被点击
                Log.i(TAG, "Splash:loadSplashAd-onAdClicked");
                mIAdSplashListener.onCSJSplashAdClick(splashScreenAd.getECPM(), 5, splashAdId);
            }

            @Override
            public void onAdShowError(int i, String s) {
                //广告展示异常
                Log.i(TAG, "Splash:loadSplashAd-onError-error:" + "code:" + i + " ::extra::" + s);
                if (mIAdSplashListener != null) {
                    // A show error is reported through onCSJSplashAdLoad with a null last
                    // argument, not through the dismiss callback.
                    mIAdSplashListener.onCSJSplashAdLoad(splashScreenAd.getECPM(), 5, splashAdId, null);
                }
            }

            @Override
            public void onAdShowEnd() {
                //广告展示结束
                Log.i(TAG, "Splash:loadSplashAd-onAdShowEnd");
                mIAdSplashListener.onCSJSplashAdDismiss(splashScreenAd.getECPM(), 5, splashAdId);
            }

            @Override
            public void onAdShowStart() {
                //广告展示
                Log.i(TAG, "Splash:loadSplashAd-onAdShowStart");
            }

            @Override
            public void onSkippedAd() {
                Log.i(TAG, "Splash:loadSplashAd-onSkippedAd");
                // When the double-splash flag is on and this is the first splash (getSplashADNum()
                // == 1), ask the listener to load a second splash. Otherwise report the skip with
                // this ad's eCPM.
                if (CommonUtil.Companion.getDoubleSplashAdFalg() && CommonUtil.Companion.getSplashADNum() == 1) {
                    //展示第二个广告
                    if (mIAdSplashListener != null) {
                        mIAdSplashListener.onLoadDoubleSplashAd();
                    }
                } else {
                    mIAdSplashListener.onCSJSplashAdSkip(splashScreenAd.getECPM(), 5, splashAdId);
                }
            }

            @Override
            public void onDownloadTipsDialogCancel() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }
        });
        // The view is attached 200 ms later, only if the ad is still enabled. If it is not,
        // nothing is attached and no listener call comes from here.
        mSplashContView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "Splash:loadSplashAd-AdLoad:isAdEnable:" + mSplashScreenAd.isAdEnable());
                if (mSplashScreenAd.isAdEnable()) {
                    mSplashContView.removeAllViews();
                    view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    mSplashContView.addView(view);
                    // Clearing the field limits each loaded ad to one attach. A later
                    // showKSSplashAd without a new load reports a dismiss instead.
                    mSplashScreenAd = null;
                    CommonUtil.Companion.setLoadSAdErrorFlag(-1);
                }
            }
        }, 200);
    }

    /**
     * Sets the interstitial state. 1 holds a freshly loaded interstitial and schedules the timer
     * instead of showing it. 2 makes the next loadInterstitialAd show the held mKsInterstitialAd
     * without a request.
     */
    public void setShowInteracitonListener(int isShowInteracitonAdFlag, IAdInteractionListener iAdInteractionListener) {
        isShowInteractionAdFlag = isShowInteracitonAdFlag;
        mIAdBannerListener = iAdInteractionListener;
    }

    String interactionAd;
    private int isShowInteractionAdFlag = 0;

    /**
     * Shows the held interstitial on the UI thread with a default KsVideoPlayConfig, resets
     * ADConfig's interaction listener with initShowInteracitonListener(0), then reports render
     * success. mKsInterstitialAd must be non-null.
     */
    public void showInteractionAd(Activity activity) {
        try {
            Log.i("InterADShowTag:DDDDD", "IReward-loadMInteractionAd:" + "mKsInterstitialAd=GDT:" + mKsInterstitialAd);
            Log.i("InterADShowTag:DDDDD", "IReward-loadMInteractionAd:" + "mIAdBannerListener=GDT:" + mIAdBannerListener);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().build();
                    mKsInterstitialAd.showInterstitialAd(activity, playConfig);
                    App.Companion.getADConfigInstance().initShowInteracitonListener(0);
                    if (mIAdBannerListener != null) {
                        mIAdBannerListener.onTTInterstitialAdAdRenderSuccess(mKsInterstitialAd.getECPM(), 5, interactionAd, null);
                    }
                }
            });

        } catch (Exception e) {

        }
    }

    FrameLayout adContainer;

    /**
     * 加载插屏
     */
    public void loadInterstitialAd(int adType, FrameLayout adContainerView, int width, int height, String interId, Activity activity, IAdInteractionListener iAdInteractionListener) {

        // Stores the type, activity, container, ID and size for retries and callbacks. interId
        // must parse as a long. In state 2 with a held ad, the state resets to 0 and the ad is
        // shown with no new request.
        Log.i(TAG, "Splash:loadInterstitialAd-onVideoPlayStart:" + "adId:" + interId);
        Log.i(TAG, "Splash:loadInterstitialAd-onVideoPlayStart:" + "width:" + width + "  :height:" + height);
        mIAdBannerListener = iAdInteractionListener;
        insterType = adType;
        mActivity = activity;
        adContainer = adContainerView;
        interactionAd = interId;
        expressViewWidth = width;
        expressViewHeight = height;
        Log.i("InterADShowTag:DDDDD", "IReward-setAdInterFlag:" + "isShowInteractionAdFlag=KS:" + isShowInteractionAdFlag);
        if (isShowInteractionAdFlag == 2 && mKsInterstitialAd != null) {
            isShowInteractionAdFlag = 0;
            showInteractionAd(activity);
        } else {
            //设置请求配置
            KsScene scene = new KsScene.Builder(Long.parseLong(interId)) // 此处必传
                    .width(width)
                    .build();
            KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
                @Override
                public void onError(int i, String s) {
                    //请求广告错误
                    Log.i(TAG, "Splash:loadInterstitialAd-onError-error:" + "code:" + i + " ::msg::" + s);

                    Log.i(TAG, "Splash:loadInterstitialAd-onError:" + "adLoadErrorNum:" + adLoadInteractionErrorNum + " KSADSSIZE:::" + CommonUtil.Companion.getKsAds().size());

                    // Retry with the next fallback ID while the index is inside the list. Past the
                    // end, report error 3, or 8 when insterType is 1, then increment the index
                    // either way.
                    if (adLoadInteractionErrorNum < CommonUtil.Companion.getKsAds().size()) {
                        BigDecimal bigDecimal = new BigDecimal(CommonUtil.Companion.getKsAds().get(adLoadInteractionErrorNum));
                        loadInterstitialAd(adType, adContainerView, width, height, bigDecimal.longValue() + "", activity, iAdInteractionListener);
                    } else {
                        adLoadInteractionErrorNum = 0;
                        int adErrorType = 3;
                        if (insterType == 1) {
                            adErrorType = 8;
                        }
                        if (mIAdBannerListener != null) {
                            mIAdBannerListener.onKSADLoadError(adErrorType);
                        }
                    }
                    adLoadInteractionErrorNum++;
                }

                @Override
                public void onRequestResult(int i) {
                    //请求返回，传入返回广告数
                    Log.i(TAG, "Splash:loadInterstitialAd-onRequestResult:" + "adNumber:" + i);
                }

                @Override
                public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> adList) {
                    if (adList != null && adList.size() > 0) {
                        // Only the first interstitial is kept; it replaces any ad held from an
                        // earlier load.
                        mKsInterstitialAd = adList.get(0);
                        Log.i(TAG, "Splash:loadInterstitialAd-AdLoad-success:isShowInteractionAdFlag:" + isShowInteractionAdFlag);
                        //最终活动需要在主线程完成
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // In state 1 the ad stays held: a 4 s ProgressTimerTask is
                                // scheduled and the inter flag set to 5. Any other state shows it
                                // now.
                                CommonUtil.Companion.setLoadIAdErrorFlag(-1);
                                if (isShowInteractionAdFlag == 1) {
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
                                        timer.schedule(progressTimerTask, 1000 * 4);
                                    }
                                    CommonUtil.Companion.setAdInterFlag(5);
                                } else {
                                    showInteractionAd(activity);
                                }
                            }
                        });
                        mKsInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                // Reports the click with the ad's eCPM, the code from
                                // getInteractionAdIdCode, event 10061 and the requested ID. Both
                                // branches produce these same values.
                                int eventCode = 10061, adCodeType = CommonUtil.Companion.getInteractionAdIdCode();
                                if (insterType == 1) {
                                    eventCode = 10061;
                                    adCodeType = CommonUtil.Companion.getInteractionAdIdCode();
                                }
                                Log.i(TAG, "Splash:loadInterstitialAd-onAdClicked:");

                                if (mIAdBannerListener != null) {
                                    mIAdBannerListener.onCSJInteractionClick(mKsInterstitialAd.getECPM(), 5, adCodeType, eventCode, interId);
                                }
                            }

                            @Override
                            public void onAdShow() {
                                Log.i(TAG, "Splash:loadInterstitialAd-onAdShow:");
                                int eventCode = 10061, adCodeType = CommonUtil.Companion.getInteractionAdIdCode();
                                if (insterType == 1) {
                                    eventCode = 10061;
                                    adCodeType = CommonUtil.Companion.getInteractionAdIdCode();
                                }
                                if (mIAdBannerListener != null) {
                                    // Show is reported with the same code, event and ID as the
                                    // click, plus a null last argument.
                                    mIAdBannerListener.onTTInterstitialAdAdShow(mKsInterstitialAd.getECPM(), 5, adCodeType, eventCode, interId, null);
                                }
                            }

                            @Override
                            public void onAdClosed() {
                                Log.i(TAG, "Splash:loadInterstitialAd-onAdClosed:");
                                int eventCode = 10061, closeInterType = CommonUtil.Companion.getInteractionAdIdCode();
                                if (insterType == 1) {
                                    eventCode = 10061;
                                    closeInterType = CommonUtil.Companion.getInteractionAdIdCode();
                                }
                                if (mIAdBannerListener != null) {
                                    // Close is reported through onCSJInteractionAdDismiss; the
                                    // SDK's onPageDismiss below only logs.
                                    mIAdBannerListener.onCSJInteractionAdDismiss(mKsInterstitialAd.getECPM(), 5, closeInterType, eventCode, interId);
                                }
                            }

                            @Override
                            public void onPageDismiss() {
                                Log.i(TAG, "Splash:loadInterstitialAd-onPageDismiss:");
                            }

                            @Override
                            public void onVideoPlayError(int i, int i1) {
                                Log.i(TAG, "Splash:loadInterstitialAd-VideoPlayError-error:" + "code:" + i + " ::extra::" + i1);
                            }

                            @Override
                            public void onVideoPlayEnd() {
                                Log.i(TAG, "Splash:loadInterstitialAd-onVideoPlayEnd:");
                            }

                            @Override
                            public void onVideoPlayStart() {
                                Log.i(TAG, "Splash:loadInterstitialAd-onVideoPlayStart:");
                            }

                            @Override
                            public void onSkippedAd() {
                                Log.i(TAG, "Splash:loadInterstitialAd-onSkippedAd:");
                            }
                        });
                    } else {
                        Log.i(TAG, "Splash:loadInterstitialAd-AdLoad-error:" + "code:");
                        Log.i(TAG, "Splash:loadInterstitialAd-onError:" + "adLoadErrorNum:" + adLoadInteractionErrorNum + " KSADSSIZE:::" + CommonUtil.Companion.getKsAds().size());

                        // An empty or null list takes the same fallback path as onError, passing
                        // the stored insterType as the type.
                        if (adLoadInteractionErrorNum < CommonUtil.Companion.getKsAds().size()) {
                            BigDecimal bigDecimal = new BigDecimal(CommonUtil.Companion.getKsAds().get(adLoadInteractionErrorNum));
                            loadInterstitialAd(insterType, adContainerView, width, height, bigDecimal.longValue() + "", activity, iAdInteractionListener);
                        } else {
                            adLoadInteractionErrorNum = 0;
                            int adErrorType = 3;
                            if (insterType == 1) {
                                adErrorType = 8;
                            }
                            if (mIAdBannerListener != null) {
                                mIAdBannerListener.onKSADLoadError(adErrorType);
                            }
                        }
                        adLoadInteractionErrorNum++;
                    }
                }
            });
        }
    }

    /**
     * Holder class for the singleton: its static field is created once, when instance() first
     * touches the class.
     */
    private static class KSADManager {

        @SuppressLint("StaticFieldLeak")
        private static KSAdManaderHandler holder = new KSAdManaderHandler();

        public static KSAdManaderHandler instance() {
            return holder;
        }
    }

    /**
     * Resets only the feed state, so the next loadKSFeedAd sends a fresh request instead of
     * reusing a held feed ad. Timers, listeners and the other ads are left as they are.
     */
    public void destroyRes() {
        isShowDrawNAdFlag = 0;
    }
}
