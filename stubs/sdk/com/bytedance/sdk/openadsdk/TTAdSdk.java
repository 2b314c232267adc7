// Stand-in for Pangle (com.bytedance.sdk.openadsdk): SDK entry.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    public static TTAdManager getAdManager() { return new TTAdManager(); }
}
