// Stand-in for GroMore (com.bytedance.msdk): splash show listener.
package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

public interface GMSplashAdListener {
    void onAdShow();
    void onAdShowFail(AdError adError);
    void onAdSkip();
    void onAdDismiss();
    void onAdClicked();
}
