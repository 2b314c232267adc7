/*
 * Shows one quiz question with options parsed from JSON arguments, runs a countdown, grades the
 * tapped option and hands the result on. initView parses QuestionInfo, fills the list, starts a
 * 10-second timer and loads a native feed ad into the banner frame. A tap cancels that timer,
 * marks the chosen and correct rows through isRithtFlag and starts a 4-second timer. Whichever
 * timer finishes calls onFinish, which either opens AnswerSuccessActivity on the third question or
 * posts an AnswerEvent. The EventBus registration made in initView is undone in onDestroy, which
 * also cancels the timer and reports the ad close point.
 */
package com.tf.luckcow.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.sdk.openadsdk.FilterWord
import com.tf.luckcow.App
import com.tf.luckcow.R
import com.tf.luckcow.adlib.ADConfig
import com.tf.luckcow.adlib.adc.IAdInteractionListener
import com.tf.luckcow.adlib.adc.IAdRewardVideoListener
import com.tf.luckcow.base.NBaseMVPFragment
import com.tf.luckcow.entity.common.QuestionInfo
import com.tf.luckcow.entity.event.CommonEvent
import com.tf.luckcow.netreq.RetrofitManagerUtil
import com.tf.luckcow.presenter.ApiPresenter
import com.tf.luckcow.presenter.MyCountDownTimer
import com.tf.luckcow.ui.activity.AnswerActivity
import com.tf.luckcow.ui.activity.AnswerSuccessActivity
import com.tf.luckcow.ui.adapter.AnswerAdapter
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils
import com.tf.luckcow.view.MainAbstractView
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 *
 * 答题 页面
 *
 */
