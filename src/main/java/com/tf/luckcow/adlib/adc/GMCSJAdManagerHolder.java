/*
 * Wraps the mediation ad SDK for splash, rewarded video, full-screen video, native draw feed,
 * interstitial, full-screen interstitial and banner ads, and hands out one shared instance through
 * getInstance. Each load method builds a slot and loads at once when
 * GMMediationAdSdk.configLoadSuccess() is true; otherwise it registers a GMSettingConfigCallback
 * that runs the same load once the strategy config arrives. SDK callbacks turn the shown ad's ECPM
 * info into a rounded integer price, a platform type and a source id, and pass them to the
 * caller's listener or to App's ADConfig instance. Mutable fields shared across calls, such as the
 * show flags, the current and last-shown ad objects, mActivity and one Timer with its
 * ProgressTimerTask, let an ad loaded in advance be shown by a later show call. init must run
 * before the load methods, and the destroy methods release ads and unregister config callbacks.
 */
package com.tf.luckcow.adlib.adc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdAppInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.bytedance.msdk.base.TTBaseAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tf.luckcow.App;
import com.tf.luckcow.R;
import com.tf.luckcow.adlib.ADConfig;
import com.tf.luckcow.adlib.IAdBerryPointListener;
import com.tf.luckcow.entity.event.CommonEvent;
import com.tf.luckcow.ui.activity.ADOverTimeDActivity;
import com.tf.luckcow.utils.CommonInfo;
import com.tf.luckcow.utils.CommonUtil;
import com.tf.luckcow.utils.Utils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps almost all state in instance fields, so two loads of the same ad kind overwrite each
 * other's ad objects and listeners. The constructor is public, so instances other than holderD can
 * exist, and they share no state with it.
 */
public class GMCSJAdManagerHolder {
    /**
     * Created eagerly when the class loads; getInstance returns this object and nothing shown here
     * reassigns it.
     */
    private static GMCSJAdManagerHolder holderD = new GMCSJAdManagerHolder();
    private final String TAG = "GM-CSJAd:";
    private Context mContext;
    /**
     * Shared config callback for the splash, draw feed, native draw, interstitial, full
     * interstitial and banner loaders. Each of them stores its own new callback here, so
     * destroyRes can unregister only the most recently stored one.
     */
    private GMSettingConfigCallback mSettingConfigCallback;
    /**
     * Config callback for rewarded video loads; unregistered by destroyRes and by destoryReward.
     */
    private GMSettingConfigCallback mRSettingConfigCallback;
    /**
     * Config callback for full-screen video loads; unregistered by both full-video destroy
     * methods.
     */
    private GMSettingConfigCallback mRFSettingConfigCallback;
    /**
     * Receives interstitial, full interstitial and banner events, and is also handed to the
     * interstitial load started after a rewarded video shows. Every loader and setter of those ad
     * kinds overwrites it, so only the latest caller hears events.
     */
    private IAdInteractionListener mIAdBannerListener;
    /**
     * Listener for the native draw flow; set by loadMDrawNAd and setShowDrawNAdListener.
     */
    private IAdInteractionListener mIAdNBannerListener;
    /**
     * Splash listener for the current loadMSplashAd call; some splash callbacks check it for null
     * and some do not.
     */
    private IAdSplashListener mIAdSplashListener;
    /**
     * Told when a draw feed ad from loadCSJMDrawAd is shown on screen.
     */
    private IAdDrawListener mIAdDrawListener;
    private boolean videoFlag = false;
    /**
     * Set true when a rewarded video finishes caching, false on a load failure or when the video
     * starts showing.
     */
    private boolean cacheRewardFlag = false;
    /**
     * True while a rewarded video is on screen: set in onRewardedAdShow, cleared when a load
     * returns or the video closes.
     */
    private boolean videoRewardFlag = false;
    /**
     * Native draw ad from the most recent load; getGMNativeAd fills it with a do-nothing
     * placeholder when it is null.
     */
    GMNativeAd mTTAd;
    /**
     * Native draw ad last shown or first held; click and dislike events read ECPM from it, so a
     * newer load into mTTAd does not change what those events report.
     */
    GMNativeAd mPreTTAd;
    private GMUnifiedNativeAd mTTAdNative;
    private GMSplashAd mTTSplashAd;
    private FrameLayout mSplashContainer;
    private GMBannerAd mTTBannerViewAd;
    FrameLayout adContainer;
    String mADId;
    String mNativeId;
    private GMInterstitialAd mTTInterstitialAd;
    private GMInterstitialFullAd mGMInterstitialFullAd;
    private GMInterstitialAd mTTInterstitialAdPre;
    /**
     * Activity used by deferred shows, post-video interstitial sizing and ProgressTimerTask;
     * overwritten by each load or show call that receives an activity.
     */
    private Activity mActivity;
    /**
     * At most one pending timer is kept: each place that schedules one cancels the old Timer first
     * and stores a new Timer and task here.
     */
    Timer timer;
    ProgressTimerTask progressTimerTask;
    /**
     * True when a rewarded video should be shown as soon as it finishes caching; set by
     * setShowFlagA or by showRewardAD when it has to reload.
     */
    boolean isShowFlag;
    /**
     * True when a full-screen video should be shown as soon as it finishes caching; set by
     * showFullRewardAD when no ready ad exists.
     */
    boolean isShowFllAdFlag;
    private ADConfig mADConfig;
    private GMRewardAd mttRewardAd;
    private GMRewardAd mttPreRewardAd;
    /**
     * Time of the latest showRewardAD call, in milliseconds since the epoch.
     */
    long currentTime = 0;
    int loadErrorNum = 0;
    /**
     * Wall-clock milliseconds around rewarded playback; their difference drives the 11-second and
     * 15-second checks in the reward callbacks.
     */
    long startVideoTime = 0;
    long endVideoTime = 0;
    String interactionAd;
    String interactionFAd;
    FrameLayout adFContainer;
    int expressViewWidth;
    int expressViewHeight;
    int expressFViewHeight;
    int expressFViewWidth;
    /**
     * True after a rewarded video cached without being shown at once; cleared when a rewarded
     * video starts playing.
     */
    boolean isCacheRewardFlag = false;
    String mFullAdId;
    private GMFullVideoAd mTTFullVideoAd;
    FrameLayout mDrawNView;
    /**
     * Native draw state: 0 after a reset, 1 after a show or a delivered render, 2 when a rendered
     * ad is held for a later show, 3 after a render failure.
     */
    private int isShowDrawNAdFlag = 0;
    int expressViewDrawNAdWidth = 0;
    int expressViewDrawNAdHeight = 0;
    /**
     * Lets the first held draw ad become mPreTTAd exactly once; cleared by destroyRes.
     */
    boolean isInitDrawNAdFlag = false;

    public GMCSJAdManagerHolder() {
    }

    /**
     * Returns holderD; CSJADManager.instance() returns a different object with separate state.
     */
    public static GMCSJAdManagerHolder getInstance() {
        return holderD;
    }


    /**
     * Stores the context and initializes the mediation SDK for appId; doInit swallows any
     * exception, so a failure here is not reported back to the caller.
     */
    public void init(Context context, String appId) {
        mContext = context;
        doInit(context, appId);
    }

    private static boolean sInit;

    /**
     * Builds the SDK config from appId, the app name resource, debug off, a privacy config and a
     * GMPangleOption, then calls GMMediationAdSdk.initialize.
     */
    private void doInit(Context context, String appId) {
        // The channel string from resources is only written to the log.
        String channerUa = context.getString(R.string.app_channel_ua);
        try {
            Log.i("GDTDDDDD", "DDDDD:GMSHJInit:channerUa======:" + channerUa);
            GMAdConfig.Builder builder = new GMAdConfig.Builder();
            builder.setAppId(appId)
                    .setAppName(context.getString(R.string.app_name))
                    .setDebug(false);

            // Location use follows the app's location-permission flag each time the SDK asks;
            // phone state and MAC address are always refused.
            GMPrivacyConfig privacyConfig = new GMPrivacyConfig() {
                @Override
                public boolean isCanUseLocation() {//允许SDK使用地理位置信息
                    return CommonUtil.Companion.isOpenLocationFlagQX();
                }

                @Override
                public boolean isCanUsePhoneState() {//允许SDK读取手机信息(如:壹部手机码)
                    return false;
                }

                @Override
                public boolean isCanUseMacAddress() {//允许SDK读取Mac地址
                    return false;
                }

            };
            builder.setPrivacyConfig(privacyConfig);
            // Options passed: texture view rendering, setDirectDownloadNetworkType called with no
            // arguments, and title bar theme 1.
            GMPangleOption pangleOption = new GMPangleOption.Builder()
                            .setIsUseTextureView(true) //默认SurfaceView
                            .setDirectDownloadNetworkType()
                            .setTitleBarTheme(1)
                            .build();

            builder.setPangleOption(pangleOption);
            // Any exception from building the config or from initialize lands in the empty catch
            // below.
            GMMediationAdSdk.initialize(context, builder.build());
        } catch (Exception e) {
        }
    }


    /**
     * Resets only the draw state, so the next loadMDrawNAd loads a new ad instead of replaying a
     * held one; no ad objects are destroyed.
     */
    public void destroyNRes() {
        isShowDrawNAdFlag = 0;
    }

    /**
     * Releases native draw ads and clears their fields, drops the banner listener, unregisters the
     * shared and rewarded config callbacks, and destroys the splash, unified native, interstitial
     * and banner objects.
     */
    public void destroyRes() {
        isInitDrawNAdFlag = false;
        isShowDrawNAdFlag = 0;
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
        if (mPreTTAd != null) {
            mPreTTAd.destroy();
            mPreTTAd = null;
        }
        // Clearing this stops the interstitial and banner handlers that null-check it from
        // reaching the old caller.
        mIAdBannerListener = null;
        if (mSettingConfigCallback != null) {
            GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        }
        if (mRSettingConfigCallback != null) {
            GMMediationAdSdk.unregisterConfigCallback(mRSettingConfigCallback);
        }
        // These objects are destroyed but their fields keep the references.
        if (mTTSplashAd != null) {
            mTTSplashAd.destroy();
        }
        if (mTTAdNative != null) {
            mTTAdNative.destroy();
        }
        if (mTTInterstitialAd != null) {
            mTTInterstitialAd.destroy();
        }
        if (mGMInterstitialFullAd != null) {
            mGMInterstitialFullAd.destroy();
        }
        if (mTTInterstitialAdPre != null) {
            mTTInterstitialAdPre.destroy();
        }
        if (mTTBannerViewAd != null) {
            mTTBannerViewAd.destroy();
        }
    }

    /**
     * Destroys the full-screen video but keeps the reference, so showFullRewardAD still sees an
     * object and decides by isReady. destoryFullVideoAd clears the field instead, which makes the
     * next show start a new load.
     */
    public void destoryFullVideoAdP() {
        if (mRFSettingConfigCallback != null) {
            GMMediationAdSdk.unregisterConfigCallback(mRFSettingConfigCallback);
        }
        if (mTTFullVideoAd != null) {
            mTTFullVideoAd.destroy();
        }
    }

    public void destoryFullVideoAd() {
        if (mRFSettingConfigCallback != null) {
            GMMediationAdSdk.unregisterConfigCallback(mRFSettingConfigCallback);
        }
        if (mTTFullVideoAd != null) {
            mTTFullVideoAd.destroy();
            mTTFullVideoAd = null;
        }
    }

    public void setADBerryPointCode(IAdBerryPointListener iAdBerryPointListener, int adPlat) {
    }

