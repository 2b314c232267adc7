/*
 * Drives a tab screen that shows the user's coin and activity totals, a rolling text ticker, a
 * clickable activity list and water-drop tasks, and runs a rewarded-video flow for extra activity
 * points. initView wires the clicks and calls getData. getData fires several presenter requests,
 * and their results come back asynchronously through the FreeView callbacks (onUserInfo, onBanner,
 * onRollData, onActivityTasks, watchVideoTimes and others). The reward flow has a fixed order: a
 * tap sends watchVideoTimes with "1"; a code of 200 calls getAdLoad; closing the ad calls
 * presenter.getCoin; the getCoin callback credits the coins through upCoins. isClickFlag is shared
 * across that flow and blocks repeated taps until getData or the ad close clears it.
 */
package com.tf.luckcow.ui.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.CycleInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.tf.luckcow.App
import com.tf.luckcow.R
import com.tf.luckcow.adlib.ADConfig
import com.tf.luckcow.adlib.adc.IAdRewardVideoListener
import com.tf.luckcow.base.NBaseMVPFragment
import com.tf.luckcow.dialog.ActiveConverDialog
import com.tf.luckcow.dialog.ActiveLessDialog
import com.tf.luckcow.dialog.CommonCoinDialog
import com.tf.luckcow.dialog.FreeStrategyDialog
import com.tf.luckcow.dialog.ShareDialog
import com.tf.luckcow.dialog.SigninDialog
import com.tf.luckcow.dialog.UpActiveDialog
import com.tf.luckcow.entity.common.ActiveConver
import com.tf.luckcow.entity.common.ActiveTaskInfo
import com.tf.luckcow.entity.common.AdPlot
import com.tf.luckcow.entity.common.AnswerAward
import com.tf.luckcow.entity.common.BannerInfo
import com.tf.luckcow.entity.common.SevenDays
import com.tf.luckcow.entity.common.User
import com.tf.luckcow.netreq.RetrofitManagerUtil
import com.tf.luckcow.netreq.load.JsonData
import com.tf.luckcow.presenter.ApiPresenter
import com.tf.luckcow.presenter.CommonHandlerPresenter
import com.tf.luckcow.ui.activity.GatherCardActivity
import com.tf.luckcow.ui.activity.LipstickGameActivity
import com.tf.luckcow.ui.activity.LoginActivity
import com.tf.luckcow.ui.activity.MainActivity
import com.tf.luckcow.ui.activity.QuestionNewActivity
import com.tf.luckcow.ui.activity.WebActivity
import com.tf.luckcow.ui.adapter.FreeActiveAdapter
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.ImageDisplay
import com.tf.luckcow.utils.Utils
import com.tf.luckcow.view.MainAbstractView
import com.tf.luckcow.widget.RiseNumberTextView
import com.tf.luckcow.widget.TxtImgLayout
import com.tf.luckcow.widget.WaterView
import com.umeng.analytics.MobclickAgent

/**
 * The fragment itself implements every listener interface it needs, so it passes `this` to the
 * presenter, the dialogs, WaterView, the shared handler and the ad configs, and receives all their
 * results here.
 */
