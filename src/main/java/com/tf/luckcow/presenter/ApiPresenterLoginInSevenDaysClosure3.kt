/*
 * Returns false for every JsonData of SevenDays, whatever it holds, and is one shared singleton
 * instance.
 */
package com.tf.luckcow.presenter

import com.tf.luckcow.entity.common.SevenDays
import com.tf.luckcow.netreq.load.JsonData

internal object ApiPresenterLoginInSevenDaysClosure3 : Function1<JsonData<ArrayList<SevenDays>>, Boolean> {
    override fun invoke(it: JsonData<ArrayList<SevenDays>>) = false
}