    /**
     * Destroys the current and last-shown rewarded ads, unregisters the rewarded config callback
     * and cancels the pending ProgressTimerTask and Timer, clearing both fields so a later
     * schedule starts fresh.
     */
    public void destoryReward() {
        if (mttRewardAd != null) {
            mttRewardAd.destroy();
        }
        if (mttPreRewardAd != null) {
            mttPreRewardAd.destroy();
        }
        if (mRSettingConfigCallback != null) {
            GMMediationAdSdk.unregisterConfigCallback(mRSettingConfigCallback);
        }
        if (progressTimerTask != null) {
            progressTimerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        progressTimerTask = null;
        timer = null;
    }

    /**
     * Loads a splash ad into container and shows it one second after loading. The ad code comes
     * from the app config entry for the splash code. Load failures, timeouts, shows, skips,
     * dismisses and clicks go to splashListener with price, platform type and source id.
     */
    public void loadMSplashAd(final Activity activity, final FrameLayout container, final String splashAdId, IAdSplashListener splashListener) {
        mIAdSplashListener = splashListener;
        mSplashContainer = container;
        // Logs one code of the config entry, while the ad object below is built with
        // getCsjMergeCode from the same entry.
        Log.i("TimeDownService", "VVVV:getCsjCode==========:" + CommonInfo.INSTANCE.getAppConfig().getSingleAdCode(CommonUtil.Companion.getSplashAdIdCode()).getCsjCode());
        mTTSplashAd = new GMSplashAd(activity, CommonInfo.INSTANCE.getAppConfig().getSingleAdCode(CommonUtil.Companion.getSplashAdIdCode()).getCsjMergeCode());
        // Slot settings: download type 1, a 6000 ms load timeout and a 1080 by 1920 image size.
        final GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setDownloadType(1)
                .setTimeOut(6000)
                .setImageAdSize(1080, 1920)
                .build();
        // Loads at once when the strategy config is ready; otherwise the same load runs later
        // inside configLoad.
        if (GMMediationAdSdk.configLoadSuccess()) {
            //调用加载广告的api
            mTTSplashAd.loadAd(adSlot, new GMSplashAdLoadCallback() {
                @Override
                public void onSplashAdLoadFail(AdError adError) {
                    Log.i(TAG, "SplashD:" + adError.message);
                    // Bumps the splash attempt counter before reporting code 2, so the caller sees
                    // the new count when it handles the error.
                    int loopN = CommonUtil.Companion.getLoadAdPlatSLoopN() + 1;
                    CommonUtil.Companion.setLoadAdPlatSLoopN(loopN);
                    if (mIAdSplashListener != null) {
                        mIAdSplashListener.onKSADLoadError(2);
                    }
                }

                @Override
                public void onSplashAdLoadSuccess() {
                    Log.i(TAG, "Splash:onSplashAdLoadSuccess");
                    // showAd is posted one second later on the container's message queue, which
                    // runs it on the main thread.
                    mSplashContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTTSplashAd.showAd(mSplashContainer);
                        }
                    }, 1000);
                }

                @Override
                public void onAdLoadTimeout() {
                    Log.i(TAG, "Splash:onSplashAdTimeOver");
                    // No ECPM info yet: reports price 0, platform type -1 and source "0".
                    if (mTTSplashAd.getShowEcpm() == null) {
                        if (mIAdSplashListener != null) {
                            mIAdSplashListener.onCSJSplashAdTimeOver(0, -1, "0");
                        }
                        return;
                    }

                    // Each missing ECPM field gets a default: "0" for price and source id, an
                    // empty name for the platform, which platformType then maps to a number.
                    String pre_ecpm = mTTSplashAd.getShowEcpm().getPreEcpm();
                    if (pre_ecpm == null) {
                        pre_ecpm = "0";
                    }
                    String ad_source_id = mTTSplashAd.getShowEcpm().getAdNetworkRitId();
                    if (ad_source_id == null) {
                        ad_source_id = "0";
                    }
                    String platformName = mTTSplashAd.getShowEcpm().getAdNetworkPlatformName();
                    if (platformName == null) {
                        platformName = "";
                    }
                    int platformType = App.Companion.getADConfigInstance().platformType(platformName);
                    // Rounds the ECPM text half up to a whole number: "85.5" gives 86, "85.4"
                    // gives 85. The text must parse as a decimal for the BigDecimal constructor to
                    // accept it.
                    BigDecimal bigDecimal = new BigDecimal(pre_ecpm);
                    BigDecimal priceECPM = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                    if (mIAdSplashListener != null) {
                        mIAdSplashListener.onCSJSplashAdTimeOver(priceECPM.intValue(), platformType, ad_source_id);
                    }
                }
            });

        } else {
            //加载策略配置后，加载广告
            mSettingConfigCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    Log.i(TAG, "Splash:load ad 在config 回调中加载广告");
                    // Same load and callbacks as the direct path, run when configLoad fires after
                    // registration.
                    mTTSplashAd.loadAd(adSlot, new GMSplashAdLoadCallback() {
                        @Override
                        public void onSplashAdLoadFail(AdError adError) {
                            Log.i(TAG, "SplashI:" + adError.message);
                            int loopN = CommonUtil.Companion.getLoadAdPlatSLoopN() + 1;
                            CommonUtil.Companion.setLoadAdPlatSLoopN(loopN);
                            if (mIAdSplashListener != null) {
                                mIAdSplashListener.onKSADLoadError(2);
                            }
                        }

                        @Override
                        public void onSplashAdLoadSuccess() {
                            mSplashContainer.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mTTSplashAd.showAd(mSplashContainer);
                                }
                            }, 1000);
                        }

                        @Override
                        public void onAdLoadTimeout() {
                            Log.i(TAG, "Splash:onSplashAdTimeOver");
                            if (mTTSplashAd.getShowEcpm() == null) {
                                if (mIAdSplashListener != null) {
                                    mIAdSplashListener.onCSJSplashAdTimeOver(0, -1, "0");
                                }
                                return;
                            }

                            String pre_ecpm = mTTSplashAd.getShowEcpm().getPreEcpm();
                            if (pre_ecpm == null) {
                                pre_ecpm = "0";
                            }
                            String ad_source_id = mTTSplashAd.getShowEcpm().getAdNetworkRitId();
                            if (ad_source_id == null) {
                                ad_source_id = "0";
                            }
                            String platformName = mTTSplashAd.getShowEcpm().getAdNetworkPlatformName();
                            if (platformName == null) {
                                platformName = "";
                            }
                            int platformType = App.Companion.getADConfigInstance().platformType(platformName);
                            BigDecimal bigDecimal = new BigDecimal(pre_ecpm);
                            BigDecimal priceECPM = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                            if (mIAdSplashListener != null) {
                                mIAdSplashListener.onCSJSplashAdTimeOver(priceECPM.intValue(), platformType, ad_source_id);
                            }
                        }
                    });

                }
            };
            //设置广告策略配置加载监听，在这里根据config加载开屏广告
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
        // The listener below is set right after the load is started; since showAd is posted at
        // least one second after load success, it is normally in place before the ad appears.
        if (mTTSplashAd == null) {
            return;
        }
        //设置开屏广告的监听
        mTTSplashAd.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdShow() {
                // On show, reports price, platform type and source id; when ECPM is missing it
                // sends 0, -1 and "0".
                Log.i(TAG, "Splash:onSplashAdShow");
                if (mTTSplashAd.getShowEcpm() == null) {
                    if (mIAdSplashListener != null) {
                        mIAdSplashListener.onCSJSplashAdShow(0, -1, "0");
                    }
                    return;
                }
                String pre_ecpm = mTTSplashAd.getShowEcpm().getPreEcpm();
                if (pre_ecpm == null) {
                    pre_ecpm = "0";
                }
                String ad_source_id = mTTSplashAd.getShowEcpm().getAdNetworkRitId();
                if (ad_source_id == null) {
                    ad_source_id = "0";
                }
                String platformName = mTTSplashAd.getShowEcpm().getAdNetworkPlatformName();
                if (platformName == null) {
                    platformName = "";
                }
                int platformType = App.Companion.getADConfigInstance().platformType(platformName);
                BigDecimal bigDecimal = new BigDecimal(pre_ecpm);
                BigDecimal priceECPM = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                mIAdSplashListener.onCSJSplashAdShow(priceECPM.intValue(), platformType, ad_source_id);
            }

            @Override
            public void onAdShowFail(AdError adError) {
                // A show failure is reported to the caller as a skip, using the same price fields.
                if (mIAdSplashListener != null) {
                    if (mTTSplashAd.getShowEcpm() == null) {
                        if (mIAdSplashListener != null) {
                            mIAdSplashListener.onCSJSplashAdSkip(0, -1, "0");
                        }
                        return;
                    }

                    String pre_ecpm = mTTSplashAd.getShowEcpm().getPreEcpm();
                    if (pre_ecpm == null) {
                        pre_ecpm = "0";
                    }
                    String ad_source_id = mTTSplashAd.getShowEcpm().getAdNetworkRitId();
                    if (ad_source_id == null) {
                        ad_source_id = "0";
                    }
                    String platformName = mTTSplashAd.getShowEcpm().getAdNetworkPlatformName();
                    if (platformName == null) {
                        platformName = "";
                    }
                    int platformType = App.Companion.getADConfigInstance().platformType(platformName);
                    BigDecimal bigDecimal = new BigDecimal(pre_ecpm);
                    BigDecimal priceECPM = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                    mIAdSplashListener.onCSJSplashAdSkip(priceECPM.intValue(), platformType, ad_source_id);
                }
            }

            @Override
            public void onAdSkip() {
                // Skip events report through onCSJSplashAdSkip with the shown ad's rounded ECPM.
                Log.i(TAG, "Splash:onSplashAdSkip");
                if (mIAdSplashListener != null) {
                    if (mTTSplashAd.getShowEcpm() == null) {
                        if (mIAdSplashListener != null) {
                            mIAdSplashListener.onCSJSplashAdSkip(0, -1, "0");
                        }
                        return;
                    }

                    String pre_ecpm = mTTSplashAd.getShowEcpm().getPreEcpm();
                    if (pre_ecpm == null) {
                        pre_ecpm = "0";
                    }
                    String ad_source_id = mTTSplashAd.getShowEcpm().getAdNetworkRitId();
                    if (ad_source_id == null) {
                        ad_source_id = "0";
                    }
                    String platformName = mTTSplashAd.getShowEcpm().getAdNetworkPlatformName();
                    if (platformName == null) {
                        platformName = "";
                    }
                    int platformType = App.Companion.getADConfigInstance().platformType(platformName);
                    BigDecimal bigDecimal = new BigDecimal(pre_ecpm);
                    BigDecimal priceECPM = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                    mIAdSplashListener.onCSJSplashAdSkip(priceECPM.intValue(), platformType, ad_source_id);
                }
            }

            @Override
            public void onAdDismiss() {
                // Dismiss events report through onCSJSplashAdDismiss; like the skip path, nothing
                // is sent when the listener is null.
                Log.i(TAG, "Splash:onAdDismiss");
                if (mIAdSplashListener != null) {
                    if (mTTSplashAd.getShowEcpm() == null) {
                        if (mIAdSplashListener != null) {
                            mIAdSplashListener.onCSJSplashAdDismiss(0, -1, "0");
                        }
                        return;
                    }

                    String pre_ecpm = mTTSplashAd.getShowEcpm().getPreEcpm();
                    if (pre_ecpm == null) {
                        pre_ecpm = "0";
                    }
                    String ad_source_id = mTTSplashAd.getShowEcpm().getAdNetworkRitId();
                    if (ad_source_id == null) {
                        ad_source_id = "0";
                    }
                    String platformName = mTTSplashAd.getShowEcpm().getAdNetworkPlatformName();
                    if (platformName == null) {
                        platformName = "";
                    }
                    int platformType = App.Companion.getADConfigInstance().platformType(platformName);
                    BigDecimal bigDecimal = new BigDecimal(pre_ecpm);
                    BigDecimal priceECPM = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                    mIAdSplashListener.onCSJSplashAdDismiss(priceECPM.intValue(), platformType, ad_source_id);
                }
            }

            @Override
            public void onAdClicked() {
                // Click events report price, platform type and source id through
                // onCSJSplashAdClick.
                Log.i(TAG, "Splash:onAdClicked");
                if (mTTSplashAd.getShowEcpm() == null) {
                    if (mIAdSplashListener != null) {
                        mIAdSplashListener.onCSJSplashAdClick(0, -1, "0");
                    }
                    return;
                }

                String pre_ecpm = mTTSplashAd.getShowEcpm().getPreEcpm();
                if (pre_ecpm == null) {
                    pre_ecpm = "0";
                }
                String ad_source_id = mTTSplashAd.getShowEcpm().getAdNetworkRitId();
                if (ad_source_id == null) {
                    ad_source_id = "0";
                }
                String platformName = mTTSplashAd.getShowEcpm().getAdNetworkPlatformName();
                if (platformName == null) {
                    platformName = "";
                }
                int platformType = App.Companion.getADConfigInstance().platformType(platformName);
                BigDecimal bigDecimal = new BigDecimal(pre_ecpm);
                BigDecimal priceECPM = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                mIAdSplashListener.onCSJSplashAdClick(priceECPM.intValue(), platformType, ad_source_id);
            }
        });
    }

    /**
     * Loads a full-screen video for adID and stores the id and listener so showFullRewardAD can
     * reload later. When the ad caches and a show is pending, it is shown at once; otherwise it
     * stays ready for the next showFullRewardAD.
     */
    public void loadFullVidoeAd(final Activity activity, String adID, IAdRewardVideoListener adRewardVideoListener) {
        mFullAdId=adID;
        mIAdFullVideoListener = adRewardVideoListener;
        // The user id is an MD5 of the device id, so one device sends the same id on every load.
        String userId = CommonUtil.Companion.string2MD5(Utils.getDeviceId(activity));
        mTTFullVideoAd = new GMFullVideoAd(activity, adID);
        Log.i(TAG, "IReward:loadMRewardVideoAd==adId==:::" + adID);
        // Slot settings: download type 1, the user id above and orientation 1.
        final GMAdSlotFullVideo adSlot = new GMAdSlotFullVideo.Builder()
                .setDownloadType(1)
                .setUserID(userId)
                .setOrientation(1)
                .build();
        if (GMMediationAdSdk.configLoadSuccess()) {
            mTTFullVideoAd.loadAd(adSlot, new GMFullVideoAdLoadCallback() {
                @Override
                public void onFullVideoLoadFail(AdError adError) {
                    // A load failure is only logged: no listener is told, and isShowFllAdFlag
                    // keeps whatever value it had.
                    Log.i(TAG, "IReward-FullVideo==onRewardError-D: " + adError.code + ", " + adError.message);

                }

                @Override
                public void onFullVideoAdLoad() {
                    Log.i(TAG, "IReward-FullVideo==onRewardVideoAdLoad-D");
                }

                @Override
                public void onFullVideoCached() {
                    Log.i(TAG, "IReward:FullVideo==onFullRewardVideoCached-D  IReward:mIAdRewardVideoListener:::" + mIAdFullVideoListener);
                    Log.i(TAG, "IReward:FullVideo==onFullRewardVideoCached-D  IReward:isShowFllAdFlag:::" + isShowFllAdFlag);
                    Log.i(TAG, "IReward:FullVideo==onFullRewardVideoCached-D  IReward:mActivity:::" + mActivity);
                    // Fulfils a show that was requested while no ready ad existed; the flag is
                    // cleared first so another cache event does not trigger a second show.
                    if (isShowFllAdFlag && mActivity != null) {
                        isShowFllAdFlag = false;
                        showFullRewardAD(mActivity);
                    }
                    // Cleared even when nothing was pending, so a plain preload just leaves the ad
                    // ready for a later showFullRewardAD.
                    isShowFllAdFlag = false;
                    Log.i(TAG, "IReward-FullVideo==showRewardAd:isReady=OO:" + mTTFullVideoAd.isReady());
                }
            });
        } else {
            // Same load and callbacks as the direct path, run when the strategy config arrives.
            mRFSettingConfigCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    Log.i(TAG, "IReward:load ad 在config 回调中加载广告");
                    //调用加载广告的api
                    mTTFullVideoAd.loadAd(adSlot, new GMFullVideoAdLoadCallback() {
                        @Override
                        public void onFullVideoLoadFail(AdError adError) {
                            Log.i(TAG, "IReward-FullVideo==onRewardError-D: " + adError.code + ", " + adError.message);

                        }

                        @Override
                        public void onFullVideoAdLoad() {
                            Log.i(TAG, "IReward:FullVideo=onFullVideoAdLoad");
                        }

                        @Override
                        public void onFullVideoCached() {
                            Log.i(TAG, "IReward:FullVideo==onFullRewardVideoCached-D  IReward:mIAdRewardVideoListener:::" + mIAdFullVideoListener);
                            Log.i(TAG, "IReward:FullVideo==onFullRewardVideoCached-D  IReward:isShowFllAdFlag:::" + isShowFllAdFlag);
                            Log.i(TAG, "IReward:FullVideo==onFullRewardVideoCached-D  IReward:mActivity:::" + mActivity);
                            if (isShowFllAdFlag && mActivity != null) {
                                isShowFllAdFlag = false;
                                showFullRewardAD(mActivity);
                            }
                            isShowFllAdFlag = false;
                            Log.i(TAG, "IReward-FullVideo==showRewardAd:isReady=OO:" + mTTFullVideoAd.isReady());
                        }
                    });

                }
            };

            //设置广告策略配置加载监听，在这里根据config加载全屏视频
            GMMediationAdSdk.registerConfigCallback(mRFSettingConfigCallback);
        }
    }

    /**
     * Sets the listener and ad id that showFullRewardAD will use if it has to start a load by
     * itself.
     */
    public void setIAdFullVideoListener(IAdRewardVideoListener adRewardVideoListener, String fullAdId) {
        mIAdFullVideoListener = adRewardVideoListener;
        mFullAdId = fullAdId;
        Log.i(TAG, "IReward:loadMRewardVideoAd==adId==:mFullAdId:" + fullAdId);
    }

    IAdRewardVideoListener mIAdFullVideoListener;

    /**
     * Shows the current full-screen video if it is ready; otherwise it marks a pending show and
     * loads, and onFullVideoCached calls back here once the new ad caches.
     */
    public void showFullRewardAD(final Activity activity) {
        mActivity = activity;
        // No ad object yet: remember the request and load with the stored id and listener.
        if (mTTFullVideoAd == null) {
            isShowFllAdFlag = true;
            loadFullVidoeAd(activity, mFullAdId, mIAdFullVideoListener);
            return;
        }
        Log.i(TAG, "IReward-showFullVideoC:isReady:" + mTTFullVideoAd.isReady());
        // An ad object that is not ready is treated the same as none: a new load replaces it.
        if (!mTTFullVideoAd.isReady()) {
            isShowFllAdFlag = true;
            loadFullVidoeAd(activity, mFullAdId, mIAdFullVideoListener);
            return;
        }
        isShowFllAdFlag = false;
        //展示后会重新加载，回调里用本次展示的广告
        final GMFullVideoAd shownFullVideoAd = mTTFullVideoAd;
        try {
            // showFullAd is called before the listener is attached; an exception from either call
            // is swallowed by the catch below.
            shownFullVideoAd.showFullAd(activity);
            shownFullVideoAd.setFullVideoAdListener(new GMFullVideoAdListener() {
                @Override
                public void onFullVideoAdShow() {
                    Log.i(TAG, "IReward:FullVideo=onFullVideoAdShow");
                    // Reports the show to ADConfig with price, source id and platform type, or
                    // "0", 0 and -1 when ECPM is missing.
                    if (shownFullVideoAd.getShowEcpm() == null) {
                        App.Companion.getADConfigInstance().rewardedFullVideoAdShow("0", 0, -1);
                    } else {
                        String pre_ecpm = shownFullVideoAd.getShowEcpm().getPreEcpm();
                        if (pre_ecpm == null) {
                            pre_ecpm = "0";
                        }
                        String ad_source_id = shownFullVideoAd.getShowEcpm().getAdNetworkRitId();
                        if (ad_source_id == null) {
                            ad_source_id = "0";
                        }
                        String platformName = shownFullVideoAd.getShowEcpm().getAdNetworkPlatformName();
                        if (platformName == null) {
                            platformName = "";
                        }
                        int platformType = App.Companion.getADConfigInstance().platformType(platformName);
                        BigDecimal bigDecimal = new BigDecimal(pre_ecpm);
                        BigDecimal priceECPM = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                        App.Companion.getADConfigInstance().rewardedFullVideoAdShow(ad_source_id + "", priceECPM.intValue(), platformType);
                        Log.i(TAG, "IReward:FullVideo=rewardedFullVideoAdShow::platformName:" + platformName);
                    }
                    // The next full-screen video starts loading as soon as this one shows, so a
                    // fresh ad can cache while this one plays.
                    loadFullVidoeAd(activity, mFullAdId, mIAdFullVideoListener);
                }

                @Override
                public void onFullVideoAdShowFail(AdError adError) {
                    Log.i(TAG, "IReward:FullVideo=onFullVideoAdShowFail:code:" + adError.code + "  :message:" + adError.message);
                }

                @Override
                public void onFullVideoAdClick() {
                    Log.i(TAG, "IReward:FullVideo=onFullVideoAdClick");
                    // A click goes first to the caller's full-video listener, then to ADConfig
                    // with the shown ad's price data.
                    if (mIAdFullVideoListener != null) {
                        mIAdFullVideoListener.onAdVideoBarClick();
                    }
                    if (shownFullVideoAd.getShowEcpm() == null) {
                        App.Companion.getADConfigInstance().adVideoBarClick("0", 0, -1);
                    } else {
                        String pre_ecpm = shownFullVideoAd.getShowEcpm().getPreEcpm();
                        if (pre_ecpm == null) {
                            pre_ecpm = "0";
                        }
                        String ad_source_id = shownFullVideoAd.getShowEcpm().getAdNetworkRitId();
                        if (ad_source_id == null) {
                            ad_source_id = "0";
                        }
                        String platformName = shownFullVideoAd.getShowEcpm().getAdNetworkPlatformName();
                        if (platformName == null) {
                            platformName = "";
                        }
                        int platformType = App.Companion.getADConfigInstance().platformType(platformName);
                        BigDecimal bigDecimal = new BigDecimal(pre_ecpm);
                        BigDecimal priceECPM = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                        App.Companion.getADConfigInstance().adVideoBarClick(ad_source_id + "", priceECPM.intValue(), platformType);
                    }
                }

                @Override
                public void onFullVideoAdClosed() {
                    Log.i(TAG, "IReward:FullVideo=onFullVideoAdClosed");
                    // Closing reports to ADConfig with the shown ad's price data and clears
                    // videoRewardFlag on both paths.
                    if (shownFullVideoAd.getShowEcpm() == null) {
                        App.Companion.getADConfigInstance().cSJFullVideoVAdClose("0", 0, -1);
                        videoRewardFlag = false;
                    } else {
                        String pre_ecpm = shownFullVideoAd.getShowEcpm().getPreEcpm();
                        if (pre_ecpm == null) {
                            pre_ecpm = "0";
                        }
                        String ad_source_id = shownFullVideoAd.getShowEcpm().getAdNetworkRitId();
                        if (ad_source_id == null) {
                            ad_source_id = "0";
                        }
                        String platformName = shownFullVideoAd.getShowEcpm().getAdNetworkPlatformName();
                        if (platformName == null) {
                            platformName = "";
                        }
                        int platformType = App.Companion.getADConfigInstance().platformType(platformName);
                        BigDecimal bigDecimal = new BigDecimal(pre_ecpm);
                        BigDecimal priceECPM = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                        App.Companion.getADConfigInstance().cSJFullVideoVAdClose(ad_source_id + "", priceECPM.intValue(), platformType);
                        Log.i(TAG, "IReward:FullVideo=onFullVideoAdClosed:platformName:" + platformName);
                        if ("gdt".equals(platformName)) {

                        }
                        videoRewardFlag = false;
                    }
                    // Destroying the shown ad does not touch the reload, because loadFullVidoeAd
                    // has already put a new object into mTTFullVideoAd.
                    shownFullVideoAd.destroy();
                }

                @Override
                public void onVideoComplete() {
                    Log.i(TAG, "IReward:FullVideo=onVideoComplete");
                    // Playback completion is passed to ADConfig with no price data.
                    App.Companion.getADConfigInstance().onVideoADComplete();
                }

                @Override
                public void onVideoError() {
                    Log.i(TAG, "IReward:FullVideo=onVideoError");

                }

                @Override
                public void onRewardVerify(@NonNull RewardItem rewardItem) {
                    Log.i(TAG, "IReward:FullVideo=onRewardVerify");
                    // Reward verification from a full-screen video goes to the rewarded-video
                    // listener, not to mIAdFullVideoListener.
                    if (mIAdRewardVideoListener != null) {
                        mIAdRewardVideoListener.onCSJRewardVerify(rewardItem.rewardVerify(), rewardItem.getAmount(), rewardItem.getRewardName());
                    }
                }

                @Override
                public void onSkippedVideo() {
                    Log.i(TAG, "IReward:FullVideo=onSkippedVideo");
                    App.Companion.getADConfigInstance().onSkippedADVideo();
                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * Rewarded-video listener; set by setIAdRewardVideoListener or loadMRewardVideoAd and also
     * told of full-screen video reward verification.
     */
    private IAdRewardVideoListener mIAdRewardVideoListener;

    /**
     * Sets the rewarded listener and the ADConfig reference without starting a load.
     */
    public void setIAdRewardVideoListener(IAdRewardVideoListener adRewardVideoListener, ADConfig adConfig) {
        mIAdRewardVideoListener = adRewardVideoListener;
        mADConfig = adConfig;
    }

    /**
     * Loads a rewarded video for adID and remembers the id and listener for reloads. On cache it
     * either shows at once, when isShowFlag and mActivity allow, or hands the ad to ADConfig as
     * preloaded; on failure it reports code 4 and resets the cache time.
     */
    public void loadMRewardVideoAd(final Activity activity, String adID, IAdRewardVideoListener adRewardVideoListener) {
        mADId = adID;
        mIAdRewardVideoListener = adRewardVideoListener;
        String userId = CommonUtil.Companion.string2MD5(Utils.getDeviceId(activity));

        mttRewardAd = new GMRewardAd(activity, adID);
        Log.i(TAG, "IReward:loadMRewardVideoAd==adId==:::" + adID);
        // Reward of one unit, MD5 user id, orientation 1 and download type 1.
        final GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setRewardName("数量") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID(userId)//用户id,必传参数
                .setOrientation(1)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .setDownloadType(1)
                .build();
        if (GMMediationAdSdk.configLoadSuccess()) {
            //调用加载广告的api
            mttRewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
                @Override
                public void onRewardVideoLoadFail(AdError adError) {
                    Log.i(TAG, "IReward-onRewardError-D: " + adError.code + ", " + adError.message);
                    if (adError.code != 20001) {
                        if (!videoFlag) {
                            videoFlag = false;
                        }
                    }
                    // Failure marks the video as closed, bumps the rewarded attempt counter and
                    // reports code 4 to the listener.
                    CommonUtil.Companion.setVideoAdCloseFlag(true);
                    IAdRewardVideoListener adRewardVideoListener1 = mIAdRewardVideoListener;
                    int loadAdPlatLoopN = CommonUtil.Companion.getLoadAdPlatRLoopN() + 1;
                    CommonUtil.Companion.setLoadAdPlatRLoopN(loadAdPlatLoopN);
                    if (mIAdRewardVideoListener != null) {
                        mIAdRewardVideoListener.onKSADLoadError(4);
                    }
                    // A cache time of 0 makes the next showRewardAD see a gap far above 600000 ms,
                    // so it reloads instead of showing.
                    CommonInfo.INSTANCE.savePreTime(0l);
                    // A pending show is dropped; a new showRewardAD or setShowFlagA call must
                    // request it again.
                    isShowFlag = false;
                    cacheRewardFlag = false;
                }

                @Override
                public void onRewardVideoAdLoad() {
                    Log.i(TAG, "IReward-onRewardVideoAdLoad-D");
                    videoRewardFlag = false;
                }

                @Override
                public void onRewardVideoCached() {
                    // Caching marks the video as not closed and records the cache time that
                    // showRewardAD's freshness check reads.
                    CommonUtil.Companion.setVideoAdCloseFlag(false);
                    cacheRewardFlag = true;
                    CommonInfo.INSTANCE.savePreTime(System.currentTimeMillis());
                    Log.i(TAG, "IReward:onRewardVideoCached-D  IReward:isShowFlag:::" + isShowFlag);
                    Log.i(TAG, "IReward:onRewardVideoCached-D  IReward:mActivity:::" + mActivity);
                    // A show was requested before the ad was ready, so it is shown now on the
                    // stored activity.
                    if (isShowFlag && mActivity != null) {
                        isShowFlag = false;
                        showRewardAD(mActivity);
                    } else {
                        // No pending show: the ad is kept for later, preload is marked finished
                        // and the ad object goes to ADConfig along with the current isShowFlag.
                        CommonUtil.Companion.setPreLoadRewardVideoFlag(false);
                        App.Companion.getADConfigInstance().rewardVAdLoad(mttRewardAd, isShowFlag);
                        Log.i(TAG, "IReward:onRewardVideoCached-D  IReward:mIAdRewardVideoListener:::" + mIAdRewardVideoListener);
                        isCacheRewardFlag = true;
                        CommonUtil.Companion.setVideoAdLoadSuccessFlag(1);
                    }
                    isShowFlag = false;
                    Log.i(TAG, "IReward-showRewardAd:isReady=OO:" + mttRewardAd.isReady());
                }
            });
        } else {
            // Same load for the case where the strategy config is not ready yet; the callbacks
            // differ slightly from the direct path.
            mRSettingConfigCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    Log.i(TAG, "IReward:load ad 在config 回调中加载广告");
                    //调用加载广告的api
                    mttRewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
                        @Override
                        public void onRewardVideoLoadFail(AdError adError) {
                            Log.i(TAG, "IReward:onRewardError: " + adError.code + ", " + adError.message);
                            CommonUtil.Companion.setVideoAdCloseFlag(true);
                            if (!videoFlag) {
                                videoFlag = false;
                            }

                            IAdRewardVideoListener adRewardVideoListener1 = mIAdRewardVideoListener;
                            int loadAdPlatRLoopN = CommonUtil.Companion.getLoadAdPlatRLoopN() + 1;
                            CommonUtil.Companion.setLoadAdPlatRLoopN(loadAdPlatRLoopN);
                            if (mIAdRewardVideoListener != null) {
                                mIAdRewardVideoListener.onKSADLoadError(4);
                            }
                            CommonInfo.INSTANCE.savePreTime(0l);
                            isShowFlag = false;
                            cacheRewardFlag = false;
                        }

                        @Override
                        public void onRewardVideoAdLoad() {
                            Log.i(TAG, "IReward:onRewardVideoAdLoad");
                            videoRewardFlag = false;
                        }

                        @Override
                        public void onRewardVideoCached() {
                            Log.i(TAG, "IReward:onRewardVideoCached  IReward:mIAdRewardVideoListener:::" + mIAdRewardVideoListener);
                            CommonUtil.Companion.setVideoAdCloseFlag(false);
                            // Unlike the direct path, this sets the load-success flag on every
                            // cache, whether or not the ad is shown at once.
                            CommonUtil.Companion.setVideoAdLoadSuccessFlag(1);
                            Log.i(TAG, "IReward-showRewardAd:isShowFlag=OO:" + isShowFlag);
                            Log.i(TAG, "IReward-showRewardAd:mActivity=OO:" + mActivity);
                            CommonInfo.INSTANCE.savePreTime(System.currentTimeMillis());
                            cacheRewardFlag = true;
                            // isShowFlag is not cleared before this call; showRewardAD clears it
                            // itself when it goes on to show.
                            if (isShowFlag && mActivity != null) {
                                showRewardAD(mActivity);
                            } else {
                                CommonUtil.Companion.setPreLoadRewardVideoFlag(false);
                                Log.i(TAG, "IReward:onRewardVideoCached-D 00 IReward:mIAdRewardVideoListener:::" + mIAdRewardVideoListener);
                                Log.i(TAG, "IReward:onRewardVideoCached-D00  IReward:isShowFlag:::" + isShowFlag);
                                Log.i(TAG, "IReward:onRewardVideoCached-D00  IReward:mActivity:::" + mActivity);
                                isCacheRewardFlag = true;
                                App.Companion.getADConfigInstance().rewardVAdLoad(mttRewardAd, isShowFlag);
                            }
                            Log.i(TAG, "IReward-showRewardAdC:isReady=OO:" + mttRewardAd.isReady());
                        }
                    });

                }
            };

            //设置广告策略配置加载监听，在这里根据config加载激励视频
            GMMediationAdSdk.registerConfigCallback(mRSettingConfigCallback);
        }
    }

    /**
     * Sets only the ad id that showRewardAD uses when it has to reload.
     */
    public void setMRewardRes(String adID) {
        mADId = adID;
    }

    /**
     * Requests that the next cached rewarded video be shown at once on the given activity.
     */
    public void setShowFlagA(boolean flag, Activity activity) {
        this.isShowFlag = flag;
        mActivity = activity;
    }

    /**
     * 视频播放不足11秒就关闭时不给奖励，并提示用户需要完整观看视频
     */
    public void showRewardAD(final Activity activity) {
        // Decides between showing the cached rewarded video and reloading; a reload sets
        // isShowFlag so the cache callback calls back here.
        mActivity = activity;
        Log.i(TAG, "IReward-showRewardAdC:activity:" + activity);
        boolean toLoad = isShowFlag;
        currentTime = System.currentTimeMillis();
        // Milliseconds since the last successful cache, or since the epoch when a failed load
        // saved 0.
        long advertisingGap = currentTime - CommonInfo.INSTANCE.getPreTime();
        Log.i(TAG, "IReward-showRewardAd:TimeConstants:" + (advertisingGap >= 600000L));

        // toLoad is true only when an ad object exists but is not ready; with no ad object it is
        // false, and the null check below sends that case to the reload branch.
        if (mttRewardAd != null) {
            toLoad = !mttRewardAd.isReady();
        } else {
            toLoad = false;
        }
        Log.i(TAG, "IReward-showRewardAdC:mttRewardAd:" + mttRewardAd);
        Log.i(TAG, "IReward-showRewardAd:noneIsReady:" + toLoad);
        // With an ad present and ready, the middle test reduces to advertisingGap < 600000 ms.
        // Example: cached at preTime 1000000 and shown at 1540000 gives a gap of 540000, so it
        // shows; shown at 1660000 gives 660000, so the ad is destroyed and reloaded. A missing or
        // unready ad also reloads.
        if (!toLoad && (advertisingGap < 600000L || mttRewardAd == null || !mttRewardAd.isReady())
                && mttRewardAd != null) {
            Log.i(TAG, "IReward-showRewardAdC:isReady:" + mttRewardAd.isReady());
            // The show request is being fulfilled, so any pending request is cleared before the
            // listener and show.
            isShowFlag = false;
            //设置RewardSE广告状态监听
            mttRewardAd.setRewardAdListener(new GMRewardedAdListener() {

                @Override
                public void onRewardedAdShow() {
                    // Start of playback; later callbacks subtract this to measure how long the
                    // video ran.
                    startVideoTime = System.currentTimeMillis();
                    isShowFlag = false;
                    Log.i(TAG, "IReward:onRewardedAdShow==showRewardAdC  IReward:mIAdRewardVideoListener:::" + mIAdRewardVideoListener);
                    cacheRewardFlag = false;
                    videoRewardFlag = true;
                    // The previously shown ad is destroyed and this one becomes mttPreRewardAd, so
                    // click and close read the ad on screen even if a later load replaces
                    // mttRewardAd.
                    if (mttPreRewardAd != null) {
                        mttPreRewardAd.destroy();
                    }
                    mttPreRewardAd = mttRewardAd;
                    // Reports the show to ADConfig with price, source id and platform type, or
                    // "0", 0 and -1 when ECPM is missing.
                    if (mttRewardAd.getShowEcpm() == null) {
                        App.Companion.getADConfigInstance().rewardedAdShow("0", 0, -1);
                    } else {
                        Log.i(TAG, "IReward:onRewardedAdShow  IReward:getShowEcpm().getPreEcpm:::" + mttRewardAd.getShowEcpm().getPreEcpm());
                        String pre_ecpm = mttRewardAd.getShowEcpm().getPreEcpm();
                        if (pre_ecpm == null) {
                            pre_ecpm = "0";
                        }
                        String ad_source_id = mttRewardAd.getShowEcpm().getAdNetworkRitId();
                        if (ad_source_id == null) {
                            ad_source_id = "0";
                        }
                        String platformName = mttRewardAd.getShowEcpm().getAdNetworkPlatformName();
                        if (platformName == null) {
                            platformName = "";
                        }
                        int platformType = App.Companion.getADConfigInstance().platformType(platformName);
                        BigDecimal bigDecimal = new BigDecimal(pre_ecpm);
                        BigDecimal priceECPM = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                        App.Companion.getADConfigInstance().rewardedAdShow(ad_source_id, priceECPM.intValue(), platformType);
                    }
                    if (mIAdRewardVideoListener != null) {
                        mIAdRewardVideoListener.onRewardedAdShow();
                    }
                    // Number of shown videos after which an interstitial follows, taken from the
                    // app config.
                    int endTimes = CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo();
                    Log.i("InterADShowTag:DDDDD", "IReward-ProgressTimerTask:endTimes=KS:" + endTimes);
                    Log.i("InterADShowTag:DDDDD", "IReward-getVideoAdShowNum:endTimes=KS:" + CommonUtil.Companion.getVideoAdShowNum());
                    Log.i("InterADShowTag:DDDDD", "IReward-getIsShowCyAfterVideo:endTimes=KS:" + CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo());
                    // Example: with a threshold of 3, a show count of 3 and
                    // getIsShowCyAfterVideo() equal to 1, an interstitial loads; a count of 2 or a
                    // switch of 0 takes the timer branch instead.
                    boolean isLoadInterFlag = CommonUtil.Companion.getVideoAdShowNum() >= endTimes;
                    isLoadInterFlag = isLoadInterFlag && CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo() == 1;
                    Log.i("InterADShowTag:DDDDD", "IReward-isLoadInterFlag:endTimes=KS:" + isLoadInterFlag);
                    // No interstitial: a 4-second timer posts ADVideoLoadEvent(3, mActivity) on
                    // the UI thread and the inter flag is set to 13.
                    if (!isLoadInterFlag) {
                        isCacheRewardFlag = false;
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
                            timer.schedule(progressTimerTask, 4 * 1000);
                        }
                        int adInterFlag = 13;
                        CommonUtil.Companion.setAdInterFlag(adInterFlag);
                        return;
                    }
                    isCacheRewardFlag = false;
                    int adInterFlag = -1;
                    CommonUtil.Companion.setAdInterFlag(adInterFlag);
                    // Width is the window width less 60 dp, height 1.5 times that; for a 1080 px
                    // window where dip2px gives 180 px, that is 900 by 1350.
                    int expressFViewWidth = Utils.getWindowWidth(mActivity) - Utils.dip2px(mActivity, 60);
                    int expressFViewHeight = expressFViewWidth * 3 / 2;
                    adInterFlag = -1;
                    CommonUtil.Companion.setAdInterFlag(adInterFlag);
                    // Sends that size and the interaction ad code to the interaction ad config,
                    // then asks it to load with code 10061, reusing mIAdBannerListener for events.
                    App.Companion.getInteractionADConfigInstance().setCGInteractionFAdId(CommonInfo.INSTANCE.getAppConfig().getSingleAdCode(CommonUtil.Companion.getInteractionAdIdCode()).getCsjCode(), expressFViewWidth, null, expressFViewHeight);
                    App.Companion.getInteractionADConfigInstance()
                            .loadInteractionFAdConfig(mActivity, 10061, CommonUtil.Companion.getInteractionAdIdCode(), mIAdBannerListener);

                }

                @Override
                public void onVideoComplete() {
                    // Measures playback from show to completion.
                    endVideoTime = System.currentTimeMillis();
                    long showTime = endVideoTime - startVideoTime;
                    Log.i(TAG, "IReward:onVideoA-Complete:showTime:" + showTime);
                    // Under 15000 ms of playback marks the network as weak and asks ADConfig for
                    // another rewarded video, skipping the interstitial check. Example: start
                    // 2000, complete 14000 gives 12000, which takes this path.
                    if (showTime < (15 * 1000)) {
                        CommonUtil.Companion.setNetWeakFlag(true);
                        App.Companion.getADConfigInstance().showGDTRewardVideoAd();
                        return;
                    }
                    Log.i(TAG, "IReward:onVideoA-Complete:getVideoAdShowNum:" + CommonUtil.Companion.getVideoAdShowNum());
                    Log.i(TAG, "IReward:onVideoA-Complete:getShowChayeAfterVideo:" + CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo());
                    Log.i(TAG, "IReward:onVideoA-Complete:getIsShowCyAfterVideo:" + CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo());
                    // Reaching the show-count threshold with the switch on resets the count to 0
                    // and opens ADOverTimeDActivity with adType 0.
                    if (CommonUtil.Companion.getVideoAdShowNum() >= CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo() && CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo() == 1) {
                        CommonUtil.Companion.setVideoAdShowNum(0);
                        // 自定义插屏广告加载形式；
                        Intent intent = new Intent(activity, ADOverTimeDActivity.class);
                        intent.putExtra("adType", 0);
                        activity.startActivity(intent);
                    }
                }

                @Override
                public void onVideoError() {
                    Log.i(TAG, "IReward:onRewardVideoError");
                    // A playback error uses the same 15-second rule as completion but never opens
                    // the interstitial activity.
                    endVideoTime = System.currentTimeMillis();
                    Log.i(TAG, "IReward:onVideoA-onRewardVideoError:getVideoAdShowNum:" + CommonUtil.Companion.getVideoAdShowNum());
                    long showTime = endVideoTime - startVideoTime;
                    Log.i(TAG, "IReward:onVideoA-onRewardVideoError:showTime:" + showTime);
                    if (showTime < (15 * 1000)) {
                        CommonUtil.Companion.setNetWeakFlag(true);
                        App.Companion.getADConfigInstance().showGDTRewardVideoAd();
                        return;
                    }
                }

                @Override
                public void onRewardedAdShowFail(AdError adError) {
                    // A show failure is only logged; isShowFlag has already been cleared, so
                    // nothing retries by itself.
                    Log.i(TAG, "IReward-onRewardedAdShowFail:isReady:" + adError.message);
                }

                @Override
                public void onRewardClick() {
                    Log.i(TAG, "IReward:onRewardAdVideoBarClick  IReward:mIAdRewardVideoListener:::" + mIAdRewardVideoListener);
                    // A click goes to the caller, then to ADConfig with price data from
                    // mttPreRewardAd, which onRewardedAdShow set before any click can happen.
                    if (mIAdRewardVideoListener != null) {
                        mIAdRewardVideoListener.onAdVideoBarClick();
                    }
                    if (mttPreRewardAd.getShowEcpm() == null) {
                        App.Companion.getADConfigInstance().adVideoBarClick("0", 0, -1);
                    } else {
                        Log.i(TAG, "IReward:onRewardedAdShow  IReward:getShowEcpm():::" + mttPreRewardAd.getShowEcpm());
                        String pre_ecpm = mttPreRewardAd.getShowEcpm().getPreEcpm();
                        if (pre_ecpm == null) {
                            pre_ecpm = "0";
                        }
                        String ad_source_id = mttPreRewardAd.getShowEcpm().getAdNetworkRitId();
                        if (ad_source_id == null) {
                            ad_source_id = "0";
                        }
                        String platformName = mttPreRewardAd.getShowEcpm().getAdNetworkPlatformName();
                        if (platformName == null) {
                            platformName = "";
                        }
                        int platformType = App.Companion.getADConfigInstance().platformType(platformName);
                        BigDecimal bigDecimal = new BigDecimal(pre_ecpm);
                        BigDecimal priceECPM = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                        App.Companion.getADConfigInstance().adVideoBarClick(ad_source_id + "", priceECPM.intValue(), platformType);
                    }
                }

                @Override
                public void onRewardedAdClosed() {
                    // endVideoTime is 0 only while no complete, error or skip event has set it
                    // since start-up; the close time is then used.
                    if (endVideoTime == 0) {
                        endVideoTime = System.currentTimeMillis();
                    }
                    Log.i(TAG, "IReward:onCSJRewardVAdClose  IReward:mActivity:::" + mActivity);
                    long showTime = endVideoTime - startVideoTime;
                    Log.i(TAG, "IReward:onVideoA-onCSJRewardVAdClose:showTime:" + showTime);
                    // Closing after more than 0 and less than 11000 ms of playback clears the
                    // reward click flag, shows the full-watch toast and returns without reporting
                    // the close. Example: start 5000, end 14000 gives 9000, so the toast shows;
                    // 12000 would report the close to ADConfig.
                    if (showTime < (11 * 1000) && showTime > 0) {
                        CommonUtil.Companion.setRewardVClickFlag(false);
                        Toast toast = Utils.longToast("需要完整观看视频才能获得奖励哦");
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return;
                    }
                    Log.i(TAG, "IReward:onCSJRewardVAdClose  IReward:mActivity:::" + mActivity);
                    Log.i(TAG, "IReward:onCSJRewardVAdClose  IReward:mIAdRewardVideoListener:::" + mIAdRewardVideoListener);
                    // Close is reported to ADConfig with the shown ad's price data, and
                    // videoRewardFlag is cleared on both paths.
                    if (mttPreRewardAd.getShowEcpm() == null) {
                        App.Companion.getADConfigInstance().cSJRewardVAdClose("0", 0, -1);
                        videoRewardFlag = false;
                    } else {
                        Log.i(TAG, "IReward:onCSJRewardVAdClose  IReward:getShowEcpm:::" + mttPreRewardAd.getShowEcpm());
                        String pre_ecpm = mttPreRewardAd.getShowEcpm().getPreEcpm();
                        if (pre_ecpm == null) {
                            pre_ecpm = "0";
                        }
                        String ad_source_id = mttPreRewardAd.getShowEcpm().getAdNetworkRitId();
                        if (ad_source_id == null) {
                            ad_source_id = "0";
                        }
                        String platformName = mttPreRewardAd.getShowEcpm().getAdNetworkPlatformName();
                        if (platformName == null) {
                            platformName = "";
                        }
                        int platformType = App.Companion.getADConfigInstance().platformType(platformName);
                        BigDecimal bigDecimal = new BigDecimal(pre_ecpm);
                        BigDecimal priceECPM = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                        App.Companion.getADConfigInstance().cSJRewardVAdClose(ad_source_id + "", priceECPM.intValue(), platformType);
                        videoRewardFlag = false;
                    }
                }

                @Override
                public void onRewardVerify(RewardItem rewardItem) {
                    Log.i(TAG, "IReward:onRewardVerify:" + rewardItem.rewardVerify() + " amount:" + rewardItem.getAmount() + " name:" + rewardItem.getRewardName());
                    // Passes whether the reward was verified, its amount and its name straight to
                    // the caller.
                    if (mIAdRewardVideoListener != null) {
                        mIAdRewardVideoListener.onCSJRewardVerify(rewardItem.rewardVerify(), rewardItem.getAmount(), rewardItem.getRewardName());
                    }
                    Log.i(TAG, "IReward:onRewardVerify:getVideoAdShowNum:" + CommonUtil.Companion.getVideoAdShowNum());
                }

                @Override
                public void onSkippedVideo() {
                    Log.i(TAG, "IReward:onSkippedVideo:getVideoAdShowNum:" + CommonUtil.Companion.getVideoAdShowNum());
                    Log.i(TAG, "IReward:onSkippedVideo:getIsShowCyAfterVideo:" + CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo());
                    // A skip ends playback; under 15000 ms it stops here, otherwise it runs the
                    // same interstitial threshold check as completion.
                    endVideoTime = System.currentTimeMillis();
                    Log.i(TAG, "IReward:onSkippedVideo:getVideoAdShowNum:" + CommonUtil.Companion.getVideoAdShowNum());
                    long showTime = endVideoTime - startVideoTime;
                    Log.i(TAG, "IReward:onSkippedVideo:showTime:" + showTime);
                    if (showTime < (15 * 1000)) {
                        return;
                    }
                    if (CommonUtil.Companion.getVideoAdShowNum() >= CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo() && CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo() == 1) {
                        CommonUtil.Companion.setVideoAdShowNum(0);
                        // 自定义插屏广告加载形式；
                        Intent intent = new Intent(activity, ADOverTimeDActivity.class);
                        intent.putExtra("adType", 0);
                        activity.startActivity(intent);
                    }
                }
            });

            //展示广告
            mttRewardAd.showRewardAd(activity);
        } else {//加载
            // Reload branch: the old ad is destroyed, isShowFlag is set so onRewardVideoCached
            // shows the new ad, and the last ad id in mADId is reused.
            Log.i(TAG, "IReward-showRewardAd:toload:" + toLoad);
            if (mttRewardAd != null) {
                mttRewardAd.destroy();
            }
            isShowFlag = true;
            loadMRewardVideoAd(activity, mADId, mIAdRewardVideoListener);
        }
    }

    /**
     * Requests draw-feed express ads straight from TTAdSdk, but still waits for the mediation
     * strategy config before sending the request. Sizes arrive in pixels and are converted to dp
     * for setExpressViewAcceptedSize.
     */
    public void loadCSJMDrawAd(FrameLayout mAdContainer, int TOUTIAO_COUNT, int expressViewWidth, int expressViewHeight, Activity activity, String adId, IAdInteractionListener adBannerListener) {
        mIAdBannerListener = adBannerListener;
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);//创建广告管理类
        int expressViewWidthDip = Utils.px2dip(activity, expressViewWidth);
        int expressViewHeightDip = Utils.px2dip(activity, expressViewHeight);
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId) //广告位ID
                .setAdCount(TOUTIAO_COUNT) //加载广告数量
                .setExpressViewAcceptedSize(expressViewWidthDip, expressViewHeightDip)
                .build();
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadCSJMDrawAD(mAdContainer, activity, adSlot, mTTAdNative);
        } else {
            //加载策略配置后，加载广告
            mSettingConfigCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    Log.i(TAG, "load ad 在config 回调中加载广告");
                    loadCSJMDrawAD(mAdContainer, activity, adSlot, mTTAdNative);
                }
            };
            //设置广告策略配置加载监听
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * Sends the draw-feed request; only the first returned ad is rendered, and its show is
     * reported to mIAdDrawListener.
     */
    private void loadCSJMDrawAD(FrameLayout mAdContainer, Activity activity, final AdSlot adSlot, TTAdNative mTTAdNative) {
        //调用第三方平台请求穿山甲广告的方法
        mTTAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "onErrorload size : code:" + code + "  msg::::" + message);
            }

            @Override
            public void onNativeExpressAdLoad(final List<TTNativeExpressAd> list) {
                Log.i(TAG, "onDrawFeedAdLoadload size : " + list.size());
                // Only the first ad is used, so the list must hold at least one or get(0) throws.
                final TTNativeExpressAd ad = list.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int i) {
                        Log.i(TAG, "onDrawoClickeload size : " + list.size());
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        Log.i(TAG, "onDrawodShowload size : " + list.size());
                        if (mIAdDrawListener != null) {
                            mIAdDrawListener.onCSJDrwwAdShow();
                        }

                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        Log.i(TAG, "onRenderFail : code:" + i + "  msg::::" + s);
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {

                    }
                });

                // Rendering starts after the listener is set, so render and show callbacks reach
                // it.
                ad.render();
            }
        });
    }

    /**
     * Loads one native draw ad for mNativeId, or, when a rendered ad is already held and the
     * app-wide draw flag is 1, replays it through showDrawNAd. Stores size, container, id and
     * activity for later use.
     */
    public void loadMDrawNAd(FrameLayout mDrawNView, int expressViewDrawNAdWidth, int expressViewDrawNAdHeight, Activity activity, String mNativeId, final IAdInteractionListener adNBannerListener) {
        mIAdNBannerListener = adNBannerListener;
        this.mNativeId = mNativeId;
        this.expressViewDrawNAdWidth = expressViewDrawNAdWidth;
        this.expressViewDrawNAdHeight = expressViewDrawNAdHeight;
        this.mDrawNView = mDrawNView;
        mActivity = activity;
        Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:isShowDrawNAdFlag=init-load=CSJ:" + isShowDrawNAdFlag);
        Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:getAdDrawNAdFlag=init-load=CSJ:" + CommonUtil.Companion.getAdDrawNAdFlag());
        // Replay path: state 2 means a rendered ad is held, and a flag of 1 from CommonUtil
        // permits showing it; a 300 ms delay is set before replaying.
        if ((isShowDrawNAdFlag == 2) && CommonUtil.Companion.getAdDrawNAdFlag() == 1) {//显示
            CommonUtil.Companion.setAdNativeDelayedTime(300l);
            showDrawNAd(mActivity);
            return;
        }
        // Any other state starts over with a new unified native ad object.
        isShowDrawNAdFlag = 0;
        mTTAdNative = new GMUnifiedNativeAd(activity, mNativeId);
        // Slot settings: ad style type 2, one ad, download type 1 and an image width converted to
        // dp with height 0.
        final GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setAdStyleType(2)
                .setAdCount(1)
                .setDownloadType(1)
                .setImageAdSize(Utils.px2dip(activity, expressViewDrawNAdWidth), 0)
                .build();
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadMDrawAD(activity, adSlot, mTTAdNative);
        } else {
            //加载策略配置后，加载广告
            mSettingConfigCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    Log.i(TAG, "load ad 在config 回调中加载广告");
                    loadMDrawAD(activity, adSlot, mTTAdNative);
                }
            };
            //设置广告策略配置加载监听，在这里调用广告请求
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }

    }

    /**
     * Loads the unified native ad, attaches dislike and express listeners to the first result and
     * renders it; render success either delivers the view or holds the ad for later.
     */
    private void loadMDrawAD(final Activity activity, GMAdSlotNative adSlot, GMUnifiedNativeAd mTTAdNative) {
        mTTAdNative.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(final List<GMNativeAd> list) {
                Log.i(TAG, "onDrawFeedAdLoad  load size : " + list.size());
                // The new ad replaces mTTAd; mPreTTAd keeps the one last shown or held.
                mTTAd = list.get(0);
                // A dislike choice, a cancel or a refusal is each reported as a dismiss, with
                // mPreTTAd's price data, the native ad code and 10051.
                mTTAd.setDislikeCallback(activity, new GMDislikeCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        if (mIAdNBannerListener != null) {
                            if (mPreTTAd.getShowEcpm() == null) {
                                mIAdNBannerListener.onCSJInteractionDismiss(0, -1, CommonUtil.Companion.getNativeGAdIdCode(), 10051, "0");
                                return;
                            }
                            String pre_ecpm = mPreTTAd.getShowEcpm().getPreEcpm();
                            if (pre_ecpm == null) {
                                pre_ecpm = "0";
                            }
                            String ad_source_id = mPreTTAd.getShowEcpm().getAdNetworkRitId();
                            if (ad_source_id == null) {
                                ad_source_id = "0";
                            }
                            String platformName = mPreTTAd.getShowEcpm().getAdNetworkPlatformName();
                            if (platformName == null) {
                                platformName = "";
                            }
                            int platformType = App.Companion.getADConfigInstance().platformType(platformName);
                            BigDecimal bigDecimal = new BigDecimal(pre_ecpm);
                            BigDecimal priceECPM = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                            mIAdNBannerListener.onCSJInteractionDismiss(priceECPM.intValue(), platformType, CommonUtil.Companion.getNativeGAdIdCode(), 10051, ad_source_id);
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.i(TAG, "onDrawonCancelload size : " + list.size());
                        if (mIAdNBannerListener != null) {
                            if (mPreTTAd.getShowEcpm() == null) {
                                mIAdNBannerListener.onCSJInteractionDismiss(0, -1, CommonUtil.Companion.getNativeGAdIdCode(), 10051, "0");
                                return;
                            }
                            String pre_ecpm = mPreTTAd.getShowEcpm().getPreEcpm();
                            if (pre_ecpm == null) {
                                pre_ecpm = "0";
                            }
                            String ad_source_id = mPreTTAd.getShowEcpm().getAdNetworkRitId();
                            if (ad_source_id == null) {
                                ad_source_id = "0";
                            }
                            String platformName = mPreTTAd.getShowEcpm().getAdNetworkPlatformName();
                            if (platformName == null) {
                                platformName = "";
                            }
                            int platformType = App.Companion.getADConfigInstance().platformType(platformName);
                            BigDecimal bigDecimal = new BigDecimal(pre_ecpm);
                            BigDecimal priceECPM = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                            mIAdNBannerListener.onCSJInteractionDismiss(priceECPM.intValue(), platformType, CommonUtil.Companion.getNativeGAdIdCode(), 10051, ad_source_id);
                        }
                    }

                    @Override
                    public void onRefuse() {
                        if (mIAdNBannerListener != null) {
                            if (mPreTTAd.getShowEcpm() == null) {
                                mIAdNBannerListener.onCSJInteractionDismiss(0, -1, CommonUtil.Companion.getNativeGAdIdCode(), 10051, "0");
                                return;
                            }
                            String pre_ecpm = mPreTTAd.getShowEcpm().getPreEcpm();
                            if (pre_ecpm == null) {
                                pre_ecpm = "0";
                            }
                            String ad_source_id = mPreTTAd.getShowEcpm().getAdNetworkRitId();
                            if (ad_source_id == null) {
                                ad_source_id = "0";
                            }
                            String platformName = mPreTTAd.getShowEcpm().getAdNetworkPlatformName();
                            if (platformName == null) {
                                platformName = "";
                            }
                            int platformType = App.Companion.getADConfigInstance().platformType(platformName);
                            BigDecimal bigDecimal = new BigDecimal(pre_ecpm);
                            BigDecimal priceECPM = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                            mIAdNBannerListener.onCSJInteractionDismiss(priceECPM.intValue(), platformType, CommonUtil.Companion.getNativeGAdIdCode(), 10051, ad_source_id);
                        }
                    }

                    @Override
                    public void onShow() {

                    }
                });
                mTTAd.setNativeAdListener(new GMNativeExpressAdListener() {
                    @Override
                    public void onAdShow() {
                        Log.i(TAG, "onDrawodShowload size : " + list.size());
                        // The ad now on screen becomes mPreTTAd, and state 1 makes the next render
                        // success hold its ad rather than deliver it.
                        mPreTTAd = mTTAd;
                        isShowDrawNAdFlag = 1;
                        if (mTTAd.getShowEcpm() == null) {
                            mIAdNBannerListener.onNativeAdShow(0, -1, CommonUtil.Companion.getNativeGAdIdCode(), 10051, "0");
                        } else {
                            String pre_ecpm = mTTAd.getShowEcpm().getPreEcpm();
                            if (pre_ecpm == null) {
                                pre_ecpm = "0";
                            }
                            String ad_source_id = mTTAd.getShowEcpm().getAdNetworkRitId();
                            if (ad_source_id == null) {
                                ad_source_id = "0";
                            }
                            String platformName = mTTAd.getShowEcpm().getAdNetworkPlatformName();
                            if (platformName == null) {
                                platformName = "";
                            }
                            int platformType = App.Companion.getADConfigInstance().platformType(platformName);
                            BigDecimal bigDecimal = new BigDecimal(pre_ecpm);
                            BigDecimal priceECPM = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                            mIAdNBannerListener.onNativeAdShow(priceECPM.intValue(), platformType, CommonUtil.Companion.getNativeGAdIdCode(), 10051, ad_source_id);

                        }
                    }

                    @Override
                    public void onAdClick() {
                        Log.i(TAG, "onDrawoClickeload size : " + list.size());
                        if (mIAdNBannerListener != null) {
                            if (mPreTTAd.getShowEcpm() == null) {
                                mIAdNBannerListener.onCSJInteractionClick(0, -1, CommonUtil.Companion.getNativeGAdIdCode(), 10051, "0");
                            } else {
                                String pre_ecpm = mPreTTAd.getShowEcpm().getPreEcpm();
                                if (pre_ecpm == null) {
                                    pre_ecpm = "0";
                                }
                                String ad_source_id = mPreTTAd.getShowEcpm().getAdNetworkRitId();
                                if (ad_source_id == null) {
                                    ad_source_id = "0";
                                }
                                String platformName = mPreTTAd.getShowEcpm().getAdNetworkPlatformName();
                                if (platformName == null) {
                                    platformName = "";
                                }
                                Log.i(TAG, "onDrawoClicke  platformName : " + platformName);
                                int platformType = App.Companion.getADConfigInstance().platformType(platformName);
                                BigDecimal bigDecimal = new BigDecimal(pre_ecpm);
                                BigDecimal priceECPM = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                                mIAdNBannerListener.onCSJInteractionClick(priceECPM.intValue(), platformType, CommonUtil.Companion.getNativeGAdIdCode(), 10051, ad_source_id);
                            }
                        }
                    }

                    @Override
                    public void onRenderSuccess(float v, float v1) {
                        Log.i(TAG, "onRenderSuccessDload size : " + list.size());
                        Log.i(TAG, "onDrawFeedAdLoadload getExpressView : " + mTTAd.getExpressView());
                        Log.i(TAG, "onDrawFeedAdLoadload getSource : " + mTTAd.getSource());
                        Log.i(TAG, "onDrawFeedAdLoadload getAdImageMode : " + mTTAd.getAdImageMode());
                        Log.i(TAG, "onDrawFeedAdLoadload getInteractionType : " + mTTAd.getInteractionType());
                        Log.i(TAG, "onDrawFeedAdLoadload getTitle : " + mTTAd.getTitle());
                        Log.i(TAG, "onDrawFeedAdLoadload getPackageName : " + mTTAd.getPackageName());
                        Log.i(TAG, "onDrawFeedAdLoadload getId : " + mTTAd.getExpressView().getId());
                        Log.i(TAG, "onDrawFeedAdLoadload size : " + mTTAd.getSource());
                        Log.i(TAG, "onDrawFeedAdLoadload mIAdNBannerListener : " + mIAdNBannerListener);
                        Log.i(TAG, "onDrawFeedAdLoadload isShowDrawNAdFlag : " + isShowDrawNAdFlag);
                        Log.i(TAG, "onDrawFeedAdLoadload getAdDrawNAdFlag : " + CommonUtil.Companion.getAdDrawNAdFlag());
                        if (mIAdNBannerListener != null) {
                            // Hold path: after a show (1), after a render failure (3), or when the
                            // app-wide draw flag is -2, the rendered ad is kept for a later show.
                            // State becomes 2 and the app-wide flag 1, which lets the next
                            // loadMDrawNAd replay it.
                            if (isShowDrawNAdFlag == 1 || isShowDrawNAdFlag == 3 || CommonUtil.Companion.getAdDrawNAdFlag() == -2) {
                                if (!isInitDrawNAdFlag) {
                                    isInitDrawNAdFlag = true;
                                    // Only the first held ad becomes mPreTTAd here; later held ads
                                    // get there through onAdShow.
                                    mPreTTAd = mTTAd;
                                }
                                CommonUtil.Companion.getAdDrawNAdFlag();
                                isShowDrawNAdFlag = 2;
                                CommonUtil.Companion.setAdDrawNAdFlag(1);
                            } else {
                                // Deliver path: state becomes 1 and the caller receives price
                                // data, the express view and the loaded ad.
                                isShowDrawNAdFlag = 1;
                                if (mTTAd.getShowEcpm() == null) {
                                    mIAdNBannerListener.onNativeAdRenderSuccess(0, -1, "0", mTTAd.getExpressView(), list.get(0));
                                    return;
                                } else {
                                    String pre_ecpm = mTTAd.getShowEcpm().getPreEcpm();
                                    if (pre_ecpm == null) {
                                        pre_ecpm = "0";
                                    }
                                    String ad_source_id = mTTAd.getShowEcpm().getAdNetworkRitId();
                                    if (ad_source_id == null) {
                                        ad_source_id = "0";
                                    }
                                    String platformName = mTTAd.getShowEcpm().getAdNetworkPlatformName();
                                    if (platformName == null) {
                                        platformName = "";
                                    }
                                    int platformType = App.Companion.getADConfigInstance().platformType(platformName);
                                    BigDecimal bigDecimal = new BigDecimal(pre_ecpm);
                                    BigDecimal priceECPM = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);

                                    mIAdNBannerListener.onNativeAdRenderSuccess(priceECPM.intValue(), platformType, ad_source_id, mTTAd.getExpressView(), list.get(0));
                                }
                            }
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        Log.i(TAG, "onDrawoderFailload size : " + list.size());
                        IAdInteractionListener adInteractionListener = mIAdNBannerListener;
                        // State 3 makes the next successful render hold its ad; the native attempt
                        // counter is bumped and code 1 is reported.
                        isShowDrawNAdFlag = 3;
                        int loadAdPlatLoopN = CommonUtil.Companion.getLoadAdPlatNLoopN() + 1;
                        CommonUtil.Companion.setLoadAdPlatNLoopN(loadAdPlatLoopN);
                        if (mIAdNBannerListener != null) {
                            mIAdNBannerListener.onKSADLoadError(1);
                        }

                    }
                });
                mTTAd.render();
            }


            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                // A load failure bumps the same native attempt counter and reports code 1, without
                // changing the draw state.
                Log.i(TAG, "onErrorDrawFeed load error : " + adError.code + ", " + adError.message);
                IAdInteractionListener adInteractionListener = mIAdNBannerListener;
                int loadAdPlatLoopN = CommonUtil.Companion.getLoadAdPlatNLoopN() + 1;
                CommonUtil.Companion.setLoadAdPlatNLoopN(loadAdPlatLoopN);
                if (mIAdNBannerListener != null) {
                    mIAdNBannerListener.onKSADLoadError(1);
                }
            }

        });
    }

    /**
     * Sets the draw state and listener directly, so a caller can force a replay (2) or a hold on
     * the next render (1 or 3).
     */
    void setShowDrawNAdListener(int adFlag, IAdInteractionListener adNBannerListener) {
        isShowDrawNAdFlag = adFlag;
        mIAdNBannerListener = adNBannerListener;
    }

    /**
     * Replays the held mTTAd by passing its express view to the listener with price 0, type -1 and
     * source "0"; any exception, including a null mTTAd, is swallowed.
     */
    void showDrawNAd(Activity activity) {
        try {
            Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:mNativeId=CSJ:" + mNativeId);
            Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:mIAdNBannerListener=CSJ:" + mIAdNBannerListener);
            if (mIAdNBannerListener != null) {
                mIAdNBannerListener.onNativeAdRenderSuccess(0, -1, "0", mTTAd.getExpressView(), mTTAd);
                return;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns mTTAd, filling it first with a do-nothing GMNativeAd when it is null.
     */
    public GMNativeAd getGMNativeAd() {
        if (mTTAd == null) {
            // Placeholder whose getters return null, false or 0 and whose actions do nothing; it
            // stays in mTTAd until a load or destroyRes replaces it.
            mTTAd = new GMNativeAd() {
                @Override
                public void setNativeAdListener(@Nullable GMNativeAdListener gmMediaViewAdListener) {

                }

                @Override
                public void setVideoListener(@Nullable GMVideoListener gmVideoListener) {

                }

                @Override
                public void setDislikeCallback(Activity activity, @Nullable GMDislikeCallback gmDislikeCallback) {

                }

                @Override
                public boolean hasDislike() {
                    return false;
                }

                @Nullable
                @Override
                public GMAdDislike getDislikeDialog(Activity activity) {
                    return null;
                }

                @Override
                public void onPause() {

                }

                @Override
                public void resume() {

                }

                @Override
                public int getAdNetworkPlatformId() {
                    return 0;
                }

                @Nullable
                @Override
                public String getAdNetworkRitId() {
                    return null;

                }

                @Nullable
                @Override
                public String getPreEcpm() {
                    return null;
                }

                @Override
                public boolean isServerBidding() {
                    return false;
                }

                @Nullable
                @Override
                public GMAdEcpmInfo getShowEcpm() {
                    return null;
                }

                @Nullable
                @Override
                public GMAdEcpmInfo getBestEcpm() {
                    return null;
                }

                @Override
                public boolean isReady() {
                    return false;
                }

                @Nullable
                @Override
                public String getTitle() {
                    return null;
                }

                @Nullable
                @Override
                public String getDescription() {
                    return null;
                }

                @Override
                public double getStarRating() {
                    return 0;
                }

                @Nullable
                @Override
                public String getSource() {
                    return null;
                }

                @Nullable
                @Override
                public String getIconUrl() {
                    return null;
                }

                @Nullable
                @Override
                public String getImageUrl() {
                    return null;
                }

                @Nullable
                @Override
                public List<String> getImageList() {
                    return null;
                }

                @Override
                public int getImageWidth() {
                    return 0;
                }

                @Override
                public int getImageHeight() {
                    return 0;
                }

                @Override
                public boolean isExpressAd() {
                    return false;
                }

                @Override
                public int getInteractionType() {
                    return 0;
                }

                @Nullable
                @Override
                public String getActionText() {
                    return null;
                }

                @Nullable
                @Override
                public String getPackageName() {
                    return null;
                }

                @Override
                public void render() {

                }

                @Nullable
                @Override
                public View getExpressView() {
                    return null;
                }

                @Override
                public void registerView(@NonNull ViewGroup viewGroup, @NonNull List<View> list, @Nullable List<View> list1, GMViewBinder gmViewBinder) {

                }

                @Override
                public void registerView(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull List<View> clickViews, @Nullable List<View> creativeViews, GMViewBinder gmViewBinder) {

                }

                @Override
                public void registerView(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull List<View> clickViews, @Nullable List<View> creativeViews, @Nullable List<View> clickViewsWithoutCTA, GMViewBinder gmViewBinder) {

                }

                @Override
                public void unregisterView() {

                }

                @Override
                public void destroy() {

                }

                @Override
                public Map<String, Object> getMediaExtraInfo() {
                    return null;
                }

                @Override
                public GMNativeAdAppInfo getNativeAdAppInfo() {
                    return null;
                }

                @Override
                public boolean isHasShown() {
                    return false;
                }

                @Override
                public int getSdkNumType() {
                    return 0;
                }

                @Override
                public TTBaseAd getTTBaseAd() {
                    return null;
                }

                @Override
                public boolean canAdReuse() {
                    return false;
                }

                @Override
                public int getAdImageMode() {
                    return 0;
                }

                @Nullable
                @Override
                public View getAdLogoView() {
                    return null;
                }

                @Override
                public int getVideoWidth() {
                    return 0;
                }

                @Override
                public int getVideoHeight() {
                    return 0;
                }
            };
        }
        return mTTAd;
    }

    /**
     * Sets the interstitial mode for the next load: 1 holds a loaded ad behind a 4-second timer, 2
     * shows an already loaded ad at once.
     */
    public void setShowInteracitonListener(int adFlag, IAdInteractionListener adBannerListener) {
        isShowInteractionAdFlag = adFlag;
        mIAdBannerListener = adBannerListener;
    }

    /**
     * Interstitial mode set by setShowInteracitonListener; 0 after a replay.
     */
    private int isShowInteractionAdFlag = 0;

    /**
     * Tells ADConfig to reset its interaction listener state, then on the UI thread attaches
     * interstitialListener, shows the ad and reports a render success with price data. Exceptions
     * thrown before the UI task runs are swallowed.
     */
    public void showInteractionAd(final Activity activity) {
        try {
            Log.i("InterADShowTag:DDDDD", "IReward-loadMInteractionAd:mTTInterstitialAd=CSJ:" + mTTInterstitialAd);
            Log.i("InterADShowTag:DDDDD", "IReward-loadMInteractionAd:mIAdBannerListener=CSJ:" + mIAdBannerListener);
            App.Companion.getADConfigInstance().initShowInteracitonListener(0);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTTInterstitialAd.setAdInterstitialListener(interstitialListener);
                    mTTInterstitialAd.showAd(activity);
                    Log.i("InterADShowTag:DDDDD", "IReward-showAd:mIAdBannerListener=CSJ:" + mIAdBannerListener);

                    if (mIAdBannerListener != null) {
                        if (mTTInterstitialAd.getShowEcpm() == null) {
                            mIAdBannerListener.onTTInterstitialAdAdRenderSuccess(0, -1, "0", null);
                            return;
                        }
                        String pre_ecpm = mTTInterstitialAd.getShowEcpm().getPreEcpm();
                        if (pre_ecpm == null) {
                            pre_ecpm = "0";
                        }
                        String ad_source_id = mTTInterstitialAd.getShowEcpm().getAdNetworkRitId();
                        if (ad_source_id == null) {
                            ad_source_id = "0";
                        }
                        String platformName = mTTInterstitialAd.getShowEcpm().getAdNetworkPlatformName();
                        if (platformName == null) {
                            platformName = "";
                        }
                        int platformType = App.Companion.getADConfigInstance().platformType(platformName);
                        BigDecimal bigDecimal = new BigDecimal(pre_ecpm);
                        BigDecimal priceECPM = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                        mIAdBannerListener.onTTInterstitialAdAdRenderSuccess(priceECPM.intValue(), platformType, ad_source_id, null);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Listener shared by every interstitial show; it reads price data from mTTInterstitialAd and
     * reports with the interaction ad code and 10061.
     */
    private GMInterstitialAdListener interstitialListener = new GMInterstitialAdListener() {
        @Override
        public void onAdOpened() {
            Log.i(TAG, "onAdOpened");
        }

        @Override
        public void onInterstitialShow() {
            Log.i(TAG, "onInterstitialAdShow");
            if (mIAdBannerListener != null) {
                if (mTTInterstitialAd.getShowEcpm() == null) {
                    // With no ECPM info this passes platform type 0 rather than -1, the
                    // interaction ad code as source id and null instead of the ad.
                    mIAdBannerListener.onTTInterstitialAdAdShow(0, 0, CommonUtil.Companion.getInteractionAdIdCode(), 10061, CommonUtil.Companion.getInteractionAdIdCode() + "", null);
                    return;
                }
                String pre_ecpm = mTTInterstitialAd.getShowEcpm().getPreEcpm();
                if (pre_ecpm == null) {
                    pre_ecpm = "0";
                }
                String ad_source_id = mTTInterstitialAd.getShowEcpm().getAdNetworkRitId();
                if (ad_source_id == null) {
                    ad_source_id = "0";
                }
                String platformName = mTTInterstitialAd.getShowEcpm().getAdNetworkPlatformName();
                if (platformName == null) {
                    platformName = "";
                }
                int platformType = App.Companion.getADConfigInstance().platformType(platformName);
                BigDecimal bigDecimal = new BigDecimal(pre_ecpm);
                BigDecimal priceECPM = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                mIAdBannerListener.onTTInterstitialAdAdShow(priceECPM.intValue(), platformType, CommonUtil.Companion.getInteractionAdIdCode(), 10061, ad_source_id, mTTInterstitialAd);
            }

        }

        /**
         * show失败回调。
         */
        @Override

        public void onInterstitialShowFail(AdError adError) {
            Log.i(TAG, "onInterstitialShowFail:::" + adError.code + " eroor::::" + adError.message);
            // A show failure is reported as a dismiss with price 0 and type -1.
            mIAdBannerListener.onCSJInteractionAdDismiss(0, -1, CommonUtil.Companion.getInteractionAdIdCode(), 10061, "0");
        }

        /**
         * 广告点击。
         */
        @Override

        public void onInterstitialAdClick() {
            Log.i(TAG, "onInterstitialClicked");
            if (mIAdBannerListener != null) {
                if (mTTInterstitialAd.getShowEcpm() == null) {
                    mIAdBannerListener.onCSJInteractionClick(0, -1, CommonUtil.Companion.getInteractionAdIdCode(), 10061, "0");
                    return;
                }
                String pre_ecpm = mTTInterstitialAd.getShowEcpm().getPreEcpm();
                if (pre_ecpm == null) {
                    pre_ecpm = "0";
                }
                String ad_source_id = mTTInterstitialAd.getShowEcpm().getAdNetworkRitId();
                if (ad_source_id == null) {
                    ad_source_id = "0";
                }
                String platformName = mTTInterstitialAd.getShowEcpm().getAdNetworkPlatformName();
                if (platformName == null) {
                    platformName = "";
                }
                int platformType = App.Companion.getADConfigInstance().platformType(platformName);
                BigDecimal bigDecimal = new BigDecimal(pre_ecpm);
                BigDecimal priceECPM = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                mIAdBannerListener.onCSJInteractionClick(priceECPM.intValue(), platformType, CommonUtil.Companion.getInteractionAdIdCode(), 10061, ad_source_id);
            }
        }

        @Override
        public void onInterstitialClosed() {
            Log.i(TAG, "onInteractionAdDismiss:mIAdBannerListener:" + mIAdBannerListener);
            if (mIAdBannerListener != null) {
                if (mTTInterstitialAd.getShowEcpm() == null) {
                    mIAdBannerListener.onCSJInteractionAdDismiss(0, -1, CommonUtil.Companion.getInteractionAdIdCode(), 10061, "0");
                    return;
                }
                String pre_ecpm = mTTInterstitialAd.getShowEcpm().getPreEcpm();
                if (pre_ecpm == null) {
                    pre_ecpm = "0";
                }
                String ad_source_id = mTTInterstitialAd.getShowEcpm().getAdNetworkRitId();
                if (ad_source_id == null) {
                    ad_source_id = "0";
                }
                String platformName = mTTInterstitialAd.getShowEcpm().getAdNetworkPlatformName();
                if (platformName == null) {
                    platformName = "";
                }
                int platformType = App.Companion.getADConfigInstance().platformType(platformName);
                BigDecimal bigDecimal = new BigDecimal(pre_ecpm);
                BigDecimal priceECPM = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                mIAdBannerListener.onCSJInteractionAdDismiss(priceECPM.intValue(), platformType, CommonUtil.Companion.getInteractionAdIdCode(), 10061, ad_source_id);
            }
        }

        @Override
        public void onAdLeftApplication() {
            Log.i(TAG, "onAdLeftApplication");
        }
    };

    /**
     * Loads an interstitial for interactionAd and stores the container, id and size. In mode 2
     * with an ad already present it replays that ad instead; after a load, mode 1 holds the ad
     * behind the timer and any other mode shows it at once.
     */
    public void loadMInteractionAd(FrameLayout adContainer, String interactionAd, int expressViewWidth, int expressViewHeight, Activity activity, IAdInteractionListener adBannerListener) {
        mIAdBannerListener = adBannerListener;
        mActivity = activity;
        this.adContainer = adContainer;
        this.interactionAd = interactionAd;
        this.expressViewWidth = expressViewWidth;
        this.expressViewHeight = expressViewHeight;
        Log.i("InterADShowTag:DDDDD", "IReward-loadMInteractionAd:isShowInteractionAdFlag=CSJ:" + isShowInteractionAdFlag);
        // Replay path: the mode drops to 0 so the next call loads again.
        if (isShowInteractionAdFlag == 2 && mTTInterstitialAd != null) {
            isShowInteractionAdFlag = 0;
            showInteractionAd(activity);
            return;
        }
        mTTInterstitialAd = new GMInterstitialAd(activity, interactionAd);
        Log.i(TAG, "loadMInteractionAd   expressViewWidth : " + expressViewWidth + ", expressViewHeight  " + expressViewHeight);
        // Slot settings: download type 1 and an image width converted from pixels to dp, height 0.
        final GMAdSlotInterstitial adSlot = new GMAdSlotInterstitial.Builder()
                .setDownloadType(1)
                .setImageAdSize(Utils.px2dip(activity, expressViewWidth), 0)
                .build();
        if (GMMediationAdSdk.configLoadSuccess()) {
            mTTInterstitialAd.loadAd(adSlot, new GMInterstitialAdLoadCallback() {
                @Override
                public void onInterstitialLoad() {
                    Log.i(TAG, "onInterstitialLoad=ooooo=isShowInteractionAdFlag=::" + isShowInteractionAdFlag);
                    // Hold path: a 4-second timer posts ADVideoLoadEvent(3, mActivity) and the
                    // inter flag becomes 1; the ad stays in mTTInterstitialAd for a later replay.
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
                            timer.schedule(progressTimerTask, 4 * 1000);
                        }
                        int adInterFlag = 1;
                        CommonUtil.Companion.setAdInterFlag(adInterFlag);
                        return;
                    }
                    showInteractionAd(activity);
                }

                @Override
                public void onInterstitialLoadFail(AdError adError) {
                    Log.i(TAG, "onInteractionAdClicked load error : " + adError.code + ", " + adError.message);
                    IAdInteractionListener adInteractionListener = mIAdBannerListener;
                    // A load failure bumps the interstitial attempt counter and reports code 3.
                    int loadAdPlatLoopN = CommonUtil.Companion.getLoadAdPlatILoopN() + 1;
                    CommonUtil.Companion.setLoadAdPlatILoopN(loadAdPlatLoopN);
                    if (mIAdBannerListener != null) {
                        mIAdBannerListener.onKSADLoadError(3);
                    }
                }
            });
        } else {
            //加载策略配置后，加载广告
            mSettingConfigCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    Log.i(TAG, "load Interaction ad 在config 回调中加载广告");
                    mTTInterstitialAd.loadAd(adSlot, new GMInterstitialAdLoadCallback() {
                        @Override
                        public void onInterstitialLoad() {
                            Log.i(TAG, "onInterstitialLoad");
                            // Same hold path for a load started from configLoad; here the old task
                            // is not cancelled, only the Timer.
                            if (isShowInteractionAdFlag == 1) {
                            if (timer != null) {
                                timer.cancel();
                            }
                            timer = new Timer();
                            progressTimerTask = new ProgressTimerTask();
                            timer.schedule(progressTimerTask, 4 * 1000);
                                int adInterFlag = 1;
                                CommonUtil.Companion.setAdInterFlag(adInterFlag);
                                return;
                            }
                            showInteractionAd(activity);
                        }

                        @Override
                        public void onInterstitialLoadFail(AdError adError) {
                            Log.i(TAG, "onInteractionAdClicked load error : " + adError.code + ", " + adError.message);
                            IAdInteractionListener adInteractionListener = mIAdBannerListener;
                            int loadAdPlatLoopN = CommonUtil.Companion.getLoadAdPlatILoopN() + 1;
                            CommonUtil.Companion.setLoadAdPlatILoopN(loadAdPlatLoopN);
                            if (mIAdBannerListener != null) {
                                mIAdBannerListener.onKSADLoadError(3);
                            }
                        }
                    });
                }
            };
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * Full interstitial mode, set by setShowFInteracitonListener; same meanings as
     * isShowInteractionAdFlag.
     */
    private int isShowFInteractionAdFlag = 0;

    /**
     * Sets the full interstitial mode and the shared banner listener.
     */
    public void setShowFInteracitonListener(int adFlag, IAdInteractionListener adBannerListener) {
        isShowFInteractionAdFlag = adFlag;
        mIAdBannerListener = adBannerListener;
    }

    /**
     * Same flow as showInteractionAd for the full-screen interstitial: reset ADConfig's listener
     * state, then attach interstitialFListener, show and report on the UI thread.
     */
    public void showFInteractionAd(final Activity activity) {
        try {
            Log.i("InterADShowTag:DDDDD", "IReward-loadMInteractionAd:mGMInterstitialFullAd=CSJ:" + mGMInterstitialFullAd);
            Log.i("InterADShowTag:DDDDD", "IReward-loadMInteractionAd:mIAdBannerListener=CSJ:" + mIAdBannerListener);
            App.Companion.getADConfigInstance().initShowInteracitonListener(0);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mGMInterstitialFullAd.setAdInterstitialFullListener(interstitialFListener);
                    mGMInterstitialFullAd.showAd(activity);
                    Log.i("InterADShowTag:DDDDD", "IReward-showAd:mIAdBannerListener=CSJ:" + mIAdBannerListener);

                    if (mIAdBannerListener != null) {
                        if (mGMInterstitialFullAd.getShowEcpm() == null) {
                            mIAdBannerListener.onTTInterstitialAdAdRenderSuccess(0, -1, "0", null);
                            return;
                        }
                        String pre_ecpm = mGMInterstitialFullAd.getShowEcpm().getPreEcpm();
                        if (pre_ecpm == null) {
                            pre_ecpm = "0";
                        }
                        String ad_source_id = mGMInterstitialFullAd.getShowEcpm().getAdNetworkRitId();
                        if (ad_source_id == null) {
                            ad_source_id = "0";
                        }
                        String platformName = mGMInterstitialFullAd.getShowEcpm().getAdNetworkPlatformName();
                        if (platformName == null) {
                            platformName = "";
                        }
                        int platformType = App.Companion.getADConfigInstance().platformType(platformName);
                        BigDecimal bigDecimal = new BigDecimal(pre_ecpm);
                        BigDecimal priceECPM = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                        mIAdBannerListener.onTTInterstitialAdAdRenderSuccess(priceECPM.intValue(), platformType, ad_source_id, null);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Listener shared by every full-screen interstitial show; it reads price data from
     * mGMInterstitialFullAd.
     */
    private GMInterstitialFullAdListener interstitialFListener = new GMInterstitialFullAdListener() {


        @Override
        public void onInterstitialFullShow() {
            if (mIAdBannerListener != null) {
                if (mGMInterstitialFullAd.getShowEcpm() == null) {
                    mIAdBannerListener.onTTInterstitialAdAdShow(0, 0, CommonUtil.Companion.getInteractionAdIdCode(), 10061, CommonUtil.Companion.getInteractionAdIdCode() + "", null);
                    return;
                }
                String pre_ecpm = mGMInterstitialFullAd.getShowEcpm().getPreEcpm();
                if (pre_ecpm == null) {
                    pre_ecpm = "0";
                }
                String ad_source_id = mGMInterstitialFullAd.getShowEcpm().getAdNetworkRitId();
                if (ad_source_id == null) {
                    ad_source_id = "0";
                }
                String platformName = mGMInterstitialFullAd.getShowEcpm().getAdNetworkPlatformName();
                if (platformName == null) {
                    platformName = "";
                }
                int platformType = App.Companion.getADConfigInstance().platformType(platformName);
                BigDecimal bigDecimal = new BigDecimal(pre_ecpm);
                BigDecimal priceECPM = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                // Unlike the plain interstitial, a show with ECPM info passes null instead of the
                // ad object.
                mIAdBannerListener.onTTInterstitialAdAdShow(priceECPM.intValue(), platformType, CommonUtil.Companion.getInteractionAdIdCode(), 10061, ad_source_id, null);
            }
        }

        @Override
        public void onRewardVerify(@NonNull RewardItem rewardItem) {

        }

        @Override
        public void onInterstitialFullShowFail(@NonNull AdError adError) {
            // A show failure is reported as a dismiss with price 0 and type -1.
            mIAdBannerListener.onCSJInteractionAdDismiss(0, -1, CommonUtil.Companion.getInteractionAdIdCode(), 10061, "0");
        }

        @Override
        public void onInterstitialFullClick() {
            // Clicks report price data with the interaction ad code and 10061.
            if (mIAdBannerListener != null) {
                if (mGMInterstitialFullAd.getShowEcpm() == null) {
                    mIAdBannerListener.onCSJInteractionClick(0, -1, CommonUtil.Companion.getInteractionAdIdCode(), 10061, "0");
                    return;
                }
                String pre_ecpm = mGMInterstitialFullAd.getShowEcpm().getPreEcpm();
                if (pre_ecpm == null) {
                    pre_ecpm = "0";
                }
                String ad_source_id = mGMInterstitialFullAd.getShowEcpm().getAdNetworkRitId();
                if (ad_source_id == null) {
                    ad_source_id = "0";
                }
                String platformName = mGMInterstitialFullAd.getShowEcpm().getAdNetworkPlatformName();
                if (platformName == null) {
                    platformName = "";
                }
                int platformType = App.Companion.getADConfigInstance().platformType(platformName);
                BigDecimal bigDecimal = new BigDecimal(pre_ecpm);
                BigDecimal priceECPM = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                mIAdBannerListener.onCSJInteractionClick(priceECPM.intValue(), platformType, CommonUtil.Companion.getInteractionAdIdCode(), 10061, ad_source_id);
            }
        }

        @Override
        public void onInterstitialFullClosed() {
            // Close reports as a dismiss with the shown ad's price data.
            if (mIAdBannerListener != null) {
                if (mGMInterstitialFullAd.getShowEcpm() == null) {
                    mIAdBannerListener.onCSJInteractionAdDismiss(0, -1, CommonUtil.Companion.getInteractionAdIdCode(), 10061, "0");
                    return;
                }
                String pre_ecpm = mGMInterstitialFullAd.getShowEcpm().getPreEcpm();
                if (pre_ecpm == null) {
                    pre_ecpm = "0";
                }
                String ad_source_id = mGMInterstitialFullAd.getShowEcpm().getAdNetworkRitId();
                if (ad_source_id == null) {
                    ad_source_id = "0";
                }
                String platformName = mGMInterstitialFullAd.getShowEcpm().getAdNetworkPlatformName();
                if (platformName == null) {
                    platformName = "";
                }
                int platformType = App.Companion.getADConfigInstance().platformType(platformName);
                BigDecimal bigDecimal = new BigDecimal(pre_ecpm);
                BigDecimal priceECPM = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                mIAdBannerListener.onCSJInteractionAdDismiss(priceECPM.intValue(), platformType, CommonUtil.Companion.getInteractionAdIdCode(), 10061, ad_source_id);
            }
        }

        @Override
        public void onSkippedVideo() {

        }

        @Override
        public void onVideoComplete() {

        }

        @Override
        public void onVideoError() {

        }

        @Override
        public void onAdOpened() {
            Log.i(TAG, "onAdOpened");
        }

        @Override
        public void onAdLeftApplication() {
            Log.i(TAG, "onAdLeftApplication");
        }
    };

    /**
     * Loads a full-screen interstitial; same mode handling as loadMInteractionAd, but readiness is
     * signalled by onInterstitialFullCached and failures report code 8.
     */
    public void loadFMInteractionAd(FrameLayout adContainer, String interactionAd, int expressViewWidth, int expressViewHeight, Activity activity, IAdInteractionListener adBannerListener) {
        mIAdBannerListener = adBannerListener;
        mActivity = activity;
        this.adFContainer = adContainer;
        this.interactionFAd = interactionAd;
        this.expressFViewWidth = expressViewWidth;
        this.expressFViewHeight = expressViewHeight;
        Log.i("InterADShowTag:DDDDD", "IReward-loadMInteractionAd:isShowInteractionAdFlag=CSJ:" + isShowFInteractionAdFlag);
        // Replay path for mode 2 when an ad object exists; the mode drops to 0.
        if (isShowFInteractionAdFlag == 2 && mGMInterstitialFullAd != null) {
            isShowFInteractionAdFlag = 0;
            showFInteractionAd(activity);
            return;
        }
        mGMInterstitialFullAd = new GMInterstitialFullAd(activity, interactionAd);
        Log.i(TAG, "loadMInteractionFAd   expressViewWidth : " + expressViewWidth + ", expressViewHeight  " + expressViewHeight);
        // Slot settings: default per-network options from GMAdOptionUtil, width in dp with height
        // 0, volume 0.5, a reward of 3 and orientation 1.
        final GMAdSlotInterstitialFull adSlotInterstitialFull = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(Utils.px2dip(activity, expressViewWidth), 0)
                .setVolume(0.5f)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setOrientation(1)
                .build();
        if (GMMediationAdSdk.configLoadSuccess()) {
            mGMInterstitialFullAd.loadAd(adSlotInterstitialFull, new GMInterstitialFullAdLoadCallback() {

                @Override
                public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                    Log.i(TAG, "onInterstitialShowFail:FIAD-00:" + adError.code + " eroor::::" + adError.message);
                    // A load failure bumps the same interstitial attempt counter as the plain
                    // interstitial and reports code 8.
                    int loadAdPlatLoopN = CommonUtil.Companion.getLoadAdPlatILoopN() + 1;
                    CommonUtil.Companion.setLoadAdPlatILoopN(loadAdPlatLoopN);
                    if (mIAdBannerListener != null) {
                        mIAdBannerListener.onKSADLoadError(8);
                    }
                }

                @Override
                public void onInterstitialFullAdLoad() {

                }

                @Override
                public void onInterstitialFullCached() {
                    // Hold path: restart the 4-second timer and set the inter flag to 1; otherwise
                    // show at once.
                    if (isShowFInteractionAdFlag == 1) {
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
                            timer.schedule(progressTimerTask, 4 * 1000);
                        }
                        int adInterFlag = 1;
                        CommonUtil.Companion.setAdInterFlag(adInterFlag);
                        return;
                    }
                    showFInteractionAd(activity);
                }
            });
        } else {
            //加载策略配置后，加载广告
            mSettingConfigCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    Log.i(TAG, "load Interaction ad 在config 回调中加载广告");
                    // Same load and callbacks as the direct path, run once the strategy config
                    // arrives.
                    mGMInterstitialFullAd.loadAd(adSlotInterstitialFull, new GMInterstitialFullAdLoadCallback() {

                        @Override
                        public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                            Log.i(TAG, "onInterstitialShowFail:FIAD:" + adError.code + " eroor::::" + adError.message);
                            int loadAdPlatLoopN = CommonUtil.Companion.getLoadAdPlatILoopN() + 1;
                            CommonUtil.Companion.setLoadAdPlatILoopN(loadAdPlatLoopN);
                            if (mIAdBannerListener != null) {
                                mIAdBannerListener.onKSADLoadError(8);
                            }
                        }

                        @Override
                        public void onInterstitialFullAdLoad() {

                        }

                        @Override
                        public void onInterstitialFullCached() {
                            if (isShowFInteractionAdFlag == 1) {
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
                                    timer.schedule(progressTimerTask, 4 * 1000);
                                }
                                int adInterFlag = 1;
                                CommonUtil.Companion.setAdInterFlag(adInterFlag);
                                return;
                            }
                            showFInteractionAd(activity);
                        }

                    });
                }
            };
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }


    /**
     * Timer task that posts ADVideoLoadEvent(3, mActivity) through EventBus; it reads mActivity
     * when it fires, not when it was scheduled.
     */
    public class ProgressTimerTask extends TimerTask {
        @Override
        public void run() {

            // Timer runs tasks on its own background thread, so the post is moved to the UI
            // thread; mActivity must be non-null when the task fires.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new CommonEvent.ADVideoLoadEvent(3, mActivity));
                }
            });
        }
    }

    /**
     * Loads a banner and hands its view, the ad and the requested size to the listener once
     * loaded; clicks and closes are reported with price data.
     */
    public void loadMBannerAd(String adId, final int expressViewWidth, final int expressViewHeight, final Activity activity, IAdInteractionListener adBannerListener) {
        mIAdBannerListener = adBannerListener;
        mTTBannerViewAd = new GMBannerAd(activity, adId);
        // Slot settings: close button allowed, banner size 6, image size of the given width by
        // 144, download type 1.
        final GMAdSlotBanner adSlot = new GMAdSlotBanner.Builder()
                .setAllowShowCloseBtn(true)
                .setBannerSize(6)
                .setImageAdSize(expressViewWidth, 144)
                .setDownloadType(1)
                .build();
        if (GMMediationAdSdk.configLoadSuccess()) {
            mTTBannerViewAd.loadAd(adSlot, new GMBannerAdLoadCallback() {
                @Override
                public void onAdLoaded() {

                    // The banner view is passed together with the pixel width and height the
                    // caller gave.
                    View expressView = mTTBannerViewAd.getBannerView();
                    Log.i(TAG, "onBannerRenderSuccess");
                    if (mIAdBannerListener != null) {
                        if (mTTBannerViewAd.getShowEcpm() == null) {
                            mIAdBannerListener.onCSJBannerRenderSuccess(0, -1, "0", expressView, mTTBannerViewAd, expressViewWidth, expressViewHeight);
                            return;
                        }
                        String pre_ecpm = mTTBannerViewAd.getShowEcpm().getPreEcpm();
                        if (pre_ecpm == null) {
                            pre_ecpm = "0";
                        }
                        String ad_source_id = mTTBannerViewAd.getShowEcpm().getAdNetworkRitId();
                        if (ad_source_id == null) {
                            ad_source_id = "0";
                        }
                        String platformName = mTTBannerViewAd.getShowEcpm().getAdNetworkPlatformName();
                        if (platformName == null) {
                            platformName = "";
                        }
                        int platformType = App.Companion.getADConfigInstance().platformType(platformName);
                        BigDecimal bigDecimal = new BigDecimal(pre_ecpm);
                        BigDecimal priceECPM = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                        mIAdBannerListener.onCSJBannerRenderSuccess(priceECPM.intValue(), platformType, ad_source_id, expressView, mTTBannerViewAd, expressViewWidth, expressViewHeight);
                    }
                }

                @Override
                public void onAdFailedToLoad(AdError adError) {
                    Log.i(TAG, "onBannerAdClickedload error : " + adError.code + ", " + adError.message);

                    if (mIAdBannerListener != null) {
                        // Load errors go to the listener with the SDK's code and message.
                        mIAdBannerListener.onCSJInteractionError(adError.code, adError.message);
                    }
                }
            });
        } else {
            //加载策略配置后，加载广告
            mSettingConfigCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    Log.i(TAG, "load mTTBannerViewAd ad 在config 回调中加载广告");
                    mTTBannerViewAd.loadAd(adSlot, new GMBannerAdLoadCallback() {
                        @Override
                        public void onAdLoaded() {
                            View expressView = mTTBannerViewAd.getBannerView();
                            Log.i(TAG, "onBannerRenderSuccess");
                            if (mIAdBannerListener != null) {
                                if (mTTBannerViewAd.getShowEcpm() == null) {
                                    mIAdBannerListener.onCSJBannerRenderSuccess(0, -1, "0", expressView, mTTBannerViewAd, expressViewWidth, expressViewHeight);
                                    return;
                                }
                                String pre_ecpm = mTTBannerViewAd.getShowEcpm().getPreEcpm();
                                if (pre_ecpm == null) {
                                    pre_ecpm = "0";
                                }
                                String ad_source_id = mTTBannerViewAd.getShowEcpm().getAdNetworkRitId();
                                if (ad_source_id == null) {
                                    ad_source_id = "0";
                                }
                                String platformName = mTTBannerViewAd.getShowEcpm().getAdNetworkPlatformName();
                                if (platformName == null) {
                                    platformName = "";
                                }
                                int platformType = App.Companion.getADConfigInstance().platformType(platformName);
                                BigDecimal bigDecimal = new BigDecimal(pre_ecpm);
                                BigDecimal priceECPM = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                                mIAdBannerListener.onCSJBannerRenderSuccess(priceECPM.intValue(), platformType, ad_source_id, expressView, mTTBannerViewAd, expressViewWidth, expressViewHeight);
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(AdError adError) {
                            Log.i(TAG, "onBannerAdClickedload error : " + adError.code + ", " + adError.message);

                            if (mIAdBannerListener != null) {
                                mIAdBannerListener.onCSJInteractionError(adError.code, adError.message);
                            }
                        }
                    });
                }
            };
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }

        // Banner listener set right after the load is started or registered; only click and close
        // reach the caller.
        mTTBannerViewAd.setAdBannerListener(new GMBannerAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "onBannerAdShow");

            }

            @Override
            public void onAdShowFail(AdError adError) {
                Log.i(TAG, "onAdShowFail");
            }

            @Override
            public void onAdClicked() {
                Log.i(TAG, "onBannerAdClicked");
                if (mIAdBannerListener != null) {
                    if (mTTBannerViewAd.getShowEcpm() == null) {
                        // Banner clicks pass 0 for both the ad code and slot arguments.
                        mIAdBannerListener.onCSJInteractionClick(0, -1, 0, 0, "0");
                        return;
                    }
                    String pre_ecpm = mTTBannerViewAd.getShowEcpm().getPreEcpm();
                    if (pre_ecpm == null) {
                        pre_ecpm = "0";
                    }
                    String ad_source_id = mTTBannerViewAd.getShowEcpm().getAdNetworkRitId();
                    if (ad_source_id == null) {
                        ad_source_id = "0";
                    }
                    String platformName = mTTBannerViewAd.getShowEcpm().getAdNetworkPlatformName();
                    if (platformName == null) {
                        platformName = "";
                    }
                    int platformType = App.Companion.getADConfigInstance().platformType(platformName);
                    BigDecimal bigDecimal = new BigDecimal(pre_ecpm);
                    BigDecimal priceECPM = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                    mIAdBannerListener.onCSJInteractionClick(priceECPM.intValue(), platformType, 0, 0, ad_source_id);
                }
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }
            @Override
            public void onAdClosed() {
                Log.i(TAG, "onBannerAdDismiss");
                if (mIAdBannerListener != null) {
                    if (mTTBannerViewAd.getShowEcpm() == null) {
                        // Banner close uses the three-argument dismiss call, unlike the
                        // interstitial paths.
                        mIAdBannerListener.onCSJInteractionDismiss(0, -1, "0");
                        return;
                    }
                    String pre_ecpm = mTTBannerViewAd.getShowEcpm().getPreEcpm();
                    if (pre_ecpm == null) {
                        pre_ecpm = "0";
                    }
                    String ad_source_id = mTTBannerViewAd.getShowEcpm().getAdNetworkRitId();
                    if (ad_source_id == null) {
                        ad_source_id = "0";
                    }
                    String platformName = mTTBannerViewAd.getShowEcpm().getAdNetworkPlatformName();
                    if (platformName == null) {
                        platformName = "";
                    }
                    int platformType = App.Companion.getADConfigInstance().platformType(platformName);
                    BigDecimal bigDecimal = new BigDecimal(pre_ecpm);
                    BigDecimal priceECPM = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                    mIAdBannerListener.onCSJInteractionDismiss(priceECPM.intValue(), platformType, ad_source_id);
                }
            }
        });
    }

    /**
     * Static holder whose instance is created when the nested class is first used; it is a
     * separate object from holderD.
     */
    private static class CSJADManager {
        @SuppressLint("StaticFieldLeak")
        private static GMCSJAdManagerHolder holder = new GMCSJAdManagerHolder();

        public static GMCSJAdManagerHolder instance() {
            return holder;
        }
    }

}
