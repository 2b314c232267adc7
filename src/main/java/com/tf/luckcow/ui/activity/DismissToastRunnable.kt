/*
 * Runnable that, when run, dismisses the given GatherCardActivity's toastDialog.
 */
package com.tf.luckcow.ui.activity

internal class DismissToastRunnable internal constructor(private val activity: GatherCardActivity) : Runnable {
    override fun run() {
        activity.toastDialog.dismiss()
    }
}
