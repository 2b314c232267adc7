/*
 * Shows a full-screen exit dialog with a native feed ad in a banner container and confirm, cancel
 * and close buttons. setData must run after initView has bound the views. It waits
 * CommonUtil.adNativeDelayedTime, then loads an ad into the banner unless the dialog has closed by
 * then. When the ad renders, the listener callbacks store the ad and its ecpm and platform data,
 * then start a three-second countdown that keeps the close button hidden until it ends. Each
 * button calls release, which frees the ad and timer and reports the stored values.
 */
package com.tf.luckcow.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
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

class ExitDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {
    private lateinit var dialog_conver_time_down: TextView
    private lateinit var dialog_conver_gift_name: TextView
    private lateinit var dialog_conver_confirm: TextView
    private lateinit var dialog_conver_cancel: TextView
    private lateinit var dialog_conver_banner: FrameLayout
    private lateinit var dialog_exit_close: ImageView

    var adConfig: ADConfig? = null

    var timer: MyCountDownTimer? = null

    /**
     * Filled by onNativeAdShow and passed to setADClosePoint in release; these keep their defaults
     * if no ad was shown.
     */
    var mAdPlatEventCode: String = ""

    var mEcpm = 0

    var mAdPlat = 0

    override fun onCSJInteractionDismiss() {
        // Clears the banner when the ad is dismissed, so it stays empty.
        dialog_conver_banner.removeAllViews()
    }

    override fun onCSJInteractionError(code: Int, message: String) {

    }

    override fun onNativeAdShow(ecpm: Int, adPlat: Int, adCode: Int, eventCode: Int, adPlatCode: String) {
        mEcpm = ecpm
        mAdPlat = adPlat
        mAdPlatEventCode = adPlatCode
    }

    override fun onCSJInteractionSelected(position: Int, value: String) {

    }

    var mTTAd: GMNativeAd? = null

    override fun onNativeAdRenderSuccess(ecpm: Int, adPlat: Int, adPlatCode: String, view: View, ad: GMNativeAd?) {
        mTTAd = ad
        // The rendered view is added before the countdown starts, so the close button is hidden
        // only while an ad is visible.
        dialog_conver_banner.addView(view)
        timeDown()
    }

    override fun initView(bundle: Bundle?, view: View) {
        dialog_conver_time_down = view.findViewById(R.id.dialog_conver_time_down)
        dialog_conver_gift_name = view.findViewById(R.id.dialog_conver_gift_name)
        dialog_conver_confirm = view.findViewById(R.id.dialog_conver_confirm)
        dialog_conver_cancel = view.findViewById(R.id.dialog_conver_cancel)
        dialog_conver_banner = view.findViewById(R.id.dialog_conver_banner)
        dialog_exit_close = view.findViewById(R.id.dialog_exit_close)
        // Sets a dismiss listener that does nothing.
        setOnDismissListener(DialogInterface.OnDismissListener { })
    }

    fun release(){
       mTTAd?.destroy()
        CommonUtil.videoAdShowFlag = false
        timer?.cancel()
        dialog_conver_banner.removeAllViews()

        // The !! throws if App.nativeADConfigInstance is null.
        App.nativeADConfigInstance!!.setADClosePoint(mEcpm, mAdPlat, mAdPlatEventCode)
    }

    fun timeDown() {
        dialog_conver_time_down.text = "3"
        dialog_conver_time_down.visibility = View.VISIBLE
        dialog_exit_close.visibility = View.GONE
        CommonUtil.adLoadFlag = false
        // The listener, if set, is told about the load before the timer starts.
        mIMainCoinListener?.onLoadAd()
        timer = MyCountDownTimer(3000, 1000, object : MyCountDownTimer.ICountDownListener {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 2400 ms remaining shows "2".
                val second = millisUntilFinished / 1000
                dialog_conver_time_down.text = "" + second
            }

            // Only here does the close button come back after an ad has rendered.
            override fun onFinish() {
                dialog_conver_time_down.text = "0"
                dialog_conver_time_down.visibility = View.GONE
                dialog_exit_close.visibility = View.VISIBLE
            }

        })
        timer?.start()
    }

    fun setData(
        activity: Activity,
        onConverConfirm: () -> Unit,
        onFinish: () -> Unit,
        onCancel: () -> Unit
    ) {
        // When CommonUtil.adFlag is false, the close button is visible at once; otherwise it waits
        // for the countdown started by the ad callback.
        CommonUtil.adLoadFlag = false
        if (!CommonUtil.adFlag) {
            dialog_conver_time_down.text = "3"
            dialog_conver_time_down.visibility = View.GONE
            dialog_exit_close.visibility = View.VISIBLE
        } else {
            dialog_conver_time_down.text = "3"
            dialog_conver_time_down.visibility = View.VISIBLE
            dialog_exit_close.visibility = View.GONE
        }
        dialog_conver_banner.postDelayed({
            // Checked inside the delayed task because the user may close the dialog during the
            // delay.
            if (!isShowing) return@postDelayed //弹窗已关闭不再加载广告
            dialog_conver_banner.removeAllViews()
            // The !! calls throw if the app config or the native ad config is missing.
            App.nativeADConfigInstance!!.mInfoFeedAdId =
                CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode
            App.nativeADConfigInstance!!.loadInfoFeedAdConfig(
                activity,
                100151, dialog_conver_banner, 10002,
                Utils.getWindowWidth(activity),
                160, this
            )
        },CommonUtil.adNativeDelayedTime)


        dialog_conver_confirm.setOnClickListener {
            // Confirm dismisses before release and then runs the caller's callback.
            dismiss()
            release()
            onConverConfirm.invoke()
        }

        dialog_conver_cancel.setOnClickListener {
            // Cancel releases the ad but never calls dismiss, so the dialog stays open unless
            // onFinish closes it.
            release()
            onFinish.invoke()
        }

        dialog_exit_close.setOnClickListener {
            // Close runs onCancel before dismissing, so the callback runs while the dialog is
            // still showing.
            release()
            onCancel.invoke()
            dismiss()
        }
    }

    /**
     * Optional; while it is null, timeDown skips the onLoadAd call.
     */
    private var mIMainCoinListener: IMainCoinListener? = null

    fun setIMainCoinListener(iMainCoinListener: IMainCoinListener) {
        this.mIMainCoinListener = iMainCoinListener
    }

    interface IMainCoinListener {
        fun onLoadAd()
    }

    override fun getContentViewId(bundle: Bundle?): Int {
        return R.layout.dialog_exit
    }


    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getDimAmount() = 0.5f


    override fun getWidthScale() = 1f

    override fun initSize() {
        super.initSize()
        // The window height is set to the full display height; with a width scale of 1 the dialog
        // covers the screen.
        val deviceHeight = context.resources.displayMetrics.heightPixels
        window?.run {
            attributes?.run {
                height = deviceHeight
            }
        }
        // Back presses and outside taps are ignored, so only the buttons can end the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }


    interface IConverConfirmListener {
        fun onConverConfirm()
    }
}
