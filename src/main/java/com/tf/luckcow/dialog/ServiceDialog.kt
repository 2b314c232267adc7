/*
 * Shows a full-height customer service dialog with the QQ group number, a copy button and a native
 * ad slot. initView must run first to bind the views; setService then fills in the number and,
 * after a delay, asks the shared native ad config to load an ad into the banner, with this dialog
 * as the listener. When an ad renders, the dialog keeps the view and the ad object and hides the
 * close button behind a 3-second countdown. Closing or copying calls release, which destroys the
 * ad, cancels the timer and reports the close with the values saved in onNativeAdShow.
 */
package com.tf.luckcow.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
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

class ServiceDialog(context: Context?) : CCenterDialog(context) , IAdInteractionListener {

    private lateinit var dialog_service_close: ImageView
    private lateinit var dialog_service_banner: FrameLayout
    private lateinit var dialog_service_cont : TextView
    private lateinit var dialog_service_copy : TextView
    private lateinit var dialog_service_time_down : TextView
    private lateinit var dialog_service_ad_layout: FrameLayout

    lateinit var tv_listitem_ad_title: TextView
    lateinit var tv_listitem_ad_desc: TextView
    lateinit var tv_listitem_ad_source: TextView

    private lateinit var iv_listitem_image: ImageView
    private lateinit var btn_listitem_creative: Button
    private lateinit var iv_listitem_dislike: ImageView
    private lateinit var iv_listitem_icon: ImageView

    /**
     * Created only in timeDown, so it stays null until an ad renders; release skips the cancel
     * when it is null.
     */
    var timer: MyCountDownTimer? = null

    private lateinit var mView : View
    var mTTAd: GMNativeAd? = null
    var serviceNum: String = "123234324"

    var adConfig: ADConfig? = null

    // 广告相关上报
    var mEcpm : Int = 0             //上报使用的变量
    var mAdPlat : Int = 0           //上报使用的变量
    var mAdPlatEventCode = ""

    override fun initView(savedInstanceState: Bundle?, view: View) {
        mView = view
        dialog_service_close = view.findViewById(R.id.dialog_service_close)
        dialog_service_copy = view.findViewById(R.id.dialog_service_copy)
        dialog_service_cont = view.findViewById(R.id.dialog_service_cont)
        dialog_service_banner = view.findViewById(R.id.dialog_service_banner)
        dialog_service_time_down = view.findViewById(R.id.dialog_service_time_down)

        iv_listitem_image = view.findViewById(R.id.iv_listitem_image)
        tv_listitem_ad_title = view.findViewById(R.id.tv_listitem_ad_title)
        tv_listitem_ad_desc = view.findViewById(R.id.tv_listitem_ad_desc)
        tv_listitem_ad_source = view.findViewById(R.id.tv_listitem_ad_source)
        iv_listitem_icon = view.findViewById(R.id.iv_listitem_icon)
        iv_listitem_dislike = view.findViewById(R.id.iv_listitem_dislike)
        btn_listitem_creative = view.findViewById(R.id.btn_listitem_creative)
        dialog_service_ad_layout = view.findViewById(R.id.dialog_service_ad_layout)

        // Cleanup runs before dismiss, so the ad, timer and banner are released and the close is
        // reported each time the user closes the dialog this way.
        dialog_service_close.setOnClickListener {
            release()
            dismiss()
        }

        setOnDismissListener(ServiceDialogInitViewClosure2)
    }

    /**
     * Shared by the close and copy buttons. The ad may be null, so it is destroyed with a safe
     * call, but nativeADConfigInstance is forced non-null and throws if it is missing.
     */
    fun release(){
        mTTAd?.destroy()
        CommonUtil.videoAdShowFlag = false
        timer?.let {
            it.cancel()
        }
        dialog_service_banner.removeAllViews()
        App.nativeADConfigInstance!!.setADClosePoint(mEcpm, mAdPlat, mAdPlatEventCode)
    }

