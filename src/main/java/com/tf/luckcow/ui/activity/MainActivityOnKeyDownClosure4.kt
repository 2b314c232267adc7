/*
 * A no-argument function object whose invoke does nothing and returns Unit.
 */
package com.tf.luckcow.ui.activity

object MainActivityOnKeyDownClosure4 : () -> Unit {
    override fun invoke() {
    }

}
