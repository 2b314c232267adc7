/*
 * Returns false for any JsonData of MineCoin items without reading it, and is a shared singleton.
 */
package com.tf.luckcow.presenter

import com.tf.luckcow.entity.common.MineCoin
import com.tf.luckcow.netreq.load.JsonData

internal object ApiPresenterMineCoinDataClosure2 : Function1<JsonData<ArrayList<MineCoin>>, Boolean> {
    override fun invoke(it: JsonData<ArrayList<MineCoin>>) = false
}
