/*
 * Runs the lipstick game screen: a two-column grid of gifts, a scrolling line of messages, the
 * count of free plays left and a rewarded video ad that adds plays. Each resume asks the
 * ApiPresenter for the play count (type 1) and for the game info, and the presenter answers
 * through lipstickInfo and lipstickTimes. Type 2 and type 3 replies only trigger a new type-1
 * request, so every count change ends in the type-1 branch. The message line is driven by handler
 * message 4, which loops through loadSubPeople and loadIn until the activity is destroyed.
 */
package com.tf.luckcow.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.tf.luckcow.App
import com.tf.luckcow.R
import com.tf.luckcow.adlib.ADConfig
import com.tf.luckcow.adlib.adc.IAdRewardVideoListener
import com.tf.luckcow.base.NBaseMVPActivity
import com.tf.luckcow.dialog.LipstickGameAwardDialog
import com.tf.luckcow.dialog.LipstickGameRuleDialog
import com.tf.luckcow.dialog.LipstickGameTimeDialog
import com.tf.luckcow.entity.common.LipstickAward
import com.tf.luckcow.entity.common.LipstickH5Info
import com.tf.luckcow.entity.common.LipstickInfo
import com.tf.luckcow.entity.event.CommonEvent
import com.tf.luckcow.netreq.RetrofitManagerUtil
import com.tf.luckcow.presenter.ApiPresenter
import com.tf.luckcow.presenter.CommonHandlerPresenter
import com.tf.luckcow.ui.adapter.LipstickAwardAdapter
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.view.MainAbstractView

import kotlinx.android.synthetic.main.activity_lipstick_game.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as its own view, click listener, ad listener, handler listener and time-dialog listener, so
 * the presenter, ads, handler and dialog all call back into this one instance.
 */
