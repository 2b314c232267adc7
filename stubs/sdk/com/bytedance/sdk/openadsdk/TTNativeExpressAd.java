// Stand-in for Pangle (com.bytedance.sdk.openadsdk) express ad: renders a plain view, then reports it shown.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTNativeExpressAd {
    private final Handler h = new Handler(Looper.getMainLooper());
    private final View view;
    private ExpressAdInteractionListener l;

    TTNativeExpressAd(Context context) { view = new View(context); }
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) { l = listener; }

    /**
     * Render never fails here; Pangle can call onRenderFail.
     */
    public void render() {
        h.postDelayed(() -> { if (l != null) l.onRenderSuccess(view, -1, -2); }, 300);
        h.postDelayed(() -> { if (l != null) l.onAdShow(view, 0); }, 800);
    }

    public void destroy() {}

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }
}
