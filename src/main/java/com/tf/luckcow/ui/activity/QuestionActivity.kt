/*
 * Shows the quiz questions in a three-column grid and leads the user from a tapped question to
 * AnswerActivity, then through result dialogs, reward-video ads and prize requests. The presenter
 * loads the list into onAllQuestions, and a tap goes through v1StartQuestion. An answer result
 * arrives as an EventBus AnswerEvent and is kept in mAnswerEvent; while it is set, the next
 * v1StartQuestion reply submits the result instead of opening a question. The shared fields
 * mClickPosition, mCurrentAnswerNum, videoFlag and isDoubleCoinFlag decide which dialog
 * v1QuestionPrise shows and what happens when a reward ad closes.
 */
package com.tf.luckcow.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tf.luckcow.App
import com.tf.luckcow.R
import com.tf.luckcow.adlib.ADConfig
import com.tf.luckcow.adlib.adc.IAdRewardVideoListener
import com.tf.luckcow.base.NBaseMVPActivity
import com.tf.luckcow.dialog.AnswerDialog
import com.tf.luckcow.entity.common.AnswerAward
import com.tf.luckcow.entity.common.Question
import com.tf.luckcow.entity.common.QuestionInfo
import com.tf.luckcow.entity.event.CommonEvent
import com.tf.luckcow.entity.event.CommonEvent.AnswerEvent
import com.tf.luckcow.netreq.load.JsonData
import com.tf.luckcow.presenter.ApiPresenter
import com.tf.luckcow.ui.adapter.QuestionAdapter
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils
import com.tf.luckcow.view.MainAbstractView.AnswerView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 答题列表<br/>
 */
class QuestionActivity : NBaseMVPActivity<ApiPresenter, AnswerView>(), AnswerView, View.OnClickListener,AnswerDialog.IAnswerListener,IAdRewardVideoListener {


    /**
     * Backs the grid; its data supplies both the positions used by every branch below and the JSON
     * list handed to AnswerActivity.
     */
    private val adapter: QuestionAdapter = QuestionAdapter()
    var mQuestionInfoDatas =  ArrayList<QuestionInfo>()
    var mQuestionInfo:QuestionInfo? = null
    /**
     * Index into adapter.data of the current question, set on tap, advanced by onAnswer(3) and
     * reset by the videoFlag 1 ad path.
     */
    var mClickPosition:Int = 0
    /**
     * Holds the id of the last list item with status 2, not a position, yet it is compared with
     * mClickPosition and shown as mCurrentAnswerNum+1 in the order dialog.
     */
    var mCurrentAnswerNum:Int = 0
    /**
     * Non-null means an answer result is pending, which changes how v1StartQuestion and
     * v1QuestonReslut react; cleared in onResume, onDismiss and the final prize dialogs.
     */
    var mAnswerEvent:CommonEvent.AnswerEvent? = null
    var answerDialog: AnswerDialog? = null
    /**
     * Selects the action in onCSJRewardVAdClose: 1 opens the next question, 2 claims the
     * last-question prize, 3 claims the prize after the chest, 0 does nothing.
     */
    var videoFlag = 0
    /**
     * Drives the last-question sequence: 1 shows a prize dialog that offers a second ad, 2 shows
     * the closing dialog, and 0 shows the plain prize dialog.
     */
    var isDoubleCoinFlag = 0

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val statusBarHeight = CommonUtil.getStatusBarHeight(this)
        //设置状态栏高度
        val view = findViewById<View>(R.id.question_status)
        val layoutParams: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        // The spacer view gets the system status bar height so the content starts below the status
        // bar.
        layoutParams.height = statusBarHeight
        view.layoutParams = layoutParams

