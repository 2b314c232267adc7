/*
 * Shows the invite-friends screen: it asks the presenter for invite messages, lists them in a
 * RecyclerView and keeps scrolling that list through a repeating handler message with what == 4.
 * onResume reloads the messages and decides from the configured end time whether the invite button
 * opens a share dialog or the activity-over screen. The share result arrives in the
 * PlatformActionListener callbacks, and a completed share loads an interstitial ad into
 * invity_layout. The many ad-listener overrides only pass through to the inherited
 * implementations.
 */
package com.tf.luckcow.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.blankj.utilcode.util.SizeUtils
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.sdk.openadsdk.FilterWord
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.tf.luckcow.App
import com.tf.luckcow.R
import com.tf.luckcow.adlib.ADConfig
import com.tf.luckcow.adlib.adc.IAdInteractionListener
import com.tf.luckcow.base.NBaseMVPActivity
import com.tf.luckcow.dialog.ShareDialog
import com.tf.luckcow.entity.common.ShareBean
import com.tf.luckcow.presenter.ApiPresenter
import com.tf.luckcow.presenter.CommonHandlerPresenter
import com.tf.luckcow.ui.adapter.InviteMsgAdapter
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils
import com.tf.luckcow.view.MainAbstractView

import kotlinx.android.synthetic.main.activity_invite.*

// 邀请好友

