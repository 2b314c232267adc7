/*
 * Shows a paged list of conversion items for one category and handles two flows on them: spending
 * coins to convert an item, and earning coins by watching a reward video. List loading runs from
 * getData, which posts a delayed presenter request; the presenter answers through onDataList,
 * which replaces the adapter data on page 1 and appends it on later pages. A conversion ends in
 * converHandle, which deducts the item's cost from the stored user and then opens a web page or a
 * gift dialog. The video flow runs from watchVideoTimes through gainCoinAdLoad, then the ad-close
 * callback, then getCoin and finally upCoins. mClickPosition and mConversionInfo must point at the
 * chosen item before those callbacks arrive.
 */
package com.tf.luckcow.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.msdk.api.reward.TTRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.tf.luckcow.App
import com.tf.luckcow.R
import com.tf.luckcow.adlib.ADConfig
import com.tf.luckcow.adlib.adc.IAdRewardVideoListener
import com.tf.luckcow.base.NBaseMVPFragment
import com.tf.luckcow.dialog.CommonCoinDialog
import com.tf.luckcow.dialog.ConverDialog
import com.tf.luckcow.dialog.HomeConverDialog
import com.tf.luckcow.entity.common.AdPlot
import com.tf.luckcow.entity.common.AnswerAward
import com.tf.luckcow.entity.common.ConversionInfo
import com.tf.luckcow.entity.common.User
import com.tf.luckcow.entity.common.VideoRewardToast
import com.tf.luckcow.entity.event.CommonEvent
import com.tf.luckcow.netreq.RetrofitManagerUtil
import com.tf.luckcow.netreq.load.JsonData
import com.tf.luckcow.presenter.ApiPresenter
import com.tf.luckcow.ui.activity.HomeConveredActivity
import com.tf.luckcow.ui.activity.LoginActivity
import com.tf.luckcow.ui.activity.MainActivity
import com.tf.luckcow.ui.activity.WebActivity
import com.tf.luckcow.ui.adapter.ConversionAdapter
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.NetworkUtils
import com.tf.luckcow.utils.Utils
import com.tf.luckcow.view.MainAbstractView
import com.umeng.analytics.MobclickAgent
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicReference
import kotlinx.android.synthetic.main.fragment_conver_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ConverFragment : NBaseMVPFragment<ApiPresenter, MainAbstractView.ConverView>(), MainAbstractView.ConverView,IAdRewardVideoListener {
    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun getLayoutId() = R.layout.fragment_conver_list

    val adapterConver = ConversionAdapter()
    /**
     * Read from the "type" argument; it is null when the fragment has no arguments.
     */
    private var type: Int? = 0

    /**
     * Category id from the "loadData" argument, or 0 when arguments are missing; initView copies
     * it into mCategoryId, which the presenter requests use.
     */
    private var loadData = 0
    private var pageLimit = 10;
    /**
     * True for refresh (page reset to 1) and false for load-more.
     */
    var isRefresh = false

    /**
     * Index into adapterConver.data; converHandle and getCoin read the item there, so it must be
     * inside the current data.
     */
    internal var mClickPosition = 0

    /**
     * converHandle subtracts its needIcons with !!, so it must be set before that callback;
     * onFragmentHidden clears it.
     */
    internal var mConversionInfo: ConversionInfo? = null

    private var preConverInfo: ConversionInfo? = null

    var isCancleFlag = false

    var isClickFlag = false

    var mCategoryId = 0

    /**
     * Set when watchVideoTimes gets code 200. While it is true, onResume neither reloads nor
     * starts page statistics, so coming back from the ad keeps the list as it is. The ad-close
     * callback and the task-dialog action clear it.
     */
    var adLoadFlag = false
    //页面开始已统计
    private var isPageStart = false
    /**
     * The first getCoin offers the doubling option and sets this flag. Later calls keep the
     * default title and code 100013.
     */
    var isDoubleCoinFlag = false
    var videoRewardToast: VideoRewardToast? = null
    var mIsShowFlag = false
    var adLaodConfig: ADConfig = ADConfig()

    override fun initView() {
        Log.i("DDDDMMM","DDD:::===initView=======")
        type = arguments?.getInt("type")
        loadData = arguments?.getInt("loadData") ?: 0
        // Unregistered in onDestroy.
        EventBus.getDefault().register(this)
        mCategoryId = loadData
        val manager = LinearLayoutManager(context)

        // Both gestures are off, so loading is driven by getData, refreshHData, loadHData and
        // refreshData.
        conver_refreshLayout.setEnableRefresh(false)
        conver_refreshLayout.setEnableLoadMore(false);
        conver_refreshLayout.autoRefresh()
        conver_refreshLayout.setOnLoadMoreListener {
            if (!NetworkUtils.isNetworkAvailable(context)){
                setLoadingTargetView(conver_refreshLayout)
            }
            isRefresh = false
            // page is not declared here, so it comes from the base fragment; getData reads it only
            // when its delayed runnable runs.
            page++
            onRetry()

        }
        conver_refreshLayout.setOnRefreshListener {
            try{
                if(conver_refreshLayout!=null){
                    conver_refreshLayout.setNoMoreData(false)
                    Log.i("YOUYATAG","DDD:isNetworkAvailable:"+NetworkUtils.isNetworkAvailable(context))
                    if (!NetworkUtils.isNetworkAvailable(context)){
                        setLoadingTargetView(conver_refreshLayout)
                    }
                }
            }catch (ex: Exception){

            }
            isRefresh = true
            // Page 1 makes onDataList replace the adapter data instead of appending.
            page = 1
            onRetry()
        }

        // onResume also calls getData, so a first display can post two page-1 requests; each one
        // replaces the list.
        getData()
        conver_recyclerView.layoutManager = manager
        setAdapterListener(adapterConver)

    }

    /**
     * Public entry points for refresh and load-more, matching the listeners above.
     */
    fun refreshHData() {
        isRefresh = true
        page = 1
        onRetry()
    }


    fun loadHData() {
        isRefresh = false
        page++
        onRetry()
    }


    fun setAdapterListener(subAdapter: ConversionAdapter) {
        conver_recyclerView.adapter = subAdapter
        conver_recyclerView.setFocusable(false)
        subAdapter.setOnItemClickListener(ConverFragmentSetAdapterListenerClosure(this@ConverFragment))
    }


    /**
     * The base class's retry hook reloads the current page and category.
     */
    override fun onRetry() {
        getData()
    }

    override fun onFragmentShow() {
        Log.i("DDDDMMM","DDD:::====onFragmentShow===")
    }
    companion object {
        fun newInstance(type: Int, categoryId: Int): ConverFragment {
            val converFragment = ConverFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("loadData", categoryId)
            converFragment.arguments = bundle
            return converFragment
        }
        /**
         * Companion field, so every instance shares it; gainCoinAdLoad sets it to 2.
         */
        var isMainADFlag = -1
    }



    @Subscribe
    fun initAdEvent(event: CommonEvent.ADVideoEvent) {
        event.type
    }

    @Subscribe
    fun aDLoadingEvent(event: CommonEvent.ADLoadingEvent) {
        // Closes the loading dialog opened by gainCoinAdLoad or by converHandle's gift request.
        dialogDismiss()
    }

    private val newThreadPool: ExecutorService by lazy(ConverFragmentNewThreadPoolClosure2)

    override fun onResume() {
        super.onResume()
        Log.i("DDDDMMM","DDD:::=onResume=adLoadFlag=:::"+adLoadFlag)
        if (adLoadFlag) {
            return
        }
        getData()
        isPageStart = true

        // Statistics run only outside debug mode. isPageStart makes sure onPageEnd is sent only
        // after a matching onPageStart.
        if (!RetrofitManagerUtil.mDebug){
            MobclickAgent.onPageStart("ConverFragment") //统计页面
        }
    }

    override fun onPause() {
        super.onPause()
        if (!RetrofitManagerUtil.mDebug && isPageStart){
            MobclickAgent.onPageEnd("ConverFragment")
        }
        isPageStart = false
    }


    /**
     * Registers this fragment as the reward-video listener before showing the ad, so that close
     * and load callbacks reach onCSJRewardVAdClose and onCSJRewardVideoAdLoad. The config listener
     * then closes the loading dialog once an ad plot loads.
     */
    private fun gainCoinAdLoad(eventCode: Int, preLoadFlag: Boolean) {
        isClickFlag = true
        isMainADFlag = 2

        onShowLoading()

        App.getADConfigInstance().setIAdRewardVideoListener(this, 100012, 10001)

        App.getADConfigInstance().showRewardAD(activity!!)
        App.getADConfigInstance().setIADConfigListener(object : ADConfig.IADConfigListener{
            override fun onLoadAd(adPlot: AdPlot) {
                dialogDismiss()
            }

        })

    }

    /**
     * Returns true when no user JSON is stored, after opening LoginActivity; false means a user is
     * stored.
     */
    fun isLogin(): Boolean {
        if (CommonInfo.getUserJ().isEmpty()) {
            startActivity(Intent(context, LoginActivity::class.java))
            return true
        }
        return false
    }

    private var mttRewardAd : TTRewardAd? = null

    /**
     * The null check covers calls after the view is gone. The 200 ms delay means the request uses
     * whatever page and mCategoryId hold when it fires.
     */
    private fun getData() {
        Log.i("DDDDMMM","DDD:::====onResume======")
        if (conver_refreshLayout==null){
            return
        }
        conver_refreshLayout.postDelayed(Runnable {
            presenter!!.converDatas(mCategoryId, page, this@ConverFragment)

        },200)
    }


    fun loadAd() {
        // Posts a preload request for the next reward video on the event bus.
        EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(1, activity!!))
    }

    fun refreshData() {
        page = 1;
        getData()
        conver_refreshLayout.autoRefresh()
    }

    /**
     * Clears the selection when the fragment is hidden; a later converHandle needs it set again.
     */
    override fun onFragmentHidden() {
        preConverInfo = null
        mConversionInfo = null
    }


    override fun onDestroy() {
        super.onDestroy()
        mttRewardAd?.destroy()
        mIsShowFlag = false
        EventBus.getDefault().unregister(this)

    }

    /**
     * The ad has closed, so this asks the server for the video reward. The answer arrives in
     * getCoin.
     */
    override fun onCSJRewardVAdClose() {
        adLoadFlag = false

        isClickFlag = false
        presenter!!.getCoin("fl_video_coin", this)
    }

    override fun onCSJRewardVideoAdLoad(ad: GMRewardAd?, isShowFlag: Boolean) {
        super.onCSJRewardVideoAdLoad(ad, isShowFlag)
        dialogDismiss()
    }

    internal val mainCoinDialog by lazy { CommonCoinDialog(context) }
    private val homeConverDialog by lazy { HomeConverDialog(context) }
    internal val converDialog by lazy {
       ConverDialog(context)
    }

    var dialog: Dialog? = null

    /**
     * The server accepted the conversion. The list is reloaded, then the cost is taken from the
     * stored user; for example 500 coins minus needIcons 120 saves 380. Items with visitType 1
     * open in WebActivity; other items show the gift dialog.
     */
    override fun converHandle(any: Any) {
        dialogDismiss()
        presenter!!.converDatas(mCategoryId, page, this)

        val user = CommonInfo.getUser()!!
        user.totalCoins -= mConversionInfo!!.needIcons
        CommonInfo.saveUserCont(CommonUtil.entity2String(user))
        EventBus.getDefault().post(CommonEvent.ArcConverEvent(1))

        if (adapterConver.data[mClickPosition].visitType == 1) {
            WebActivity.open(context!!, adapterConver.data[mClickPosition].contentUrl, adapterConver.data[mClickPosition].title, false)
        } else {
            homeConverDialog.onConver {
                // The signed text is item id, dialog value, MD5 of the device id plus this
                // timestamp, and user id, encrypted with CBCEncrypt. The same timestamp string is
                // also sent in the request.
                val timesTamp: String = "" + System.currentTimeMillis()
                val adid: String = Utils.getDeviceId(context)
                val accessToken: String = CommonUtil.string2MD5(adid) + timesTamp
                val reqSign = Utils.CBCEncrypt(adapterConver.data[mClickPosition].id.toString() + it + accessToken + CommonInfo.userId(), CommonUtil.AECKEY)

                onShowLoading()
                presenter!!.articleConvertGift(adapterConver.data[mClickPosition].id, it, reqSign, timesTamp, this)
            }
            homeConverDialog.show()
        }
    }
    var videoTaostTemp = ""
    /**
     * A null list returns before the refresh indicators are finished. An empty list marks no more
     * data and posts HomeDataFinishEvent(0). The page parameter shadows the field.
     */
    override fun onDataList(page: Int, datas: ArrayList<ConversionInfo>?) {
        if (datas==null){
            return
        }
        isCancleFlag = false
        dialogDismiss()
        if (conver_refreshLayout != null) {
            conver_refreshLayout.finishRefresh()
            conver_refreshLayout.finishLoadMore()
            if (datas.size > 0) {
                conver_refreshLayout.setNoMoreData(false)
            } else {
                EventBus.getDefault().post(CommonEvent.HomeDataFinishEvent(0))
                conver_refreshLayout.setNoMoreData(true); //设置成没有更多数据的提示
            }
        }
        if (page==1){
            adapterConver.setData(datas)

        }else{
            adapterConver.addData(datas)
        }
    }

    override fun articleConvertGift(any: Any) {
        dialogDismiss()
        startActivity(Intent(context, HomeConveredActivity::class.java))

    }

    /**
     * Adds the reward to the stored user; for example 430 coins plus 50 saves 480.
     */
    override fun getCoin(data: AnswerAward) {
        dialogDismiss()

        val user = CommonInfo.getUser()!!
        user.totalCoins += data.coins
        CommonInfo.saveUserCont(CommonUtil.entity2String(user))

        // Holders for values passed to the delayed closure; they are fixed before it is posted.
        val title = AtomicReference<String?>("继续领金币")
        val contentCode = AtomicReference<Int?>(100013)
        if (!isDoubleCoinFlag) {
            title.set("金币翻倍")
            contentCode.set(100012)
            isDoubleCoinFlag = true
            // This listener is set only on the first reward; it reloads page 1 and posts the
            // conversion event.
            mainCoinDialog.setIMainCoinListener(object : CommonCoinDialog.IMainCoinListener {
                override fun onLoadAd() {
                    EventBus.getDefault().post(CommonEvent.ArcConverEvent(1))
                    presenter!!.converDatas(mCategoryId, 1, this@ConverFragment)
                }

            })
        }
        loadAd();
        val info = AtomicReference<String?>("")
        if (videoRewardToast != null) {
            Log.i("DDDDMMM","IReward:currentTimes=OO:"+videoRewardToast!!.currentTimes+"  videoTaostTemp=OO:"+videoTaostTemp)
            // The server text is shown only on the 0th, 5th and 10th reward. For example,
            // currentTimes 4 gives an empty info and becomes 5, so the next call shows
            // videoTaostTemp.
            when (videoRewardToast!!.currentTimes) {
                0,5, 10 -> {
                    videoRewardToast!!.info = videoTaostTemp
                }
                else -> {
                    videoRewardToast!!.info = ""
                }
            }
            videoRewardToast!!.currentTimes++
            info.set(videoRewardToast!!.info)
        }
        conver_refreshLayout.postDelayed(ConverFragmentGetCoinClosure2(this@ConverFragment, info, data, title, contentCode),300)
        // Reports the reward key for the item at mClickPosition; upCoins then redraws the list.
        presenter!!.upCoins("" + data.coinsKey, "fl_video_coin", adapterConver.data[mClickPosition].id, this)

    }

    override fun upCoins(any: Any) {
        dialogDismiss()
        adapterConver.notifyDataSetChanged()
    }

    override fun onUserInfo(user: User) {
        CommonInfo.saveUserCont(CommonUtil.entity2String(user))

    }

    override fun converCollect(type: Int) {
    }

    override fun watchVideoTimes(data: JsonData<VideoRewardToast>) {
        when(data.code) {
            0 -> {
                isClickFlag = false

                // The action needs the host to be MainActivity. It clears adLoadFlag and switches
                // to page 2.
                mainCoinDialog.setTaskData(activity!!, "去看看", 100154, 10015, CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode, CommonInfo.getAppConfig()!!.getSingleAdCode(10000).ylhCode, data.message!!) {
                    adLoadFlag = false
                    (activity as MainActivity).intentPage(2)
                }
                mainCoinDialog. show()
            }
            200 -> {
                // Set before any dialog or ad, so the onResume that follows the ad skips
                // reloading.
                adLoadFlag = true
                videoRewardToast = data.data as VideoRewardToast
                // Keeps the original text, because getCoin overwrites info on each reward.
                videoTaostTemp = videoRewardToast!!.info

                // When isShow is true, a dialog comes first and its action starts the ad;
                // otherwise the ad starts at once.
                if (videoRewardToast!!.isShow) {
                    mainCoinDialog.setCoinData(activity!!, 100121, 10012, CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode, CommonInfo.getAppConfig()!!.getSingleAdCode(10000).ylhCode,  videoRewardToast!!.info, "赚金币", { gainCoinAdLoad(100011, false) }, ConverFragmentWatchVideoTimesClosure3)
                    mainCoinDialog. show()
                } else {
                    gainCoinAdLoad(100011, false)
                }

            }
            else -> {
                // Any other code resets the click flag and closes the loading dialog.
                isClickFlag = false
                dialogDismiss()
            }
        }
    }

    override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
    }


}
