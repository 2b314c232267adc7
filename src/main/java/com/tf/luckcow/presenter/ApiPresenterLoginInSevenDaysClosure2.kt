/*
 * Takes a JsonData wrapping an ArrayList of SevenDays and ignores it, so invoking it has no
 * effect.
 */
package com.tf.luckcow.presenter

import com.tf.luckcow.entity.common.SevenDays
import com.tf.luckcow.netreq.load.JsonData

internal object ApiPresenterLoginInSevenDaysClosure2 : Function1<JsonData<ArrayList<SevenDays>>, Unit> {
    override fun invoke(it: JsonData<ArrayList<SevenDays>>)
    {
    }
}
