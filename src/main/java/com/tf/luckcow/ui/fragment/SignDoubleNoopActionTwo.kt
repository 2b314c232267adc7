/*
 * File-private singleton function taking no arguments; invoking it has no effect.
 */
package com.tf.luckcow.ui.fragment

private object SignDoubleNoopActionTwo : () -> Unit {

    override fun invoke() {
    }
}
