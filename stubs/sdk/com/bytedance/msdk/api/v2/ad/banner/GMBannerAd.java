// Stand-in for GroMore (com.bytedance.msdk) banner: loads a plain view, then reports it shown.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GMBannerAd {
    private final Handler h = new Handler(Looper.getMainLooper());
    private final String id;
    private final View view;
    private GMBannerAdListener l;

    public GMBannerAd(Activity activity, String adUnitId) {
        id = adUnitId;
        view = new View(activity);
    }

    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        h.postDelayed(callback::onAdLoaded, 300);
        h.postDelayed(() -> { if (l != null) l.onAdShow(); }, 800);
    }

    public View getBannerView() { return view; }
    public void setAdBannerListener(GMBannerAdListener listener) { l = listener; }
    /**
     * Fixed values here; the SDK reports the ECPM of the network that served the ad.
     */
    public GMAdEcpmInfo getShowEcpm() { return new GMAdEcpmInfo("0", id, "pangle"); }
    public void destroy() {}
}
