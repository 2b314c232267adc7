/*
 * Singleton Runnable whose run does nothing.
 */
package com.tf.luckcow.ui.activity

internal object GatherCardActivityOnClickClosure4 : Runnable {
    override fun run() {
    }
}
