/*
 * A centered notice dialog with one confirm button that dismisses it. The other overrides set its
 * layout, the center animation, a 0.5 dim amount and a width scale of 1.
 */
package com.tf.luckcow.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tf.luckcow.R

/* 奖品已兑换 */
class GatherCardConveredDialog(context: Context?) : CCenterDialog(context) {
    private lateinit var dialog_card_convered_confirm: TextView

    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_card_convered_confirm = view.findViewById(R.id.dialog_card_convered_confirm)
        dialog_card_convered_confirm.setOnClickListener { dismiss() }
    }

    override fun getContentViewId(savedInstanceState: Bundle?) = R.layout.dialog_gather_card_convered

    override fun getAnimId() = R.style.CenterDialogAnimation

    override fun getDimAmount() = 0.5f

    override fun getWidthScale() = 1f
}
