/*
 * Singleton Runnable whose run has no effect, for places that require a task.
 */
package com.tf.luckcow.ui.activity

// 空任务，什么都不做
internal object WebActivityInitClosure3 : Runnable {
    override fun run() {
    }
}
