/*
 * Holds a home menu view and hands each ActiveSkin it receives straight to the view's
 * selectedGuess method.
 */
package com.tf.luckcow.presenter

import com.tf.luckcow.entity.common.ActiveSkin
import com.tf.luckcow.view.MainAbstractView

internal class ApiPresenterSelectedGuessClosure(private val view: MainAbstractView.HomeMenuView) : (ActiveSkin) -> Unit by {
  view.selectedGuess(it)
}
