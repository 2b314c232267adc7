/*
 * A centered dialog that shows rule text supplied by the caller and is closed with an icon.
 * setData must follow initView, because it writes to a lateinit view.
 */
package com.tf.luckcow.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tf.luckcow.R

/* 集卡规则 */
class GatherCardRuleDialog(context: Context?) : CCenterDialog(context) {
    private lateinit var dialog_card_rule_cont: TextView
    private lateinit var dialog_card_rule_close: ImageView

    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_card_rule_cont = view.findViewById(R.id.dialog_card_rule_cont)
        dialog_card_rule_close = view.findViewById(R.id.dialog_card_rule_close)
        dialog_card_rule_close.setOnClickListener { dismiss() }
    }

    /**
     * The text is shown exactly as passed, with no formatting applied. A later call replaces it.
     */
    fun setData(rule: String) {
        dialog_card_rule_cont.text = rule
    }

    override fun getContentViewId(savedInstanceState: Bundle?) = R.layout.dialog_gather_card_rule

    override fun getAnimId() = R.style.CenterDialogAnimation

    override fun getDimAmount() = 0.5f

    override fun getWidthScale() = 1f
}
