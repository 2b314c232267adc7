/*
 * Shows a list of PlayAreaInfo entries, one row each, with the entry's question text and a divider
 * below every row except the last. Rows are inflated from item_home_area and filled by
 * onBindViewHolder from answerList. That list can be swapped in by setPaperAdapter, or filled by
 * setData and addData. A listener set before rows are bound receives the clicked row layout and
 * its position.
 */
package com.tf.luckcow.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tf.luckcow.R
import com.tf.luckcow.entity.common.PlayAreaInfo

class HomeAreaChannelAdapter : RecyclerView.Adapter<HomeAreaChannelAdapter.ViewHolder>() {
    /**
     * Read by onBindViewHolder and getItemCount; setPaperAdapter replaces it outright, while
     * setData empties and refills it in place.
     */
    private var answerList = ArrayList<PlayAreaInfo>()
    protected var mIOnItemClickListener: IOnItemClickListener? = null
    protected var mView: View? = null


    class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var home_area_layout: LinearLayout = itemView.findViewById(R.id.home_area_layout)
        internal var home_area: TextView = itemView.findViewById(R.id.home_area)
        internal var home_area_line: View = itemView.findViewById(R.id.home_area_line)
    }

    /**
     * 自定义接口，用于回调条目点击事件
     */
    interface IOnItemClickListener {
        fun onItemViewClick(view: View, position: Int)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_area, parent, false)
        // Each new holder overwrites this, so it keeps only the most recently inflated row view.
        mView = view
        return ViewHolder(view)
    }

    fun setPaperAdapter(list: ArrayList<PlayAreaInfo>) {
        // Stores the caller's list object itself, so later edits on either side are shared; no
        // notify call is made here.
        answerList = list
    }

    fun getData(): ArrayList<PlayAreaInfo>{
        return answerList
    }

    fun addData(info: PlayAreaInfo) {
        // Equality follows the entry's equals; a duplicate is skipped and no redraw is triggered
        // here.
        if (!answerList.contains(info)) {
            answerList.add(info)
        }
    }

    fun addData(info: MutableList<PlayAreaInfo>) {
        // With the list [A,B] and input [B,C], the filter lets only C through; an empty input
        // passes containsAll and adds nothing, yet the notify below still runs.
        if (!answerList.containsAll(info)) {
            answerList.addAll(info.filter { !answerList.contains(it) })
        }
        notifyDataSetChanged()
    }

    fun setData(info: ArrayList<PlayAreaInfo>) {
        // info must not be this same list, because clear would empty it before addAll reads it.
        answerList.clear()
        answerList.addAll(info)
        notifyDataSetChanged()
    }

    /**
     * 设置条目点击监听
     */
    fun setOnItemClickListener(iOnItemClickListener: IOnItemClickListener) {
        mIOnItemClickListener = iOnItemClickListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = answerList[position]
        holder.home_area.text = info.question
        // With 3 items, positions 0 and 1 show the divider and position 2 hides it; GONE also
        // removes its space.
        if (position != answerList.size - 1) {
            holder.home_area_line.visibility = View.VISIBLE
        } else {
            holder.home_area_line.visibility = View.GONE
        }


        //为Item绑定监听事件
        if (mIOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.home_area_layout.setOnClickListener {
                mIOnItemClickListener!!.onItemViewClick(holder.home_area_layout, position)
            }

        }
    }

    override fun getItemCount(): Int {
        return answerList.size
    }
}
