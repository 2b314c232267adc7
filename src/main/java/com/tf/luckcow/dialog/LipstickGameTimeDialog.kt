/*
 * A centered dialog with an add button and a close icon. The add button dismisses the dialog and
 * then calls IGameTimeListener.onTimeAdd. The close icon only dismisses, so the listener is not
 * told in that case.
 */
package com.tf.luckcow.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tf.luckcow.R

/* 挑战次数用完：看视频加次数 */
class LipstickGameTimeDialog(context: Context?, private val mIGameTimeListener: IGameTimeListener) : CCenterDialog(context) {
    private lateinit var dialog_lipstick_time_add: TextView
    private lateinit var dialog_lipstick_time_close: ImageView

    /**
     * This single callback is supplied at construction, so the add button is live as soon as
     * initView has run.
     */
    interface IGameTimeListener {
        fun onTimeAdd()
    }

    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_lipstick_time_add = view.findViewById(R.id.dialog_lipstick_time_add)
        dialog_lipstick_time_close = view.findViewById(R.id.dialog_lipstick_time_close)
        dialog_lipstick_time_close.setOnClickListener { dismiss() }
        dialog_lipstick_time_add.setOnClickListener {
            dismiss()
            mIGameTimeListener.onTimeAdd()
        }
    }

    override fun getContentViewId(savedInstanceState: Bundle?) = R.layout.dialog_lipstick_game_time

    override fun getAnimId() = R.style.CenterDialogAnimation

    override fun getDimAmount() = 0.5f

    override fun getWidthScale() = 1f
}
