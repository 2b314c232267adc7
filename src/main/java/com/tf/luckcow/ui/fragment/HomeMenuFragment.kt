/*
 * Drives the home tab screen. It asks ApiPresenter for categories, hot search words, user info and
 * the limited-time activity, and the presenter answers through the HomeMenuView callbacks in this
 * class. Those callbacks fill a ViewPager of ConverFragment pages, a rotating search hint, the
 * coin counter and the activity card. Several callbacks chain into further requests: onUserInfo
 * leads to selectedGuess, whose reply asks chooseGuess, which may call onAppTop to load the
 * seven-day list and then the sign status. Reward ads are started by sign-in, coin and skin
 * actions, and the flags isSignFlag, isCoinFlag and showVideoFlag record which one is pending so
 * that onCSJRewardVAdClose sends the matching follow-up request. EventBus is registered in
 * initView and unregistered in onDestroy.
 */
package com.tf.luckcow.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.CycleInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tf.luckcow.App
import com.tf.luckcow.R
import com.tf.luckcow.adlib.ADConfig
import com.tf.luckcow.adlib.adc.IAdRewardVideoListener
import com.tf.luckcow.base.NBaseMVPFragment
import com.tf.luckcow.dialog.CommonCoinDialog
import com.tf.luckcow.dialog.ConverDialog
import com.tf.luckcow.dialog.HomeConverDialog
import com.tf.luckcow.dialog.LimitTimeSkinDialog
import com.tf.luckcow.dialog.PlayAreaDialog
import com.tf.luckcow.dialog.SignAwardDialog
import com.tf.luckcow.dialog.SigninDialog
import com.tf.luckcow.entity.common.ActiveSkin
import com.tf.luckcow.entity.common.AdPlot
import com.tf.luckcow.entity.common.AnswerAward
import com.tf.luckcow.entity.common.CategoryTitle
import com.tf.luckcow.entity.common.ConversionInfo
import com.tf.luckcow.entity.common.PlayAreaInfo
import com.tf.luckcow.entity.common.SevenDays
import com.tf.luckcow.entity.common.User
import com.tf.luckcow.entity.common.VideoRewardToast
import com.tf.luckcow.entity.event.CommonEvent
import com.tf.luckcow.netreq.load.JsonData
import com.tf.luckcow.presenter.ApiPresenter
import com.tf.luckcow.presenter.CommonHandlerPresenter
import com.tf.luckcow.presenter.MyCountDownTimer
import com.tf.luckcow.ui.activity.HomeConveredActivity
import com.tf.luckcow.ui.activity.MainActivity
import com.tf.luckcow.ui.activity.SerchConverActivity
import com.tf.luckcow.ui.activity.SettingActivity
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.ImageDisplay
import com.tf.luckcow.utils.Utils
import com.tf.luckcow.view.MainAbstractView
import com.tf.luckcow.widget.MyFragmentAdapter
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.atomic.AtomicReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 首页TAB菜单
 **/

