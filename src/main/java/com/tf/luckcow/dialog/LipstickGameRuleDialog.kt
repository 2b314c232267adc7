/*
 * A centered dialog that shows a static layout. Its confirm button only dismisses it. The other
 * overrides supply the layout, the center animation, a 0.5 dim amount and a width scale of 1.
 */
package com.tf.luckcow.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tf.luckcow.R

/* 口红机游戏规则 */
class LipstickGameRuleDialog(context: Context?) : CCenterDialog(context) {
    private lateinit var dialog_lipstick_rule_confirm: TextView

    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_lipstick_rule_confirm = view.findViewById(R.id.dialog_lipstick_rule_confirm)
        dialog_lipstick_rule_confirm.setOnClickListener { dismiss() }
    }

    override fun getContentViewId(savedInstanceState: Bundle?) = R.layout.dialog_lipstick_game_rule

    override fun getAnimId() = R.style.CenterDialogAnimation

    override fun getDimAmount() = 0.5f

    override fun getWidthScale() = 1f
}
