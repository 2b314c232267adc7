// Stand-in for GDT (com.qq.e): interstitial video listener.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialMediaListener {
    void onVideoReady();
    void onVideoLoaded(int duration);
    void onVideoCached();
    void onVideoStart();
    void onVideoResume();
    void onVideoPause();
    void onVideoComplete();
    void onVideoError(AdError error);
    void onVideoPageOpen();
    void onVideoPageClose();
}
