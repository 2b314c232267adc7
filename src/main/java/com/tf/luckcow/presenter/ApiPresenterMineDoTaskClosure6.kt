/*
 * Returns false for every JsonData of any payload without examining it.
 */
package com.tf.luckcow.presenter

import com.tf.luckcow.netreq.load.JsonData

internal object ApiPresenterMineDoTaskClosure6 : Function1<JsonData<Any>, Boolean> {
    override fun invoke(it: JsonData<Any>) = false
}
