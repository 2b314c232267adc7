package com.tf.luckcow.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 图标加文字的任务入口
 */
class TxtImgLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
