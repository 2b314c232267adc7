// Stand-in for Baidu ads (com.baidu.mobads.sdk) reward video: loads, then plays 15.5 s (show, reward, completion, close).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardVideoAd {
    private final Handler h = new Handler(Looper.getMainLooper());
    private final RewardVideoAdListener l;
    private boolean ready;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) { l = listener; }
    public void setDownloadAppConfirmPolicy(int policy) {}
    public void load() { h.postDelayed(() -> { ready = true; l.onAdLoaded(); }, 300); }
    public boolean isReady() { return ready; }
    public String getECPMLevel() { return ""; }
    public void setShowDialogOnSkip(boolean show) {}
    public void setUseRewardCountdown(boolean use) {}

    /**
     * Always plays to the end and grants the reward; the SDK can fail or be skipped, calling
     * onAdFailed or onAdSkip.
     */
    public void show() {
        ready = false;
        h.postDelayed(l::onAdShow, 300);
        h.postDelayed(() -> l.onRewardVerify(true), 15300);
        h.postDelayed(l::playCompletion, 15800);
        h.postDelayed(() -> l.onAdClose(15.5f), 16300);
    }

    public interface RewardVideoAdListener {
        void onAdLoaded();
        void onAdShow();
        void onAdClick();
        void playCompletion();
        void onAdClose(float playScale);
        void onAdFailed(String reason);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
        void onRewardVerify(boolean rewardVerify);
        void onAdSkip(float playScale);
    }
}
