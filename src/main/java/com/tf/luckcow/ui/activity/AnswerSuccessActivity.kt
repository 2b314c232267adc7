/*
 * Shows the reward screen after a quiz round and runs its reward-video flow. The right-answer
 * count, question parameter and answer type come from the launching Intent. The presenter is asked
 * for the prize, and a native feed ad loads into the banner container after a short delay. The
 * main button moves through isVideoFlag: the first tap plays a reward video whose close saves the
 * base prize, the second plays another whose close saves the doubled prize, and the third finishes
 * the activity. The ad callbacks record ecpm and platform values, which onDestroy reports.
 */
package com.tf.luckcow.ui.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.content.Intent

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.tf.luckcow.App
import com.tf.luckcow.R
import com.tf.luckcow.adlib.ADConfig
import com.tf.luckcow.adlib.adc.IAdInteractionListener
import com.tf.luckcow.adlib.adc.IAdRewardVideoListener
import com.tf.luckcow.base.NBaseMVPActivity
import com.tf.luckcow.dialog.CommonCoinDialog
import com.tf.luckcow.entity.common.AnswerCoin
import com.tf.luckcow.entity.event.CommonEvent
import com.tf.luckcow.presenter.ApiPresenter
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils
import com.tf.luckcow.view.MainAbstractView

import kotlinx.android.synthetic.main.activity_answer_success.*

import org.greenrobot.eventbus.EventBus

