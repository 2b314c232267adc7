/*
 * Holds a gather card view and forwards each integer it receives to the view's signDouble method.
 */
package com.tf.luckcow.presenter

import com.tf.luckcow.view.MainAbstractView

internal class ApiPresenterSignDoubleClosure7(private val view: MainAbstractView.GatherCardView) : (Int) -> Unit by {
  view.signDouble(it)
}
