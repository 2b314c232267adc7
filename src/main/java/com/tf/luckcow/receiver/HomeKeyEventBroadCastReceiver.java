/*
 * Treats a close-system-dialogs broadcast whose reason is the home key, recent apps or the gesture
 * value as the user leaving the app. Each of these clears the in-app flag, resets the splash ad
 * count to 0, records now as the background time, sets the show-out-page flag and clears the
 * send-time flag, through CommonInfo and CommonUtil. The home and recent-apps paths also reset
 * AppKeepingService's side flags and post an AppExitEvent unless the side exit flag is 1. Battery
 * broadcasts are only logged, and power-connected is ignored.
 */
package com.tf.luckcow.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.tf.luckcow.entity.event.CommonEvent;
import com.tf.luckcow.services.AppKeepingService;
import com.tf.luckcow.utils.CommonInfo;
import com.tf.luckcow.utils.CommonUtil;

import org.greenrobot.eventbus.EventBus;

public class HomeKeyEventBroadCastReceiver extends BroadcastReceiver {


    /**
     * These three values are compared with the extra named by SYSTEM_REASON; any other reason
     * leaves all state untouched.
     */
    static final String SYSTEM_GESTURE = "fs_gesture";
    static final String SYSTEM_HOME_KEY = "homekey"; // home key
    static final String SYSTEM_RECENT_APPS = "recentapps"; // long home key
    static final String SYSTEM_REASON = "reason";
    boolean isExitFlag = false;


    private WifiManager wifiManager;
    private WifiInfo wifiInfo;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        Log.i("MEMETAG-onReceive", "DDDD:HOME-action=" + "=pre:" + action);
        //如果接到的是关闭系统对话框的action:android.intent.action.CLOSE_SYSTEM_DIALOGS
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            //取得对话框中的"专门理由"
            String reason = intent.getStringExtra(SYSTEM_REASON);
            Log.i("MEMETAG-onReceive", "DDDD:HOME-reason:" + reason);

            // A broadcast without a reason extra skips every reset.
            if (reason != null) {
                if (reason.equals(SYSTEM_HOME_KEY)) {
                    //点击Home按钮，切换到APP之外，重置状态
                    Log.i("MEMETAG-onReceive", "DDDD:HOME:" + SYSTEM_HOME_KEY);
                    // Home path order: mark the app as left, post AppTimeReportEvent(2), then zero
                    // the splash ad count and stamp the background time.
                    CommonInfo.INSTANCE.saveInApp(false);
                    EventBus.getDefault().post(new CommonEvent.AppTimeReportEvent(2));
                    CommonUtil.Companion.setSplashADNum(0);
                    CommonUtil.Companion.setAppBGTime(System.currentTimeMillis());
                    CommonInfo.INSTANCE.saveShowOutPage(true);
                    isExitFlag = false;
                    CommonInfo.INSTANCE.saveAppSendTImeAppFlag(false);
                    Log.i("MEMETAG-onReceive", "DDDD:isClickSideWFlag:" + AppKeepingService.Companion.isClickSideWFlag());
                    // Both branches clear the click flag, so it is 0 afterwards either way. Only
                    // when the side exit flag is not 1 is that flag also zeroed and an
                    // AppExitEvent with the service's HANDLER_APPSIDE_COMMON code posted.
                    if(AppKeepingService.Companion.isSideExitFlag() == 1){
                        //说明侧边按钮已经弹出，不重置
                        AppKeepingService.Companion.setClickSideWFlag(0);
                    }else{
                        AppKeepingService.Companion.setClickSideWFlag(0);
                        AppKeepingService.Companion.setSideExitFlag(0);
                        EventBus.getDefault().post(new CommonEvent.AppExitEvent(AppKeepingService.Companion.getHANDLER_APPSIDE_COMMON()));
                    }

                } else if (reason.equals(SYSTEM_RECENT_APPS)) {
                    //按下了多任务建
                    Log.i("MEMETAG-onReceive", "DDDD:RECENT:" + SYSTEM_RECENT_APPS);
                    Log.i("MEMETAG-onReceive", "DDDD:isClickSideWFlag=apps:" + AppKeepingService.Companion.isClickSideWFlag());

                    // Recent apps does the same resets as home, but it posts no AppTimeReportEvent
                    // and leaves isExitFlag alone. Its side-flag check runs before the splash and
                    // background-time resets.
                    CommonInfo.INSTANCE.saveInApp(false);
                    //重置状态
                    if(AppKeepingService.Companion.isSideExitFlag() == 1){
                        //说明侧边按钮已经弹出，不重置
                        AppKeepingService.Companion.setClickSideWFlag(0);
                    }else{
                        AppKeepingService.Companion.setClickSideWFlag(0);
                        AppKeepingService.Companion.setSideExitFlag(0);
                        EventBus.getDefault().post(new CommonEvent.AppExitEvent(AppKeepingService.Companion.getHANDLER_APPSIDE_COMMON()));

                    }
                    CommonUtil.Companion.setSplashADNum(0);
                    CommonUtil.Companion.setAppBGTime(System.currentTimeMillis());
                    CommonInfo.INSTANCE.saveShowOutPage(true);
                    CommonInfo.INSTANCE.saveAppSendTImeAppFlag(false);
                } else if (reason.equals(SYSTEM_GESTURE)) {
                    //手势操作-上滑到最近处
                    Log.i("MEMETAG-onReceive", "DDDD:HOME:" + SYSTEM_GESTURE);
                    Log.i("MEMETAG-onReceive", "DDDD:isClickSideWFlag=GESTURE:" + AppKeepingService.Companion.isClickSideWFlag());
                    // The gesture path posts AppTimeReportEvent(2) like home, but it never touches
                    // the AppKeepingService side flags and posts no AppExitEvent.
                    CommonInfo.INSTANCE.saveInApp(false);
                    //重置状态
                    EventBus.getDefault().post(new CommonEvent.AppTimeReportEvent(2));
                    CommonUtil.Companion.setSplashADNum(0);
                    isExitFlag = false;
                    CommonInfo.INSTANCE.saveShowOutPage(true);
                    CommonUtil.Companion.setAppBGTime(System.currentTimeMillis());
                    CommonInfo.INSTANCE.saveAppSendTImeAppFlag(false);
                }
            }
        } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            // 处理 手机电量变化 事件
            Log.i("MEMETAG-onReceive", "LockScreenBroadcastReceiver => ACTION_BATTERY_CHANGED ");

        } else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
            // 插入电源 事件不处理
        } else if (Intent.ACTION_BATTERY_LOW.equals(action)) {
            // 处理 手机电量过低 事件
            Log.i("MEMETAG-onReceive", "LockScreenBroadcastReceiver => ACTION_BATTERY_LOW ");

        }
    }
}
