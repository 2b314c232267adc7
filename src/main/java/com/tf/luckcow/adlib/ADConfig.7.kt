package com.tf.luckcow.adlib

import android.app.Activity
import android.util.Log
import com.tf.luckcow.adlib.adc.IAdDrawListener
import com.tf.luckcow.adlib.adc.IAdInteractionListener
import com.tf.luckcow.adlib.adc.IAdRewardVideoListener
import com.tf.luckcow.adlib.adc.IAdSplashListener
import com.tf.luckcow.adlib.adg.IAdGDTBannerListener
import com.tf.luckcow.adlib.adg.IAdGDTInsterListener
import com.tf.luckcow.adlib.adg.IAdGDTRewardListener
import com.tf.luckcow.adlib.adg.IAdGDTSplashListener
import com.tf.luckcow.entity.common.AdPlot
import com.tf.luckcow.presenter.ApiPresenter
import com.tf.luckcow.ui.activity.MainActivity
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils
import com.tf.luckcow.view.MainAbstractView

class ADConfig : ApiPresenter(), MainAbstractView.ADBaseConfigView, IAdSplashListener, IAdRewardVideoListener,
    IAdInteractionListener, IAdGDTSplashListener, IAdGDTRewardListener, IAdGDTBannerListener,
    IAdGDTInsterListener, IAdDrawListener {
    private var activity: Activity? = null

    private var mAdPlot: AdPlot? = null

    private var mIAdSplashListener: IAdSplashListener? = null

    private var eventCode = 0

    // 广告的code码
    private var adCode = 0

    // 广告浏览开始时间
    private var startTime: Long = 0

    // 广告浏览结束时间
    private var endTime: Long = 0

    //广告加载成功初始化新的对应广告类型(CSJ 广点通)
    private fun initAdPlatType(twoAdPlot: Int) {
        when (mAdPlot!!.adType) {
            1 -> { //开屏
                if (CommonUtil.getNextTwoAdSPlot() == twoAdPlot) {
                    when (CommonUtil.getLoadAdPlatSType()) { //获取本次加载广告的平台类型
                        1 -> CommonUtil.setNextTwoAdSPlot(6)
                        4 -> CommonUtil.setNextTwoAdSPlot(7)
                        else -> CommonUtil.setNextTwoAdSPlot(twoAdPlot)
                    }
                } else {
                    when (twoAdPlot) {
                        6, 7 -> when (CommonUtil.getLoadAdPlatSType()) {
                            1 -> CommonUtil.setNextTwoAdSPlot(6)
                            4 -> CommonUtil.setNextTwoAdSPlot(7)
                            else -> CommonUtil.setNextTwoAdSPlot(twoAdPlot)
                        }
                        else -> CommonUtil.setNextTwoAdSPlot(6)
                    }
                }
                //按下一轮平台重置加载类型和错误标记
                when (CommonUtil.getNextTwoAdSPlot()) {
                    6 -> {
                        CommonUtil.setLoadAdPlatSType(1)
                        CommonUtil.setLoadSAdErrorFlag(0)
                    }
                    7 -> {
                        CommonUtil.setLoadAdPlatSType(4)
                        CommonUtil.setLoadSAdErrorFlag(-1)
                    }
                }
            }
            2 -> { //激励
                if (CommonUtil.getNextTwoAdRPlot() == twoAdPlot) {
                    when (CommonUtil.getLoadAdPlatRType()) {
                        1 -> CommonUtil.setNextTwoAdRPlot(6)
                        4 -> CommonUtil.setNextTwoAdRPlot(7)
                        else -> CommonUtil.setNextTwoAdRPlot(twoAdPlot)
                    }
                } else {
                    when (twoAdPlot) {
                        6, 7 -> when (CommonUtil.getLoadAdPlatRType()) {
                            1 -> CommonUtil.setNextTwoAdRPlot(6)
                            4 -> CommonUtil.setNextTwoAdRPlot(7)
                            else -> CommonUtil.setNextTwoAdRPlot(twoAdPlot)
                        }
                        else -> CommonUtil.setNextTwoAdRPlot(6)
                    }
                }
                when (CommonUtil.getNextTwoAdRPlot()) {
                    6 -> {
                        CommonUtil.setLoadAdPlatRType(1)
                        CommonUtil.setLoadRAdErrorFlag(0)
                    }
                    7 -> {
                        CommonUtil.setLoadAdPlatRType(4)
                        CommonUtil.setLoadRAdErrorFlag(-1)
                    }
                }
            }
            3, 5 -> { //横幅/柱子
                if (CommonUtil.getNextTwoAdNPlot() == twoAdPlot) {
                    when (CommonUtil.getLoadAdPlatNType()) {
                        1 -> CommonUtil.setNextTwoAdNPlot(6)
                        4 -> CommonUtil.setNextTwoAdNPlot(7)
                        else -> CommonUtil.setNextTwoAdNPlot(twoAdPlot)
                    }
                } else {
                    when (twoAdPlot) {
                        6, 7 -> when (CommonUtil.getLoadAdPlatNType()) {
                            1 -> CommonUtil.setNextTwoAdNPlot(6)
                            4 -> CommonUtil.setNextTwoAdNPlot(7)
                            else -> CommonUtil.setNextTwoAdNPlot(twoAdPlot)
                        }
                        else -> CommonUtil.setNextTwoAdNPlot(6)
                    }
                }
                when (CommonUtil.getNextTwoAdNPlot()) {
                    6 -> {
                        CommonUtil.setLoadAdPlatNType(1)
                        CommonUtil.setLoadNAdErrorFlag(0)
                    }
                    7 -> {
                        CommonUtil.setLoadAdPlatNType(4)
                        CommonUtil.setLoadNAdErrorFlag(-1)
                    }
                }
            }
            4, 6, 8 -> { //插屏
                if (CommonUtil.getNextTwoAdIPlot() == twoAdPlot) {
                    when (CommonUtil.getLoadAdPlatIType()) {
                        1 -> CommonUtil.setNextTwoAdIPlot(6)
                        4 -> CommonUtil.setNextTwoAdIPlot(7)
                        else -> CommonUtil.setNextTwoAdIPlot(twoAdPlot)
                    }
                } else {
                    when (twoAdPlot) {
                        6, 7 -> when (CommonUtil.getLoadAdPlatIType()) {
                            1 -> CommonUtil.setNextTwoAdIPlot(6)
                            4 -> CommonUtil.setNextTwoAdIPlot(7)
                            else -> CommonUtil.setNextTwoAdIPlot(twoAdPlot)
                        }
                        else -> CommonUtil.setNextTwoAdIPlot(6)
                    }
                }
                when (CommonUtil.getNextTwoAdIPlot()) {
                    6 -> {
                        CommonUtil.setLoadAdPlatIType(1)
                        CommonUtil.setLoadIAdErrorFlag(0)
                    }
                    7 -> {
                        CommonUtil.setLoadAdPlatIType(4)
                        CommonUtil.setLoadIAdErrorFlag(-1)
                    }
                }
            }
        }
    }

    //上报波比点:广告关闭或点击
    fun setADClosePoint(ecpm: Int, adPlat: Int, adPlatCode: String) {
        val isMainActivity = activity is MainActivity
        endTime = System.currentTimeMillis()
        CommonUtil.adLoadFlag = false
        CommonUtil.loadSuccessFlag = 0
        val starttime: Long = startTime
        val endtime: Long = endTime
        val currentTime: Long = System.currentTimeMillis()
        Log.i("YOUYATAG", "DDDD:adPlat:$adPlat")
        val sign: String = Utils.CBCEncrypt("" + adCode + adPlat + eventCode + CommonInfo.userId() + currentTime, CommonUtil.AECKEY)
        berryPoint(ecpm, adPlatCode, adCode, adPlatCode, adPlat, eventCode, "", 3, 0L, sign, currentTime, this as MainAbstractView.ADConfigView)
    }

    override fun onCSJSplashTimeout() {
        if (mIAdSplashListener != null) {
            mIAdSplashListener!!.onCSJSplashTimeout()
        }
    }

    override fun onCSJSplashTimeout(ecpm: Int, adPlat: Int, adPlatCode: String) {
        if (mIAdSplashListener != null) {
            mIAdSplashListener!!.onCSJSplashTimeout()
        }
    }

}
