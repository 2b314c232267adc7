/*
 * Hosts an interstitial ad in a full-screen container and closes itself when the ad is dismissed
 * or a HomeInsertAdExitEvent arrives. init first compares the shared loop counter in CommonUtil
 * against its limit and quits at once if the limit is reached. Otherwise it sets the shared
 * video-ad flag, gives the interaction ad config singleton in App the ad code, window width and
 * container, then asks it to load the ad with this activity as listener. onDestroy calls the
 * singleton again with 0 and this activity.
 */
package com.tf.luckcow.ui.activity

import android.os.Bundle
import android.widget.FrameLayout
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd
import com.tf.luckcow.App
import com.tf.luckcow.R
import com.tf.luckcow.adlib.adc.IAdInteractionListener
import com.tf.luckcow.base.NBaseMVPActivity
import com.tf.luckcow.entity.event.CommonEvent
import com.tf.luckcow.presenter.MainPresenter
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils
import com.tf.luckcow.view.MainAbstractView
import org.greenrobot.eventbus.Subscribe

/**
 * 读秒插屏广告
 */
class ADOverTimeDActivity: NBaseMVPActivity<MainPresenter, MainAbstractView.TimeDownAdView>(),
    MainAbstractView.TimeDownAdView, IAdInteractionListener {

    //<editor-fold defaultstate="collapsed" desc="IInteractionListener">
    override fun onCSJInteractionAdDismiss() {
        // Dismissing the ad also ends this host activity, so no empty screen is left behind.
        finish()
    }

    override fun onCSJInteractionError(code: Int, message: String) {

    }

    override fun onCSJInteractionSelected(position: Int, value: String) {

    }

    override fun onTTInterstitialAdAdRenderSuccess(ad: GMInterstitialAd?) {
        super.onTTInterstitialAdAdRenderSuccess(ad)
    }
    //</editor-fold>

    //插屏容器
    private lateinit var dialog_player_parent: FrameLayout

    override fun initPresenter() {
        presenter = MainPresenter()
    }

    override fun getLayoutId(): Int = R.layout.activity_ad_over_timed

    override fun init(savedInstanceState: Bundle?) {
        // Example: counter 3 and limit 3 means no ad request; the activity exits before the
        // container is looked up.
        if(CommonUtil.loadAdPlatILoopN >= CommonUtil.adLoopLimitNum){
            finish()
            return
        }
        dialog_player_parent = findViewById(R.id.dialog_player_parent)
        // A missing extra defaults to 1; every adType value sets videoAdShowFlag to true.
        var adType = intent.getIntExtra("adType",1)
        when(adType){
            3 ->
                CommonUtil.videoAdShowFlag = true
            else ->
                CommonUtil.videoAdShowFlag = true
        }
        // The container must be found first because it is passed here; the `!!` throws if
        // getAppConfig returns null.
        App.interactionADConfigInstance.setCGInteractionAdId(CommonInfo.getAppConfig()!!.getSingleAdCode(
            CommonUtil.interactionAdIdCode).getCsjMergeCode(), Utils.getWindowWidth(this), dialog_player_parent, 0)
        // Loading follows the id and container setup above, and callbacks arrive on this activity.
        App.interactionADConfigInstance.loadInteractionAdConfig(this, 10020,
            CommonUtil.interactionAdIdCode,this)
    }

    override fun onResume() {
        super.onResume()
        // Sets the flag again on every resume, not only on creation.
        var adType = intent.getIntExtra("adType",1)
        when(adType){
            3 ->
                CommonUtil.videoAdShowFlag = true
            else ->
                CommonUtil.videoAdShowFlag = true
        }
    }
    @Subscribe
    fun homeInsertAdExitEvent(homeInsertAdExitEvent: CommonEvent.HomeInsertAdExitEvent){
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy.
        App.interactionADConfigInstance.setShowInteracitonListener(0,this)
    }

}
