/*
 * Shows the user's invited friends as a paged, pull-to-refresh list split into two tabs, along
 * with invite totals, a share action and an award entry. Every load calls
 * presenter.invitedUserList with the current type and page. Its callback replaces or extends the
 * adapter's data and then requests the totals, whose callback updates the counters and the award
 * button. Tab clicks, refresh, load-more and onResume each reset or advance page and type before
 * they request data. A successful share shows a toast and loads an interaction ad into
 * invity_layout.
 */
package com.tf.luckcow.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tf.luckcow.App
import com.tf.luckcow.R
import com.tf.luckcow.adlib.ADConfig
import com.tf.luckcow.adlib.adc.IAdInteractionListener
import com.tf.luckcow.base.NBaseMVPActivity
import com.tf.luckcow.dialog.ShareDialog
import com.tf.luckcow.entity.common.InviteFriendInfo
import com.tf.luckcow.entity.common.InviteNumInfo
import com.tf.luckcow.entity.common.ShareBean
import com.tf.luckcow.presenter.ApiPresenter
import com.tf.luckcow.ui.adapter.InviteFriendAdapter
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils
import com.tf.luckcow.view.MainAbstractView

import kotlinx.android.synthetic.main.activity_invity_friend.*

class InviteFriendsActivity : NBaseMVPActivity<ApiPresenter, MainAbstractView.InviteUserView>(), MainAbstractView.InviteUserView, View.OnClickListener, PlatformActionListener, IAdInteractionListener {

    // Latest list response, kept because inviteUserTotalInfo reads hasChanged from it with !!;
    // totals are only requested from invitedUserList, after this is set.
    private var mInfoData: InviteFriendInfo? = null
    var currentPosition: Int = 0
    var mTTIAd: TTNativeExpressAd? = null

