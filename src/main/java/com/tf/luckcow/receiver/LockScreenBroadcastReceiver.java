/*
 * Counts screen unlocks per day and, when the conditions below hold, opens AppKeepingActivity on
 * unlock. An unlock compares the day of the stored keep-off time with today, launches the activity
 * if allowed, and then stores now as the keep-off time in every case. A screen-off resets the
 * unlock count to 0 when the stored day is not today. Screen-on does nothing.
 */
package com.tf.luckcow.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tf.luckcow.services.AppKeepingService;
import com.tf.luckcow.ui.activity.AppKeepingActivity;
import com.tf.luckcow.utils.CommonInfo;
import com.tf.luckcow.utils.DateUtils;

/**
 * 针对锁屏页的广播接收器
 * <p>
 * 用以处理锁屏页广播时间
 */
public class LockScreenBroadcastReceiver extends BroadcastReceiver {

    private final String TAG = "LockScreenBR";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();

        Log.i(TAG, "LockScreenBroadcastReceiver => receiver => [action : " + action + "]");

        if (Intent.ACTION_SCREEN_ON != null && Intent.ACTION_SCREEN_ON.equals(action)) {
            // 亮屏不处理
        }
        else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            // The incremented count is saved only when the activity is launched, so unlocks that
            // do not launch it leave the stored count as it was.
            int LockOffNum = CommonInfo.INSTANCE.getLockOffNum() + 1;//解锁次数
            Log.i(TAG, "LockScreenBroadcastReceiver => ACTION_SCREEN_ON :lockOffNum: " + LockOffNum);

            long oldOffDay = DateUtils.getZeroClockTimestamp(CommonInfo.INSTANCE.getKeepOffTime());
            long newDay = DateUtils.getZeroClockTimestamp(System.currentTimeMillis());
            //锁屏开关打开 && 展示过闭屏 && <设置的展示次数次数 && 展示时间是当天
            if (CommonInfo.INSTANCE.getShowAdOutNum() == 1 && CommonInfo.INSTANCE.getShowOutPage() && LockOffNum < CommonInfo.INSTANCE.getShowAdOutTimes() && (oldOffDay == newDay)) {
                CommonInfo.INSTANCE.saveLockOffNum(LockOffNum);
                AppKeepingService.Companion.setSideExitFlag(-1);
                Intent switchNew = new Intent(context, AppKeepingActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because the receiver's Context is not an
                // Activity.
                switchNew.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(switchNew);
            }

            // This is stored after the check, so the date test above compares with the previous
            // unlock or screen-off, not with this one.
            CommonInfo.INSTANCE.saveKeepOffTime(System.currentTimeMillis());
        } else if (Intent.ACTION_SCREEN_OFF != null && Intent.ACTION_SCREEN_OFF.equals(action)) {
            // On screen-off, the send-time flag is cleared only when the in-app flag says the app
            // is not open.
            if(!CommonInfo.INSTANCE.getInApp()) {
                CommonInfo.INSTANCE.saveAppSendTImeAppFlag(false);
            }
            Log.i(TAG, "LockScreenBroadcastReceiver => ACTION_SCREEN_OFF ");
            long oldOffDay = DateUtils.getZeroClockTimestamp(CommonInfo.INSTANCE.getKeepOffTime());
            long newDay = DateUtils.getZeroClockTimestamp(System.currentTimeMillis());

            // On the first screen-off of a new day, the stored time moves to now and the count
            // restarts at 0, which lets the unlock branch's date test pass again that day.
            if (oldOffDay != newDay) {
                CommonInfo.INSTANCE.saveKeepOffTime(System.currentTimeMillis());
                CommonInfo.INSTANCE.saveLockOffNum(0);
            }
        }
    }
}
