// Stand-in for Kuaishou ads (com.kwad.sdk) splash: a plain view shown for 3 s.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class KsSplashScreenAd {
    KsSplashScreenAd() {}
    public boolean isAdEnable() { return true; }

    /**
     * Returns a blank view whose show ends by itself after 3.3 s, and onSkippedAd never fires,
     * unlike the real splash.
     */
    public View getView(Context context, SplashScreenAdInteractionListener l) {
        Handler h = new Handler(Looper.getMainLooper());
        h.postDelayed(l::onAdShowStart, 300);
        h.postDelayed(l::onAdShowEnd, 3300);
        return new View(context);
    }

    public int getECPM() { return 0; }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();
        void onAdShowError(int code, String extra);
        void onAdShowEnd();
        void onAdShowStart();
        void onSkippedAd();
        void onDownloadTipsDialogCancel();
        void onDownloadTipsDialogDismiss();
        void onDownloadTipsDialogShow();
    }
}
