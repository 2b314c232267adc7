/*
 * Runs a quiz entry screen that gates two question modes on a stamina count, vitNum, which is
 * fetched from the presenter on every resume. Clicks on the header and games tags, or AnswerEvent
 * types 6 and 7 arriving through the subscriber methods, either request questions (mode 1 or 2) or
 * open a VITLessDialog when stamina is zero or below. That dialog offers a reward video or a
 * direct top-up. Each stamina change goes to presenter.setUserPower with a CBC-encrypted string
 * built from the count, user id, a type digit and the current time, and the reply in setUserPower
 * redraws the count. AnswerVITService is started with VITType 0 in init, started again with
 * VITType 1 after a type-2 update, and stopped in onDestroy.
 */
package com.tf.luckcow.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.tf.luckcow.App
import com.tf.luckcow.R
import com.tf.luckcow.adlib.ADConfig
import com.tf.luckcow.adlib.adc.IAdRewardVideoListener
import com.tf.luckcow.base.NBaseMVPActivity
import com.tf.luckcow.dialog.AnswerLimitDialog
import com.tf.luckcow.dialog.VITLessDialog
import com.tf.luckcow.entity.common.QuestionInfo
import com.tf.luckcow.entity.common.User
import com.tf.luckcow.entity.event.CommonEvent
import com.tf.luckcow.netreq.RetrofitManagerUtil
import com.tf.luckcow.netreq.load.JsonData
import com.tf.luckcow.presenter.ApiPresenter
import com.tf.luckcow.services.AnswerVITService
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils
import com.tf.luckcow.view.MainAbstractView

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class QuestionNewActivity : NBaseMVPActivity<ApiPresenter, MainAbstractView.QuestionNewView>(), MainAbstractView.QuestionNewView, View.OnClickListener, IAdRewardVideoListener {

    /**
     * Host activity for the dialogs, which use it with !!. init sets it to this before any click
     * can arrive, and AnswerEvent types 6 and 7 replace it with the activity carried in the event.
     */
    private var mActivity: Activity? = null
    /**
     * Holds a type-9 AnswerVITEvent until the next getUserPower reply consumes it; while it is
     * non-null, that reply may send a type-2 stamina update.
     */
    private var mAnswerEvent:CommonEvent.AnswerVITEvent?=null

    /**
     * Last stamina count reported by the presenter. It is 0 until the first reply, so a tap made
     * before that reply opens the low-stamina dialog.
     */
    private var vitNum: Int = 0
    /**
     * Separate ADConfig used only by getUserPower to register the reward listener; the dialog's
     * video path uses App.getADConfigInstance() instead.
     */
    val adConfig = ADConfig()

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        // Sizes the status spacer to the status bar height so the header content sits below the
        // system bar.
        val header= ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        header.height = CommonUtil.getStatusBarHeight(this)
        findViewById<View>(R.id.question_status).layoutParams = header

        val header1= LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        header1.height = CommonUtil.getStatusBarHeight(this)
        findViewById<View>(R.id.question_status_tag).layoutParams = header1

        findViewById<FrameLayout>(R.id.question_games_tag).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.question_header_tag).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.question_back).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.answer_init_usednum_layout).setOnClickListener(this)


        // Set here so that the dialogs opened from onClick always have a host, even when no
        // AnswerEvent has arrived yet.
        mActivity = this

        // spaces and escaped line breaks in the rule text become real line breaks
        findViewById<TextView>(R.id.question_rule).text =
                CommonInfo.getAppConfig()!!.questionRule.replace(Regex(" "), "\\\n").replace(Regex("\\\\n"), "\\\n").replace(Regex("\n"), "\\\n")
        // VITType 0 starts the stamina service for this screen; onDestroy stops it again.
        val answerIntent = Intent(this, AnswerVITService::class.java)
        answerIntent.putExtra("VITType", 0)
        startService(answerIntent)
    }

    /**
     * Both replies come back asynchronously, in onUserInfo and getUserPower.
     */
    fun getData() {
        presenter.userInfo(this)
        presenter.getUserPower(this)
    }
    /**
     * Only type 9 is handled: the event is kept and stamina is refetched, and getUserPower then
     * sends a type-2 update if the count is below 5.
     */
    @Subscribe
    fun questonReslutVIT(answerEvent:CommonEvent.AnswerVITEvent){
        if (answerEvent.type==9){
            mAnswerEvent=answerEvent
           presenter.getUserPower(this)
        }
    }
    /**
     * Type 6 maps to question mode 1 and type 7 to mode 2, matching the header and games tag
     * clicks. For example, with vitNum 3 a type-7 event calls getQuestions(2), while with vitNum 0
     * it opens the dialog.
     */
    @Subscribe
    fun questonReslut(answerEvent: CommonEvent.AnswerEvent) {
        if (answerEvent.type == 6) {
            mActivity = answerEvent.activity
            if (vitNum <= 0) {
                // The video option shows a loader, registers this screen on the shared ADConfig
                // and plays the reward ad, whose close lands in onCSJRewardVAdClose. The other
                // option sends a type-3 update signed with digit "3".
                vITLessDialog.setData(mActivity!!,onShowVideo = {
                    onShowLoading()
                    App.getADConfigInstance()
                        .setIAdRewardVideoListener(this, 100051, 10005)
                    App.getADConfigInstance().showRewardAD(this)
                }, onAnswerNum = {
                    val mCurrTime = System.currentTimeMillis()
                    val mCBCTData = Utils.CBCEncrypt(vitNum.toString() + CommonInfo.userId() + "3" + mCurrTime, CommonUtil.AECKEY)
                    presenter.setUserPower(
                        mCurrTime,
                        vitNum,
                        mCBCTData,
                        3,
                        this
                    )
                })
                vITLessDialog.show()
            }else{
                presenter.getQuestions(1, this)
            }
        }else if (answerEvent.type==7){
            mActivity = answerEvent.activity
            if (vitNum <= 0) {
                vITLessDialog.setData(mActivity!!,onShowVideo = {
                    onShowLoading()
                    App.getADConfigInstance()
                        .setIAdRewardVideoListener(this, 100051, 10005)
                    App.getADConfigInstance().showRewardAD(this)
                }, onAnswerNum = {
                    val mCurrTime = System.currentTimeMillis()
                    val mCBCTData = Utils.CBCEncrypt(vitNum.toString() + CommonInfo.userId() + "3" + mCurrTime, CommonUtil.AECKEY)
                    presenter.setUserPower(
                        mCurrTime,
                        vitNum,
                        mCBCTData,
                        3,
                        this
                    )
                })
                vITLessDialog.show()
            }
            else presenter.getQuestions(2, this)
        }
    }

    /**
     * Lazy, so one dialog is built on first use and then reused; setData rebinds its callbacks on
     * every show.
     */
    private val vITLessDialog: VITLessDialog by lazy {
        VITLessDialog(this)
    }
    private val answerLimitDialog: AnswerLimitDialog by lazy {
        AnswerLimitDialog(this)
    }

    /**
     * Every branch below except back and the top-up layout repeats the stamina gate used for the
     * events.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.question_back -> {
                finish()
            }
            R.id.question_header_tag -> {
                if (vitNum <= 0) {
                    vITLessDialog.setData(mActivity!!,onShowVideo = {
                        onShowLoading()
                        App.getADConfigInstance()
                            .setIAdRewardVideoListener(this, 100051, 10005)
                        App.getADConfigInstance().showRewardAD(this)
                    }, onAnswerNum = {
                        val mCurrTime = System.currentTimeMillis()
                        val mCBCTData = Utils.CBCEncrypt(vitNum.toString() + CommonInfo.userId() + "3" + mCurrTime, CommonUtil.AECKEY)
                        presenter.setUserPower(
                            mCurrTime,
                            vitNum,
                            mCBCTData,
                            3,
                            this
                        )
                    })
                    vITLessDialog.show()
                } else {
                    presenter.getQuestions(1, this)
                }
            }
            R.id.question_games_tag -> {
                if (vitNum <= 0) {
                    vITLessDialog.setData(mActivity!!,onShowVideo = {
                        onShowLoading()
                        App.getADConfigInstance()
                            .setIAdRewardVideoListener(this, 100051, 10005)
                        App.getADConfigInstance().showRewardAD(this)
                    }, onAnswerNum = {
                        val mCurrTime = System.currentTimeMillis()
                        val mCBCTData = Utils.CBCEncrypt(
                            vitNum.toString() + CommonInfo.userId() + "3" + mCurrTime,
                            CommonUtil.AECKEY
                        )
                        presenter.setUserPower(
                            mCurrTime,
                            vitNum,
                            mCBCTData,
                            3,
                            this
                        )
                    })
                    vITLessDialog.show()
                }
                else presenter.getQuestions(2, this)
            }

            // This threshold is 4, not 0: with vitNum 4 the dialog opens, while with 5 or more
            // only a toast says no more stamina is needed.
            R.id.answer_init_usednum_layout->{
                if (vitNum<=4){
                    vITLessDialog.setData(mActivity!!,onShowVideo = {
                        onShowLoading()
                        App.getADConfigInstance()
                            .setIAdRewardVideoListener(this, 100051, 10005)
                        App.getADConfigInstance().showRewardAD(this)
                    }, onAnswerNum = {
                        val mCurrTime = System.currentTimeMillis()
                        val mCBCTData = Utils.CBCEncrypt(
                            vitNum.toString() + CommonInfo.userId() + "3" + mCurrTime,
                            CommonUtil.AECKEY
                        )
                        presenter.setUserPower(
                            mCurrTime,
                            vitNum,
                            mCBCTData,
                            3,
                            this
                        )
                    })
                    vITLessDialog.show()
                }else{
                    Utils.showLong("您当前不需要增加体力值哦，快去答题吧~")
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_question
    }

    /**
     * Refetches coins and stamina each time the screen returns to the foreground, so the count
     * reflects changes made on other screens.
     */
    override fun onResume() {
        super.onResume()
        getData()
    }

    /**
     * If a type-9 event is pending and data is below 5, for example 3, the event is cleared and a
     * type-2 update signed with digit "2" is sent. Otherwise, such as with data 5 or no pending
     * event, only the reward listener is registered on adConfig.
     */
    override fun getUserPower(data: Int) {
        vitNum = data
        findViewById<TextView>(R.id.answer_usednum_cont).text = vitNum.toString()
        if (mAnswerEvent!=null&&vitNum<5) {
            mAnswerEvent=null
            val mCurrTime = System.currentTimeMillis()
            val mCBCTData = Utils.CBCEncrypt(vitNum.toString() + CommonInfo.userId() + "2" + mCurrTime, CommonUtil.AECKEY)
            presenter.setUserPower(mCurrTime, vitNum, mCBCTData, 2, this)
        } else {
            //激励广告
            adConfig.setIAdRewardVideoListener(this, 100051, 10005)
        }
    }

    /**
     * The type only selects the message or service restart: 1 and 3 show toasts, and 2 restarts
     * the service with VITType 1. In every case the count is replaced by the server value and an
     * ADVideoLoadEvent(1, this) is posted.
     */
    override fun setUserPower(type: Int, data: Int) {
        when (type) {
            1 -> Utils.showLong("真棒，已恢复体力+1~")
            2 -> {
                val answerIntent = Intent(this, AnswerVITService::class.java)
                answerIntent.putExtra("VITType", 1)
                startService(answerIntent)
            }
            3 -> Utils.showLong("真棒，体力已全部恢复~")
        }
        vitNum = data
        findViewById<TextView>(R.id.answer_usednum_cont).text = vitNum.toString()
        EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(1, this))
    }

    /**
     * A code of 0 shows the answer-limit dialog and opens no quiz. Any other code serializes the
     * question list to JSON and hands it to AnswerActivity together with the mode.
     */
    override fun onAllQuestions(type: Int, data: JsonData<ArrayList<QuestionInfo>>) {
        if (data.code==0){
            answerLimitDialog.show()
            return
        }
        // Logs only when the network layer's debug flag is on.
        if (RetrofitManagerUtil.mDebug) Log.i("DDD答题数据DD", "DD:::" + CommonUtil.gson.toJson(data.data))
        val intent = Intent(this, AnswerActivity::class.java)
        intent.putExtra("answerType", type)
        intent.putExtra("questionsJ", CommonUtil.gson.toJson(data.data))
        startActivity(intent)
    }

    /**
     * Caches the user as a string before showing the coin total.
     */
    override fun onUserInfo(user: User) {
        CommonInfo.saveUserCont(CommonUtil.entity2String(user))//User信息
        findViewById<TextView>(R.id.answer_gold_cont).text = (user.totalCoins).toString()
    }

    /**
     * Closing the reward video sends a type-1 update signed with digit "1" and the current count;
     * the reply shows the stamina +1 toast.
     */
    override fun onCSJRewardVAdClose() {
        val mCurrTime = System.currentTimeMillis()
        val mCBCTData = Utils.CBCEncrypt(vitNum.toString() + CommonInfo.userId() + "1" + mCurrTime, CommonUtil.AECKEY)
        presenter.setUserPower(mCurrTime, vitNum, mCBCTData,1,this)
    }

    override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
    }

    override fun onRetry() {
    }

    /**
     * Stops the service started in init, passing VITType -1 in the stop intent.
     */
    override fun onDestroy() {
        super.onDestroy()
        val answerIntent = Intent(this, AnswerVITService::class.java)
        answerIntent.putExtra("VITType", -1)
        stopService(answerIntent)
    }

}
