// Stand-in for Pangle (com.bytedance.sdk.openadsdk): loads draw express ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) { this.context = context; }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            // Always getAdCount() ads, never onError; the SDK may return fewer or fail.
            for (int i = 0; i < slot.getAdCount(); i++) ads.add(new TTNativeExpressAd(context));
            listener.onNativeExpressAdLoad(ads);
        }, 300);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
