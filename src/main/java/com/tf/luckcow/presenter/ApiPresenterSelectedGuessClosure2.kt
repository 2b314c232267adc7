/*
 * Function object that ignores the JsonData of an ActiveSkin it receives and always returns false.
 */
package com.tf.luckcow.presenter

import com.tf.luckcow.entity.common.ActiveSkin
import com.tf.luckcow.netreq.load.JsonData

internal object ApiPresenterSelectedGuessClosure2 : (JsonData<ActiveSkin>) -> Boolean by { false }