class InviteActivity : NBaseMVPActivity<ApiPresenter, MainAbstractView.InviteView>(),
    MainAbstractView.InviteView, View.OnClickListener, CommonHandlerPresenter.Companion.IHandlerListener,
    PlatformActionListener, IAdInteractionListener {
    // Names MainAbstractView.InviteView in super<> so the implementation is taken from that
    // interface.
    override fun getAbstractView(): MainAbstractView = super<MainAbstractView.InviteView>.getAbstractView()
    // Set in onResume and read by the invite button. It is changed only when the end time is 0
    // (false) or already passed (true); before a nonzero end time it keeps its earlier value.
    var activiteOverFlag = false
    // Receives each batch of invite messages from inviteMsg through addData.
    private val adapter = InviteMsgAdapter()
    // Holds the list from the latest inviteMsg call.
    var datasTemp = ArrayList<String>()
    var currentPosition = 0
    // Destroyed in onDestroy if one is set.
    var mTTIAd: TTNativeExpressAd? = null
    val adConfig = ADConfig()
    // Lazy, so the dialog is built only on the first share tap and then reused.
    private val shareDialog: ShareDialog by lazy {
        ShareDialog(this)
    }

    // Like each ad callback down to onTTInterstitialAdAdShow, this passes its arguments unchanged
    // to the inherited implementation.
    override fun onCSJBannerRenderSuccess(
        type: Int,
        subType: Int,
        adPlatCode: String,
        view: View,
        ad: GMBannerAd?,
        width: Float,
        height: Float
    ) {
        super.onCSJBannerRenderSuccess(type, subType, adPlatCode, view, ad, width, height)
    }

    override fun onCSJBannerRenderSuccess(view: View, ad: GMBannerAd?, width: Float, height: Float) {
        super.onCSJBannerRenderSuccess(view, ad, width, height)
    }

    override fun onCSJInteractionAdDismiss() {
        super.onCSJInteractionAdDismiss()
    }

    override fun onCSJInteractionAdDismiss(type: Int, subType: Int, extra: Int, flag: Int, adPlatCode: String) {
        super.onCSJInteractionAdDismiss(type, subType, extra, flag, adPlatCode)
    }

    override fun onCSJInteractionClick() {
        super.onCSJInteractionClick()
    }

    override fun onCSJInteractionClick(type: Int, subType: Int, extra: Int, flag: Int, adPlatCode: String) {
        super.onCSJInteractionClick(type, subType, extra, flag, adPlatCode)
    }

    override fun onCSJInteractionDismiss() {
        super.onCSJInteractionDismiss()
    }

    override fun onCSJInteractionDismiss(type: Int, subType: Int, extra: Int, flag: Int, adPlatCode: String) {
        super.onCSJInteractionDismiss(type, subType, extra, flag, adPlatCode)
    }

    override fun onCSJInteractionDismiss(type: Int, subType: Int, adPlatCode: String) {
        super.onCSJInteractionDismiss(type, subType, adPlatCode)
    }

    override fun onCSJInteractionError(code: Int, message: String) {
        super.onCSJInteractionError(code, message)
    }

    override fun onCSJInteractionItemClick(filterWord: FilterWord) {
        super.onCSJInteractionItemClick(filterWord)
    }

    override fun onCSJInteractionSelected(code: Int, value: String) {
        super.onCSJInteractionSelected(code, value)
    }

    override fun onKSADLoadError(code: Int) {
        super.onKSADLoadError(code)
    }

    override fun onLoadDoubleSplashAd() {
        super.onLoadDoubleSplashAd()
    }

    override fun onNativeAdRenderSuccess(type: Int, subType: Int, adPlatCode: String, view: View, ad: GMNativeAd?) {
        super.onNativeAdRenderSuccess(type, subType, adPlatCode, view, ad)
    }

    override fun onNativeAdRenderSuccess(view: View, ad: GMNativeAd?) {
        super.onNativeAdRenderSuccess(view, ad)
    }

    override fun onNativeAdShow(type: Int, subType: Int, extra: Int, flag: Int, adPlatCode: String) {
        super.onNativeAdShow(type, subType, extra, flag, adPlatCode)
    }

    override fun onNativeExpressAdLoad(type: Int, subType: Int, adPlatCode: String, ad: GMNativeAd?) {
        super.onNativeExpressAdLoad(type, subType, adPlatCode, ad)
    }

    override fun onNativeExpressAdLoad(ad: GMNativeAd?) {
        super.onNativeExpressAdLoad(ad)
    }

    override fun onTTInterstitialAdAdRenderSuccess(
        type: Int,
        subType: Int,
        adPlatCode: String,
        ad: GMInterstitialAd?
    ) {
        super.onTTInterstitialAdAdRenderSuccess(type, subType, adPlatCode, ad)
    }

    override fun onTTInterstitialAdAdRenderSuccess(ad: GMInterstitialAd?) {
        super.onTTInterstitialAdAdRenderSuccess(ad)
    }

    override fun onTTInterstitialAdAdShow(
        type: Int,
        subType: Int,
        extra: Int,
        flag: Int,
        adPlatCode: String,
        ad: GMInterstitialAd?
    ) {
        super.onTTInterstitialAdAdShow(type, subType, extra, flag, adPlatCode, ad)
    }


    override fun getLayoutId(): Int = R.layout.activity_invite
    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    // Ends by calling initHandler with this activity, so delayed messages come back to
    // onHandleMessage.
    override fun init(savedInstanceState: Bundle?) {
        val decorView = window.decorView
        // Turns on dark status-bar icons over a light background.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        CommonInfo.saveInviteDot(true)
        var params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Gives the invite_statusBar spacer the real status-bar height, so the content starts
        // below the status bar.
        params.height = CommonUtil.getStatusBarHeight(this)
        val view = findViewById<View>(R.id.invite_statusBar)
        view.setLayoutParams(params)
        invite_recycler.layoutManager = LinearLayoutManager(this)
        invite_recycler.adapter = adapter
        invite_back.setOnClickListener(this)
        invite_chekc_mine.setOnClickListener(this)
        invite_friend.setOnClickListener(this)
        CommonHandlerPresenter.initHandler(this, this)
        // Tells the base class which view the loading state covers.
        setLoadingTargetView(invite_scroll_layout)
    }

    // The loading dialog is closed after a fixed 1200 ms, whether or not the new request has
    // answered by then.
    override fun onRetry() {
        super.onRetry()
        onShowLoading()
        Handler().postDelayed({
            dialogDismiss()
        }, 1200)
        presenter.inviteMsg(this)
    }

    // Both the end-time check and the reload run on every resume, not only the first time.
    override fun onResume() {
        super.onResume()
        val currentTimeMillis = System.currentTimeMillis()
        // 结束时间为 0 时视为活动未结束
        if (0L == CommonInfo.getAppConfig()!!.inviteConfigVO.endTime) {
            activiteOverFlag = false
        } else if (currentTimeMillis > CommonInfo.getAppConfig()!!.inviteConfigVO.endTime) {
            activiteOverFlag = true
        }
        presenter.inviteMsg(this)
    }

    // One step of the auto-scroll loop: it scrolls 25 dp, then schedules message 4 again after
    // 1500 ms, and onHandleMessage calls back here. The loop repeats until message 4 is removed.
    fun loadSubPeople() {
        invite_recycler.smoothScrollBy(0, SizeUtils.dp2px(25F))
        CommonHandlerPresenter.sendWhatHandler(4, 1500)

    }

    override fun onClick(v: View?) {
        // v!! throws if the click arrives with a null view.
        when (v!!.id) {
            R.id.invite_back -> finish()
            R.id.invite_chekc_mine -> startActivity(Intent(this, InviteFriendsActivity::class.java))
            R.id.invite_friend -> if (activiteOverFlag) {
                startActivity(Intent(this, InviteOverActivity::class.java))
            } else {
                //出分享框
                var shareBean = ShareBean()
                shareBean.shareTitle = CommonInfo.getAppConfig()!!.shareTitle
                shareBean.shareDescription = CommonInfo.getAppConfig()!!.shareDesc
                // The user id is appended straight after the configured URL, with no separator
                // added.
                shareBean.shareUrl = CommonInfo.getAppConfig()!!.shareUrl + CommonInfo.userId()
                // Passes this activity, which implements PlatformActionListener, so the share
                // outcome can reach onComplete, onCancel or onError below.
                shareDialog.setContBean(shareBean, this)
                shareDialog.show()
            }
        }
    }

    // Only what == 4 is handled. Any other message is ignored.
    override fun onHandleMessage(msg: Message) {
        when (msg.what) {
            4 -> {
                loadSubPeople()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending scroll message before releasing the handler, so loadSubPeople is not
        // called after the activity is gone.
        CommonHandlerPresenter.destoryWhatHandler(4)
        CommonHandlerPresenter.destoryHandler()
        mTTIAd?.destroy()
    }

    // Called with each message list from the presenter, which onResume and onRetry request.
    override fun inviteMsg(datas: ArrayList<String>) {
        datasTemp = datas
        adapter.addData(datas)
        // Removing any pending message 4 first keeps a single scroll loop when data arrives again.
        // The first scroll comes 1000 ms after the data, and each later one comes every 1500 ms.
        CommonHandlerPresenter.destoryWhatHandler(4)//只保留一个滚动循环
        CommonHandlerPresenter.sendWhatHandler(4, 1000)

    }

    // After a successful share, sets up and loads an interstitial ad. The ad code comes from the
    // app config's entry for ADConfig.interactionAdIdVCode, and the ad is placed in invity_layout.
    override fun onComplete(platform: Platform?, action: Int, hashMap: HashMap<String, Any>?) {
        Utils.showLong("分享成功")
        val windowWidth = Utils.getWindowWidth(this)
        // Makes the ad height one and a half times the window width; for example, a width of 1080
        // gives 1620.
        val adHeight = windowWidth * 3 / 2
        CommonUtil.adInterFlag = 13
        // The ad id, size and container are set first, and loadInteractionAdConfig uses them
        // afterwards, with this activity as its listener.
        App.interactionADConfigInstance.setCGInteractionAdId(
            CommonInfo.getAppConfig()!!
                .getSingleAdCode(ADConfig.interactionAdIdVCode).csjMergeCode,
            windowWidth,
            invity_layout,
            adHeight
        )
        App.interactionADConfigInstance.loadInteractionAdConfig(
            this,
            10020,
            ADConfig.interactionAdIdVCode, this
        )
    }

    // A cancelled share only shows a toast, and no ad is loaded.
    override fun onCancel(platform: Platform?, action: Int) {
        Utils.showLong("取消分享")
    }

    // A failed share also only shows a toast; the throwable is not shown or logged.
    override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
        Utils.showLong("分享失败")
    }

    companion object {
        private const val SHOW_TIME: Long = 1000
    }
}
