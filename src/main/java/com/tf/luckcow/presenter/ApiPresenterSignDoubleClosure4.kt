/*
 * Holds a mine view and forwards each integer it receives to the view's signDouble method.
 */
package com.tf.luckcow.presenter

import com.tf.luckcow.view.MainAbstractView

internal class ApiPresenterSignDoubleClosure4(private val view: MainAbstractView.MineView) : (Int) -> Unit by {
  view.signDouble(it)
}