        val decorView = window.decorView
        //设置当前界面黑色字体
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        val recyclerView = findViewById<RecyclerView>(R.id.question_recycler)
        // The three columns match the every-third-question chest rule in v1QuestonReslut.
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.question_recycler).adapter = adapter

        //获取数据
        getData()

        val contentView = findViewById<ConstraintLayout>(R.id.question_layout)
        setLoadingTargetView(contentView)
        findViewById<FrameLayout>(R.id.question_back).setOnClickListener(this)
        adapter.setOnItemClickListener(object : QuestionAdapter.IOnItemClickListener {
            override fun onItemViewClick(view: View, position: Int) {
                when (view.id) {
                    R.id.item_answer_question_layout-> {
                        mQuestionInfo = adapter.data[position]
                        mClickPosition = position
                        Log.i("DDDDD", "DDD:mQuestionInfo:${CommonUtil.entity2String(mQuestionInfo)}")
                        // Status 2 marks a finished question, so tapping it only shows a toast and
                        // sends no request.
                        if (mQuestionInfo!!.status == 2) {
                            Utils.showLong("您已经打过这道题了")
                            return
                        }
                        // The reply comes back in v1StartQuestion; since onResume cleared
                        // mAnswerEvent, it either opens the question or shows the order dialog.
                        presenter.v1StartQuestion(mQuestionInfo!!.id, this@QuestionActivity)
                    }
                }
            }
        })
    }

    fun getData() {
        presenter.getAllQuestions(this)
    }

    /**
     * Receives answer results. The dialog is built on the activity carried by the event, so it
     * appears over that screen. Types 1 and -1 both ask the server again, and with mAnswerEvent
     * now set the reply goes on to submit the result. Type -1 also marks the question status 1
     * locally and shows the error dialog at once. Any other type only stores the event. This needs
     * mQuestionInfo to have been set by a tap or by a next-question path.
     */
    @Subscribe
    fun questonReslut(answerEvent: AnswerEvent) {
        mAnswerEvent = answerEvent
        answerDialog = AnswerDialog(answerEvent.activity, this)
        if(answerEvent.type == 1){
            presenter.v1StartQuestion(mQuestionInfo!!.id, this@QuestionActivity)
        }else if(answerEvent.type == -1){
            presenter.v1StartQuestion(mQuestionInfo!!.id, this@QuestionActivity)
            mQuestionInfo!!.status = 1
            answerDialog!!.setErrorAnswer(this@QuestionActivity)
            answerDialog!!.show()
        }
    }

    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.question_back->{
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning here drops any pending result and rebinds the dialog to this activity, so
        // later taps take the start-question path.
        mAnswerEvent = null
        answerDialog = AnswerDialog(this@QuestionActivity, this)
    }

    override fun onRetry() {
        // The loading view is hidden after a fixed 1200 ms, whether or not the request has
        // finished.
        onShowLoading()
        findViewById<FrameLayout>(R.id.question_games_tag).postDelayed({
            dialogDismiss()
        }, 1200)

        getData()
    }

    override fun onAllQuestions(data: Question) {
        Log.i("DDDDD", "DD:onAllQuestions-data:${CommonUtil.entity2String(data)}")
        // Replaces the list. The loop keeps the id of the last status-2 item in list order, for
        // example statuses 2, 2, 0 with ids 1, 2, 3 give 2. If no item has status 2, the previous
        // value is kept.
        mQuestionInfoDatas = data.list
        for(itemData in mQuestionInfoDatas){
            if(itemData.status == 2){
                mCurrentAnswerNum = itemData.id
            }
        }
        adapter.setCurrentAnswerNum(mCurrentAnswerNum)

        adapter.setData(mQuestionInfoDatas)
    Log.i("DDDDDD", "DDD:mCurrentAnswerNum-init:${mCurrentAnswerNum}")
    }

    override fun v1StartQuestion(data: JsonData<Boolean>) {
        val answerFlag = data.data
        Log.i("DDDDD", "DDDD:mAnswerEvent:${mAnswerEvent}")
        Log.i("DDDDD", "DDDD:answerFlag:${answerFlag}")
        // While a result is pending, the start reply is used only as the trigger to submit that
        // result, and answerFlag is ignored.
        if(mAnswerEvent != null){
            presenter.v1QuestonReslut(mAnswerEvent!!.questionId, mAnswerEvent!!.answerSelect , this)
        }else{
            // The `!!` throws if the reply carries no data. A false flag shows the order dialog,
            // pointing at question mCurrentAnswerNum+1.
            if (answerFlag!!) {
                videoFlag = 0
                val intent = Intent(this@QuestionActivity, AnswerActivity::class.java)
                val questions: List<QuestionInfo> = adapter.data
                val gson = CommonUtil.gson
                val questionsJ: String = gson.toJson(questions)
                intent.putExtra("questionsJ", questionsJ)
                // AnswerActivity receives the whole list and the chosen question, both as JSON
                // strings.
                intent.putExtra("questionJ", CommonUtil.entity2String(mQuestionInfo))
                startActivity(intent)
            } else {
                answerDialog!!.setOrderAnswer(this@QuestionActivity,(mCurrentAnswerNum+1))
                answerDialog!!.show()
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun v1QuestonReslut(data: JsonData<AnswerAward>) {
        Log.i("DDDDDD", "DDD:answerAward:${CommonUtil.entity2String(data)}")
        // Error results (type -1) are submitted but get no reward flow here.
        if (mAnswerEvent == null) return
        if (mAnswerEvent!!.type == -1) return
        Log.i("DDDDD-v1QuestonReslut", "DDDD:v1QuestonReslut-mClickPosition===:${mClickPosition}")
        Log.i("DDDDD-v1QuestonReslut", "DDDD:v1QuestonReslut-mCurrentAnswerNum===:${mCurrentAnswerNum}")
        Log.i("DDDDD-v1QuestonReslut", "DDDD:v1QuestonReslut-mClickPosition===:${mClickPosition}")
        // The chest opens when the current position equals mCurrentAnswerNum, is not the last
        // item, and ends a row of three. Example with nine items: position 2 gives 3%3==0 and
        // 2!=8, so the chest opens; position 8 takes the last-question branch; position 0 requests
        // its prize directly.
        if (mCurrentAnswerNum == mClickPosition && mClickPosition != adapter.data.size - 1 && (mClickPosition + 1) % 3 == 0) {
            //开宝箱
            videoFlag = 3
            answerDialog!!.setRightLastAnswer(this@QuestionActivity, mClickPosition + 1, "打开宝箱") {
                val config = App.getADConfigInstance()
                config.setCGRewardAdId(this@QuestionActivity, CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode, CommonInfo.getAppConfig()!!.getSingleAdCode(10000).ylhCode)
                // When this ad closes, videoFlag 3 leads onCSJRewardVAdClose to request the prize.
                config.loadRewardAdConfig(this@QuestionActivity, 100051, 10005, this@QuestionActivity)
            }
            answerDialog!!.show()
        } else {
            if (mClickPosition < adapter.data.size - 1) {
                //下一道题
                val timestamp = System.currentTimeMillis()
                // The same timestamp goes into the signed string, userId + questionId + timestamp
                // encrypted with AECKEY, and into the request.
                val sign = Utils.CBCEncrypt(CommonInfo.userId() + mAnswerEvent!!.questionId + timestamp, CommonUtil.AECKEY)
                presenter.v1QuestionPrise(mAnswerEvent!!.questionId, timestamp, sign, this@QuestionActivity)
            } else {
                //最后一条了
                answerDialog!!.setRightLastAnswer(this@QuestionActivity, mClickPosition + 1, "打开宝箱") {
                    // Setting isDoubleCoinFlag to 1 makes the first prize reply offer a second ad.
                    videoFlag = 2
                    isDoubleCoinFlag = 1
                    val config = App.getADConfigInstance()
                    config.setCGRewardAdId(this@QuestionActivity, CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode, CommonInfo.getAppConfig()!!.getSingleAdCode(10000).ylhCode)
                    config.loadRewardAdConfig(this@QuestionActivity, 100051, 10005, this@QuestionActivity)
                }
                answerDialog!!.show()
            }
        }
    }

    /**
     * The prize reply, where -1 means nothing to show. Any other value reloads the list so
     * statuses and mCurrentAnswerNum refresh.
     */
    override fun v1QuestionPrise(data: Int) {
        Log.i("DDDDDD", "DDD:data:${data}")
        if (data == -1) {
            return
        }
        getData()
        if (isDoubleCoinFlag == 1) {
            // mAnswerEvent is kept here because videoFlag is still 2: closing the second ad
            // (100052) requests the prize again with the same questionId. That reply then takes
            // the isDoubleCoinFlag 2 branch.
            answerDialog!!.setRightFAnswer(this@QuestionActivity, mClickPosition + 1, data, "通关奖励") {
                isDoubleCoinFlag = 2
                val config = App.getADConfigInstance()
                config.setCGRewardAdId(this@QuestionActivity, CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode, CommonInfo.getAppConfig()!!.getSingleAdCode(10000).ylhCode)
                config.loadRewardAdConfig(this@QuestionActivity, 100052, 10005, this@QuestionActivity)
            }
            answerDialog!!.show()
        } else if (isDoubleCoinFlag == 2) {
            mAnswerEvent = null
            answerDialog!!.setRightFAnswer(this@QuestionActivity, mClickPosition + 1, data, "开心收下") {
                isDoubleCoinFlag = 0
            }
            answerDialog!!.show()
        } else {
            mAnswerEvent = null
            answerDialog!!.setRightAnswer(this@QuestionActivity, mClickPosition + 1, data)
            answerDialog!!.show()
        }

    }

    /**
     * Handles dialog buttons. Type 1 plays an ad, and its close opens the question at
     * mCurrentAnswerNum. Type 2 posts a type -2 event, which questonReslut only stores. Type 3
     * moves to the next position unless this is the last one. Type 5 posts a type 0 event.
     */
    override fun onAnswer(type: Int) {
        when (type) {
            1 -> {
                videoFlag = 1
                val config = App.getADConfigInstance()
                config.setCGRewardAdId(this@QuestionActivity, CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode, CommonInfo.getAppConfig()!!.getSingleAdCode(10000).ylhCode)
                config.loadRewardAdConfig(this@QuestionActivity, 100053, 10005, this@QuestionActivity)
            }
            2 -> {
                EventBus.getDefault().post(AnswerEvent(-2,this@QuestionActivity,0,0,""))
            }
            3 -> {
                Log.i("DDDDD", "DDDD:mClickPosition===:${mClickPosition}")
                Log.i("DDDDD", "DDDD:size===:${adapter.data.size}")
                if (mClickPosition < adapter.data.size - 1) {
                    //下一道题
                    mClickPosition += 1
                    mQuestionInfo = adapter.data[mClickPosition]
                    videoFlag = 0
                    // The 500 ms delay, posted on a view, lets the dialog close before
                    // AnswerActivity starts.
                    findViewById<FrameLayout>(R.id.question_games_tag).postDelayed({
                        val intent = Intent(this@QuestionActivity, AnswerActivity::class.java)
                        val questions: List<QuestionInfo> = adapter.data
                        val gson = CommonUtil.gson
                        val questionsJ: String = gson.toJson(questions)
                        intent.putExtra("questionsJ", questionsJ)
                        intent.putExtra("questionJ", CommonUtil.entity2String(mQuestionInfo))
                        startActivity(intent)
                    }, 500)
                }
            }
            5 -> {
                EventBus.getDefault().post(AnswerEvent(0,this@QuestionActivity,0,0,""))
            }
        }
    }

    override fun onDismiss() {
        // Closing the dialog while a non-zero result is pending posts a type 0 event. mAnswerEvent
        // is then cleared after the post, so any value stored during delivery does not survive.
        if(mAnswerEvent != null){
            if(mAnswerEvent!!.type != 0){
                Log.i("DDDD","DDD:onDismiss-mAnswerEvent:${mAnswerEvent}")
                EventBus.getDefault().post(AnswerEvent(0, this@QuestionActivity, 0, 0, ""))
            }
        }
        mAnswerEvent = null
    }

    /**
     * Reward verification is not used; every reward action runs on ad close instead.
     */
    override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {

    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCSJRewardVAdClose() {
        Log.i("DDDD","DDD:onRewardVerify-videoFlag:${videoFlag}")
        Log.i("DDDD","DDD:onRewardVerify-mCurrentAnswerNum:${mCurrentAnswerNum}")
        Log.i("DDDD","DDD:onRewardVerify-size:${adapter.data.size}")
        when (videoFlag) {
            1 -> {

                //开始下一道答题
                mClickPosition = mCurrentAnswerNum
                // mCurrentAnswerNum is used directly as the list index here.
                mQuestionInfo = adapter.data[mClickPosition]
                findViewById<FrameLayout>(R.id.question_games_tag).postDelayed({
                    val intent = Intent(this@QuestionActivity, AnswerActivity::class.java)
                    val questions: List<QuestionInfo> = adapter.data
                    val gson = CommonUtil.gson
                    val questionsJ: String = gson.toJson(questions)
                    intent.putExtra("questionsJ", questionsJ)
                    intent.putExtra("questionJ", CommonUtil.entity2String(mQuestionInfo))
                    startActivity(intent)
                }, 500)
                videoFlag = 0
            }
            // videoFlag is not reset in this branch, so a later ad close, such as the second
            // last-question ad, requests the prize again.
            2 -> {
                //领取金币奖励
                val timestamp = System.currentTimeMillis()
                val sign = Utils.CBCEncrypt(CommonInfo.userId() + mAnswerEvent!!.questionId + timestamp, CommonUtil.AECKEY)
                presenter.v1QuestionPrise(mAnswerEvent!!.questionId, timestamp, sign, this@QuestionActivity)
            }
            3 ->{
                // The chest prize is requested only when the current position is not the last
                // item.
                if (mClickPosition < adapter.data.size - 1) {
                    val timestamp = System.currentTimeMillis()
                    val sign = Utils.CBCEncrypt(CommonInfo.userId() + mAnswerEvent!!.questionId + timestamp, CommonUtil.AECKEY)
                    presenter.v1QuestionPrise(mAnswerEvent!!.questionId, timestamp, sign, this@QuestionActivity)
                }
            }
        }
    }

    /**
     * 获取layout布局
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_question
    }
}
