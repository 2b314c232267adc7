// Stand-in for GroMore (com.bytedance.msdk): init; the ad config loads on the main Looper shortly after.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class GMMediationAdSdk {
    private static boolean loaded;
    private static final List<GMSettingConfigCallback> waiting = new ArrayList<>();

    /**
     * Ignores config and always reports success after 100 ms.
     */
    public static void initialize(Context context, GMAdConfig config) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            loaded = true;
            List<GMSettingConfigCallback> list = new ArrayList<>(waiting);
            waiting.clear();
            for (GMSettingConfigCallback c : list) c.configLoad();
        }, 100);
    }

    public static boolean configLoadSuccess() { return loaded; }
    public static void registerConfigCallback(GMSettingConfigCallback callback) { waiting.add(callback); }
    public static void unregisterConfigCallback(GMSettingConfigCallback callback) { waiting.remove(callback); }
}