class LipstickGameActivity : NBaseMVPActivity<ApiPresenter, MainAbstractView.LipstickView>(), MainAbstractView.LipstickView, View.OnClickListener, IAdRewardVideoListener, CommonHandlerPresenter.Companion.IHandlerListener, LipstickGameTimeDialog.IGameTimeListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_lipstick_game
    }

    override fun initPresenter() {
        presenter = ApiPresenter()
    }
    var currentPosition = 0
    /**
     * Set by the play button and cleared in the type-1 reply, so that reply opens the game page
     * only once per click.
     */
    var isOpenPlayFlag = false
    /**
     * Becomes true once the game page has been opened from here.
     */
    var isPlayFlag = false
    var mLipstickAwardInfo: LipstickAward?=null
    //游戏层级
    var datasLevelInfoTemp = arrayListOf<LipstickInfo.LevelInfo>()
    //走马灯数据
    var datasTemp = arrayListOf<String>()
    //礼品列表
    private val adapter = LipstickAwardAdapter()
    var adType = -1
    var mClickPosition = -1//点击的礼品位置
    //当前还有几次机会
    var currentPlayNum = 1
    val adConfig=ADConfig()

       var pageUrl = "http://lipstick-game.example/index.html";
    var testUrl = "file:///android_asset/rouge_games/index.html";
    var testSUrl = "file:///android_asset/rouge_games/share.html?inviteId=12321";

    private val lipstickGameRuleDialog by lazy { LipstickGameRuleDialog(this) }
    private val lipstickGameTimeDialog by lazy { LipstickGameTimeDialog(this, this) }
    private val lipstickGameAwardDialog by lazy { LipstickGameAwardDialog(this) }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The spacer view takes the status bar's height so the content starts below it; the
        // light-status-bar flag on the next lines asks for dark status icons.
        params.height = CommonUtil.getStatusBarHeight(this)
        lipstick_game_statusBar.layoutParams = params
        val decorView = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR


        lipstick_game_recycler.layoutManager = GridLayoutManager(this, 2)
        lipstick_game_recycler.adapter = adapter

        CommonUtil.reqVideoRewardTypeFlag = false
        lipstick_game_back.setOnClickListener(this)
        lipstick_game_rule.setOnClickListener(this)
        lipstick_game_mine_award.setOnClickListener(this)
        lipstick_game_video.setOnClickListener(this)
        lipstick_game_play.setOnClickListener(this)
        setDataListener()
        //开启发送数据消息线程
        CommonHandlerPresenter.initHandler(this,this)
        setLoadingTargetView(lipstick_game_layout)
        adConfig.setIAdRewardVideoListener(this,100062,10006)

    }

    override fun onResume() {
        super.onResume()
        if (isPlayFlag){
            try { RetrofitManagerUtil.mDebug } catch(e: Exception) {}
        }
        // Runs on every return to the screen, including coming back from the game page or an ad,
        // so the count and lists are refreshed.
        getData()
    }

    fun getData() {
        presenter.lipstickTimes(1, this)
        presenter.lipstickInfo(this)
    }

    override fun onRetry() {
        onShowLoading()
        // Loading dialog is closed on a fixed 1200 ms timer, not when the data arrives.
        Handler().postDelayed({ dialogDismiss() }, 1200)
        getData()
    }

    fun loadADVideo() {
        onShowLoading()
        // Rebinds the shared ad instance's listener to this activity before each show, so the
        // close callback below comes here.
        App.getADConfigInstance().setIAdRewardVideoListener(this, 100062, 10006)
        App.getADConfigInstance().showRewardAD(this)
    }

    private fun setDataListener() {
        adapter.setOnItemClickListener(object : LipstickAwardAdapter.IOnItemClickListener {
            override fun onItemViewClick(view: View, position: Int) {
                when (view.id) {
                }
            }
        })
    }

    @Subscribe
    fun lipstickGameEvent(lipstickGameEvent: CommonEvent.LipstickGameEvent) {
        // Same type-3 request as the play button, but isOpenPlayFlag is not set, so it only
        // refreshes the count unless a play is already pending.
        presenter.lipstickTimes(3, this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.lipstick_game_back -> { finish() }
            R.id.lipstick_game_rule -> { lipstickGameRuleDialog.show() }
            R.id.lipstick_game_mine_award -> { lipstickGameAwardDialog.show() }
            R.id.lipstick_game_video -> { loadADVideo() }
            R.id.lipstick_game_play -> {
                // With no plays left the time dialog opens instead; its onTimeAdd callback shows a
                // reward ad to earn more.
                if (currentPlayNum<=0){
                    lipstickGameTimeDialog.show()
                    return
                }
                isOpenPlayFlag=true
                // The type-3 reply leads to a type-1 request, and that reply opens the game with
                // the new count.
                presenter.lipstickTimes(3, this)
            }
        }
    }

    fun loadSubPeople() {
        // Moves to the next message and wraps: with 3 messages, index 2 goes back to 0. With an
        // empty list, size - 1 is -1, so the index becomes 0.
        if (currentPosition < datasTemp.size - 1) {
            currentPosition++
        } else {
            currentPosition = 0
        }
        val animation = AnimationUtils.loadAnimation(this, R.anim.roll_load_out)
        lipstick_game_roll_layout.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                // With no messages the loop ends here, because loadIn, which queues the next
                // message 4, is never reached.
                if (datasTemp.size <= 0) {
                    return
                }
                // The list can be replaced by lipstickInfo during the animation, so the index is
                // checked again against the new size.
                if (currentPosition >= datasTemp.size) {
                    currentPosition = 0
                }
                lipstick_game_cont.text = datasTemp.get(currentPosition)
                loadIn()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }

    fun loadIn() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.roll_load_in)
        lipstick_game_roll_layout.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                // Queues the next step 2000 ms later, closing the loop loadSubPeople → loadIn →
                // message 4 → loadSubPeople.
                CommonHandlerPresenter.sendWhatHandler(4,2000)
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })

    }

    override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {

    }
    override fun onCSJRewardVAdClose() {
        EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(1, this))
        // After the ad closes, a type-2 request is sent; its reply asks for the count again, so
        // the new plays show up.
        presenter.lipstickTimes(2, this)
    }


    override fun onHandleMessage(msg: Message) {
        if (msg.what==4){
            loadSubPeople()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Removes any pending message 4 and the handler, so the loop stops and does not touch this
        // activity's views after it is gone.
        CommonHandlerPresenter.destoryWhatHandler(4)
        CommonHandlerPresenter.destoryHandler()
    }

    override fun lipstickInfo(data: LipstickInfo) {
        // The message list is replaced, not merged; the marquee reads from the new list at its
        // next step.
        datasTemp = data.msgList
        adapter.setData(data.listGift)
        datasLevelInfoTemp = data.listLevel
        val lipstickInfo = LipstickH5Info()
        lipstickInfo.listLevel = datasLevelInfoTemp
        // Stores the level list, wrapped in LipstickH5Info and turned into a string, through
        // CommonInfo.
        CommonInfo.saveLipstickLevel(CommonUtil.entity2String(lipstickInfo))
        if (datasTemp.isNotEmpty()) {
            lipstick_game_cont.text = datasTemp.get(0)
        }
        // Starts the marquee 500 ms after the first message is shown.
        CommonHandlerPresenter.sendWhatHandler(4, 500)
    }

    override fun lipstickTimes(type: Int, data: Int) {
        when(type){
            1->{
                currentPlayNum=data
                // Shows the count in text such as 今日还有3次免费机会 for a count of 3.
                lipstick_game_time.text = "今日还有${currentPlayNum}次免费机会"
                if (isOpenPlayFlag){
                    isPlayFlag=true
                    isOpenPlayFlag=false
                    try { RetrofitManagerUtil.mDebug } catch(e: Exception) {}
                    // Passes the count just received, so the game page gets the server's value and
                    // not the starting 1.
                    WebActivity.open(this,pageUrl,currentPlayNum)
                }
            }
            2->{
                // The type-2 reply carries no count to use; a type-1 request fetches it.
                presenter.lipstickTimes(1, this)
            }
            3->{

                presenter.lipstickTimes(1, this)
            }
        }

    }

    override fun onTimeAdd() {
        onShowLoading()
        App.getADConfigInstance().setIAdRewardVideoListener(this, 100062, 10006)
        App.getADConfigInstance().showRewardAD(this)
    }
}
