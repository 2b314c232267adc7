/*
 * Vertical LinearLayoutManager that refuses vertical scrolling, so the list leaves scrolling to
 * its parent.
 */
package com.tf.luckcow.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 嵌在 ScrollView 中的列表: 不自行纵向滑动
 */
class CustomLLayoutManager(context: Context?) : LinearLayoutManager(context) {
    override fun canScrollVertically() = false
}
