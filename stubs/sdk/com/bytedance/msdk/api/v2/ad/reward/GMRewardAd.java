// Stand-in for GroMore (com.bytedance.msdk) reward video: loads, then plays a 15.5 s video (show, reward, complete, close).
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd {
    private final Handler h = new Handler(Looper.getMainLooper());
    private final String id;
    private GMAdSlotRewardVideo slot;
    private GMRewardedAdListener l;
    private boolean ready;

    public GMRewardAd(Activity activity, String adUnitId) { id = adUnitId; }

    public void loadAd(GMAdSlotRewardVideo adSlot, GMRewardedAdLoadCallback callback) {
        slot = adSlot;
        h.postDelayed(callback::onRewardVideoAdLoad, 300);
        h.postDelayed(() -> { ready = true; callback.onRewardVideoCached(); }, 600);
    }

    public boolean isReady() { return ready; }
    public void setRewardAdListener(GMRewardedAdListener listener) { l = listener; }

    public void showRewardAd(Activity activity) {
        ready = false;
        // The reward is built from the slot's own amount and name, not from the ad network's
        // verification as in the SDK.
        RewardItem item = new RewardItem(true, slot.getRewardAmount(), slot.getRewardName());
        at(300, () -> l.onRewardedAdShow());
        at(15300, () -> l.onRewardVerify(item));
        at(15800, () -> l.onVideoComplete());
        at(16300, () -> l.onRewardedAdClosed());
    }

    private void at(long ms, Runnable r) { h.postDelayed(() -> { if (l != null) r.run(); }, ms); }
    public GMAdEcpmInfo getShowEcpm() { return new GMAdEcpmInfo("0", id, "pangle"); }
    public void destroy() {}
}
