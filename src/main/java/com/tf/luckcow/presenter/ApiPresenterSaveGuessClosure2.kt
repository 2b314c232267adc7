/*
 * Function object that ignores the JsonData of a string it receives and always returns false.
 */
package com.tf.luckcow.presenter

import com.tf.luckcow.netreq.load.JsonData

internal object ApiPresenterSaveGuessClosure2 : (JsonData<String>) -> Boolean by { false }
