// Stand-in for GroMore (com.bytedance.msdk): native video listener (signature only).
package com.bytedance.msdk.api.v2.ad.nativeAd;

public interface GMVideoListener {
}