class AnswerFragment : NBaseMVPFragment<ApiPresenter, MainAbstractView.AnswerAView>(), MainAbstractView.AnswerAView,
    IAdRewardVideoListener, IAdInteractionListener {

    /**
     * Parsed from loadData in initView. It is null when the JSON fails to parse, yet later code
     * reads it with !!.
     */
    var mQuestionInfo: QuestionInfo? = null
    private var loadData: String? = null// 上个页面传过来的数据
    private val adapter: AnswerAdapter = AnswerAdapter()
    private var type: Int? = 0
    /**
     * When true, onTick returns at once, so neither the label nor the correct row is updated. It
     * is set on a tap and in onDestroy.
     */
    private var isTimeFlag: Boolean = false
    var mAnswerInfo: QuestionInfo.AnswerInfo? = null
    var timer: MyCountDownTimer? = null
    /**
     * Set to 1 when the tapped option matches rightAnswer and to 0 otherwise. It stays 0 if the
     * timer ends with no tap, and onFinish reports it.
     */
    var rightFlag = 0
    var mTTAd: GMNativeAd? = null
    var rewardVideoADId: String = ""
    var dialog: Dialog? = null

    /**
     * Stays -1 until the first graded tap. After that the click handler returns early, so only one
     * answer per question is graded.
     */
    var mClickPosition = -1
    /**
     * Zero-based index of this question, read from arguments. It drives the "第N题" label and the
     * check for the last question.
     */
    var clickPosition: Int? = 0

    var answerType = 0

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_answer
    }

    override fun isViewPager(): Boolean {
        return false
    }

    companion object {
        /**
         * Only "type" and "loadData" are stored here. initView's reads of "answerType" and
         * "mClickPosition" therefore fall back to 0 unless the arguments are set elsewhere.
         */
        fun newInstance(type: Int, dataListJson: String): AnswerFragment {
            val answerFragment = AnswerFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("loadData", dataListJson)
            answerFragment.arguments = bundle
            return answerFragment
        }

    }

    val adConfig: ADConfig = ADConfig()

    override fun initView() {
        EventBus.getDefault().register(this)
        loadData = arguments?.getString("loadData") ?: ""
        type = arguments?.getInt("type")
        answerType = arguments?.getInt("answerType") ?: 0
        clickPosition = arguments?.getInt("mClickPosition", 0) ?: 0
        // A parse failure leaves mQuestionInfo null, and the reads that follow require it to be
        // non-null.
        mQuestionInfo = try {
            CommonUtil.gson.fromJson(loadData, QuestionInfo::class.java)
        } catch (e: Exception) {
            null
        }
        val manager = LinearLayoutManager(context)

        val answerArrayList = ArrayList<QuestionInfo.AnswerInfo>()
        val infoA = QuestionInfo.AnswerInfo()
        infoA.content = mQuestionInfo!!.answerA
        infoA.option = "A"
        infoA.isRithtFlag = 0
        val infoB = QuestionInfo.AnswerInfo()
        infoB.content = mQuestionInfo!!.answerB
        infoB.option = "B"
        infoB.isRithtFlag = 0
        val infoC = QuestionInfo.AnswerInfo()
        infoC.content = mQuestionInfo!!.answerC
        infoC.option = "C"
        infoC.isRithtFlag = 0
        answerArrayList.add(infoA)
        answerArrayList.add(infoB)
        answerArrayList.add(infoC)
        // Maps the rightAnswer letter to a row index, so "B" gives 1 and any other value keeps 0.
        // The index is used on adapter.data, so the rows are expected in A, B, C order.
        var rightPosition = 0
        when (mQuestionInfo!!.rightAnswer) {
            "A" -> rightPosition = 0
            "B" -> rightPosition = 1
            "C" -> rightPosition = 2
        }
        adapter.setData(mQuestionInfo!!.answers)
        requireView().findViewById<TextView>(R.id.answer_question).text =
            mQuestionInfo!!.question
        // A clickPosition of 0 shows "第1题".
        requireView().findViewById<TextView>(R.id.item_question_cont).text =
            "第" + (clickPosition!! + 1) + "题"
        requireView().findViewById<RecyclerView>(R.id.answer_recyclerView).layoutManager =
            manager
        requireView().findViewById<RecyclerView>(R.id.answer_recyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.answer_recyclerView).isFocusable = false

        // The feed ad id comes from the app config before loading. This fragment is passed as the
        // listener and receives the show and render callbacks below.
        App.nativeADConfigInstance!!.mInfoFeedAdId =
            CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode
        App.nativeADConfigInstance!!
            .loadInfoFeedAdConfig(
                activity!!,
                100161,
                requireView().findViewById<FrameLayout>(R.id.answer_banner),
                10016,
                Utils.getWindowWidth(context),
                160,
                this
            )

        adapter.setOnItemClickListener(object : AnswerAdapter.IOnItemClickListener {
            override fun onItemViewClick(view: View, position: Int) {
                // This runs before the guard, so later taps still overwrite mAnswerInfo even
                // though they are not graded.
                mAnswerInfo = adapter.data[position]
                if (mClickPosition != -1) return
                mClickPosition = position
                // Only taps reported with the item_answer_cont view id are graded.
                when (view.id) {
                    R.id.item_answer_cont -> {
                        // Setting the flag before cancelling keeps any tick of the old timer from
                        // touching the label or the rows.
                        isTimeFlag = true
                        timer?.cancel()
                        if (RetrofitManagerUtil.mDebug) Log.i(
                            "DDDDD",
                            "DDD:rightFlag-getAnswer:" + mQuestionInfo!!.rightAnswer + "  DDD:rightFlag-mAnswerInfo:" + mAnswerInfo!!.option
                        )
                        // The comparison ignores case, so an option "a" matches rightAnswer "A".
                        if (mQuestionInfo!!.rightAnswer.equals(mAnswerInfo!!.option, true)) {
                            rightFlag = 1
                            adapter.data[position].isRithtFlag = 1
                            adapter.notifyItemChanged(position)
                        } else {
                            rightFlag = 0
                            adapter.data[position].isRithtFlag = 2
                            adapter.notifyItemChanged(position)
                            adapter.data[rightPosition].isRithtFlag =
                                1
                            adapter.notifyItemChanged(rightPosition)
                        }
                        Log.i(
                            "DDDDD",
                            "DDD:rightFlag-click:$rightFlag"
                        )
                        // The flag is cleared so the ticks of the new reveal timer update the
                        // label again.
                        isTimeFlag = false
                        requireView().findViewById<TextView>(R.id.item_question_time_down).text =
                            "4"
                        // Starts a 4000 ms reveal period, and the label is preset to "4" to match
                        // it. Its onFinish moves on just as a timeout would.
                        timeDown((800 * 5).toLong(), rightPosition)
                    }
                }
            }
        })
        // The initial answer window is 10000 ms, ticking every 1000 ms.
        timeDown((1000 * 10).toLong(), rightPosition)
        getData()
    }

    /**
     * Each call replaces the timer field. The tap handler cancels the previous timer before
     * calling this, and the first call comes from initView.
     */
    fun timeDown(time: Long, rightPosition: Int) {
        timer = MyCountDownTimer(time, 1000, object : MyCountDownTimer.ICountDownListener {
            override fun onTick(millisUntilFinished: Long) {
                if (isTimeFlag) return
                // Whole seconds left, rounded down, so 9999 ms shows 9. At 0 the correct row is
                // revealed, which covers a timeout with no tap.
                val resultTime = millisUntilFinished / 1000
                if (!isTimeFlag && resultTime == 0L) {
                    adapter.data[rightPosition].isRithtFlag = 1
                    adapter.notifyItemChanged(rightPosition)
                }
                requireView().findViewById<TextView>(R.id.item_question_time_down).text =
                    resultTime.toString()
            }

            override fun onFinish() {
                // The question at clickPosition 2 is treated as the last one and ends the round.
                if (clickPosition!! + 1 == 3) {
                    Log.i(
                        "DDDDD",
                        "DDD:rightFlag-la-num:$rightFlag"
                    )
                    Log.i(
                        "DDDDD",
                        "DDD:rightFlag-la-question:" + mQuestionInfo!!.id
                    )
                    // Appends this question's id, ':' and rightFlag to the host's accumulated
                    // string. For example, id 12 answered correctly appends "12:1".
                    val questionParam =
                        (activity as AnswerActivity).getQuestionsParam() + mQuestionInfo!!.id + ':' + rightFlag
                    // The host's count does not include this question yet, so one is added when
                    // rightFlag is 1.
                    var rightNum = (activity as AnswerActivity).getRightNum()
                    if (rightFlag == 1) rightNum++
                    val intent = Intent(context, AnswerSuccessActivity::class.java)
                    intent.putExtra("rightNum", rightNum)
                    intent.putExtra("questionParam", questionParam)
                    intent.putExtra("answerType", answerType)
                    startActivity(intent)
                    // The host activity is finished after the result screen starts.
                    activity!!.finish()
                } else {

                    Log.i(
                        "DDDDD",
                        "DDD:rightFlag-i-num:$rightFlag"
                    )
                    Log.i(
                        "DDDDD",
                        "DDD:rightFlag-i-question:" + mQuestionInfo!!.id
                    )

                    // For earlier questions, posts an AnswerEvent of type 3 with the question id
                    // and rightFlag to EventBus subscribers.
                    EventBus.getDefault().post(
                        CommonEvent.AnswerEvent(
                            3,
                            activity!!,
                            mQuestionInfo!!.id,
                            rightFlag, ""
                        )
                    )
                }
            }
        })
        timer!!.start()
    }

    fun setAdapterListener(subAdapter: AnswerAdapter) {}
    private fun getData() {
    }


    override fun onResume() {
        super.onResume()
        // Umeng page tracking runs only outside debug mode. It is paired with onPageEnd in
        // onPause.
        if (!RetrofitManagerUtil.mDebug) MobclickAgent.onPageStart("AnswerFragment")
    }

    override fun onRetry() {
        onShowLoading()
        getData()
    }

    @Subscribe
    fun aDLoadingEvent(event: CommonEvent.ADLoadingEvent) {
        dialogDismiss()
    }

    @Subscribe
    fun questonReslut(answerEvent: CommonEvent.AnswerEvent) {
        if (answerEvent.type == -2) {
        }
    }

    override fun onFragmentShow() {
    }

    /**
     * Hiding the fragment destroys the shared native ad and empties the banner frame.
     */
    override fun onFragmentHidden() {
        super.onFragmentHidden()
        App.nativeADConfigInstance?.destroyNative()
        requireView().findViewById<FrameLayout>(R.id.answer_banner).removeAllViews()
    }

    override fun onPause() {
        super.onPause()
        if (!RetrofitManagerUtil.mDebug) MobclickAgent.onPageEnd("AnswerFragment")
    }

    /**
     * Filled by onNativeAdShow and passed to setADClosePoint in onDestroy. They stay 0 and "" if
     * no ad was shown.
     */
    var mEcpm = 0
    var mAdPlat = 0
    var mAdPlatEventCode = ""
    override fun onNativeAdShow(
        ecpm: Int,
        adPlat: Int,
        adCode: Int,
        eventCode: Int,
        adPlatCode: String
    ) {
        mEcpm = ecpm
        mAdPlat = adPlat
        mAdPlatEventCode = adPlatCode
    }

    //    原生广告的回调
    override fun onNativeAdRenderSuccess(
        ecpm: Int,
        adPlat: Int,
        adPlatCode: String,
        view: View,
        ad: GMNativeAd?
    ) {
        // Replaces the banner's content with the rendered ad view. Exceptions are swallowed, so a
        // missing view from requireView does not crash here.
        try {
            requireView().findViewById<FrameLayout>(R.id.answer_banner).removeAllViews()
            requireView().findViewById<FrameLayout>(R.id.answer_banner).addView(view)
            // Half a second after rendering, a question with status 1 posts an AnswerEvent of type
            // -1 carrying id 0.
            requireView().findViewById<FrameLayout>(R.id.answer_banner).postDelayed({
                if (mQuestionInfo!!.status == 1) {
                    EventBus.getDefault().post(
                        CommonEvent.AnswerEvent(
                            -1,
                            activity!!,
                            0,
                            0, ""
                        )
                    )
                }
            }, 500)
        } catch (e: Exception) {

        }
    }

    override fun onCSJInteractionError(code: Int, message: String) {

    }

    override fun onCSJInteractionSelected(position: Int, value: String) {

    }

    override fun onCSJInteractionItemClick(filterWord: FilterWord) {

    }

    override fun onCSJInteractionDismiss() {
        // When the ad is dismissed, its view is removed from the banner.
        requireView().findViewById<FrameLayout>(R.id.answer_banner).removeAllViews()
    }

    override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {

    }

    override fun onCSJRewardVAdClose() {

    }

    override fun onDestroy() {
        super.onDestroy()
        mTTAd?.destroy()
        App.nativeADConfigInstance!!.setADClosePoint(mEcpm, mAdPlat,mAdPlatEventCode)
        EventBus.getDefault().unregister(this)
        // The flag is set before cancelling, so any tick still delivered returns before calling
        // requireView.
        isTimeFlag = true
        if (timer != null) timer!!.cancel()
    }

}
