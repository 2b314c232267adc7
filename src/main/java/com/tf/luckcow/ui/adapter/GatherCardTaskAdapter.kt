/*
 * Shows the card-earning tasks with the user's progress. Each row reads taskName (done/needed),
 * and its action label comes from the matching progress entry. setData(CardTask) takes both the
 * task list and the progress list. The list form clears progress, so every row reads 0 and 去完成.
 */
package com.tf.luckcow.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tf.luckcow.R
import com.tf.luckcow.entity.common.CardTask
import com.tf.luckcow.entity.common.GatherCardTaskInfo

/**
 * 集卡: 获取卡片的任务列表
 */
class GatherCardTaskAdapter : RecyclerView.Adapter<GatherCardTaskAdapter.ViewHolder>() {
    protected var mIOnItemClickListener: IOnItemClickListener? = null
    private var taskList = ArrayList<GatherCardTaskInfo>()
    //用户的任务进度
    private var taskedList = ArrayList<GatherCardTaskInfo>()

    val data: ArrayList<GatherCardTaskInfo>
        get() = taskList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_gather_card_task, parent, false)
        return ViewHolder(view)
    }

    fun setData(info: CardTask) {
        taskedList = info.gatherCardTaskeds
        taskList.clear()
        taskList.addAll(info.gatherCardTaskInfos)
        notifyDataSetChanged()
    }

    fun setData(info: ArrayList<GatherCardTaskInfo>) {
        taskedList = ArrayList()
        taskList.clear()
        taskList.addAll(info)
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var item_gather_card_task_name: TextView = itemView.findViewById(R.id.item_gather_card_task_name)
        internal var item_gather_card_task_handle: TextView = itemView.findViewById(R.id.item_gather_card_task_handle)
    }

    interface IOnItemClickListener {
        fun onItemViewClick(view: View, position: Int)
    }

    fun setOnItemClickListener(iOnItemClickListener: IOnItemClickListener) {
        this.mIOnItemClickListener = iOnItemClickListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = taskList[position]
        // The progress entry is found with indexOf, so a match depends on how GatherCardTaskInfo
        // defines equals. No match gives -1, which getOrNull turns into null.
        val tasked = taskedList.getOrNull(taskedList.indexOf(info))
        holder.item_gather_card_task_name.text = "${info.taskName} (${tasked?.taskNum ?: 0}/${info.taskNum})"
        // Status 2 is checked first; after that, reaching the target allows claiming. Example with
        // a target of 3: progress 3 with status 1 gives 领取, progress 2 gives 去完成, and no progress
        // entry gives (0/3) and 去完成.
        holder.item_gather_card_task_handle.text = when {
            tasked?.status == 2 -> "已完成"
            tasked != null && tasked.taskNum >= info.taskNum -> "领取"
            else -> "去完成"
        }
        // Only the handle text is clickable. It reports the position captured at bind time, and
        // the listener decides what each label means.
        if (mIOnItemClickListener != null) {
            holder.item_gather_card_task_handle.setOnClickListener {
                mIOnItemClickListener!!.onItemViewClick(holder.item_gather_card_task_handle, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return taskList.size
    }
}
