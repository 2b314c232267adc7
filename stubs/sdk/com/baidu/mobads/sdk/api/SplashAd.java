// Stand-in for Baidu ads (com.baidu.mobads.sdk) splash: loads, shows a plain view in the container for 3 s, dismisses.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    private final Handler h = new Handler(Looper.getMainLooper());
    private final SplashInteractionListener l;

    public SplashAd(Context context, String adPlaceId, RequestParameters params, SplashInteractionListener listener) { l = listener; }

    /**
     * Always shows a blank view and dismisses after 3 s; the SDK can fail to load.
     */
    public void loadAndShow(ViewGroup container) {
        h.postDelayed(l::onADLoaded, 300);
        h.postDelayed(l::onAdCacheSuccess, 300);
        h.postDelayed(() -> {
            container.addView(new View(container.getContext()), new ViewGroup.LayoutParams(-1, -1));
            l.onAdPresent();
        }, 400);
        h.postDelayed(l::onAdDismissed, 3400);
    }

    public String getECPMLevel() { return ""; }
    public void destroy() {}
}
