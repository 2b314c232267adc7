/*
 * TextView with two ways to style its text: setSpannableClickListener makes each 《…》 run of the
 * current text clickable and reports its 0-based order, and setText(highlight, full) shows full
 * with the first occurrence of highlight coloured #F4501B. The click spans are built from the text
 * present at the call, so that text must be set first; a later setText replaces them.
 */
package com.tf.luckcow.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * 文本中的《…》可点击, 按出现顺序回调序号; setText(高亮, 全文) 高亮部分文字
 */
class RSpannableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    interface OnSpannableClickListener {
        fun onSpannableClick(position: Int)
    }

    private var mOnSpannableClickListener: OnSpannableClickListener? = null

    fun setSpannableClickListener(listener: OnSpannableClickListener) {
        mOnSpannableClickListener = listener
        val ss = SpannableString(text)
        // Each match runs from 《 to the first following 》, so "see 《A》 and 《B》" yields spans 0 and
        // 1; range.last is inclusive, hence the + 1 for the exclusive end.
        Regex("《[^》]*》").findAll(text).forEachIndexed { index, match ->
            ss.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    mOnSpannableClickListener?.onSpannableClick(index)
                }
            }, match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        text = ss
        // Without this movement method, taps on the ClickableSpans are not delivered.
        movementMethod = LinkMovementMethod.getInstance()
    }

    fun setText(highlight: String, full: String) {
        val ss = SpannableString(full)
        // Only the first occurrence is coloured; if highlight is absent, full is shown without
        // colour.
        val start = full.indexOf(highlight)
        if (start >= 0) {
            ss.setSpan(ForegroundColorSpan(Color.parseColor("#F4501B")), start, start + highlight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        text = ss
    }
}
