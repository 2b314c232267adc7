// Stand-in for GDT (com.qq.e) express native loader: gives plain express ad views.
package com.qq.e.ads.nativ;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    private final Activity activity;
    private final NativeExpressADListener l;

    /**
     * The size and posId are ignored here.
     */
    public NativeExpressAD(Activity activity, ADSize size, String posId, NativeExpressADListener listener) {
        this.activity = activity;
        l = listener;
    }

    public void setVideoOption(VideoOption option) {}
    public void setMaxVideoDuration(int seconds) {}

    /**
     * Always delivers exactly count views and never calls onNoAD, whereas the real SDK may return
     * fewer ads or none.
     */
    public void loadAD(int count) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < count; i++) views.add(new NativeExpressADView(activity, l));
            l.onADLoaded(views);
        }, 300);
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> views);
        void onRenderFail(NativeExpressADView view);
        void onADExposure(NativeExpressADView view);
        void onADClosed(NativeExpressADView view);
        void onADLeftApplication(NativeExpressADView view);
        void onNoAD(AdError error);
        void onADClicked(NativeExpressADView view);
        void onRenderSuccess(NativeExpressADView view);
    }
}
