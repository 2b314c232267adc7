/*
 * Shows a centered, full-height dialog telling the user how many activity points they still lack,
 * with a native feed ad loaded into its banner frame. setData fills the text, wires the confirm
 * button and schedules the ad load. The ad callbacks then record the ad's reporting values, insert
 * the rendered view and start a three-second countdown that hides the close button. release tears
 * down the ad and timer and reports the close; both buttons call it before dismissing.
 */
package com.tf.luckcow.dialog

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.tf.luckcow.App
import com.tf.luckcow.R
import com.tf.luckcow.adlib.ADConfig
import com.tf.luckcow.adlib.adc.IAdInteractionListener
import com.tf.luckcow.presenter.MyCountDownTimer
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils

class ActiveLessDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {
    var activity: Activity? = null
    var adConfig: ADConfig? = null
    /**
     * Held only so release can destroy the rendered ad.
     */
    var mTTAd: GMNativeAd? = null
    private lateinit var dialog_active_less_close: ImageView
    private lateinit var dialog_active_less_toast: TextView
    private lateinit var dialog_active_less_confirm: LinearLayout
    private lateinit var dialog_active_less_banner: FrameLayout
    private lateinit var dialog_active_less_time_down: TextView

    @RequiresApi(api = Build.VERSION_CODES.O)
    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_active_less_close = view.findViewById(R.id.dialog_active_less_close)
        dialog_active_less_toast = view.findViewById(R.id.dialog_active_less_toast)
        dialog_active_less_confirm = view.findViewById(R.id.dialog_active_less_confirm)
        dialog_active_less_banner = view.findViewById(R.id.dialog_active_less_banner)
        dialog_active_less_time_down = view.findViewById(R.id.dialog_active_less_time_down)
        // Release runs before dismiss so the ad, timer and close report are handled while the
        // views still exist.
        dialog_active_less_close.setOnClickListener {
            release()
            dismiss() }
        setOnDismissListener {
        }
    }

    fun release() {
        mTTAd?.destroy()
        dialog_active_less_banner.removeAllViews()
        timer?.cancel()
        CommonUtil.videoAdShowFlag = false
        // Reports the values captured in onNativeAdShow; if no ad was shown, the fields' initial
        // values are sent.
        App.nativeADConfigInstance!!.setADClosePoint(mEcpm, mAdPlat, mAdPlatEventCode)
    }

    var timer: MyCountDownTimer? = null
    fun timeDown() {
        dialog_active_less_time_down.text = "3"
        dialog_active_less_time_down.visibility = View.VISIBLE
        dialog_active_less_close.visibility = View.GONE
        // The close button stays hidden until onFinish, so the user must wait out the ad's first
        // three seconds.
        timer = MyCountDownTimer(3000, 1000L, object : MyCountDownTimer.ICountDownListener {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 2500 ms left shows as 2.
                val seconds = millisUntilFinished / 1000
                dialog_active_less_time_down.text = "" + seconds
            }

            override fun onFinish() {
                dialog_active_less_time_down.text = "0"
                dialog_active_less_time_down.visibility = View.GONE
                dialog_active_less_close.visibility = View.VISIBLE
            }
        })
        timer!!.start()
    }


    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_active_less
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getWidthScale(): Float {
        return 1f
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    fun setData(activity: Activity, currentActive: Int, onUpActive: () -> Unit) {
        Log.i("YW-setData", "onADStatusChanged: ")
        // With ads enabled the close button starts hidden, because a rendered ad restarts the
        // countdown in timeDown.
        if (!CommonUtil.adFlag) {
            dialog_active_less_time_down.text = "3"
            dialog_active_less_time_down.visibility = View.GONE
            dialog_active_less_close.visibility = View.VISIBLE
        } else {
            dialog_active_less_time_down.text = "3"
            dialog_active_less_time_down.visibility = View.VISIBLE
            dialog_active_less_close.visibility = View.GONE
        }
        this.activity = activity
        dialog_active_less_banner.postDelayed({
            // The delay can outlast the dialog, so an ad is not requested after the dialog has
            // closed.
            if (!isShowing) return@postDelayed //弹窗已关闭不再加载广告
            dialog_active_less_banner.removeAllViews()
            // The ad id is assigned before the load call that follows.
            App.nativeADConfigInstance!!.mInfoFeedAdId =
                CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode
            App.nativeADConfigInstance!!.loadInfoFeedAdConfig(
                activity,
                100151,
                dialog_active_less_banner,
                10002,
                Utils.getWindowWidth(activity),
                160,
                this
            )
        }, CommonUtil.adNativeDelayedTime)
        // The shortfall assumes a target of 10, e.g. currentActive 7 shows 3.
        dialog_active_less_toast.text = "您还差${10 - currentActive}活跃度即可兑换金币"
        // The callback runs after release but before dismiss.
        dialog_active_less_confirm.setOnClickListener {
            release()
            onUpActive()
            dismiss()
        }
    }

    override fun onNativeAdShow(
        ecpm: Int,
        adPlat: Int,
        adCode: Int,
        eventCode: Int,
        adPlatCode: String
    ) {
         // Kept so release can pass them to setADClosePoint when the dialog closes.
         mEcpm = ecpm
           mAdPlat = adPlat
        mAdPlatEventCode=adPlatCode
    };
   var mEcpm: Int=0
    var mAdPlat: Int=0
    var mAdPlatEventCode: String=""

    /**
     * Drops the ad view when the ad itself is dismissed, leaving the dialog open.
     */
    override fun onCSJInteractionDismiss() {
        dialog_active_less_banner.removeAllViews()
    }

    override fun onNativeAdRenderSuccess(
        ecpm: Int,
        adPlat: Int,
        adPlatCode: String,
        view: View,
        ad: GMNativeAd?
    ) {
        // Each successful render restarts the countdown, so close reappears three seconds after
        // the ad appears rather than after the dialog opens.
        mTTAd = ad
        dialog_active_less_banner.addView(view)
        timeDown()
    }

    override fun initSize() {
        super.initSize()
        val res = context.resources
        val heightPixels = res.displayMetrics.heightPixels
        val dialogWindow: Window? = window
        if (dialogWindow != null) {
            // The window is stretched to the full screen height.
            dialogWindow.attributes?.height = heightPixels
        }
        // With back and outside taps disabled, the dialog closes only through the close or confirm
        // buttons, both of which call release.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

}
