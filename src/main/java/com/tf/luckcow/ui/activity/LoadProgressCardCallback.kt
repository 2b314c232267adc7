/*
 * Handles a chosen GatherCard by building an encrypted key from its id and asking the activity's
 * presenter to change that card.
 */
package com.tf.luckcow.ui.activity

import com.tf.luckcow.entity.common.GatherCard
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils

internal class LoadProgressCardCallback internal constructor(private val activity: GatherCardActivity) : Function1<GatherCard, Unit> {
    override fun invoke(card: GatherCard) {
        // One timestamp string feeds both the encrypted key and the request, so the two always
        // match.
        val timeStamp = "" + System.currentTimeMillis()
        val key =
            Utils.CBCEncrypt(
                card.id.toString() + CommonUtil.string2MD5(Utils.getDeviceId(activity)) + activity.mainId
                        + CommonInfo.userId() + timeStamp, CommonUtil.AECKEY
            )
        // The card id goes as a string, so id 7 is sent as "7".
        activity.presenter.changeNomalCard(
            activity.mainId,
            "" + card.id,
            key,
            timeStamp,
            activity
        )
    }
}
