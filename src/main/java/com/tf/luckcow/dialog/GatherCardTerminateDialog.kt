/*
 * Shows a centred confirmation dialog for ending card collection, with the award image, confirm
 * and continue buttons, and a native feed ad in a banner container. initView binds the views,
 * makes close and continue dismiss the dialog, and sets up the dismiss cleanup. setData must come
 * after initView because it uses those views: it shows the logo, loads the ad after a delay, and
 * wires confirm. The ad callbacks add the rendered view and record ecpm, platform and code, which
 * the dismiss listener reports as the ad close point. timeDown hides the close button for three
 * seconds.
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
import com.bytedance.sdk.openadsdk.FilterWord
import com.tf.luckcow.App
import com.tf.luckcow.R
import com.tf.luckcow.adlib.ADConfig
import com.tf.luckcow.adlib.adc.IAdInteractionListener
import com.tf.luckcow.presenter.MyCountDownTimer
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.ImageDisplay
import com.tf.luckcow.utils.Utils

/*终止集卡确认弹窗*/
class GatherCardTerminateDialog(cxt:Context?): CCenterDialog(cxt),IAdInteractionListener{

    var adConfig:ADConfig?=null

    //关闭按钮
    private lateinit var dialog_card_terminate_close:ImageView
    //卡图
    private lateinit var dialog_card_terminate_logo:ImageView
    //确认按钮
    private lateinit var dialog_card_terminate_confirm:TextView
    //继续收集
    private lateinit var dialog_card_terminate_continue:TextView
    //倒计时
    private lateinit var dialog_card_terminate_down:TextView
    //广告容器
    private lateinit var dialog_terminate_banner:FrameLayout

    /**
     * Holds the countdown that timeDown creates and starts.
     */
    var timer: MyCountDownTimer?=null

    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_gather_card_terminate
    }

    override fun initView(savedInstanceState: Bundle?, root: View) {
        dialog_card_terminate_close=root.findViewById(R.id.dialog_card_terminate_close)
        dialog_card_terminate_logo=root.findViewById(R.id.dialog_card_terminate_logo)
        dialog_card_terminate_confirm=root.findViewById(R.id.dialog_card_terminate_confirm)
        dialog_card_terminate_continue=root.findViewById(R.id.dialog_card_terminate_continue)
        dialog_card_terminate_down=root.findViewById(R.id.dialog_card_terminate_down)
        dialog_terminate_banner=root.findViewById(R.id.dialog_terminate_banner)

        dialog_card_terminate_close.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        dialog_card_terminate_continue.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        // Runs on every dismiss, whichever button closed the dialog. It removes the ad view,
        // resets CommonUtil.videoAdShowFlag and reports the close with the values saved by
        // onNativeAdShow. If no ad was shown, those values are still 0, 0 and empty.
        setOnDismissListener(object :DialogInterface.OnDismissListener{
            override fun onDismiss(dialog: DialogInterface?) {
                dialog_terminate_banner.removeAllViews()
                mTTAd?.destroy()
                CommonUtil.videoAdShowFlag = false
                App.nativeADConfigInstance!!.setADClosePoint(mEcpm,mAdPlat,mAdPlatEventCode)
            }
        })
    }

    //倒计时
    fun timeDown(){
        dialog_card_terminate_down.visibility=View.VISIBLE
        dialog_card_terminate_close.visibility=View.GONE

        // The countdown lasts 3000 ms and ticks every 1000 ms. Integer division truncates, so 2400
        // ms left shows as "2".
        timer = MyCountDownTimer(3*1000L, 1*1000L,object : MyCountDownTimer.ICountDownListener{
            override fun onTick(millisUntilFinished: Long) {
                var timeSec=millisUntilFinished/1000
                dialog_card_terminate_down.text = timeSec.toString()+""
            }

            // Once the countdown ends the close button comes back. Until then the user can leave
            // only through continue or confirm.
            override fun onFinish() {
                dialog_card_terminate_down.text = "0"

                dialog_card_terminate_down.visibility=View.GONE
                dialog_card_terminate_close.visibility=View.VISIBLE
            }
        })
        timer!!.start()
    }

    override fun initSize() {
        super.initSize()
        // Sets the window height to the full display height.
        val height = context.resources.displayMetrics.heightPixels

        val params = window?.attributes

        params?.height = height
        // Turning off both outside-touch and cancel means only the dialog's own buttons can close
        // it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun getWidthScale(): Float {
        return 1f
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    //广告信息流
    var mTTAd: GMNativeAd?=null
    var mEcpm: Int=0
    var mAdPlat: Int=0
    var mAdPlatEventCode: String=""

    override fun onCSJInteractionItemClick(filterWord: FilterWord) {
    }

    override fun onCSJInteractionError(code: Int, message: String) {
    }

    /**
     * Appends the rendered ad view to the container, which setData emptied before loading.
     */
    override fun onNativeAdRenderSuccess(ecpm: Int, adPlat: Int, adPlatCode: String, view: View, ad: GMNativeAd?) {
        dialog_terminate_banner.addView(view)
    }

    /**
     * Saves these values so the dismiss listener can report them.
     */
    override fun onNativeAdShow(ecpm: Int, adPlat: Int, adCode: Int, eventCode: Int, adPlatCode: String) {
        this.mEcpm=ecpm
        this.mAdPlat=adPlat
        this.mAdPlatEventCode= adPlatCode
    }

    /**
     * Removes the ad view when the ad's own dismiss fires, while the dialog stays open.
     */
    override fun onCSJInteractionDismiss() {
        dialog_terminate_banner.removeAllViews()
    }

    override fun onCSJInteractionSelected(position: Int, value: String) {
    }

    fun setData(activity:Activity, awardLogo:String, onTerminate:()->Unit){
        ImageDisplay.display(dialog_card_terminate_logo,awardLogo,1)
        // Waits CommonUtil.adNativeDelayedTime before loading. If the dialog closed in the
        // meantime, no ad is requested.
        dialog_terminate_banner.postDelayed(object : Runnable{
            override fun run() {
                if (!isShowing) return //弹窗已关闭不再加载广告
                dialog_terminate_banner.removeAllViews()
                // Sets the feed ad id to the csjMergeCode of the single ad code stored under key
                // 10000 in the app config.
                App.nativeADConfigInstance!!.mInfoFeedAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode
                // Requests an ad as wide as the activity window and 160 high. Passing this dialog
                // as the listener sends the render and show callbacks back here.
                App.nativeADConfigInstance!!.loadInfoFeedAdConfig(activity,
                    100151,dialog_terminate_banner,10002, Utils.getWindowWidth(activity),160,this@GatherCardTerminateDialog)
            }
        },CommonUtil.adNativeDelayedTime)

        dialog_card_terminate_confirm.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // onTerminate runs before dismiss, so the dismiss listener's ad cleanup and close
                // report come after it.
                onTerminate()
                dismiss()
            }
        })
    }
}
