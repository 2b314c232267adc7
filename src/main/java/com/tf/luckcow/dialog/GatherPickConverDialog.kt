package com.tf.luckcow.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tf.luckcow.R
import com.tf.luckcow.entity.common.GatherCard
import com.tf.luckcow.utils.ImageDisplay

/* 万能卡兑换：选一张碎片 */
class GatherPickConverDialog(context: Context?) : CCenterDialog(context) {
    private lateinit var dialog_pick_conver_cards: GridLayout
    private lateinit var dialog_pick_conver_close: ImageView

    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_pick_conver_cards = view.findViewById(R.id.dialog_pick_conver_cards)
        dialog_pick_conver_close = view.findViewById(R.id.dialog_pick_conver_close)
        dialog_pick_conver_close.setOnClickListener { dismiss() }
    }

    // 卡片列表最后一张是万能卡，不可选（同 GatherCardActivity.cardMain）
    fun setAwardData(cards: ArrayList<GatherCard>, collected: ArrayList<GatherCard>, onPick: (GatherCard) -> Unit) {
        // Cleared first, so calling again replaces the grid instead of appending to it.
        dialog_pick_conver_cards.removeAllViews()
        // dropLast(1) drops the final card, so an empty or one-card list shows nothing.
        for (card in cards.dropLast(1)) {
            val item = LinearLayout(context)
            item.orientation = LinearLayout.VERTICAL
            item.setPadding(12, 12, 12, 12)
            val logo = ImageView(context)
            ImageDisplay.display(logo, card.gatherCardLogo, 4)
            // 160×200 and the 12 padding are raw pixels, not dp.
            item.addView(logo, 160, 200)
            val num = TextView(context)
            // Matches collected.cardId against card.id; with no match it shows 0.
            num.text = "已有" + (collected.find { it.cardId == card.id }?.cardNum ?: 0) + "张"
            item.addView(num)
            item.setOnClickListener {
                // The dialog closes before onPick runs.
                dismiss()
                onPick(card)
            }
            dialog_pick_conver_cards.addView(item)
        }
    }

    override fun getContentViewId(savedInstanceState: Bundle?) = R.layout.dialog_gather_pick_conver

    override fun getAnimId() = R.style.CenterDialogAnimation

    override fun getDimAmount() = 0.5f

    override fun getWidthScale() = 1f

    /**
     * Height is forced to the full screen after the base sizing. Back and outside taps don't close
     * it; only the close button or a pick does.
     */
    override fun initSize() {
        super.initSize()
        window?.attributes?.height = context.resources.displayMetrics.heightPixels
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
