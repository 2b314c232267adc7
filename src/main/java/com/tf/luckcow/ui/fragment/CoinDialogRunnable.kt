/*
 * Shows the fragment's coin dialog with a reward text, a coin amount and a button text, then asks
 * the presenter to refresh the user's info and video counts.
 */
package com.tf.luckcow.ui.fragment

import com.tf.luckcow.entity.common.AnswerAward
import com.tf.luckcow.utils.CommonInfo
import kotlin.jvm.internal.Ref

class CoinDialogRunnable(
    private val fragment: MineFragment,
    private val rewardToast: Ref.ObjectRef<*>,
    private val data: AnswerAward,
    private val btnCont: Ref.ObjectRef<*>
) : Runnable {

    override fun run() {
        // Both refs must hold Strings when run executes, or the casts throw; the first callback
        // clears isSignCoinFlag before adLoad runs.
        fragment.mainCoinDialog.setCoinData(fragment.activity!!, 100171, 10017,
            CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode, rewardToast.element as String,
            data.coins, btnCont.element as String, {
                fragment.isSignCoinFlag = false
                fragment.adLoad()
            }, {})
        fragment.mainCoinDialog.show()
        fragment.presenter!!.userInfo(fragment)
        fragment.presenter!!.userVideoTimes(fragment)
    }
}
