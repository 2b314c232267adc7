/*
 * Function object that ignores the JsonData of an integer it receives and always returns false.
 */
package com.tf.luckcow.presenter

import com.tf.luckcow.netreq.load.JsonData

internal object ApiPresenterSignDoubleClosure6 : (JsonData<Int>) -> Boolean by { false }