class HomeMenuFragment : NBaseMVPFragment<ApiPresenter, MainAbstractView.HomeMenuView>(), MainAbstractView.HomeMenuView,
    TabLayout.OnTabSelectedListener, View.OnClickListener, CommonHandlerPresenter.Companion.IHandlerListener,
    SigninDialog.ISigninConfirmListener, IAdRewardVideoListener {

    /**
     * Pages for the pager, kept index-aligned with titles by initMenu, so fragments[i] belongs to
     * titles[i]; tab selection and refreshData cast entries to ConverFragment by that index.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Category list from onCategoryTitle; each entry's icon and name fill a tab view, and its id
     * is compared with 25 to decide whether the area button may show.
     */
    private var titles = ArrayList<CategoryTitle>()
    private var type: Int? = 0
    private var loadData = ""
    /**
     * Dialogs here are lazy and are built on first use with the fragment's current context, so
     * they must not be touched before the fragment is attached.
     */
    private val signinDialog: SigninDialog by lazy {
        SigninDialog(context, this)
    }
    private val commonCoinDialog: CommonCoinDialog by lazy {
        CommonCoinDialog(context)
    }
    private val coinAwardDialog: SignAwardDialog by lazy {
        SignAwardDialog(context)
    }

    private val limitTimeSkinDialog : LimitTimeSkinDialog by lazy {
        LimitTimeSkinDialog(context)
    }

    private val playAreaDialog : PlayAreaDialog by lazy {
        PlayAreaDialog(context)
    }
    /**
     * Page that pull-to-refresh and load-more delegate to; initMenu sets it to the first page and
     * onTabSelected sets it to the selected page.
     */
    var converCurrentFragment: ConverFragment? = null
    /**
     * Hot search words shown in turn in home_serch_hot; onHostWord replaces the whole list.
     */
    var datasTemp = ArrayList<String>()
    /**
     * Last ad handed over by onCSJRewardVideoAdLoad.
     */
    private var mttRewardAd: GMRewardAd? = null
    /**
     * Index into datasTemp of the word being shown; loadSubPeople advances it cyclically.
     */
    var currentPosition: Int = 0
    /**
     * Index of the selected tab, set in onTabSelected and read by refreshData and selectedGuess;
     * initView applies it to the pager and then resets it to 0.
     */
    private var showPosition: Int = 0
    /**
     * Tab selected before the current one; onTabSelected compares against it to pick the scroll
     * direction of the tab strip, then overwrites it.
     */
    var prePosition: Int = 0
    /**
     * Whether the skin dialog's video action plays a reward ad; taken from the latest chooseGuess
     * reply.
     */
    var showVideo = false
    val mainCoinDialog : CommonCoinDialog by lazy {
        CommonCoinDialog(context)
    }

    private val homeConverDialog : HomeConverDialog by lazy {
        HomeConverDialog(context)
    }

    private val converDialog : ConverDialog by lazy {
        ConverDialog(context)
    }

    /**
     * Activity item shown in the card, set in selectedGuess with needIcons replaced by the current
     * price; the conversion click and the gift signature read it with !!, so those paths expect an
     * activity reply with an article to have arrived first.
     */
    var mConversionInfo : ConversionInfo? = null

    /**
     * Set by selectedGuess while an article is live; together with the selected title's id it
     * decides whether home_area_channel is visible.
     */
    var isShowWzrySelectionHoverBtn = false
    /**
     * Area the user bound earlier, found by selectedGuess and handed to the area dialog as the
     * preselected entry.
     */
    var mAreaInfo : PlayAreaInfo.AreaInfo? = null
    /**
     * Channels parsed from the area JSON kept in CommonInfo; each channel's answers are its
     * selectable areas, and a chosen area's parentId is used as an index into this list.
     */
    var areaChannels = ArrayList<PlayAreaInfo>()

    /**
     * Skin articles from the last chooseGuess reply, given to the limited-time skin dialog
     * together with changeLimit when home_limit_take is clicked.
     */
    var activeSkins = ArrayList<ConversionInfo>()
    var changeLimit = 0
    /**
     * Set in onDestroy so countdown callbacks that still fire return before touching the destroyed
     * view.
     */
    var timeFlag = false

    override fun initPresenter() {
        presenter = ApiPresenter()
    }


    override fun getLayoutId(): Int {

        return R.layout.fragment_home
    }


    companion object {
        /**
         * Packs type and loadData into the arguments bundle so they survive recreation; initView
         * reads them back.
         */
        fun newInstance(type: Int, dataListJson: String): HomeMenuFragment {
            val fragment = HomeMenuFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("loadData", dataListJson)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun initView() {
        EventBus.getDefault().register(this)
        // Sizes the home_statusBar spacer to the status bar height so the content starts below it.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.height = CommonUtil.getStatusBarHeight(context!!)
        requireView().findViewById<View>(R.id.home_statusBar).setLayoutParams(params)
        loadData = arguments?.getString("loadData") ?: ""
        type = arguments?.getInt("type")
        // Parses the saved area JSON with the type given by HomeMenuFragmentInitViewClosure; a
        // null result keeps the current empty list, and loadAreaChannelsIfEmpty tries again later.
        areaChannels = Gson().fromJson(CommonInfo.getPlayAreaJson(), HomeMenuFragmentInitViewClosure().type) ?: areaChannels
        val wechat = ShareSDK.getPlatform(Wechat.NAME)
        // Any valid WeChat authorization is removed each time the view is set up.
        if (wechat.isAuthValid) {
            wechat.removeAccount(true)
        }
        // Applies the pending showPosition to the pager, then resets it to 0; onTabSelected sets
        // it again once tabs exist.
        requireView().findViewById<ViewPager>(R.id.home_view_pager)?.currentItem = showPosition
        showPosition = 0
        requireView().findViewById<TextView>(R.id.mine_user_setting).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.home_serch_layout).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.home_signin_layout).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.home_area_channel).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.home_limit_take).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.active_cover_handle_layout).setOnClickListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.home_refreshLayout).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.home_refreshLayout).setEnableLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.home_refreshLayout).setOnLoadMoreListener(object :
            OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Forwards to the current page. Any exception is swallowed, including the one from
                // a null converCurrentFragment before initMenu has run, and both finish calls run
                // regardless, so the footer does not stay spinning.
                try {
                    converCurrentFragment!!.loadHData()
                } catch (e: Exception) {
                    //加载失败时忽略
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.home_refreshLayout).finishRefresh()
                requireView().findViewById<SmartRefreshLayout>(R.id.home_refreshLayout).finishLoadMore()
            }
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.home_refreshLayout).setOnRefreshListener(
            object :
                OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Same pattern as load-more: failures are ignored and the header is always
                    // finished.
                    try {
                        converCurrentFragment!!.refreshHData()
                    } catch (e: Exception) {
                        //刷新失败时忽略
                    }
                    requireView().findViewById<SmartRefreshLayout>(R.id.home_refreshLayout).finishRefresh()
                    requireView().findViewById<SmartRefreshLayout>(R.id.home_refreshLayout).finishLoadMore()
                }
            })
        // Creates the shared message handler with this fragment as its listener; onHostWord later
        // sends message 4 through it to start the hint rotation.
        CommonHandlerPresenter.initHandler(requireActivity(), this)
        // These requests run side by side. Categories build the tabs and hot words start the hint
        // rotation. User info is posted 100 ms later on the coin label and starts the activity and
        // sign-in chain.
        presenter!!.getAllCategory(24, this)
        presenter!!.getHostWord(this)
        requireView().findViewById<TextView>(R.id.home_gold_cont).postDelayed({
            presenter!!.userInfo(this)
        }, 100)
        setLoadingTargetView(requireView().findViewById<FrameLayout>(R.id.home_layout))
    }

    /**
     * Starts the sign-in part of the chain: loginInSevenDays answers in onSevenDays, which then
     * asks for the sign status.
     */
    fun onAppTop() {
        presenter!!.loginInSevenDays(this)
    }

    override fun onResume() {
        super<NBaseMVPFragment>.onResume()
        Log.i("DDDDMMM", "DDD:::====H-onResume======")
    }

    /**
     * Retrying from the loading view re-requests user info, which runs the whole activity and
     * sign-in chain again through onUserInfo.
     */
    override fun onRetry() {
        presenter!!.userInfo(this)
    }

    /**
     * Reloads user info and recreates the message handler; onActivityResult calls this after the
     * search screen returns.
     */
    fun loadHData() {
        presenter!!.userInfo(this)
        CommonHandlerPresenter.initHandler(requireActivity(), this)
    }

    @Subscribe
    fun arcConverEvent(event: CommonEvent.ArcConverEvent) {
        // Refreshes the coin counter 300 ms after the event, posted on the coin label so the
        // request runs on the main thread.
        requireView().findViewById<TextView>(R.id.home_gold_cont).postDelayed({
            presenter!!.userInfo(this)
        }, 300)
    }

    @Subscribe
    fun homeDataFinishEvent(homeDataFinishEvent: CommonEvent.HomeDataFinishEvent) {
        // Marks the list as exhausted; onTabSelected clears this on each tab change so the next
        // page can load more.
        requireView().findViewById<SmartRefreshLayout>(R.id.home_refreshLayout).setNoMoreData(true)
    }

    @Subscribe
    fun aDLoadingEvent(event: CommonEvent.ADLoadingEvent) { //关闭弹框
        dialogDismiss()
    }

    /**
     * Builds one ConverFragment per title and binds the adapter and tab strip. It then replaces
     * each tab with a custom view styled as selected for tab 0 and unselected for the rest, the
     * same looks that onTabSelected and onTabUnselected apply later. It expects at least one
     * title, because fragments[0] is read directly.
     */
    fun initMenu() {
        titles.forEachIndexed { index, title ->
            val fragment = ConverFragment.newInstance(0, title.id)
            fragments.add(fragment)
        }
        converCurrentFragment = fragments[0] as ConverFragment
        val adapter = MyFragmentAdapter(childFragmentManager, titles, fragments)
        requireView().findViewById<ViewPager>(R.id.home_view_pager)?.adapter = adapter
        requireView().findViewById<TabLayout>(R.id.home_tabLayout)?.setupWithViewPager(requireView().findViewById<ViewPager>(R.id.home_view_pager))
        requireView().findViewById<ViewPager>(R.id.home_view_pager)?.offscreenPageLimit = 0  //不预加载
        requireView().findViewById<TabLayout>(R.id.home_tabLayout)?.addOnTabSelectedListener(this)
        Log.i("DDD", "DDD:tabCount:" + requireView().findViewById<TabLayout>(R.id.home_tabLayout).tabCount)
        val tabCount = requireView().findViewById<TabLayout>(R.id.home_tabLayout).tabCount
        // Custom views are set only after the tabs exist; onTabSelected skips any tab whose custom
        // view is still missing.
        for (i in 0 until tabCount) {
            val tabAt = requireView().findViewById<TabLayout>(R.id.home_tabLayout).getTabAt(i)
            tabAt!!.customView =getTabView(i)
            val titleTextView = tabAt.customView!!.findViewById<TextView>(R.id.tab_item_content)
            val tabImg = tabAt.customView!!.findViewById<ImageView>(R.id.tab_item_logo)
            val tabImgTag = tabAt.customView!!.findViewById<ImageView>(R.id.tab_item_logo_tag)
            val tabImgStatus = tabAt.customView!!.findViewById<View>(R.id.tab_item_tag)
            tabImgStatus.setBackgroundResource(R.drawable.bg_shape_htab_tag_bg)
            if (i == 0) {
                tabImgTag.setImageResource(R.drawable.icon_home_tab_itembg)
                tabImgStatus.visibility = View.VISIBLE
                titleTextView.setTextColor(Color.parseColor("#ffffff"))
                titleTextView.setBackgroundResource(R.drawable.icon_home_tab_item_titlebg)
            } else {
                tabImgTag.setImageResource(R.drawable.bg_round_home_limit_tskin)
                tabImgStatus.visibility = View.GONE
                titleTextView.setTextColor(Color.parseColor("#78FF9858"))
                titleTextView.setBackgroundColor(Color.parseColor("#00000000"))
            }
        }
    }

    /**
     * Inflates a fresh tab_item view for titles[position] and loads its icon and name; callers set
     * the result as the tab's custom view, replacing any earlier one.
     */
    fun getTabView(position: Int) : View {
        val inflate = LayoutInflater.from(context).inflate(R.layout.tab_item, null, false)
        val tabTextView = inflate.findViewById<TextView>(R.id.tab_item_content)
        val lp = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            Utils.getPx(activity, R.dimen.size72)
        )
        lp.width = Utils.getPx(activity, R.dimen.size90)
        lp.height = Utils.getPx(activity, R.dimen.size72)
        val tabImg = inflate.findViewById<ImageView>(R.id.tab_item_logo)
        ImageDisplay.display(tabImg, titles[position].icon, Utils.dip2px(context, 360F))
        tabTextView.text = titles[position].name
        return inflate
    }


    /**
     * Refreshes only the page of the selected tab; with no pages yet nothing happens.
     */
    fun refreshData() {
        if (fragments.size > 0) {
            val converFragment = fragments[showPosition] as ConverFragment
            converFragment.refreshData()
        }
    }

    fun getCurrentPos(): Int {
        return requireView().findViewById<ViewPager>(R.id.home_view_pager).currentItem
    }

    /**
     * Replaces both tabs' custom views with newly inflated ones, then styles position as selected
     * and prePosition as unselected; the prePosition parameter hides the field of that name.
     */
    fun showPosition(position: Int, prePosition: Int) {
        val tabAt = requireView().findViewById<TabLayout>(R.id.home_tabLayout).getTabAt(position)
        tabAt!!.customView =getTabView(position)
        val titleTextView = tabAt.customView!!.findViewById<TextView>(R.id.tab_item_content)
        titleTextView.setTextColor(Color.parseColor("#ffffff"))
        titleTextView.setBackgroundResource(R.drawable.shape_bg_tab_selected)
        val lastTabAt = requireView().findViewById<TabLayout>(R.id.home_tabLayout).getTabAt(prePosition)
        lastTabAt!!.customView =getTabView(prePosition)
        val lastTitleTextView = lastTabAt.customView!!.findViewById<TextView>(R.id.tab_item_content)
        lastTitleTextView.setTextColor(Color.parseColor("#78ffffff"))
        lastTitleTextView.setBackgroundColor(Color.parseColor("#00000000"))
    }

    /**
     * Each time the tab becomes visible it sets dark status-bar icons and reloads user info, whose
     * reply calls loadSevenDays again. It also calls loadSevenDays directly, recreates the handler
     * that onFragmentHidden destroyed, and posts an ADVideoEvent with -1.
     */
    override fun onFragmentShow() {
        requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        presenter!!.userInfo(this)
        loadSevenDays()
        CommonHandlerPresenter.initHandler(requireActivity(), this)
        EventBus.getDefault().post(CommonEvent.ADVideoEvent(-1,requireActivity()))
        Log.i("DDDDMMM", "DDD:::====H-onFragmentShow======")
    }

    /**
     * Requests selectedGuess, the activity-card data; the seven-day list itself is requested in
     * onAppTop.
     */
    fun loadSevenDays() {
        presenter!!.selectedGuess(this)
    }

    fun loadSubPeople() {
        // Cyclic advance: with three words the index goes 0→1→2→0, and with an empty list it stays
        // 0.
        if (currentPosition < datasTemp.size - 1) {
            ++currentPosition
        } else {
            currentPosition = 0
        }
        // Any exception here is swallowed, including one from requireView after the view is gone.
        try {
            val loadOut = AnimationUtils.loadAnimation(context, R.anim.roll_load_out)
            requireView().findViewById<TextView>(R.id.home_serch_hot).startAnimation(loadOut)
            loadOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // onHostWord may have replaced the list while the animation ran, so the index
                    // is checked again and reset to 0 if needed. An empty list leaves the text
                    // unchanged and does not call loadIn.
                    if (datasTemp.size <= 0) {
                        return
                    }
                    if (currentPosition >= datasTemp.size) {
                        currentPosition = 0
                    }
                    requireView().findViewById<TextView>(R.id.home_serch_hot).text = datasTemp[currentPosition]
                    loadIn()
                }

                override fun onAnimationStart(animation: Animation?) {
                }

            })
        } catch (_: Exception) {
        }
    }

    /**
     * Plays the roll-in animation on the hint with a HomeMenuFragmentLoadInClosure listener
     * attached; failures are swallowed as in loadSubPeople.
     */
    fun loadIn() {
        try {
            val loadIn = AnimationUtils.loadAnimation(context, R.anim.roll_load_in)
            requireView().findViewById<TextView>(R.id.home_serch_hot).startAnimation(loadIn)
            loadIn.setAnimationListener(HomeMenuFragmentLoadInClosure())
        } catch (_: Exception) {
        }
    }

    // 首次启动时区服列表可能在 initView 之后才保存
    private fun loadAreaChannelsIfEmpty() {
        // A list that is already filled is kept as is; a null parse result leaves it empty for the
        // next call.
        if (areaChannels.isEmpty()) areaChannels = Gson().fromJson(CommonInfo.getPlayAreaJson(), HomeMenuFragmentInitViewClosure().type) ?: areaChannels
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.mine_user_setting -> {
                startActivity(Intent(context, SettingActivity::class.java))
            }
            R.id.home_area_channel -> { //选择分区
                // The dialog's callback receives the chosen area, and its parentId indexes
                // areaChannels directly, so it must match the channel's position in that list; the
                // server's reply arrives in saveArea.
                loadAreaChannelsIfEmpty()
                playAreaDialog.setPlayArea(mAreaInfo,areaChannels) {
                    val areaInfo = areaChannels[it.parentId]
                    presenter!!.saveArea(areaInfo.question,it.content,this)
                }
                playAreaDialog.show()
            }
            R.id.home_serch_layout -> {
                // Request code 10001 is matched in onActivityResult.
                startActivityForResult(Intent(this.context, SerchConverActivity::class.java), 10001)
            }
            R.id.home_signin_layout -> {
                // Registers on this fragment's own adConfig and loads the last seven-day list and
                // status into the dialog. It sets isSignFlag 300 ms later, so a reward ad that
                // closes afterwards makes onCSJRewardVAdClose request signIn.
                adConfig.setIAdRewardVideoListener(this,100072,10007)
                signinDialog.setData(dataSevenDays, todaySignStatus)
                requireView().findViewById<LinearLayout>(R.id.home_signin_layout).postDelayed({
                    isSignFlag = true
                    signinDialog.show()
                }, 300)
            }
            R.id.home_limit_take -> {//限时皮肤
                // The first callback plays a reward ad only when showVideo is set, and marks
                // showVideoFlag so the close handler only sets CommonUtil.changeSkinAdFlag. The
                // second saves the chosen skin by id; the reply arrives in saveGuess.
                limitTimeSkinDialog.setLimitTSkin(changeLimit,activeSkins,{
                    if (showVideo) {
                        onShowLoading()
                        showVideoFlag = true
                        App.getADConfigInstance().setIAdRewardVideoListener(this,100071,10007)
                        App.getADConfigInstance().showRewardAD(requireActivity())
                    }
                },{
                    presenter!!.saveGuess(it.id, this)
                })
                limitTimeSkinDialog.show()
            }
            R.id.active_cover_handle_layout -> { //点击限时兑换
                // Checked in order against the cached user. Too few coins asks watchVideoTimes to
                // offer a coin video. Too little activity offers a task dialog that switches
                // MainActivity to page 2. Otherwise a confirm dialog sends converHandle. For
                // example, totalCoins 500 with needIcons 800 takes the first branch whatever the
                // activity is.
                if (CommonInfo.getUser()!!.totalCoins < mConversionInfo!!.needIcons) { //金币不够
                    presenter!!.watchVideoTimes("fl_video_coin" ,this)
                } else if (CommonInfo.getUser()!!.totalActivite < mConversionInfo!!.needActivity) { //活跃度不够
                    mainCoinDialog.setTaskData(requireActivity(),100121,10012, CommonInfo.getAppConfig()!!.getSingleAdCode(10012).csjMergeCode,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10012).ylhCode,"您还需要一点活跃度哦，去提升吧~") {
                        (activity as MainActivity).intentPage(2)
                    }
                    mainCoinDialog.show()
                } else {
                    converDialog.setData(requireActivity(),mConversionInfo!!.needIcons,mConversionInfo!!.title) {
                        onShowLoading()
                        presenter!!.converHandle(mConversionInfo!!.id, this)
                    }
                    converDialog.show()
                }
            }
        }
    }


    override fun onTabSelected(tab: TabLayout.Tab?) {
        // showPosition is updated even when the method returns early below.
        showPosition = tab!!.position
        Log.i("DDDD", "DDD:tab:${tab}")
        Log.i("DDDD", "DDD:customView:${tab.customView}")
        if (tab.customView == null) {
            return
        }
        // The area button shows only on the title whose id is 25, and only while selectedGuess has
        // flagged a live article.
        if (titles[showPosition].id == 25 && isShowWzrySelectionHoverBtn) {
            requireView().findViewById<FrameLayout>(R.id.home_area_channel).visibility = View.VISIBLE
        } else {
            requireView().findViewById<FrameLayout>(R.id.home_area_channel).visibility = View.GONE
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.home_refreshLayout).setNoMoreData(false) //还原nomoredata
        // Load-more and refresh now go to the newly selected page.
        converCurrentFragment = fragments[showPosition] as ConverFragment
        tab.customView!!.findViewById<View>(R.id.tab_item_tag).visibility = View.VISIBLE
        val textView = tab.customView!!.findViewById<TextView>(R.id.tab_item_content)
        val tabImgTag = tab.customView!!.findViewById<ImageView>(R.id.tab_item_logo_tag)
        tabImgTag.setImageResource(R.drawable.icon_home_tab_itembg)
        textView.setTextColor(Color.parseColor("#ffffff"))
        textView.setBackgroundResource(R.drawable.icon_home_tab_item_titlebg)
        // Estimates how many tabs fit on screen: width divided by 50dp, halved, plus one. Assuming
        // Int results, a 1080 px width with 50dp = 150 px gives 1080/150 = 7, 7/2 = 3, 3+1 = 4;
        // with 10 titles positionItem is 10-1-4 = 5.
        val showTitleNum = Utils.getWindowWidth(context) / Utils.dip2px(context,50f) / 2 + 1  //单屏显示数量
        val positionItem = titles.size - 1 - showTitleNum
        Log.i("DDDD","DDD:tab-change:showPosition:$showPosition")
        Log.i("DDDD","DDD:tab-change:prePosition:$prePosition")
        Log.i("DDDD","DDD:tab-change:positionItem:$showTitleNum")
        // Using the numbers above: moving 2→5 or 3→4 scrolls the strip 160dp right. Moving 5→3
        // fails the first test and scrolls left, because 3 ≤ 5. Moving 1→2 also scrolls left,
        // because 2 is below showTitleNum.
        if (showPosition > prePosition && showPosition >= showTitleNum) {
            requireView().findViewById<HorizontalScrollView>(R.id.home_tab_scroll).smoothScrollBy(Utils.dip2px(context,160f), 0)  //往右点击
        }  else if (showPosition <= positionItem) {
            requireView().findViewById<HorizontalScrollView>(R.id.home_tab_scroll).smoothScrollBy(Utils.dip2px(context,160f) * -1, 0)  //往左点击
        }
        prePosition = showPosition
    }

    /**
     * Restores the unselected look that initMenu uses for non-first tabs; unlike onTabSelected it
     * does not check for a missing custom view.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab!!.customView!!.findViewById<View>(R.id.tab_item_tag).visibility = View.GONE
        val textView = tab.customView!!.findViewById<TextView>(R.id.tab_item_content)
        val tabImgTag = tab.customView!!.findViewById<ImageView>(R.id.tab_item_logo_tag)
        tabImgTag.setImageResource(R.drawable.bg_round_home_limit_tskin)
        textView.setTextColor(Color.parseColor("#78FF9858"))
        textView.setBackgroundColor(Color.parseColor("#00000000"))
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For the search screen, result code 20001 switches MainActivity to page 2; any other
        // result, including a cancel, reloads data through loadHData.
        if (requestCode == 10001) {
            if (resultCode == 20001) {
                (activity as MainActivity).intentPage(2)
            } else {
                loadHData()
            }
        }
    }

    override fun onFragmentHidden() {
        super.onFragmentHidden()
        // Removes pending messages with what 0 and tears down the shared handler; onFragmentShow
        // and loadHData create it again.
        CommonHandlerPresenter.destoryWhatHandler(0)
        CommonHandlerPresenter.destoryHandler()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the countdown and sets timeFlag so ticks already in flight return early;
        // failures while dismissing the dialogs are ignored.
        timer?.cancel()
        timeFlag = true
        try {
            commonCoinDialog.dismiss()
            signinDialog.dismiss()
        } catch (e : Exception) {

        }
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Records the sign-in locally and clears isSignFlag, so a later ad close does not sign in
     * again. After 500 ms it shows the award dialog, restarts the seven-day chain and reloads
     * coins.
     */
    override fun onSign(addReward: Int) {
        CommonInfo.saveSignDot(true)
        CommonInfo.saveSignTime(System.currentTimeMillis())
        isSignFlag = false
        requireView().findViewById<TextView>(R.id.home_gold_cont).postDelayed({
            coinAwardDialog.setRewardView(requireActivity(),100174,10017,CommonInfo.getAppConfig()!!.getSingleAdCode(10017).csjMergeCode,
                CommonInfo.getAppConfig()!!.getSingleAdCode(10017).ylhCode,addReward,"one",
                HomeMenuFragmentOnSignClosure1x1,HomeMenuFragmentOnSignClosure1x2)
            coinAwardDialog.show()
            onAppTop()
            presenter!!.userInfo(this)
        }, 500)
    }

    /**
     * Countdown for the activity card; selectedGuess replaces it and onDestroy cancels it.
     */
    var timer : MyCountDownTimer? = null

    override fun onHandleMessage(msg: Message) {
        // Only message 4 advances the search hint; onHostWord sends the first one.
        if (msg.what == 4) {
            loadSubPeople()
        }
    }

    override fun onCategoryTitle(datas: ArrayList<CategoryTitle>) {
        // Stores the titles and builds the tabs at once.
        titles = datas
        initMenu()
        if (fragments.size > 0) {
            val converFragment = fragments[0] as ConverFragment
        }
    }

    override fun onHostWord(datas: ArrayList<String>) {
        datasTemp = datas
        // An empty list leaves the hint untouched and starts no rotation; otherwise the first word
        // shows at once and message 4 is sent in 500 ms.
        if (datasTemp.isEmpty()) return
        requireView().findViewById<TextView>(R.id.home_serch_hot).text = datasTemp[0]
        CommonHandlerPresenter.sendWhatHandler(4, 500)
    }

    override fun onUserInfo(user: User) {
        // Caches the user, which the conversion click and the activity card compare against, shows
        // the coins, and then requests the activity data.
        CommonInfo.saveUserCont(CommonUtil.entity2String(user))
        requireView().findViewById<TextView>(R.id.home_gold_cont).text = "" + user.totalCoins
        loadSevenDays()
    }

    override fun onSevenDays(datas: ArrayList<SevenDays>) {
        // Keeps the list for the sign-in dialog, saves it as JSON for CommonInfo.onSevenDays, and
        // then asks for today's status.
        dataSevenDays = datas
        val json = CommonUtil.gson.toJson(datas)
        CommonInfo.saveSevenDays(json)
        presenter!!.signStatus(this)
    }

    override fun signStatus(status: Int) {
        // Every value is stored for the dialog, but only 0, 1 and 2 change the UI.
        todaySignStatus = status
        when (status) {
            0 -> {
                // initFlag limits the automatic sign-in dialog to once per fragment instance;
                // later dialogs come from clicking the sign-in button.
                if (!initFlag) {
                    initFlag = true
                    adConfig.setIAdRewardVideoListener(this,100072,10007)
                    signinDialog.setData(dataSevenDays, todaySignStatus)
                    requireView().findViewById<LinearLayout>(R.id.home_signin_layout).postDelayed({
                        signinDialog.show()
                    }, 300)
                }
                requireView().findViewById<LinearLayout>(R.id.home_signin_layout).setBackgroundResource(R.drawable.icon_home_sign)
            }
            1 -> {
                // Status 1 stores the sign dot and time as well as showing the signed icon; status
                // 2 only changes the icon.
                CommonInfo.saveSignDot(true)
                CommonInfo.saveSignTime(System.currentTimeMillis())
                requireView().findViewById<LinearLayout>(R.id.home_signin_layout).setBackgroundResource(R.drawable.icon_sign_ok)
            }
            2 -> {
                requireView().findViewById<LinearLayout>(R.id.home_signin_layout).setBackgroundResource(R.drawable.icon_sign_ok)
            }
        }
    }

    /**
     * todaySignStatus is the last status passed to the dialog. initFlag guards the automatic
     * dialog. adConfig is a separate ADConfig from App.getADConfigInstance() and is used for the
     * sign-in listener.
     */
    var todaySignStatus = 0
    var initFlag = false
    val adConfig = ADConfig()

    override fun signDouble(any: Int) {
        // Adds the reward to the cached user's coins locally and saves it; for example, any 50
        // with 120 coins cached saves 170. It then reloads the seven-day list.
        val user = CommonInfo.getUser()!!
        user.totalCoins += any
        CommonInfo.saveUserCont(CommonUtil.entity2String(user))
        presenter!!.loginInSevenDays(this)
        // When the stored list does not hold exactly seven entries, the award dialog opens in its
        // "one" layout; otherwise it opens in the "seven" layout. Either way it waits 800 ms.
        if (CommonInfo.onSevenDays().size != 7) {
            requireView().findViewById<TextView>(R.id.home_gold_cont).postDelayed({
                coinAwardDialog.setRewardView(requireActivity(),100135,10013,CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode,
                    CommonInfo.getAppConfig()!!.getSingleAdCode(10000).ylhCode,any,"one",HomeMenuFragmentSignDoubleClosure1x1)
                coinAwardDialog.show()
            }, 800)  //延迟签到弹框与广告领取双倍金币
        } else {
            requireView().findViewById<TextView>(R.id.home_gold_cont).postDelayed({
                coinAwardDialog.setRewardView(requireActivity(),100135,10013,
                    CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode,CommonInfo.getAppConfig()!!.getSingleAdCode(10000).ylhCode,any,"seven",HomeMenuFragmentSignDoubleClosure2x1)
                coinAwardDialog.show()
            }, 800)
        }
    }

    override fun getCoin(data: AnswerAward) {
        val adMsg = AtomicReference<String?>("继续领金币")
        val coinsType = AtomicReference<Int?>(100013)
        val toastInfo = AtomicReference<String?>("")
        // The count is checked before it is incremented. A count of 0, 5 or 10 restores the text
        // saved in videoTaostTemp, and any other count clears it. For example, a count of 4 gives
        // an empty toast and moves to 5, so the next reward shows the text again.
        if (videoRewardToast != null) {
            Log.i("DDDDMMM","IReward:currentTimes=OO:${videoRewardToast!!.currentTimes}  videoTaostTemp=OO:${videoTaostTemp}")
            when (videoRewardToast!!.currentTimes) {
                0,5,10 -> {
                    videoRewardToast!!.info = videoTaostTemp
                }
                else -> {
                    videoRewardToast!!.info = ""
                }
            }
            videoRewardToast!!.currentTimes++
            toastInfo.set(videoRewardToast!!.info)
        }
        // The values go to HomeMenuFragmentGetCoinClosure in AtomicReferences and run 300 ms
        // later, while upCoins is requested at once with the reward's coinsKey.
        requireView().findViewById<TextView>(R.id.home_gold_cont).postDelayed(
            HomeMenuFragmentGetCoinClosure(this, toastInfo, data, adMsg, coinsType), 300)
        presenter!!.upCoins("${data.coinsKey}", "fl_video_coin", this)

    }

    override fun upCoins(any: Any) {

    }

    /**
     * Latest seven-day list for the sign-in dialog; isSignFlag marks a pending sign-in reward ad
     * for onCSJRewardVAdClose.
     */
    var dataSevenDays = ArrayList<SevenDays>()
    var isSignFlag = false

    override fun onSignin(type: Int) {
        when (type) {
            // Type 0 plays the sign-in reward ad: the flags mark it, and an ad-plot load callback
            // hides the loading view. Other types do nothing.
            0 -> {
                onShowLoading()
                isSignFlag = true //记录是否是签到广告
                ConverFragment.isMainADFlag = 1
                onShowLoading()
                App.getADConfigInstance().setIAdRewardVideoListener(this,100071,10007)
                App.getADConfigInstance().showRewardAD(requireActivity())
                App.getADConfigInstance().setIADConfigListener(object : ADConfig.IADConfigListener {
                    override fun onLoadAd(adPlot : AdPlot) {
                        dialogDismiss()
                    }
                })
            }
        }
    }

    override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
    }

    /**
     * isCoinFlag marks a pending coin ad and showVideoFlag a pending skin-dialog ad;
     * onCSJRewardVAdClose consumes them.
     */
    var isCoinFlag = false
    var showVideoFlag = false

    override fun onCSJRewardVAdClose() {
        // Flags are checked in order, and only the first one that is set is consumed. A skin video
        // only sets CommonUtil.changeSkinAdFlag, a sign-in ad requests signIn, and a coin ad
        // requests getCoin. If isSignFlag and isCoinFlag are both set, one close handles the
        // sign-in and leaves the coin flag for the next close.
        if (showVideoFlag) {
            showVideoFlag = false
            CommonUtil.changeSkinAdFlag = true
            return
        }
        if (isSignFlag) {
            isSignFlag = false
            presenter!!.signIn(this)
            return
        }
        if (isCoinFlag) {
            isCoinFlag = false
            presenter!!.getCoin("fl_video_coin",this)
        }
    }

    override fun onCSJRewardVideoAdLoad(ad: GMRewardAd?, isShowFlag: Boolean) {
        super.onCSJRewardVideoAdLoad(ad, isShowFlag)
        // Keeps the loaded ad after the interface's default handling.
        mttRewardAd = ad
    }

    override fun chooseGuess(datas: ActiveSkin) {
        // Stores the skin data for the limit dialog and the ad limit in CommonUtil.
        changeLimit = datas.changeLimit
        CommonUtil.changeSkinAdLimit = datas.videoLimit
        showVideo = datas.showVideo
        activeSkins = datas.articles
        // While the stored flag is empty, the flag is saved and the dialog opens. Otherwise the
        // chain moves on to onAppTop, unless saveGuess is still waiting for an area choice.
        if (CommonInfo.getActiveSkinFlag().isEmpty()) { //记录第一次显示
            CommonInfo.saveActiveSkinFlag("guessSkin")
            limitTimeSkinDialog.setLimitTSkin(changeLimit,datas.articles,{
                if (showVideo) {
                    showVideoFlag = true
                    onShowLoading()
                    App.getADConfigInstance().setIAdRewardVideoListener(this,100071,10007)
                    App.getADConfigInstance().showRewardAD(requireActivity())
                }
            },{
                presenter!!.saveGuess(it.id, this)
            })
            limitTimeSkinDialog.show()
        } else if (!saveGuessFlag) {
            onAppTop()
        }
    }

    override fun saveGuess(any: String) {
        // Visibility is decided here from the first title, not the selected one; the selectedGuess
        // reply requested below decides it again.
        if (titles[0].id == 25 && isShowWzrySelectionHoverBtn) {
            requireView().findViewById<FrameLayout>(R.id.home_area_channel).visibility = View.VISIBLE
        } else {
            requireView().findViewById<FrameLayout>(R.id.home_area_channel).visibility = View.GONE
        }
        // For the reply value compared here, saveGuessFlag holds back onAppTop in chooseGuess
        // until the user picks an area. The saveArea reply then requests selectedGuess again, so
        // the chain goes on.
        if (any == "wzry") { //弹出王者荣耀赛区
            saveGuessFlag = true
            loadAreaChannelsIfEmpty()
            playAreaDialog.setPlayArea(mAreaInfo,areaChannels) {
                saveGuessFlag = false
                val areaInfo = areaChannels[it.parentId]
                presenter!!.saveArea(areaInfo.question,it.content,this)
            }
            playAreaDialog.show()
        } else {
            saveGuessFlag = false
        }
        presenter!!.selectedGuess(this)
    }

    override fun saveArea(any: Any) {
        // Confirms the binding and reloads the activity data so the card and area tag reflect it.
        Utils.showLong("绑定成功")
        presenter!!.selectedGuess(this)
    }

    /**
     * True while an area choice started by saveGuess is pending; chooseGuess skips onAppTop while
     * it is set.
     */
    var saveGuessFlag = false

    override fun selectedGuess(data: ActiveSkin) {
        // First pass from the reply's own flag; the live-article check below can override it.
        if (data.isShowWzrySelectionHoverBtn) {
            requireView().findViewById<FrameLayout>(R.id.home_area_channel).visibility = View.VISIBLE
        } else {
            requireView().findViewById<FrameLayout>(R.id.home_area_channel).visibility = View.GONE
        }

        Log.i("DDDDMMM", "DDD:::==getNetTime:::${Utils.getNetTime()}")
        Log.i("DDDDMMM", "DDD:::==endTime:::${data.endTime}")
        Log.i("DDDDMMM", "DDD:::==article:::${CommonUtil.entity2String(data.article)}")
        // The card shows only while an article exists and the network time is before endTime.
        if (data.article != null && Utils.getNetTime() < data.endTime) {
            isShowWzrySelectionHoverBtn = true
            if (titles[showPosition].id == 25 && isShowWzrySelectionHoverBtn) {
                requireView().findViewById<FrameLayout>(R.id.home_area_channel).visibility = View.VISIBLE
                // Matches the bound area by text: channelCont against each channel's question,
                // then areaCont against that channel's answers. The break leaves only the inner
                // loop, so later channels are still searched.
                if (data.getChannelCont().isNotEmpty()) {
                    requireView().findViewById<TextView>(R.id.home_play_area_tag).setBackgroundResource(R.drawable.icon_home_play_area_replace)
                    for (index in areaChannels.indices) {
                        if (data.channelCont == areaChannels[index].question) {
                            for (leafIndex in areaChannels[index].answers.indices) {
                                if (data.areaCont == areaChannels[index].answers[leafIndex].content) { //找到匹配区服
                                    mAreaInfo = areaChannels[index].answers[leafIndex]
                                    break
                                }
                            }
                        }
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.home_play_area_tag).setBackgroundResource(R.drawable.icon_yw_home_area)
                }
            } else {
                requireView().findViewById<FrameLayout>(R.id.home_area_channel).visibility = View.GONE
            }
            // Once this flag is saved, chooseGuess no longer opens the skin dialog by itself.
            CommonInfo.saveActiveSkinFlag("guessSkin")
            mConversionInfo = data.article
            mConversionInfo!!.needIcons = data.currentNeedIcons
            requireView().findViewById<ConstraintLayout>(R.id.yw_activity_layout).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.ebuy_home_activit_name).text = data.article!!.title
            // hasChange is shown in units of 10000. The division keeps the dividend's scale, so
            // for an integer like 25000 the quotient 2.5 rounds half-even to 2 and shows
            // "已兑换2+w件". 15000 also rounds to 2, while 12000 gives 1 and falls back to the raw
            // count, "已兑换12000件".
            val bigDecimal = BigDecimal("" + data.article!!.hasChange).divide(BigDecimal("10000"),RoundingMode.HALF_EVEN).setScale(0,BigDecimal.ROUND_HALF_UP)
            if (bigDecimal.toInt() > 1) {
                requireView().findViewById<TextView>(R.id.ebuy_home_activit_des).text = "已兑换"+bigDecimal+"+w件"
            } else {
                requireView().findViewById<TextView>(R.id.ebuy_home_activit_des).text = "已兑换"+data.article!!.hasChange+"件"
            }
            // The background depends on whether the cached coins reach the current price; a
            // missing user counts as not enough, and the hint text is cleared in both cases.
            if (CommonInfo.getUser() == null || (CommonInfo.getUser()?.totalCoins ?: 0) < data.currentNeedIcons) {
                requireView().findViewById<TextView>(R.id.item_cover_handle_toast).text = ""
                requireView().findViewById<LinearLayout>(R.id.active_cover_handle_layout).setBackgroundResource(R.drawable.shape_bg_conver_coin)
            } else {
                requireView().findViewById<TextView>(R.id.item_cover_handle_toast).text = ""
                requireView().findViewById<LinearLayout>(R.id.active_cover_handle_layout).setBackgroundResource(R.drawable.shape_bg_conver_handle)
            }
            // The previous price is struck through and shown next to the current one.
            requireView().findViewById<TextView>(R.id.ebuy_home_activit_dprice).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            requireView().findViewById<TextView>(R.id.ebuy_home_activit_dprice).text = data.beforeNeedIcons.toString()
            requireView().findViewById<TextView>(R.id.ebuy_home_activit_price).text = data.currentNeedIcons.toString()
            ImageDisplay.display(requireView().findViewById(R.id.ebuy_home_activit_logo), data.article!!.arcImg,
                Utils.dip2px(context, 10f))
            // Pulses the conversion button: it scales to 98.2% around its centre over 1500 ms,
            // repeating forever, with a two-cycle sine interpolator.
            val anim = ScaleAnimation(
                1.0f,
                0.982f,
                1.0f,
                0.982f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            anim.duration = 1500
            anim.repeatCount = Animation.INFINITE
            anim.interpolator = CycleInterpolator(2F)
            val set = AnimationSet(true)
            set.addAnimation(anim)
            set.interpolator = CycleInterpolator(2F) //正弦曲线 2 次循环
            requireView().findViewById<LinearLayout>(R.id.active_cover_handle_layout).startAnimation(set)

            // Any earlier countdown is cancelled before a new one starts, running for endTime
            // minus the network time.
            timer?.cancel()
            timer = MyCountDownTimer(data.endTime - Utils.getNetTime(),1000 , object : MyCountDownTimer.ICountDownListener {
                override fun onFinish() {
                    if (timeFlag) {
                        return
                    }
                    // When the countdown ends, the card is hidden and home_limit_take is shown.
                    requireView().findViewById<TextView>(R.id.home_limit_take).visibility = View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.yw_activity_layout).visibility = View.GONE
                }

                override fun onTick(millisUntilFinished: Long) {
                    if (timeFlag) {
                        return
                    }
                    // Splits the remaining time. For example, 90,061,000 ms is 1 day, and the
                    // remainder of 3,661,000 ms is 1 hour, 1 minute and 1 second. Each part is
                    // padded to two digits, giving 01 01 01 01, and the four labels receive days,
                    // hours, minutes and seconds in that order.
                    val days = millisUntilFinished / (1000 * 60 * 60 * 24)
                    val hours = (millisUntilFinished % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)
                    val minutes = (millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60)
                    val seconds = (millisUntilFinished % (1000 * 60)) / 1000

                    val timeDay = if (days < 10) "0" + days else days
                    val timeHour = if (hours < 10) "0" + hours else hours
                    val timesMin = if (minutes < 10) "0" + minutes else minutes
                    val timesSen = if (seconds < 10) "0" + seconds else seconds
                    requireView().findViewById<TextView>(R.id.ebuy_home_activit_time_hour).text = "$timeDay"
                    requireView().findViewById<TextView>(R.id.ebuy_home_activit_time_min).text = "$timeHour"
                    requireView().findViewById<TextView>(R.id.ebuy_home_activit_time_sen).text = "$timesMin"
                    requireView().findViewById<TextView>(R.id.ebuy_home_activit_time_msen).text = "$timesSen"

                }
            })
            timer!!.start()

        } else {
            // With no live article, the area button is no longer allowed, the countdown stops, the
            // pulse is cleared and the card is hidden.
            isShowWzrySelectionHoverBtn = false
            timer?.cancel()
            requireView().findViewById<LinearLayout>(R.id.active_cover_handle_layout).clearAnimation()
            requireView().findViewById<ConstraintLayout>(R.id.yw_activity_layout).visibility = View.GONE
        }
        // home_limit_take follows the reply's flag, and chooseGuess then continues the chain.
        if (data.isShowGuessSelectionHoverBtn) {
            requireView().findViewById<TextView>(R.id.home_limit_take).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.home_limit_take).visibility = View.GONE
        }
        presenter!!.chooseGuess(this)
    }

    /**
     * Last reply from watchVideoTimes; getCoin overwrites its info on each reward, so the original
     * text is kept in videoTaostTemp.
     */
    var videoRewardToast : VideoRewardToast? = null
    var videoTaostTemp = ""

    override fun watchVideoTimes(data: JsonData<VideoRewardToast>) {
        // Code 0 shows the server message in a task dialog that leads to page 2. Code 200 stores
        // the toast data, then either asks first (isShow) or plays the coin ad directly. Both
        // paths set isCoinFlag so the close handler requests getCoin, and cancelling the dialog
        // clears it. Any other code just hides the loading view.
        when (data.code) {
            0 -> {
                mainCoinDialog.setTaskData(requireActivity(),"去看看",100154,10015,CommonInfo.getAppConfig()!!.getSingleAdCode(10015).csjMergeCode,
                    CommonInfo.getAppConfig()!!.getSingleAdCode(10015).ylhCode,data.message!!) {
                    (activity as MainActivity).intentPage(2)
                }
                mainCoinDialog.show()
            }
            200 -> {
                videoRewardToast = data.data as VideoRewardToast
                videoTaostTemp = videoRewardToast!!.info
                if (videoRewardToast!!.isShow) {
                    mainCoinDialog.setCoinData(requireActivity(), 100121, 10012, CommonInfo.getAppConfig()!!.getSingleAdCode(10012).csjMergeCode,
                        CommonInfo.getAppConfig()!!.getSingleAdCode(10012).ylhCode,videoRewardToast!!.info,
                        "赚金币",{
                            isCoinFlag = true
                            onShowLoading()
                            App.getADConfigInstance().setIAdRewardVideoListener(this, 100071,10007)
                            App.getADConfigInstance().showRewardAD(requireActivity())
                        },{
                            isCoinFlag = false
                        })
                    mainCoinDialog.show()
                } else {
                    isCoinFlag = true
                    onShowLoading()
                    App.getADConfigInstance().setIAdRewardVideoListener(this, 100071,10007)
                    App.getADConfigInstance().showRewardAD(requireActivity())
                }
            }
            else -> {
                dialogDismiss()
            }
        }
    }

    override fun converHandle(any: Any) {
        // The dialog's callback supplies a value, and the gift request is signed with it. The
        // string is built from the item id, that value, the device ID's MD5, the current
        // millisecond timestamp and the user id, in that order. It is then encrypted with
        // Utils.CBCEncrypt under CommonUtil.AECKEY, and the same timestamp is sent alongside.
        homeConverDialog.onConver {
            val timestamp = "" + System.currentTimeMillis()
            val deviceID = Utils.getDeviceId(context)
            val afterMD5 = CommonUtil.string2MD5(deviceID)
            val signTrue = afterMD5 + timestamp
            val signType = "" + mConversionInfo!!.id + it + signTrue + CommonInfo.userId()

            val signTyperesult = Utils.CBCEncrypt(signType, CommonUtil.AECKEY)
            onShowLoading()
            val txt = mConversionInfo!!.id
            presenter!!.articleConvertGift(txt, it, signTyperesult, timestamp,this)
        }
        homeConverDialog.show()
    }

    override fun articleConvertGift(any: Any) {
        // On success, hides the loading view and opens HomeConveredActivity.
        dialogDismiss()
        startActivity(Intent(context, HomeConveredActivity::class.java))
    }

}
