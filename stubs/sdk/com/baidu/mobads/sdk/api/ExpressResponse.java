// Stand-in for Baidu ads (com.baidu.mobads.sdk) express feed ad: renders a plain view, then reports exposure.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class ExpressResponse {
    private final Handler h = new Handler(Looper.getMainLooper());
    private final View view;
    private ExpressInteractionListener l;

    ExpressResponse(Context context) { view = new View(context); }
    public void setInteractionListener(ExpressInteractionListener listener) { l = listener; }
    /**
     * Both listeners are dropped here, so privacy and dislike callbacks never fire, unlike the
     * SDK.
     */
    public void setAdPrivacyListener(ExpressAdDownloadWindowListener listener) {}
    public void setAdDislikeListener(ExpressDislikeListener listener) {}

    /**
     * Render always succeeds here; the SDK can call onAdRenderFail.
     */
    public void render() {
        h.postDelayed(() -> { if (l != null) l.onAdRenderSuccess(view, -1, -2); }, 300);
        h.postDelayed(() -> { if (l != null) l.onAdExposed(); }, 800);
    }

    public String getECPMLevel() { return ""; }
    public View getExpressAdView() { return view; }

    public interface ExpressInteractionListener {
        void onAdClick();
        void onAdUnionClick();
        void onAdExposed();
        void onAdRenderFail(View view, String reason, int code);
        void onAdRenderSuccess(View view, float width, float height);
    }

    public interface ExpressAdDownloadWindowListener {
        void onADPrivacyClick();
        void onADPermissionShow();
        void onADPermissionClose();
        void adDownloadWindowShow();
        void adDownloadWindowClose();
    }

    public interface ExpressDislikeListener {
        void onDislikeWindowShow();
        void onDislikeItemClick();
        void onDislikeWindowClose();
    }
}
