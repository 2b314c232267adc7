/*
 * Shows a full-height, non-cancelable dialog that asks whether to spend coins on a named reward,
 * and loads a native feed ad into a banner container after a delay. setData or setCDKeyData fills
 * the prompt, sets the close button's visibility from CommonUtil.adFlag and schedules the ad load.
 * When the ad renders, its view is added and a three-second countdown starts, after which the
 * close button appears. The confirm, cancel and close handlers call release() before dismiss();
 * release() destroys the ad, cancels the timer and reports the close point using the values stored
 * by onNativeAdShow.
 */
package com.tf.luckcow.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.tf.luckcow.App
import com.tf.luckcow.R
import com.tf.luckcow.adlib.ADConfig
import com.tf.luckcow.adlib.adc.IAdInteractionListener
import com.tf.luckcow.presenter.MyCountDownTimer
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils

class ConverDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {
    override fun getWidthScale(): Float = 1.0f

    override fun getDimAmount(): Float = 0.5f

    override fun getContentViewId(bundle: Bundle?): Int = R.layout.dialog_conver

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    private lateinit var dialog_conver_time_down: TextView
    private lateinit var dialog_conver_gift_name: TextView
    private lateinit var dialog_conver_confirm: TextView
    private lateinit var dialog_conver_gift_num: TextView
    private lateinit var dialog_conver_cancel: TextView
    private lateinit var dialog_conver_banner: FrameLayout
    private lateinit var dialog_conver_close: ImageView
    /**
     * Stays null until an ad renders and timeDown() runs, which is why release() checks it before
     * cancelling.
     */
    var timer: MyCountDownTimer? = null
    var mTTAd: GMNativeAd? = null
    /**
     * These stay at 0 or an empty string if onNativeAdShow never fires, and release() then reports
     * those defaults as the close point.
     */
    var mEcpm: Int = 0
    var mAdPlat: Int = 0
    var mAdPlatEventCode: String = ""
    var adConfig: ADConfig? = null
    /**
     * Must run before any setter or release(), because every view field is lateinit and would
     * throw if read unbound.
     */
    override fun initView(bundle: Bundle?, view: View) {
        dialog_conver_time_down = view.findViewById(R.id.dialog_conver_time_down)
        dialog_conver_gift_name = view.findViewById(R.id.dialog_conver_gift_name)
        dialog_conver_confirm = view.findViewById(R.id.dialog_conver_confirm)
        dialog_conver_gift_num = view.findViewById(R.id.dialog_conver_gift_num)
        dialog_conver_cancel = view.findViewById(R.id.dialog_conver_cancel)
        dialog_conver_banner = view.findViewById(R.id.dialog_conver_banner)
        dialog_conver_close = view.findViewById(R.id.dialog_conver_close)

        dialog_conver_close.setOnClickListener {
            release()
            dismiss()
        }
        dialog_conver_cancel.setOnClickListener {
            release()
            dismiss()
        }
        setOnDismissListener { }
    }

    /**
     * Throws if App.nativeADConfigInstance is null. The button handlers call it before dismiss()
     * so the ad is destroyed and the timer stopped before the dialog goes away.
     */
    fun release() {
        mTTAd?.destroy()
        CommonUtil.videoAdShowFlag = false
        dialog_conver_banner.removeAllViews()
        if (timer != null) {
            timer!!.cancel()
        }
        App.nativeADConfigInstance!!.setADClosePoint(mEcpm, mAdPlat, mAdPlatEventCode)
    }

    /**
     * The seconds shown use integer division, so a tick at 2400 ms left shows 2. When the
     * countdown finishes, the counter is hidden and the close button is shown.
     */
    fun timeDown() {
        timer = MyCountDownTimer(
            3000,
            1000,
            object : MyCountDownTimer.ICountDownListener {
                override fun onTick(millisUntilFinished: Long) {
                    val seconds = millisUntilFinished / 1000
                    dialog_conver_time_down.text = "" + (seconds)
                }

                override fun onFinish() {
                    dialog_conver_time_down.text = "0"
                    dialog_conver_time_down.visibility = View.GONE
                    dialog_conver_close.visibility = View.VISIBLE
                }
            })
        timer!!.start()
    }

