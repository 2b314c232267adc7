/*
 * Holds an answer success view and forwards each integer it receives to the view's
 * saveQuestionPrize method.
 */
package com.tf.luckcow.presenter

import com.tf.luckcow.view.MainAbstractView

internal class ApiPresenterSaveQuestionPrizeClosure(private val view: MainAbstractView.AnswerSuccessAView) : (Int) -> Unit by {
  view.saveQuestionPrize(it)
}
