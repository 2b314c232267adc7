/*
 * A centered dialog that shows a two-line message about a received card fragment, with a confirm
 * button that closes it. After initView, the caller fills the text with one of the two setters.
 * Whichever setter runs last decides the text.
 */
package com.tf.luckcow.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tf.luckcow.R

/* 获得碎片 */
class GatherCardReceiveDialog(context: Context?) : CCenterDialog(context) {
    private lateinit var dialog_card_receive_cont: TextView
    private lateinit var dialog_card_receive_confirm: TextView

    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_card_receive_cont = view.findViewById(R.id.dialog_card_receive_cont)
        dialog_card_receive_confirm = view.findViewById(R.id.dialog_card_receive_confirm)
        dialog_card_receive_confirm.setOnClickListener { dismiss() }
    }

    /**
     * The first line names the fragment by cardId. The second line names the set count and the
     * gift. For example, cardId 3 with totalCardNum 5 puts 3 before the fragment word and 5 before
     * the set word.
     */
    fun setData(giftName: String, cardId: Int, totalCardNum: Int) {
        dialog_card_receive_cont.text = "恭喜获得${cardId}号碎片\n集满${totalCardNum}套卡可兑换$giftName"
    }

    /**
     * This variant is for a gifted fragment. It names the prize the user chose and the giveId
     * fragment instead of a gift to exchange for.
     */
    fun setGiveData(prizeName: String, giveId: Int, totalCardNum: Int) {
        dialog_card_receive_cont.text = "您选择了$prizeName，赠送您${giveId}号碎片\n集满${totalCardNum}套卡即可兑换"
    }

    override fun getContentViewId(savedInstanceState: Bundle?) = R.layout.dialog_gather_card_receive

    override fun getAnimId() = R.style.CenterDialogAnimation

    override fun getDimAmount() = 0.5f

    override fun getWidthScale() = 1f
}
