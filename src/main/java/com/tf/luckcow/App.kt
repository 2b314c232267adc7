package com.tf.luckcow

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.blankj.utilcode.util.Utils
import com.kingja.loadsir.core.LoadSir
import com.tf.luckcow.adlib.ADConfig
import com.tf.luckcow.adlib.adg.GDTADController
import com.tf.luckcow.adlib.baidu.BDAdManaderHandler
import com.tf.luckcow.entity.event.CommonEvent
import com.tf.luckcow.netreq.callback.NoNetCallBack
import com.tf.luckcow.receiver.LiveActionReceiver
import com.tf.luckcow.ui.activity.AppKeepingActivity
import com.tf.luckcow.ui.activity.SplashActivity
import com.tf.luckcow.utils.CommonUtil
import org.greenrobot.eventbus.EventBus

class App : Application() {

    /**
     * Each getter reads a lateinit field, so calling one before onCreate has assigned it throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        // 激励视频、信息流、插屏、开屏各一个广告实例
        private lateinit var rewardAd: ADConfig
        private lateinit var nativeAd: ADConfig
        private lateinit var interactionAd: ADConfig
        private lateinit var splashAd: ADConfig

        fun getADConfigInstance(): ADConfig = rewardAd
        val nativeADConfigInstance: ADConfig get() = nativeAd
        val interactionADConfigInstance: ADConfig get() = interactionAd
        fun getSplashADConfigInstance(): ADConfig = splashAd
    }

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        LoadSir.beginBuilder().addCallback(NoNetCallBack()).commit()
        // All four instances are assigned before the ad SDK setup that follows. Only the reward
        // instance gets setCSJAd here.
        rewardAd = ADConfig()
        nativeAd = ADConfig()
        interactionAd = ADConfig()
        splashAd = ADConfig()
        rewardAd.setCSJAd(this, ADConfig.ywMSDKADID)
        GDTADController.getInstance().init(this)
        BDAdManaderHandler.getInstance().setBDConfig(this)
        LiveActionReceiver.registerScreenActionReceiver(this)
        // 按Home键离开后回到应用：显示插屏
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                // A positive CommonUtil.appBGTime marks a pending return from background. Splash
                // and keep-alive screens don't consume it, so the next other activity to resume
                // does.
                if (CommonUtil.appBGTime > 0 && activity !is SplashActivity && activity !is AppKeepingActivity) {
                    // Reset before posting, so later resumes stay silent until appBGTime is set
                    // positive again.
                    CommonUtil.appBGTime = -1L
                    EventBus.getDefault().post(CommonEvent.AppBGShowInsertEvent(1, activity))
                }
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
