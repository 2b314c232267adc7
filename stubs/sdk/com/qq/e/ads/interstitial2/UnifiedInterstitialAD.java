// Stand-in for GDT (com.qq.e) interstitial (image pattern): loads, shows, closes after 5 s.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;

public class UnifiedInterstitialAD {
    private final Handler h = new Handler(Looper.getMainLooper());
    private final UnifiedInterstitialADListener l;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) { l = listener; }
    public void setVideoOption(VideoOption option) {}
    public void setMediaListener(UnifiedInterstitialMediaListener listener) {}
    public void loadAD() { h.postDelayed(l::onADReceive, 300); }
    public void loadFullScreenAD() { loadAD(); }
    /**
     * Fixed at 1 here, whereas the real SDK reports the loaded ad's actual pattern.
     */
    public int getAdPatternType() { return 1; }

    public void showAsPopupWindow(Activity activity) {
        h.postDelayed(l::onRenderSuccess, 100);
        h.postDelayed(l::onADOpened, 200);
        h.postDelayed(l::onADExposure, 200);
        h.postDelayed(l::onADClosed, 5200);
    }

    public void showFullScreenAD(Activity activity) { showAsPopupWindow(activity); }
    public int getECPM() { return 0; }
    /**
     * Does nothing here, while the real SDK closes the shown ad.
     */
    public void close() {}
    public void destroy() {}
}
