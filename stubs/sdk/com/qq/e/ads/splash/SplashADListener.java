// Stand-in for GDT (com.qq.e): splash listener.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADExposure();
    void onADDismissed();
    void onADPresent();
    void onADLoaded(long expireTimestamp);
    void onADTick(long millisUntilFinished);
    void onNoAD(AdError error);
    void onADClicked();
}
