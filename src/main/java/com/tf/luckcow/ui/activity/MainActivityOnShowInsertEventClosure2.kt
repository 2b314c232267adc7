/*
 * Dismiss listener for TimeInteractionAdDialog whose onDismiss callback takes no action.
 */
package com.tf.luckcow.ui.activity

import com.tf.luckcow.dialog.TimeInteractionAdDialog

class MainActivityOnShowInsertEventClosure2 : TimeInteractionAdDialog.IOnDismissClickListener {
    override fun onDismiss() {

    }
}
