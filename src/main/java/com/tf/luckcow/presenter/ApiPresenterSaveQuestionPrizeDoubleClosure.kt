/*
 * Holds an answer success view and forwards each integer it receives, unchanged, to the view's
 * saveQuestionPrizeDouble method.
 */
package com.tf.luckcow.presenter

import com.tf.luckcow.view.MainAbstractView

internal class ApiPresenterSaveQuestionPrizeDoubleClosure(private val view: MainAbstractView.AnswerSuccessAView) : (Int) -> Unit by {
  view.saveQuestionPrizeDouble(it)
}
