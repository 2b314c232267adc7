/*
 * Holds a home menu view and forwards each string it receives to the view's saveGuess method.
 */
package com.tf.luckcow.presenter

import com.tf.luckcow.view.MainAbstractView

internal class ApiPresenterSaveGuessClosure(private val view: MainAbstractView.HomeMenuView) : (String) -> Unit by {
  view.saveGuess(it)
}
