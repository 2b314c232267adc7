// Stand-in for Baidu ads (com.baidu.mobads.sdk): loads express feed ads.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    private final Context context;

    public BaiduNativeManager(Context context, String adPlaceId) { this.context = context; }

    /**
     * Always delivers one ad after 300 ms; the SDK can call onNoAd or onNativeFail.
     */
    public void loadExpressAd(RequestParameters params, ExpressAdListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context))), 300);
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);
        void onNoAd(int code, String msg);
        void onLpClosed();
        void onNativeFail(int code, String msg);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
    }
}
