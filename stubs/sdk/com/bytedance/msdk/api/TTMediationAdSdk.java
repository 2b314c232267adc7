// Stand-in for GroMore (com.bytedance.msdk): legacy static entry, same config state as GMMediationAdSdk.
package com.bytedance.msdk.api;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

public class TTMediationAdSdk {
    public static boolean configLoadSuccess() { return GMMediationAdSdk.configLoadSuccess(); }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        GMMediationAdSdk.registerConfigCallback(callback);
    }
}
