// Stand-in for GroMore (com.bytedance.msdk) interstitial: loads, shows, closes after 5 s.
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

public class GMInterstitialAd {
    private final Handler h = new Handler(Looper.getMainLooper());
    private final String id;
    private GMInterstitialAdListener l;

    public GMInterstitialAd(Activity activity, String adUnitId) { id = adUnitId; }

    public void loadAd(GMAdSlotInterstitial slot, GMInterstitialAdLoadCallback callback) {
        h.postDelayed(callback::onInterstitialLoad, 300);
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) { l = listener; }

    public void showAd(Activity activity) {
        at(300, () -> l.onAdOpened());
        at(300, () -> l.onInterstitialShow());
        // Closes itself after 5.3 s here; in the SDK the user closes the interstitial.
        at(5300, () -> l.onInterstitialClosed());
    }

    private void at(long ms, Runnable r) { h.postDelayed(() -> { if (l != null) r.run(); }, ms); }
    public GMAdEcpmInfo getShowEcpm() { return new GMAdEcpmInfo("0", id, "pangle"); }
    public void destroy() {}
}
