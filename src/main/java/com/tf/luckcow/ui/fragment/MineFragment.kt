/*
 * Drives the user's profile page: profile, coin and activity counts, sign-in state, banners and
 * two task lists, all loaded through ApiPresenter and delivered back through the MineView
 * callbacks. Taps on tasks, the sign-in entry and the reward dialogs start reward video ads
 * through the app-wide ADConfig, and every ad close lands in onCSJRewardVAdClose. That method
 * picks its next request from state that the click handlers leave behind: mMineTaskInfo,
 * isMineTaskFinishFlag, taskCoin and isDoubleCoinFlag. Those fields must be set before the ad is
 * shown and stay unchanged until it closes. EventBus is registered in initView and unregistered in
 * onDestroy.
 */
package com.tf.luckcow.ui.fragment

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tf.luckcow.App
import com.tf.luckcow.R
import com.tf.luckcow.adlib.ADConfig
import com.tf.luckcow.adlib.adc.IAdRewardVideoListener
import com.tf.luckcow.base.NBaseMVPFragment
import com.tf.luckcow.calendar.CalendarEvent
import com.tf.luckcow.calendar.CalendarProviderManager
import com.tf.luckcow.dialog.AnswerDialog
import com.tf.luckcow.dialog.CommonCoinDialog
import com.tf.luckcow.dialog.NewUserDialog
import com.tf.luckcow.dialog.ServiceDialog
import com.tf.luckcow.dialog.ShareDialog
import com.tf.luckcow.dialog.SignAwardDialog
import com.tf.luckcow.dialog.SigninDialog
import com.tf.luckcow.entity.common.AnswerAward
import com.tf.luckcow.entity.common.BannerInfo
import com.tf.luckcow.entity.common.MineTaskInfo
import com.tf.luckcow.entity.common.SevenDays
import com.tf.luckcow.entity.common.ShareBean
import com.tf.luckcow.entity.common.User
import com.tf.luckcow.entity.common.VideoRewardToast
import com.tf.luckcow.entity.event.CommonEvent
import com.tf.luckcow.netreq.RetrofitManagerUtil
import com.tf.luckcow.netreq.load.JsonData
import com.tf.luckcow.presenter.ApiPresenter
import com.tf.luckcow.ui.activity.FeedBackActivity
import com.tf.luckcow.ui.activity.GatherCardActivity
import com.tf.luckcow.ui.activity.InviteActivity
import com.tf.luckcow.ui.activity.LipstickGameActivity
import com.tf.luckcow.ui.activity.MainActivity
import com.tf.luckcow.ui.activity.MineConverActivity
import com.tf.luckcow.ui.activity.MyInfoActivity
import com.tf.luckcow.ui.activity.QuestionNewActivity
import com.tf.luckcow.ui.activity.SettingActivity
import com.tf.luckcow.ui.activity.WebActivity
import com.tf.luckcow.ui.adapter.MineTaskAdapter
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.ImageDisplay
import com.tf.luckcow.utils.Utils
import com.tf.luckcow.view.MainAbstractView
import com.tf.luckcow.widget.CustomLLayoutManager
import com.tf.luckcow.widget.RBannerView
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap

/**
 * Acts as its own view, click listener, reward-ad listener, sign-in dialog listener and share
 * result listener, so every callback reads and writes the same fields.
 */
