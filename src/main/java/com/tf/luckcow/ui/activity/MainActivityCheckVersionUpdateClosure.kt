/*
 * A button handler that only closes the dialog it was pressed in.
 */
package com.tf.luckcow.ui.activity

import android.content.DialogInterface

class MainActivityCheckVersionUpdateClosure : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }
}
