/*
 * Builds a row of tabs, each an icon over a title, and keeps exactly one matching Fragment visible
 * in a container. setupWithContainer must run first: it stores the FragmentManager, container id,
 * fragment list and both icon arrays, rebuilds the tab views and selects the default index.
 * select() hides every added fragment except the chosen one, adding that one on first use, then
 * recolours every tab's icon and title. A tab click notifies the click listener before calling
 * select(), which then notifies the selected listener, so a click reaches both listeners in that
 * order.
 */
package com.tf.luckcow.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * 底部菜单: 每个 tab 对应一个 Fragment, 同一时间只显示一个
 */
class BottomTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface IClickItemMenuListener {
        fun select(index: Int)
    }

    interface ISelectedListener {
        fun select(i: Int)
    }

    private var fm: FragmentManager? = null
    private var containerId = 0
    private var fragments: MutableList<Fragment> = ArrayList()
    private var unselectedIcons = IntArray(0)
    private var selectedIcons = IntArray(0)
    private var mIClickItemMenuListener: IClickItemMenuListener? = null
    private var mISelectedListener: ISelectedListener? = null

    /**
     * Each title becomes one tab, and select() indexes both icon arrays for every tab, so each
     * array needs an entry per title; fragments share the same positions.
     */
    fun setupWithContainer(activity: FragmentActivity, containerId: Int, titles: Array<String>, unselectedIcons: IntArray,
                           selectedIcons: IntArray, fragments: MutableList<Fragment>, defaultIndex: Int) {
        fm = activity.supportFragmentManager
        this.containerId = containerId
        this.fragments = fragments
        this.unselectedIcons = unselectedIcons
        this.selectedIcons = selectedIcons
        orientation = HORIZONTAL
        // Dropping earlier tabs lets setup run again without duplicating them.
        removeAllViews()
        titles.forEachIndexed { index, title ->
            val tab = LinearLayout(context)
            tab.orientation = VERTICAL
            tab.gravity = Gravity.CENTER
            tab.addView(ImageView(context))
            tab.addView(TextView(context).apply { text = title; textSize = 11f; gravity = Gravity.CENTER })
            tab.setOnClickListener {
                mIClickItemMenuListener?.select(index)
                select(index)
            }
            // Zero width with weight 1 splits the row equally among the tabs.
            addView(tab, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        select(defaultIndex)
    }

    fun select(index: Int) {
        // fm is set only by setupWithContainer, so calling select() before it throws.
        val ft = fm!!.beginTransaction()
        fragments.forEachIndexed { i, f ->
            if (i == index) {
                // A fragment is added only on its first selection; later selections just show or
                // hide it, so fragments of unvisited tabs are never attached.
                if (!f.isAdded) ft.add(containerId, f)
                ft.show(f)
            } else if (f.isAdded) ft.hide(f)
        }
        // Committing now finishes the switch before the listener runs; allowing state loss avoids
        // the exception a commit throws after the activity has saved its state.
        ft.commitNowAllowingStateLoss()
        // An index outside the tabs, such as -1, hides every fragment and shows every tab
        // unselected.
        for (i in 0 until childCount) {
            val tab = getChildAt(i) as LinearLayout
            (tab.getChildAt(0) as ImageView).setImageResource(if (i == index) selectedIcons[i] else unselectedIcons[i])
            (tab.getChildAt(1) as TextView).setTextColor(Color.parseColor(if (i == index) "#F4501B" else "#999999"))
        }
        mISelectedListener?.select(index)
    }

    fun setIClickItemMenuListener(listener: IClickItemMenuListener) {
        mIClickItemMenuListener = listener
    }

    fun setISelectedListener(listener: ISelectedListener) {
        mISelectedListener = listener
    }
}
