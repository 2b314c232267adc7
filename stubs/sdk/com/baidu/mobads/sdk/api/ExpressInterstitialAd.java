// Stand-in for Baidu ads (com.baidu.mobads.sdk) interstitial: loads, shows, closes after 5 s.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ExpressInterstitialAd {
    private final Handler h = new Handler(Looper.getMainLooper());
    private ExpressInterstitialListener l;

    public ExpressInterstitialAd(Context context, String adPlaceId) {}
    public void setAdDislikeListener(InterstitialAdDislikeListener listener) {}
    public void setLoadListener(ExpressInterstitialListener listener) { l = listener; }
    public void setDialogFrame(boolean dialogFrame) {}

    /**
     * Load always succeeds after 300 ms without a request; the SDK fetches an ad and can fail.
     */
    public void load() {
        h.postDelayed(l::onADLoaded, 300);
        h.postDelayed(l::onAdCacheSuccess, 300);
    }

    public void show(Activity activity) {
        h.postDelayed(l::onADExposed, 300);
        h.postDelayed(l::onAdClose, 5300);
    }

    public String getECPMLevel() { return ""; }

    public interface InterstitialAdDislikeListener {
        void interstitialAdDislikeClick();
    }
}
