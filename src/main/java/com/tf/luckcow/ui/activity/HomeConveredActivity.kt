/*
 * Shows a support screen with QQ contact details and copy buttons, a share action, and a native
 * feed ad placed in a banner frame. init sizes the status-bar spacer, sends clicks to onClick, and
 * asks ADConfig to load a feed ad into the banner. The rendered ad view arrives in
 * onNativeAdRenderSuccess, and onNativeAdShow stores its ecpm, platform and code for onDestroy to
 * report. A share click fills a ShareBean and opens a lazily built ShareDialog, with this activity
 * as listener for the result toasts.
 */
package com.tf.luckcow.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.tf.luckcow.App
import com.tf.luckcow.R
import com.tf.luckcow.adlib.ADConfig
import com.tf.luckcow.adlib.adc.IAdInteractionListener
import com.tf.luckcow.base.NBaseMVPActivity
import com.tf.luckcow.dialog.ShareDialog
import com.tf.luckcow.entity.common.ShareBean
import com.tf.luckcow.presenter.ApiPresenter
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils
import com.tf.luckcow.view.MainAbstractView

class HomeConveredActivity : NBaseMVPActivity<ApiPresenter, MainAbstractView.HomeConveredView>(), MainAbstractView.HomeConveredView, View.OnClickListener, IAdInteractionListener, PlatformActionListener {

    var mTTAd: TTNativeExpressAd? = null

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    val adConfig = ADConfig()
    override fun init(savedInstanceState: Bundle?) {
        // This call replaces every system UI flag with the light-status-bar flag alone, so the
        // status bar icons draw dark.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        var params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The spacer takes the status bar's height so the content below starts under the bar,
        // while its width fills the parent.
        params.height = CommonUtil.getStatusBarHeight(this)
        findViewById<View>(R.id.home_convered_statusBar).setLayoutParams(params)

        findViewById<TextView>(R.id.home_convered_qq_group_copy).setOnClickListener(this)
        findViewById<TextView>(R.id.home_convered_qq_copy).setOnClickListener(this)
        findViewById<TextView>(R.id.home_convered_award).setOnClickListener(this)
        findViewById<TextView>(R.id.home_convered_share).setOnClickListener(this)
        findViewById<ImageView>(R.id.home_convered_back).setOnClickListener(this)

        // Reading the app config with !! throws if it has not been loaded, and the same holds for
        // every getAppConfig call in this class.
        adConfig.mInfoFeedAdId = CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode;
        // The ad is sized to the window width and loads into the banner frame, and this activity
        // receives its render, show and dismiss callbacks.
        adConfig.loadInfoFeedAdConfig(this, 100132, findViewById<FrameLayout>(R.id.home_convered_banner), 10013, Utils.getWindowWidth(this), 160, this);

        findViewById<TextView>(R.id.home_convered_qq_group).setText("客服QQ群：" + CommonInfo.getAppConfig()!!.qqGroup)
        findViewById<TextView>(R.id.home_convered_qq).setText("客服QQ：" + CommonInfo.getAppConfig()!!.qq)

    }

    override fun getLayoutId(): Int
        = R.layout.activity_home_convered

    override fun onClick(v: View) {
        when (v.id) {
            // The award and back buttons both just close the screen.
            R.id.home_convered_award, R.id.home_convered_back -> finish()
            R.id.home_convered_qq_copy -> {
                Utils.copy(CommonInfo.getAppConfig()!!.qq, this)
                Utils.showLong("复制成功")
            }
            R.id.home_convered_qq_group_copy -> {
                Utils.copy(CommonInfo.getAppConfig()!!.qqGroup, this)
                Utils.showLong("复制成功")

            }
            R.id.home_convered_share -> {
                var bean = ShareBean();

                bean.shareTitle = CommonInfo.getAppConfig()!!.shareTitle
                bean.shareDescription = CommonInfo.getAppConfig()!!.shareDesc
                // The share link is the configured URL with the user id appended as plain text.
                bean.shareUrl = CommonInfo.getAppConfig()!!.shareUrl + CommonInfo.userId()
                // Passing this as the listener routes share results to onComplete, onCancel and
                // onError.
                shareDialog.setContBean(bean, this)
                shareDialog.show()
            }
        }
    }


    override fun onNativeAdRenderSuccess(ecpm: Int, adPlat: Int, adPlatCode: String, view: View, ad: GMNativeAd?) {

        // The banner is cleared first so it holds at most one ad view.
        findViewById<FrameLayout>(R.id.home_convered_banner).removeAllViews()
        findViewById<FrameLayout>(R.id.home_convered_banner).addView(view)
    }

    var mEcpm = 0;
    var mAdPlat = 0;
    var mAdPlatEventCode = ""
    /**
     * Only the most recent show is kept, because each call overwrites the previous values.
     */
    override fun onNativeAdShow(ecpm: Int, adPlat: Int, adCode: Int, eventCode: Int, adPlatCode: String) {
        mEcpm = ecpm
        mAdPlat = adPlat
        mAdPlatEventCode = adPlatCode;
    }

    /**
     * When the ad is dismissed, the banner is emptied.
     */
    override fun onCSJInteractionDismiss() {
        findViewById<FrameLayout>(R.id.home_convered_banner).removeAllViews()
    }

    /**
     * The dialog is built on the first share click and reused for later ones.
     */
    private val shareDialog: ShareDialog by lazy {
        ShareDialog(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mTTAd != null) {
            mTTAd!!.destroy()
        }
        // If no ad was shown, this reports the defaults of 0, 0 and an empty code.
        App.nativeADConfigInstance.setADClosePoint(mEcpm, mAdPlat, mAdPlatEventCode)
    }

    override fun onCSJInteractionError(code: Int, message: String) {
    }

    override fun onCSJInteractionSelected(position: Int, value: String) {
    }

    /**
     * The share callbacks only show a toast for success, cancel or failure.
     */
    override fun onComplete(platform: Platform?, action: Int, data: HashMap<String, Any>?) {
        Utils.showLong("分享成功")
    }

    override fun onCancel(platform: Platform?, action: Int) {
        Utils.showLong( "取消分享")
    }

    override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
        Utils.showLong("分享失败")
    }
}
