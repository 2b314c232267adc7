/*
 * File-private singleton function taking no arguments; invoking it has no effect.
 */
package com.tf.luckcow.ui.fragment

private object SignDoubleNoopActionOne : () -> Unit {

    override fun invoke() {
    }
}
