package com.tf.luckcow.dialog

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.tf.luckcow.R

/** 请求中的加载框 */
class LoadingDialog(context: Context?) : CCenterDialog(context) {

    override fun getContentViewId(savedInstanceState: Bundle?): Int = R.layout.dialog_loading

    override fun initView(savedInstanceState: Bundle?, view: View) {}

    /**
     * Narrow at 30% width, with no dimming behind.
     */
    override fun getWidthScale(): Float = 0.3f

    override fun getDimAmount(): Float = 0f

    /** 返回键可关闭加载框 */
    fun setILoadingDialogListener() {
        // Returning true consumes both key-down and key-up of BACK. Dismissing only on ACTION_UP
        // closes once per press.
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) dismiss()
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }
}
