/*
 * A centered message dialog with no buttons. setMessage fills the text after initView has run.
 * Nothing in this dialog calls dismiss, so closing it is left to the caller.
 */
package com.tf.luckcow.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tf.luckcow.R

class ToastDialog(context: Context?) : CCenterDialog(context) {
    private lateinit var dialog_toast_message: TextView

    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_toast_message = view.findViewById(R.id.dialog_toast_message)
    }

    fun setMessage(message: String) {
        dialog_toast_message.text = message
    }

    override fun getContentViewId(savedInstanceState: Bundle?) = R.layout.dialog_toast

    override fun getAnimId() = R.style.CenterDialogAnimation

    /**
     * A dim amount of zero leaves the screen behind undarkened, unlike the 0.5 used by the other
     * dialogs in this package.
     */
    override fun getDimAmount() = 0f

    override fun getWidthScale() = 1f
}
