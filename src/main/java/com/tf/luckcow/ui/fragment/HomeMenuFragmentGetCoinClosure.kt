/*
 * Fills the fragment's coin dialog from an AnswerAward and shared AtomicReference values read only
 * when run() executes, then shows the dialog, posts an event and refreshes user info. The dialog's
 * callback starts a reward video with the fragment as listener.
 */
package com.tf.luckcow.ui.fragment

import com.tf.luckcow.App
import com.tf.luckcow.entity.common.AnswerAward
import com.tf.luckcow.entity.event.CommonEvent
import com.tf.luckcow.utils.CommonInfo

import java.util.concurrent.atomic.AtomicReference

import org.greenrobot.eventbus.EventBus

internal class HomeMenuFragmentGetCoinClosure(
    private val fragment: HomeMenuFragment,
    private val rewardToast: AtomicReference<String?>,
    private val data: AnswerAward,
    private val btnCont: AtomicReference<String?>,
    private val eventCode: AtomicReference<Int?>
) : Runnable {
    override fun run() {
        // rewardToast and btnCont must hold non-null strings by now, or the casts throw.
        fragment.mainCoinDialog.setCoinData(
            fragment.activity!!, 100111, 10011,
            CommonInfo.getAppConfig()!!.getSingleAdCode(10011).getCsjMergeCode(),
            rewardToast.get() as String, data.coins,
            btnCont.get() as String
        ) {
            fragment.isCoinFlag = true
            fragment.onShowLoading()
            // The listener is registered before showRewardAD, and eventCode must be non-null here,
            // or the call throws.
            App.getADConfigInstance().setIAdRewardVideoListener(
                fragment,
                eventCode.get()!!, 10001
            )
            App.getADConfigInstance().showRewardAD(fragment.activity!!)
        }
        fragment.mainCoinDialog.show()
        EventBus.getDefault()
            .post(CommonEvent.ArcConverEvent(1))
        fragment.presenter!!.userInfo(fragment)
    }
}
