// Stand-in for GroMore (com.bytedance.msdk): legacy config callback.
package com.bytedance.msdk.api;

import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

public interface TTSettingConfigCallback extends GMSettingConfigCallback {
}
