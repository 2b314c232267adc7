/*
 * A centered, full-height dialog that hosts a native ad in a banner container and records that
 * ad's metrics. When the ad listener reports a successful render, the ad view is added and a
 * three-second countdown starts, hiding the close icon until it ends. The countdown timer is
 * shared state: it is replaced on each new countdown and cancelled whenever the dialog is
 * dismissed.
 */
package com.tf.luckcow.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.tf.luckcow.R
import com.tf.luckcow.adlib.ADConfig
import com.tf.luckcow.adlib.adc.IAdInteractionListener
import com.tf.luckcow.presenter.MyCountDownTimer

class AnswerLimitDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {
    private lateinit var dialog_answer_limit_close: ImageView
    private lateinit var dialog_answer_limit_ok: TextView
    private lateinit var dialog_answer_limit_banner: FrameLayout
    private lateinit var dialog_answer_limit_time_down: TextView


    var adConfig:ADConfig?=null


    var timer: MyCountDownTimer? = null


    // 穿山甲广告
    var mTTAd: GMNativeAd? = null
    /**
     * Overwritten by onNativeAdShow with the shown ad's ecpm, platform and platform code.
     */
    var mEcpm = 0
    var mAdPlat = 0
    var mAdPlatEventCode = ""

    var activity:Activity?=null

    override fun getContentViewId(savedInstanceState: Bundle?): Int = R.layout.dialog_answer_limit

    override fun getWidthScale(): Float
        = 1f

    override fun getDimAmount(): Float
        = 0.5f

    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_answer_limit_close = view.findViewById(R.id.dialog_answer_limit_close)
        dialog_answer_limit_ok = view.findViewById(R.id.dialog_answer_limit_ok)
        dialog_answer_limit_banner = view.findViewById(R.id.dialog_answer_limit_banner)
        dialog_answer_limit_time_down = view.findViewById(R.id.dialog_answer_limit_time_down)

        dialog_answer_limit_close.setOnClickListener {
            dismiss()
        }
        dialog_answer_limit_ok.setOnClickListener {
            dismiss()
        }
        // Stops the countdown so its ticks no longer write to this dialog's views after dismissal.
        setOnDismissListener {
            timer?.cancel()
        }

    }


    /**
     * Requires initView to have run first, since it touches the lateinit views; until the timer
     * finishes, the OK button is the only way out.
     */
    fun timeDown() {
        dialog_answer_limit_time_down.text = "3"
        dialog_answer_limit_time_down.visibility = View.VISIBLE
        dialog_answer_limit_close.visibility = View.GONE

        // Cancels any earlier countdown so that a second render does not leave two timers updating
        // the same label.
        timer?.cancel()
        timer = MyCountDownTimer(
            3 * 1000L,
            1000L,
            object : MyCountDownTimer.ICountDownListener {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates, so 2999 ms remaining displays as 2.
                    val day = millisUntilFinished / 1000
                    dialog_answer_limit_time_down.text = "$day"
                }

                override fun onFinish() {
                    dialog_answer_limit_time_down.text = "0"
                    dialog_answer_limit_time_down.visibility = View.GONE
                    dialog_answer_limit_close.visibility = View.VISIBLE


                }
            })
        timer!!.start()


    }

    override fun initSize() {
        super.initSize()
        val height = context.resources.displayMetrics.heightPixels
        // Stretches the window to the full screen pixel height.
        window?.attributes?.height = height
        setCanceledOnTouchOutside(false)
        // Back presses and outside taps are ignored, so only the close icon or OK button dismiss
        // the dialog.
        setCancelable(false)

    }

    override fun getAnimId(): Int
        = R.style.CenterDialogAnimation





    ///  穿山甲广告
    override fun onNativeAdRenderSuccess(
        ecpm: Int,
        adPlat: Int,
        adPlatCode: String,
        view: View,
        ad: GMNativeAd?
    ) {
        // Every render appends a view; onCSJInteractionDismiss clears them all.
        dialog_answer_limit_banner.addView(view)
        timeDown()
    }


    override fun onCSJInteractionDismiss() {
        dialog_answer_limit_banner.removeAllViews()
    }


    override fun onNativeAdShow(
        ecpm: Int,
        adPlat: Int,
        adCode: Int,
        eventCode: Int,
        adPlatCode: String
    ) {
        mEcpm = ecpm
        mAdPlat = adPlat
        mAdPlatEventCode = adPlatCode

    }

}
