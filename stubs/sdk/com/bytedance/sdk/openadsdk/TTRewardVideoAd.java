// Stand-in for Pangle (com.bytedance.sdk.openadsdk): reward video type (signature only).
package com.bytedance.sdk.openadsdk;

public interface TTRewardVideoAd {
}
