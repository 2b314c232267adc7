/*
 * Singleton dismiss listener that does nothing when a dialog closes.
 */
package com.tf.luckcow.dialog

import android.content.DialogInterface

internal object AnswerDialogInitViewClosure2 : DialogInterface.OnDismissListener {
    /**
     * The nullable dialog argument is never read.
     */
    override fun onDismiss(dialog: DialogInterface?) {
    }
}
