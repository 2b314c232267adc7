package com.tf.luckcow.dialog

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.tf.luckcow.R

/** Request-in-progress spinner. */
class LoadingDialog(context: Context?) : CCenterDialog(context) {

    override fun getContentViewId(savedInstanceState: Bundle?): Int = R.layout.dialog_loading

    override fun initView(savedInstanceState: Bundle?, view: View) {}

    override fun getWidthScale(): Float = 0.3f

    override fun getDimAmount(): Float = 0f

    /** The dialog is not cancelable; the back key still closes it. */
    fun setILoadingDialogListener() {
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) dismiss()
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }
}
