// Stand-in for Kuaishou ads (com.kwad.sdk): loads reward, feed, splash and interstitial ads on the main Looper.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each load here succeeds after a fixed 300 ms on the main Looper and never calls onError, unlike
 * the Kuaishou SDK, which requests ads from its server and reports failures through onError.
 */
public class KsLoadManager {
    private final Handler h = new Handler(Looper.getMainLooper());

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        h.postDelayed(() -> {
            List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd());
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        }, 300);
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        h.postDelayed(() -> {
            List<KsFeedAd> ads = new ArrayList<>();
            // The feed list always holds exactly scene.getAdNum() ads, while the real SDK may
            // return fewer.
            for (int i = 0; i < scene.getAdNum(); i++) ads.add(new KsFeedAd());
            listener.onFeedAdLoad(ads);
        }, 300);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        h.postDelayed(() -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        }, 300);
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        h.postDelayed(() -> {
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
        }, 300);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);
        void onRewardVideoResult(List<KsRewardVideoAd> ads);
        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);
        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);
        void onRequestResult(int adNumber);
        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);
        void onRequestResult(int adNumber);
        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }
}
