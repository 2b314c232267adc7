/*
 * Shows a sign-in reward dialog with an amount and a layout picked by title, then, after a
 * configured delay and only while still showing, loads a native ad into the banner container with
 * this dialog as its listener. When the ad renders, its view is added and a three-second countdown
 * hides the close button. The show callback stores ecpm, platform and platform code, which release
 * passes to setADClosePoint. release also destroys the stored ad, clears the banner, cancels the
 * timer and resets videoAdShowFlag. The two setRewardView overloads differ only in their click
 * handlers and in one background.
 */
package com.tf.luckcow.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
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
import com.tf.luckcow.utils.AnimatorsOverturn
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils

/**
 * Full-height, non-cancelable centered dialog that is also its own ad interaction listener, so the
 * ad loader's callbacks land on the overrides below.
 */
class SignAwardDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {

    private lateinit var new_user_close: ImageView
    private lateinit var dialog_new_user_down: TextView
    private lateinit var new_user_receive_tag: ImageView
    private lateinit var dialog_sign_nor_toast: TextView
    private lateinit var dialog_sign_seven_toast: TextView
    private lateinit var new_user_receive_redp: TextView
    private lateinit var new_user_reward_title: TextView
    private lateinit var new_user_receive_num: TextView
    private lateinit var new_user_reward_layout: LinearLayout
    private lateinit var new_user_receive_layout: LinearLayout
    private lateinit var new_user_receive: TextView
    private lateinit var dialog_sign_banner: FrameLayout
    /**
     * mEcpm, mAdPlat and mAdPlatEventCode are written by onNativeAdShow and read by release; if
     * release runs before any ad show, it reports 0, 0 and an empty code.
     */
    var mEcpm: Int = 0
    var mAdPlat: Int = 0
    var mAdPlatEventCode: String = ""
    var timer: MyCountDownTimer? = null
    /**
     * Stored on render success so release can destroy it; stays null when no ad rendered, and the
     * safe call then skips destroy.
     */
    var mTTAd: GMNativeAd? = null
    var adConfig: ADConfig? = null
    override fun onCSJInteractionError(code: Int, message: String) {}
    override fun onCSJInteractionDismiss() {
        // Dismissing the ad interaction clears the banner container but leaves mTTAd and the timer
        // alone.
        dialog_sign_banner.removeAllViews()
    }
    override fun onCSJInteractionSelected(position: Int, value: String) {}

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getWidthScale(): Float {
        return 1.0f
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_sign
    }

    override fun initView(savedInstanceState: Bundle?, view: View) {
        new_user_close = view.findViewById(R.id.new_user_close)
        dialog_new_user_down = view.findViewById(R.id.dialog_new_user_down)
        new_user_receive_tag = view.findViewById(R.id.new_user_receive_tag)
        dialog_sign_nor_toast = view.findViewById(R.id.dialog_sign_nor_toast)
        dialog_sign_seven_toast = view.findViewById(R.id.dialog_sign_seven_toast)
        new_user_receive_redp = view.findViewById(R.id.new_user_receive_redp)
        new_user_reward_title = view.findViewById(R.id.new_user_reward_title)
        new_user_receive_num = view.findViewById(R.id.new_user_receive_num)
        new_user_reward_layout = view.findViewById(R.id.new_user_reward_layout)
        new_user_receive_layout = view.findViewById(R.id.new_user_receive_layout)
        new_user_receive = view.findViewById(R.id.new_user_receive)
        dialog_sign_banner = view.findViewById(R.id.dialog_sign_banner)
        setOnDismissListener(SignAwardDialogInitViewClosure)
    }
    fun release() {
        mTTAd?.destroy()
        dialog_sign_banner.removeAllViews()
        timer?.cancel()
        CommonUtil.videoAdShowFlag = false
        // The !! throws if the app-level native ad config has not been created.
        App.nativeADConfigInstance!!.setADClosePoint(mEcpm, mAdPlat,mAdPlatEventCode)
    }

    override fun initSize() {
        super.initSize()
        val dm = context.resources.displayMetrics
        val h = dm.heightPixels
        // Sets the window height to the full display height in pixels, for example 2340 on a
        // 1080x2340 screen, so the dialog covers the screen vertically.
        window?.attributes?.height = h
        setCanceledOnTouchOutside(false)
        // Back presses and outside taps are ignored, so only the close and receive click handlers
        // set in setRewardView can dismiss the dialog.
        setCancelable(false)
    }

    override fun onNativeAdRenderSuccess(ecpm: Int, adPlat: Int, adPlatCode: String, view: View, ad: GMNativeAd?) {
        mTTAd = ad
        // The ad view is added first and the countdown started after it, so the close button stays
        // hidden while the ad is on screen.
        dialog_sign_banner.addView(view)
        timeDown("")
    }

    override fun onNativeAdShow(ecpm: Int, adPlat: Int, adCode: Int, eventCode: Int, adPlatCode: String) {
        mEcpm = ecpm
        mAdPlat = adPlat
        mAdPlatEventCode = adPlatCode
    }

    // Hides the close button for a 3-second countdown.
    fun timeDown(title: String) {
        dialog_new_user_down.text = "3"
        dialog_new_user_down.visibility = View.VISIBLE
        new_user_close.visibility = View.GONE
        timer = MyCountDownTimer(3000, 1000, object : MyCountDownTimer.ICountDownListener {
            override fun onTick(time: Long) {
                // Integer division turns the tick value into whole seconds, for example 2500
                // becomes 2 and 999 becomes 0.
                val times = time / 1000
                dialog_new_user_down.text = times.toString() + ""
            }

            override fun onFinish() {
                dialog_new_user_down.text = "0"
                dialog_new_user_down.visibility = View.GONE
                new_user_close.visibility = View.VISIBLE
            }
        })
        timer?.start()
    }

