/*
 * Shows a full-height modal result popup for a level-based answering flow: wrong order, wrong
 * answer, passed with coins, reward, last level, or all levels finished. Each instance is shown
 * first, so that initView binds the views, and then one setter is called. The setter records
 * answerType, sets text and visibility, and posts a delayed native feed ad load into the banner
 * container, passing this dialog as the ad listener. The ad callbacks store the rendered ad and
 * its show data, then start a 3-second countdown that hides the close button. Every button path
 * calls release() to tear down the ad and timer before the dialog is dismissed.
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
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils

/**
 * The base class CCenterDialog drives initView, initSize and the style getters.
 * IAdInteractionListener lets the ad loader report rendering, showing and dismissal back into this
 * dialog.
 */
class AnswerDialog(context: Context?, iAnswerListener: IAnswerListener?) : CCenterDialog(context),
    IAdInteractionListener {
    /**
     * This is nullable, but the close button and the order, error, right and finish confirm
     * handlers dereference it with !!, so a null listener throws on those clicks.
     */
    private var mIAnswerListener: IAnswerListener? = null
    /**
     * All these views are lateinit and are assigned only in initView, so calling any setter before
     * the base class has run initView throws UninitializedPropertyAccessException.
     */
    private lateinit var dialog_answer_confirm_btn: TextView
    private lateinit var dialog_answer_tag: ImageView
    private lateinit var dialog_answer_confirm: LinearLayout
    private lateinit var dialog_answer_award: TextView
    private lateinit var dialog_answer_award_tag: ImageView
    private lateinit var dialog_answer_giftbag: ImageView
    private lateinit var dialog_answer_result_toast: TextView
    private lateinit var dialog_answer_award_layout: LinearLayout
    private lateinit var dialog_answer_card_toast: TextView
    private lateinit var dialog_answer_banner: FrameLayout
    private lateinit var dialog_answer_close: ImageView
    private lateinit var dialog_answer_finish: View
    private lateinit var dialog_answer_ok_toast: TextView
    private lateinit var dialog_answer_finish_tag: TextView
    private lateinit var dialog_dig_award_logo: ImageView
    private lateinit var dialog_answer_finish_toast: TextView
    private lateinit var dialog_answer_time_down: TextView
    /**
     * This holds the rendered ad so release() can destroy it. It stays null until
     * onNativeAdRenderSuccess runs.
     */
    var mTTAd: GMNativeAd? = null
    /**
     * Each setter overwrites this with its own code: order 1, error 2, right 3, rightF 4, last 5,
     * finish 6.
     */
    var answerType = 0
    /**
     * mEcpm, mAdPlat and mAdPlatEventCode are filled by onNativeAdShow and reported by release().
     * If no show callback arrived, the initial defaults are reported.
     */
    var mEcpm = 0
    var mAdPlat = 0
    var mAdPlatEventCode = ""

    /**
     * This is created by timeDown and cancelled in release() so that a pending tick cannot touch
     * views after the dialog is gone.
     */
    var timer: MyCountDownTimer? = null

    init {
        mIAnswerListener = iAnswerListener
    }

    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_answer_close = view.findViewById(R.id.dialog_answer_close)
        dialog_answer_card_toast = view.findViewById(R.id.dialog_answer_card_toast)
        dialog_answer_award_layout = view.findViewById(R.id.dialog_answer_award_layout)
        dialog_answer_result_toast = view.findViewById(R.id.dialog_answer_result_toast)
        dialog_answer_giftbag = view.findViewById(R.id.dialog_answer_giftbag)
        dialog_answer_award_tag = view.findViewById(R.id.dialog_answer_award_tag)
        dialog_answer_award = view.findViewById(R.id.dialog_answer_award)
        dialog_answer_confirm = view.findViewById(R.id.dialog_answer_confirm)
        dialog_answer_tag = view.findViewById(R.id.dialog_answer_tag)
        dialog_answer_confirm_btn = view.findViewById(R.id.dialog_answer_confirm_btn)
        dialog_answer_banner = view.findViewById(R.id.dialog_answer_banner)
        dialog_answer_finish = view.findViewById(R.id.dialog_answer_finish)
        dialog_answer_ok_toast = view.findViewById(R.id.dialog_answer_ok_toast)
        dialog_answer_finish_tag = view.findViewById(R.id.dialog_answer_finish_tag)
        dialog_dig_award_logo = view.findViewById(R.id.dialog_dig_award_logo)
        dialog_answer_finish_toast = view.findViewById(R.id.dialog_answer_finish_toast)
        dialog_answer_time_down = view.findViewById(R.id.dialog_answer_time_down)
        // On close, the listener hears onDismiss before release() clears the ad and timer, and
        // only then is the dialog dismissed.
        dialog_answer_close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mIAnswerListener!!.onDismiss()
                release()
                dismiss()
            }
        })
        // Registered here because setOnDismissListener replaces any earlier dismiss listener on
        // the Dialog.
        setOnDismissListener(AnswerDialogInitViewClosure2)
    }

    /**
     * The loader calls this when the ad view is ready. The view is appended to the banner, and the
     * close button is then hidden for 3 seconds, even when adFlag had made it visible straight
     * away.
     */
    override fun onNativeAdRenderSuccess(ecpm: Int, adPlat: Int, adPlatCode: String, view: View, ad: GMNativeAd?) {
        mTTAd = ad
        dialog_answer_banner.addView(view)
        timeDown()
    }

    /**
     * Shared teardown used by every button path. It destroys the ad, clears videoAdShowFlag, stops
     * the countdown, empties the banner and reports the close point with the values captured in
     * onNativeAdShow. It assumes App.nativeADConfigInstance is non-null.
     */
    fun release() {
        if (mTTAd != null) {
            mTTAd!!.destroy()
        }
        CommonUtil.videoAdShowFlag = false

        if (timer != null) {
            timer!!.cancel()
        }
        dialog_answer_banner.removeAllViews()
        App.nativeADConfigInstance!!.setADClosePoint(mEcpm,mAdPlat,mAdPlatEventCode)

    }

    /**
     * This only stores the code. It does not change any view, unlike the set…Answer methods.
     */
    fun setAnswer(answerType: Int) {
        this.answerType = answerType
    }

    /**
     * Starts a 3000 ms countdown with a 1000 ms interval. The close button is hidden while the
     * countdown label shows the seconds left. Calling this again assigns a new timer to the field.
     */
    fun timeDown() {
        dialog_answer_time_down.text = "3"
        dialog_answer_time_down.visibility = View.VISIBLE
        dialog_answer_close.visibility = View.GONE
        timer = MyCountDownTimer(3 * 1000, 1000, object : MyCountDownTimer.ICountDownListener {
            override fun onTick(millisUntilFinished: Long) {
                // Long integer division truncates, so millisUntilFinished of 2500 shows "2".
                val time = millisUntilFinished / 1000
                dialog_answer_time_down.text = "" + time
            }

            // When the countdown ends, the label is hidden and the close button returns, so the
            // user can leave.
            override fun onFinish() {
                dialog_answer_time_down.text = "0"
                dialog_answer_time_down.visibility = View.GONE
                dialog_answer_close.visibility = View.VISIBLE
            }
        })
        timer!!.start()
    }

    /**
     * Configures the "answer in order" state and reports type 1 on confirm. currentCardNum is
     * inserted into the result text.
     */
    fun setOrderAnswer(activity: Activity, currentCardNum: Int) {
        answerType = 1
        // Without adFlag the close button shows at once. With adFlag the label shows "3" and close
        // stays hidden until an ad renders and its countdown finishes.
        if (!CommonUtil.adFlag) {
            dialog_answer_time_down.text = "3"
            dialog_answer_time_down.visibility = View.GONE
            dialog_answer_close.visibility = View.VISIBLE
        } else {
            dialog_answer_time_down.text = "3"
            dialog_answer_time_down.visibility = View.VISIBLE
            dialog_answer_close.visibility = View.GONE
        }
        // The ad load waits CommonUtil.adNativeDelayedTime. That is why the isShowing check inside
        // is needed: the dialog may already be dismissed when the Runnable runs.
        dialog_answer_banner.postDelayed(object : Runnable{
            override fun run() {
                if (!isShowing) return //弹窗已关闭不再加载广告
                // The banner is cleared first so that a previous ad view is not stacked under the
                // new one.
                dialog_answer_banner.removeAllViews()
                App.nativeADConfigInstance!!.mInfoFeedAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode
                // Inside the anonymous Runnable, a bare this would be the Runnable, so
                // this@AnswerDialog is used to pass the dialog as the listener.
                App.nativeADConfigInstance!!.loadInfoFeedAdConfig(activity, 100151, dialog_answer_banner, 10002, Utils.getWindowWidth(activity) , 160,this@AnswerDialog)
            }

        },CommonUtil.adNativeDelayedTime)

        dialog_answer_card_toast.text = "请您按顺序作答"
        dialog_answer_giftbag.setImageResource(R.drawable.icon_dialog_answer_order_tag)
        // With currentCardNum 4 this reads "您第4关还未闯关".
        dialog_answer_result_toast.text = "您第" + currentCardNum + "关还未闯关"
        dialog_answer_confirm_btn.text = "继续闯关"
        dialog_answer_tag.visibility = View.VISIBLE
        dialog_answer_giftbag.visibility = View.VISIBLE
        // On confirm, the ad is torn down before the listener runs, then the dialog closes.
        dialog_answer_confirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                release()
                mIAnswerListener!!.onAnswer(1)
                dismiss()
            }
        })
    }

    /**
     * Configures the wrong-answer state. It shows the retry text and the giftbag image and reports
     * type 2 on confirm.
     */
    fun setErrorAnswer(activity: Activity) {
        answerType = 2
        if (!CommonUtil.adFlag) {
            dialog_answer_time_down.text = "3"
            dialog_answer_time_down.visibility = View.GONE
            dialog_answer_close.visibility = View.VISIBLE
        } else {
            dialog_answer_time_down.text = "3"
            dialog_answer_time_down.visibility = View.VISIBLE
            dialog_answer_close.visibility = View.GONE
        }
        dialog_answer_banner.postDelayed(object : Runnable{
            override fun run() {
                if (!isShowing) return //弹窗已关闭不再加载广告
                dialog_answer_banner.removeAllViews()
                App.nativeADConfigInstance!!.mInfoFeedAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode
                App.nativeADConfigInstance!!.loadInfoFeedAdConfig(activity, 100151, dialog_answer_banner, 10002, Utils.getWindowWidth(activity) , 160,this@AnswerDialog)
            }

        },CommonUtil.adNativeDelayedTime)

        dialog_answer_card_toast.text = "回答错误"
        dialog_answer_result_toast.text = "就要过关了，别放弃"
        dialog_answer_confirm_btn.text = "继续答题"
        dialog_answer_giftbag.setImageResource(R.drawable.icon_dialog_active_less_tag)
        dialog_answer_giftbag.visibility = View.VISIBLE
        dialog_answer_tag.visibility = View.VISIBLE
        // The finish toast is hidden here, so a finish state from earlier use of the same instance
        // does not show through.
        dialog_answer_finish_toast.visibility = View.GONE
        dialog_answer_confirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                release()
                mIAnswerListener!!.onAnswer(2)
                dismiss()
            }
        })
    }

    /**
     * Configures the passed-level state. It shows the award row with the coin amount and reports
     * type 3 on confirm.
     */
    fun setRightAnswer(activity: Activity, rightCardNum: Int, awardNum: Int) {
        answerType = 3
        if (!CommonUtil.adFlag) {
            dialog_answer_time_down.text = "3"
            dialog_answer_time_down.visibility = View.GONE
            dialog_answer_close.visibility = View.VISIBLE
        } else {
            dialog_answer_time_down.text = "3"
            dialog_answer_time_down.visibility = View.VISIBLE
            dialog_answer_close.visibility = View.GONE
        }
        dialog_answer_banner.postDelayed(object : Runnable{
            override fun run() {
                if (!isShowing) return //弹窗已关闭不再加载广告
                dialog_answer_banner.removeAllViews()
                App.nativeADConfigInstance!!.mInfoFeedAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode
                App.nativeADConfigInstance!!.loadInfoFeedAdConfig(activity, 100151, dialog_answer_banner, 10002, Utils.getWindowWidth(activity) , 160,this@AnswerDialog)
            }

        },CommonUtil.adNativeDelayedTime)

        dialog_answer_card_toast.text = "通过第" + rightCardNum + "关"
        dialog_answer_result_toast.text = "恭喜您获得金币"
        dialog_answer_confirm_btn.text = "继续答题"
        dialog_answer_award_layout.visibility = View.VISIBLE
        dialog_dig_award_logo.visibility = View.GONE
        dialog_answer_finish_toast.visibility = View.GONE
        dialog_answer_tag.visibility = View.GONE
        dialog_answer_finish_tag.visibility = View.GONE
        // With awardNum 50 the award text becomes " +50", including the leading space.
        dialog_answer_award.text = " +$awardNum"
        dialog_answer_confirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                release()
                mIAnswerListener!!.onAnswer(3)
                dismiss()
            }
        })
    }

    /**
     * This passed-level variant takes the confirm label from cont and replaces the listener with
     * the onAnswer lambda, so mIAnswerListener is not called on confirm.
     */
    fun setRightFAnswer(activity: Activity, rightCardNum: Int, awardNum: Int, cont: String, onAnswer:  ()->Unit) {
        answerType = 4
        if (!CommonUtil.adFlag) {
            dialog_answer_time_down.text = "3"
            dialog_answer_time_down.visibility = View.GONE
            dialog_answer_close.visibility = View.VISIBLE
        } else {
            dialog_answer_time_down.text = "3"
            dialog_answer_time_down.visibility = View.VISIBLE
            dialog_answer_close.visibility = View.GONE
        }
        dialog_answer_banner.postDelayed(object : Runnable{
            override fun run() {
                if (!isShowing) return //弹窗已关闭不再加载广告
                dialog_answer_banner.removeAllViews()
                App.nativeADConfigInstance!!.mInfoFeedAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode
                App.nativeADConfigInstance!!.loadInfoFeedAdConfig(activity, 100151, dialog_answer_banner, 10002, Utils.getWindowWidth(activity) , 160,this@AnswerDialog)
            }

        },CommonUtil.adNativeDelayedTime)

        dialog_answer_result_toast.text = "恭喜您获得金币"
        dialog_answer_confirm_btn.text = cont
        dialog_answer_award_layout.visibility = View.VISIBLE
        dialog_dig_award_logo.visibility = View.GONE
        dialog_answer_finish_toast.visibility = View.GONE
        // Only an exact match of cont to "通关奖励" switches the header to the reward text and shows
        // the tag. Any other cont shows the level number with the tag hidden.
        if (cont.equals("通关奖励")) {
            dialog_answer_card_toast.text = "获取通关奖励"
            dialog_answer_tag.visibility = View.VISIBLE
        } else {
            dialog_answer_card_toast.text = "通过第" + rightCardNum + "关"
            dialog_answer_tag.visibility = View.GONE
        }
        dialog_answer_finish_toast.visibility = View.GONE
        dialog_answer_finish_tag.visibility = View.GONE
        dialog_answer_award.text = " +$awardNum"
        // Unlike the other setters, this one dismisses before invoking onAnswer, so the callback
        // runs with the dialog already closing.
        dialog_answer_confirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                release()
                dismiss()
                onAnswer.invoke()
            }
        })
    }

    /**
     * Configures the last-level state. It hides the award row and result text, shows the finish
     * toast, tag and logo, and uses toast as the confirm label.
     */
    fun setRightLastAnswer(activity: Activity, rightCardNum: Int, toast: String, onAnswer:  ()->Unit) {
        answerType = 5
        if (!CommonUtil.adFlag) {
            dialog_answer_time_down.text = "3"
            dialog_answer_time_down.visibility = View.GONE
            dialog_answer_close.visibility = View.VISIBLE
        } else {
            dialog_answer_time_down.text = "3"
            dialog_answer_time_down.visibility = View.VISIBLE
            dialog_answer_close.visibility = View.GONE
        }
        dialog_answer_banner.postDelayed(object : Runnable{
            override fun run() {
                if (!isShowing) return //弹窗已关闭不再加载广告
                dialog_answer_banner.removeAllViews()
                App.nativeADConfigInstance!!.mInfoFeedAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode
                App.nativeADConfigInstance!!.loadInfoFeedAdConfig(activity, 100151, dialog_answer_banner, 10002, Utils.getWindowWidth(activity) , 160,this@AnswerDialog)
            }

        },CommonUtil.adNativeDelayedTime)

        dialog_answer_card_toast.text = "通过第" + rightCardNum + "关"
        // The text is emptied here and the view is also set to GONE below, so neither old text nor
        // space for it remains.
        dialog_answer_result_toast.text = ""
        dialog_answer_confirm_btn.text = toast
        dialog_answer_tag.visibility = View.VISIBLE
        dialog_dig_award_logo.visibility = View.VISIBLE
        dialog_answer_finish_toast.visibility = View.VISIBLE
        dialog_answer_finish_tag.visibility = View.VISIBLE
        dialog_answer_award_layout.visibility = View.GONE
        dialog_answer_result_toast.visibility = View.GONE
        dialog_answer_confirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                release()
                onAnswer.invoke()
                dismiss()
            }
        })
    }

    /**
     * Configures the all-levels-finished state. It hides almost every other view, shows the finish
     * view and congratulation text, and offers an exit button.
     */
    fun setFinishAnswer(activity: Activity) {
        answerType = 6
        if (!CommonUtil.adFlag) {
            dialog_answer_time_down.text = "3"
            dialog_answer_time_down.visibility = View.GONE
            dialog_answer_close.visibility = View.VISIBLE
        } else {
            dialog_answer_time_down.text = "3"
            dialog_answer_time_down.visibility = View.VISIBLE
            dialog_answer_close.visibility = View.GONE
        }
        dialog_answer_banner.postDelayed(object : Runnable{
            override fun run() {
                if (!isShowing) return //弹窗已关闭不再加载广告
                dialog_answer_banner.removeAllViews()
                App.nativeADConfigInstance!!.mInfoFeedAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode
                App.nativeADConfigInstance!!.loadInfoFeedAdConfig(activity, 100151, dialog_answer_banner, 10002, Utils.getWindowWidth(activity) , 160,this@AnswerDialog)
            }

        },CommonUtil.adNativeDelayedTime)

        dialog_answer_card_toast.text = "完成通关"
        dialog_answer_ok_toast.text = "恭喜您，打遍天下无敌手，完成通关！"
        dialog_answer_confirm_btn.text = "退出游戏"
        dialog_answer_award_layout.visibility = View.GONE
        dialog_dig_award_logo.visibility = View.GONE
        dialog_answer_finish_toast.visibility = View.GONE
        dialog_answer_ok_toast.visibility = View.VISIBLE
        dialog_answer_result_toast.visibility = View.GONE
        dialog_answer_tag.visibility = View.GONE
        dialog_answer_card_toast.visibility = View.GONE
        dialog_answer_finish.visibility = View.VISIBLE
        // The close button is hidden here, but if an ad later renders, timeDown's onFinish makes
        // it visible again.
        dialog_answer_close.visibility = View.GONE
        dialog_answer_finish_tag.visibility = View.GONE
        dialog_answer_giftbag.visibility = View.GONE
        dialog_answer_confirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                release()
                // The listener receives 5 here, although answerType was set to 6 above.
                mIAnswerListener!!.onAnswer(5)
                dismiss()
            }
        })
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * The window height is forced to the full display height in pixels, on top of whatever size
     * the base class applies.
     */
    override fun initSize() {
        super.initSize()
        val res = context.resources
        val h = res.displayMetrics.heightPixels
        val window = window
        if (window != null) {
            val layoutParams = window.attributes
            if (layoutParams != null) {
                layoutParams.height = h
            }
        }
        // Both outside touches and the back key are ignored, so the dialog only closes through the
        // close or confirm buttons, or through a dismiss call from code.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun getAnimId(): Int
        = R.style.CenterDialogAnimation
    override fun getContentViewId(savedInstanceState: Bundle?): Int = R.layout.dialog_answer
    override fun getDimAmount(): Float
        = 0.5f
    override fun getWidthScale(): Float
        = 1f

    /**
     * Callers receive the type code in onAnswer from the order, error, right and finish states,
     * and onDismiss only from the close button.
     */
    interface IAnswerListener {
        fun onAnswer(type: Int)
        fun onDismiss()
    }

    var adConfig: ADConfig? = null
    /**
     * The ad show data is recorded so that release() can pass it to setADClosePoint when the
     * dialog closes.
     */
    override fun onNativeAdShow(ecpm: Int, adPlat: Int, adCode: Int, eventCode: Int, adPlatCode: String) {
        mEcpm = ecpm
        mAdPlat = adPlat
        mAdPlatEventCode = adPlatCode
    }
    /**
     * Only the banner views are removed here. The stored ad and the running timer are left for
     * release() to handle.
     */
    override fun onCSJInteractionDismiss() {
        dialog_answer_banner.removeAllViews()
    }

    override fun onCSJInteractionError(code: Int, message: String) {
    }

    override fun onCSJInteractionSelected(position: Int, value: String) {
    }

}
