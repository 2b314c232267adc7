/*
 * A full-screen dialog that cannot be cancelled by back press or outside touch shows a link and a
 * CD key, each with a button that copies it and shows a toast. It also hosts a native feed ad in a
 * frame. initView binds the views and the dismiss handler, and onConver must be called after it to
 * fill the texts and schedule the ad load. The dialog is its own ad listener: it adds the rendered
 * ad view, records the show event's values, and reports them on dismiss.
 */
package com.tf.luckcow.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.sdk.openadsdk.FilterWord
import com.tf.luckcow.App
import com.tf.luckcow.R
import com.tf.luckcow.adlib.ADConfig
import com.tf.luckcow.adlib.adc.IAdInteractionListener
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils

class CDKeyConveredDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {

    override fun getAnimId(): Int = R.style.CenterDialogAnimation

    override fun getContentViewId(bundle: Bundle?): Int = R.layout.dialog_cdkey_conver

    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun getWidthScale(): Float {
        return 1.0f
    }

    private lateinit var dialog_cdkey_banner: FrameLayout

    private lateinit var dialog_cdkey_conver_close: ImageView
    private lateinit var dialog_cdkey_url_cont: TextView
    private lateinit var dialog_cdkey_url_copy: TextView
    private lateinit var dialog_cdkey_cont: TextView
    private lateinit var dialog_cdkey_copy: TextView

    /**
     * These three fields keep the values from the latest onNativeAdShow. If no ad was shown, the
     * close report sends 0, 0 and an empty code.
     */
    var mEcpm = 0
    var mAdPlat = 0
    var adConfig = ADConfig()
    var mAdPlatEventCode = ""

    override fun initSize() {
        super.initSize()
        val dm = context.resources.displayMetrics
        val height = dm.heightPixels
        // The screen's pixel height, together with the 1.0 width scale, makes the window cover the
        // whole display.
        window?.attributes?.height = height

        // Only the close button can dismiss the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun initView(bundle: Bundle?, view: View) {
        dialog_cdkey_banner = view.findViewById(R.id.dialog_cdkey_banner)

        dialog_cdkey_conver_close = view.findViewById(R.id.dialog_cdkey_conver_close)
        dialog_cdkey_url_cont = view.findViewById(R.id.dialog_cdkey_url_cont)
        dialog_cdkey_url_copy = view.findViewById(R.id.dialog_cdkey_url_copy)
        dialog_cdkey_cont = view.findViewById(R.id.dialog_cdkey_cont)
        dialog_cdkey_copy = view.findViewById(R.id.dialog_cdkey_copy)

        setOnDismissListener {
            dialog_cdkey_banner.removeAllViews()
            CommonUtil.videoAdShowFlag = false
            // This throws if nativeADConfigInstance is null.
            App.nativeADConfigInstance!!.setADClosePoint(mEcpm, mAdPlat, mAdPlatEventCode)
        }
    }

    /**
     * This touches lateinit views, so calling it before initView throws. Each call replaces the
     * click listeners and schedules one more ad load.
     */
    fun onConver(activity: Activity, url: String, cdKey: String) {

        // Load the info-feed ad into the banner container after the configured delay
        dialog_cdkey_banner.postDelayed({
            if (!isShowing) return@postDelayed //弹窗已关闭不再加载广告
            // Clearing the frame first stops a repeated load from stacking ad views.
            dialog_cdkey_banner.removeAllViews()
            App.nativeADConfigInstance!!.mInfoFeedAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode
            App.nativeADConfigInstance!!.loadInfoFeedAdConfig(activity,100151, dialog_cdkey_banner, 10002, Utils.getWindowWidth(activity), 160, this)
        },
            CommonUtil.adNativeDelayedTime)

        dialog_cdkey_url_cont.text = url
        dialog_cdkey_cont.text = cdKey
        dialog_cdkey_conver_close.setOnClickListener { dismiss() }

        dialog_cdkey_url_copy.setOnClickListener {
            Utils.copy(url, context)
            Toast.makeText(context, "链接复制成功,快去登录吧", Toast.LENGTH_SHORT).show()
        }
        dialog_cdkey_copy.setOnClickListener {
            Utils.copy(cdKey, context)
            Toast.makeText(context, "CDKey复制成功", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onNativeAdRenderSuccess(ecpm: Int, adPlat: Int, adPlatCode: String, view: View, ad: GMNativeAd?) {
        // The frame was emptied just before the load, so it holds only this view.
        dialog_cdkey_banner.addView(view)
    }

    override fun onNativeAdShow(ecpm: Int, adPlat: Int, adCode: Int, eventCode: Int, adPlatCode: String) {

        mEcpm = ecpm
        mAdPlat = adPlat
        mAdPlatEventCode = adPlatCode
    }

    override fun onCSJInteractionDismiss() {
        // Only the ad view is removed; the dialog stays open.
        dialog_cdkey_banner.removeAllViews()
    }

}
