/*
 * File-private singleton function taking no arguments; invoking it has no effect.
 */
package com.tf.luckcow.ui.fragment

private object TaskPrizeNoopAction : () -> Unit {

    override fun invoke() {
    }
}
