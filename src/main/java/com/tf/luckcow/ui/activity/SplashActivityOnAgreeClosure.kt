/*
 * Consumer that receives the permission result. It records the grant in
 * CommonUtil.isOpenLocationFlagQX, saves the current time twice through CommonInfo, hides the
 * permission prompt layout and then continues startup with activity.dataInfoLoad.
 */
package com.tf.luckcow.ui.activity

import android.view.View
import android.widget.LinearLayout
import com.tf.luckcow.R
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import io.reactivex.functions.Consumer

/**
 * 同意协议回调,在跳出继续提示框之后
 */
internal class SplashActivityOnAgreeClosure(private val activity: SplashActivity) : Consumer<Boolean> {
    @Throws(Exception::class)
    override fun accept(granted: Boolean) {
        CommonUtil.isOpenLocationFlagQX = granted
        CommonInfo.saveQXLTime(System.currentTimeMillis())
        CommonInfo.saveAppLocationFlag(System.currentTimeMillis())

        val notification_qx_layout = activity.findViewById<LinearLayout>(R.id.notification_qx_layout)
        notification_qx_layout.visibility = View.GONE//让layout隐形掉
        // dataInfoLoad is posted with a 10 ms delay from the UI thread, so it runs on a later
        // main-thread pass after accept has returned.
        activity.runOnUiThread { activity.findViewById<LinearLayout>(R.id.splash_skip_layout_layout).postDelayed({ activity.dataInfoLoad() }, 10) }
    }
}
