/*
 * Runnable that loads the fragment's coin dialog with the award's coins and the toast and button
 * text held in the shared atomic references, shows it, posts ArcConverEvent(1) and requests fresh
 * user info. The dialog's action clears adLoadFlag, marks a click, shows loading, registers the
 * fragment as reward-video listener and then shows the reward ad. Every reference is read with !!,
 * so each must be set before run.
 */
package com.tf.luckcow.ui.fragment

import com.tf.luckcow.App
import com.tf.luckcow.entity.common.AnswerAward
import com.tf.luckcow.entity.event.CommonEvent
import com.tf.luckcow.utils.CommonInfo
import java.util.concurrent.atomic.AtomicReference
import org.greenrobot.eventbus.EventBus

internal class ConverFragmentGetCoinClosure2(
  private val fragment: ConverFragment,
  private val rewardToast: AtomicReference<String?>,
  private val data: AnswerAward,
  private val btnCont: AtomicReference<String?>,
  private val eventCode: AtomicReference<Int?>,
) : Runnable {
  override fun run() {
    fragment.mainCoinDialog.setCoinData(
      fragment.activity!!,
      100111,
      10011,
      CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode,
      rewardToast.get()!!,
      data.coins,
      btnCont.get()!!
    ) {
      fragment.adLoadFlag = false
      fragment.isClickFlag = true
      // Value 2 makes the item click handler in ConverFragmentSetAdapterListenerClosure skip
      // registering its own reward listener.
      ConverFragment.isMainADFlag = 2
      fragment.onShowLoading()

      App.getADConfigInstance().setIAdRewardVideoListener(
        fragment, eventCode.get()!!, 10001
      )
      App.getADConfigInstance().showRewardAD(fragment.activity!!)
    }
    fragment.mainCoinDialog.show();
    EventBus.getDefault().post(CommonEvent.ArcConverEvent(1))
    fragment.presenter!!.userInfo(fragment)
  }
}
