// Stand-in for GroMore (com.bytedance.msdk): native ad app info (signature only).
package com.bytedance.msdk.api.v2.ad.nativeAd;

public class GMNativeAdAppInfo {
}
