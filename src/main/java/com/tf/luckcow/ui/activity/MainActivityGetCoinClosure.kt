package com.tf.luckcow.ui.activity

import com.tf.luckcow.App
import com.tf.luckcow.dialog.CommonCoinDialog
import com.tf.luckcow.entity.common.AnswerAward
import com.tf.luckcow.entity.event.CommonEvent
import com.tf.luckcow.ui.fragment.ConverFragment
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil

import java.util.concurrent.atomic.AtomicReference

import org.greenrobot.eventbus.EventBus

/**
 * Fills the main coin dialog with the awarded coins and the string in ref, then shows it. The mine
 * and free fragments are notified, if they exist, and ArcConverEvent(1) is posted. The dialog's
 * callback starts a reward video ad only while isDoubleCoinFlag is false. ref must hold a String
 * when this runs.
 */
class MainActivityGetCoinClosure(private val activity: MainActivity, private val award: AnswerAward, private val ref: AtomicReference<String?>) : Runnable {
    override fun run() {
        //弹框，看广告再领
        activity.mainCoinDialog.setCoinData(activity, 100202, 10020, CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode, "", award.coins, ref.get() as String) {
            //弹开广告
            if (!activity.isDoubleCoinFlag) {
                // Set before the ad starts so repeated taps can't start a second ad. Nothing here
                // resets it.
                activity.isDoubleCoinFlag = true
                ConverFragment.isMainADFlag = 0
                activity.onShowLoading()

                // Registers the activity as the reward listener before the ad is shown.
                App.getADConfigInstance().setIAdRewardVideoListener(activity, 100001, CommonUtil.rewardAdIdCode)
                App.getADConfigInstance().showRewardAD(activity)
            }
        }
        activity.mainCoinDialog.show()
        activity.mineFragment?.arcConverEvent()
        activity.freeFragment?.arcConverEvent()
        EventBus.getDefault().post(CommonEvent.ArcConverEvent(1))
    }
}
