/*
 * Shows a dig-reward dialog with a native feed ad in a banner container, plus close and claim
 * buttons. Both buttons notify the listener, release the ad and timer, and dismiss the dialog.
 * setBanner first sets the countdown and close-button visibility from CommonUtil.adFlag. After
 * CommonUtil.adNativeDelayedTime it loads the ad through App.nativeADConfigInstance, with this
 * dialog as the callback. onNativeAdRenderSuccess adds the ad view and starts the countdown, and
 * onNativeAdShow stores the ad figures that release later reports.
 */
package com.tf.luckcow.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.tf.luckcow.App
import com.tf.luckcow.R
import com.tf.luckcow.adlib.ADConfig
import com.tf.luckcow.adlib.adc.IAdInteractionListener
import com.tf.luckcow.presenter.MyCountDownTimer
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils

class DigAwardDialog(context: Context?, iDigAwardListener: IDigAwardListener) : CCenterDialog(context),
    IAdInteractionListener {

    private var mIDigAwardListener: IDigAwardListener =iDigAwardListener
    private lateinit var dialog_dig_time_down: TextView
    private lateinit var dialog_dig_award_close: ImageView
    private lateinit var dialog_dig_award_logo: ImageView
    private lateinit var dialog_dig_award_logo_confirm: LinearLayout
    private lateinit var dialog_answer_banner:FrameLayout
    var timer: MyCountDownTimer? = null
    var adConfig: ADConfig? = null
    var mTTAd: TTNativeExpressAd? = null
    /**
     * mAdPlat, mEcpm and mAdPlatEventCode are filled only by onNativeAdShow, so release reports
     * these defaults if no ad was shown.
     */
    var mAdPlat=0
    var mEcpm=0
    var mAdPlatEventCode=""
    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getContentViewId(bundle: Bundle?): Int {
        return R.layout.dialog_dig_award
    }

    override fun initView(bundle: Bundle?, view: View) {
        dialog_dig_time_down=view.findViewById(R.id.dialog_dig_time_down)
        dialog_dig_award_close=view.findViewById(R.id.dialog_dig_award_close)
        dialog_dig_award_logo=view.findViewById(R.id.dialog_dig_award_logo)
        dialog_dig_award_logo_confirm=view.findViewById(R.id.dialog_dig_award_logo_confirm)
        dialog_answer_banner=view.findViewById(R.id.dialog_answer_banner)
        dialog_dig_award_close.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                mIDigAwardListener.onCloseDialog()
                // Listener first, then release, then dismiss: release needs the views bound in
                // initView, so clicks can only reach it after initView has run.
                release()
                this@DigAwardDialog.dismiss()
            }
        })
        dialog_dig_award_logo_confirm.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                mIDigAwardListener.onDigAward()
                release()
                this@DigAwardDialog.dismiss()
            }
        })
        this.setOnDismissListener(DialogInterface.OnDismissListener {

        })
    }
    /**
     * Cancels the countdown, clears CommonUtil.videoAdShowFlag, destroys any stored express ad,
     * empties the banner and reports an ad-close point with the stored figures. The banner is
     * lateinit and nativeADConfigInstance uses !!, so calling this before initView, or with no ad
     * config instance, throws.
     */
    fun release(){
        timer?.cancel()
        CommonUtil.videoAdShowFlag=false
        mTTAd?.destroy()
        dialog_answer_banner.removeAllViews()
        App.nativeADConfigInstance!!.setADClosePoint(mEcpm, mAdPlat, mAdPlatEventCode)
    }
    /**
     * Tells the listener the dialog has loaded, then hides the close button for three seconds
     * while the remaining seconds are shown.
     */
    fun timeDown(){

        mIDigAwardListener.onLoadDialog()
        dialog_dig_time_down.text = "3"
        dialog_dig_time_down.visibility = View.VISIBLE
        dialog_dig_award_close.visibility = View.GONE
        timer = MyCountDownTimer(3000, 1000, object : MyCountDownTimer.ICountDownListener {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates: 2500 ms left shows "2".
                val seconds: Long = millisUntilFinished / 1000
                dialog_dig_time_down.text = seconds.toString() + ""
            }
            // The close button reappears only when the countdown finishes.
            override fun onFinish() {
                dialog_dig_time_down.text = "0"
                dialog_dig_time_down.visibility = View.GONE
                dialog_dig_award_close.visibility = View.VISIBLE
            }
        })
        timer!!.start()
    }
    /**
     * Resets CommonUtil.adLoadFlag, sets the initial button state, then schedules the ad load
     * after a delay.
     */
    fun setBanner(activity: Activity){
                CommonUtil.adLoadFlag=false
        // With ads off, the close button shows at once; with ads on, it stays hidden until the
        // countdown started by a rendered ad finishes.
        if (!CommonUtil.adFlag){
            dialog_dig_time_down.text = "3"
            dialog_dig_time_down.visibility = View.GONE
            dialog_dig_award_close.visibility = View.VISIBLE

        }
        else{
            dialog_dig_time_down.text = "3"
            dialog_dig_time_down.visibility = View.VISIBLE
            dialog_dig_award_close.visibility = View.GONE
        }

        dialog_answer_banner.postDelayed(Runnable {
            // The delayed load is skipped if the dialog was dismissed during the delay.
            if (!isShowing) return@Runnable //弹窗已关闭不再加载广告
            dialog_answer_banner.removeAllViews()
            // Sets the feed ad id from app-config ad code 10000 before loading; both !! calls
            // throw if the config or instance is null.
            App.nativeADConfigInstance!!.mInfoFeedAdId =
                CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode
            App.nativeADConfigInstance!!.loadInfoFeedAdConfig(
                activity, 100151, dialog_answer_banner,
                10002,
                Utils.getWindowWidth(activity), 160, this@DigAwardDialog
            )
        },  CommonUtil.adNativeDelayedTime)
    }
    override fun initSize() {
        super.initSize()
        val displayMetrics = context.resources.displayMetrics
        // Stretches the window to the full screen height.
        window?.attributes?.height = displayMetrics.heightPixels
        // Back presses and outside touches are ignored, so only the two buttons dismiss the
        // dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun getWidthScale(): Float {
        return 1f
    }

    override fun onCSJInteractionError(code: Int, message: String) {
    }

    override fun onCSJInteractionSelected(position: Int, value: String) {
    }

    /**
     * The countdown starts only here, after an ad view has been added to the banner.
     */
    override fun onNativeAdRenderSuccess(ecpm:Int, adPlat:Int, adPlatCode: String, view:View, ad:GMNativeAd?) {
        dialog_answer_banner.addView(view)
        timeDown()
    }
    override fun onNativeAdShow(
        ecpm: Int,
        adPlat:Int,
        adCode:Int,
        eventCode:Int,
        adPlatCode: String
    ) {
        mEcpm = ecpm
        mAdPlat = adPlat
        mAdPlatEventCode = adPlatCode
    }



    /**
     * Removes the ad view but leaves the timer and stored ad figures as they are.
     */
    override fun onCSJInteractionDismiss() {
        dialog_answer_banner.removeAllViews()
    }

    interface IDigAwardListener{
        fun onCloseDialog()
        fun onDigAward()
        fun onLoadDialog()
    }
}
