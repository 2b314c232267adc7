/*
 * Function object that accepts a JsonData of an integer and does nothing with it.
 */
package com.tf.luckcow.presenter

import com.tf.luckcow.netreq.load.JsonData

internal object ApiPresenterSaveQuestionPrizeDoubleClosure2 : (JsonData<Int>) -> Unit by {  }
