// Stand-in for GroMore (com.bytedance.msdk): eCPM info of a shown ad.
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    private final String preEcpm, ritId, platformName;

    public GMAdEcpmInfo(String preEcpm, String ritId, String platformName) {
        this.preEcpm = preEcpm;
        this.ritId = ritId;
        this.platformName = platformName;
    }

    public String getPreEcpm() { return preEcpm; }
    public String getAdNetworkRitId() { return ritId; }
    public String getAdNetworkPlatformName() { return platformName; }
}
