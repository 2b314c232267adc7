/*
 * Takes a JsonData wrapping a MineTaskInfo list and ignores it, so invoking it changes nothing.
 */
package com.tf.luckcow.presenter

import com.tf.luckcow.entity.common.MineTaskInfo
import com.tf.luckcow.netreq.load.JsonData

internal object ApiPresenterMineTaskListClosure2 : Function1<JsonData<ArrayList<MineTaskInfo>>, Unit> {
    override fun invoke(it: JsonData<ArrayList<MineTaskInfo>>)
    {
    }
}
