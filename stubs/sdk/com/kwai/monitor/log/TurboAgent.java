// Stand-in for Kwai monitor (com.kwai.monitor.log): answers the device OAID through the listener on the main Looper.
package com.kwai.monitor.log;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.UUID;

public class TurboAgent {
    public static void registerOAIDListener(Context context, OAIDListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String oaid = UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes()).toString();
        new Handler(Looper.getMainLooper()).post(() -> listener.OnOAIDValid(oaid));
    }
}
