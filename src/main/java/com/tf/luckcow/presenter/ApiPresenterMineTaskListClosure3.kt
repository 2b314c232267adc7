/*
 * Returns false for every JsonData of MineTaskInfo items, whatever it holds, and is one shared
 * singleton.
 */
package com.tf.luckcow.presenter

import com.tf.luckcow.entity.common.MineTaskInfo
import com.tf.luckcow.netreq.load.JsonData

internal object ApiPresenterMineTaskListClosure3 : Function1<JsonData<ArrayList<MineTaskInfo>>, Boolean> {
    override fun invoke(it: JsonData<ArrayList<MineTaskInfo>>) = false
}
