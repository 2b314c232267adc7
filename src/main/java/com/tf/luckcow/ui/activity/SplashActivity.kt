/*
 * Runs the launch sequence. Once the protocol is accepted, it asks for fine location permission
 * and hands the result to a separate subscriber object; the CommonInfo flag skips the dialog on
 * later launches. initNet requests the app config, and onAppConfig saves it and logs in with the
 * device id and CommonUtil.mOAID. onLogin stores the token, id and user data, then posts the
 * splash ad load onto a view. Every ad end callback funnels into toMain, which leaves the screen
 * at most once.
 */
package com.tf.luckcow.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.google.gson.JsonObject
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tf.luckcow.R
import com.tf.luckcow.adlib.adc.IAdSplashListener
import com.tf.luckcow.base.NBaseMVPActivity
import com.tf.luckcow.dialog.ProtocolDialog
import com.tf.luckcow.entity.common.AppConfig
import com.tf.luckcow.presenter.ApiPresenter
import com.tf.luckcow.services.OpencvService
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils
import com.tf.luckcow.view.MainAbstractView
import com.umeng.commonsdk.UMConfigure
import java.util.concurrent.ExecutorService

class SplashActivity : NBaseMVPActivity<ApiPresenter, MainAbstractView.SplashView>(), MainAbstractView.SplashView,
    IAdSplashListener {

    /**
     * Guard for toMain. Once it is true, further ad end callbacks return without starting
     * MainActivity again or calling finish a second time.
     */
    var isADSkipFlag = false
    var isADShowFlag = false
    // 1: 从常驻通知/悬浮窗回到已打开的应用
    private var appIn = 0
    private val newThreadPool: ExecutorService by lazy(SplashActivityNewThreadPoolClosure2)

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun getLayoutId() = R.layout.activity_splash

    override fun init(savedInstanceState: Bundle?) {
        // Read first so toMain knows whether this launch returns into an app that is already open.
        // A missing extra defaults to 0, which is a normal launch.
        appIn = intent.getIntExtra("appIn", 0)
        if (CommonInfo.getProtocolFlag()) {
            requestQX()
            return
        }
        // Shown only while the flag is unset. Agreeing stores the flag and continues; disagreeing
        // finishes the activity, so nothing further runs.
        ProtocolDialog(this, object : ProtocolDialog.IProtocolListener {
            override fun onAgree() {
                CommonInfo.saveProtocolFlag(true)
                requestQX()
            }

            override fun onDisAgree() {
                finish()
            }
        }).show()
    }

    private fun requestQX() {
        RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(SplashActivityOnAgreeClosure(this))
    }

    fun dataInfoLoad() {
        UMConfigure.getOaid(this, SplashActivityDataInfoLoadClosure2(this))
    }

    fun initNet() {
        presenter.appConfig(this)
    }

    override fun onAppConfig(data: AppConfig) {
        CommonInfo.saveCommonCont(CommonUtil.entity2String(data))
        CommonInfo.saveShowAdOutNum(data.showAdOutNum)
        CommonInfo.saveShowAdOutTimes(data.showAdOutTimes)
        // 闭屏页打开时，缺少悬浮窗权限先去授权
        if (data.showAdOutNum == 1 && !Settings.canDrawOverlays(this)) {
            startActivity(Intent(this, AppKeepingSideToastWActivity::class.java))
        }
        // 区服列表在进入首页前下载
        startService(Intent(this, OpencvService::class.java))
        presenter.login(this, Utils.getDeviceId(this), CommonUtil.mOAID)
    }

    override fun onLogin(data: JsonObject) {
        // Gson's get returns null for a missing key, so a response without token, id or user
        // throws here, before the ad step.
        CommonInfo.saveUserToken(data.get("token").asString)
        CommonInfo.saveUserId(data.get("id").asString)
        CommonInfo.saveUserCont(data.get("user").toString())
        // Posted to the skip layout's message queue, so the ad load runs on the UI thread once
        // that view is attached.
        findViewById<View>(R.id.splash_skip_layout_layout).post(SplashActivityLoadSplashAdClosure3(this))
    }

    private fun toMain() {
        if (isADSkipFlag) return
        isADSkipFlag = true
        // With appIn 1 the app is already open behind this screen, so finish alone is enough.
        // Otherwise inAppFlag is set and MainActivity is started before finishing.
        if (appIn != 1) {
            CommonUtil.inAppFlag = true
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    override fun onCSJSplashAdShow(ecpm: Int, adPlat: Int, adPlatCode: String) {
        isADShowFlag = true
    }

    override fun onCSJSplashAdSkip() = toMain()

    override fun onCSJSplashAdDismiss() = toMain()

    override fun onCSJSplashAdTimeOver() = toMain()

    override fun onCSJSplashTimeout() = toMain()

    override fun onKSADLoadError(errorType: Int) = toMain()
}