class FreeFragment : NBaseMVPFragment<ApiPresenter, MainAbstractView.FreeView>(), MainAbstractView.FreeView
        , View.OnClickListener, CommonHandlerPresenter.Companion.IHandlerListener, SigninDialog.ISigninConfirmListener, ShareDialog.ShareCallbackListener, WaterView.WaterListener, IAdRewardVideoListener {
    // fragments数据
    private val fragments = ArrayList<Fragment>()
    // tab名的列表
    private var titles = ArrayList<String>()
    private var type: Int? = 0
    //刷新页面的数据
    private var loadData = ""
    //所有的banner
    private var bannerList = ArrayList<BannerInfo>()
    //活动任务列表
    private var activeTaskList = ArrayList<ActiveTaskInfo>()
    //当前滑动的位置
    var currentPosition: Int = 0
    //滑动的人物名
    var datasTemp = ArrayList<String>()
    //活动适配器
    private val freeActiveAdapter = FreeActiveAdapter()
    var mIsShowFlag: Boolean = false

    var mTTRewardVideoAd: TTRewardVideoAd? = null

    // Set in getAdLoad to reject repeated taps while a reward ad loads; getData and
    // onCSJRewardVAdClose clear it again.
    var isClickFlag = false

    // Set when a reward ad reports loaded in onCSJRewardVideoAdLoad(ad, isShowFlag), and reset to
    // false on every getData.
    var isADFlag = false

    //页面开始已统计
    private var isPageStart = false

    //活跃度领取按钮的摇摆动画
    private var activeUpAnimator: ObjectAnimator? = null

    // A separate ADConfig instance, used only in getData to register this fragment for preloading;
    // showing the ad in getAdLoad goes through App.getADConfigInstance() instead.
    val adPreLaodConfig = ADConfig()
    /**
     * 签到弹框
     */
    private val signinDialog by lazy {
        // Passes this fragment as the confirm listener, so a confirmation returns through
        // onSignin. Being lazy, `context` is read on first use, not when the fragment is built.
        SigninDialog(context, this)
    }
    /**
     * 分享弹框
     */
    private val shareDialog by lazy {
        ShareDialog(context)
    }

    /**
     * 活跃度不够
     */
    private val activeLessDialog by lazy {
        ActiveLessDialog(context)
    }
    /**
     * 活跃度兑换
     */
    private val activeConverDialog by lazy {
        ActiveConverDialog(context)
    }

    private var showPosition = 0



    /**
     * 是否点击签到
     */
    var isSignFlag = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_free
    }

    companion object {
        /**
         * Stores type and the JSON string under the keys "type" and "loadData"; initView reads
         * them back with the same keys.
         */
        fun newInstance(type: Int, dataListJson: String): FreeFragment {
            val fragment = FreeFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("loadData", dataListJson)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun initView() {

        // Assigning instead of OR-ing replaces every other system UI flag on the window with just
        // the light-status-bar flag.
        activity!!.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Sizes the placeholder view to the status bar height so the content starts below the
        // status bar.
        params.height = CommonUtil.getStatusBarHeight(context!!)
        requireView().findViewById<View>(R.id.free_user_statusBar).layoutParams = params
        Log.i("DDDDMMM", "DDD:::====F-initView======")
        // Falls back to an empty string when there are no arguments or no "loadData" entry.
        loadData = arguments?.getString("loadData") ?: ""
        type = arguments?.getInt("type")
        requireView().findViewById<TextView>(R.id.free_conver).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.free_strategy_layout).setOnClickListener(this)
        requireView().findViewById<TxtImgLayout>(R.id.free_task_answer).setOnClickListener(this)
        requireView().findViewById<TxtImgLayout>(R.id.free_task_signin).setOnClickListener(this)
        requireView().findViewById<TxtImgLayout>(R.id.free_task_video_two).setOnClickListener(this)
        requireView().findViewById<TxtImgLayout>(R.id.free_task_share).setOnClickListener(this)
        requireView().findViewById<TxtImgLayout>(R.id.free_task_video_three).setOnClickListener(this)

        requireView().findViewById<TxtImgLayout>(R.id.free_task_article_one).setOnClickListener(this)
        requireView().findViewById<TxtImgLayout>(R.id.free_task_article_two).setOnClickListener(this)

        requireView().findViewById<ImageView>(R.id.free_offset_active_up).setOnClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.free_activity_recycler).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.free_activity_recycler).adapter = freeActiveAdapter
        setLoadingTargetView(requireView().findViewById<ScrollView>(R.id.free_scroll_layout))

        freeActiveAdapter.setOnItemClickListener(object : FreeActiveAdapter.IOnItemClickListener {
            override fun onItemViewClick(view: View, position: Int) {
                val openUrl = freeActiveAdapter.getData()[position].openUrl
                if (openUrl != null) {
                    when (openUrl) {
                        "app://youwa::index" -> {
                            (activity as MainActivity).intentPage(0)
                            return
                        }
                        "app://youwa::coin" -> {
                            (activity as MainActivity).intentPage(1)
                            return
                        }
                        "app://youwa::sign" -> {
                            return
                        }
                        "app://youwa::khj" -> {
                            val intent = Intent(context, LipstickGameActivity::class.java)
                            startActivityForResult(intent, 10002)
                            return
                        }
                        "app://youwa::adv" -> {
                            return
                        }
                        "app://youwa::answer" -> {
                            val intent = Intent(context, QuestionNewActivity::class.java)
                            startActivityForResult(intent, 10002)
                            return
                        }
                         "app://youwa::card" -> {
                            val intent = Intent(context, GatherCardActivity::class.java)
                            startActivityForResult(intent, 10002)
                            return
                        }
                        else -> { }
                    }
                }
                // Reached when openUrl is null or matches no known scheme; the URL, possibly null,
                // is handed to WebActivity as-is.
                WebActivity.open(context!!, freeActiveAdapter.getData()[position].openUrl)
            }
        })
        getData()
        CommonHandlerPresenter.initHandler(activity!!, this)
    }

    override fun getAbstractView(): MainAbstractView {
        return super.getAbstractView()
    }

    fun getData() {
        // The requests run in parallel, and each reply arrives later through its own callback, so
        // nothing here waits on another. The "0" sent to watchVideoTimes only refreshes the button
        // state, because the callback opens a dialog or an ad only for type "1".
        presenter!!.userInfo(this)
        presenter!!.reqBanner(2, this)
        presenter!!.allUserChangeHistory(this)
        presenter!!.showActivityTasks(this)
        presenter!!.watchVideoTimes("COLLECT_FREE_VIDEO", "0", this)
        CommonHandlerPresenter.initHandler(activity!!, this)

        // Clearing both flags whenever the page is refreshed or shown again lets the user start
        // another video.
        isADFlag = false
        isClickFlag = false//重新显示页面时允许再次点击视频
        adPreLaodConfig.setIAdRewardVideoListener(this,100031,10003)//预加载

    }

    private fun getAdLoad(){
        // A second tap while an ad is still loading only shows a toast.
        if (this.isClickFlag) {
            Utils.showLong("正在加载哦，请稍等...")
            return
        }
        this.isClickFlag = true
        this.onShowLoading()
        // Registers this fragment as the reward listener on the shared config before showing, so
        // the close and load callbacks reach it. The IADConfigListener hides the loading dialog
        // once an ad loads.
        App.getADConfigInstance().setIAdRewardVideoListener(this,100031,10003)
        App.getADConfigInstance().showRewardAD(activity!!)
        App.getADConfigInstance().setIADConfigListener(object : ADConfig.IADConfigListener {
            override fun onLoadAd(adPlot: AdPlot) {
                this@FreeFragment.dialogDismiss()
            }
        })

    }

    override fun onRetry() {
        super.onRetry()
        // The loading dialog is hidden after a fixed 1200 ms through a view post, whether or not
        // the requests have answered.
        onShowLoading()
        requireView().findViewById<TextView>(R.id.free_conver).postDelayed({
            dialogDismiss()
        }, 1200)
        getData()
    }

    override fun onFragmentShow() {
        Log.i("DDDDMMM", "DDD:::====F-onFragmentShow======")
        getData()
    }

    override fun onResume() {
        super.onResume()
        // While CommonUtil.adLoadFlag is set, a resume does not count as a page start;
        // watchVideoTimes clears the flag.
        if (CommonUtil.adLoadFlag) return
        isPageStart = true
        Log.i("DDDDMMM", "DDD:::====F-onResume======")
        if (!RetrofitManagerUtil.mDebug) {
            MobclickAgent.onPageStart("FreeFragment")
        }
    }

    // isPageStart keeps page-start and page-end analytics calls paired, so a pause without a
    // counted start sends no end.
    override fun onPause() {
        super.onPause()
        if (!RetrofitManagerUtil.mDebug && isPageStart) {
            MobclickAgent.onPageEnd("FreeFragment")
        }
        isPageStart = false
    }

    /**
     * 加载滚动的人物
     */
    fun loadSubPeople() {
        // Advances the ticker index cyclically; with 3 entries it goes 0, 1, 2, 0.
        if (currentPosition < datasTemp.size - 1) {
            currentPosition++
        } else {
            currentPosition = 0
        }
        // Runs the slide-out animation first, swaps the text when it ends, then slides back in.
        // The catch swallows failures such as requireView throwing once the view is gone.
        try {
            val animation = AnimationUtils.loadAnimation(getContext(), R.anim.roll_load_out)
            requireView().findViewById<LinearLayout>(R.id.free_roll_layout).startAnimation(animation)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // An empty list leaves the text as it is and starts no slide-in.
                    if (datasTemp.size <= 0) return
                    // The list can be replaced by onRollData while the animation runs. For
                    // example, an index of 4 with a new list of 2 entries is reset to 0.
                    if (currentPosition >= datasTemp.size) {
                        currentPosition = 0
                    }
                    requireView().findViewById<TextView>(R.id.free_roll_cont).text = datasTemp[currentPosition]
                    loadIn()
                }

                override fun onAnimationStart(animation: Animation?) {
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * 手动弹入动画
     */
    fun loadIn() {
        val animation = AnimationUtils.loadAnimation(getContext(), R.anim.roll_load_in)
        requireView().findViewById<LinearLayout>(R.id.free_roll_layout).startAnimation(animation)
        animation.setAnimationListener(FreeFragmentLoadInClosure())
    }

    // Returns true, after starting LoginActivity, when no user JSON is stored; false means a user
    // is already saved.
    fun isLogin():Boolean{
        if (CommonInfo.getUserJ().isEmpty()) {
            startActivity(Intent(context, LoginActivity::class.java))
            return true
        }
        return false
    }

    internal val mainCoinDialog by lazy {
        CommonCoinDialog(context)
    }

    override fun onError() {
        Utils.showLong("分享失败")
    }

    override fun onHandleMessage(msg: Message) {
        // Message 4 is the ticker step that onRollData schedules 500 ms ahead; every other message
        // is ignored.
        when (msg.what) {
            4 -> {
                //左右滑动
                loadSubPeople()
            }
        }
    }

     private fun onTaskHandle(task: ActiveTaskInfo) {
        // Claims a finished task by its index; the server's answer arrives in doActivityTask,
        // which reloads the user totals.
        presenter!!.doActivityTask(task.index,this)
    }

    override fun onCancel() {
        Utils.showLong("取消分享")
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.free_strategy_layout -> {
                //活跃度规则
                freeStrategyDialog.show()
            }
            R.id.free_task_answer -> {
                Log.i("DDDDDD", "====================")
            }
            // Asks the server with "1", so a 200 reply in watchVideoTimes goes straight to loading
            // the reward ad.
            R.id.free_offset_active_up -> presenter!!.watchVideoTimes("COLLECT_FREE_VIDEO", "1", this)
            R.id.free_conver -> {
                // Reads the cached user that onUserInfo saves, so the total is only as fresh as
                // the last user-info reply.
                val totoalActive = CommonInfo.getUser()!!.totalActivite
                Log.i("DDDDD", "DDD:::" + totoalActive)
                //满足10
                if (totoalActive < 10) {
                    activeLessDialog.setData(activity!!, totoalActive, FreeFragmentOnClickClosure)
                    activeLessDialog.show()
                    return
                }
                // Rounds down to a whole multiple of 10; a total of 37 offers 30.
                val conver = totoalActive - totoalActive % 10
                // The confirm action shows loading and requests the conversion, whose result
                // arrives in converHandle.
                activeConverDialog.setData(activity!!, conver) {
                    onShowLoading()
                    presenter!!.converHandleF(this)
                }
                activeConverDialog.show()
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10002 is the request code used by the activity list's native screens; reloading the
        // tasks on return lets the water drops reflect any progress made there.
        if (requestCode == 10002) {
            presenter!!.showActivityTasks(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun arcConverEvent() {
        try {
            // Reloads user info 300 ms later through a view post; the catch swallows requireView
            // failing when the view no longer exists.
            requireView().findViewById<TextView>(R.id.free_conver).postDelayed({
                presenter!!.userInfo(this@FreeFragment)
            }, 300)
        } catch (e: Exception) {
        }

    }
    override fun onFragmentHidden() {
        super.onFragmentHidden()
        // Tears down the shared handler while hidden; onFragmentShow calls getData, which sets it
        // up again through initHandler.
        CommonHandlerPresenter.destoryWhatHandler(0)
        CommonHandlerPresenter.destoryHandler()
    }

    override fun onSignin(type: Int) {
        // Only type 0 sends the sign-in request, and its reply comes back through onSign.
        if (type == 0) {
            presenter!!.signIn(this)

        }
    }

    override fun onActivityTasks(activityTasks: ArrayList<ActiveTaskInfo>) {
        activeTaskList = activityTasks
        // The list also becomes the water drops; setting the listener routes drop taps to onWater.
        requireView().findViewById<WaterView>(R.id.free_task_water).setWaters(activityTasks)
        requireView().findViewById<WaterView>(R.id.free_task_water).setWaterListener(this)
    }

    override fun onComplete() {
        Utils.showLong("分享成功")
    }

    override fun converHandle(activeConver: ActiveConver) {

        // Shows the converted coin amount from the server, then reloads user info so the displayed
        // totals reflect the conversion.
        mainCoinDialog.setCoinData(activity!!,100153,10015,CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode,"",activeConver.coin,"开心收下",FreeFragmentConverHandleClosure)
        mainCoinDialog.show()
        presenter!!.userInfo(this)

    }

    /**
     * 滚动数据列表
     */
    override fun onRollData(activityTasks: ArrayList<String>) {
        // Replaces the ticker entries and shows the first at once. The first roll is scheduled 500
        // ms later, and an empty list schedules nothing.
        datasTemp = activityTasks
        if (datasTemp.isEmpty()) return
        requireView().findViewById<TextView>(R.id.free_roll_cont).text = datasTemp[0]
        CommonHandlerPresenter.sendWhatHandler(4, 500)
    }
    // 签到回调
    override fun onSign(any: Any) {
        // Sets the flag until the next onUserInfo clears it, then requests the seven-day data
        // (cached by onSevenDays) and fresh user totals.
        isSignFlag = true
        presenter!!.loginInSevenDays(this)
        presenter!!.userInfo(this)
    }

    override fun onSelected() {}
    // 用户信息
    override fun onUserInfo(user: User) {
        requireView().findViewById<TextView>(R.id.free_coin).text = "金币 ${user.totalCoins}"
        requireView().findViewById<TextView>(R.id.free_active).text = "活跃值 ${user.totalActivite}"

        isSignFlag = false


        // An empty avatar falls back to the default avatar URL from the app config.
        if (user.avatar.isEmpty()) {
            ImageDisplay.display(requireView().findViewById<ImageView>(R.id.free_avatar),CommonInfo.getAppConfig()!!.getAvatarUrl(),360)
        } else {
            ImageDisplay.display(requireView().findViewById<ImageView>(R.id.free_avatar),user.avatar,360)
        }
        requireView().findViewById<TextView>(R.id.free_nick).text = user.nickname

        // Saving the serialized user keeps CommonInfo.getUser() current for the conversion check
        // in onClick.
        CommonInfo.saveUserCont(CommonUtil.entity2String(user))

        CommonInfo.getUser()!!

        requireView().findViewById<RiseNumberTextView>(R.id.free_offset_tag).text = "${user.totalActivite}"
    }

    override fun onBanner(datas: ArrayList<BannerInfo>) {
        // The server's banner list fills the activity adapter, whose clicks are routed in
        // initView.
        freeActiveAdapter.setData(datas)
    }

    override fun doActivityTask(any: Int) {
        presenter!!.userInfo(this)
    }

    override fun getCoin(data: AnswerAward) {
        // Credits the coins under the returned key, then runs the closure 400 ms later through a
        // view post.
        presenter!!.upCoins("${data.coinsKey}", "COLLECT_FREE_VIDEO", this)
        requireView().findViewById<TextView>(R.id.free_conver).postDelayed(FreeFragmentGetCoinClosure(this, data), 400)
    }


    override fun watchVideoTimes(type: String, data: JsonData<Any>) {
        Log.i("YOUYATAG","DDD:watchVideoTimes-f:"+CommonUtil.entity2String(data))
        Log.i("YOUYATAG","DDD:watchVideoTimes-type:"+type)
        // Clearing the flag lets the next onResume count as a page start again.
        CommonUtil.adLoadFlag = false
        when (data.code) {
            // Code 0 stops any wiggle, shows the inactive icon and runs a translationY animator
            // from 0 to 0, which leaves the icon in place. For a tap (type "1"), it shows the
            // server's message in the coin dialog.
            0 -> {
                dialogDismiss()
                activeUpAnimator?.cancel()
                requireView().findViewById<ImageView>(R.id.free_offset_active_up).setImageResource(R.drawable.icon_free_receive_none)
                val animator = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.free_offset_active_up), "translationY", 0f, 0f)
                animator.duration = 1300
                animator.interpolator = CycleInterpolator(2f)
                animator.repeatCount = 0
                animator.start()
                if (type == "1")
                {
                    mainCoinDialog.setTaskData(activity!!, "知道了", 100154, 10015, CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode, CommonInfo.getAppConfig()!!.getSingleAdCode(10000).ylhCode, data.message!!, FreeFragmentWatchVideoTimesClosure)
                    mainCoinDialog.show()
                }

            }

            // Code 200 shows the active icon with an endless swing between -4 and 4 degrees.
            // CycleInterpolator(2f) gives two full swings per 1300 ms cycle. The old animator is
            // cancelled first so only one ever runs. A tap (type "1") goes straight on to the ad.
            200 -> {
                requireView().findViewById<ImageView>(R.id.free_offset_active_up).setImageResource(R.drawable.icon_free_receive)
                val animator = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.free_offset_active_up), "rotation", -4.0f, 4.0f)
                animator.duration = 1300
                animator.interpolator = CycleInterpolator(2f)
                animator.repeatCount = ValueAnimator.INFINITE
                activeUpAnimator?.cancel()
                activeUpAnimator = animator
                animator.start()
                if (type == "1")
                {
                    getAdLoad()
                }

            }

            // Code 400 stops the wiggle and shows the inactive icon without any dialog; any other
            // code only hides the loading dialog.
            400 -> {
                dialogDismiss()
                activeUpAnimator?.cancel()
                requireView().findViewById<ImageView>(R.id.free_offset_active_up).setImageResource(R.drawable.icon_free_receive_none)
            }
            else->{
                dialogDismiss()
            }
        }
    }

    override fun upCoins(any: Any) {
    }

    override fun onSevenDays(datas: ArrayList<SevenDays>) {
        // Caches the seven-day list as JSON through CommonInfo.
        val json = CommonUtil.gson.toJson(datas)
        CommonInfo.saveSevenDays(json)
    }

    /**
     * 水滴的点击事件
     */
    override fun onWater(water: ActiveTaskInfo?) {
        // Status 0 shows a hint based on taskCode, whose button opens the place where the task is
        // done. For example, TASK_QUESTION_ACTIVITY with num 5 asks for 5 questions and opens
        // QuestionNewActivity. Unknown codes do nothing, and any other status claims the reward
        // through onTaskHandle.
        if (water!!.status == 0) {
            when (water.taskCode) {
                "TASK_COLLECT_ACTIVITY" -> {
                    val task = "在【集卡】集齐【${water.num}】张才可领取"
                    mainCoinDialog.setTaskData(activity!!,100157,10015,CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode,CommonInfo.getAppConfig()!!.getSingleAdCode(10000).ylhCode,task){
                        startActivity(Intent(context,GatherCardActivity::class.java))
                    }
                    mainCoinDialog.show()
                }

                "TASK_QUESTION_ACTIVITY" -> {
                    val task = "在【答题】完成【${water.num}】道题才可领取"
                    mainCoinDialog.setTaskData(activity!!,100158,10015,CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode,CommonInfo.getAppConfig()!!.getSingleAdCode(10000).ylhCode,task){
                        startActivity(Intent(context,QuestionNewActivity::class.java))
                    }
                    mainCoinDialog.show()
                }

                "TASK_SIGN_ACTIVITY" -> {
                    // The sign, video and share hints all send the user to MainActivity tab 3.
                    mainCoinDialog.setTaskData(activity!!,100156,10015,CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode,CommonInfo.getAppConfig()!!.getSingleAdCode(10000).ylhCode,"在【我的】完成【签到】才可领取"){
                        (activity as MainActivity).intentPage(3)
                    }
                    mainCoinDialog.show()
                }
                "TASK_VIDEO_ACTIVITY" -> {
                    mainCoinDialog.setTaskData(activity!!,100154,10015,CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode,CommonInfo.getAppConfig()!!.getSingleAdCode(10000).ylhCode,"在【我的】完成【看视频 任务】才可领取"){
                        (activity as MainActivity).intentPage(3)
                    }
                    mainCoinDialog.show()
                }
                "TASK_SHARE_ACTIVITY"->{
                        mainCoinDialog.setTaskData(activity!!,100155,10015,CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode,CommonInfo.getAppConfig()!!.getSingleAdCode(10000).ylhCode,"在【我的】完成【分享 任务】才可领取"){
                        (activity as MainActivity).intentPage(3)
                        }
                        mainCoinDialog.show()
                    }
                }
        } else {
                //领取
                onTaskHandle(water)
            }
        }


    override fun onCSJRewardVideoAdLoad(ecpm: Int, adPlat: Int, adPlatCode: String, ad: GMRewardAd?, isShowFlag: Boolean) {
        super.onCSJRewardVideoAdLoad(ecpm, adPlat, adPlatCode, ad, isShowFlag)
    }

    override fun onCSJRewardVideoAdLoad(ad: GMRewardAd?, isShowFlag: Boolean) {
        super.onCSJRewardVideoAdLoad(ad, isShowFlag)
        isADFlag = true
    }



    override fun onLoadDoubleSplashAd() {
        super.onLoadDoubleSplashAd()
    }


    override fun onAdVideoBarClick() {
        super.onAdVideoBarClick()
    }

    override fun onKSADLoadError(errorCode: Int) {
        super.onKSADLoadError(errorCode)
    }

    override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {

    }

    /**
     * 激励视频播放完毕
     */
    override fun onCSJRewardVAdClose() {
        // Runs when the reward video closes: it hides the loading dialog, accepts new taps again
        // and requests the reward, which comes back through getCoin.
        dialogDismiss()
        isClickFlag = false
        presenter!!.getCoin("COLLECT_FREE_VIDEO", this)
    }

    // Created on first use, like the other lazy dialogs, so `context` is read then.
    private val freeStrategyDialog by lazy {

        FreeStrategyDialog(context)
    }

    private val upActiveDialog by lazy {
        UpActiveDialog(context)
    }
}
