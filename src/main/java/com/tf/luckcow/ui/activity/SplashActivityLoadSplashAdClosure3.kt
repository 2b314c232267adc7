/*
 * Runnable that starts the splash ad. It first clears CommonUtil.adNextLoadFlag, then hands the
 * splash container and the skip layout to the splash ad config, passing the activity both as
 * context and as the last argument. Finally it posts a check on the skip layout that runs 6.5
 * seconds later.
 */
package com.tf.luckcow.ui.activity

import android.widget.FrameLayout
import android.widget.LinearLayout
import com.tf.luckcow.App
import com.tf.luckcow.R
import com.tf.luckcow.utils.CommonUtil

/**
 * 开屏广告启动类
 */
internal class SplashActivityLoadSplashAdClosure3(private val activity: SplashActivity) : Runnable {
    override fun run() {
        CommonUtil.adNextLoadFlag = false
        val splashADConfigInstance = App.getSplashADConfigInstance()
        //开屏广告容器
        val splash_container = activity.findViewById<FrameLayout>(R.id.splash_container)
        val skipContainer = activity.findViewById<LinearLayout>(R.id.splash_skip_layout_layout)//开屏广告跳转事件
        splashADConfigInstance.loadSplashAdConfig(activity,
            100001, CommonUtil.splashAdIdCode, splash_container, skipContainer, 3000, activity)
        skipContainer.postDelayed({
            if (!activity.isADSkipFlag) {
                activity.isADShowFlag
            }
        }, 6500L)
    }
}
