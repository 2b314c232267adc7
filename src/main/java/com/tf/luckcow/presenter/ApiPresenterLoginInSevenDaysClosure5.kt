/*
 * Takes a JsonData wrapping a SevenDays list and discards it, so the call has no effect.
 */
package com.tf.luckcow.presenter

import com.tf.luckcow.entity.common.SevenDays
import com.tf.luckcow.netreq.load.JsonData

internal object ApiPresenterLoginInSevenDaysClosure5 : Function1<JsonData<ArrayList<SevenDays>>, Unit> {
    override fun invoke(it: JsonData<ArrayList<SevenDays>>)
    {
    }
}
