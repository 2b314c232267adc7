package com.tf.luckcow.adlib

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.tf.luckcow.adlib.adc.GMCSJAdManagerHolder
import com.tf.luckcow.adlib.adc.IAdDrawListener
import com.tf.luckcow.adlib.adc.IAdInteractionListener
import com.tf.luckcow.adlib.adc.IAdRewardVideoListener
import com.tf.luckcow.adlib.adc.IAdSplashListener
import com.tf.luckcow.adlib.adg.GDTADController
import com.tf.luckcow.adlib.adg.IAdGDTBannerListener
import com.tf.luckcow.adlib.adg.IAdGDTInsterListener
import com.tf.luckcow.adlib.adg.IAdGDTRewardListener
import com.tf.luckcow.adlib.adg.IAdGDTSplashListener
import com.tf.luckcow.adlib.aks.KSAdManaderHandler
import com.tf.luckcow.adlib.baidu.BDAdManaderHandler
import com.tf.luckcow.entity.common.AdPlot
import com.tf.luckcow.presenter.ApiPresenter
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils
import com.tf.luckcow.view.MainAbstractView

// Ad loading and showing flow for GDT, Baidu, KS and CSJ ads, plus the flag accessors
// and interaction listener setup.
class ADConfig : ApiPresenter(), MainAbstractView.ADBaseConfigView, IAdSplashListener,
    IAdRewardVideoListener, IAdInteractionListener, IAdGDTSplashListener, IAdGDTRewardListener,
    IAdGDTBannerListener, IAdGDTInsterListener, IAdDrawListener {

    private var activity: Activity? = null
    private var adContainer: FrameLayout? = null
    private var adPlat: Int = 0
    private var adType: Int = 0
    private var expressViewWidth: Int = 0
    private var expressViewHeight: Int = 0
    private var isFeedAdFlag = false
    private var mAdPlot: AdPlot? = null
    private var mIAdBannerListener: IAdInteractionListener? = null
    private var preAdPlat: Int = 0
    private var skipContainer: View? = null
    private var mIAdRewardVideoListener: IAdRewardVideoListener? = null
    private var rewardAdId: String = ""
    private var interactionAdId: String = ""
    private var nativeGAdId: String = ""
    private var berryPointAdId: String = ""

    fun loadGDTAdByConfig(adType: Int) {

        if (adPlat == 4 || adPlat == 5 || adPlat == 6) {
            if (null != mIAdRewardVideoListener) {
                mIAdRewardVideoListener?.onCSJRewardVAdClose()
                return
            }
        }
        adPlat = 2
        this.gDTADController.init(activity!!)
        Log.i("YOUYATAG", "DDDD:GDTDDDDD-adType===:$adType")
        Log.i("YOUYATAG", "DDDD:GDTDDDDD-nativeGAdId===:$nativeGAdId")
        Log.i("YOUYATAG", "DDDD:GDTDDDDD-expressViewWidth===:$expressViewWidth")
        Log.i("YOUYATAG", "DDDD:GDTDDDDD-expressViewHeight===:$expressViewHeight")

        when (adType) {
            1 -> {
                preAdPlat = 2
                Log.i("YOUYATAG", "DDDD:GDTDDDDD-expressViewWidth=adType=:$expressViewWidth")
                this.gDTADController.fetchSplashAD(
                    activity!!,
                    adContainer!!,
                    skipContainer!!,
                    this as IAdSplashListener,
                    5000
                )

            }
            2 -> {

                berryPointAdId = rewardAdId
                BDAdManaderHandler.getInstance().setShowInteracitonListener(
                    1,
                    this as IAdInteractionListener
                )
                KSAdManaderHandler.getInstance().setShowInteracitonListener(
                    1,
                    this as IAdInteractionListener
                )
                csjADInstancd.setShowFInteracitonListener(
                    1,
                    this as IAdInteractionListener
                )
                this.gDTADController.setShowInteracitonListener(
                    1,
                    this as IAdInteractionListener
                )

                BDAdManaderHandler.getInstance().setShowFlagA(
                    !CommonUtil.isPreLoadRewardVideoFlag,
                    activity
                )
                KSAdManaderHandler.getInstance().setShowFlagA(
                    !CommonUtil.isPreLoadRewardVideoFlag,
                    activity
                )
                this.gDTADController.setShowFlagA(
                    !CommonUtil.isPreLoadRewardVideoFlag,
                    activity!!
                )
                csjADInstancd.setShowFlagA(
                    !CommonUtil.isPreLoadRewardVideoFlag,
                    activity
                )

                Log.i("YOUYATAG", "DDD:GDTDDDDD-rewardGAdIdR:WWW:$rewardAdId")
                adVideoPlat =
                    if (CommonUtil.isNetWeakFlag) CommonUtil.videoAdLoadSuccessFlag else 2
                adVideoPlat = 2
                adVideoPlatFlag = 2
                this.gDTADController.loadRewardVideo(
                    activity!!,
                    rewardAdId,
                    this as IAdRewardVideoListener,
                    this
                )

            }

            3, 5 -> {
                Log.i("YOUYATAG", "DDDD:GDT-nativeGAdId=WWW=:$nativeGAdId")
                Log.i("YOUYATAG", "DDDD:GDT-isFeedAdFlag=WWW=:$isFeedAdFlag")

                this.gDTADController.loadNativi(
                    activity!!,
                    nativeGAdId,
                    adContainer,
                    expressViewWidth,
                    expressViewHeight,
                    this as IAdInteractionListener
                )


            }
            4, 6, 8 -> {

                berryPointAdId = interactionAdId
                Log.i("YOUYATAG", "DDDD:GDT-nativeGAdId=interactionAdId=:$interactionAdId")

                when (CommonUtil.adInterFlag) {
                    1, 5 -> {
                        BDAdManaderHandler.getInstance().setShowInteracitonListener(
                            2,
                            this as IAdInteractionListener
                        )
                        KSAdManaderHandler.getInstance().setShowInteracitonListener(
                            2,
                            this as IAdInteractionListener
                        )
                        csjADInstancd.setShowFInteracitonListener(
                            2,
                            this as IAdInteractionListener
                        )
                        this.gDTADController.setShowInteracitonListener(
                            2,
                            this as IAdInteractionListener
                        )
                    }
                    2 -> {
                        BDAdManaderHandler.getInstance().setShowInteracitonListener(
                            2,
                            this as IAdInteractionListener
                        )
                        KSAdManaderHandler.getInstance().setShowInteracitonListener(
                            2,
                            this as IAdInteractionListener
                        )
                        csjADInstancd.setShowFInteracitonListener(
                            2,
                            this as IAdInteractionListener
                        )
                        this.gDTADController.setShowInteracitonListener(
                            2,
                            this as IAdInteractionListener
                        )
                    }
                    -1 -> {
                        BDAdManaderHandler.getInstance().setShowInteracitonListener(
                            1,
                            this as IAdInteractionListener
                        )
                        KSAdManaderHandler.getInstance().setShowInteracitonListener(
                            1,
                            this as IAdInteractionListener
                        )
                        csjADInstancd.setShowFInteracitonListener(
                            1,
                            this as IAdInteractionListener
                        )
                        this.gDTADController.setShowInteracitonListener(
                            1,
                            this as IAdInteractionListener
                        )
                    }
                    else -> {
                        BDAdManaderHandler.getInstance().setShowInteracitonListener(
                            3,
                            this as IAdInteractionListener
                        )
                        KSAdManaderHandler.getInstance().setShowInteracitonListener(
                            3,
                            this as IAdInteractionListener
                        )
                        csjADInstancd.setShowFInteracitonListener(
                            3,
                            this as IAdInteractionListener
                        )
                        this.gDTADController.setShowInteracitonListener(
                            3,
                            this as IAdInteractionListener
                        )
                    }
                }

                this.gDTADController.loadInster(
                    0, activity!!, interactionAdId,
                    this as IAdInteractionListener
                )
            }
        }
    }

    private var adVideoPlat = -1
    private var adVideoPlatFlag = -1
    private var gDTADController = GDTADController.getInstance()
    private var csjADInstancd = GMCSJAdManagerHolder.getInstance()


    fun showFullVideoAD(activity: Activity) {

        csjADInstancd.showFullRewardAD(activity)
    }

    var isShowFlag = false
    var isRWFlag = false
    fun showRewardAD(activity: Activity) {

        this.activity = activity
        CommonUtil.isNetWeakFlag = false
        Log.i("eventSource", "DDD:::====adFlag====::::" + CommonUtil.adFlag)
        if (!CommonUtil.appAdDebug) {
            CommonUtil.loadAdPlatRLoopN = 0
        }
        if (!CommonUtil.adFlag) {
            adVideoPlat = -1
            adVideoPlatFlag = -1
            reqAdPlotByAdCode(CommonUtil.rewardAdIdCode, this as MainAbstractView.ADBaseConfigView)
            return
        }
        Log.i("eventSource", "DDD:::====adVideoPlat====::::" + adVideoPlat)
        Log.i(
            "eventSource",
            "DDD:::====isPreLoadRewardVideoFlag====::::" + CommonUtil.isPreLoadRewardVideoFlag
        )
        Log.i("eventSource", "DDD:::====isRewardVClickFlag====::::" + CommonUtil.isRewardVClickFlag)

        if (CommonUtil.showGDTRewardVideoAdFlag) {
            isShowFlag = false
            adVideoPlat = 1
            adVideoPlatFlag = 1
            adType = 2
            mAdPlot!!.adType = adType
            CommonUtil.showGDTRewardVideoAdFlag = false
            this.gDTADController.setIAdRewardVideoListener(mIAdRewardVideoListener!!, this)
            rewardAdId =
                CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.rewardAdIdCode).getCsjMergeCode()
            berryPointAdId = rewardAdId
        }

        BDAdManaderHandler.getInstance().setShowFlagA(true, activity)
        KSAdManaderHandler.getInstance().setShowFlagA(true, activity)
        this.gDTADController.setShowFlagA(true, activity)
        csjADInstancd.setShowFlagA(true, activity)
        if (CommonUtil.isPreLoadRewardVideoFlag) {
            Utils.showLong("视频资源正在加载中，请稍等...")
            return
        } else if (CommonUtil.isRewardVClickFlag) {
            return
        } else {
            CommonUtil.isPreLoadRewardVideoFlag = false
            CommonUtil.isRewardVClickFlag = true
            if (!isShowFlag) {
                isShowFlag = true
                showVideoAd()
            }
            isShowFlag = false
        }
    }

    fun resetShowFlag() {
        isShowFlag = false
    }

    fun showGDTRewardVideoAd() {
        adVideoPlat = 2
        adVideoPlatFlag = 2
        mAdPlot?.adType = adType
        CommonUtil.showGDTRewardVideoAdFlag = true
        this.gDTADController.setShowFlagA(true, activity!!)
        this.gDTADController.setIAdRewardVideoListener(mIAdRewardVideoListener!!, this)
        rewardAdId =
            CommonInfo.getAppConfig()!!.getSingleAdCode(CommonUtil.rewardAdIdCode).getYlhMergeCode()
        berryPointAdId = rewardAdId
        loadGDTAdByConfig(2)
    }

    fun setShowInteracitonListener(
        isShowInteractionAdFlag: Int,
        iAdBannerListener: IAdInteractionListener
    ) {
        this.mIAdBannerListener = iAdBannerListener
        BDAdManaderHandler.getInstance().setShowInteracitonListener(
            isShowInteractionAdFlag,
            this as IAdInteractionListener
        )
        csjADInstancd.setShowFInteracitonListener(
            isShowInteractionAdFlag,
            this as IAdInteractionListener
        )
        this.gDTADController.setShowInteracitonListener(
            isShowInteractionAdFlag,
            this as IAdInteractionListener
        )

        KSAdManaderHandler.getInstance().setShowInteracitonListener(
            isShowInteractionAdFlag,
            this as IAdInteractionListener
        )
    }
}
