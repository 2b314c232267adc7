// Stand-in for GroMore (com.bytedance.msdk) splash ad: loads, shows a plain view for 3 s, then dismisses.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd {
    private final Handler h = new Handler(Looper.getMainLooper());
    private final String id;
    private GMSplashAdListener l;

    public GMSplashAd(Activity activity, String adUnitId) { id = adUnitId; }

    public void loadAd(GMAdSlotSplash slot, GMSplashAdLoadCallback callback) {
        h.postDelayed(callback::onSplashAdLoadSuccess, 300);
    }

    public void setAdSplashListener(GMSplashAdListener listener) { l = listener; }

    public void showAd(ViewGroup container) {
        // Adds a blank view at once and dismisses after 3 s; the SDK loads real content and can
        // report a failure.
        container.addView(new View(container.getContext()), new ViewGroup.LayoutParams(-1, -1));
        at(100, () -> l.onAdShow());
        at(3100, () -> l.onAdDismiss());
    }

    private void at(long ms, Runnable r) { h.postDelayed(() -> { if (l != null) r.run(); }, ms); }
    public GMAdEcpmInfo getShowEcpm() { return new GMAdEcpmInfo("0", id, "pangle"); }
    public void destroy() {}
}
