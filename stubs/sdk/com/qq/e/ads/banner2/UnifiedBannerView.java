// Stand-in for GDT (com.qq.e) banner: a plain view that loads, then reports it shown.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class UnifiedBannerView extends FrameLayout {
    private final Handler h = new Handler(Looper.getMainLooper());
    private final UnifiedBannerADListener l;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        l = listener;
    }

    /**
     * Ignored here, so the banner never refreshes, unlike the real SDK.
     */
    public void setRefresh(int seconds) {}

    public void loadAD() {
        h.postDelayed(l::onADReceive, 300);
        // Exposure is reported even if the view is never attached or shown, unlike the real SDK.
        h.postDelayed(l::onADExposure, 800);
    }

    public void destroy() {}
    public int getECPM() { return 0; }
}
