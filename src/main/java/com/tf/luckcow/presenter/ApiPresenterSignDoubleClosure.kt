/*
 * Holds a home menu view and forwards each integer it receives to the view's signDouble method.
 */
package com.tf.luckcow.presenter

import com.tf.luckcow.view.MainAbstractView

internal class ApiPresenterSignDoubleClosure(private val view: MainAbstractView.HomeMenuView) : (Int) -> Unit by {
  view.signDouble(it)
}
