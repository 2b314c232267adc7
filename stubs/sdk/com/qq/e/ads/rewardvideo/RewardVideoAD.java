// Stand-in for GDT (com.qq.e) reward video: loads, then plays 15.5 s (show, expose, reward, complete, close).
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class RewardVideoAD {
    private final Handler h = new Handler(Looper.getMainLooper());
    private final RewardVideoADListener l;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) { l = listener; }

    /**
     * Load never fails here; GDT can report onError instead.
     */
    public void loadAD() {
        h.postDelayed(l::onADLoad, 300);
        h.postDelayed(l::onVideoCached, 600);
    }

    public boolean hasShown() { return shown; }

    public void showAD() {
        shown = true;
        h.postDelayed(l::onADShow, 300);
        h.postDelayed(l::onADExpose, 300);
        h.postDelayed(() -> l.onReward(new HashMap<>()), 15300);
        h.postDelayed(l::onVideoComplete, 15800);
        h.postDelayed(l::onADClose, 16300);
    }

    public void showAD(Activity activity) { showAD(); }
    public int getECPM() { return 0; }
}
