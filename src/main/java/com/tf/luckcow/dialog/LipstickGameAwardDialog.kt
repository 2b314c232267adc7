/*
 * A centered dialog with one confirm button that dismisses it. The other overrides give the
 * layout, the center animation, a 0.5 dim amount and a width scale of 1.
 */
package com.tf.luckcow.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tf.luckcow.R

/* 我的口红机奖品 */
class LipstickGameAwardDialog(context: Context?) : CCenterDialog(context) {
    private lateinit var dialog_lipstick_award_confirm: TextView

    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_lipstick_award_confirm = view.findViewById(R.id.dialog_lipstick_award_confirm)
        dialog_lipstick_award_confirm.setOnClickListener { dismiss() }
    }

    override fun getContentViewId(savedInstanceState: Bundle?) = R.layout.dialog_lipstick_game_award

    override fun getAnimId() = R.style.CenterDialogAnimation

    override fun getDimAmount() = 0.5f

    override fun getWidthScale() = 1f
}
