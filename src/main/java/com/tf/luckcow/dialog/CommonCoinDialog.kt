/*
 * Shows a centered reward or task dialog with a message, a confirm button and a native feed ad
 * slot, and ties every exit button to ad cleanup. After initView binds the views, a caller picks
 * one setter overload. Each overload fills the text, uses CommonUtil.adFlag to decide whether the
 * close icon or a countdown shows, and posts a delayed ad load that reports back to this dialog as
 * its IAdInteractionListener. A rendered ad starts timeDown, whose 3-second countdown reveals the
 * close icon. Each button handler runs release(), which tears down the ad and timer and reports
 * the close using values saved by onNativeAdShow.
 */
package com.tf.luckcow.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.tf.luckcow.App
import com.tf.luckcow.R
import com.tf.luckcow.adlib.ADConfig
import com.tf.luckcow.adlib.adc.IAdInteractionListener
import com.tf.luckcow.presenter.MyCountDownTimer
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils
import com.tf.luckcow.widget.RSpannableTextView

/**
 * The dialog is its own ad listener: every load call below passes this, so render, show and
 * dismiss events for the banner arrive in the overrides at the end of the class.
 */
class CommonCoinDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {

    private lateinit var dialog_coin_award_close: ImageView
    private lateinit var dialog_cont_layout: ConstraintLayout
    private lateinit var dialog_conver_banner: FrameLayout
    private lateinit var dialog_conver_cancel: TextView
    private lateinit var dialog_conver_confirm: LinearLayout

    /**
     * Coin overloads give this view two arguments, a number and a sentence. Task overloads give it
     * plain text.
     */
    private lateinit var dialog_conver_gift_name: RSpannableTextView
    private lateinit var dialog_conver_time_down: TextView
    private lateinit var dialog_video_tag: ImageView

    /**
     * Holds only the confirm label. The click listener sits on dialog_conver_confirm.
     */
    private lateinit var main_data_btn: TextView

    /**
     * Null until the first ad render. Each timeDown call replaces it, and release() cancels
     * whichever timer it holds at that moment.
     */
    var timer: MyCountDownTimer? = null

    /**
     * Only the first two setCoinData overloads can show this line, and only when their info
     * argument is non-empty.
     */
    private lateinit var main_video_num_toast: RSpannableTextView

    /**
     * Optional. When it is unset, the ?. call in timeDown skips the onLoadAd notification.
     */
    private var mIMainCoinListener: IMainCoinListener? = null

    /**
     * Set by onNativeAdRenderSuccess so that release() can destroy it. It stays null if no ad
     * rendered, and then the ?. call skips destroy.
     */
    var mTTAd: GMNativeAd?=null
    /**
     * mEcpm, mAdPlat and mAdPlatEventCode are filled by onNativeAdShow and passed to
     * setADClosePoint in release(). If no show event arrived, they keep their initial values.
     */
    var mEcpm: Int = 0
    var mAdPlat: Int = 0
    var mAdPlatEventCode = ""

    /**
     * Becomes true only in the countdown's onFinish.
     */
    var isClickFlag: Boolean = false
    var adConfig: ADConfig?=null

    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun getWidthScale(): Float {
        return 1f
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_main_coin
    }

    /**
     * These lateinit views must be bound here before any setter, release() or ad callback touches
     * them, because access before binding throws UninitializedPropertyAccessException.
     */
    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_conver_time_down = view.findViewById(R.id.dialog_conver_time_down)
        dialog_coin_award_close = view.findViewById(R.id.dialog_coin_award_close)
        dialog_video_tag = view.findViewById(R.id.dialog_video_tag)
        dialog_conver_gift_name = view.findViewById(R.id.dialog_conver_gift_name)
        dialog_conver_confirm = view.findViewById(R.id.dialog_conver_confirm)
        main_data_btn = view.findViewById(R.id.main_data_btn)
        dialog_conver_cancel =
            view.findViewById(R.id.dialog_conver_cancel)
        dialog_conver_banner =
            view.findViewById(R.id.dialog_conver_banner)
        dialog_cont_layout = view.findViewById(R.id.dialog_cont_layout)
        main_video_num_toast = view.findViewById(R.id.main_video_num_toast)


