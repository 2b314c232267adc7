/*
 * Forwards any value it receives to onDoTask of the LoginView given at construction.
 */
package com.tf.luckcow.presenter

import com.tf.luckcow.view.MainAbstractView

internal class ApiPresenterMineDoTaskClosure4(
    private val view: MainAbstractView.LoginView
) : Function1<Any, Unit> {
    override fun invoke(it: Any) = view.onDoTask(it)
}
