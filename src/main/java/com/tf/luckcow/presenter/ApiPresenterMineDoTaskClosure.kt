/*
 * Forwards any value it receives, untyped, to onDoTask of the MineView given at construction.
 */
package com.tf.luckcow.presenter

import com.tf.luckcow.view.MainAbstractView

internal class ApiPresenterMineDoTaskClosure(
    private val view: MainAbstractView.MineView
) : Function1<Any, Unit> {
    override fun invoke(it: Any) = view.onDoTask(it)
}
