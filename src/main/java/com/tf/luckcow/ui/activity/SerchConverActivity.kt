/*
 * Runs a search screen for exchangeable items. While the input is empty it shows local search
 * history and hot words; a search runs through the presenter, and the paged results fill a
 * single-column list. Tapping a result walks a fixed chain of checks (coin balance, login, type,
 * visitType), and the first match opens its dialog or sends an exchange request. A reward-video
 * loop also runs through these callbacks: watchVideoTimes, then the ad, then onCSJRewardVAdClose,
 * getCoin, upCoins and onUserInfo. The handlers share page, serckKey, nativeHistorys and
 * mConversionInfo, so each search resets page to 0 before it calls the presenter.
 */
package com.tf.luckcow.ui.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.tf.luckcow.App
import com.tf.luckcow.R
import com.tf.luckcow.adlib.ADConfig
import com.tf.luckcow.adlib.adc.IAdInteractionListener
import com.tf.luckcow.adlib.adc.IAdRewardVideoListener
import com.tf.luckcow.base.NBaseMVPActivity
import com.tf.luckcow.dialog.CommonCoinDialog
import com.tf.luckcow.dialog.ConverDialog
import com.tf.luckcow.dialog.HomeConverDialog
import com.tf.luckcow.dialog.NewUserDialog
import com.tf.luckcow.entity.common.AnswerAward
import com.tf.luckcow.entity.common.ConversionInfo
import com.tf.luckcow.entity.common.SerchHistory
import com.tf.luckcow.entity.common.User
import com.tf.luckcow.entity.common.VideoRewardToast
import com.tf.luckcow.entity.event.CommonEvent
import com.tf.luckcow.netreq.load.JsonData
import com.tf.luckcow.presenter.DialogPresenter
import com.tf.luckcow.presenter.SerchConverPresenter
import com.tf.luckcow.ui.adapter.ConversionAdapter
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils
import com.tf.luckcow.view.MainAbstractView
import com.tf.luckcow.widget.CSuperEditText
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.activity_search_conver.*
import org.greenrobot.eventbus.EventBus

/**
 * The activity is its own view, click listener, reward-video listener and ad-interaction listener,
 * so presenter results and ad callbacks all come back here and act on the same fields.
 */
class SerchConverActivity : NBaseMVPActivity<SerchConverPresenter, MainAbstractView.SerchConverView>(), MainAbstractView.SerchConverView, View.OnClickListener, IAdRewardVideoListener, IAdInteractionListener {
    private val PAGE_TYPE_SERCH = 1
    private var PAGE_TYPE_SELECT = 0
    /**
     * Starts in select mode and switches to search mode when the search bar is tapped in onClick.
     */
    private var pageType: Int = PAGE_TYPE_SELECT
    var mPreListData: List<ConversionInfo> = ArrayList()
    /**
     * Search history kept in memory; onGetHistory loads it with at most six entries, search
     * actions add or replace entries, and each change is saved whole as gson JSON through
     * CommonInfo.saveConverSerch.
     */
    var nativeHistorys = arrayListOf<SerchHistory>()
    internal val adapterConver = ConversionAdapter()
    /**
     * Current search key; getData searches only when this is non-empty, so a refresh before any
     * search reloads only the hot words.
     */
    var serckKey: String = ""
    /**
     * Adapter position of the last tapped item; upCoins redraws only that row once the coin update
     * succeeds.
     */
    var mClickPosition = 0
    /**
     * Holds the info-feed banner shown in serch_convered_banner; its render callbacks come back to
     * onNativeAdRenderSuccess and onNativeAdShow.
     */
    val adConfig = ADConfig()
    override fun initPresenter() {
        presenter = SerchConverPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // The spacer gets the status bar height, so content starts below the bar; the
        // light-status-bar flag set below gives dark bar icons.
        var ll = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        ll.height = CommonUtil.getStatusBarHeight(this)
        serch_statusBar.layoutParams = ll
        // page is inherited; resetting it means the first search asks for the first page, and
        // onDataList then replaces data instead of appending.
        page = 0
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        // A grid with span count 1 lays the results out as a plain vertical list.
        recyclerView.layoutManager = GridLayoutManager(this, 1)
        recyclerView.adapter = adapterConver
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(true)
        // Load-more raises page before onRetry, so getData asks for the next page and onDataList
        // appends it; for example, page 0 becomes 1.
        refreshLayout.setOnLoadMoreListener {
            // Clearing the no-more-data state lets load-more fire again after an earlier end of
            // list.
            getRefreshLayout()?.setNoMoreData(false)
            page++
            onRetry()
        }
        // Refresh goes back to page 0, so the reply replaces the adapter contents.
        refreshLayout.setOnRefreshListener {
            getRefreshLayout()?.setNoMoreData(false)
            page = 0
            onRetry()
        }
        select_conver_back.setOnClickListener(this)
        select_conver_todo_layout.setOnClickListener(this)
        historyNativeClear.setOnClickListener(this)
        setDataListener()
        getData()
        // The history reply arrives later in onGetHistory, which builds the history tags.
        presenter.selectNativeHistorys(this)

        // The !! throws if the app config has not been loaded yet.
        adConfig.mInfoFeedAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(10000).getCsjMergeCode()
        // Requests a banner as wide as the window and 160 high; the rendered view is placed in
        // serch_convered_banner by onNativeAdRenderSuccess.
        adConfig.loadInfoFeedAdConfig(this, 100131, serch_convered_banner, 10013, Utils.getWindowWidth(this), 160,this)
        adConfig.setIAdRewardVideoListener(this, 100011, CommonUtil.rewardAdIdCode)


        // Tells the base class which view the loading state covers.
        setLoadingTargetView(serch_layout)
    }

