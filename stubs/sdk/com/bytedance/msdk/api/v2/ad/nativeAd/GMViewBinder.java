// Stand-in for GroMore (com.bytedance.msdk): native view binder (signature only).
package com.bytedance.msdk.api.v2.ad.nativeAd;

public class GMViewBinder {
}
