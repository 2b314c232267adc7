/*
 * Listens for Wi-Fi being switched on or off, not for connection changes. It posts
 * AppTimeReportEvent(6) when the state settles as enabled or disabled, and only logs the
 * in-between and unknown states. registerScreenActionReceiver creates a new receiver and registers
 * it for that single action. Each instance ignores the first broadcast it gets.
 */
package com.tf.luckcow.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import com.tf.luckcow.entity.event.CommonEvent;
import com.umeng.commonsdk.statistics.common.MLog;

import org.greenrobot.eventbus.EventBus;

public class LiveActionReceiver extends BroadcastReceiver {
    private static final String TAG = "LiveActionReceiver";

    private static String SYSTEM_HOME_KEY = "homekey";
    private static String SYSTEM_HOME_KEY_LONG = "recentapps";
    private static String SYSTEM_FS_GESTURE = "fs_gesture";

    private static String SYSTEM_REASON = "reason";


    /**
     * Per instance: the first Wi-Fi state broadcast is skipped whatever its state, and only later
     * ones are logged and reported.
     */
    private boolean isFirst= true;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The static MLog.DEBUG flag is set on every broadcast, before any of the logging below.
        MLog.DEBUG = true;


        MLog.e("action...-》 " + action);
        if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            //这个监听wifi的打开与关闭，与wifi的连接无关
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            // The state is read before this check. A missing extra defaults to 0, which equals
            // WIFI_STATE_DISABLING and is only logged.
            if(isFirst){
                isFirst = false;
                return;
            }
            switch (wifiState) {
                case WifiManager.WIFI_STATE_DISABLING:
                    MLog.e("WIFI关闭中广播...");
                    break;
                case WifiManager.WIFI_STATE_DISABLED:
                    MLog.e("WIFI已关闭广播...");
                    // Both settled states post the same code 6, so subscribers learn that Wi-Fi
                    // was toggled but not in which direction.
                    EventBus.getDefault().post(new CommonEvent.AppTimeReportEvent(6));
                    break;
                case WifiManager.WIFI_STATE_ENABLING:
                    MLog.e("WIFI打开中广播...");
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    MLog.e("WIFI已打开广播...");
                    EventBus.getDefault().post(new CommonEvent.AppTimeReportEvent(6));
                    break;
                case WifiManager.WIFI_STATE_UNKNOWN:
                    MLog.e("WIFI未知广播...");
                    break;
            }
        }
    }


    /**
     * 注册一个WIFI开关状态监听广播
     */
    public static void registerScreenActionReceiver(Context context) {
        // Each call builds a new instance with its own isFirst flag, so each registration skips
        // its own first broadcast. Registering twice gives two receivers, and each toggle then
        // posts the event twice.
        LiveActionReceiver liveActionReceiver = new LiveActionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        context.registerReceiver(liveActionReceiver, filter);

    }
}
