// Stand-in for Baidu ads (com.baidu.mobads.sdk): splash listener.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onAdDismissed();
    void onAdPresent();
    void onAdFailed(String reason);
    void onAdClick();
    void onLpClosed();
    void onADLoaded();
    void onAdCacheSuccess();
    void onAdCacheFailed();
}