    fun timeDown() {
        dialog_service_time_down.setText("3")
        dialog_service_time_down.setVisibility(View.VISIBLE)
        dialog_service_close.setVisibility(View.GONE)
        // With 3000 ms and a 1000 ms step, onTick shows the remaining whole seconds. Integer
        // division truncates, so 2400 ms shows "2".
        timer = MyCountDownTimer(3000, 1000, object : MyCountDownTimer.ICountDownListener {
            override fun onTick(millisUntilFinished: Long) {
                var seconds = (millisUntilFinished / 1000);
                dialog_service_time_down.setText("" + seconds);
            }

            // The close button is visible again only here, once the countdown ends.
            override fun onFinish() {
                dialog_service_time_down.setText("0");
                dialog_service_time_down.setVisibility(View.GONE);
                dialog_service_close.setVisibility(View.VISIBLE);
            }

        })
        timer!!.start()
    }

    public fun setService(activity: Activity, service: String) {
        serviceNum = service
        dialog_service_cont.setText("客服QQ群：" + serviceNum)
        // If ads are on, the countdown label is shown and the close button hidden at once, but the
        // timer itself starts only in onNativeAdRenderSuccess.
        if (!CommonUtil.adFlag) {
            dialog_service_time_down.setText("3")
            dialog_service_time_down.setVisibility(View.GONE);
            dialog_service_close.setVisibility(View.VISIBLE);
        } else {
            dialog_service_time_down.setText("3")
            dialog_service_time_down.setVisibility(View.VISIBLE);
            dialog_service_close.setVisibility(View.GONE);
        }
        dialog_service_banner.postDelayed({
            // The dialog may be dismissed during the delay. Returning here keeps an ad from
            // loading into a closed dialog.
            if (!isShowing) return@postDelayed //弹窗已关闭不再加载广告
            dialog_service_banner.removeAllViews()
            // getAppConfig() and the ad code lookup are forced non-null, so a missing app config
            // throws inside this delayed callback.
            App.nativeADConfigInstance!!.mInfoFeedAdId =
                CommonInfo.getAppConfig()!!.getSingleAdCode(10000).getCsjMergeCode()
            App.nativeADConfigInstance!!.loadInfoFeedAdConfig(
                activity,
                100151,
                dialog_service_banner,
                10002,
                Utils.getWindowWidth(activity),
                160,
                this@ServiceDialog)
        }, CommonUtil.adNativeDelayedTime)
        // Copies whatever number setService stored, then releases and closes like the close
        // button.
        dialog_service_copy.setOnClickListener {
            Utils.copy(serviceNum, context)
            Utils.showLong("复制成功")
            release()
            dismiss()
        }
    }

    override fun initSize() {
        super.initSize()
        val context: Context = getContext()
        val displayMetrics = context.resources.displayMetrics
        val height = displayMetrics.heightPixels
        val window = window
        val layoutParams = window?.attributes
        // The height is set to the full screen height. The dialog cannot be cancelled by the back
        // key or by tapping outside, so only the close and copy buttons dismiss it here.
        layoutParams?.height = height
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_service
    }

    override fun getWidthScale(): Float {
        return 1.0f
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun onCSJInteractionError(code: Int, message: String) {
    }

    override fun onCSJInteractionSelected(position: Int, value: String) {
    }

    /**
     * Clears the banner when the ad reports it was dismissed. The ad object and the timer are left
     * for release.
     */
    override fun onCSJInteractionDismiss() {
        dialog_service_banner.removeAllViews()
    }

    override fun onNativeAdRenderSuccess(
        ecpm: Int,
        adPlat: Int,
        adPlatCode: String,
        view: View,
        ad: GMNativeAd?
    ) {
        // The ad is stored so that release can destroy it. Then the countdown starts, hiding the
        // close button for 3 seconds.
        mTTAd = ad
        dialog_service_banner.addView(view)
        timeDown()
    }

    override fun onNativeAdShow(
        ecpm: Int,
        adPlat: Int,
        adCode: Int,
        eventCode: Int,
        adPlatCode: String
    ) {
        // Saved only for the close report that release sends.
        mEcpm = ecpm
        mAdPlat = adPlat
        mAdPlatEventCode = adPlatCode
    }
}
