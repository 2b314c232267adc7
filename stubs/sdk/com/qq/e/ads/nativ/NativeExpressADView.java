// Stand-in for GDT (com.qq.e) express ad view: a plain view that renders, then reports exposure.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {
    private final Handler h = new Handler(Looper.getMainLooper());
    private final NativeExpressAD.NativeExpressADListener l;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        l = listener;
    }

    /**
     * Gives a new blank AdData on each call rather than the ad's real data.
     */
    public AdData getBoundData() { return new AdData(); }
    public void setMediaListener(NativeExpressMediaListener listener) {}

    /**
     * Render always succeeds, and exposure fires even if the view is never shown.
     */
    public void render() {
        h.postDelayed(() -> l.onRenderSuccess(this), 300);
        h.postDelayed(() -> l.onADExposure(this), 800);
    }

    public int getECPM() { return 0; }
}