    fun setRewardView(activity: Activity, eventCode: Int, adCode: Int, csjADId: String, gdtADId: String, num: Int, title: String, onReceive: () -> Unit) {
        // With adFlag false the close button shows at once; otherwise the "3" label shows and
        // close stays hidden until a timer started by timeDown finishes, which in this class
        // happens only after an ad renders.
        if (!CommonUtil.adFlag) {
            dialog_new_user_down.text = "3"
            dialog_new_user_down.visibility = View.GONE
            new_user_close.visibility = View.VISIBLE
        } else {
            dialog_new_user_down.text = "3"
            dialog_new_user_down.visibility = View.VISIBLE
            new_user_close.visibility = View.GONE
        }
        // title picks the button label, background and extra views; any other value matches no
        // branch and leaves the layout's existing state, but the raw title is still written to the
        // title text below.
        when (title) {
            "double" -> {
                new_user_receive.text = "翻倍奖励"
                new_user_reward_layout.setBackgroundResource(R.drawable.icon_sing_bg_success)
                new_user_receive_tag.visibility = View.VISIBLE
            }
            "one" -> {
                new_user_receive.text = "开心收下"
                new_user_reward_layout.setBackgroundResource(R.drawable.icon_sing_bg_double)
                new_user_receive_tag.visibility = View.GONE
            }
            "seven" -> {
                new_user_receive.text = "打开微信"
                dialog_sign_nor_toast.visibility = View.GONE
                dialog_sign_seven_toast.visibility = View.VISIBLE
                new_user_receive_redp.visibility = View.VISIBLE
                new_user_reward_layout.setBackgroundResource(R.drawable.icon_sing_bg_success)
            }
        }
        new_user_reward_title.text = title
        new_user_receive_num.text = "$num"
        new_user_reward_layout.visibility = View.VISIBLE
        // The load is posted on the banner view and delayed by adNativeDelayedTime, so it can run
        // after the dialog has closed, which is why isShowing is checked first.
        dialog_sign_banner.postDelayed(Runnable {
            if (!isShowing) return@Runnable //弹窗已关闭不再加载广告
            dialog_sign_banner.removeAllViews()
            // The ad id must be set on the shared config before loadInfoFeedAdConfig reads it;
            // both !! calls throw if the app config or the native config is null.
            App.nativeADConfigInstance!!.mInfoFeedAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(10000).getCsjMergeCode()
            App.nativeADConfigInstance!!.loadInfoFeedAdConfig(activity, 100151, dialog_sign_banner, 10002, Utils.getWindowWidth(activity), 160, this)
        }, CommonUtil.adNativeDelayedTime)
        // Order here is dismiss, then release to report the close point and free the ad, then the
        // caller's onReceive.
        new_user_receive_layout.setOnClickListener {
            dismiss()
            release()
            onReceive()
        }
        // Closing releases before dismissing and does not call onReceive.
        new_user_close.setOnClickListener {
            release()
            dismiss()
        }
    }

    fun setRewardView(activity: Activity, eventCode: Int, adCode: Int, csjADId: String, gdtADId: String, num: Int, title: String, onReceive: () -> Unit, onCancel: () -> Unit) {
        if (!CommonUtil.adFlag) {
            dialog_new_user_down.text = "3"
            dialog_new_user_down.visibility = View.GONE
            new_user_close.visibility = View.VISIBLE
        } else {
            dialog_new_user_down.text = "3"
            dialog_new_user_down.visibility = View.VISIBLE
            new_user_close.visibility = View.GONE
        }
        when (title) {
            "double" -> {
                new_user_receive.text = "翻倍奖励"
                new_user_reward_layout.setBackgroundResource(R.drawable.icon_sing_bg_success)
                new_user_receive_tag.visibility = View.VISIBLE
            }
            "one" -> {
                new_user_receive.text = "开心收下"
                // Unlike the other overload, "one" uses the success background here.
                new_user_reward_layout.setBackgroundResource(R.drawable.icon_sing_bg_success)
                new_user_receive_tag.visibility = View.GONE
            }
            "seven" -> {
                new_user_receive.text = "打开微信"
                dialog_sign_nor_toast.visibility = View.GONE
                dialog_sign_seven_toast.visibility = View.VISIBLE
                new_user_receive_redp.visibility = View.VISIBLE
                new_user_reward_layout.setBackgroundResource(R.drawable.icon_sing_bg_success)
            }
        }
        new_user_reward_title.text = title
        new_user_receive_num.text = "$num"
        new_user_reward_layout.visibility = View.VISIBLE
        dialog_sign_banner.postDelayed(Runnable {
            if (!isShowing) return@Runnable //弹窗已关闭不再加载广告
            dialog_sign_banner.removeAllViews()
            App.nativeADConfigInstance!!.mInfoFeedAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(10000).getCsjMergeCode()
            App.nativeADConfigInstance!!.loadInfoFeedAdConfig(activity, 100151, dialog_sign_banner, 10002, Utils.getWindowWidth(activity), 160, this)
        }, CommonUtil.adNativeDelayedTime)
        // Neither handler in this overload calls release, so the stored ad, the timer and the
        // close-point report are left to the caller.
        new_user_receive_layout.setOnClickListener {
            dismiss()
            onReceive()
        }
        new_user_close.setOnClickListener {
            dismiss()
            onCancel()
        }
    }

    fun clip(reward: Int) {
        // The new amount replaces the num set by setRewardView and is written right after flipCard
        // is called.
        AnimatorsOverturn.flipCard()
        new_user_receive_num.text = "$reward"
    }

}
