// Stand-in for GroMore (com.bytedance.msdk): legacy reward ad type.
package com.bytedance.msdk.api.reward;

public class TTRewardAd {
    public void destroy() {}
}
