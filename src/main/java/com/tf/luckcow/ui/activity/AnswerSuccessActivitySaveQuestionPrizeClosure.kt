/*
 * Singleton no-argument closure whose invoke does nothing when called.
 */
package com.tf.luckcow.ui.activity

internal object AnswerSuccessActivitySaveQuestionPrizeClosure : () -> Unit {

    override fun invoke() {
    }

}