class MineFragment : NBaseMVPFragment<ApiPresenter, MainAbstractView.MineView>(),
    MainAbstractView.MineView,
    View.OnClickListener, IAdRewardVideoListener,
    SigninDialog.ISigninConfirmListener, PlatformActionListener {

    /**
     * Every presenter!! call below assumes this has already assigned the presenter.
     */
    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    var answerDialog: AnswerDialog? = null
    private lateinit var mDialog: Dialog
    var mIsShowFlag = false
    var mTTRewardVideoAd: TTRewardVideoAd? = null
    private lateinit var mttRewardVideoAd: TTRewardVideoAd
    /**
     * Rebuilt on each onResume; onDoTask checks whether it is showing to choose between playing
     * another ad and just refreshing the task list.
     */
    var userRewardDialog: NewUserDialog? = null
    private var rewardVideoADId = ""
    var isSignCoinFlag = false
    /**
     * Reward key for the current flow: "task_sign_coin" from the sign-in entry, "task_video_coin"
     * or "TASK_SHARE_ACTIVITY" from task taps. onClick does not reset it, so it keeps the last
     * value set until another flow overwrites it.
     */
    private var taskCoin: String = ""
    /**
     * Adapter position of the last tapped row in the daily task list.
     */
    internal var mClickPosition = 0
    /**
     * The dialogs below are built lazily from context on first use, so they must not be touched
     * before the fragment is attached; rxPermission also needs a non-null activity.
     */
    private val coinAwardDialog by lazy { SignAwardDialog(context) }
    private val shareDialog by lazy { ShareDialog(context) }
    internal val mainCoinDialog by lazy { CommonCoinDialog(context) }
    private val serviceDialog by lazy { ServiceDialog(context) }
    private val rxPermission: RxPermissions by lazy { RxPermissions(activity!!) }
    private val signinDialog: SigninDialog by lazy { SigninDialog(context, this) }
    /**
     * Last value from signStatus, where 0 means not signed today and 1 means signed; it is passed
     * to the sign-in dialog together with the cached seven-day list.
     */
    var todaySignStatus = 0
    /**
     * Holds every task whose type is not 2; onClick also scans it for the bind tasks' ids.
     */
    internal val mineNewTaskAdapter: MineTaskAdapter = MineTaskAdapter()
    /**
     * Fragment-owned ADConfig, used only to register this fragment with 100084 and 10008 in
     * getData and onFragmentShow; ads are actually shown through App.getADConfigInstance().
     */
    val adConfig = ADConfig()
    /**
     * Set to true after a successful sign-in and whenever signStatus reports 1.
     */
    var isSignFlag = false

    /**
     * Runs once per view creation; it registers EventBus, wires all clicks and both lists, and
     * then starts the first data load.
     */
    override fun initView() {
        // Dark status bar icons over the page's light header.
        activity!!.window.decorView.apply {
            systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        val statusBarParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A placeholder view is sized to the real status bar height so the content starts below
        // it.
        statusBarParams.height = CommonUtil.getStatusBarHeight(context!!)
        findViewById<View>(R.id.mine_user_statusBar).layoutParams = statusBarParams
        // Must stay paired with the unregister in onDestroy, otherwise a second registration or a
        // leaked subscriber follows.
        EventBus.getDefault().register(this)//注册Event事件
        findViewById<TextView>(R.id.mine_user_setting).setOnClickListener(this)//点击事件
        findViewById<ConstraintLayout>(R.id.mine_user_crucial_layout).setOnClickListener(this)//点击事件
        findViewById<ConstraintLayout>(R.id.mine_user_info_layout).setOnClickListener(this)//点击事件
        findViewById<ConstraintLayout>(R.id.mine_user_service_layout).setOnClickListener(this)//点击事件
        findViewById<ConstraintLayout>(R.id.mine_user_conver_layout).setOnClickListener(this)//点击事件
        findViewById<ConstraintLayout>(R.id.mine_user_feedback_layout).setOnClickListener(this)//点击事件
        findViewById<ConstraintLayout>(R.id.mine_user_coin_layout).setOnClickListener(this)//点击事件
        findViewById<ConstraintLayout>(R.id.mine_user_active_layout).setOnClickListener(this)//点击事件
        findViewById<ConstraintLayout>(R.id.mine_user_signin_layout).setOnClickListener(this)//点击事件
        findViewById<ConstraintLayout>(R.id.mine_user_invite_layout).setOnClickListener(this)//点击事件
        // Both pull gestures are disabled, so this layout never starts a refresh or a load-more
        // itself.
        findViewById<SmartRefreshLayout>(R.id.mine_conver_layout_refresh).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.mine_conver_layout_refresh).setEnableRefresh(false)

        val mineNewTaskLayoutManager = CustomLLayoutManager(context)
        findViewById<RecyclerView>(R.id.mine_user_newtask_recycle).layoutManager =
            mineNewTaskLayoutManager
        // mineTaskAdapter is a property initializer, so it already exists here even though it is
        // declared further down.
        findViewById<RecyclerView>(R.id.mine_user_newtask_recycle).adapter = mineNewTaskAdapter
        val mineTaskLayoutManager = CustomLLayoutManager(context)
        findViewById<RecyclerView>(R.id.mine_user_task_recycle).layoutManager =
            mineTaskLayoutManager
        findViewById<RecyclerView>(R.id.mine_user_task_recycle).adapter = mineTaskAdapter
        getData()
        setListener()
        // Gives the base class the scroll view as the area for its loading state.
        setLoadingTargetView(findViewById<ScrollView>(R.id.mine_user_scroll_layout))
    }

    /**
     * Starts four independent requests whose answers arrive in onSevenDays, onUserInfo,
     * userVideoTimes and onBanner. userVideoTimes then requests the task list, so both lists are
     * rebuilt only after the video count has arrived.
     */
    private fun getData() {
        presenter!!.loginInSevenDays(this)//获取签到天数
        presenter!!.userInfo(this)//获取个人信息
        presenter!!.userVideoTimes(this)//观看视频次数
        presenter!!.reqBanner(3, this) //获取banner
        // Registers this fragment as the reward listener with 100084 and 10008 on every load.
        adConfig.setIAdRewardVideoListener(this, 100084, 10008)
    }

    /**
     * Shows the loading state, hides it after a fixed 1200 ms whether or not the requests have
     * finished, and reloads everything.
     */
    override fun onRetry() {
        Log.i("YOUYATAG---DDDDDDDD", "DDDDD:=============:")
        onShowLoading()
        findViewById<TextView>(R.id.mine_user_setting).postDelayed({
            dialogDismiss()
        }, 1200)
        getData()
    }

    /**
     * Dialogs are recreated on every resume. While CommonUtil.adLoadFlag is set, the rest is
     * skipped, including analytics, the notification task check, the invite dot and the reload;
     * the watchVideoTimes callbacks clear that flag.
     */
    override fun onResume() {
        super.onResume()
        userRewardDialog = NewUserDialog(context)
        answerDialog = AnswerDialog(context, null)
        if (CommonUtil.adLoadFlag) return
        if (!RetrofitManagerUtil.mDebug)
            MobclickAgent.onPageStart("MainFragment")
        val notificationsEnabled = NotificationManagerCompat
            .from(context!!).areNotificationsEnabled()
        // Returning from the settings screen opened by setMsgNotice with notifications now enabled
        // completes a pending "msg_settings" task; other pending tasks are left alone.
        if (mMineTaskInfo != null
            && notificationsEnabled
        ) {
            if (mMineTaskInfo!!.eventType.equals("msg_settings")) {
                //保存任务
                val timeStapm = System.currentTimeMillis()
                Log.i("YOUYATAG---DDDDDDDD", "DDDDD:------------=:")
                // The key is CBCEncrypt of taskId, userId and timestamp joined with no separator,
                // for example task 7, user 42 and time 1000 give "7421000". The same timeStapm
                // must be passed to mineDoTask.
                val signContKey =
                    Utils.CBCEncrypt(
                        "" + mMineTaskInfo!!.taskId + CommonInfo.userId() + timeStapm,
                        CommonUtil.AECKEY
                    )
                onShowLoading()
                presenter!!.mineDoTask(
                    mMineTaskInfo!!.taskId,
                    timeStapm,
                    signContKey!!,
                    this
                )
                // Clearing the task prevents a later resume from submitting it again.
                mMineTaskInfo = null//任务已提交,不再重复提交
            }
        }
        // The invite red dot stays visible until CommonInfo reports that the invite dot has been
        // seen.
        if (!CommonInfo.getInviteDot()) {
            findViewById<TextView>(R.id.mine_user_invite_dot).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.mine_user_invite_dot).visibility = View.GONE
        }
        // Because this also runs after initView on the first resume, the initial page load is
        // requested twice.
        getData()
    }

    /**
     * Any ADLoadingEvent posted on the default EventBus hides this page's loading dialog.
     */
    @Subscribe
    fun aDLoadingEvent(event: CommonEvent.ADLoadingEvent) {
        dialogDismiss()
    }

    override fun onPause() {
        super.onPause()
        // Analytics page tracking is skipped in debug builds.
        if (!RetrofitManagerUtil.mDebug)
            MobclickAgent.onPageEnd("MainFragment")
    }

    /**
     * Refreshes the same data as getData except the banner.
     */
    override fun onFragmentShow() {
        Log.i("DDDDMMM", "DDD:::====M-onFragmentShow======")
        presenter!!.userVideoTimes(this)//观看视频次数
        presenter!!.loginInSevenDays(this)//获取签到天数
        presenter!!.userInfo(this)//获取个人信息
        adConfig.setIAdRewardVideoListener(this, 100084, 10008)
    }

    /**
     * 实时更新头像和昵称
     */
    fun arcConverEvent() {
        try {
            findViewById<TextView>(R.id.mine_user_setting).postDelayed({
                presenter!!.userInfo(this)
            }, 300)
        } catch (e: Exception) {
        }
    }

    /**
     * The new-task list gets its own listener class. The daily list is handled inline by eventType
     * and status: 1 takes the claim path, 3 shows a done toast, and any other status plays a
     * reward ad with isMineTaskFinishFlag set so that closing the ad claims the prize.
     */
    private fun setListener() {
        mineNewTaskAdapter.setOnItemClickListener(MineTaskItemClickListener(this))
        mineTaskAdapter.setOnItemClickListener(object :
            MineTaskAdapter.IOnItemClickListener {
            override fun onItemViewClick(view: View, position: Int) {
                // Ignores taps while the list is empty; the position is used as given.
                if (mineTaskAdapter.data.size <= 0) return
                // Becomes the task that ad close, onComplete and onResume later act on.
                mMineTaskInfo = mineTaskAdapter.data[position]
                mClickPosition = position
                if (view.id == R.id.item_mine_task_handle) {
                    when (mMineTaskInfo!!.eventType) {
                        "watch_video" -> {//每日看广告
                            // Resetting the flag makes the next getCoin offer the doubling button
                            // again.
                            isDoubleCoinFlag = false
                            //已完成 前往领取
                            if (mMineTaskInfo!!.status == 1) {
                                // Asks how many videos have been watched; watchVideoTimes then
                                // either shows a dialog or plays an ad through loadAdVideo.
                                taskCoin = "task_video_coin"
                                presenter!!.watchVideoTimes(taskCoin, this@MineFragment)
                            } else if (mMineTaskInfo!!.status == 3) {
                                Utils.showLong("您已完成该任务了哦，明天再来看看吧")
                            } else {
                                // Must be set before the ad starts; onCSJRewardVAdClose reads it
                                // and, for "watch_video", calls userGetTaskCoins.
                                isMineTaskFinishFlag = true
                                onShowLoading()
                                // The listener is registered with 100085 on the app-wide config
                                // before showRewardAD, so this playback's callbacks come back to
                                // this fragment.
                                App.getADConfigInstance().setIAdRewardVideoListener(
                                    this@MineFragment,
                                    100085,
                                    10008
                                )
                                App.getADConfigInstance().showRewardAD(activity!!)
                            }
                        }
                        "share_everyday" -> {
                            //分享每日
                            isDoubleCoinFlag = false
                            //已完成 前往领取
                            if (mMineTaskInfo!!.status == 1) {
                                // The same times request is used, but taskCoin routes its answer
                                // to the share dialog instead of an ad.
                                taskCoin = "TASK_SHARE_ACTIVITY"
                                presenter!!.watchVideoTimes(taskCoin, this@MineFragment)
                            } else if (mMineTaskInfo!!.status == 3) {
                                Utils.showLong("您已完成该任务了哦，明天再来看看吧")
                            } else {
                                isMineTaskFinishFlag = true
                                onShowLoading()
                                App.getADConfigInstance().setIAdRewardVideoListener(
                                    this@MineFragment,
                                    100085,
                                    10008
                                )
                                App.getADConfigInstance().showRewardAD(activity!!)
                            }
                        }
                        //做任务
                        "task_gl_everyday" -> {
                            isDoubleCoinFlag = false
                            // Any status except 2 switches MainActivity to page 1; no ad or reward
                            // flag is involved.
                            if (mMineTaskInfo!!.status != 2) {//重新做任务
                                (activity as MainActivity).intentPage(1)
                            }
                        }
                        //集卡
                        "collect_card" -> {
                            isDoubleCoinFlag = false
                            //已完成 前往领取
                            if (mMineTaskInfo!!.status == 1) {
                                // Status 1 opens the card activity for the user to claim there.
                                startActivity(
                                    Intent(
                                        context,
                                        GatherCardActivity::class.java
                                    )
                                )
                            } else if (mMineTaskInfo!!.status == 3) {
                                Utils.showLong("您已完成该任务了哦，明天再来看看吧")
                            } else {
                                isMineTaskFinishFlag = true
                                onShowLoading()
                                App.getADConfigInstance().setIAdRewardVideoListener(
                                    this@MineFragment,
                                    100085,
                                    10008
                                ) //个人中心
                                App.getADConfigInstance().showRewardAD(activity!!)
                            }
                        }
                        //成语答题
                        "question_coin" -> {
                            isDoubleCoinFlag = false
                            if (mMineTaskInfo!!.status == 1) {
                                val intent = Intent(
                                    context,
                                    QuestionNewActivity::class.java
                                )
                                startActivity(intent)
                            } else if (mMineTaskInfo!!.status == 3) {
                                Utils.showLong("您已完成该任务了哦，明天再来看看吧")
                            } else {
                                //保存任务
                                val timeStapm = System.currentTimeMillis()
                                val signContKey =
                                    Utils.CBCEncrypt(
                                        "" + mMineTaskInfo!!.taskId + CommonInfo.userId() + timeStapm,
                                        CommonUtil.AECKEY
                                    )
                                // As in the other branches, the prize is claimed only when the ad
                                // closes.
                                isMineTaskFinishFlag = true
                                onShowLoading()
                                App.getADConfigInstance().setIAdRewardVideoListener(
                                    this@MineFragment,
                                    100085,
                                    10008
                                ) //个人中心
                                App.getADConfigInstance().showRewardAD(activity!!)
                            }
                        }
                        "join_khj" -> { //口红机
                            isDoubleCoinFlag = false
                            if (mMineTaskInfo!!.status == 1) {
                                val intent = Intent(
                                    context,
                                    LipstickGameActivity::class.java
                                )
                                // Opened for a result with request code 10002.
                                startActivityForResult(
                                    intent,
                                    10002
                                )
                            } else if (mMineTaskInfo!!.status == 3) {
                                Utils.showLong("您已完成该任务了哦，明天再来看看吧")
                            } else {
                                isMineTaskFinishFlag = true
                                onShowLoading()
                                App.getADConfigInstance().setIAdRewardVideoListener(
                                    this@MineFragment,
                                    100085,
                                    10008
                                ) //个人中心
                                App.getADConfigInstance().showRewardAD(activity!!)
                            }
                        }
                    }
                }
            }
        })
    }
    /**
     * Set before a task ad is shown and cleared in onCSJRewardVAdClose; onDoTask also sets it when
     * it chains an ad.
     */
    var isMineTaskFinishFlag = false //是否是任务完成
    var videoRewardToast: VideoRewardToast? = null
    /**
     * Holds only tasks of type 2; the "watch_video" row's name and status are rewritten in
     * onMineTaskList.
     */
    private val mineTaskAdapter = MineTaskAdapter()
    /**
     * The pending task shared by the ad, share, bind and settings callbacks; onClick and
     * bannerOpen clear it, so an ad close after those falls through to sign-in.
     */
    internal var mMineTaskInfo: MineTaskInfo? = null
    /**
     * 日历任务
     */
    internal fun addCalendar() {
        val permission1 = ContextCompat.checkSelfPermission(
            context!!,
            Manifest.permission.WRITE_CALENDAR
        )
        val permission2 = ContextCompat.checkSelfPermission(
            context!!,
            Manifest.permission.READ_CALENDAR
        )
        when {
            permission1 != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED -> {
                rxPermission
                    .request(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
                    .subscribe {
                        if (it) {
                            setCalendar()
                            //保存任务
                            val timeStapm = System.currentTimeMillis()
                            val signContKey =
                                Utils.CBCEncrypt(
                                    "" + mMineTaskInfo!!.taskId + CommonInfo.userId() + timeStapm,
                                    CommonUtil.AECKEY
                                )
                            onShowLoading()
                            presenter!!.mineDoTask(
                                mMineTaskInfo!!.taskId,
                                timeStapm,
                                signContKey!!,
                                this
                            )
                        }
                    }
            }
            else -> {
                setCalendar()
                //保存任务
                val timeStapm = System.currentTimeMillis()
                val signContKey = Utils.CBCEncrypt("" + mMineTaskInfo!!.taskId + CommonInfo.userId() + timeStapm, CommonUtil.AECKEY)
                onShowLoading()
                presenter!!.mineDoTask(mMineTaskInfo!!.taskId, timeStapm, signContKey!!, this)
            }
        }
    }

    /**
     * 通知开关
     */
    internal fun setMsgNotice() {
        try {
            val intent = Intent()
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra(
                "android.provider.extra.APP_PACKAGE",
                context!!.packageName
            )
            intent.putExtra("android.intent.extra.CHANNEL_ID", context!!.applicationInfo.uid)
            intent.putExtra("app_package", context!!.packageName)
            intent.putExtra("app_uid", context!!.applicationInfo.uid)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            val intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", context!!.packageName, null)
            startActivity(intent)
        }
    }

    /**
     * 提醒
     */
    private fun setCalendar() {
        val timestampp = System.currentTimeMillis()
        val instance_month = Date(timestampp)
        val calendar = GregorianCalendar()
        calendar.time = instance_month
        calendar.add(GregorianCalendar.MONTH, 0)
        calendar.add(GregorianCalendar.DAY_OF_MONTH, 1)
        calendar.set(GregorianCalendar.HOUR_OF_DAY, 9)
        calendar.set(GregorianCalendar.MINUTE, 0)
        calendar.get(GregorianCalendar.DAY_OF_WEEK)
        // Add an event to the calendar

        val eventG = CalendarEvent(
            "拯救小福牛签到",
            "签到有礼",
            "拯救小福牛App",
            calendar.timeInMillis,
            calendar.timeInMillis,
            0, null
        )
        CalendarProviderManager.addCalendarEvent(context, eventG)
    }
    /*轮播图*/
    /**
     * banner跳转
     */
    private fun bannerOpen(openUrl: String) {
        mMineTaskInfo = null
        isDoubleCoinFlag = false
        when (openUrl) {
            //首页
            "app://youwa::index" -> {
                (activity as MainActivity).intentPage(0)
            }
            //口红机
            "app://youwa::khj" -> {
                val intent = Intent(context, LipstickGameActivity::class.java)
                startActivity(intent)
            }
            //成语
            "app://youwa::answer" -> {
                val intent = Intent(context, QuestionNewActivity::class.java)
                startActivity(intent)
            }
            "app://youwa::gl" -> {
                (activity as MainActivity).intentPage(1)
            }
            //签到
            "app://youwa::sign" -> {
                signinDialog.setData(CommonInfo.onSevenDays(), todaySignStatus)
                signinDialog.show()
            }
            //卡包
            "app://youwa::card" -> {
                val intent = Intent(
                    context,
                    GatherCardActivity::class.java
                )
                startActivity(intent)
            }
            //金币
            "app://youwa::coin" -> {

            }
            "app://youwa::adv" -> {
            }

            else -> {
                WebActivity.open(
                    context!!,
                    openUrl
                )
            }
        }
    }
    /**
     * Every tap here clears the pending task and the doubling flag, so a later ad close without a
     * new task tap falls through to signIn.
     */
    override fun onClick(v: View) {
        isDoubleCoinFlag = false
        mMineTaskInfo = null
        when (v.id) {
            R.id.mine_user_setting -> {//设置
                startActivity(
                    Intent(
                        context,
                        SettingActivity::class.java
                    )
                )
            }
            R.id.mine_user_conver_layout -> {//收藏
                startActivity(
                    Intent(
                        context,
                        MineConverActivity::class.java
                    )
                )
            }
            R.id.mine_user_feedback_layout -> {//反馈
                startActivity(
                    Intent(
                        context,
                        FeedBackActivity::class.java
                    )
                )
            }
            // Finds the first "bind_wechat" and "bind_mobile" task ids in the new-task list; an id
            // stays 0 when that task is absent or the list is still empty.
            R.id.mine_user_crucial_layout -> {//编辑
                var taskWId = 0L
                var taskBPId = 0L
                for (item in mineNewTaskAdapter.data) {
                    if (item.eventType.equals("bind_wechat")) {
                        taskWId = item.taskId
                        break
                    }
                }
                for (item in mineNewTaskAdapter.data) {
                    if (item.eventType.equals("bind_mobile")) {
                        taskBPId = item.taskId
                        break
                    }
                }
                val intent = Intent(
                    context,
                    MyInfoActivity::class.java
                )
                intent.putExtra("taskWId", taskWId)
                intent.putExtra("taskBPId", taskBPId)
                startActivity(intent)
            }
            R.id.mine_user_invite_layout -> {//邀请
                startActivity(
                    Intent(
                        context,
                        InviteActivity::class.java
                    )
                )
            }
            R.id.mine_user_signin_layout -> {//签到
                // Marks the reward key for sign-in; the dialog calls onSignin(0) to start the
                // sign-in ad.
                taskCoin = "task_sign_coin"
                signinDialog.setData(CommonInfo.onSevenDays(), todaySignStatus)
                signinDialog.show()
            }
            R.id.mine_user_coin_layout -> {
                (activity as MainActivity).intentPage(0)
            }
            R.id.mine_user_service_layout -> {//客服
                // Requires the app config to be loaded, as the !! shows.
                serviceDialog.setService(activity!!, CommonInfo.getAppConfig()!!.qqGroup)
                serviceDialog.show()
            }
        }
    }

    /**
     * Handles every ad close in priority order. First, a task ad: clear the flag, then
     * "watch_video" claims coins and anything else claims the task prize. Second, a pending task
     * without the flag: report, submit the task, then getCoin. Otherwise it signs in. For example,
     * the sign-in entry clears the task, onSignin(0) plays the ad, and closing it reaches signIn.
     */
    override fun onCSJRewardVAdClose() {
        dialogDismiss()
        // Reset on every close, whatever path follows.
        isClickFlag = false
        isVideoFlag = -1
        val taskFinished = isMineTaskFinishFlag
        if (taskFinished) {
            isMineTaskFinishFlag = false
            when (mMineTaskInfo!!.eventType) {
                "watch_video" -> {
                    presenter!!.userGetTaskCoins(this)
                }
                else -> {
                    //保存任务
                    val timeStapm = System.currentTimeMillis()
                    val signContKey =
                        Utils.CBCEncrypt(
                            "" + mMineTaskInfo!!.taskId + CommonInfo.userId() + timeStapm,
                            CommonUtil.AECKEY
                        )
                    onShowLoading()
                    presenter!!.mineTaskPrize(mMineTaskInfo!!.taskId, timeStapm, signContKey!!, this)
                }
            }
            return
        }
        if (mMineTaskInfo != null && !taskFinished) {
            // Reached after a status 1 video task: the tap set mMineTaskInfo, and the dialog's
            // loadAdVideo played the ad.
            EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(1, activity!!))//广告上报
            //保存任务
            val timeStapm = System.currentTimeMillis()
            val signContKey =
                Utils.CBCEncrypt(
                    "" + mMineTaskInfo!!.taskId + CommonInfo.userId() + timeStapm,
                    CommonUtil.AECKEY
                )
            onShowLoading()
            presenter!!.mineDoTask(mMineTaskInfo!!.taskId, timeStapm, signContKey!!, this)
            findViewById<TextView>(R.id.mine_user_setting).postDelayed({
                // getCoin runs 10 ms after the submission is started, with whatever taskCoin
                // currently holds.
                presenter!!.getCoin(taskCoin, this)
            }, 10)
            return
        }
        presenter!!.signIn(this)
    }

    var isClickFlag = false

    /**
     * Sign-in ad with 100084; the close callback reaches signIn only when no task is pending.
     */
    private fun loadAdSigninVideo() {
        isClickFlag = true
        onShowLoading()
        App.getADConfigInstance().setIAdRewardVideoListener(
            this,
            100084, 10008
        ) //个人中心
        App.getADConfigInstance().showRewardAD(activity!!)
    }

    //加载视频
    private fun loadAdVideo() {
        isClickFlag = true
        onShowLoading()
        App.getADConfigInstance().setIAdRewardVideoListener(
            this,
            100081, 10008
        ) //个人中心
        App.getADConfigInstance().showRewardAD(activity!!)
    }
    override fun onCSJRewardVideoAdLoad(
        ecpm: Int,
        adPlat: Int,
        adPlatCode: String,
        ad: GMRewardAd?,
        isShowFlag: Boolean
    ) {
        super.onCSJRewardVideoAdLoad(ecpm, adPlat, adPlatCode, ad, isShowFlag)
    }

    override fun onCSJRewardVideoAdLoad(ad: GMRewardAd?, isShowFlag: Boolean) {
        super.onCSJRewardVideoAdLoad(ad, isShowFlag)
    }
    /**
     * Assigned 1 for a sign-in ad, 11 after a video-count answer, 12 on the first reward, 13 on
     * later rewards, and reset to -1 on ad close.
     */
    var isVideoFlag = -1
    /**
     * Runs after a successful sign-in. It caches the dot and the time, then after 500 ms shows the
     * single-day reward dialog and refreshes the sign status and user info.
     */
    override fun onSign(any: Int) {
        CommonInfo.saveSignDot(true)
        CommonInfo.saveSignTime(
            System.currentTimeMillis()
        )
        isSignFlag = true
        findViewById<TextView>(R.id.mine_user_setting).postDelayed({
            coinAwardDialog.setRewardView(
                activity!!,
                100174,
                10017,
                CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode,
                CommonInfo.getAppConfig()!!.getSingleAdCode(10000).ylhCode,
                any, "one",
                {}, {}
            )
            coinAwardDialog.show()
            presenter!!.signStatus(this)
            presenter!!.userInfo(this)
        }, 500)
    }

    override fun onSigninClose() {
        super.onSigninClose()
    }

    //回调
    override fun onSignin(type: Int) {
        if (type == 0) {
            isVideoFlag = 1
            loadAdSigninVideo()
        }
    }

    var isDoubleCoinFlag = false
    /**
     * Same as loadAdSigninVideo except that it leaves isClickFlag untouched.
     */
    internal fun adLoad() {
        onShowLoading()
        App.getADConfigInstance().setIAdRewardVideoListener(
            this,
            100084, 10008
        )
        App.getADConfigInstance().showRewardAD(activity!!)
    }

    /**
     * The first call after the flag was reset shows "金币翻倍" and sets the flag; later calls show
     * "继续领金币". The share reward always gets the saved template text. The video reward shows it
     * only when currentTimes is 0, 5 or 10 and then counts up; for example, 4 gives empty text and
     * becomes 5, so the next call shows it.
     */
    override fun getCoin(data: AnswerAward) {
        isVideoFlag = 13
        var coinDialogBtnMsg = "继续领金币"
        if (!isDoubleCoinFlag) {//是否点击了翻倍
            isDoubleCoinFlag = true
            coinDialogBtnMsg = "金币翻倍"
            isVideoFlag = 12
        }
        Log.i("DDDDMMM", "IReward:taskCoin=OO:" + taskCoin)
        if (videoRewardToast != null) {
            when (taskCoin) {
                "TASK_SHARE_ACTIVITY" -> {
                    videoRewardToast!!.info = videoTaostTemp
                }
                "task_video_coin" -> {
                    when (videoRewardToast!!.currentTimes) {
                        0, 5, 10 -> {
                            videoRewardToast!!.info = videoTaostTemp
                        }
                        else -> {
                            videoRewardToast!!.info = ""
                        }
                    }
                    videoRewardToast!!.currentTimes++
                }
                else -> {
                }
            }
        }
        // Empty text until a video-count answer has provided a toast.
        val rewardInfo = if (videoRewardToast == null) "" else videoRewardToast!!.info
        findViewById<TextView>(R.id.mine_user_setting).postDelayed({
            mainCoinDialog.setCoinData(
                activity!!, 100171, 10017,
                CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode,
                CommonInfo.getAppConfig()!!.getSingleAdCode(10000).ylhCode,
                rewardInfo,
                coinDialogBtnMsg, { loadAdVideo() },
                {}
            )
            mainCoinDialog.show()
        }, 300)
        // The coins are reported immediately, without waiting for the dialog to be used.
        presenter!!.upCoins("" + data.coinsKey, taskCoin, this)
    }

    /**
     * Refreshes state and reports the ad, then after 600 ms shows the seven-day reward dialog when
     * the cached sign-in list has exactly 7 entries, and the single-day one otherwise.
     */
    override fun signDouble(any: Int) {
        presenter!!.signStatus(this)
        presenter!!.userInfo(this)//获取个人信息
        EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(1, activity!!))//广告上报
        if (CommonInfo.onSevenDays().size == 7) {
            findViewById<TextView>(R.id.mine_user_setting).postDelayed({
                coinAwardDialog.setRewardView(
                    activity!!,
                    100174,
                    10017,
                    CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode,
                    CommonInfo.getAppConfig()!!.getSingleAdCode(10000).ylhCode,
                    any, "seven",
                    {}, {}
                )
                coinAwardDialog.show()
            }, 600)
        } else {
            findViewById<TextView>(R.id.mine_user_setting).postDelayed({
                coinAwardDialog.setRewardView(
                    activity!!,
                    100174,
                    10017,
                    CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode,
                    CommonInfo.getAppConfig()!!.getSingleAdCode(10000).ylhCode,
                    any, "one",
                    {}, {}
                )
                coinAwardDialog.show()
            }, 600)
        }
    }

    //签到状态
    override fun signStatus(status: Int) {
        todaySignStatus = status
        when (status) {
            0 -> {
                findViewById<TextView>(R.id.mine_user_signin_dot).visibility = View.VISIBLE
            }
            1 -> {
                isSignFlag = true
                findViewById<TextView>(R.id.mine_user_signin_dot).visibility = View.GONE
            }
        }
    }

    /**
     * Handled the same way as watchVideoTimes. Code 0 shows the server message in a dialog, with
     * the video task's button switching to tab 2. Code 200 caches the toast and either prompts for
     * or plays the video ad, or opens the share dialog. Other codes do nothing beyond clearing
     * adLoadFlag.
     */
    override fun watchVideoTimesShare(data: JsonData<Any>) {
        Log.i("YOUYATAG:taskCoin","YOUYATAG:dataOO=0"+ Gson().toJson(data))
        // Clearing this lets the next onResume run its full refresh again.
        CommonUtil.adLoadFlag = false
        if (data.code == 0) {
            when (taskCoin) {
                "task_video_coin" -> {
                    val message = data.message!!
                    mainCoinDialog.setTaskData(
                        activity!!, "去看看", 100171, 10017,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10000).ylhCode,
                        message
                    ) {
                        (activity as MainActivity).intentPage(2)
                    }
                    mainCoinDialog.show()
                }
                "TASK_SHARE_ACTIVITY" -> {
                    val message = data.message!!
                    mainCoinDialog.setTaskData(
                        activity!!, "知道了", 100171, 10017,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10000).ylhCode,
                        message, {}
                    )
                    mainCoinDialog.show()
                }
            }

        } else if (data.code == 200) {
            Log.i("YOUYATAG:taskCoin","YOUYATAG:taskCoin=0:::"+taskCoin)
            // Assumes the payload is a VideoRewardToast; the cast throws for any other type.
            videoRewardToast = data.data as VideoRewardToast
            // Saved template that getCoin restores into the toast on selected rewards.
            videoTaostTemp = videoRewardToast!!.info
            when (taskCoin) {
                "task_video_coin" -> {
                    isVideoFlag = 11
                    // When isShow is true the user confirms first, and the dialog's other action
                    // reloads the video count; otherwise the ad starts immediately.
                    if (videoRewardToast!!.isShow) {
                        mainCoinDialog.setCoinData(
                            activity!!, 100171, 10017,
                            CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode,
                            CommonInfo.getAppConfig()!!.getSingleAdCode(10000).ylhCode,
                            videoRewardToast!!.info,
                            "去观看", { loadAdVideo() },
                            {
                                presenter!!.userVideoTimes(this)//观看视频次数
                            }
                        )
                        mainCoinDialog.show()
                    } else {
                        loadAdVideo()
                    }
                }
                "TASK_SHARE_ACTIVITY" -> {
                    val shareBean = ShareBean()
                    shareBean.shareTitle = CommonInfo.getAppConfig()!!.shareTitle
                    shareBean.shareDescription = CommonInfo.getAppConfig()!!.shareDesc
                    // The share link is the configured base URL with the user id appended; a
                    // successful share reaches onComplete.
                    shareBean.shareUrl = CommonInfo.getAppConfig()!!.shareUrl + CommonInfo.userId()
                    shareDialog.setContBean(shareBean, this)
                    shareDialog.show()
                }
            }
        }
    }

    /**
     * Same handling as watchVideoTimesShare, for the typed response.
     */
    override fun watchVideoTimes(data: JsonData<VideoRewardToast>) {
        Log.i("YOUYATAG:taskCoin","YOUYATAG:dataO==O=0"+ Gson().toJson(data))
        CommonUtil.adLoadFlag = false
        if (data.code == 0) {
            when (taskCoin) {
                "task_video_coin" -> {
                    val message = data.message!!
                    mainCoinDialog.setTaskData(
                        activity!!, "去看看", 100171, 10017,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10000).ylhCode,
                        message
                    ) {
                        (activity as MainActivity).intentPage(2)
                    }
                    mainCoinDialog.show()
                }
                "TASK_SHARE_ACTIVITY" -> {
                    val message = data.message!!
                    mainCoinDialog.setTaskData(
                        activity!!, "知道了", 100171, 10017,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10000).ylhCode,
                        message, {}
                    )
                    mainCoinDialog.show()
                }
            }

        } else if (data.code == 200) {
            Log.i("YOUYATAG:taskCoin","YOUYATAG:taskCoin=0:::"+taskCoin)
            videoRewardToast = data.data as VideoRewardToast
            videoTaostTemp = videoRewardToast!!.info
            when (taskCoin) {
                    "task_video_coin" -> {
                    isVideoFlag = 11
                    if (videoRewardToast!!.isShow) {
                        mainCoinDialog.setCoinData(
                            activity!!, 100171, 10017,
                            CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode,
                            CommonInfo.getAppConfig()!!.getSingleAdCode(10000).ylhCode,
                            videoRewardToast!!.info,
                            "去观看", { loadAdVideo() },
                            {
                                presenter!!.userVideoTimes(this)//观看视频次数
                            }
                        )
                        mainCoinDialog.show()
                    } else {
                        loadAdVideo()
                    }
                }
                "TASK_SHARE_ACTIVITY" -> {
                    val shareBean = ShareBean()
                    shareBean.shareTitle = CommonInfo.getAppConfig()!!.shareTitle
                    shareBean.shareDescription = CommonInfo.getAppConfig()!!.shareDesc
                    shareBean.shareUrl = CommonInfo.getAppConfig()!!.shareUrl + CommonInfo.userId()
                    shareDialog.setContBean(shareBean, this)
                    shareDialog.show()
                }
            }
        }
    }

    var mVideoRewardToastProcess: VideoRewardToast? = null
    /**
     * Stores the progress before the task list is requested, because onMineTaskList reads it.
     */
    override fun userVideoTimes(data: JsonData<VideoRewardToast>) {
        mVideoRewardToastProcess = data.data
        presenter!!.mineTaskList(this)
    }

    /**
     * Caches the seven-day list as JSON for the sign-in dialogs and then asks for today's status.
     */
    override fun onSevenDays(datas: ArrayList<SevenDays>) {
        val array = CommonUtil.gson.toJson(datas)
        CommonInfo.saveSevenDays(array)
        presenter!!.signStatus(this)
    }

    var videoTaostTemp = ""

    /**
     * Splits the tasks by type, keeping their order: type 2 goes to the daily list and all others
     * to the new-task list. Only the "watch_video" row is rewritten from mVideoRewardToastProcess,
     * which must be non-null when that row exists.
     */
    override fun onMineTaskList(datas: ArrayList<MineTaskInfo>) {
        val newTaskList = ArrayList<MineTaskInfo>()
        val taskList = ArrayList<MineTaskInfo>()
        datas.forEach {
            if (it.type == 2) {
                taskList.add(it)
            }
        }
        datas.forEach {
            if (it.type != 2) {
                newTaskList.add(it)
            }
        }
        mineNewTaskAdapter.setData(newTaskList)
        taskList.forEach {
            when (it.eventType) {
                "watch_video" -> {
                    // Clamps the count, for example times 7 with total 5 shows " (5/5)".
                    if (mVideoRewardToastProcess!!.times >= mVideoRewardToastProcess!!.total) {
                        mVideoRewardToastProcess!!.times = mVideoRewardToastProcess!!.total
                    }
                    // Maps the progress status to the row status that the click handler checks: 0
                    // and 2 become claimable (1), 1 becomes 2, 3 stays done; other values keep the
                    // server's row status.
                    when (mVideoRewardToastProcess!!.status) {
                        0, 2 -> {
                            it.status = 1
                        }
                        1 -> {
                            it.status = 2
                        }
                        3 -> {
                            it.status = 3
                        }
                    }
                    val spitn = " (${mVideoRewardToastProcess!!.times}/${mVideoRewardToastProcess!!.total})"
                    it.taskName = "${it.taskName}${spitn}"
                    taskList[taskList.indexOf(it)] = it
                }
            }
        }
        mineTaskAdapter.setData(taskList)
    }

    /**
     * Shows the coin amount 500 ms later, reports the ad, and refreshes the user info and the
     * video count, which also rebuilds the task lists.
     */
    override fun userGetTaskCoins(any: Int) {
        val rewardNum = any
        mainCoinDialog.setCoinData(
            activity!!,
            100171,
            10017,
            CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode,
            "", rewardNum, "开心收下", {}
        )
        EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(1, activity!!))//广告上报
        findViewById<TextView>(R.id.mine_user_setting).postDelayed({
            mainCoinDialog.show()
        }, 500)
        presenter!!.userInfo(this)//获取个人信息
        presenter!!.userVideoTimes(this)//观看视频次数
    }

    /**
     * If the new-user dialog is showing, it is closed and a task ad is played with the finish flag
     * set, so closing that ad claims the prize; otherwise the task lists are just refreshed.
     */
    override fun onDoTask(any: Any) {
        dialogDismiss()
        if (userRewardDialog != null
            && userRewardDialog!!.isShowing
        ) {
            userRewardDialog!!.dismiss()
            isMineTaskFinishFlag = true
            onShowLoading()
            App.getADConfigInstance().setIAdRewardVideoListener(
                this,
                100085, 10008
            ) //个人中心
            App.getADConfigInstance().showRewardAD(activity!!)
        } else {
            presenter!!.userVideoTimes(this)//观看视频次数
        }
    }
    /**
     * Same display and refresh as userGetTaskCoins, for the prize of a task ad that is not a video
     * task.
     */
    override fun onTaskPrize(any: Int) {
        val rewardNum = any
        mainCoinDialog.setCoinData(
            activity!!,
            100171,
            10017,
            CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode,
            "", rewardNum, "开心收下", {}
        )
        EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(1, activity!!))//广告上报
        findViewById<TextView>(R.id.mine_user_setting).postDelayed({
            mainCoinDialog.show()
        }, 500)
        presenter!!.userInfo(this)//获取个人信息
        presenter!!.userVideoTimes(this)//观看视频次数
        Log.i("DDDD", "DDD:rewardNum:" + rewardNum)
    }

    /**
     * paths keeps the same indexes as datas, so a click position indexes both.
     */
    override fun onBanner(datas: ArrayList<BannerInfo>) {
        val paths = ArrayList<String>()
        for (i in 0 until datas.size) {
            paths.add(datas[i].bannerUrl)
        }
        findViewById<RBannerView>(R.id.mine_user_bannerView).setImages(paths)
            .setImageLoader(RBannerView.ImageLoader { context, path, imageView ->
                ImageDisplay.display(imageView, path.toString(), 0)
            })
            .setOnItemClickListener(object : RBannerView.OnItemClickListener {
                override fun onBannerClick(position: Int) {
                    // Type 1 banners open their image URL as a web page; all others are routed by
                    // openUrl.
                    if (datas[position].type == 1) {
                        WebActivity.open(context!!, paths[position])
                        return
                    }
                    bannerOpen(datas[position].openUrl)
                }
            })
    }

    /**
     * Each user-info answer also requests the seven-day list, which then refreshes the sign
     * status, so every userInfo call updates the sign-in dot too.
     */
    override fun onUserInfo(user: User) {
        presenter!!.loginInSevenDays(this) //获取签到天数
        CommonInfo.saveUserCont(CommonUtil.entity2String(user))
        // An empty avatar falls back to the default avatar URL from the app config.
        if (user.avatar.isEmpty()) {
            val avatar = findViewById<ImageView>(R.id.mine_user_avatar)
            ImageDisplay.display(avatar, CommonInfo.getAppConfig()!!.avatarUrl, 360)
            findViewById<TextView>(R.id.mine_user_nick).text = user.nickname
        } else {
            val avatar = findViewById<ImageView>(R.id.mine_user_avatar)
            ImageDisplay.display(avatar, user.avatar, 360)
            findViewById<TextView>(R.id.mine_user_nick).text = user.nickname
        }
        findViewById<TextView>(R.id.mine_user_active_num).text = "" + user.totalActivite
        findViewById<TextView>(R.id.mine_user_coin_num).text = "" + user.totalCoins + "枚金币"
        if (Build.VERSION.SDK_INT >= 17) {
        } else {
        }
    }
    /**
     * Does nothing without a pending task; otherwise it submits that task without showing the
     * loading state.
     */
    override fun bindWx(any: Any) {
        //保存任务
        val timeStapm = System.currentTimeMillis()
        if(mMineTaskInfo==null)return
        val signContKey =
            Utils.CBCEncrypt(
                "" + mMineTaskInfo!!.taskId + CommonInfo.userId() + timeStapm,
                CommonUtil.AECKEY
            )
        presenter!!.mineDoTask(mMineTaskInfo!!.taskId, timeStapm, signContKey!!, this)
    }
    /**
     * A successful share submits the pending task and requests the coin reward for taskCoin;
     * mMineTaskInfo must have been set by the task tap.
     */
    override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
        //保存任务
        val timeStapm = System.currentTimeMillis()
        val signContKey =
            Utils.CBCEncrypt(
                "" + mMineTaskInfo!!.taskId + CommonInfo.userId() + timeStapm,
                CommonUtil.AECKEY
            )
        onShowLoading()
        presenter!!.mineDoTask(mMineTaskInfo!!.taskId, timeStapm, signContKey!!, this)
        presenter!!.getCoin(taskCoin,this)
    }

    /**
     * A cancelled share submits nothing; the task stays pending until another path uses it.
     */
    override fun onCancel(platform: Platform?, action: Int) {
        Utils.showLong("取消分享")
    }

    override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
        Log.i("YOUYATAG:SDLO:", "DDD:=====onError=====:" + throwable!!.message)
        Utils.showLong("分享失败")
    }
    override fun onDestroy() {
        super.onDestroy()
        // Matches the register in initView.
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId(): Int = R.layout.fragment_mine

    /**
     * The verify result is ignored; rewards are claimed from the close callback.
     */
    override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
    }

    /**
     * The answer to the upCoins request made in getCoin is not used.
     */
    override fun upCoins(any: Any) {
    }
}
