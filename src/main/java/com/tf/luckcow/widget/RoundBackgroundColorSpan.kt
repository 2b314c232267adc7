/*
 * ReplacementSpan that draws its text in textColor on a rounded rectangle of bgColor whose corner
 * radius and side padding are both 3 dp. getSize adds that padding to both sides of the measured
 * text; draw fills that width over the full line height, then draws the text one radius in from
 * the left.
 */
package com.tf.luckcow.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * 圆角背景色文字
 */
class RoundBackgroundColorSpan(private val bgColor: Int, private val textColor: Int, context: Context) : ReplacementSpan() {

    /**
     * At density 2.0 this is 6 px, so text measuring 40 px gets a 52 px wide span.
     */
    private val radius = context.resources.displayMetrics.density * 3

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return (paint.measureText(text!!, start, end) + radius * 2).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val color = paint.color
        paint.color = bgColor
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + getSize(paint, text, start, end, null), bottom.toFloat()), radius, radius, paint)
        paint.color = textColor
        canvas.drawText(text!!, start, end, x + radius, y.toFloat(), paint)
        // Restores the shared Paint colour so text after the span is not drawn in textColor.
        paint.color = color
    }
}
