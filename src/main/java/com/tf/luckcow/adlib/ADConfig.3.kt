package com.tf.luckcow.adlib

import android.app.Activity
import android.util.Log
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
import com.tf.luckcow.presenter.ApiPresenter
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.view.MainAbstractView

class ADConfig : ApiPresenter(),MainAbstractView.ADBaseConfigView,IAdSplashListener,IAdRewardVideoListener,IAdInteractionListener, IAdGDTSplashListener,
    IAdGDTRewardListener,IAdGDTBannerListener,IAdGDTInsterListener,IAdDrawListener{

    var activity: Activity? = null
    var adContainer: FrameLayout? = null
    private var adPlat = 0
    private var expressViewHeight = 0
    private var expressViewWidth = 0
    private var mIAdRewardVideoListener: IAdRewardVideoListener? = null
    private var preAdPlat = 0
    var rewardAdId: String = ""
    var splashAdId: String = ""
    var interactionAdId: String = ""
    var nativeGAdId: String = ""
    var berryPointAdId: String = ""

    //广点通ADController
    var gDTADController: GDTADController = GDTADController.instance
    //头条获取
    private var csjADInstancd: GMCSJAdManagerHolder = GMCSJAdManagerHolder.getInstance()
	
	private var adVideoPlat = -1
	
	private var adVideoPlatFlag = -1
	/**
	 * 快手广告SDK
	 */
	fun loadKSAdByConfig(adType : Int){
		// 当前平台为4、5、6且有激励视频监听时，直接回调关闭并返回
		if(adPlat == 4 || adPlat == 5 ||
			adPlat == 6){
			if(mIAdRewardVideoListener != null){
				mIAdRewardVideoListener!!.onCSJRewardVAdClose()
				return
			}
		}
		adPlat = 3
		when(adType){
			1 -> {
				preAdPlat = 3
				Log.i("YOUYATAG","DDDD:splashAdId===:$splashAdId")
				KSAdManaderHandler.getInstance().loadSplashAd(adContainer,berryPointAdId,activity,this)
			}
			2 -> {
				adVideoPlat = 3
				adVideoPlatFlag = 3
				Log.i("YOUYATAG","DDD:IReward--KS-nativeAdIdR:WWW:$rewardAdId")
				KSAdManaderHandler.getInstance().setShowInteracitonListener(1, this)
				csjADInstancd.setShowFInteracitonListener(1, this)
				gDTADController.setShowInteracitonListener(1, this)
				KSAdManaderHandler.getInstance().loadKSRewardVideoAd(rewardAdId,this)
			}
			3,
			5 -> {
				Log.i("YOUYATAG","DDDD:nativeGAdId===:$nativeGAdId")
				berryPointAdId = nativeGAdId
				KSAdManaderHandler.getInstance().loadKSFeedAd(adContainer,nativeGAdId,expressViewWidth,activity!!,this)
			}
			4,
			6,
			8 -> {
				Log.i("YOUYATAG","DDDD:interactionAdId===:$interactionAdId")
				Log.i("YOUYATAG","DDDD:activity===:$activity")
				when(CommonUtil.adInterFlag){
					-1 -> {
						KSAdManaderHandler.getInstance().setShowInteracitonListener(1, this)
						csjADInstancd.setShowFInteracitonListener(1, this)
						gDTADController.setShowInteracitonListener(1, this)
					}
					1 -> {
						KSAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
						csjADInstancd.setShowFInteracitonListener(2, this)
						gDTADController.setShowInteracitonListener(2, this)
					}
					2 -> {
						KSAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
						csjADInstancd.setShowFInteracitonListener(2, this)
						gDTADController.setShowInteracitonListener(2, this)
					}
					5 -> {
						KSAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
						csjADInstancd.setShowFInteracitonListener(2, this)
						gDTADController.setShowInteracitonListener(2, this)
					}
					else -> {
						KSAdManaderHandler.getInstance().setShowInteracitonListener(3, this)
						csjADInstancd.setShowFInteracitonListener(3, this)
						gDTADController.setShowInteracitonListener(3, this)
					}
				}
				KSAdManaderHandler.getInstance().loadInterstitialAd(1,
						adContainer,
						expressViewWidth,
						expressViewHeight,
						interactionAdId,
						activity,
						this
				)
			}
		}
	}
	
	/**
	 * 头条广告SDK
	 */
	fun loadCSJAdByConfig(adType : Int){
		// 当前平台为4、5、6且有激励视频监听时，直接回调关闭并返回
		if(adPlat == 4 || adPlat == 5 ||
				adPlat == 6){
			if(mIAdRewardVideoListener != null){
				mIAdRewardVideoListener!!.onCSJRewardVAdClose()
				return
			}
		}
		adPlat = 1
         when(adType){
			1 -> {
				preAdPlat = 1
				Log.i("YOUYATAG","DDDD:splashAdId===:$splashAdId")
				csjADInstancd.loadMSplashAd(activity, adContainer,berryPointAdId,this)
			}
			2 -> {
				Log.i("YOUYATAG","DDD:IReward-nativeAdIdR:WWW:$rewardAdId")
				Log.i("YOUYATAG","DDD:IReward-adVideoPlat:WWW:$adVideoPlat")
				BDAdManaderHandler.getInstance().setShowInteracitonListener(1, this)
				KSAdManaderHandler.getInstance().setShowInteracitonListener(1, this)
				csjADInstancd.setShowFInteracitonListener(1, this)
				gDTADController.setShowInteracitonListener(1,this)
				BDAdManaderHandler.getInstance().setShowFlagA(!CommonUtil.isPreLoadRewardVideoFlag,activity)
				KSAdManaderHandler.getInstance().setShowFlagA(!CommonUtil.isPreLoadRewardVideoFlag,activity)
				gDTADController.setShowFlagA(!CommonUtil.isPreLoadRewardVideoFlag,activity!!)
				csjADInstancd.setShowFlagA(!CommonUtil.isPreLoadRewardVideoFlag,activity)

				adVideoPlat = 1
				adVideoPlatFlag = 1
				csjADInstancd.loadMRewardVideoAd(
					activity,
					rewardAdId,
					this
				)
			}
			3,
			5 -> {
				Log.i("YOUYATAG","DDDD:infoFeedAdId===:$nativeGAdId")
				berryPointAdId = nativeGAdId
				csjADInstancd.loadMDrawNAd(adContainer,expressViewWidth,expressViewHeight,activity!!,nativeGAdId,this)
			}
			4,
			6,
			8 -> {
				Log.i("YOUYATAG","DDDD:interactionFAdId===:$interactionAdId")
				Log.i("YOUYATAG","DDDD:activityF===:$activity")
				Log.i("YOUYATAG","DDDD:expressViewWidthF===:$expressViewWidth")
				Log.i("YOUYATAG","DDDD:expressViewHeightF===:$expressViewHeight")
				when(CommonUtil.adInterFlag){
					-1 -> {
						BDAdManaderHandler.getInstance().setShowInteracitonListener(1, this)
						KSAdManaderHandler.getInstance().setShowInteracitonListener(1, this)
						csjADInstancd.setShowFInteracitonListener(1, this)
						gDTADController.setShowInteracitonListener(1,this)
					}
					1 -> {
						BDAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
						KSAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
						csjADInstancd.setShowFInteracitonListener(2, this)
						gDTADController.setShowInteracitonListener(2,this)
					}
					2 -> {
						BDAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
						KSAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
						csjADInstancd.setShowFInteracitonListener(2, this)
						gDTADController.setShowInteracitonListener(2,this)
					}
					5 -> {
						BDAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
						KSAdManaderHandler.getInstance().setShowInteracitonListener(2, this)
						csjADInstancd.setShowFInteracitonListener(2, this)
						gDTADController.setShowInteracitonListener(2,this)
					}
					else -> {
						BDAdManaderHandler.getInstance().setShowInteracitonListener(3, this)
						KSAdManaderHandler.getInstance().setShowInteracitonListener(3, this)
						csjADInstancd.setShowFInteracitonListener(3, this)
						gDTADController.setShowInteracitonListener(3,this)
					}
				}
				csjADInstancd.loadFMInteractionAd(
					adContainer,
					interactionAdId,
					expressViewWidth,
					expressViewHeight,
					activity,
					this
				)
			}
		}
	}
}
