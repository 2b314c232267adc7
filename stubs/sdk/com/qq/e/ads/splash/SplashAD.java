// Stand-in for GDT (com.qq.e) splash: shows a plain view in the container for 3 s, then dismisses.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAD {
    private final Handler h = new Handler(Looper.getMainLooper());
    private final SplashADListener l;

    /**
     * The fetchDelay timeout is ignored here.
     */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) { l = listener; }

    public void fetchAndShowIn(ViewGroup container) {
        container.addView(new View(container.getContext()), new ViewGroup.LayoutParams(-1, -1));
        h.postDelayed(() -> l.onADLoaded(System.currentTimeMillis() + 1800000), 100);
        h.postDelayed(l::onADPresent, 200);
        h.postDelayed(l::onADExposure, 200);
        // onADTick fires only once here, while the real SDK ticks repeatedly during the countdown.
        h.postDelayed(() -> l.onADTick(1000), 2200);
        h.postDelayed(l::onADDismissed, 3200);
    }

    public int getECPM() { return 0; }
}