    private val adapter = InviteFriendAdapter()
    var datasTemp = ArrayList<String>()
    // Set by the two tab clicks, sent unchanged to invitedUserList, and copied into adapter.type
    // only when page 1 arrives.
    var type = 1//1已经  0 未
    val adConfig=ADConfig()

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_invity_friend
    }

    override fun init(savedInstanceState: Bundle?) {

        // Sets light status-bar icons and sizes the spacer view to the status bar height so the
        // content starts below it.
        val decorView = window.decorView
        val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.systemUiVisibility = option
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.height = CommonUtil.getStatusBarHeight(this)
        val invite_friend_statusBar = findViewById<View>(R.id.invite_friend_statusBar)
        invite_friend_statusBar.layoutParams = params

        invite_friend_recyclerView.layoutManager = GridLayoutManager(this, 1)
        invite_friend_recyclerView.adapter = adapter

        invite_friend_mine_tab.setOnClickListener(this)
        invite_friend_back.setOnClickListener(this)
        invite_friend_none_tab.setOnClickListener(this)
        invite_friend_share.setOnClickListener(this)
        invite_mine_award.setOnClickListener(this)
        // A marquee only scrolls while the view is selected and focusable; a repeat limit of -1
        // scrolls forever.
        invite_friend_roll.marqueeRepeatLimit = -1
        invite_friend_roll.isFocusable = true
        invite_friend_roll.ellipsize = TextUtils.TruncateAt.MARQUEE
        invite_friend_roll.isSingleLine = true
        invite_friend_roll.isFocusableInTouchMode = true
        invite_friend_roll.setHorizontallyScrolling(true)
        invite_friend_roll.isSelected = true

        invite_friend_refresh.setEnableRefresh(true)//是否启用下拉刷新功能
        invite_friend_refresh.setEnableLoadMore(true)//是否启用上拉加载功能
        invite_friend_refresh.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Advancing page makes the response take the append branch in invitedUserList.
                page += 1
                getData()
            }

        })
        invite_friend_refresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to page 1 makes the response replace the adapter's data instead of
                // appending.
                page = 1
                getData()
            }
        })
        invite_friend_roll.text = CommonInfo.getAppConfig()!!.inviteUserDesc
    }

    override fun onResume() {
        super.onResume()
        // Reloads page 1 of the current tab on every resume, so returning from another screen
        // refreshes the list.
        page = 1
        setLoadingTargetView(invite_friend_refresh)
        presenter.invitedUserList(type, page, this)
    }

    fun getData() {
        presenter.invitedUserList(type, page, this)
    }

    override fun onRetry() {
        onShowLoading()
        // The loading dialog is dismissed after a fixed 1200 ms (SHOW_TIME + 200), whether or not
        // the retry has answered.
        invite_friend_refresh.postDelayed({ dialogDismiss() }, SHOW_TIME + 200)
        presenter.invitedUserList(type, page, this)
    }

    // Each tab click moves the underline, swaps the two text colours, switches the pager, then
    // resets page to 1 and sets type before reloading.
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.invite_friend_mine_tab -> {
                invite_friend_mine_tab_line.visibility = View.VISIBLE
                invite_friend_none_tab_line.visibility = View.GONE
                invite_friend_mine_tab.setTextColor(Color.parseColor("#333333"))
                invite_friend_none_tab.setTextColor(Color.parseColor("#8F9AA8"))
                invite_friend_viewpager.currentItem = 0
                page = 1
                type = 1
                getData()
            }
            R.id.invite_friend_none_tab -> {
                invite_friend_mine_tab_line.visibility = View.GONE
                invite_friend_none_tab_line.visibility = View.VISIBLE
                invite_friend_mine_tab.setTextColor(Color.parseColor("#8F9AA8"))
                invite_friend_none_tab.setTextColor(Color.parseColor("#333333"))
                invite_friend_viewpager.currentItem = 1
                page = 1
                type = 0
                getData()
            }
            R.id.invite_friend_back -> {
                finish()
            }
            R.id.invite_friend_share -> {
                val shareBean = ShareBean()
                shareBean.shareTitle = CommonInfo.getAppConfig()!!.shareTitle
                shareBean.shareDescription = CommonInfo.getAppConfig()!!.shareDesc
                // The user id is appended directly to the configured share URL, so the shared link
                // carries the inviter.
                shareBean.shareUrl = CommonInfo.getAppConfig()!!.shareUrl + CommonInfo.userId()
                shareDialog.setContBean(shareBean, this)
                shareDialog.show()
            }
            R.id.invite_mine_award -> {
                startActivity(Intent(this, MineInviteAwardActivity::class.java))
            }
        }
    }

    // Created on the first share click and reused for later ones.
    private val shareDialog: ShareDialog by lazy { ShareDialog(this) }

    companion object {
        private val SHOW_TIME = 1000L
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mTTIAd != null) {
            mTTIAd!!.destroy();
        }
    }

    override fun invitedUserList(page: Int, data: InviteFriendInfo) {
        // Both are finished because either a refresh or a load-more may have started this request.
        invite_friend_refresh.finishRefresh()
        invite_friend_refresh.finishLoadMore()
        mInfoData = data
        // Totals are fetched after every page, including load-more pages, so the tab counts stay
        // current.
        presenter.inviteUserTotalInfo(this)
        if (page == 1) {
            adapter.type = type
            adapter.setData(data.list)
        } else {
            adapter.addData(data.list)
        }
        // The share prompt appears only when the adapter holds no items, for example when the
        // first page of a tab comes back empty.
        if (adapter.getData().size > 0) {
            invite_friend_share_layout.visibility = View.GONE
        } else
            invite_friend_share_layout.visibility = View.VISIBLE

    }

    override fun inviteUserTotalInfo(data: InviteNumInfo) {
        invite_friend_num.setText(data.totalInvitedNum.toString() + "")
        invite_friend_activation_num.setText(data.hasActiveNum.toString() + "")
        invite_friend_none_tab.setText("未激活(" + data.noActiveNum + ")")
        invite_friend_mine_tab.setText("已激活好友(" + data.hasActiveNum + ")")
        // The award entry is hidden when hasChanged is true or the active count is below the
        // configured gift threshold. With a threshold of 5, 3 active friends hide it; 5 active
        // friends with hasChanged false show it.
        if (mInfoData!!.hasChanged || data.hasActiveNum<CommonInfo.getAppConfig()!!.inviteUserNumForGift) {
            invite_mine_award.visibility = View.GONE
        } else
            invite_mine_award.visibility = View.VISIBLE
    }

    override fun onComplete(platform: Platform?, action: Int, data: HashMap<String, Any>?) {
        Utils.showLong("分享成功")
        val width = Utils.getWindowWidth(this)
        // The ad height is 1.5 times the window width, for example 1080 gives 1620.
        val height=width*3/2
        // adInterFlag is set before the ad is configured and loaded.
        CommonUtil.adInterFlag = 13
        App.interactionADConfigInstance.setCGInteractionAdId(CommonInfo.getAppConfig()!!.getSingleAdCode(ADConfig.interactionAdIdVCode).csjMergeCode, width, invity_layout,height)
        App.interactionADConfigInstance.loadInteractionAdConfig(this, 10020, ADConfig.interactionAdIdVCode, this)

    }

    // A failed share only shows a toast; no ad is loaded.
    override fun onError(platform: Platform?, action: Int, t: Throwable?) {
        Utils.showLong("分享失败")
    }

    // A cancelled share also only shows a toast.
    override fun onCancel(platform: Platform?, action: Int) {
        Utils.showLong("取消分享")
    }

    // Interaction ad errors are ignored, so a failed ad leaves the screen unchanged.
    override fun onCSJInteractionError(code: Int, message: String) {
    }

    // Selections made in the interaction ad are ignored as well.
    override fun onCSJInteractionSelected(position: Int, value: String) {
    }

}
