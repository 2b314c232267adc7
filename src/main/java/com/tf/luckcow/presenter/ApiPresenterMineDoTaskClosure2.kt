/*
 * Accepts a JsonData of any payload and does nothing with it.
 */
package com.tf.luckcow.presenter

import com.tf.luckcow.netreq.load.JsonData

internal object ApiPresenterMineDoTaskClosure2 : Function1<JsonData<Any>, Unit> {
    override fun invoke(it: JsonData<Any>)
    {
    }
}
