/*
 * Holds a home menu view and passes any value it receives to the view's saveArea method.
 */
package com.tf.luckcow.presenter

import com.tf.luckcow.view.MainAbstractView

internal class ApiPresenterSaveAreaClosure(private val view: MainAbstractView.HomeMenuView) : (Any) -> Unit by {
  view.saveArea(it)
}
