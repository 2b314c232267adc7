// Stand-in for GroMore (com.bytedance.msdk) native loader: gives express ads that render a plain view, then report shown.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

public class GMUnifiedNativeAd {
    private final Handler h = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String id;

    public GMUnifiedNativeAd(Activity activity, String adUnitId) {
        this.activity = activity;
        id = adUnitId;
    }

    /**
     * Always succeeds after 300 ms with getAdCount() ads; GroMore can call onAdLoadedFail instead.
     */
    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        h.postDelayed(() -> {
            List<GMNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.getAdCount(); i++) ads.add(new Ad(new View(activity), id));
            callback.onAdLoaded(ads);
        }, 300);
    }

    public void destroy() {}

    static class Ad implements GMNativeAd {
        private final Handler h = new Handler(Looper.getMainLooper());
        private final View view;
        private final String id;
        private GMNativeAdListener l;

        Ad(View view, String id) {
            this.view = view;
            this.id = id;
        }

        @Override public void setNativeAdListener(GMNativeAdListener listener) { l = listener; }

        @Override public void render() {
            h.postDelayed(() -> { if (l instanceof GMNativeExpressAdListener) ((GMNativeExpressAdListener) l).onRenderSuccess(-1, -2); }, 300);
            h.postDelayed(() -> { if (l != null) l.onAdShow(); }, 800);
        }

        @Override public View getExpressView() { return view; }
        @Override public GMAdEcpmInfo getShowEcpm() { return new GMAdEcpmInfo("0", id, "pangle"); }
    }
}