        // These are the default exits. Overloads that take onCancel replace both listeners so the
        // caller also hears about cancellation. Overloads without onCancel keep these handlers.
        dialog_coin_award_close.setOnClickListener {
            release()
            dismiss()
        }
        dialog_conver_cancel.setOnClickListener {
            release()
            dismiss()
        }
        // Installs a no-op dismiss listener, so dismissing the dialog does no cleanup by itself.
        // Cleanup happens only where a handler calls release().
        setOnDismissListener { }
    }

    /**
     * Shared teardown for every exit button. It destroys the ad, empties the banner container,
     * cancels the countdown so onFinish cannot fire afterwards, clears CommonUtil.videoAdShowFlag,
     * and then reports the close point. App.nativeADConfigInstance must be set, or the !! throws.
     * Example: after a show event with ecpm 120 and platform 2, the call made is
     * setADClosePoint(120, 2, savedCode).
     */
    fun release() {
        mTTAd?.destroy()
        dialog_conver_banner.removeAllViews()
        timer?.cancel()
        CommonUtil.videoAdShowFlag = false
        App.nativeADConfigInstance!!.setADClosePoint(mEcpm,mAdPlat,mAdPlatEventCode)
    }

    /**
     * Runs from onNativeAdRenderSuccess after the ad view is in the container. It resets the label
     * to "3", hides the close icon, clears CommonUtil.adLoadFlag and notifies the listener. It
     * then starts a 3000 ms timer that ticks every 1000 ms.
     */
    fun timeDown(contType: Int) {
        dialog_conver_time_down.setText("3")
        dialog_conver_time_down.setVisibility(View.VISIBLE)
        dialog_coin_award_close.setVisibility(View.GONE)
        CommonUtil.adLoadFlag = false
        Log.i("DDD", "DDD::mIMainCoinListener::" + mIMainCoinListener)
        //开始倒计时
        mIMainCoinListener?.onLoadAd()
        timer = MyCountDownTimer(3 * 1000L, 1000L, object : MyCountDownTimer.ICountDownListener{
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates. For example, 2400 ms left displays "2" and 999 ms
                // left displays "0".
                val seconds = millisUntilFinished / 1000
                dialog_conver_time_down.text = "" + seconds
            }

            // The close icon appears only here, so when adFlag is set the user cannot close
            // through the icon until the full three seconds after an ad render have passed.
            override fun onFinish() {
                dialog_conver_time_down.text = "0"
                dialog_conver_time_down.setVisibility(View.GONE)
                dialog_coin_award_close.setVisibility(View.VISIBLE)
                isClickFlag = true
            }

        })
        timer!!.start()
    }

    /**
     * Coin award with an optional extra line. The cancel and close buttons keep the initView
     * handlers, so the caller gets no cancel callback. The video tag is hidden first and shown
     * again only when contBtn equals "金币翻倍" exactly.
     */
    fun setCoinData(activity: Activity,eventCode:Int,adCode:Int,csjADId:String,info: String, coinData: Int, contBtn: String,  onConverConfirm: () -> Unit) {
        CommonUtil.adLoadFlag = false
        dialog_video_tag.setVisibility(View.GONE)
        dialog_conver_cancel.setVisibility(View.VISIBLE)
        val params: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        params.height = Utils.dip2px(context, 44F)
        params.width = Utils.dip2px(context, 280F)
        params.leftToLeft = R.id.dialog_cont_layout
        params.rightToRight = R.id.dialog_cont_layout
        params.bottomToBottom = R.id.dialog_cont_layout
        if (contBtn == "金币翻倍") {
            dialog_video_tag.setVisibility(View.VISIBLE)
        }
        main_data_btn.setText(contBtn)
        // Both branches build the same coin sentence. For example, coinData 50 gives the number
        // "50" and the sentence "恭喜获得50金币". Multiplying by 1L widens the value to Long before it
        // is concatenated. Only a non-empty info shows the extra line, passed with "100" as its
        // first argument.
        if (info.length == 0) {
            main_video_num_toast.setVisibility(View.GONE)
            val coinNum = coinData * 1L
            val coinToast = "恭喜获得" + coinNum + "金币"
            dialog_conver_gift_name.setText(coinNum.toString(), coinToast)
        } else {
            main_video_num_toast.setVisibility(View.VISIBLE)
            val coinNum = coinData * 1L
            val coinToast = "恭喜获得" + coinNum + "金币"
            dialog_conver_gift_name.setText(coinNum.toString(), coinToast)
            main_video_num_toast.setText("100", info)
        }
        // When adFlag is false, the close icon is visible at once and the countdown is hidden.
        // When it is true, the countdown shows "3" and the close icon stays hidden until
        // timeDown's timer finishes, which needs an ad render first.
        if (!CommonUtil.adFlag) {
            dialog_conver_time_down.setText("3")
            dialog_conver_time_down.setVisibility(View.GONE)
            dialog_coin_award_close.setVisibility(View.VISIBLE)
        } else {
            dialog_conver_time_down.setText("3")
            dialog_conver_time_down.setVisibility(View.VISIBLE)
            dialog_coin_award_close.setVisibility(View.GONE)
        }

        //金币广告
        dialog_conver_banner.postDelayed({
            // The load runs CommonUtil.adNativeDelayedTime ms later on the banner view's handler.
            if (!isShowing) return@postDelayed //弹窗已关闭不再加载广告
            // Clears any earlier ad views first, so calling a setter again does not stack two ads
            // in the container.
            dialog_conver_banner.removeAllViews()
            // Sets the ad id on the shared instance right before the load call that follows.
            // CommonInfo.getAppConfig() must return non-null, or the !! throws.
            App.nativeADConfigInstance!!
                .mInfoFeedAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode
            // Passes this dialog as the listener and the activity's window width. Results come
            // back through onNativeAdRenderSuccess and onNativeAdShow.
            App.nativeADConfigInstance!!
                .loadInfoFeedAdConfig(activity, 100151, dialog_conver_banner, 10002,Utils.getWindowWidth(activity),160 ,this)
        }, CommonUtil.adNativeDelayedTime)


        // Tears down and dismisses before running the caller's action, so the action runs with the
        // dialog already closed and the ad already destroyed.
        dialog_conver_confirm.setOnClickListener(View.OnClickListener {
            release()
            dismiss()
            onConverConfirm()
        })
    }


    /**
     * Same coin content as the first overload, but close and cancel also call onCancel. Unlike the
     * first overload, this one never hides dialog_video_tag, so the tag keeps its earlier
     * visibility unless contBtn is "金币翻倍".
     */
    fun setCoinData(activity: Activity,eventCode:Int,adCode:Int,csjADId:String,info: String, coinData: Int, contBtn: String,  onConverConfirm: () -> Unit,onCancel: () -> Unit) {
        CommonUtil.adLoadFlag = false
        dialog_conver_cancel.setVisibility(View.VISIBLE)
        main_video_num_toast.setVisibility(View.GONE)
        val params: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        params.height = Utils.dip2px(context, 44F)
        params.width = Utils.dip2px(context, 280F)
        params.leftToLeft = R.id.dialog_cont_layout
        params.rightToRight = R.id.dialog_cont_layout
        params.bottomToBottom = R.id.dialog_cont_layout
        if (contBtn == "金币翻倍") {
            dialog_video_tag.setVisibility(View.VISIBLE)
        }
        main_data_btn.setText(contBtn)
        if (info.length == 0) {
            main_video_num_toast.setVisibility(View.GONE)
            val coinNum = coinData * 1L
            val coinToast = "恭喜获得" + coinNum + "金币"
            dialog_conver_gift_name.setText(coinNum.toString(), coinToast)
        } else {
            main_video_num_toast.setVisibility(View.VISIBLE)
            val coinNum = coinData * 1L
            val coinToast = "恭喜获得" + coinNum + "金币"
            dialog_conver_gift_name.setText(coinNum.toString(), coinToast)
            main_video_num_toast.setText("100", info)
        }
        if (!CommonUtil.adFlag) {
            dialog_conver_time_down.setText("3")
            dialog_conver_time_down.setVisibility(View.GONE)
            dialog_coin_award_close.setVisibility(View.VISIBLE)
        } else {
            dialog_conver_time_down.setText("3")
            dialog_conver_time_down.setVisibility(View.VISIBLE)
            dialog_coin_award_close.setVisibility(View.GONE)
        }

        //金币广告
        dialog_conver_banner.postDelayed({
            if (!isShowing) return@postDelayed //弹窗已关闭不再加载广告
            dialog_conver_banner.removeAllViews()
            App.nativeADConfigInstance!!
                .mInfoFeedAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode
            App.nativeADConfigInstance!!
                .loadInfoFeedAdConfig(activity, 100151, dialog_conver_banner, 10002,Utils.getWindowWidth(activity),160 ,this)
        }, CommonUtil.adNativeDelayedTime)

        dialog_conver_confirm.setOnClickListener(View.OnClickListener {
            release()
            dismiss()
            onConverConfirm()
        })

        // The cancel paths call dismiss before release, the reverse of the confirm path. In both
        // cases teardown completes before onCancel runs.
        dialog_coin_award_close.setOnClickListener(View.OnClickListener {
            dismiss()
            release()
            onCancel()
        })
        dialog_conver_cancel.setOnClickListener(View.OnClickListener {
            dismiss()
            release()
            onCancel()
        })
    }

    /**
     * Task prompt with the fixed label "去完成" and plain taskToast text. Close and cancel keep the
     * initView defaults, and dialog_video_tag is left as it was.
     */
    fun setTaskData(activity: Activity,eventCode:Int,adCode:Int,csjADId:String,gdtADId:String,taskToast:String,  onConverConfirm: () -> Unit) {
        CommonUtil.adLoadFlag = false
        dialog_conver_cancel.setVisibility(View.VISIBLE)
        main_video_num_toast.setVisibility(View.GONE)
        val params: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        params.height = Utils.dip2px(context, 44F)
        params.width = Utils.dip2px(context, 280F)
        params.leftToLeft = R.id.dialog_cont_layout
        params.rightToRight = R.id.dialog_cont_layout
        params.bottomToBottom = R.id.dialog_cont_layout
        main_data_btn.setText("去完成")
        dialog_conver_gift_name.setText(taskToast)
        if (!CommonUtil.adFlag) {
            dialog_conver_time_down.setText("3")
            dialog_conver_time_down.setVisibility(View.GONE)
            dialog_coin_award_close.setVisibility(View.VISIBLE)
        } else {
            dialog_conver_time_down.setText("3")
            dialog_conver_time_down.setVisibility(View.VISIBLE)
            dialog_coin_award_close.setVisibility(View.GONE)
        }

        //金币广告
        dialog_conver_banner.postDelayed({
            if (!isShowing) return@postDelayed //弹窗已关闭不再加载广告
            dialog_conver_banner.removeAllViews()
            App.nativeADConfigInstance!!
                .mInfoFeedAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode
            App.nativeADConfigInstance!!
                .loadInfoFeedAdConfig(activity, 100151, dialog_conver_banner, 10002,Utils.getWindowWidth(activity),160 ,this)
        }, CommonUtil.adNativeDelayedTime)

        dialog_conver_confirm.setOnClickListener(View.OnClickListener {
            release()
            dismiss()
            onConverConfirm()
        })
    }

    /**
     * Task prompt with a caller-supplied label. The video tag is hidden, and both close and cancel
     * report through onCancel after teardown.
     */
    fun setTaskTopData(activity: Activity,cont:String,eventCode:Int,adCode:Int,csjADId:String,gdtADId:String,taskToast:String,  onConverConfirm: () -> Unit,onCancel: () -> Unit) {
        CommonUtil.adLoadFlag = false
        dialog_video_tag.setVisibility(View.GONE)
        dialog_conver_cancel.setVisibility(View.VISIBLE)
        main_video_num_toast.setVisibility(View.GONE)
        val params: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        params.height = Utils.dip2px(context, 44F)
        params.width = Utils.dip2px(context, 280F)
        params.leftToLeft = R.id.dialog_cont_layout
        params.rightToRight = R.id.dialog_cont_layout
        params.bottomToBottom = R.id.dialog_cont_layout
        main_data_btn.setText(cont)
        dialog_conver_gift_name.setText(taskToast)
        if (!CommonUtil.adFlag) {
            dialog_conver_time_down.setText("3")
            dialog_conver_time_down.setVisibility(View.GONE)
            dialog_coin_award_close.setVisibility(View.VISIBLE)
        } else {
            dialog_conver_time_down.setText("3")
            dialog_conver_time_down.setVisibility(View.VISIBLE)
            dialog_coin_award_close.setVisibility(View.GONE)
        }

        //金币广告
        dialog_conver_banner.postDelayed({
            if (!isShowing) return@postDelayed //弹窗已关闭不再加载广告
            dialog_conver_banner.removeAllViews()
            App.nativeADConfigInstance!!
                .mInfoFeedAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode
            App.nativeADConfigInstance!!
                .loadInfoFeedAdConfig(activity, 100151, dialog_conver_banner, 10002,Utils.getWindowWidth(activity),160 ,this)
        }, CommonUtil.adNativeDelayedTime)

        dialog_conver_confirm.setOnClickListener(View.OnClickListener {
            release()
            dismiss()
            onConverConfirm()
        })

        dialog_coin_award_close.setOnClickListener(View.OnClickListener {
            dismiss()
            release()
            onCancel()
        })
        dialog_conver_cancel.setOnClickListener(View.OnClickListener {
            dismiss()
            release()
            onCancel()
        })
    }

    /**
     * Same as the other setTaskData, except that the label comes from cont and the video tag is
     * hidden. Cancel still uses the initView default and gives no callback.
     */
    fun setTaskData(activity: Activity,cont:String,eventCode:Int,adCode:Int,csjADId:String,gdtADId:String,taskToast:String,  onConverConfirm: () -> Unit) {
        CommonUtil.adLoadFlag = false
        dialog_video_tag.setVisibility(View.GONE)
        dialog_conver_cancel.setVisibility(View.VISIBLE)
        main_video_num_toast.setVisibility(View.GONE)
        val params: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        params.height = Utils.dip2px(context, 44F)
        params.width = Utils.dip2px(context, 280F)
        params.leftToLeft = R.id.dialog_cont_layout
        params.rightToRight = R.id.dialog_cont_layout
        params.bottomToBottom = R.id.dialog_cont_layout
        main_data_btn.setText(cont)
        dialog_conver_gift_name.setText(taskToast)
        if (!CommonUtil.adFlag) {
            dialog_conver_time_down.setText("3")
            dialog_conver_time_down.setVisibility(View.GONE)
            dialog_coin_award_close.setVisibility(View.VISIBLE)
        } else {
            dialog_conver_time_down.setText("3")
            dialog_conver_time_down.setVisibility(View.VISIBLE)
            dialog_coin_award_close.setVisibility(View.GONE)
        }

        //金币广告
        dialog_conver_banner.postDelayed({
            if (!isShowing) return@postDelayed //弹窗已关闭不再加载广告
            dialog_conver_banner.removeAllViews()
            App.nativeADConfigInstance!!
                .mInfoFeedAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode
            App.nativeADConfigInstance!!
                .loadInfoFeedAdConfig(activity, 100151, dialog_conver_banner, 10002,Utils.getWindowWidth(activity),160 ,this)
        }, CommonUtil.adNativeDelayedTime)

        dialog_conver_confirm.setOnClickListener(View.OnClickListener {
            release()
            dismiss()
            onConverConfirm()
        })
    }


    /**
     * The cancel text is INVISIBLE here and keeps its layout space. When adFlag is set, confirm
     * stays the only visible exit until the countdown ends. The video tag shows for any label
     * except exactly "开心收下". The gift line shows contToast with "100" as its first argument.
     */
    fun setCoinData(activity: Activity,eventCode:Int,adCode:Int,csjADId:String,gdtADId:String,contToast:String,  contBtn: String,onConverConfirm: () -> Unit,onCancel: () -> Unit) {
        CommonUtil.adLoadFlag = false
        dialog_conver_cancel.setVisibility(View.INVISIBLE)
        main_video_num_toast.setVisibility(View.GONE)
        val params: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        params.height = Utils.dip2px(context, 30F)
        params.width = Utils.dip2px(context, 24F)
        params.leftToLeft = R.id.dialog_cont_layout
        params.rightToRight = R.id.dialog_cont_layout
        params.bottomToBottom = R.id.dialog_cont_layout
        if ("开心收下" == contBtn) {
            dialog_video_tag.setVisibility(View.GONE)
        } else {
            dialog_video_tag.setVisibility(View.VISIBLE)
        }
        main_data_btn.setText(contBtn)
        dialog_conver_gift_name.setText("100", contToast)
        if (!CommonUtil.adFlag) {
            dialog_conver_time_down.setText("3")
            dialog_conver_time_down.setVisibility(View.GONE)
            dialog_coin_award_close.setVisibility(View.VISIBLE)
        } else {
            dialog_conver_time_down.setText("3")
            dialog_conver_time_down.setVisibility(View.VISIBLE)
            dialog_coin_award_close.setVisibility(View.GONE)
        }

        //金币广告
        dialog_conver_banner.postDelayed({
            if (!isShowing) return@postDelayed //弹窗已关闭不再加载广告
            dialog_conver_banner.removeAllViews()
            App.nativeADConfigInstance!!
                .mInfoFeedAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode
            App.nativeADConfigInstance!!
                .loadInfoFeedAdConfig(activity, 100151, dialog_conver_banner, 10002,Utils.getWindowWidth(activity),160 ,this)
        }, CommonUtil.adNativeDelayedTime)


        dialog_conver_confirm.setOnClickListener(View.OnClickListener {

            release()
            dismiss()
            onConverConfirm()
        })

        dialog_coin_award_close.setOnClickListener(View.OnClickListener {
            dismiss()
            release()
            onCancel()
        })
        dialog_conver_cancel.setOnClickListener(View.OnClickListener {
            dismiss()
            release()
            onCancel()
        })
    }

    /**
     * Stretches the window to the full screen height in pixels. Touching outside and pressing back
     * do not close the dialog, so the user leaves through the buttons, and each button handler
     * calls release().
     */
    override fun initSize() {
        super.initSize()
        val height = getContext().resources.displayMetrics.heightPixels
        window?.attributes?.height = (height)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }


    /**
     * Fired from timeDown, after an ad view has been added and just before the countdown starts.
     */
    interface IMainCoinListener {
        fun onLoadAd()
    }

    fun setIMainCoinListener(iMainCoinListener: IMainCoinListener) {
        mIMainCoinListener = iMainCoinListener
    }

    /**
     * Keeps the ad for a later destroy, adds the rendered view to the banner, and then starts the
     * countdown. This callback is what moves the adFlag case from a hidden close icon to a visible
     * one.
     */
    override fun onNativeAdRenderSuccess(ecpm:Int,adPlat: Int,adPlatCode: String,view: View,ad: GMNativeAd?) {
        Log.i("NARSCCD","onDrawFeedAdLoadload ecpm : $ecpm");
        mTTAd = ad
        dialog_conver_banner.addView(view)
        timeDown(0)
    }

    /**
     * Saves the values that release() later sends to setADClosePoint. The adCode and eventCode
     * arguments are not stored.
     */
    override fun onNativeAdShow(ecpm: Int,adPlat: Int,adCode: Int,eventCode: Int,adPlatCode: String) {
        mEcpm = ecpm
        mAdPlat = adPlat
        mAdPlatEventCode = adPlatCode
    }

    override fun onCSJInteractionError(code: Int, message: String) {
    }

    override fun onCSJInteractionSelected(position: Int, value: String) {
    }

    /**
     * Empties the banner when the ad's own dismiss fires. The ad object and the timer stay until
     * release() runs.
     */
    override fun onCSJInteractionDismiss() {
        dialog_conver_banner.removeAllViews()
    }

}