class AnswerSuccessActivity : NBaseMVPActivity<ApiPresenter, MainAbstractView.AnswerSuccessAView>(),
    MainAbstractView.AnswerSuccessAView, View.OnClickListener,
    IAdRewardVideoListener, IAdInteractionListener {


    /**
     * Passed unchanged to the presenter for the prize query and both save calls.
     */
    var answerType: Int = 0//答题类型
    /**
     * Multiplier from the prize response; it is shown as an "x" suffix on the button only when it
     * is above zero.
     */
    var doubleNum: Int = 0
    /**
     * Button stage: 0 before any video, 1 after the first video closes and the base prize is
     * saved, 2 after the doubled prize is saved; onClick and onCSJRewardVAdClose both switch on
     * it.
     */
    var isVideoFlag = 0
    /**
     * This field, mEcpm and mAdPlatEventCode are filled by onNativeAdShow and keep 0 or "" if no
     * ad is shown before onDestroy reports them.
     */
    var mAdPlat: Int = 0
    var mEcpm: Int = 0
    var mTTAd: TTNativeExpressAd? = null
    var questionParam = ""
    /**
     * Empty until getQuestionPrise arrives, so a save started earlier sends an empty key.
     */
    var coinsKey = ""
    val adConfigB = ADConfig()
    /**
     * Lazy, so the dialog is built only when the first prize is saved.
     */
    private val mainCoinDialog: CommonCoinDialog by lazy { CommonCoinDialog(this) }
    var mAdPlatEventCode = ""

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun getLayoutId(): Int = R.layout.activity_answer_success

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // The status view gets the full width and the measured status bar height, so the content
        // starts below the system bar.
        val statusBarParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        statusBarParams.height = CommonUtil.getStatusBarHeight(this)
        answer_success_status.layoutParams = statusBarParams

        getData(intent)
        CommonUtil.reqVideoRewardTypeFlag = false
        answer_success_back.setOnClickListener(this)
        answer_success_again_layout.setOnClickListener(this)
        answer_success_exit.setOnClickListener(this)

    }

    /**
     * Missing extras fall back to 0 or an empty string. For example, rightNum 0 selects the fail
     * tag image and the encouragement text, while rightNum 3 selects the success image and the
     * congratulation text.
     */
    fun getData(intent: Intent) {
        val rightNum = intent.getIntExtra("rightNum", 0)
        questionParam = intent.getStringExtra("questionParam") ?: ""
        answerType = intent.getIntExtra("answerType", 0)


        presenter.getQuestionPrise(questionParam, rightNum, answerType, this)
        answer_success_again.text = "领取金币"
        if (rightNum != 0) {
            answer_success_avatar_tag.setImageResource(R.drawable.icon_yw_answer_success_tag)
            answer_success_toast.text = "答对" + rightNum + "道，恭喜您获得金币"
        } else {
            answer_success_avatar_tag.setImageResource(R.drawable.icon_yw_answer_end_fail_tag)
            answer_success_toast.text = "答对" + rightNum + "道，请再接再厉"
        }
        adConfigB.setIAdRewardVideoListener(this, 100050, 10005)
        // The feed ad loads 500 ms later; the non-null assertion throws if the app config has not
        // been loaded.
        answer_success_coin.postDelayed({
            App.nativeADConfigInstance.mInfoFeedAdId =
                CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode
            App.nativeADConfigInstance.loadInfoFeedAdConfig(
                this@AnswerSuccessActivity, 100161,
                answer_success_banner, 10002, Utils.getWindowWidth(this),
                160, this
            );
        }, 500)

    }

    override fun onClick(view: View?) {
        // The non-null assertion throws if a null view is passed.
        when (view!!.id) {
            R.id.answer_success_back, R.id.answer_success_exit -> this.finish()
            R.id.answer_success_again_layout ->
                when (isVideoFlag) {
                    0 -> {
                        // Loading is shown before the video starts; the reward listener is set
                        // before showRewardAD so that the close callback reaches this activity.
                        onShowLoading()
                        App.getADConfigInstance().setIAdRewardVideoListener(this, 100051, 10005)
                        App.getADConfigInstance().showRewardAD(this)
                    }
                    1 -> {
                        onShowLoading()
                        App.getADConfigInstance().setIAdRewardVideoListener(this, 100052, 10005)
                        App.getADConfigInstance().showRewardAD(this)
                    }
                    2 -> {
                        this.finish()
                    }
                }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mTTAd != null) {
            mTTAd!!.destroy()
        }
        answer_success_banner.removeAllViews()
        // Reports the values last stored by onNativeAdShow.
        App.nativeADConfigInstance.setADClosePoint(mEcpm, mAdPlat,mAdPlatEventCode)

    }

    /**
     * Stores the multiplier and the key that the later save calls depend on.
     */
    override fun getQuestionPrise(prise: AnswerCoin) {
        doubleNum = prise.doubleCount
        coinsKey = prise.coinsKey
        answer_success_coin.text = "+" + prise.coins
    }

    override fun saveQuestionPrize(prise: Int) {
        answer_success_coin.text = "+" + prise
        mainCoinDialog.setCoinData(
            this, 100164, 10016,
            CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode, "", prise,
            "开心收下", AnswerSuccessActivitySaveQuestionPrizeClosure
        )
        // The dialog is shown after a 500 ms delay and only if the activity is still alive.
        EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(1, this))
        answer_success_coin.postDelayed({
            if (!isFinishing && !isDestroyed) mainCoinDialog.show()//页面已关闭时不再弹框
        }, 500)
    }

    override fun saveQuestionPrizeDouble(prise: Int) {
        // Hides the exit button once the doubled prize is saved, so the main button (now
        // finishing) is the way forward.
        answer_success_exit.visibility = View.GONE
        answer_success_coin.text = "+" + prise
        answer_success_toast.text = "恭喜您，奖励翻倍了，获得" + prise + "个金币"
        mainCoinDialog.setCoinData(
            this, 100163, 10016,
            CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode, "", prise,
            "开心收下", AnswerSuccessActivitySaveQuestionPrizeDoubleClosure
        )
        EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(1, this))
        answer_success_coin.postDelayed({
            if (!isFinishing && !isDestroyed) mainCoinDialog.show()//页面已关闭时不再弹框
        }, 500)
    }

    override fun onRetry() {
    }

    //穿山甲SDK自带的回调
    override fun onCSJInteractionError(code: Int, msg: String) {
    }

    override fun onCSJInteractionSelected(type: Int, value: String) {
    }

    //关闭广告
    override fun onCSJInteractionDismiss() {
        answer_success_banner.removeAllViews()
    }

    override fun onCSJRewardVideoAdLoad(ad: GMRewardAd?, isShowFlag: Boolean) {
        super<IAdRewardVideoListener>.onCSJRewardVideoAdLoad(ad, isShowFlag)
    }

    /**
     * Example: with doubleNum 2, the first close sets the flag to 1, shows the video tag and
     * labels the button with "x2", then saves the base prize. The second close sets the flag to 2
     * and saves the doubled prize. Stage 2 has no branch, so any later close does nothing.
     */
    override fun onCSJRewardVAdClose() {
        Log.i("DDDDMMM", "DDD:::=eventSource==ac-isVideoFlag===:::" + isVideoFlag)
        when (isVideoFlag) {
            0 -> {
                isVideoFlag = 1
                var mulTitle = ""
                if (doubleNum > 0) {
                    mulTitle = "x" + doubleNum
                }

                answer_success_vidoe_tag.visibility = View.VISIBLE
                answer_success_again.text = "金币翻倍 " + mulTitle
                presenter.saveQuestionPrize(coinsKey, answerType, this)
            }
            1 -> {
                isVideoFlag = 2
                answer_success_vidoe_tag.visibility = View.GONE
                answer_success_again.text = "再来一局"
                presenter.saveQuestionPrizeDouble(coinsKey, answerType, this)
            }
        }
    }

    override fun onCSJRewardVerify(verify: Boolean, amount: Float, name: String) {

    }

    override fun onNativeAdShow(ecpm: Int, adPlat: Int, adCode: Int, eventCode: Int,adPlatCode: String) {
        mEcpm = ecpm
        mAdPlat = adPlat
        mAdPlatEventCode=adPlatCode
    }

    /**
     * Replaces any earlier banner content with the newly rendered ad view.
     */
    override fun onNativeAdRenderSuccess(
        ecpm: Int,
        adPlat: Int,
        adPlatCode: String,
        view: View,
        ad: GMNativeAd?
    ) {
        answer_success_banner.removeAllViews()
        answer_success_banner.addView(view)
    }

}
