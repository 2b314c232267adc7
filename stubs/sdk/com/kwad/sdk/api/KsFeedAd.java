// Stand-in for Kuaishou ads (com.kwad.sdk) feed ad: a plain view, reported shown once handed out.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class KsFeedAd {
    private View view;
    private AdInteractionListener l;

    KsFeedAd() {}

    public View getFeedView(Context context) {
        if (view == null) {
            view = new View(context);
            new Handler(Looper.getMainLooper()).postDelayed(() -> { if (l != null) l.onAdShow(); }, 500);
        }
        return view;
    }

    public void setAdInteractionListener(AdInteractionListener listener) { l = listener; }
    public int getECPM() { return 0; }

    public interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onDislikeClicked();
        void onDownloadTipsDialogShow();
        void onDownloadTipsDialogDismiss();
    }
}
