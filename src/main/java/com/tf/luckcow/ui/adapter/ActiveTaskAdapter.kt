/*
 * RecyclerView adapter that shows one row per ActiveTaskInfo: the name, progress as current /
 * total, a hint text, a logo and an action button whose label follows taskHandle. Rows come from
 * activeTaskList, which the set and add methods replace, merge into or refill. Only the
 * list-valued addData and setData call notifyDataSetChanged. Clicks on the action button go, with
 * the row position, to the listener given to setOnItemClickListener.
 */
package com.tf.luckcow.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tf.luckcow.R
import com.tf.luckcow.entity.common.ActiveTaskInfo
import com.tf.luckcow.utils.ImageDisplay

class ActiveTaskAdapter : RecyclerView.Adapter<ActiveTaskAdapter.ViewHolder>() {
    /**
     * Holds only the last inflated row view; each call to onCreateViewHolder overwrites it.
     */
    protected var mView: View? = null
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_active_task, parent, false)
        return ViewHolder(mView!!)
    }
    /**
     * Backing list for getItemCount and onBindViewHolder. getData returns this same instance, not
     * a copy.
     */
    private var activeTaskList = ArrayList<ActiveTaskInfo>()

    /**
     * Keeps the caller's list itself as the backing list, so later changes to it show up here. No
     * notify is made, so the caller must refresh the adapter.
     */
    fun setPaperAdapter(list: ArrayList<ActiveTaskInfo>) {
        activeTaskList = list
    }

    fun getData(): ArrayList<ActiveTaskInfo> {
        return activeTaskList
    }

    /**
     * Skips an item already present by equals. The adapter is not notified here.
     */
    fun addData(info: ActiveTaskInfo) {
        if (!activeTaskList.contains(info)) {
            activeTaskList.add(info)
        }
    }
    fun addData(info: ArrayList<ActiveTaskInfo>) {
        // If every item is already present, nothing is added; otherwise only the items not yet in
        // the list are appended. For example, [A, B] plus [B, C] gives [A, B, C].
        // notifyDataSetChanged runs in both cases.
        if (!activeTaskList.containsAll(info)) {
            activeTaskList.addAll(info.filter { !activeTaskList.contains(it) })
        }
        notifyDataSetChanged()
    }

    /**
     * Clears and then refills the same list instance, so a list handed over through
     * setPaperAdapter is changed as well.
     */
    fun setData(info: ArrayList<ActiveTaskInfo>) {
        activeTaskList.clear()
        activeTaskList.addAll(info)
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {
        //子项的类型
        internal var item_active_task_type: TextView = itemView.findViewById(R.id.item_active_task_type)
        //子项的logo
        internal var item_active_task_tag: ImageView = itemView.findViewById(R.id.item_active_task_tag)
        //当前完成数
        internal var item_active_task_num: TextView = itemView.findViewById(R.id.item_active_task_num)
        //该类型子项的规则或提示
        internal var item_active_task_toast: TextView = itemView.findViewById(R.id.item_active_task_toast)
        //完成动作
        internal var item_active_task_handle: TextView = itemView.findViewById(R.id.item_active_task_handle)
    }


    protected var mIOnItemClickListener: IOnItemClickListener? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = activeTaskList[position]

        holder.item_active_task_type.text = info.taskName
        holder.item_active_task_num.text = "${info.currentNum} / ${info.totalNum}"
        holder.item_active_task_toast.text = info.taskToast

        ImageDisplay.display(holder.item_active_task_tag, info.taskLogo, 1)

        // Values 0, 1 and 2 set the labels for "to do", "claim reward" and "come back tomorrow",
        // all on the same background. Any other value leaves the label and background of the
        // recycled view.
        when(info.taskHandle) {
            0 -> {
                holder.item_active_task_handle.text = "去完成"
                holder.item_active_task_handle.setBackgroundResource(R.drawable.shape_bg_tab_selected)
            }
            1 -> {
                holder.item_active_task_handle.text = "领取奖励"
                holder.item_active_task_handle.setBackgroundResource(R.drawable.shape_bg_tab_selected)
            }
            2 -> {
                holder.item_active_task_handle.text = "明天再来"
                holder.item_active_task_handle.setBackgroundResource(R.drawable.shape_bg_tab_selected)
            }
        }

        // The listener is read at bind time, so rows bound before setOnItemClickListener get no
        // click handler until they are bound again. The click reports the position captured at
        // bind.
        if (mIOnItemClickListener != null) {
            holder.item_active_task_handle.setOnClickListener {
                mIOnItemClickListener!!.onItemViewClick(
                    holder.item_active_task_handle,
                    position
                )
            }
        }
    }


    interface IOnItemClickListener {
        fun onItemViewClick(view: View, position: Int)
    }

    fun setOnItemClickListener(iOnItemClickListener: IOnItemClickListener) {
        mIOnItemClickListener = iOnItemClickListener
    }

    override fun getItemCount(): Int {
        return activeTaskList.size
    }
}
