// Stand-in for Kuaishou ads (com.kwad.sdk) interstitial: shows a 5 s video, then closes.
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class KsInterstitialAd {
    private final Handler h = new Handler(Looper.getMainLooper());
    private AdInteractionListener l;

    KsInterstitialAd() {}

    /**
     * Ignores activity and config; always plays through, never errors.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        at(300, () -> l.onAdShow());
        at(300, () -> l.onVideoPlayStart());
        at(5300, () -> l.onVideoPlayEnd());
        at(5600, () -> l.onPageDismiss());
        at(5600, () -> l.onAdClosed());
    }

    private void at(long ms, Runnable r) { h.postDelayed(() -> { if (l != null) r.run(); }, ms); }
    public void setAdInteractionListener(AdInteractionListener listener) { l = listener; }
    public int getECPM() { return 0; }

    public interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onAdClosed();
        void onPageDismiss();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayEnd();
        void onVideoPlayStart();
        void onSkippedAd();
    }
}
