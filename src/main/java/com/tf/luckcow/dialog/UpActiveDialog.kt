/*
 * A centered dialog whose confirm button dismisses it. The overrides set the layout, the center
 * animation, a 0.5 dim amount and a width scale of 1.
 */
package com.tf.luckcow.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tf.luckcow.R

/* 提升活跃度 */
class UpActiveDialog(context: Context?) : CCenterDialog(context) {
    private lateinit var dialog_up_active_confirm: TextView

    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_up_active_confirm = view.findViewById(R.id.dialog_up_active_confirm)
        dialog_up_active_confirm.setOnClickListener { dismiss() }
    }

    override fun getContentViewId(savedInstanceState: Bundle?) = R.layout.dialog_up_active

    override fun getAnimId() = R.style.CenterDialogAnimation

    override fun getDimAmount() = 0.5f

    override fun getWidthScale() = 1f
}
