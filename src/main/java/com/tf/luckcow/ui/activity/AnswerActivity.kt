/*
 * Runs one quiz round by parsing a JSON question list from the launching intent and showing one
 * question at a time. loadQuestion swaps a new AnswerFragment into answer_layout, passing it the
 * current question as a string along with its index. Each AnswerEvent of type 3 moves to the next
 * question, counts a correct answer when trunk is 1, and appends a "questionId:trunk," entry to
 * sbQuestionP. getRightNum and getQuestionsParam return those tallies, and onNewIntent clears them
 * before loading the next round.
 */
package com.tf.luckcow.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tf.luckcow.R
import com.tf.luckcow.base.NBaseMVPActivity
import com.tf.luckcow.entity.common.QuestionInfo
import com.tf.luckcow.entity.event.CommonEvent
import com.tf.luckcow.netreq.RetrofitManagerUtil
import com.tf.luckcow.presenter.ApiPresenter
import com.tf.luckcow.ui.fragment.AnswerFragment
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.view.MainAbstractView
import org.greenrobot.eventbus.Subscribe

/**
 * 答题页
 */
class AnswerActivity : NBaseMVPActivity<ApiPresenter, MainAbstractView.AnswerAView>(),
    MainAbstractView.AnswerAView, View.OnClickListener {

    //<editor-fold defaultstate="collapsed" desc="IView">
    override fun onRetry() {

    }
    //</editor-fold>

    override fun getLayoutId(): Int = R.layout.activity_answer

    //答题类型
    var answerType: Int = 0
    //点击位置
    var mClickPosition: Int = 0
    //答题对象
    var mQuestionInfo: QuestionInfo? = null
    //正确数量
    var rightFlag: Int = 0
    //答题选择参数
    var questionParam: String = ""
    //答题选择参数
    var sbQuestionP: StringBuffer = StringBuffer()
    //答题list
    var mPreListData: ArrayList<QuestionInfo> = ArrayList()

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Sizes the answer_status view to the status bar's height.
        val statusBarHeight: Int = CommonUtil.getStatusBarHeight(this)
        layoutParams.height = statusBarHeight
        val answer_status = findViewById<View>(R.id.answer_status)
        answer_status.layoutParams = layoutParams
        CommonUtil.reqVideoRewardTypeFlag = false
        getData(intent)
        // Needs a current user, because the !! throws if getUser returns null.
        findViewById<TextView>(R.id.answer_gold_cont).text = CommonInfo.getUser()!!.totalCoins.toString()
        findViewById<FrameLayout>(R.id.answer_back).setOnClickListener(this)
    }

    /**
     * Only events of type 3 are handled; any other type is ignored.
     */
    @Subscribe
    fun questonReslut(answerEvent: CommonEvent.AnswerEvent) {
        when (answerEvent.type) {
            3 -> {
                // The position moves forward before the next question is read, so an answer from
                // index 0 loads index 1.
                mClickPosition++
                mQuestionInfo = mPreListData.get(mClickPosition)
                Log.i("DDDDDD", "DDD:rightFlag==trunk===:" + answerEvent.trunk)
                if (answerEvent.trunk == 1) {
                    rightFlag++
                }
                // For example, question 12 answered with trunk 1 and then question 15 with trunk 0
                // builds "12:1,15:0,", which keeps its trailing comma.
                sbQuestionP.append("${answerEvent.questionId}:${answerEvent.trunk}").append(",")
                loadQuestion()
            }
        }
    }


    fun getRightNum(): Int {
        Log.i("DDDDDD", "DDD:rightFlag==RightNum===:" + rightFlag)
        return rightFlag
    }

    fun getQuestionsParam(): String{
        return sbQuestionP.toString()
    }

    fun getData(intent: Intent) {
        // Reads the question list from the "questionsJ" extra and the mode from "answerType",
        // which defaults to 0.
        val questionJson: String = intent.getStringExtra("questionsJ") ?: ""
        answerType = intent.getIntExtra("answerType", 0)
        if (RetrofitManagerUtil.mDebug)
            Log.i("DDDDAADDDD", "DDD:getData:" + questionJson)
        val listType = object : TypeToken<ArrayList<QuestionInfo>>() {}.type
        mPreListData = Gson().fromJson<ArrayList<QuestionInfo>>(questionJson, listType)
        mQuestionInfo = mPreListData.get(0)
        // This is always 0, because element 0 is the first element that indexOf can match.
        mClickPosition = mPreListData.indexOf(mQuestionInfo!!)//初始位置
        loadQuestion()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        //新一轮答题,清空上一轮的正确数量和答题参数
        rightFlag = 0
        // Empties the existing buffer in place rather than replacing it.
        sbQuestionP.setLength(0)
        getData(intent!!)
    }

    fun loadQuestion() {
        val strPreQuene = CommonUtil.entity2String(mQuestionInfo)
        val answerFragment = AnswerFragment()
        val args = Bundle()
        args.putInt("type", 1)
        args.putInt("answerType", answerType)
        args.putInt("mClickPosition", mClickPosition)
        args.putString("loadData", strPreQuene)
        answerFragment.arguments = args
        // replace removes the previous question's fragment, so answer_layout holds one question at
        // a time.
        supportFragmentManager.beginTransaction().replace(R.id.answer_layout, answerFragment).commit()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // The back button closes the activity, and clicks on any other view do nothing.
            R.id.answer_back -> finish()
            else -> {
            }
        }
    }
}
