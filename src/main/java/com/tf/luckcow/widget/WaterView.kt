/*
 * Row (horizontal, the LinearLayout default) with one equal-width TextView per task, rebuilt on
 * every setWaters call; status 0 shows the name in #999999, any other status in #F4501B, and a tap
 * passes that task to the listener.
 */
package com.tf.luckcow.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.tf.luckcow.entity.common.ActiveTaskInfo

/**
 * 活跃度水滴: 每个活动任务一个, 点击回调该任务
 */
class WaterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface WaterListener {
        fun onWater(water: ActiveTaskInfo?)
    }

    private var mWaterListener: WaterListener? = null

    fun setWaters(waters: ArrayList<ActiveTaskInfo>) {
        removeAllViews()
        for (water in waters) {
            val view = TextView(context)
            view.text = water.taskName
            view.gravity = Gravity.CENTER
            view.setTextColor(Color.parseColor(if (water.status == 0) "#999999" else "#F4501B"))
            // The listener is read at tap time, so setting it after setWaters still works.
            view.setOnClickListener { mWaterListener?.onWater(water) }
            addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun setWaterListener(listener: WaterListener) {
        mWaterListener = listener
    }
}
