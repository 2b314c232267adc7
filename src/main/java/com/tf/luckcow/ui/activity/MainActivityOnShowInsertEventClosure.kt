/*
 * Runnable that shows the activity's timed interaction ad dialog once a minute or more has passed
 * since timeAdKeepCont, then restarts that timer when the dialog is dismissed.
 */
package com.tf.luckcow.ui.activity

import android.util.Log

import com.tf.luckcow.dialog.TimeInteractionAdDialog
import com.tf.luckcow.utils.CommonUtil

class MainActivityOnShowInsertEventClosure(private val activity: MainActivity) : Runnable {
    override fun run() {
        // Whole minutes elapsed, truncated by integer division, so 119000 ms gives 1.
        val adITime = (System.currentTimeMillis() - activity.timeAdKeepCont) / 1000 / 60
        Log.i("TimeDownService", "DDD::adITime:adITime:" + adITime)
        Log.i("TimeDownService", "DDD::adITime:timeAdKeepCont:" + activity.timeAdKeepCont)

        if (CommonUtil.showInteractionAdFlag) {
            return
        }

        // A zero timestamp means no timer is running, so clearing it first stops later runs from
        // reopening the dialog before dismissal.
        if (activity.timeAdKeepCont != 0L && adITime >= 1) {
            activity.timeAdKeepCont = 0L
            CommonUtil.videoAdCloseFlag = false
            CommonUtil.adInterFlag = 13
            activity.timeInteractionAdDialog.setADView(activity, object : TimeInteractionAdDialog.IOnDismissClickListener {
                override fun onDismiss() {
                    activity.timeAdKeepCont = System.currentTimeMillis()
                }
            })
        }
    }
}
