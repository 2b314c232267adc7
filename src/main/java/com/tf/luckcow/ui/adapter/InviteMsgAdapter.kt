/*
 * Makes a message list look endless. It reports Int.MAX_VALUE items whenever any message exists
 * and maps each position back with modulo. With 3 messages, position 7 shows message 1.
 */
package com.tf.luckcow.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tf.luckcow.R

/**
 * 邀请页滚动消息, 循环显示
 */
class InviteMsgAdapter : RecyclerView.Adapter<InviteMsgAdapter.ViewHolder>() {
    private var msgList = ArrayList<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_invite_msg, parent, false)
        return ViewHolder(view)
    }

    fun addData(info: ArrayList<String>) {
        // The batch is appended only if not every string in it is already present. An identical
        // repeat adds nothing, while a partly new batch is appended whole, including its repeated
        // strings.
        if (!msgList.containsAll(info)) {
            msgList.addAll(info)
        }
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var item_invite_msg_cont: TextView = itemView.findViewById(R.id.item_invite_msg_cont)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.item_invite_msg_cont.text = msgList[position % msgList.size]
    }

    override fun getItemCount(): Int {
        return if (msgList.isEmpty()) 0 else Int.MAX_VALUE
    }
}
