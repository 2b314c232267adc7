/*
 * Forwards each SevenDays list it receives, unchanged, to onSevenDays of the FreeView fixed at
 * construction.
 */
package com.tf.luckcow.presenter

import com.tf.luckcow.entity.common.SevenDays
import com.tf.luckcow.view.MainAbstractView

internal class ApiPresenterLoginInSevenDaysClosure4(
    private val view: MainAbstractView.FreeView
) : Function1<ArrayList<SevenDays>, Unit> {
    override fun invoke(it: ArrayList<SevenDays>) = view.onSevenDays(it)
}
