/*
 * Exposes four methods to JavaScript in a WebView through @JavascriptInterface: a toast, a data
 * read from CommonInfo, and two EventBus posts that carry the held Activity. Such calls arrive on
 * a WebView background thread, not the UI thread.
 */
package com.tf.luckcow.presenter;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.tf.luckcow.entity.event.CommonEvent;
import com.tf.luckcow.utils.CommonInfo;

import org.greenrobot.eventbus.EventBus;

public class WebAppInterface {

    Activity mActivity;

    public WebAppInterface(Activity activity) {
        mActivity = activity;
    }

    @JavascriptInterface
    public void showToast(String content) {
        // Toasts must be shown from the UI thread, so the call is posted there through the
        // Activity.
        mActivity.runOnUiThread(() -> Toast.makeText(mActivity, content, Toast.LENGTH_SHORT).show());
    }

    @JavascriptInterface
    public String loadData() {
        return CommonInfo.INSTANCE.lipstickLevel();
    }

    @JavascriptInterface
    public void restore() {
        // restore and close differ only in the code given to ADVideoEvent, 1 here and 2 in close,
        // with the same Activity.
        EventBus.getDefault().post(new CommonEvent.ADVideoEvent(1,mActivity));
    }

    @JavascriptInterface
    public void close() {
        EventBus.getDefault().post(new CommonEvent.ADVideoEvent(2,mActivity));
    }
}
