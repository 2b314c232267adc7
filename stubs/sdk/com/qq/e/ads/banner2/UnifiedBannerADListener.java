// Stand-in for GDT (com.qq.e): banner listener.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onADReceive();
    void onADExposure();
    void onADClosed();
    void onADLeftApplication();
    void onNoAD(AdError error);
    void onADClicked();
}
