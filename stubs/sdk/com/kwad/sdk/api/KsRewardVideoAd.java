// Stand-in for Kuaishou ads (com.kwad.sdk) reward video: plays 15.5 s (start, reward, end, dismiss).
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class KsRewardVideoAd {
    private final Handler h = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener l;
    private boolean enable = true;

    KsRewardVideoAd() {}
    public boolean isAdEnable() { return enable; }
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) { l = listener; }

    /**
     * The config is ignored and the callbacks follow a fixed 16.3 s timeline, whereas the real SDK
     * follows the actual video playback.
     */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        enable = false;
        at(300, () -> l.onVideoPlayStart());
        at(15300, () -> l.onRewardVerify());
        at(15800, () -> l.onVideoPlayEnd());
        at(16300, () -> l.onPageDismiss());
    }

    private void at(long ms, Runnable r) { h.postDelayed(() -> { if (l != null) r.run(); }, ms); }
    /**
     * Fixed at 0 here, while the real SDK reports the ad's price.
     */
    public int getECPM() { return 0; }

    public interface RewardAdInteractionListener {
        void onAdClicked();
        void onPageDismiss();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayEnd();
        void onVideoSkipToEnd(long playDuration);
        void onVideoPlayStart();
        void onRewardVerify();
        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }
}
