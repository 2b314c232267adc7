/*
 * Forwards each integer it receives to the view's setUserPower, after the type fixed at
 * construction, so a type of 2 with an input of 5 calls setUserPower(2, 5).
 */
package com.tf.luckcow.presenter

import com.tf.luckcow.view.MainAbstractView

internal class ApiPresenterSetUserPowerClosure(private val view: MainAbstractView.QuestionNewView, private val type: Int) : (
  Int) -> Unit by {
  view.setUserPower(type, it)
}