    /**
     * Always reloads hot words and runs a search only when a key exists, so callers can use it for
     * both refresh and paging.
     */
    fun getData() {
        presenter.getHostWord(this)
        if (serckKey.length != 0)
            presenter.onSerchDataList(page, serckKey, this)
    }

    /**
     * Stays false until the first IME search action; after that, every non-empty text change
     * searches at once, page 0.
     */
    var isSerchFlag = false
    private fun setDataListener() {
        serch_conver_searchInput.addOnTextChangeListener(object : CSuperEditText.OnTextChangeListener {
            override fun afterTextChanged(text: CSuperEditText?, s: String) {
                // Clearing the input returns to history mode: results and the empty-state view are
                // hidden, history, hot words and banner are shown, and both lists are requested
                // again.
                if (s.isEmpty()) {
                    presenter.selectNativeHistorys(this@SerchConverActivity)
                    presenter.getHostWord(this@SerchConverActivity)
                    serch_conver_layout.visibility = View.GONE
                    select_conver_layout.visibility = View.VISIBLE
                    historyLayout.visibility = View.VISIBLE
                    refreshLayout.visibility = View.GONE
                    historyHotTip.visibility = View.VISIBLE
                    searchHotHistory.visibility = View.VISIBLE
                    serch_convered_banner.visibility = View.VISIBLE
                    serch_conver_callback_datanone.visibility = View.GONE
                } else if (isSerchFlag) {
                    serckKey = s
                    page = 0
                    presenter.onSerchDataList(page, s, this@SerchConverActivity)
                }
            }
        })
        serch_conver_searchInput.setOnEidtorActionListener(object : CSuperEditText.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is handled, and false is returned on every path, so the
                // keyboard's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Set before the empty check, so even an empty submit turns on live search for
                    // later typing.
                    isSerchFlag = true
                    var key = serch_conver_searchInput.textValue
                    KeyboardUtils.hideSoftInput(serch_conver_searchInput)
                    // An empty submit shows a toast and stops before anything is saved or
                    // requested.
                    if (key.isEmpty()) {
                        Utils.showLong("请输入要搜索的内容")
                        return false
                    }
                    onShowLoading()
                    val history = SerchHistory()
                    history.cont = key
                    history.serchTime = System.currentTimeMillis()

                    // contains and indexOf rely on SerchHistory equality; when an equal entry
                    // exists it is replaced in place with the new time, otherwise the key is
                    // appended to the end.
                    if (nativeHistorys.contains(history)) {
                        history.serchTime = System.currentTimeMillis()
                        nativeHistorys.set(nativeHistorys.indexOf(history), history)
                    } else {
                        nativeHistorys.add(history)
                    }
                    // The in-memory list is not trimmed here, so it can grow past six until the
                    // next onGetHistory trims it.
                    var historyString = CommonUtil.gson.toJson(nativeHistorys)
                    CommonInfo.saveConverSerch(historyString)
                    serckKey = key
                    page = 0
                    presenter.onSerchDataList(page, serckKey, this@SerchConverActivity)

                }
                return false
            }

        })
        // Checks run in a fixed order and the first match returns: too few coins for a coin prize,
        // no user, type 1, type 2 or 3, visitType 1, and then the default exchange dialog.
        adapterConver.setOnItemClickListener { view, id, info, position ->
            mConversionInfo = info as ConversionInfo
            mClickPosition = position
            val user = CommonInfo.getUser()
            // 奖池兑换时判断金币是否足够
            if (mConversionInfo!!.coinsPrize) {
                if (user != null && user.totalCoins < mConversionInfo!!.needIcons) {
                    converDialog.onConver {
                        onShowLoading()
                        // Asks how many reward videos remain; the reply is handled in
                        // watchVideoTimes.
                        presenter.watchVideoTimes("fl_video_coin", this@SerchConverActivity)
                    }
                    converDialog.setData(mConversionInfo!!.contentImgUrl, mConversionInfo!!.title, mConversionInfo!!.needIcons, "去赚金币")
                    converDialog.show()
                    return@setOnItemClickListener
                }
            }

            if (user == null) {
                startActivity(Intent(this, LoginActivity::class.java))
                return@setOnItemClickListener
            }

            // 兑换的是红包时展示弹框
            if (mConversionInfo!!.type == 1) {
                // Type 1 opens the reward dialog and passes the item cost as mUserMoney.
                userRewardDialog.mUserMoney = mConversionInfo!!.needIcons
                userRewardDialog.show()
                return@setOnItemClickListener
            }
            // 兑换的是视觉包或钻石时展示弹框
            if (mConversionInfo!!.type == 3 || mConversionInfo!!.type == 2) {
                var messageInfo = ""
                if (mConversionInfo!!.type == 3)
                    messageInfo = "恭喜获得${mConversionInfo!!.title}"
                else
                    messageInfo = "恭喜获得${mConversionInfo!!.title}"

                // Types 2 and 3 build the same message; the dialog's first action shows a toast
                // and the second only dismisses it.
                mainCoinDialog.setTaskTopData(this, "继续赚", 100121, 10012, CommonInfo.getAppConfig()!!.getSingleAdCode(10000).getCsjMergeCode(), CommonInfo.getAppConfig()!!.getSingleAdCode(10000).getYlhCode(), messageInfo, {
                    if (mConversionInfo!!.type == 3)
                        Utils.showShort("敬请期待,红包钻石尚未开放")
                    else
                        Utils.showShort("敬请期待,红包钻石尚未开放")
                }, {
                    mainCoinDialog.dismiss()
                })
                mainCoinDialog.show()
                return@setOnItemClickListener
            }
            if (mConversionInfo!!.visitType == 1) {
                // On confirm, converHandle is requested; its reply deducts the coins locally and,
                // for visitType 1, opens contentUrl in WebActivity.
                converDialog.setData(this, mConversionInfo!!.needIcons, mConversionInfo!!.title) { presenter.converHandle(mConversionInfo!!.id, this) }
                converDialog.show()
                return@setOnItemClickListener
            }
            // 点击兑换弹出默认的兑换弹框
            homeConverDialog.onConver {
                // An empty phone number sends the user to login instead of submitting; `it` is the
                // value HomeConverDialog passes to the callback.
                if (user!!.phone == "")
                    startActivity(Intent(this, LoginActivity::class.java))
                else {
                    // The token joins item id, dialog value, MD5 of the device id plus the
                    // timestamp, and user id, then goes through Utils.CBCEncrypt; the same
                    // timestamp is also sent on its own.
                    var timedata = System.currentTimeMillis().toString()
                    var encodkeys = CommonUtil.string2MD5(Utils.getDeviceId(this)) + timedata
                    encodkeys = "${mConversionInfo!!.id}${it}${encodkeys}${CommonInfo.userId()}"
                    encodkeys = Utils.CBCEncrypt(encodkeys, CommonUtil.AECKEY)

                    onShowLoading()
                    presenter.articleConvertGift(mConversionInfo!!.id, it, encodkeys, timedata, this)
                }


            }
            // The last argument is the string "true" or "false" for whether the balance covers the
            // cost; for example, 300 coins against a cost of 200 gives "true".
            homeConverDialog.setData(mConversionInfo!!.contentImgUrl, mConversionInfo!!.title, mConversionInfo!!.needIcons, (user!!.totalCoins >= mConversionInfo!!.needIcons).toString())

            homeConverDialog.show()
        }
    }


    override fun onClick(v: View?) {
        // The !! throws if the click gives a null view.
        when (v!!.id) {
            // Tapping the search bar opens the keyboard and puts the screen in history mode, the
            // same layout used when the input is cleared.
            R.id.select_conver_todo_layout -> {
                KeyboardUtils.showSoftInput(serch_conver_searchInput)
                pageType = PAGE_TYPE_SERCH
                serch_conver_layout.visibility = View.GONE
                select_conver_layout.visibility = View.VISIBLE
                historyLayout.visibility = View.VISIBLE
                refreshLayout.visibility = View.GONE
                historyHotTip.visibility = View.VISIBLE
                searchHotHistory.visibility = View.VISIBLE
                serch_convered_banner.visibility = View.VISIBLE
                serch_conver_callback_datanone.visibility = View.GONE

            }
            R.id.select_conver_back -> {
                finish()
            }
            R.id.historyNativeClear -> {
                // On confirm, the dialog is kept in the dialog field and dismissed; the history is
                // then cleared and requested again, and the empty reply hides the tip and the
                // clear button in onGetHistory.
                DialogPresenter.showConfirmCancleDialog(0, "取消", "确定", "提示", "是否清除历史记录？", this, resources!!, {
                    it.dismiss()
                }, {
                    dialog = it
                    dialog!!.dismiss()
                    onShowLoading()
                    presenter.clearHistory()
                    presenter.selectNativeHistorys(this)
                })

            }
            else -> {
            }
        }
    }

    override fun onGetHistory(list: List<SerchHistory>) {
        dialogDismiss()
        // Keeps the first six entries, so a list of 9 keeps indices 0 to 5. Copying into a new
        // ArrayList means later set and add calls change only this copy, not a subList view of the
        // presenter's list.
        nativeHistorys = ArrayList((if (list.size > 6) list.subList(0, 6) else list))
        historyLayout.visibility = View.VISIBLE
        val tAdapter = object : TagAdapter<SerchHistory>(nativeHistorys) {
            override fun getView(parent: FlowLayout, position: Int, t: SerchHistory): View {
                val tagView = TextView(this@SerchConverActivity)
                tagView.text = t.cont
                return tagView
            }
        }
        searchHistory.adapter = tAdapter
        // With no history, both the history heading and the clear button are hidden.
        if (nativeHistorys.isEmpty()) {
            historyNativeTip.visibility = View.GONE
            historyNativeClear.visibility = View.GONE
        } else {
            historyNativeTip.visibility = View.VISIBLE
            historyNativeClear.visibility = View.VISIBLE
        }
        // A history tag fills the input, refreshes that entry's time at the same position, saves
        // the list and searches page 0 for it.
        searchHistory.setOnTagClickListener { view, position, parent ->
            var history = (tAdapter.getItem(position)).cont
            serch_conver_searchInput.textValue = history
            KeyboardUtils.hideSoftInput(serch_conver_searchInput)
            (tAdapter.getItem(position)).serchTime = System.currentTimeMillis()
            nativeHistorys.set(position, tAdapter.getItem(position))


            var historyString = CommonUtil.gson.toJson(nativeHistorys)

            CommonInfo.saveConverSerch(historyString)
            serckKey = history
            page = 0
            presenter.onSerchDataList(page, serch_conver_searchInput.textValue, this)
            // Returning true marks the tag click as handled.
            return@setOnTagClickListener true
        }

    }


    /**
     * Builds the hot-word tags; each hot word that is tapped is added to history the same way as a
     * typed search.
     */
    override fun onHostWord(listD: ArrayList<String>) {
        dialogDismiss()
        historyLayout.visibility = View.VISIBLE
        val tAdapter = object : TagAdapter<String>(listD) {
            override fun getView(parent: FlowLayout, position: Int, t: String): View {
                val tagView = TextView(this@SerchConverActivity)
                tagView.text = t
                return tagView
            }
        }
        searchHotHistory.adapter = tAdapter

        searchHotHistory.setOnTagClickListener { view, position, parent ->
            var history = (tAdapter.getItem(position))
            serch_conver_searchInput.textValue = history
            KeyboardUtils.hideSoftInput(serch_conver_searchInput)
            var ssp = SerchHistory()
            ssp.serchTime = System.currentTimeMillis()
            ssp.cont = history
            ssp.serchTime = System.currentTimeMillis()
            // An equal entry already in history is replaced in place rather than added again.
            if (nativeHistorys.contains(ssp)) {
                ssp.serchTime = System.currentTimeMillis()
                nativeHistorys.set(nativeHistorys.indexOf(ssp), ssp)
            } else {
                nativeHistorys.add(ssp)
            }


            var historyString = CommonUtil.gson.toJson(nativeHistorys)

            CommonInfo.saveConverSerch(historyString)
            serckKey = history
            page = 0
            presenter.onSerchDataList(page, serckKey, this)
            return@setOnTagClickListener true
        }
    }

    /**
     * The loading state is shown and then dismissed after 1200 ms whether or not replies have
     * arrived; the banner is also loaded again.
     */
    override fun onRetry() {
        onShowLoading()
        select_conver_back.postDelayed({
            dialogDismiss()
        }, 1200)
        getData()
        adConfig.mInfoFeedAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(10000).getCsjMergeCode()
        adConfig.loadInfoFeedAdConfig(this, 100131, serch_convered_banner, 10013, Utils.getWindowWidth(this), 160,this)

    }

    /**
     * Switches to results mode by showing the list and hiding the banner and hot words; page 0
     * replaces the adapter data, and any other page appends; datas!! throws on a null list.
     */
    override fun onDataList(page: Int, datas: ArrayList<ConversionInfo>?) {
        dialogDismiss()
        refreshLayout.visibility = View.VISIBLE
        serch_convered_banner.visibility = View.GONE
        historyHotTip.visibility = View.GONE
        searchHotHistory.visibility = View.GONE

        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        dialogDismiss()
        if (page == 0)
            adapterConver.setData(datas!!)
        else
            adapterConver.addData(datas!!)

        // The not-found text depends on the total adapter contents, so an empty later page does
        // not show it when earlier pages had results.
        if (adapterConver.data.size <= 0) {
            serch_conver_none.text = "您要的宝贝未找到哦，换个名字试试吧～"
            serch_conver_none.visibility = View.VISIBLE
        } else
            serch_conver_none.visibility = View.GONE
    }


    /**
     * The first getCoin call offers the double-coin label; every later call uses the continue
     * label.
     */
    var isDoubleCoinFlag = false
    override fun articleConvertGift(any: Any) {
        dialogDismiss()
        // A successful exchange opens HomeConveredActivity.
        startActivity(Intent(this, HomeConveredActivity::class.java))
    }

    /**
     * Used by the coin dialog's button to play another reward video, with this activity registered
     * as the listener first.
     */
    internal fun adLoad() {
        onShowLoading()
        App.getADConfigInstance().setIAdRewardVideoListener(this, 100011, CommonUtil.rewardAdIdCode)
        App.getADConfigInstance().showRewardAD(this)
    }

    override fun getCoin(data: AnswerAward) {
        dialogDismiss()
        var tipMessage = "继续领金币"
        if (!isDoubleCoinFlag) {
            isDoubleCoinFlag = true
            tipMessage = "金币翻倍"
        }

        var toastInfo = ""
        if (videoRewardToast != null) {
            Log.i("DDDDMMM", "IReward:currentTimes=OO:" + videoRewardToast!!.currentTimes + "  videoTaostTemp=OO:" + videoTaostTemp)
            // The toast text is shown only when the count is 0, 5 or 10 before it is increased.
            // Example: a count of 4 gives no text and becomes 5; the next call shows the text and
            // makes it 6.
            if (videoRewardToast!!.currentTimes == 0 || videoRewardToast!!.currentTimes == 5 || videoRewardToast!!.currentTimes == 10)
                videoRewardToast!!.info = videoTaostTemp
            else
                videoRewardToast!!.info = ""



            videoRewardToast!!.currentTimes++

            toastInfo = videoRewardToast!!.info

        }


        // The 300 ms delay opens the coin dialog after the ad screen has closed.
        select_conver_back.postDelayed(Runnable {
            mainCoinDialog.setCoinData(this, 100111, 10011, CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode, toastInfo, data.coins, tipMessage) { adLoad() }
            mainCoinDialog.show()
        }, 300)
        // The local balance is raised and saved right away, before the server confirms through
        // upCoins.
        var user = CommonInfo.getUser()!!
        user.totalCoins = user.totalCoins + data.coins
        CommonInfo.saveUserCont(CommonUtil.entity2String(user))
        // Needs mConversionInfo, so this relies on an item having been tapped before the video
        // started.
        presenter.upCoins("" + data.coinsKey, "fl_video_coin", mConversionInfo!!.id, this)
    }

    /**
     * After the coin update, user info is fetched again and the tapped row is redrawn to show the
     * new state.
     */
    override fun upCoins(any: Any) {
        dialogDismiss()
        presenter.userInfo(this)
        adapterConver.notifyItemChanged(mClickPosition)
    }

    override fun onUserInfo(user: User) {
        CommonInfo.saveUserCont(CommonUtil.entity2String(user))
        // The saved user is refreshed and an ArcConverEvent(1) is posted for other listeners of
        // that event.
        EventBus.getDefault().post(CommonEvent.ArcConverEvent(1))
    }

    override fun onHotList(datas: ArrayList<ConversionInfo>) {
        dialogDismiss()
        // Hot results are always appended and never replace the list.
        adapterConver.addData(datas)
    }

    override fun converHandle(any: Any) {
        dialogDismiss()
        var user = CommonInfo.getUser()
        // The cost is taken off the local balance as soon as the exchange reply arrives; example:
        // 500 coins minus a cost of 120 saves 380.
        user!!.totalCoins -= mConversionInfo!!.needIcons

        CommonInfo.saveUserCont(CommonUtil.entity2String(user))

        if (mConversionInfo!!.visitType == 1)
            WebActivity.open(this, mConversionInfo!!.contentUrl, mConversionInfo!!.title)
        else {
            // Other visit types open the default exchange dialog, with the same token as the
            // item-click path.
            homeConverDialog.onConver {
                var timedata = System.currentTimeMillis().toString()
                var encodkeys = CommonUtil.string2MD5(Utils.getDeviceId(this)) + timedata
                encodkeys = "${mConversionInfo!!.id}${it}${encodkeys}${CommonInfo.userId()}"
                encodkeys = Utils.CBCEncrypt(encodkeys, CommonUtil.AECKEY)
                onShowLoading()
                presenter.articleConvertGift(mConversionInfo!!.id, it, encodkeys, timedata, this)
            }
            homeConverDialog.show()
        }

    }

    var mConversionInfo: ConversionInfo? = null


    override fun converCollect(type: Int) {
        dialogDismiss()
    }

    internal val converDialog: ConverDialog by lazy { ConverDialog(this) }
    private val homeConverDialog: HomeConverDialog by lazy { HomeConverDialog(this) }
    internal val mainCoinDialog: CommonCoinDialog by lazy { CommonCoinDialog(this) }
    private val userRewardDialog: NewUserDialog by lazy { NewUserDialog(this) }

    override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
    }

    var dialog: Dialog? = null

    override fun onCSJInteractionError(code: Int, message: String) {
    }

    override fun onCSJInteractionSelected(position: Int, value: String) {
    }

    /**
     * Posts an ADVideoLoadEvent, then asks for the coin reward after 300 ms; the reply continues
     * in getCoin.
     */
    override fun onCSJRewardVAdClose() {
        EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(1, this))
        select_conver_back.postDelayed(Runnable {
            presenter.getCoin("fl_video_coin", this)
        }, 300)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_conver
    }

    var videoRewardToast: VideoRewardToast? = null
    var videoTaostTemp = ""
    override fun watchVideoTimes(data: JsonData<VideoRewardToast>) {
        // Code 0 shows the message with a button that sets result 20001 and finishes; code 200
        // moves the video flow on; any other code does nothing here.
        if (data.code == 0) {
            mainCoinDialog.setTaskData(this, "去看看", 100121, 10012, CommonInfo.getAppConfig()!!.getSingleAdCode(10000).getCsjMergeCode(), CommonInfo.getAppConfig()!!.getSingleAdCode(10000).getYlhCode(), data.message!!, {
                setResult(20001)
                finish()
            })
            mainCoinDialog.show()
        } else if (data.code == 200) {
            videoRewardToast = data.data
            // The original info text is kept because getCoin clears videoRewardToast.info on most
            // calls and restores it from this copy.
            videoTaostTemp = videoRewardToast!!.info
            // isShow decides whether a prompt dialog comes first or the reward video plays at
            // once.
            if (videoRewardToast!!.isShow) {
                mainCoinDialog.setCoinData(this, 100121, 10012, CommonInfo.getAppConfig()!!.getSingleAdCode(10000).getCsjMergeCode(), CommonInfo.getAppConfig()!!.getSingleAdCode(10000).getYlhCode(), videoRewardToast!!.info, "赚金币", {
                    onShowLoading()
                    App.getADConfigInstance().setIAdRewardVideoListener(this, 100011, CommonUtil.rewardAdIdCode)
                    App.getADConfigInstance().showRewardAD(this)
                }, {})
                mainCoinDialog.show()
            } else {
                onShowLoading()
                App.getADConfigInstance().setIAdRewardVideoListener(this, 100011, CommonUtil.rewardAdIdCode)
                App.getADConfigInstance().showRewardAD(this)
            }
        }
    }

    override fun onNativeAdRenderSuccess(ecpm: Int, adPlat: Int, adPlatCode: String, view: View, ad: GMNativeAd?) {
        // Old banner views are removed, so only the newest rendered ad is shown.
        serch_convered_banner.removeAllViews()
        serch_convered_banner.addView(view)
    }

    override fun onNativeAdShow(ecpm: Int, adPlat: Int, adCode: Int, eventCode: Int, adPlatCode: String) {
        // Keeps the latest ad's values for onDestroy to report.
        mEcpm = ecpm
        mAdPlat = adPlat
        mAdPlatEventCode = adPlatCode
    }


    var mEcpm = 0
    var mAdPlat = 0
    var mAdPlatEventCode: String = ""


    override fun onDestroy() {
        super.onDestroy()

        // Reports the values from the last onNativeAdShow, or zeros and an empty code if no ad was
        // shown.
        App.nativeADConfigInstance.setADClosePoint(mEcpm, mAdPlat, mAdPlatEventCode)
        if (null != mTTAd) {
            mTTAd!!.destroy()
        }
    }


    var mTTAd: TTNativeExpressAd? = null

}
