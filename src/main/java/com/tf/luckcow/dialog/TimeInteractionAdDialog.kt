/*
 * Full-height, non-cancelable dialog that hosts an interstitial ad. After initView has bound the
 * container, setADView raises the shared flag, sizes the ad slot and starts loading. The dialog
 * shows itself only when the ad reports a successful render. Error and dismiss callbacks close it,
 * and every dismiss clears the shared interaction flag.
 */
package com.tf.luckcow.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd
import com.tf.luckcow.App
import com.tf.luckcow.R
import com.tf.luckcow.adlib.ADConfig
import com.tf.luckcow.adlib.adc.IAdInteractionListener
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils

class TimeInteractionAdDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {

    private lateinit var dialog_player_parent: FrameLayout
    protected var mIOnDismissClickListener: IOnDismissClickListener? = null

    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_player_parent = view.findViewById(R.id.dialog_player_parent)

        // Every dismiss path, including the ad's own dismiss, lowers the flag that setADView
        // raised.
        setOnDismissListener {
            CommonUtil.showInteractionAdFlag = false
        }
    }

    /**
     * 释放状态
     */
    fun release() {
        CommonUtil.videoAdShowFlag = false
        CommonUtil.showInteractionAdFlag = false
    }

    fun dismissDialog() {
        dismiss()
        release()
    }

    fun setADView(activity: Activity, iOnDismissClickListener: IOnDismissClickListener) {
        mIOnDismissClickListener = iOnDismissClickListener
        CommonUtil.showInteractionAdFlag = true
        var wScreenWidth: Int = Utils.getWindowWidth(activity)
        // Height keeps a 3:2 width-to-height ratio, e.g. a 1080 px wide screen gives a 720 px tall
        // slot.
        var heightAD: Int = wScreenWidth * 200 / 300
        App.interactionADConfigInstance.setCGInteractionFAdId(
            CommonInfo.getAppConfig()!!
                .getSingleAdCode(ADConfig.interactionAdIdVCode).csjMergeCode, wScreenWidth, dialog_player_parent, heightAD
        )
        // This dialog is passed as the listener, so it receives the render, error and dismiss
        // callbacks.
        App.interactionADConfigInstance.loadInteractionFAdConfig(
            activity,
            10020, ADConfig.interactionAdIdVCode, this
        )
    }

    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_ad_over_timed
    }

    override fun getWidthScale(): Float {
        return 1F
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun initSize() {
        super.initSize()
        val dm: DisplayMetrics = getContext().resources.displayMetrics
        var h = dm.heightPixels
        window?.apply {
            val params = attributes
            if (params != null) {
                // Height becomes the full display height; with a width scale of 1 the dialog
                // covers the screen.
                params.height = h;
            }
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    interface IOnDismissClickListener {
        fun onDismiss()
    }

    override fun onTTInterstitialAdAdRenderSuccess(ad: GMInterstitialAd?) {
        show()
    }

    /**
     * On a load error the caller's listener runs first, then both flags are cleared before
     * closing.
     */
    override fun onCSJInteractionError(code: Int, message: String) {
        if(mIOnDismissClickListener != null){
            mIOnDismissClickListener!!.onDismiss()
        }
        release()
        dismiss()

    }

    /**
     * Only dismisses; the dismiss listener clears showInteractionAdFlag, but videoAdShowFlag is
     * left unchanged.
     */
    override fun onCSJInteractionAdDismiss() {
        dismiss()
    }
}
