package com.tf.luckcow.presenter

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.res.Resources

object DialogPresenter {
    /** 确认/取消对话框；每个按钮把对话框交给各自的回调。 */
    fun showConfirmCancleDialog(
        type: Int, cancel: String, ok: String, title: String, msg: String, activity: Activity, res: Resources,
        onCancel: (Dialog) -> Unit, onOk: (Dialog) -> Unit
    ) {
        // AlertDialog dismisses itself after either button click. The callbacks get the dialog
        // only as a handle.
        AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
            .setNegativeButton(cancel) { d, _ -> onCancel(d as Dialog) }
            .setPositiveButton(ok) { d, _ -> onOk(d as Dialog) }
            .show()
    }
}
