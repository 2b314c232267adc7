/*
 * A centered dialog with a close icon and a use button. The close icon is wired in initView. The
 * use button does nothing until setData attaches the caller's action, and setData must run after
 * initView has bound the views.
 */
package com.tf.luckcow.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tf.luckcow.R

/* 获得万能卡 */
class GatherCardOmnipotentDialog(context: Context?) : CCenterDialog(context) {
    private lateinit var dialog_card_omnipotent_use: TextView
    private lateinit var dialog_card_omnipotent_close: ImageView

    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_card_omnipotent_use = view.findViewById(R.id.dialog_card_omnipotent_use)
        dialog_card_omnipotent_close = view.findViewById(R.id.dialog_card_omnipotent_close)
        dialog_card_omnipotent_close.setOnClickListener { dismiss() }
    }

    /**
     * Each call replaces any earlier action. A tap dismisses the dialog first and only then runs
     * onClick, so the callback runs with this dialog already closed.
     */
    fun setData(onClick: () -> Unit) {
        dialog_card_omnipotent_use.setOnClickListener {
            dismiss()
            onClick()
        }
    }

    override fun getContentViewId(savedInstanceState: Bundle?) = R.layout.dialog_gather_card_omnipotent

    override fun getAnimId() = R.style.CenterDialogAnimation

    override fun getDimAmount() = 0.5f

    override fun getWidthScale() = 1f
}
