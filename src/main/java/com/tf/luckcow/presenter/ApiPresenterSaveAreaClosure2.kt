/*
 * Function object that ignores the JsonData it receives and always returns false.
 */
package com.tf.luckcow.presenter

import com.tf.luckcow.netreq.load.JsonData

internal object ApiPresenterSaveAreaClosure2 : (JsonData<Any>) -> Boolean by { false }
