/*
 * Keeps the app running as a started foreground service: onCreate registers two broadcast
 * receivers, and each onStartCommand builds a notification that opens SplashActivity and, when
 * that succeeds, promotes the service with startForeground. The receivers stay registered from
 * onCreate until onDestroy. The companion object holds process-wide flags and codes that no method
 * of this class reads.
 */
package com.tf.luckcow.services

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import android.os.Messenger
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.tf.luckcow.R
import com.tf.luckcow.receiver.HomeKeyEventBroadCastReceiver
import com.tf.luckcow.receiver.LockScreenBroadcastReceiver
import com.tf.luckcow.ui.activity.SplashActivity
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil

class AppKeepingService : Service() {

    /**
     * The same id is passed on every startForeground call, so a repeated start replaces the
     * existing notification rather than adding one.
     */
    val NOTIFICATION_ID = 1050

    private var mReceiver: LockScreenBroadcastReceiver? = null

    private var mHomeKeyEventReceiver: HomeKeyEventBroadCastReceiver? = null

    companion object {

        private var clientMessenger: Messenger? = null

        var isClickSideWFlag = 0        //侧边电量是否点击
        var isSideExitFlag = 0       //侧边栏是否关闭

        var HANDLER_APPSIDE_CLEAR = 1//清理
        var HANDLER_APPSIDE_COOLING = 2//降温
        var HANDLER_APPSIDE_PHONE_SPEED = 3//加速
        var HANDLER_APPSIDE_NETSPEED = 4//网速
        var HANDLER_APPSIDE_COMMON = HANDLER_APPSIDE_CLEAR//首页进入操作

        var appInstallCleanNumStr = ""      //常用软件清理数量

        var dTime = 60000L

    }

    @SuppressLint("InvalidWakeLockTag")
    override fun onCreate() {
        super.onCreate()
        Log.i("AppKeepingServiceCreate", "onCreate")

        // home事件广播接收者
        mHomeKeyEventReceiver = HomeKeyEventBroadCastReceiver()
        val iFilter = IntentFilter()
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering for it delivers the current
        // battery state at once as well as later changes.
        iFilter.addAction(Intent.ACTION_BATTERY_CHANGED)
        iFilter.addAction(Intent.ACTION_POWER_CONNECTED)// 充电时
        iFilter.addAction(Intent.ACTION_BATTERY_LOW)// 电量过低时
        iFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)//接收此广播关闭那些原生的长按power键后弹出的选择框
        registerReceiver(mHomeKeyEventReceiver, iFilter)
        // 亮屏、解锁、锁屏广播接收者
        mReceiver = LockScreenBroadcastReceiver()
        // Screen on and off broadcasts reach only receivers registered at runtime, not manifest
        // receivers, so registration has to happen here.
        val lFilter = IntentFilter(Intent.ACTION_SCREEN_ON)
        lFilter.addAction(Intent.ACTION_SCREEN_OFF)
        lFilter.addAction(Intent.ACTION_USER_PRESENT)
        registerReceiver(mReceiver, lFilter)

    }

    private fun createForegroundNotification(): Notification? {
        // Any exception while building returns null instead of failing the start; onStartCommand
        // then skips startForeground.
        try{
            val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val mBuilder = NotificationCompat.Builder(this)

            // From API 26 a notification needs a channel to be shown, so the channel is created
            // and attached first; recreating it with the same id on later starts adds no
            // duplicate.
            if(android.os.Build.VERSION.SDK_INT >= 26) {
                val notificationChannel = NotificationChannel("notification_channel_id_appkeeping",
                        "\u62ef\u6551\u5c0f\u798f\u725b",
                        NotificationManager.IMPORTANCE_HIGH)
                //关闭指示灯
                notificationChannel.enableLights(false)
                //关闭震动
                notificationChannel.enableVibration(false)

                notificationChannel.setDescription("")
                mNotificationManager?.createNotificationChannel(notificationChannel)
                mBuilder.setChannelId("notification_channel_id_appkeeping")
            }
            mBuilder.setSmallIcon(R.drawable.icon_app_logo)
            //设置自定义View
            val remoteViews = RemoteViews(packageName, R.layout.notification_keep)
            val intent = Intent(this, SplashActivity::class.java)
            Log.i("AppKeepingService:","onCreate:getInApp:"+ CommonUtil.inAppFlag)
            // The appIn extra is added only while CommonUtil.inAppFlag is true.
            if(CommonUtil.inAppFlag){
                intent.putExtra("appIn", 1)
            }
            // NEW_TASK is required because the activity is started from a service context, which
            // has no task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Distinct request codes 20001 and 10001 keep this and bpendingIntent separate, and
            // FLAG_UPDATE_CURRENT refreshes the extras of an existing match so appIn follows the
            // current flag.
            val pendingIntent = PendingIntent.getActivity(this, 20001, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            mBuilder.setContentIntent(pendingIntent)
            remoteViews.setOnClickPendingIntent(R.id.notification_keep_btn, pendingIntent)
            mBuilder.setContent(remoteViews)
            // 设置自定义的Notification布局
            mBuilder.setCustomBigContentView(remoteViews)
            val backIntent = Intent(this, SplashActivity::class.java)
            if(CommonUtil.inAppFlag){
                backIntent.putExtra("appIn", 1)
            }
            backIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val bpendingIntent = PendingIntent.getActivity(this, 10001, backIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            // This second setContentIntent replaces the first, so a tap on the body fires
            // bpendingIntent while the layout button keeps pendingIntent; both open SplashActivity
            // with the same extras.
            mBuilder.setContentIntent(bpendingIntent)
            return mBuilder.build()
        }catch (e:Exception){return null}
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.i("AppKeepingServiceCreate", "onStartCommand::::"+(CommonInfo.getAppConfig()))
        Log.i("AppKeepingServiceCreate", "onStartCommand::::"+(CommonInfo.getInApp()))
        if(CommonInfo.getAppConfig()!=null){
            if(CommonInfo.getInApp()){
            }
        }

        val notification = createForegroundNotification()
        Log.i("AppKeepingServiceCreate", "onStartCommand::notification::"+(notification))
        if (notification != null) {
            startForeground(NOTIFICATION_ID, notification)
        }
        // START_STICKY asks the system to recreate the service after killing it, calling
        // onStartCommand again with a null intent, which the nullable parameter allows.
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }
    override fun onDestroy() {
        super.onDestroy()
        Log.i("CHSReceiver:", "onDestroy off")
        // Both registrations made in onCreate are undone here, otherwise the system reports a
        // leaked receiver.
        if (mHomeKeyEventReceiver != null) {
            unregisterReceiver(mHomeKeyEventReceiver)
        }
        unregisterReceiver(mReceiver)
    }
    private fun startMusic(){
    }


}
