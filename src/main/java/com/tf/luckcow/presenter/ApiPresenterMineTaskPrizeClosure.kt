/*
 * Forwards an Int to the MineView's onTaskPrize without any checks or conversion.
 */
package com.tf.luckcow.presenter

import com.tf.luckcow.view.MainAbstractView

internal class ApiPresenterMineTaskPrizeClosure(
    private val view: MainAbstractView.MineView
) : Function1<Int, Unit> {
    override fun invoke(i: Int) = view.onTaskPrize(i)
}
