// Stand-in for Baidu ads (com.baidu.mobads.sdk): interstitial listener.
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onAdCacheSuccess();
    void onADLoaded();
    void onAdFailed(int code, String msg);
    void onNoAd(int code, String msg);
    void onAdCacheFailed();
    void onADExposureFailed();
    void onADExposed();
    void onAdClose();
    void onAdClick();
    void onVideoDownloadSuccess();
    void onVideoDownloadFailed();
    void onLpClosed();
}
