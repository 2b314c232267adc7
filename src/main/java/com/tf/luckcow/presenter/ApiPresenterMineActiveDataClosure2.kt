/*
 * Returns false for every JsonData of MineActive items without reading its contents, and is one
 * shared singleton.
 */
package com.tf.luckcow.presenter

import com.tf.luckcow.entity.common.MineActive
import com.tf.luckcow.netreq.load.JsonData

internal object ApiPresenterMineActiveDataClosure2 : Function1<JsonData<ArrayList<MineActive>>, Boolean> {
    override fun invoke(it: JsonData<ArrayList<MineActive>>) = false
}
