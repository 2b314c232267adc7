// Stand-in for GroMore (com.bytedance.msdk): privacy switches the app overrides.
package com.bytedance.msdk.api.v2;

public abstract class GMPrivacyConfig {
    public boolean isCanUseLocation() { return true; }
    public boolean isCanUsePhoneState() { return true; }
    public boolean isCanUseMacAddress() { return true; }
}
