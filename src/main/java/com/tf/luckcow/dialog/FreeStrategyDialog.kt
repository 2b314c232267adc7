/*
 * A centered dialog that shows a static layout. Its only wired control is a confirm button that
 * dismisses it. The overridden hooks give the CCenterDialog base its layout, the center animation
 * style, a 0.5 dim amount and a width scale of 1. No other state is kept.
 */
package com.tf.luckcow.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tf.luckcow.R

/* 活跃度规则 */
class FreeStrategyDialog(context: Context?) : CCenterDialog(context) {
    private lateinit var dialog_free_strategy_confirm: TextView

    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_free_strategy_confirm = view.findViewById(R.id.dialog_free_strategy_confirm)
        dialog_free_strategy_confirm.setOnClickListener { dismiss() }
    }

    override fun getContentViewId(savedInstanceState: Bundle?) = R.layout.dialog_free_strategy

    override fun getAnimId() = R.style.CenterDialogAnimation

    override fun getDimAmount() = 0.5f

    override fun getWidthScale() = 1f
}
