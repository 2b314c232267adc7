/*
 * A non-cancelable, full-height claim form for a collected prize. It shows the prize image and
 * name, takes a QQ number and a delivery address, and hands both to the caller's callback.
 * initView binds the views and the close icon. setData fills in the prize and wires the submit
 * button, so it must follow initView.
 */
package com.tf.luckcow.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.tf.luckcow.R
import com.tf.luckcow.utils.ImageDisplay
import com.tf.luckcow.utils.Utils

/* 集卡成功：填写QQ和收货地址领奖 */
class GatherCardSuccessDialog(context: Context?) : CCenterDialog(context) {
    private lateinit var dialog_card_success_logo: ImageView
    private lateinit var dialog_card_success_name: TextView
    private lateinit var dialog_card_success_qq: EditText
    private lateinit var dialog_card_success_address: EditText
    private lateinit var dialog_card_success_commit: TextView
    private lateinit var dialog_card_success_close: ImageView

    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_card_success_logo = view.findViewById(R.id.dialog_card_success_logo)
        dialog_card_success_name = view.findViewById(R.id.dialog_card_success_name)
        dialog_card_success_qq = view.findViewById(R.id.dialog_card_success_qq)
        dialog_card_success_address = view.findViewById(R.id.dialog_card_success_address)
        dialog_card_success_commit = view.findViewById(R.id.dialog_card_success_commit)
        dialog_card_success_close = view.findViewById(R.id.dialog_card_success_close)
        dialog_card_success_close.setOnClickListener { dismiss() }
    }

    fun setData(giftImg: String, giftName: String, onCommit: (qq: String, address: String) -> Unit) {
        ImageDisplay.display(dialog_card_success_logo, giftImg, 4)
        dialog_card_success_name.text = giftName
        dialog_card_success_commit.setOnClickListener {
            // Both inputs are trimmed, so entries made only of whitespace count as empty and fail
            // the checks below.
            val qq = dialog_card_success_qq.text.toString().trim()
            val address = dialog_card_success_address.text.toString().trim()
            // The checks run in order: a missing QQ is reported before the address is looked at.
            // On either failure the dialog stays open with the text still entered.
            if (qq.isEmpty()) {
                Utils.showLong("请输入QQ号")
            } else if (address.isEmpty()) {
                Utils.showLong("请输入收货地址")
            } else {
                // Only when both fields are filled does the form close and pass the trimmed values
                // on.
                dismiss()
                onCommit(qq, address)
            }
        }
    }

    override fun getContentViewId(savedInstanceState: Bundle?) = R.layout.dialog_gather_card_success

    override fun getAnimId() = R.style.CenterDialogAnimation

    override fun getDimAmount() = 0.5f

    override fun getWidthScale() = 1f

    /**
     * With full screen height and outside-touch and back cancelling both turned off, the form
     * stays up until a submit passes or the close icon is tapped.
     */
    override fun initSize() {
        super.initSize()
        window?.attributes?.height = context.resources.displayMetrics.heightPixels
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
