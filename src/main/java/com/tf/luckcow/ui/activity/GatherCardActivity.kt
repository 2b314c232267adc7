/*
 * Runs the card-collecting event screen: it loads the event from the server through the presenter,
 * shows the collected fragments, the tasks, a countdown and a rolling message ticker, and turns
 * taps into dialogs, rewarded videos and signed presenter requests. Most paths set a flag before
 * an ad or request and clear it in the callback that follows. Those callbacks are
 * onCSJRewardVAdClose for videos and cardMain for server refreshes. Each request carries a
 * millisecond timestamp and a string built from the device id's MD5, mainId, the user id and that
 * timestamp, encrypted by Utils.CBCEncrypt. Nearly every successful result calls
 * presenter.cardMain again, and cardMain then rebuilds the whole screen from the returned
 * GatherInfo.
 */
package com.tf.luckcow.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.blankj.utilcode.util.ResourceUtils
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.google.gson.Gson
import com.tf.luckcow.R
import com.tf.luckcow.App
import com.tf.luckcow.adlib.ADConfig
import com.tf.luckcow.adlib.adc.IAdRewardVideoListener
import com.tf.luckcow.base.NBaseMVPActivity
import com.tf.luckcow.dialog.DigAwardDialog
import com.tf.luckcow.dialog.GatherAwardSelectDialog
import com.tf.luckcow.dialog.GatherCardConveredDialog
import com.tf.luckcow.dialog.GatherCardOmnipotentDialog
import com.tf.luckcow.dialog.GatherCardReceiveDialog
import com.tf.luckcow.dialog.GatherCardRuleDialog
import com.tf.luckcow.dialog.GatherCardSuccessDialog
import com.tf.luckcow.dialog.GatherCardTerminateDialog
import com.tf.luckcow.dialog.GatherPickConverDialog
import com.tf.luckcow.dialog.ShareDialog
import com.tf.luckcow.dialog.SignAwardDialog
import com.tf.luckcow.dialog.SigninDialog
import com.tf.luckcow.dialog.ToastDialog
import com.tf.luckcow.entity.common.CardInfo
import com.tf.luckcow.entity.common.CardTask
import com.tf.luckcow.entity.common.GatherAward
import com.tf.luckcow.entity.common.GatherCard
import com.tf.luckcow.entity.common.GatherCardTaskInfo
import com.tf.luckcow.entity.common.GatherInfo
import com.tf.luckcow.entity.common.SevenDays
import com.tf.luckcow.entity.event.CommonEvent
import com.tf.luckcow.netreq.RetrofitManagerUtil
import com.tf.luckcow.netreq.load.JsonData
import com.tf.luckcow.presenter.ApiPresenter
import com.tf.luckcow.presenter.CommonHandlerPresenter
import com.tf.luckcow.presenter.MyCountDownTimer
import com.tf.luckcow.ui.adapter.GatherCardAdapter
import com.tf.luckcow.ui.adapter.GatherCardTaskAdapter
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.DateUtils
import com.tf.luckcow.utils.ImageDisplay
import com.tf.luckcow.utils.Utils
import com.tf.luckcow.view.MainAbstractView
import com.tf.luckcow.widget.RoundBackgroundColorSpan

import org.greenrobot.eventbus.EventBus

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

/**
 * Serves as the view for ApiPresenter and as the listener for the ad SDK, the handler, the share
 * platform and several dialogs, so the presenter, the SDKs and the dialogs all call back into this
 * one object.
 */
