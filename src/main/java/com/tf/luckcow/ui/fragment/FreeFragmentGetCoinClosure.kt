/*
 * Runnable that loads the free fragment's coin dialog with the award's coins, an empty toast and a
 * fixed button label, then shows it. The two lambdas passed to the dialog are identical. Each
 * refreshes user info, clears isADFlag and posts ADVideoLoadEvent(1) with the host activity, so
 * both dialog actions end in the same state.
 */
package com.tf.luckcow.ui.fragment

import com.tf.luckcow.entity.common.AnswerAward
import com.tf.luckcow.entity.event.CommonEvent
import com.tf.luckcow.utils.CommonInfo
import org.greenrobot.eventbus.EventBus

internal  class FreeFragmentGetCoinClosure(private val fragment: FreeFragment, private val data: AnswerAward) : Runnable {
  override fun run() {
    fragment.mainCoinDialog.setCoinData(
      fragment.activity!!,
      100153,
      10015,
      CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode,
      "",
      data.coins,
      "开心收下", {
        fragment.presenter!!.userInfo(fragment)
        fragment.isADFlag = false
        EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(1,fragment.activity!!))
      }, {
        fragment.presenter!!.userInfo(fragment)
        fragment.isADFlag = false
        EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(1,fragment.activity!!))
      }
    )
    fragment.mainCoinDialog.show()
  }
}
