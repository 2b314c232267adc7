package com.tf.luckcow.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.baidu.mobstat.StatService
import com.bytedance.applog.AppLog
import com.google.gson.Gson
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tf.luckcow.App
import com.tf.luckcow.R
import com.tf.luckcow.adlib.ADConfig
import com.tf.luckcow.adlib.adc.IAdInteractionListener
import com.tf.luckcow.adlib.adc.IAdRewardVideoListener
import com.tf.luckcow.base.NBaseMVPActivity
import com.tf.luckcow.dialog.CommonCoinDialog
import com.tf.luckcow.dialog.ExitDialog
import com.tf.luckcow.dialog.TimeInteractionAdDialog
import com.tf.luckcow.entity.common.AnswerAward
import com.tf.luckcow.entity.common.User
import com.tf.luckcow.entity.event.CommonEvent
import com.tf.luckcow.install.InstallApk
import com.tf.luckcow.presenter.MainPresenter
import com.tf.luckcow.services.AppKeepingService
import com.tf.luckcow.services.TimeDownService
import com.tf.luckcow.ui.fragment.CDKeyFragment
import com.tf.luckcow.ui.fragment.ConverFragment
import com.tf.luckcow.ui.fragment.FreeFragment
import com.tf.luckcow.ui.fragment.HomeMenuFragment
import com.tf.luckcow.ui.fragment.MineFragment
import com.tf.luckcow.ui.fragment.StrategyMenuFragment
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils
import com.tf.luckcow.view.MainAbstractView
import com.tf.luckcow.widget.BottomTabLayout
import com.umeng.analytics.MobclickAgent

import java.io.File
import java.util.concurrent.atomic.AtomicReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Host screen: builds the bottom tabs from the app config, keeps a once-a-minute ping loop with
 * TimeDownService, and runs the ad and back-key exit flows.
 */
