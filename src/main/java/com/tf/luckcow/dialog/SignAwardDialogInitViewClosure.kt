package com.tf.luckcow.dialog

import android.content.DialogInterface

internal object SignAwardDialogInitViewClosure : DialogInterface.OnDismissListener{
    override fun onDismiss(dialog: DialogInterface?) {
        // Nothing to do on dismiss.
    }
}