class GatherCardActivity : NBaseMVPActivity<ApiPresenter, MainAbstractView.GatherCardView>(),
    MainAbstractView.GatherCardView, View.OnClickListener, IAdRewardVideoListener,
    CommonHandlerPresenter.Companion.IHandlerListener,
    GatherAwardSelectDialog.IAwardSelectListener, SigninDialog.ISigninConfirmListener, DigAwardDialog.IDigAwardListener , PlatformActionListener{

    /**
     * Index into datasTemp of the ticker line on screen; loadSubPeople wraps it back to 0 after
     * the last line.
     */
    var currentPosition: Int = 0 //当前选中的位置

    /**
     * Called when a task hands out a card. It first refreshes the event, then picks a dialog by
     * card id.
     */
    override fun getFinishedTaskCard(data: Int) {

        presenter.cardMain(this)

        // An id of 99 opens the omnipotent-card dialog. Any other id opens the normal receive
        // dialog with that card id and the stored set size.
        if(data==99){
            gatherCardOmnipotentDialog.setData(GatherCardActivityGetFinishedTaskCardClosure(this))
            gatherCardOmnipotentDialog.show()
        }else {



            gatherCardReceiveDialog.setData(mGatherInfo!!.giftName, data, CommonInfo.getTotalCardNum())
            gatherCardReceiveDialog.show()
        }
    }

    /**
     * Only raises isPowerFlag and refreshes. The charge result is shown later, in loadProgress,
     * when cardMain passes it the new power value.
     */
    override fun onPawer(data: Int) {
        isPowerFlag = true
        presenter.cardMain(this)
    }

    /**
     * A non-zero code is the branch that shows the swapped card and refreshes. Code 0 only toasts
     * the server message. The same rule holds in cardDig.
     */
    override fun onChangeCard(data: JsonData<String>, cardId: String) {
        if (data.code != 0) {
            gatherCardReceiveDialog.setData(mGatherInfo!!.giftName, cardId.toInt(), CommonInfo.getTotalCardNum())
            gatherCardReceiveDialog.show()
            presenter.cardMain(this)
            return
        }
        Utils.showLong(data.message)
    }

    override fun onConvertGift(data: String) {
        getData()
        Utils.showLong("提交成功，我们将尽快与您联系")
    }

    /**
     * Clears mainId and unfreezes the countdown that the terminate dialog froze, so the getData
     * reload can start a new timer.
     */
    override fun onOverCurrentCard(data: Any) {
        isTimmerFlag=false
        mainId = ""
        getData()
    }

    /**
     * A successful share counts as task progress. mGatherCardTaskInfo must already hold the shared
     * task, because the !! throws if it is null.
     */
    override fun onComplete(platform: Platform?, action: Int, data: HashMap<String, Any>?) {
        val currentTimeMillis = System.currentTimeMillis()
        // Signature order here is device MD5, mainId, taskId, user id, then timestamp. The same
        // timestamp is also sent on its own, so both sides must use the identical value.
        val cont = Utils.CBCEncrypt(
            CommonUtil.string2MD5(Utils.getDeviceId(this)) + mainId + "" + mGatherCardTaskInfo!!.taskId + CommonInfo.userId() + currentTimeMillis,
            CommonUtil.AECKEY
        )
        presenter.recordCollectTask(mainId, "" + mGatherCardTaskInfo!!.taskId, cont, "$currentTimeMillis", this)
    }

    override fun onCancel(platform: Platform?, action: Int) {
        Utils.showLong("取消分享")
    }

    override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
        Utils.showLong("分享失败")
    }

    /**
     * Each dialog is created lazily on first use and reused afterwards. Setup calls such as
     * setData must come before show, because the dialogs keep their last data.
     */
    private val coinAwardDialog: SignAwardDialog by lazy {
        SignAwardDialog(this)
    }
    private val gatherCardRuleDialog: GatherCardRuleDialog by lazy {
        GatherCardRuleDialog(this@GatherCardActivity)
    }
    private val gatherAwardSelectDialog: GatherAwardSelectDialog by lazy {
        GatherAwardSelectDialog(this@GatherCardActivity, this)
    }

    internal val shareDialog: ShareDialog by lazy {
        ShareDialog(this@GatherCardActivity)
    }

    internal val cardCoverDialog: GatherPickConverDialog by lazy {
        GatherPickConverDialog(this@GatherCardActivity)
    }
    /**
     * Ticker lines as HTML strings from msgCardList. They are replaced wholesale on each load.
     */
    var datasTemp: java.util.ArrayList<String> = java.util.ArrayList()
    /**
     * Card templates from GatherInfo.cardInfo. cardMain treats the last entry separately and
     * leaves it out of the display grid.
     */
    var datasGatherCard: java.util.ArrayList<GatherCard> = java.util.ArrayList()
    var datasGatherAward: java.util.ArrayList<GatherAward> = java.util.ArrayList()
    /**
     * Task definitions. They are paired with the user's progress in a CardTask before being handed
     * to adapterTast.
     */
    var datasGatherCardTaskInfo: java.util.ArrayList<GatherCardTaskInfo> =java. util.ArrayList()
    private val adapter= GatherCardAdapter()
    internal val adapterTast=GatherCardTaskAdapter()
    var mGatherCard: GatherCard? =null
    /**
     * Set together with mGatherCard when a card logo in the grid is tapped. The initial -1 means
     * no card has been picked yet.
     */
    var mClickPosition: Int = -1
    /**
     * Countdown to the event end. cardMain cancels the old one before creating a new one, so only
     * one timer ticks at a time.
     */
    var timer: MyCountDownTimer? = null
    var todaySignStatus: Int = 0
    /**视频播放完成次数 */
    var currentPlayNum: Int = 1
    /**
     * Lock shared by loadTaskVideo and loadOmniotentVideo so a second tap cannot start another ad.
     * Only onCSJRewardVAdClose releases it.
     */
    var isClickFlag: Boolean = false
    /** 视频标识 1--挖宝 2--任务  3-- 万能卡*/
    var isVideoFlag = -1
    /** 翻卡成功标识 */
    var isCardSuccessFlag = true
    var mTTRewardVideoAd: TTRewardVideoAd? = null

    internal val toastDialog: ToastDialog by lazy { ToastDialog(this@GatherCardActivity) }
    private val gatherCardTerminateDialog: GatherCardTerminateDialog by lazy { GatherCardTerminateDialog(this@GatherCardActivity) }
    private val catherCardConveredDialog: GatherCardConveredDialog by lazy { GatherCardConveredDialog(this@GatherCardActivity) }
    internal val signinDialog: SigninDialog by lazy { SigninDialog(this@GatherCardActivity,this) }
    private val gatherCardReceiveDialog: GatherCardReceiveDialog by lazy { GatherCardReceiveDialog(this@GatherCardActivity) }
    private val gatherCardSuccessDialog: GatherCardSuccessDialog by lazy { GatherCardSuccessDialog(this@GatherCardActivity) }

    private val gatherCardOmnipotentDialog : GatherCardOmnipotentDialog by lazy { GatherCardOmnipotentDialog(this@GatherCardActivity) }

    /**
     * True after a sign-in succeeds. The next sign-in video then requests the doubled reward
     * instead of another sign-in, and signDouble resets the flag.
     */
    var isSignFlag = false
    /**
     * Set by onChoseGift so the following cardMain shows the receive dialog for giveId once, then
     * clears the flag.
     */
    var isChoseGiftFlag = false
    var giveId: Int = 0
    /**
     * Makes the next loadProgress report the charge result. It is consumed there, so only one
     * refresh reacts to it.
     */
    var isPowerFlag : Boolean = false
    /**
     * Stops the dig dialog from being opened twice. It is cleared by onDigAward or onCloseDialog.
     */
    var isDigFlag : Boolean = false

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun onLoadDialog() {

    }

    /**
     * Sets up the layout, lists, click targets and ad listener, then starts the first load.
     */
    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Sizes the spacer view to the status bar height so content starts below it. The
        // light-status-bar flag below switches the icons to dark.
        params.height = CommonUtil.getStatusBarHeight(this)
        findViewById<View>(R.id.gather_card_statusBar).layoutParams = params
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR


        // The card grid uses three columns. The task list uses a one-column grid, which lays items
        // out like a vertical list.
        findViewById<RecyclerView>(R.id.lipstick_game_recycler).layoutManager = GridLayoutManager(this@GatherCardActivity, 3)
        findViewById<RecyclerView>(R.id.lipstick_game_recycler).adapter=adapter

        CommonUtil.reqVideoRewardTypeFlag = false

        findViewById<RecyclerView>(R.id.gather_card_task_recycle).layoutManager = GridLayoutManager(this@GatherCardActivity, 1)
        findViewById<RecyclerView>(R.id.gather_card_task_recycle).adapter=adapterTast

        findViewById<ImageView>(R.id.gather_card_back).setOnClickListener(this)
        findViewById<TextView>(R.id.gather_card_rule).setOnClickListener(this)
        findViewById<TextView>(R.id.gather_card_mine).setOnClickListener(this)
        findViewById<TextView>(R.id.gather_card_dig).setOnClickListener(this)
        findViewById<TextView>(R.id.gather_card_terminate).setOnClickListener(this)
        findViewById<TextView>(R.id.gather_card_omnipotent_cover).setOnClickListener(this)
        findViewById<TextView>(R.id.guide_question_omnipotent_handle).setOnClickListener(this)
        findViewById<TextView>(R.id.gather_card_handle).setOnClickListener(this)
        setDataListener()
        getData()

        setLoadingTargetView(findViewById<ScrollView>(R.id.card_scroll))

        // Caches the locally saved seven-day sign-in data when the screen opens.
        dataSevenDays = CommonInfo.onSevenDays()

        // Registers this activity for onHandleMessage. The ticker depends on this, because
        // msgCardList posts message 4 through the same handler.
        CommonHandlerPresenter.initHandler(this, this)



        // Registers this activity as the reward-video listener on the separate adPreLaodConfig
        // instance. The show paths below register it again on the App-wide instance before each
        // ad.
        adPreLaodConfig.setIAdRewardVideoListener(this, 100040, 10004)

        adapterTast.setOnItemClickListener(GatherCardActivityInitClosure(this))


    }

    /**
     * Reloads the event, the ticker lines and the sign status. Each result arrives in its own view
     * callback.
     */
    fun getData() {
        // The omnipotent-charge bar runs from 0 to 10000, and loadProgress relies on that scale.
        findViewById<ProgressBar>(R.id.guide_question_omnipotent_progress).max = 10000
        presenter.cardMain(this)
        presenter.msgCardList(this)
        presenter.signStatus(this)
    }

    /**
     * Receives power on the 0–10000 scale and shows it as a percentage.
     */
    fun loadProgress(current: Int) {
        Log.i("DDDD", "DDD:current:$current")
        findViewById<ProgressBar>(R.id.guide_question_omnipotent_progress).progress = current
        // Divides by 100 to get a percentage, for example 7350 → 73.5%. Anything above 100 is
        // capped at 100.0.
        var current = current * 1.0 / 100

        if (current > 100) {
            current = 100.0
        }
        findViewById<TextView>(R.id.gather_card_omnipotent_progress_num).text =
            "" + current + "%"

        // Reacts only when onPawer set isPowerFlag. A full bar of 10000 or more opens the
        // omnipotent dialog. Otherwise a toast shows the new level for 2 seconds.
        if(isPowerFlag){
            isPowerFlag = false

            if ((findViewById<ProgressBar>(R.id.guide_question_omnipotent_progress)).progress >= 10000) {
                gatherCardOmnipotentDialog.setData(GatherCardActivityLoadProgressClosure(this))
                gatherCardOmnipotentDialog.show()
            } else {
                toastDialog.setMessage("恭喜您充电成功，已有"  + current +"%电量")
                toastDialog.show()
                findViewById<TextView>(R.id.gather_card_time).postDelayed(object : Runnable {
                    override fun run() {
                        toastDialog.dismiss()
                    }
                }, 2000)
            }
        }


    }

    /**
     * Records which card was tapped. The click counts only when it lands on the logo view.
     */
    private fun setDataListener() {
        // 列表点击事件
        adapter.setOnItemClickListener(object : GatherCardAdapter.IOnItemClickListener {
            override fun onItemViewClick(view: View, position: Int) {
                if (view.id.equals(R.id.lipstick_award_logo)) {

                    mClickPosition = position

                    mGatherCard = adapter.data.get(position)
                }
            }
        })
    }

    var isDoubleCoinFlag: Boolean = false

    /**
     * Four of the buttons first require mGatherInfo with a non-empty gift image, and show a "not
     * started" toast otherwise.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.gather_card_back -> {
                finish()
            }
            R.id.gather_card_dig -> {
                if(mGatherInfo==null){
                    Utils.showToast("活动还没开始哦")
                    return
                }
                if(mGatherInfo!!.getGiftImg().isEmpty()){
                    Utils.showToast("活动还没开始哦")
                    return
                }



                // While the dig dialog is pending or open, a tap only shows a wait message.
                // Otherwise the dialog opens after 600 ms, and only then is isDigFlag set.
                if(isDigFlag){
                    Utils.showToast("正在挖，请稍等哦")
                }else {

                    findViewById<TextView>(R.id.gather_card_time).postDelayed(object : Runnable {
                        override fun run() {
                            isDigFlag = true
                            try {
                                gigAwardDialog.setBanner(this@GatherCardActivity)
                                gigAwardDialog.show()
                            } catch (e: Exception) {

                            }
                        }
                    }, 600)

                }
            }
            R.id.gather_card_handle -> {
                if(mGatherInfo==null){
                    Utils.showToast("活动还没开始哦")
                    return
                }
                if(mGatherInfo!!.getGiftImg().isEmpty()){
                    Utils.showToast("活动还没开始哦")
                    return
                }

                // isCardSuccessFlag is worked out in cardMain. Redeeming is offered only when
                // every normal card has reached the set size.
                if(!isCardSuccessFlag) {
                    Utils.showToast("还没收集全哦~")
                    return
                }

                // The success dialog returns the contact text and address. They are sent with a
                // signature that has no task id, and onConvertGift then reloads.
                gatherCardSuccessDialog.setData(mGatherInfo!!.giftImg,mGatherInfo!!.giftName) { qqCont, addressCont ->

                    val mTime: String = "${System.currentTimeMillis()}"

                    val digCont = Utils.CBCEncrypt(CommonUtil.string2MD5(Utils.getDeviceId(this@GatherCardActivity)) + mainId + CommonInfo.userId() + mTime, CommonUtil.AECKEY)

                    presenter.convertGift(mainId,
                        qqCont,addressCont,
                        digCont, mTime, this@GatherCardActivity
                    )

                }
                gatherCardSuccessDialog.show()
            }
            R.id.gather_card_rule -> {
                gatherCardRuleDialog.show()
            }
            R.id.gather_card_mine -> {
                (findViewById<ScrollView>(R.id.card_scroll)).smoothScrollBy(0,1000)
            }
            R.id.gather_card_omnipotent_cover -> {
                if(mGatherInfo==null){
                    Utils.showToast("活动还没开始哦")
                    return
                }
                if(mGatherInfo!!.getGiftImg().isEmpty()){
                    Utils.showToast("活动还没开始哦")
                    return
                }

                // Swapping needs at least one omnipotent card. The cover dialog gets both the
                // templates and the user's collected cards.
                if(mGatherInfo!!.powerfulCardNum<=0){
                    Utils.showToast("还没有万能卡哦，快去充电吧")
                    return
                }

                cardCoverDialog.setAwardData(datasGatherCard,mGatherInfo!!.collectCardList) {
                    val mTime: String = "${System.currentTimeMillis()}"

                    // In this signature the chosen card id comes before the device MD5, which
                    // differs from the other requests.
                    val digCont = Utils.CBCEncrypt(it.id.toString() + CommonUtil.string2MD5(Utils.getDeviceId(this@GatherCardActivity)) + mainId + CommonInfo.userId() + mTime, CommonUtil.AECKEY)

                    presenter.changeNomalCard(mainId,
                        "${it.id}",
                        digCont, mTime, this@GatherCardActivity)
                }
                cardCoverDialog.show()
            }
            R.id.guide_question_omnipotent_handle->{
                if(mGatherInfo==null){
                    Utils.showToast("活动还没开始哦")
                    return
                }
                if(mGatherInfo!!.getGiftImg().isEmpty()){
                    Utils.showToast("活动还没开始哦")
                    return
                }
                // 观看视频
                isOmnipotentFlag = true

                // Marks the coming video as the omnipotent one. onCSJRewardVAdClose sees
                // isOmnipotentFlag and requests toPower.
                isVideoFlag = 3

                loadOmniotentVideo(false)
            }
            R.id.gather_card_terminate -> {
                if(mGatherInfo==null){
                    Utils.showToast("活动还没开始哦")
                    return
                }
                if(mGatherInfo!!.getGiftImg().isEmpty()){
                    Utils.showToast("活动还没开始哦")
                    return
                }

                // On confirm, the countdown is cancelled and frozen through isTimmerFlag before
                // the end request goes out. onOverCurrentCard unfreezes it.
                gatherCardTerminateDialog.setData(this@GatherCardActivity,mGatherInfo!!.giftImg) {

                    if(timer!=null) {
                        timer!!.cancel()
                        isTimmerFlag = true
                    }
                    val mTime: String = "${System.currentTimeMillis()}"

                    val digCont = Utils.CBCEncrypt(CommonUtil.string2MD5(Utils.getDeviceId(this@GatherCardActivity)) + mainId + CommonInfo.userId() + mTime, CommonUtil.AECKEY)

                    presenter.overCurrentCollect(mainId,
                        digCont, mTime, this@GatherCardActivity)
                }
                gatherCardTerminateDialog.show()
                findViewById<TextView>(R.id.gather_card_time).postDelayed(GatherCardActivityOnClickClosure4, 2200)
            }
        }
    }

    /** 挖宝点击视频 */
    var mIsDigShowFlag : Boolean = false
    /** 点击任务 */
    var mIsTaskShowFlag : Boolean = false
    /** 点击万能卡视频 */
    var mIsWCardShowFlag : Boolean = false
    /** 点击挖卡 */
    var isDigCardFlag : Boolean = false
    /**
     * Shows the dig video after an 800 ms delay. This path has no isClickFlag lock, so
     * isDigCardFlag alone tells the close callback to request cardDig.
     */
    private fun loadDigVideo(preloadFlag: Boolean) {

        findViewById<TextView>(R.id.gather_card_time).postDelayed(object : Runnable {
            override fun run() {
                onShowLoading()
                // The listener is registered again on the App-wide ad instance with this path's
                // own first argument before each show.
                App.getADConfigInstance().setIAdRewardVideoListener(this@GatherCardActivity, 100041, 10004)
                App.getADConfigInstance().showRewardAD(this@GatherCardActivity)
            }
        }, 800)
    }

    /** 点击任务视频 */
    internal fun loadTaskVideo(preloadFlag: Boolean) {

        // A second tap while an ad is loading or playing only shows a wait message.
        if (isClickFlag) {
            Utils.showLong("正在加载哦，请稍等...")
            return
        }
        isClickFlag = true

        onShowLoading()

        App.getADConfigInstance().setIAdRewardVideoListener(this@GatherCardActivity, 100042, 10004)
        App.getADConfigInstance().showRewardAD(this@GatherCardActivity)
    }
    /** 点击万能卡 */
    var isOmnipotentFlag : Boolean = false
    /**
     * Same lock and show sequence as loadTaskVideo. Only the registration argument differs.
     */
    private fun loadOmniotentVideo(preloadFlag: Boolean) {

        if (isClickFlag) {
            Utils.showLong("正在加载哦，请稍等...")
            return
        }
        isClickFlag = true

        onShowLoading()

        App.getADConfigInstance().setIAdRewardVideoListener(this@GatherCardActivity, 100043, 10004)
        App.getADConfigInstance().showRewardAD(this@GatherCardActivity)
    }

    /**
     * The loading indicator is dismissed after 1200 ms on its own timer, not when the data
     * arrives.
     */
    override fun onRetry() {
        onShowLoading()


        findViewById<TextView>(R.id.gather_card_time).postDelayed(object : Runnable {
            override fun run() {
                dialogDismiss()
            }
        }, 1200)
        getData()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_gather_card_game
    }

    /**
     * Shows the first line right away and starts the ticker with message 4 after 500 ms. An empty
     * list leaves the ticker stopped.
     */
    override fun msgCardList(datas: ArrayList<String>) {
            datasTemp = datas
            if (datasTemp.isEmpty()) return

            findViewById<TextView>(R.id.gather_card_cont).setText(Html.fromHtml(datasTemp[0]))
        CommonHandlerPresenter.sendWhatHandler(4, 500)
    }

    /**
     * 流水滚动
     */
    fun loadSubPeople() {

        // Advances the ticker cyclically. With 3 lines, position 2 wraps to 0.
        if (datasTemp.size <= 0) {
            return
        }
        if (currentPosition < datasTemp.size - 1) {
            currentPosition++
        } else {
            currentPosition = 0
        }

        val animIn = AnimationUtils.loadAnimation(this, R.anim.roll_load_out)
        findViewById<LinearLayout>(R.id.gather_card_roll_layout).startAnimation(animIn)
        // The text changes only when the exit animation ends, and then the entry animation plays
        // in loadIn.
        animIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                if (datasTemp.size <= 0) {
                    return
                }
                // Checked again because msgCardList may have swapped in a shorter list while the
                // animation ran.
                if (currentPosition >= datasTemp.size) {
                    currentPosition = 0
                }
                findViewById<TextView>(R.id.gather_card_cont).setText(Html.fromHtml(datasTemp[currentPosition]))
                loadIn()
            }

            override fun onAnimationStart(animation: Animation?) {}
        })
    }
    /**
     * 流水滚动入场动画
     */
    fun loadIn() {
        val animin = AnimationUtils.loadAnimation(this, R.anim.roll_load_in)
        findViewById<LinearLayout>(R.id.gather_card_roll_layout).startAnimation(animin)
        animin.setAnimationListener(GatherCardActivityLoadInClosure())
    }

    /**
     *任务完成
     */
    var mGatherCardTaskInfo: GatherCardTaskInfo? =null
    /**
     * Called after a task's progress is recorded. It shows a toast with either a "keep going" or a
     * "claim your reward" message.
     */
    override fun recordCollectTask(data: Any) {
        // Remaining count is the required taskNum minus the user's done count, found in
        // userTaskInfos through equals. For example 3 required and 1 done leaves 2, which gives
        // the "keep going" text.
        var taskNum = mGatherCardTaskInfo!!.taskNum
        if (mGatherInfo!!.userTaskInfos.size > 0 && mGatherInfo!!.userTaskInfos.contains(
                mGatherCardTaskInfo
            )
        ) {

            taskNum -= mGatherInfo!!.userTaskInfos.get(mGatherInfo!!.userTaskInfos.indexOf(mGatherCardTaskInfo)).taskNum
        }

        var cont = ""
        // Sign-in returns early without a toast or refresh. For any other unlisted name, cont
        // stays empty.
        when (mGatherCardTaskInfo!!.taskName) {
            "签到" -> return
            "观看创意视频" -> {
                cont = if (taskNum > 1) {
                    "加油加油，《观看创意视频》任务就要完成了哦"
                } else {
                    "恭喜您《观看创意视频》任务完成，快去领取奖励吧"
                }

            }
            "邀请好友" -> {
                cont = if (taskNum > 1) {
                    "加油加油，《邀请好友》任务就要完成了哦"
                } else {
                    "恭喜您《邀请好友》任务完成，快去领取奖励吧"
                }

            }
            "每日成功分享" -> {
                cont = if (taskNum > 1) {
                    "加油加油，《每日成功分享》任务就要完成了哦"
                } else {
                    "恭喜您《每日成功分享》任务完成，快去领取奖励吧"
                }

            }
        }
        toastDialog.setMessage(cont)

        toastDialog.show()
        findViewById<TextView>(R.id.gather_card_time).postDelayed(object : Runnable {
            override fun run() {
                toastDialog.dismiss()
            }
        }, 2000)

        // Refreshes so the task list shows the new progress.
        presenter.cardMain(this)
    }

    /**
     * 卡片信息
     */
    override fun cardMain(gatherInfo: GatherInfo) {
        // Stores the event state first, because later code and other callbacks read mGatherInfo
        // and the saved total card number.
        mGatherInfo = gatherInfo
            CommonInfo.saveTotalCardNum(gatherInfo.totalCardNum)
        // Handles the second step of choosing a gift. onItemAward has already set mGatherAward,
        // and onChoseGift supplied giveId.
        if(isChoseGiftFlag) {
            isChoseGiftFlag = false

            gatherCardReceiveDialog.setGiveData(mGatherAward!!.prizeName,giveId,CommonInfo.getTotalCardNum())
            giveId = 0
            gatherCardReceiveDialog.show()
        }

        mainId = "${gatherInfo.mainId}"
        // Each space and each literal backslash-n pair in attendMsg becomes a line break. An empty
        // result falls back to the bundled rule text.
        val cardRule = gatherInfo.attendMsg.replace(Regex(" "), "\\\n").replace(Regex("\\\\n"), "\\\n").replace(Regex("\n"), "\\\n")

        gatherCardRuleDialog.setData(if(cardRule.isEmpty())getString(R.string.gather_card_rule) else cardRule)
        datasGatherAward = gatherInfo.giftInfo
        // 任务卡片信息
        datasGatherCardTaskInfo = gatherInfo.taskInfo
        datasGatherCard = gatherInfo.cardInfo

//         万能卡个数
        findViewById<TextView>(R.id.gather_card_omnipotent_num).setText("万能卡 (" + gatherInfo.powerfulCardNum + ")")
//        万能卡进度
        loadProgress(gatherInfo.power)

        // Starts as true, and the checks below can only clear it.
        isCardSuccessFlag = true

        // A mainId of 0 means no collection is running, and the else branch asks the user to pick
        // a gift.
        if(gatherInfo.mainId !=0) {
//            获取数据
            findViewById<ImageView>(R.id.gather_card_award_logo).visibility=View.VISIBLE
            ImageDisplay.display(findViewById<ImageView>(R.id.gather_card_award_logo), gatherInfo.giftImg, 4)

            findViewById<TextView>(R.id.gather_card_avatar_toast).setText("集满${gatherInfo.totalCardNum}套卡可兑换${gatherInfo.giftName}")
            val cardTask = CardTask()
            cardTask.gatherCardTaskInfos =datasGatherCardTaskInfo
            cardTask.gatherCardTaskeds = gatherInfo.userTaskInfos

            adapterTast.setData(cardTask)

            // Checks the first size−1 entries, or size−2 when there are more than 9. A normal card
            // below totalCardNum clears success, and cardId 99 entries are skipped. An empty list
            // gives the empty range 0..-1.
            var mCardNum : Int = gatherInfo.collectCardList.size - 1
            if(gatherInfo.collectCardList.size>9){
                mCardNum = gatherInfo.collectCardList.size - 2
            }
            for (i in 0..mCardNum){
                when(gatherInfo.collectCardList.get(i).cardId) {
                    99   -> { }
                    else -> {
                        if(gatherInfo.collectCardList.get(i).cardNum<gatherInfo.totalCardNum){
                            isCardSuccessFlag=false
                            break
                        }
                    }
                }
            }

            if  (datasGatherCard.size==10)
                mCardNum = gatherInfo.collectCardList.size

            // Fewer than 9 collected entries never count as complete.
            if (gatherInfo.collectCardList.size < 9)
                isCardSuccessFlag = false

            //卡片展示

            var jsonName = "cardF.json"
            // Chooses the asset with the fragment images by set size. Sizes 1 and 2 have their own
            // files, and 4 or any other size uses cardF.json.
            when(gatherInfo.totalCardNum){
                1->{jsonName="cardO.json"}
                2->{jsonName="cardT.json"}
                4->{jsonName="cardF.json"}
            }
            val mCardsOne: ArrayList<GatherCard> = Gson().fromJson(ResourceUtils.readAssets2String(jsonName), GatherCardActivityCardMainTypeClosure().type)

            val mCards: ArrayList<GatherCard> = Gson().fromJson(ResourceUtils.readAssets2String("card.json"), GatherCardActivityCardMainTypeNClosure().type)

            // Copies logos from card.json onto the templates by id, skipping the last template.
            for (i in 0..datasGatherCard.size - 2) {
                val it = datasGatherCard.get(i)
                for (cardInfo in mCards) {
                    if (it.id == cardInfo.id) {
                        it.gatherCardLogo = cardInfo.gatherCardLogo
                        datasGatherCard.set(i, it)
                    }
                }
            }
            // 判断是否是完成任务的卡片（万能卡）
            var isomnipotent :Boolean = false
            // When an entry with cardId 99 exists, the last element is dropped. This assumes the
            // 99 entry sits at the end of the list.
            for (card in gatherInfo.collectCardList){
                if(card.cardId == 99) {
                    isomnipotent = true
                    break
                }
            }
            var gatherCardList : ArrayList<GatherCard> = gatherInfo.collectCardList
            if (isomnipotent){
                gatherCardList = ArrayList(gatherInfo.collectCardList.subList(0,gatherInfo.collectCardList.size -1))
            }

            var countCardNum : Int =0
            // Adds up every fragment count for the "my fragments" label. It also takes a logo from
            // the first asset when the user's count for that id equals or exceeds the template's
            // count, and the last matching template wins.
            for (i in 0..gatherCardList.size - 1) {
                val it = gatherCardList.get(i)
                countCardNum +=it.cardNum
                for (cardInfo in mCardsOne) {
                    if (it.cardId == cardInfo.id && it.cardNum == cardInfo.cardNum) {
                        it.gatherCardLogo = cardInfo.gatherCardLogo
                        it.id = cardInfo.id
                        gatherCardList.set(i, it)
                    } else if(it.cardId == cardInfo.id && it.cardNum > cardInfo.cardNum){
                        it.gatherCardLogo = cardInfo.gatherCardLogo
                        it.id = cardInfo.id
                        gatherCardList.set(i, it)
                    }
                }
            }
            findViewById<TextView>(R.id.gather_card_mine).text = "我的碎片($countCardNum)"

            //卡片展示
            if(RetrofitManagerUtil.mDebug) {
                Log.i("DDDDD", "DDD:userCarded:" + CommonUtil.entity2String(gatherCardList))
                Log.i("DDDDD", "DDD:datasGatherCard:" + CommonUtil.entity2String(datasGatherCard))
            }

            var mCardInfo = CardInfo()
            // The display grid gets the templates without the last entry, together with the user's
            // cards.
            val cardsList : ArrayList<GatherCard> = ArrayList(datasGatherCard.subList(0, datasGatherCard.size -1))
            mCardInfo.gatherCards = cardsList
            mCardInfo.gatherCardeds = gatherCardList

            adapter.setData(mCardInfo)

            //重新加载时先取消上一次的倒计时
            timer?.cancel()
            // A new timer is created on every refresh. It ticks once per second until
            // gatherInfo.endTime.
            timer = MyCountDownTimer(gatherInfo.endTime, 1000, object : MyCountDownTimer.ICountDownListener {
                    override fun onTick(millisUntilFinished: Long) {
                        // While frozen by the terminate flow or by onDestroy, ticks leave the
                        // label untouched.
                        if(isTimmerFlag) return
                        val longTime = DateUtils.getFitTimeSpanByNow(gatherInfo.endTime, 4)
                        findViewById<TextView>(R.id.gather_card_time).text = "$longTime" + "结束"
                        val mTextView = findViewById<TextView>(R.id.gather_card_time)
                        val ss = mTextView.text.toString()
                        val spannable = SpannableString(ss)
                        // Styles the label with fixed character offsets up to 21. The formatted
                        // span text must therefore keep its expected length and layout for the
                        // highlights to land on the right characters.
                        spannable.setSpan(RoundBackgroundColorSpan(Color.parseColor("#50280D"),Color.WHITE,applicationContext), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#FFBC3C")), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannable.setSpan(RoundBackgroundColorSpan(Color.parseColor("#50280D"),Color.WHITE,applicationContext), 5, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#FFBC3C")), 8, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannable.setSpan(RoundBackgroundColorSpan(Color.parseColor("#50280D"),Color.WHITE,applicationContext), 10, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#FFBC3C")), 13, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannable.setSpan(RoundBackgroundColorSpan(Color.parseColor("#50280D"),Color.WHITE,applicationContext), 15, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        findViewById<TextView>(R.id.gather_card_time).setText(spannable)
                        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#FFBC3C")), 18, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        findViewById<TextView>(R.id.gather_card_time).setText(spannable)
                    }

                    override fun onFinish() {}
                })

            timer!!.start()


        }else {
//            领取奖励
            gatherAwardSelectDialog.setAwardData(datasGatherAward, "请选择您喜欢的道具")
            // Offers the gift list. onItemAward handles the choice, and the receive dialog follows
            // after the next cardMain.
            gatherAwardSelectDialog.show()
            findViewById<TextView>(R.id.gather_card_mine).setText("我的奖励(0)")
            findViewById<ImageView>(R.id.gather_card_award_logo).visibility=View.GONE


            // Without an active collection, the grids show only the raw templates and tasks, and
            // redeeming is disabled.
            adapter.setData(datasGatherCard)
            adapterTast.setData(datasGatherCardTaskInfo)

            isCardSuccessFlag = false
        }
    }
    var isTimmerFlag: Boolean=false

    var mainId = ""
    var dataSevenDays: ArrayList<SevenDays> = ArrayList()

    var mGatherAward: GatherAward? = null
    var mGatherInfo: GatherInfo? = null

    /**
     * Keeps the chosen award for the receive dialog that cardMain shows later, then asks the
     * server to start that gift.
     */
    override fun onItemAward(gatherAward: GatherAward) {
        mGatherAward = gatherAward
        val mTime: String = "${System.currentTimeMillis()}"

        // In this signature the user id comes first and the award id second, and it is encrypted
        // separately before sending.
        val digCont = CommonInfo.userId() + gatherAward.id + CommonUtil.string2MD5(Utils.getDeviceId(this)) + mTime
        presenter.choseGift( "${gatherAward.id}",
            Utils.CBCEncrypt(digCont, CommonUtil.AECKEY),mTime, this)
    }

    /**
     * Closing through this callback leaves the screen.
     */
    override fun onDismiss() {
        finish()


    }

    /**
     * Result of the dig request that follows the dig video. It stops the dig animation and shows
     * the card received.
     */
    override fun cardDig(data: JsonData<Int>) {
        if (data.code != 0) {
            findViewById<ImageView>(R.id.gather_card_dig_tag).setVisibility(View.VISIBLE)
            findViewById<GifImageView>(R.id.gather_card_dig_animation).setVisibility(View.GONE)
            EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(1, this))
            gatherCardReceiveDialog.setData(mGatherInfo!!.giftName, data.data!!, CommonInfo.getTotalCardNum())
            gatherCardReceiveDialog.show()
            presenter.cardMain(this)
            return
        }
        Utils.showLong(data.message)
    }

    override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
    }

    /**
     * Stores the ad's show flag in the field that matches the current isVideoFlag. Values other
     * than 1–3 store nothing.
     */
    override fun onCSJRewardVideoAdLoad(ad: GMRewardAd?, isShowFlag: Boolean) {
        super<IAdRewardVideoListener>.onCSJRewardVideoAdLoad(ad, isShowFlag)
        when (isVideoFlag) {
            1 -> mIsDigShowFlag = isShowFlag
            2 -> mIsTaskShowFlag = isShowFlag
            3 -> mIsWCardShowFlag = isShowFlag
        }
    }

    /**
     * Runs when any reward video closes. It releases the lock and every show flag, then acts on
     * the first pending flag in this order: dig, omnipotent charge, then the current task.
     */
    override fun onCSJRewardVAdClose() {
        isClickFlag = false
        mIsDigShowFlag = false
        mIsTaskShowFlag = false
        mIsWCardShowFlag = false

        Log.i("DDDDMMM","IReward-A-toDig:isDigCardFlag=OO:"+ isDigCardFlag)
        // The dig branch returns without posting ADVideoLoadEvent here. cardDig posts it on its
        // success path.
        if(isDigCardFlag) {
            isDigCardFlag = false

            val mTime: String = "${System.currentTimeMillis()}"

            val digCont = Utils.CBCEncrypt(CommonUtil.string2MD5(Utils.getDeviceId(this@GatherCardActivity)) + mainId + CommonInfo.userId() + mTime, CommonUtil.AECKEY)

            presenter.cardDig(mainId,
                digCont, mTime, this@GatherCardActivity
            )

            return
        }

        // Charges the omnipotent card. The result comes back through onPawer.
        if(isOmnipotentFlag){
            isOmnipotentFlag=false


            val mTime: String = "${System.currentTimeMillis()}"
            presenter.toPower(mainId,
                Utils.CBCEncrypt(CommonUtil.string2MD5(Utils.getDeviceId(this@GatherCardActivity)) + mainId + CommonInfo.userId() + mTime, CommonUtil.AECKEY),
                mTime, this)

            EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(1, this))
            return

        }

        // Task videos depend on mGatherCardTaskInfo. Sign-in chooses between a first sign-in and
        // the doubled reward, and the creative-video task records its progress.
        if (mGatherCardTaskInfo != null) {
            if (mGatherCardTaskInfo!!.taskName.equals("签到")) {

                if(!isSignFlag){
                    presenter.signIn(this@GatherCardActivity)
                }else
                    presenter.signDouble(this@GatherCardActivity)


                EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(1, this))
                return
            } else {

                if (mGatherCardTaskInfo != null) {
                    if (mGatherCardTaskInfo!!.taskName.equals("观看创意视频")) {

                        val mTime: String = "${System.currentTimeMillis()}"
                        presenter.recordCollectTask(
                            mainId, "" + mGatherCardTaskInfo!!.taskId,
                            Utils.CBCEncrypt(
                                CommonUtil.string2MD5(Utils.getDeviceId(this@GatherCardActivity)) + mainId + "" + mGatherCardTaskInfo!!.taskId + CommonInfo.userId() + mTime,
                                CommonUtil.AECKEY
                            ),
                            mTime, this@GatherCardActivity
                        )
                    }
                }

            }
        }

        EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(1, this))
    }

    /**
     * Message 4 is the ticker step. It does nothing while there are no lines.
     */
    override fun onHandleMessage(msg: Message) {
        when (msg.what) {
            4 -> if (datasTemp.size > 0) {
                loadSubPeople()
            }
        }
    }

    /**
     * Stops the dialogs, handler messages and countdown before the activity goes away.
     */
    override fun onDestroy() { // 移除当前页面使用的handler
        super.onDestroy()

        // Reading isShowing on a lazy dialog creates it if it was never used.
        if (coinAwardDialog.isShowing)
            coinAwardDialog.dismiss()
        if (gatherCardRuleDialog.isShowing)
            gatherCardRuleDialog.dismiss()
        if (gatherAwardSelectDialog.isShowing)
            gatherAwardSelectDialog.dismiss()
        if (shareDialog.isShowing)
            shareDialog.dismiss()
        if (cardCoverDialog.isShowing)
            cardCoverDialog.dismiss()
        if (toastDialog.isShowing)
            toastDialog.dismiss()
        if (gatherCardTerminateDialog.isShowing)
            gatherCardTerminateDialog.dismiss()
        if (catherCardConveredDialog.isShowing)
            catherCardConveredDialog.dismiss()
        if (signinDialog.isShowing)
            signinDialog.dismiss()
        if (gatherCardReceiveDialog.isShowing)
            gatherCardReceiveDialog.dismiss()
        if (gatherCardSuccessDialog.isShowing)
            gatherCardSuccessDialog.dismiss()
        if (gatherCardOmnipotentDialog.isShowing)
            gatherCardOmnipotentDialog.dismiss()
        if (gigAwardDialog.isShowing)
            gigAwardDialog.dismiss()

        // Drops pending ticker messages before releasing the shared handler.
        CommonHandlerPresenter.destoryWhatHandler(4)
        CommonHandlerPresenter.destoryHandler()

        // Freezes any tick already queued, and the timer is then cancelled.
        isTimmerFlag=true

        if(timer != null){
            timer!!.cancel()
        }
    }

    /**
     * Declared after onDestroy, which uses it, but lazy, so it is only built on first access.
     */
    private val gigAwardDialog: DigAwardDialog by lazy {
        DigAwardDialog(this,this)
    }

    /**
     * Type 0 starts the sign-in video, and the close callback performs the sign-in. Other types do
     * nothing.
     */
    override fun onSignin(type: Int) {
        if(type==0){
            onShowLoading()
            App.getADConfigInstance().setIAdRewardVideoListener(this@GatherCardActivity, 100045, 10004)
            App.getADConfigInstance().showRewardAD(this@GatherCardActivity)
        }


    }

    /**
     * Confirms the dig from the dialog. It releases the dig lock, marks the coming video as a dig,
     * and starts the digging GIF.
     */
    override fun onDigAward() {

        isDigFlag=false

        // onCSJRewardVAdClose reads this flag to send cardDig once the video closes.
        isDigCardFlag = true

        isVideoFlag = 1

        findViewById<ImageView>(R.id.gather_card_dig_tag).setVisibility(View.GONE)
        findViewById<GifImageView>(R.id.gather_card_dig_animation).setVisibility(View.VISIBLE)
        // Restarts the GIF and limits it to 20 loops before the dig video is shown.
        val mGifDrawable : GifDrawable = findViewById<GifImageView>(R.id.gather_card_dig_animation).drawable as GifDrawable
        mGifDrawable .reset()
        mGifDrawable .loopCount =20
        mGifDrawable.addAnimationListener(GatherCardActivityOnDigAwardClosure(20))
        loadDigVideo(false)
    }

    /**
     * Closing the dig dialog without digging restores the idle icon and releases the lock.
     */
    override fun onCloseDialog() {
        findViewById<ImageView>(R.id.gather_card_dig_tag).setVisibility(View.VISIBLE)
        findViewById<GifImageView>(R.id.gather_card_dig_animation).setVisibility(View.GONE)

        isDigFlag = false
    }

    override fun signStatus(status: Int) {
        todaySignStatus = status
    }

    /**
     * After signing in, it saves the local sign marker and time, records the sign-in task and
     * refreshes. Unlike onComplete, the signature has no empty string between mainId and taskId.
     */
    override fun onSign(any: Int) {
        CommonInfo.saveSignDot(true)
        CommonInfo.saveSignTime(System.currentTimeMillis())
        presenter.signStatus(this)
        val mTime: String = "${System.currentTimeMillis()}"
        presenter.recordCollectTask(
            mainId, "" + mGatherCardTaskInfo!!.taskId,
            Utils.CBCEncrypt(
                CommonUtil.string2MD5(Utils.getDeviceId(this@GatherCardActivity)) + mainId + mGatherCardTaskInfo!!.taskId + CommonInfo.userId() + mTime,
                CommonUtil.AECKEY
            ),
            mTime, this@GatherCardActivity
        )
        // Set so the next sign-in video requests the doubled reward.
        isSignFlag = true
        presenter.cardMain(this)
    }

    /**
     * Saves the seven-day data as JSON and reloads the sign status.
     */
    override fun onSevenDays(datas: ArrayList<SevenDays>) {
        val cont = CommonUtil.gson.toJson(datas)
        CommonInfo.saveSevenDays(cont)

        presenter.signStatus(this)
    }

    /**
     * Only remembers the card to announce. cardMain shows it after the refresh.
     */
    override fun onChoseGift(gatherCard: GatherCard) {
        isChoseGiftFlag = true
        giveId = gatherCard.cardId

        presenter.cardMain(this)
    }

    /**
     * Adds the doubled coins to the locally stored user, then shows the reward dialog after 1200
     * ms.
     */
    override fun signDouble(any: Int) {

        isSignFlag = false

        // Requires a saved user; the !! throws otherwise.
        val user = CommonInfo.getUser()!!
        user.totalCoins = (user.totalCoins+any)
        CommonInfo.saveUserCont(CommonUtil.entity2String(user))

        // The saved seven-day list selects the dialog variant: "seven" when it holds exactly 7
        // entries, "one" otherwise.
        if(CommonInfo.onSevenDays().size!=7) {
            findViewById<TextView>(R.id.gather_card_time).postDelayed(object : Runnable {
                override fun run() {
                    coinAwardDialog.setRewardView(
                        this@GatherCardActivity, 100137,10013,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10000).ylhCode,
                        any,  "one", GatherCardActivitySignDoubleClosure1x1
                    )
                    coinAwardDialog.show()
                }
            }, 1200)
        }else {
            findViewById<TextView>(R.id.gather_card_time).postDelayed(object : Runnable {
                override fun run() {
                    coinAwardDialog.setRewardView(
                        this@GatherCardActivity, 100137,10013,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10000).ylhCode,
                        any,  "seven", GatherCardActivitySignDoubleClosure2x1
                    )
                    coinAwardDialog.show()
                }
            }, 1200)
        }
    }

    /**
     * Ad config owned by this screen and used only in init. It is built during construction,
     * before init runs, even though it is declared last.
     */
    val adPreLaodConfig: ADConfig = ADConfig()
}
