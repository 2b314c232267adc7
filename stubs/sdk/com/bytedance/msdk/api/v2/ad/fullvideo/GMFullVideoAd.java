// Stand-in for GroMore (com.bytedance.msdk) full-screen video: loads, then plays 5 s (show, reward, complete, close).
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

public class GMFullVideoAd {
    private final Handler h = new Handler(Looper.getMainLooper());
    private final String id;
    private GMFullVideoAdListener l;
    private boolean ready;

    public GMFullVideoAd(Activity activity, String adUnitId) { id = adUnitId; }

    public void loadAd(GMAdSlotFullVideo slot, GMFullVideoAdLoadCallback callback) {
        h.postDelayed(callback::onFullVideoAdLoad, 300);
        h.postDelayed(() -> { ready = true; callback.onFullVideoCached(); }, 600);
    }

    public boolean isReady() { return ready; }
    public void setFullVideoAdListener(GMFullVideoAdListener listener) { l = listener; }

    /**
     * Closes itself 5.6 s after show, always granting the reward; in the SDK the ad closes when
     * the user closes it.
     */
    public void showFullAd(Activity activity) {
        ready = false;
        at(300, () -> l.onFullVideoAdShow());
        at(5000, () -> l.onRewardVerify(new RewardItem(true, 0, "")));
        at(5300, () -> l.onVideoComplete());
        at(5600, () -> l.onFullVideoAdClosed());
    }

    private void at(long ms, Runnable r) { h.postDelayed(() -> { if (l != null) r.run(); }, ms); }
    public GMAdEcpmInfo getShowEcpm() { return new GMAdEcpmInfo("0", id, "pangle"); }
    public void destroy() {}
}