class MainActivity : NBaseMVPActivity<MainPresenter, MainAbstractView.MainView>(), MainAbstractView.MainView,
    IAdRewardVideoListener, IAdInteractionListener {

    /**
     * Counts qualifying time-report ticks; a tick that finds it at 1 or more fires the timed
     * action and resets it to 0.
     */
    var adOverTimeDNum = 0
    /**
     * Time in ms when the current ping cycle started; it is reset on connect and on each report
     * tick.
     */
    var timeKeepCont = 0L
    var timeAdKeepCont = 0L
    /**
     * Makes onAppTop run at most once per activity instance.
     */
    var isAppOverFlag = false
    private var chatAlarmClientHandler: ChatAlarmClientHandler? = null
    private var clientMessenger: Messenger? = null
    internal var serviceMessenger: Messenger? = null
    /**
     * Set by the back key; the next time-report tick clears it and skips the ad counting.
     */
    var isExitFlag = false

    var mMenePosition = 0

    override fun initPresenter() {
        presenter = MainPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * 用它来接收服务端发送过来的消息
     */
    @SuppressLint("HandlerLeak")
    private inner class ChatAlarmClientHandler : Handler() {
        /**
         * Replies from TimeDownService arrive here on the main thread through clientMessenger.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            try {
                when (msg.what) {
                    TimeDownService.LOGIN_OTHER_SERVICE_TOCLIENT ->{
                        // The event is posted before the cast below, so the 60 s re-ping in
                        // onAppTimeReportEvent is scheduled even if obj is not a Bundle; the catch
                        // swallows that cast failure.
                        EventBus.getDefault().post(CommonEvent.AppTimeReportEvent(1))
                        val msgData = msg.obj as Bundle
                        msgData.getString("timeKeepTitle")
                        Log.i("TimeDownService","VVVV:timeKeepCont==========:"+timeKeepCont)
                        // Seconds since the ping was sent, e.g. 61,500 ms elapsed gives 61; the
                        // value is only logged.
                        val timeD =(System.currentTimeMillis() - timeKeepCont) / 1000

                        Log.i("TimeDownService","VVVV:timeD=====currentTimeMillis=====:"+(System.currentTimeMillis() - timeKeepCont))
                        Log.i("TimeDownService","VVVV:timeD==========:"+timeD)
                        val postTime = 60 * 1000L
                        Log.i("DDDDMMM", "DDD:::=TimeDownService=postTime=:$postTime")
                        Log.i("DDDDMMM", "DDD:::=TimeDownService=oooisSendMsgSFlag=:$isSendMsgSFlag")
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 建立连接成功后所执行的动作,当Activity与后台服务连接成功后调用此方法中的动作
     */
    private val conn = object : ServiceConnection {
        // The first ping goes out as soon as the binder arrives; later pings are chained from the
        // service's replies.
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            //实例化Messenger，传入的是Service的IBinder对象来创建
            serviceMessenger = Messenger(iBinder)
            timeKeepCont = System.currentTimeMillis()
            sendMsgToService()
        }

        override fun onServiceDisconnected(componentName: ComponentName) {

        }
    }

    var isSendMsgSFlag = true
    /**
     * If the service is not bound yet, serviceMessenger!! throws, the catch drops the message, and
     * no reply follows to continue the loop.
     */
    private fun sendMsgToService() {
        try {
            val msg = Message.obtain(null,TimeDownService.LOGIN_OTHER_CLIENT_TOSERVICE)
            val msgData = Bundle()
            msgData.putString("timeKeepTitle", "cts")
            msg.obj = msgData
            //将接收服务端返回消息的Messenger，通过msg的replyTO参数传递给服务端
            msg.replyTo = clientMessenger
            serviceMessenger!!.send(msg)
        } catch (e: Exception) {
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        timeAdKeepCont = System.currentTimeMillis()
        //创建客户端Handler实例
        //若要服务端返回客户端，必须要有该Messenger
        chatAlarmClientHandler = ChatAlarmClientHandler()
        //创建用于接收服务端响应的Messenger
        clientMessenger = Messenger(
            chatAlarmClientHandler!!
        )
        /** 绑定service,Activity与后台服务建立连接  */
        bindService(Intent(this, TimeDownService::class.java), conn, BIND_AUTO_CREATE)
        // Started as well as bound, so it keeps running after unbindService in onDestroy.
        startService(Intent(this, AppKeepingService::class.java))

        //资源位预加载
        findViewById<BottomTabLayout>(R.id.main_tabLayout).postDelayed({
            // Posted with a 1 ms delay so the preload runs on the main thread after init has
            // returned.
            adPreLaodConfig.setIAdRewardVideoListener(
                this@MainActivity,
                100091,
                10009
            )
        },1L)
        initStatusBar()
        // The four lists are always appended together, so index i in each one describes the same
        // tab.
        val fragments1 = ArrayList<Any>()
        val tabStrings = arrayOf("")
        val drawableIds1 = ArrayList<Int>()
        val drawableIds2 = ArrayList<Int>()
        val fragmentList: MutableList<Fragment> = ArrayList()
        val stringList = ArrayList<String>()
        Log.i("DDDDDDD","menuEntityList::::"+Gson().toJson(CommonInfo.getAppConfig()!!.menuEntityList))
        // Tab order follows menuEntityList. Entries with status other than 1 and unknown menu
        // codes are skipped, and the title check keeps each tab to one copy. getAppConfig()!!
        // throws if no config is cached.
        for (appMenuEntity in CommonInfo.getAppConfig()!!.menuEntityList) {
            when (appMenuEntity.menuCode) {
                1 -> {
                    if(appMenuEntity.status==1&&!stringList.contains("主页")) {
                        drawableIds1.add(R.drawable.icon_tab_home_unselected)
                        drawableIds2.add(R.drawable.icon_tab_home_selected)
                        fragmentList.add(homeFragment)
                        stringList.add("主页")
                    }
                }

                2 -> {
                    if(appMenuEntity.status==1){
                        // Code 2 becomes the CDKey tab only for this exact URL; any other URL
                        // gives the strategy tab.
                        if ("url://cdkey" == appMenuEntity.menuUrl){
                            if(!stringList.contains("CDKey")) {
                                drawableIds1.add(R.drawable.icon_tab_cdkey_unselected)
                                drawableIds2.add(R.drawable.icon_tab_cdkey_selected)
                                fragmentList.add(cDKeyFragment)
                                stringList.add("CDKey")
                            }
                        } else {
                            if(!stringList.contains("攻略")) {
                                drawableIds1.add(R.drawable.icon_tab_strategy_unselected)
                                drawableIds2.add(R.drawable.icon_tab_strategy_selected)
                                fragmentList.add(strategyMenuFragment)
                                stringList.add("攻略")
                            }
                        }
                    }

                }

                3 -> {
                    if(appMenuEntity.status==1&&!stringList.contains("免费拿")) {
                        drawableIds1.add(R.drawable.icon_tab_free_unselected)
                        drawableIds2.add(R.drawable.icon_tab_free_selected)
                        fragmentList.add(freeFragment)
                        stringList.add("免费拿")
                    }
                }
                4 -> {
                    if(appMenuEntity.status==1&&!stringList.contains("我的")) {
                        drawableIds1.add(R.drawable.icon_tab_mine_unselected)
                        drawableIds2.add(R.drawable.icon_tab_mine_selected)
                        fragmentList.add(mineFragment)
                        stringList.add("我的")
                    }
                }
            }
        }
        val drawableArray1 = drawableIds1.toIntArray()
        // tabStrings only fixes the element type; with two or more titles a new array of exact
        // size is returned.
        val tabTitles = stringList.toArray(tabStrings)
        val drawableArray2 = drawableIds2.toIntArray()
        findViewById<BottomTabLayout>(R.id.main_tabLayout).setupWithContainer(
            this@MainActivity,
            R.id.main_content,
            tabTitles,
            drawableArray1,
            drawableArray2,
            fragmentList,
            0
        )

        loginLayoutAction()
        findViewById<BottomTabLayout>(R.id.main_tabLayout).setIClickItemMenuListener(MainActivityInitClosure3)
        findViewById<BottomTabLayout>(R.id.main_tabLayout).setISelectedListener(object :BottomTabLayout.ISelectedListener{
            override fun select(i: Int) {
                mMenePosition = i
                // The comparison is by reference to the field instances. getOrNull yields null
                // instead of throwing when the index is past the list.
                if(fragmentList.getOrNull(mMenePosition)==homeFragment){
                    Log.i("DDDDDDD","==============")
                    homeFragment.refreshData()
                } else if(fragmentList.getOrNull(mMenePosition)==strategyMenuFragment) {
                    Log.i("DDDDDDD","==============")
                    strategyMenuFragment.refreshData()
                }
            }

        })

        // All three analytics SDKs get the same user id as a string.
        AppLog.setUserUniqueID("" + CommonInfo.userId())
        MobclickAgent.onProfileSignIn("" + CommonInfo.userId())
        StatService.setUserId(this@MainActivity, "" + CommonInfo.userId())

        val isOpenEWFlag = ContextCompat.checkSelfPermission(
            this@MainActivity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

        val isOpenERFlag = ContextCompat.checkSelfPermission(
            this@MainActivity,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

        val isOpenFLocationFlag = ContextCompat.checkSelfPermission(
            this@MainActivity,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        // True once 2 days have passed since the stored time: 2 × 24 × 60 × 60 × 1000 =
        // 172,800,000 ms.
        val isQXOpenLFlag = ((System.currentTimeMillis() - CommonInfo.getQXLTime()) >= (2 * 24 * 60 * 60 * 1000L))


        Log.i("SASDK", "DDDD:============:isOpenFLocationFlag:$isOpenFLocationFlag")
        Log.i("SASDK", "DDDD:============:getQXLTime:" + CommonInfo.getQXLTime())
        Log.i("SASDK", "DDDD:============:isQXOpenLFlag:$isQXOpenLFlag")

        if (!isOpenFLocationFlag) {
            val channerUa = getString(R.string.app_channel_ua)
            CommonInfo.saveAppLocationFlag(0L)
            Log.i("GDTDDDDD", "DDDDD:Main:channerUa======:$channerUa")
            // Location is asked for when no time is stored, or when the 2-day wait has passed;
            // otherwise the version check runs at once. When the permission is already granted,
            // the version check runs directly.
            if (CommonInfo.getQXLTime() <= 0) {
                rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(MainActivityInitClosure5)
            } else {
                if (isQXOpenLFlag) {
                    rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(MainActivityInitClosure5)
                } else {
                    checkVersionUpdate()
                }
            }
        } else {
            checkVersionUpdate()
        }
    }



    fun checkVersionUpdate() {
        // The update dialog appears only when the configured version code is higher than the
        // installed one.
        if (CommonInfo.getAppConfig()!!.needUpdateVersion > CommonUtil.appCode) {
            progressdialog = ProgressDialog(this@MainActivity)
            progressdialog.max = 100
            // Spaces and literal backslash-n pairs in updateDesc become line breaks. For example,
            // "fix a\nb" (with a literal backslash) shows "fix", "a" and "b" on three lines. In
            // the replacement, the backslash only escapes the newline.
            val builder = AlertDialog.Builder(this@MainActivity)
                .setTitle("版本更新").setCancelable(false)
                .setMessage((CommonInfo.getAppConfig()!!
                    .updateDesc.replace(Regex(" "), "\\\n")
                    .replace(Regex("\\\\n"), "\\\n").replace(Regex("\n"), "\\\n"))?:"修复部分功能")
                .setPositiveButton("确定", MainActivityCheckVersionUpdateBuilderClosure(this))

            // The dialog cannot be cancelled by back or an outside tap, so when forceUpdate is not
            // 0 only the confirm button can close it.
            if (CommonInfo.getAppConfig()!!.forceUpdate == 0){
                builder.setNegativeButton("取消", MainActivityCheckVersionUpdateClosure())
            }
            builder.create().show()
        }
    }

    fun intentPage(item:Int){
        findViewById<BottomTabLayout>(R.id.main_tabLayout).select(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with bindService in init; the keep-alive service stays started.
        unbindService(conn)//解除与计时服务的绑定
    }

    override fun onResume() {
        super.onResume()
        CommonUtil.reqVideoRewardTypeFlag = true
        if (CommonInfo.getUserJ().isEmpty()) {
            findViewById<FrameLayout>(R.id.home_user_unlogin_layout).visibility = View.GONE
        } else {
            findViewById<FrameLayout>(R.id.home_user_unlogin_layout).visibility = View.GONE
        }
        // The in-app and send-time flags are turned on once per run; the exit path turns both off
        // again.
        if (!CommonInfo.getInApp()) {
            CommonInfo.saveInApp(true)
            CommonInfo.saveAppSendTImeAppFlag(true)
        }
    }

    fun loadHData(){
        homeFragment.loadHData()
    }
    @Subscribe
    fun aDNativeLoadEvent(adNativeLoadEvent: CommonEvent.ADNativeLoadEvent) {
        // The post moves the work onto the main thread, whatever thread EventBus delivered on.
        findViewById<BottomTabLayout>(R.id.main_tabLayout).postDelayed({
            when(adNativeLoadEvent.type){
                0->{
                    App.nativeADConfigInstance.mInfoFeedAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode
                    App.nativeADConfigInstance.loadInfoFeedAdConfig(adNativeLoadEvent.activity, 100151, null,
                        10015,Utils.getWindowWidth(this@MainActivity),160,adNativeLoadEvent.mIAdBannerListener)
                }

                1->{
                    // Type 1 is type 0 plus resetting adDrawNAdFlag before the same info-feed
                    // load.
                    CommonUtil.adDrawNAdFlag = -2
                    App.nativeADConfigInstance.mInfoFeedAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode
                    App.nativeADConfigInstance.loadInfoFeedAdConfig(adNativeLoadEvent.activity, 100151, null,
                        10015,Utils.getWindowWidth(this@MainActivity),160,adNativeLoadEvent.mIAdBannerListener)
                }

                2->{
                    if(!isAppOverFlag) {
                        isAppOverFlag = true
                        homeFragment.onAppTop()
                    }
                }
            }
        },5)
    }


    override fun onDownloadProgressChange(progress: Int) {
        // max is 100, so 100 or more counts as done and closes the dialog. Like the other download
        // callbacks, this needs progressdialog to have been created by checkVersionUpdate.
        if (progress >= 100) {
            progressdialog.dismiss()
        } else {
            progressdialog.progress = progress
        }
    }

    override fun onDownloadFinish(savePath: String) {
        // 下载完成之后自动安装
        progressdialog.dismiss()
        val file = File(savePath)
        InstallApk(this@MainActivity).installApk(file)
    }

    override fun onDownloadFail(message: String) {
        progressdialog.dismiss()
    }

    @Subscribe
    fun onShowInsertEvent(appBGShowInsertEvent: CommonEvent.AppBGShowInsertEvent) {
        // Types 3 and 4 restart the ad timer and clear the showing flag; only type 3 also closes
        // an open interaction dialog.
        if (appBGShowInsertEvent.type == 3) {
            CommonUtil.showInteractionAdFlag = false
            timeAdKeepCont = System.currentTimeMillis()
            if(timeInteractionAdDialog.isShowing()){
                timeInteractionAdDialog.dismissDialog()
            }
        } else if (appBGShowInsertEvent.type == 4) {
            CommonUtil.showInteractionAdFlag = false
            timeAdKeepCont = System.currentTimeMillis()
        } else if(appBGShowInsertEvent.type == 2) {
            // Same trigger rule as onAppTimeReportEvent: it needs at least one counted tick, no
            // pending exit and the send-time flag.
            if (adOverTimeDNum >= 1 && !isExitFlag && CommonInfo.getAppSendTImeAppFlag()) {
                findViewById<BottomTabLayout>(R.id.main_tabLayout).postDelayed(MainActivityOnShowInsertEventClosure(this),300)
                adOverTimeDNum = 0
            }
        } else {
            // No second interaction ad while one is showing. The event must carry an activity,
            // since activity!! throws on null.
            if(CommonUtil.showInteractionAdFlag){
                return
            }
            CommonUtil.videoAdCloseFlag = false
            CommonUtil.adInterFlag = 13
            timeInteractionAdDialog.setADView(appBGShowInsertEvent.activity!!, MainActivityOnShowInsertEventClosure2())
        }
    }

    @Subscribe
    fun loadVideoAD(adVideoLoadEvent: CommonEvent.ADVideoLoadEvent) {
        when(adVideoLoadEvent.type){
            //预加载广告
            3->{
                CommonUtil.isPreLoadRewardVideoFlag = true
                //资源位预加载
                findViewById<BottomTabLayout>(R.id.main_tabLayout).postDelayed({
                    // Ad ids are set before the load call so the load uses them. Types other than
                    // 3 are ignored.
                    App.getADConfigInstance().setCGRewardAdId(
                        this@MainActivity,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10000).ylhCode
                    )
                    App.getADConfigInstance().loadRewardAdConfig(
                        this@MainActivity,
                        10001,
                        CommonUtil.rewardAdIdCode,
                        null
                    )
                },5L)
            }
        }
    }

    @Subscribe
    fun onAppTimeReportEvent(appTimeReportEvent: CommonEvent.AppTimeReportEvent) {
        Log.i("DDDDMMM", "DDD:::=TimeDownService=entity2String=:${CommonUtil.entity2String(appTimeReportEvent)}")
        // Type 6 is ignored, and type 2 only turns the send-time flag off without scheduling a new
        // ping. Every other type keeps the 60 s loop going.
        if(appTimeReportEvent.type==6){
            return
        } else if(appTimeReportEvent.type==2){
            CommonInfo.saveAppSendTImeAppFlag(false)
        } else {
            Log.i("TimeDownService","DDD::isSendTimeDAppFlag::"+CommonInfo.getAppSendTImeAppFlag())
            CommonInfo.getAppSendTImeAppFlag()
            val postTime = 60 * 1000L
            Log.i("DDDDMMM", "DDD:::=TimeDownService=postTime=:$postTime")
            timeKeepCont = System.currentTimeMillis()
            // The next ping is scheduled before the early returns below, so the loop continues
            // whatever they decide.
            findViewById<BottomTabLayout>(R.id.main_tabLayout).postDelayed({sendMsgToService()}, postTime)
            if (isExitFlag) {
                isExitFlag = false
                return
            }
            Log.i("TimeDownService","DDD::isVideoAdShowFlag::"+CommonUtil.videoAdShowFlag)
            // A showing video ad restarts the count from zero.
            if (CommonUtil.videoAdShowFlag) {
                adOverTimeDNum = 0
                return
            }
            Log.i("TimeDownService","DDD::adOverTimeDNum::$adOverTimeDNum")
            Log.i("TimeDownService","DDD::isExitFlag::$isExitFlag")
            // The action fires on every second counted tick. The first tick makes the count 1, and
            // the next one fires and resets it, so with 60 s pings that is about every 2 minutes.
            if (adOverTimeDNum >= 1 && !isExitFlag && CommonInfo.getAppSendTImeAppFlag()) {
                findViewById<BottomTabLayout>(R.id.main_tabLayout).postDelayed(MainActivityOnAppTimeReportEventClosure2(this),300)
                adOverTimeDNum = 0
            } else {
                adOverTimeDNum++
            }
        }
    }

    @Subscribe
    fun onShowInsertEvent(interserAdEvent: CommonEvent.InterserAdEvent) {
        Log.i("SMFRVC","IReward:onSkippedVideo:videoAdShowNum:"+CommonUtil.videoAdShowNum)
        Log.i("SMFRVC","IReward:onSkippedVideo:getShowChayeAfterVideo:"+CommonInfo.getAppConfig()!!.showChayeAfterVideo)
        Log.i("SMFRVC","IReward:onSkippedVideo:getIsShowCyAfterVideo:"+CommonInfo.getAppConfig()!!.isShowCyAfterVideo)
    }

    val adPreLaodConfig = ADConfig()

    private fun initStatusBar() {
        // 计算statusBar高度
        val params: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // The bar view is sized to the real status bar height, replacing WRAP_CONTENT.
        params.height = CommonUtil.getStatusBarHeight(this@MainActivity)
        findViewById<View>(R.id.main_statusBar).layoutParams = params
    }

    /**
     * Created once with the activity, so the tab list and the select listener's reference checks
     * see the same instances.
     */
    val homeFragment = HomeMenuFragment()
    val strategyMenuFragment = StrategyMenuFragment()
    val freeFragment = FreeFragment()
    val mineFragment = MineFragment()
    val cDKeyFragment = CDKeyFragment()

    private fun loginLayoutAction() {
        findViewById<TextView>(R.id.home_user_login).setOnClickListener(View.OnClickListener {
            val intent = Intent(this@MainActivity, LoginActivity::class.java)
            startActivity(intent)
        })
    }

    override fun onCSJRewardVAdClose() {
        presenter.getCoin("EXIT_APP",this@MainActivity)
    }

    override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
        Log.i("DDDDMMM","DDD:::=onResume=onCSJRewardVerify=:mMenePosition:"+mMenePosition)
    }

    internal val mainCoinDialog: CommonCoinDialog by lazy {
        CommonCoinDialog(this)
    }

    var isDoubleCoinFlag = false
    override fun getCoin(data: AnswerAward) {
        // Holds the title handed to the delayed coin dialog closure.
        val titleSt = AtomicReference<String?>(if(isDoubleCoinFlag){
            "开心收下"
        } else {
            "金币翻倍"
        })
        findViewById<BottomTabLayout>(R.id.main_tabLayout).postDelayed(MainActivityGetCoinClosure(this,data,titleSt),300)
        //刷新用户金币-缓存用户信息
        val userData:User =  CommonInfo.getUser()!!
        // The cached user total is raised before the server call below, e.g. 120 + 30 = 150.
        // getUser()!! throws if no user is cached.
        userData.totalCoins = userData.totalCoins + data.coins
        CommonInfo.saveUserCont(CommonUtil.entity2String(userData))
        presenter.upCoins(""+data.coinsKey,"EXIT_APP",this@MainActivity)
    }

    override fun upCoins(any: Any) {
        dialogDismiss()
    }

    private val exitDialog: ExitDialog by lazy {
        ExitDialog(this@MainActivity)
    }

    fun loadExitAd(){
        ConverFragment.isMainADFlag = 0
        onShowLoading()
        App.getADConfigInstance().setIAdRewardVideoListener(this,100091,10009)
        App.getADConfigInstance().showRewardAD(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitDialog.setIMainCoinListener(MainActivityOnKeyDownClosure())
            // Marks an exit in progress so the next time-report tick skips the ad counting.
            isExitFlag = true
            exitDialog.setData(this@MainActivity,
                {
                    adPreLaodConfig.setIAdRewardVideoListener(this@MainActivity, 100001, CommonUtil.rewardAdIdCode)
                    loadExitAd()
                },{
                // The real exit path resets shared CommonUtil state, frees the ad resources and
                // announces the exit. CommonUtil members outlive this activity while the process
                // lives, so they are cleared before finish().
                CommonInfo.saveInApp(false)
                CommonUtil.inAppFlag = false
                CommonUtil.appBGTime = -1L
                CommonInfo.saveAppSendTImeAppFlag(false)
                App.getADConfigInstance().destroyRes()
                App.nativeADConfigInstance.destroyRes()
                App.interactionADConfigInstance.destroyRes()
                App.getADConfigInstance().destoryReward()
                MobclickAgent.onProfileSignOff()
                exitDialog.dismiss()
                CommonUtil.adNextLoadFlag = false
                CommonUtil.splashADNum = 0
                CommonUtil.adInterFlag = -2
                CommonUtil.adDrawNAdFlag = -2
                CommonUtil.loadAdPlatRType = 0
                CommonUtil.loadAdPlatNType = 0
                CommonUtil.loadAdPlatSType = 0
                CommonUtil.loadAdPlatIType = 0
                CommonUtil.loadRAdErrorFlag = 0
                CommonUtil.loadSAdErrorFlag = 0
                CommonUtil.loadNAdErrorFlag = 0
                CommonUtil.loadIAdErrorFlag = 0
                CommonUtil.nextTwoAdSPlot = 0
                CommonUtil.nextTwoAdRPlot = 0
                CommonUtil.nextTwoAdIPlot = 0
                CommonUtil.nextTwoAdNPlot = 0
                CommonUtil.loadAdPlatRLoopN = -1
                CommonUtil.loadAdPlatNLoopN = -1
                CommonUtil.loadAdPlatSLoopN = -1
                CommonUtil.loadAdPlatILoopN = -1
                AppKeepingService.isClickSideWFlag = 0
                CommonUtil.adNativeDelayedTime = 200L
                CommonUtil.changeSkinSum = 0
                EventBus.getDefault().post(CommonEvent.AppExitEvent(AppKeepingService.HANDLER_APPSIDE_COMMON))
                finish()
            },MainActivityOnKeyDownClosure4)
            exitDialog.show()
            // Returning true consumes back, so the activity closes only through the exit dialog.
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    internal val timeInteractionAdDialog: TimeInteractionAdDialog by lazy {
        TimeInteractionAdDialog(this@MainActivity)
    }

    internal val rxPermission by lazy {
        RxPermissions(this)
    }

    /**
     * Created only in checkVersionUpdate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var progressdialog: ProgressDialog
}
