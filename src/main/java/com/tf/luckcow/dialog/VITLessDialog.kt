package com.tf.luckcow.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.tf.luckcow.App
import com.tf.luckcow.R
import com.tf.luckcow.adlib.adc.IAdInteractionListener
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils

/* 体力不足 */
class VITLessDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {
    private lateinit var dialog_vit_less_close: ImageView
    private lateinit var dialog_vit_less_video: TextView
    private lateinit var dialog_vit_less_all: TextView
    private lateinit var dialog_vit_less_banner: FrameLayout
    var mEcpm: Int = 0
    var mAdPlat: Int = 0
    var mAdPlatEventCode: String = ""

    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_vit_less_close = view.findViewById(R.id.dialog_vit_less_close)
        dialog_vit_less_video = view.findViewById(R.id.dialog_vit_less_video)
        dialog_vit_less_all = view.findViewById(R.id.dialog_vit_less_all)
        dialog_vit_less_banner = view.findViewById(R.id.dialog_vit_less_banner)
        dialog_vit_less_close.setOnClickListener {
            release()
            dismiss()
        }
    }

    /**
     * Every close path calls this before dismiss. It clears the ad view, clears
     * CommonUtil.videoAdShowFlag and reports the close with the last shown ad's values.
     */
    fun release() {
        dialog_vit_less_banner.removeAllViews()
        CommonUtil.videoAdShowFlag = false
        App.nativeADConfigInstance!!.setADClosePoint(mEcpm, mAdPlat, mAdPlatEventCode)
    }

    fun setData(activity: Activity, onShowVideo: () -> Unit, onAnswerNum: () -> Unit) {
        // Loading waits CommonUtil.adNativeDelayedTime and is skipped if the dialog has closed
        // meanwhile.
        dialog_vit_less_banner.postDelayed({
            if (!isShowing) return@postDelayed //弹窗已关闭不再加载广告
            dialog_vit_less_banner.removeAllViews()
            // The app config must already be loaded; the ad id comes from its entry for code
            // 10000.
            App.nativeADConfigInstance!!.mInfoFeedAdId =
                CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode
            App.nativeADConfigInstance!!.loadInfoFeedAdConfig(
                activity, 100151, dialog_vit_less_banner, 10002,
                Utils.getWindowWidth(activity), 160, this
            )
        }, CommonUtil.adNativeDelayedTime)
        // The video and answer buttons get listeners only here, so before setData they do nothing.
        dialog_vit_less_video.setOnClickListener {
            release()
            dismiss()
            onShowVideo()
        }
        dialog_vit_less_all.setOnClickListener {
            release()
            dismiss()
            onAnswerNum()
        }
    }

    /**
     * Until an ad shows, these stay 0, 0 and "", and that is what release reports.
     */
    override fun onNativeAdShow(ecpm: Int, adPlat: Int, adCode: Int, eventCode: Int, adPlatCode: String) {
        mEcpm = ecpm
        mAdPlat = adPlat
        mAdPlatEventCode = adPlatCode
    }

    /**
     * This dialog is passed as the listener to loadInfoFeedAdConfig, so rendered views land in the
     * banner.
     */
    override fun onNativeAdRenderSuccess(ecpm: Int, adPlat: Int, adPlatCode: String, view: View, ad: GMNativeAd?) {
        dialog_vit_less_banner.addView(view)
    }

    override fun onCSJInteractionDismiss() {
        dialog_vit_less_banner.removeAllViews()
    }

    override fun getContentViewId(savedInstanceState: Bundle?) = R.layout.dialog_vit_less

    override fun getAnimId() = R.style.CenterDialogAnimation

    override fun getDimAmount() = 0.5f

    override fun getWidthScale() = 1f

    override fun initSize() {
        super.initSize()
        window?.attributes?.height = context.resources.displayMetrics.heightPixels
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
