/*
 * A centered dialog offering to convert the user's activity points into coins at ten coins per
 * point, with a native feed ad in a banner slot. setData must follow initView, which binds the
 * views. setData fills the texts, schedules the ad load after CommonUtil.adNativeDelayedTime, and
 * wires the confirm button. When the ad renders, a three-second countdown hides the close button.
 * Both exits go through release before dismiss.
 */
package com.tf.luckcow.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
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

/**
 * 用户活跃转换
 */
class ActiveConverDialog(context: Context?) : CCenterDialog(context),IAdInteractionListener {

    private  lateinit var dialog_active_conver_close:ImageView
    private  lateinit var dialog_active_conver_toast:TextView
    private  lateinit var dialog_active_conver_coin:TextView
    private  lateinit var dialog_active_conver_confirm:LinearLayout
    private  lateinit var dialog_active_time_down:TextView
    private  lateinit var dialog_active_banner:FrameLayout
    /**
     * Ad metrics stored by onNativeAdShow and reported by release; they stay 0 and empty if no ad
     * was shown.
     */
    var mEcpm:Int=0
    var mAdPlat:Int=0
    var mAdPlatEventCode:String=""
    var mTTAd: GMNativeAd?=null
    var adConfig: ADConfig?=null
    var timer: MyCountDownTimer?=null
    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_active_conver_close=view.findViewById(R.id.dialog_active_conver_close)
        dialog_active_conver_toast=view.findViewById(R.id.dialog_active_conver_toast)
        dialog_active_conver_coin=view.findViewById(R.id.dialog_active_conver_coin)
        dialog_active_conver_confirm=view.findViewById(R.id.dialog_active_conver_confirm)
        dialog_active_time_down=view.findViewById(R.id.dialog_active_time_down)
        dialog_active_banner=view.findViewById(R.id.dialog_active_banner)
        dialog_active_conver_close.setOnClickListener {
            release()
            dismiss()
        }
        setOnDismissListener {
        }
    }

    /**
     * Shared cleanup for the close and confirm buttons. It destroys the rendered ad, clears
     * CommonUtil.videoAdShowFlag, stops the countdown, empties the banner and reports the close
     * point. It touches lateinit views, so initView must have run.
     */
    fun release(){
        mTTAd?.destroy()
        CommonUtil.videoAdShowFlag=false
        timer?.cancel()
        dialog_active_banner.removeAllViews()
        App.nativeADConfigInstance!!.setADClosePoint(mEcpm,mAdPlat,mAdPlatEventCode)
    }

    fun timeDown(){
        dialog_active_time_down.text="3"
        dialog_active_time_down.visibility=View.VISIBLE
        dialog_active_conver_close.visibility=View.GONE

        // Counts 3000 ms in 1000 ms ticks. Integer division shows whole seconds, so a tick at 2999
        // ms displays 2.
        timer=MyCountDownTimer(3000, 1000,
            object : MyCountDownTimer.ICountDownListener {
                override fun onTick(millisUntilFinished: Long) {
                    val time=millisUntilFinished/1000
                    dialog_active_time_down.text=""+time
                }
                override fun onFinish() {
                    dialog_active_time_down.text="0"
                    dialog_active_time_down.visibility=View.GONE
                    dialog_active_conver_close.visibility=View.VISIBLE
                }
            })
        timer!!.start()
    }
    fun setData(activity: Activity,currentActive:Int,onConver: () -> Unit){

        // With ads off, the close button shows at once. Otherwise it stays hidden until timeDown's
        // countdown finishes, and that countdown starts only after an ad renders.
        if(!CommonUtil.adFlag) {
            dialog_active_time_down.text="3"
            dialog_active_time_down.visibility=View.GONE
            dialog_active_conver_close.visibility=View.VISIBLE
        }else {
            dialog_active_time_down.text="3"
            dialog_active_time_down.visibility=View.VISIBLE
            dialog_active_conver_close.visibility=View.GONE
        }

        dialog_active_banner.postDelayed(Runnable {
            if (!isShowing) return@Runnable //弹窗已关闭不再加载广告
            dialog_active_banner.removeAllViews()
            // The feed ad id must be set on the shared loader before loadInfoFeedAdConfig runs.
            // Passing this as listener routes the show and render callbacks back to this dialog.
            // The ad is sized to the window width by 160.
            App.nativeADConfigInstance!!.mInfoFeedAdId=CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode

            App.nativeADConfigInstance!!.loadInfoFeedAdConfig(activity, 100151, dialog_active_banner, 10002, Utils.getWindowWidth(activity), 160,this)

        }, CommonUtil.adNativeDelayedTime)

        dialog_active_conver_toast.text="您当前有"+currentActive+"活跃度可兑换"
        Log.i("DDDDD","DDD:currentActive:"+currentActive)
        // Long math keeps large point totals from overflowing Int. For example, 35 points shows
        // "350 金币".
        val activeToCoin:Long=currentActive*10L
        Log.i("DDDDD","DDD:activeToCoin:"+activeToCoin)
        dialog_active_conver_coin.text=activeToCoin.toString()+" 金币"
        // Cleanup runs before the caller's onConver callback, and the dialog is dismissed last.
        dialog_active_conver_confirm.setOnClickListener{
            release()
            onConver()
            dismiss()
        }
    }

    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_active_conver
    }

    override fun getWidthScale(): Float {
        return 1.0f
    }

    /**
     * Sets the window to the full screen height in pixels. Back and outside taps are disabled, so
     * only the two buttons, both via release, can close the dialog.
     */
    override fun initSize() {
        super.initSize()
        val dm: DisplayMetrics = context.resources.displayMetrics
        val h: Int = dm.heightPixels

        if (null != window && null != window!!.attributes) {
            window!!.attributes.height = h
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun onNativeAdShow(
        ecpm: Int,
        adPlat: Int,
        adCode: Int,
        eventCode: Int,
        adPlatCode: String
    ) {
        mEcpm=ecpm
        mAdPlat=adPlat
        mAdPlatEventCode=adPlatCode
    }

    override fun onNativeAdRenderSuccess(
        ecpm: Int,
        adPlat: Int,
        adPlatCode: String,
        view: View,
        ad: GMNativeAd?
    ) {
        // Keeps the ad so release can destroy it, then starts the countdown that delays closing.
        mTTAd = ad
        dialog_active_banner.addView(view)
        timeDown()
    }

    /**
     * Empties the banner when the ad platform reports its interaction dismissed.
     */
    override fun onCSJInteractionDismiss() {
        dialog_active_banner.removeAllViews()
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

}