    /**
     * If adFlag is false, the close button is shown at once. Otherwise it stays hidden until the
     * countdown finishes, and the countdown starts only after an ad renders.
     */
    fun setData(activity: Activity, num: Int, name: String, onConverConfirm: () -> Unit) {
        dialog_conver_gift_num.text = "是否使用" + num + "金币兑换《" + name + "》"

        dialog_conver_gift_name.text = ""
        if (!CommonUtil.adFlag) {
            dialog_conver_time_down.text = "3"
            dialog_conver_time_down.visibility = View.GONE
            dialog_conver_close.visibility = View.VISIBLE
        } else {
            dialog_conver_time_down.text = "3"
            dialog_conver_time_down.visibility = View.VISIBLE
            dialog_conver_close.visibility = View.GONE
        }
        //  延迟加载信息流广告
        dialog_conver_banner.postDelayed({
            // The delay can outlast the dialog, so this check skips the ad load once the dialog is
            // no longer showing.
            if (!isShowing) return@postDelayed //弹窗已关闭不再加载广告
            dialog_conver_banner.removeAllViews()
            // The feed ad id comes from the csjMergeCode of config entry 10000. The ad is
            // requested at the window width with a height of 160, and this dialog is passed as its
            // listener.
            App.nativeADConfigInstance!!.mInfoFeedAdId =
                CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode
            App.nativeADConfigInstance!!.loadInfoFeedAdConfig(
                activity,
                100151,
                dialog_conver_banner,
                10002,
                Utils.getWindowWidth(activity),
                160,
                this@ConverDialog
            )
        }, CommonUtil.adNativeDelayedTime)
        // The callback runs last, so the caller's work starts after the ad is released and the
        // dialog is dismissed.
        dialog_conver_confirm.setOnClickListener {
            release()
            dismiss()
            onConverConfirm()
        }
    }

    override fun onNativeAdRenderSuccess(
        ecpm: Int,
        adPlat: Int,
        adPlatCode: String,
        view: View,
        ad: GMNativeAd?
    ) {
        // The ad is kept so release() can destroy it, and the countdown starts only here, once an
        // ad is actually on screen.
        mTTAd = ad
        dialog_conver_banner.addView(view)
        timeDown()
    }

    override fun onNativeAdShow(ecpm: Int, adPlat: Int, adCode: Int, eventCode: Int, adPlatCode: String) {
        mEcpm = ecpm
        mAdPlat = adPlat
        mAdPlatEventCode = adPlatCode
    }

    /**
     * The window height is set to the full screen height. Back presses and outside touches are
     * ignored, so only the dialog's buttons can close it.
     */
    override fun initSize() {
        super.initSize()
        val window: Window? = window
        val params: WindowManager.LayoutParams? = window?.getAttributes()
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        params?.height = displayMetrics.heightPixels
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * Works the same as setData(activity, ...) and differs only in the currency named in the
     * prompt.
     */
    fun setCDKeyData(activity: Activity, num: Int, name: String, onConverConfirm: () -> Unit) {
        dialog_conver_gift_num.text = "是否使用" + num + "王者币兑换《" + name + "》"

        dialog_conver_gift_name.text = ""
        if (!CommonUtil.adFlag) {
            dialog_conver_time_down.text = "3"
            dialog_conver_time_down.visibility = View.GONE
            dialog_conver_close.visibility = View.VISIBLE
        } else {
            dialog_conver_time_down.text = "3"
            dialog_conver_time_down.visibility = View.VISIBLE
            dialog_conver_close.visibility = View.GONE
        }
        //  延迟加载信息流广告
        dialog_conver_banner.postDelayed({
            if (!isShowing) return@postDelayed //弹窗已关闭不再加载广告
            dialog_conver_banner.removeAllViews()
            App.nativeADConfigInstance!!.mInfoFeedAdId =
                CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode
            App.nativeADConfigInstance!!.loadInfoFeedAdConfig(
                activity,
                100151,
                dialog_conver_banner,
                10002,
                Utils.getWindowWidth(activity),
                160,
                this@ConverDialog
            )
        }, CommonUtil.adNativeDelayedTime)
        dialog_conver_confirm.setOnClickListener {
            release()
            dismiss()
            onConverConfirm()
        }
    }

    /**
     * Replaces any confirm listener set earlier with one that releases, dismisses and then runs
     * the given callback.
     */
    fun onConver(onConverConfirm: () -> Unit) = dialog_conver_confirm.setOnClickListener {
        release()
        dismiss()
        onConverConfirm()
    }

    /**
     * Sets only the prompt and button texts. It schedules no ad and leaves the close button and
     * countdown as they are.
     */
    fun setData(imgUrl: String, title: String, num: Int, btnCont: String) {
        dialog_conver_gift_num.text = "兑换《" + title + "》需要" + num + "金币"
        dialog_conver_confirm.text = btnCont
    }

    /**
     * Removes the ad view from the banner but keeps the dialog open.
     */
    override fun onCSJInteractionDismiss() {
        dialog_conver_banner.removeAllViews()

    }
}
