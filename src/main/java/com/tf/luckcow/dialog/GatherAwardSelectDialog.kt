/*
 * A non-cancelable, full-height dialog that lists prize choices as plain text rows. It reports the
 * user's pick, or a close, through IAwardSelectListener. initView binds the views and the close
 * icon. setAwardData must come after it, because it writes into those lateinit views. Each row
 * dismisses the dialog first and then hands its GatherAward to the listener.
 */
package com.tf.luckcow.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tf.luckcow.R
import com.tf.luckcow.entity.common.GatherAward

/* 选择集卡奖品 */
class GatherAwardSelectDialog(context: Context?, private val mIAwardSelectListener: IAwardSelectListener) : CCenterDialog(context) {
    private lateinit var dialog_award_select_title: TextView
    private lateinit var dialog_award_select_list: LinearLayout
    private lateinit var dialog_award_select_close: ImageView

    /**
     * Owner callbacks. onItemAward receives the tapped prize. onDismiss fires only from the close
     * icon, never after a row tap.
     */
    interface IAwardSelectListener {
        fun onItemAward(gatherAward: GatherAward)
        fun onDismiss()
    }

    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_award_select_title = view.findViewById(R.id.dialog_award_select_title)
        dialog_award_select_list = view.findViewById(R.id.dialog_award_select_list)
        dialog_award_select_close = view.findViewById(R.id.dialog_award_select_close)
        dialog_award_select_close.setOnClickListener {
            dismiss()
            mIAwardSelectListener.onDismiss()
        }
    }

    fun setAwardData(awards: ArrayList<GatherAward>, title: String) {
        dialog_award_select_title.text = title
        // Clearing first means a repeat call replaces the rows instead of appending duplicates. An
        // empty awards list leaves the list blank and shows only the title.
        dialog_award_select_list.removeAllViews()
        for (award in awards) {
            val item = TextView(context)
            item.text = award.prizeName
            // The padding is in raw pixels: 24 above and 24 below each row, with no density
            // scaling.
            item.setPadding(0, 24, 0, 24)
            item.setOnClickListener {
                dismiss()
                mIAwardSelectListener.onItemAward(award)
            }
            dialog_award_select_list.addView(item)
        }
    }

    override fun getContentViewId(savedInstanceState: Bundle?) = R.layout.dialog_gather_award_select

    override fun getAnimId() = R.style.CenterDialogAnimation

    override fun getDimAmount() = 0.5f

    override fun getWidthScale() = 1f

    /**
     * The window is stretched to the full screen height, and both outside taps and back presses
     * are disabled. The user can therefore leave only through the close icon or a row.
     */
    override fun initSize() {
        super.initSize()
        window?.attributes?.height = context.resources.displayMetrics.heightPixels
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
