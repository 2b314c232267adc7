/*
 * Lists the mine page's tasks with a name and an action label chosen from status. Taps on that
 * label are reported with the row position. The data property exposes the live list, so a tapped
 * row can be looked up by position.
 */
package com.tf.luckcow.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tf.luckcow.R
import com.tf.luckcow.entity.common.MineTaskInfo

/**
 * 我的页面任务列表
 */
class MineTaskAdapter : RecyclerView.Adapter<MineTaskAdapter.ViewHolder>() {
    protected var mIOnItemClickListener: IOnItemClickListener? = null
    private var taskList = ArrayList<MineTaskInfo>()

    val data: ArrayList<MineTaskInfo>
        get() = taskList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mine_task, parent, false)
        return ViewHolder(view)
    }

    /**
     * Replaces rather than appends: the previous tasks are cleared before the new ones are copied.
     */
    fun setData(info: ArrayList<MineTaskInfo>) {
        taskList.clear()
        taskList.addAll(info)
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var item_mine_task_name: TextView = itemView.findViewById(R.id.item_mine_task_name)
        internal var item_mine_task_handle: TextView = itemView.findViewById(R.id.item_mine_task_handle)
    }

    interface IOnItemClickListener {
        fun onItemViewClick(view: View, position: Int)
    }

    fun setOnItemClickListener(iOnItemClickListener: IOnItemClickListener) {
        this.mIOnItemClickListener = iOnItemClickListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = taskList[position]
        holder.item_mine_task_name.text = info.taskName
        // Status 1 reads 去完成 and 3 reads 已完成. Every other value, including 2, 0 or an unknown
        // code, reads 领取.
        holder.item_mine_task_handle.text = when (info.status) {
            1 -> "去完成"
            3 -> "已完成"
            else -> "领取"
        }
        // Only the handle text is clickable; the name is not.
        if (mIOnItemClickListener != null) {
            holder.item_mine_task_handle.setOnClickListener {
                mIOnItemClickListener!!.onItemViewClick(holder.item_mine_task_handle, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return taskList.size
    }
}
