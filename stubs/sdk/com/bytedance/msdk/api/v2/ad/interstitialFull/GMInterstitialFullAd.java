// Stand-in for GroMore (com.bytedance.msdk) full-screen interstitial: loads, shows a 5 s video, closes.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

public class GMInterstitialFullAd {
    private final Handler h = new Handler(Looper.getMainLooper());
    private final String id;
    private GMInterstitialFullAdListener l;

    public GMInterstitialFullAd(Activity activity, String adUnitId) { id = adUnitId; }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        h.postDelayed(callback::onInterstitialFullAdLoad, 300);
        h.postDelayed(callback::onInterstitialFullCached, 600);
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) { l = listener; }

    /**
     * Closes itself 5.6 s after show here; in the SDK the user closes it.
     */
    public void showAd(Activity activity) {
        at(300, () -> l.onAdOpened());
        at(300, () -> l.onInterstitialFullShow());
        at(5300, () -> l.onVideoComplete());
        at(5600, () -> l.onInterstitialFullClosed());
    }

    private void at(long ms, Runnable r) { h.postDelayed(() -> { if (l != null) r.run(); }, ms); }
    public GMAdEcpmInfo getShowEcpm() { return new GMAdEcpmInfo("0", id, "pangle"); }
    public void destroy() {}
}
