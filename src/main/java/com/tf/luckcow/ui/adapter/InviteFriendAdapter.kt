/*
 * Lists invited friends with avatar, nickname, invite time and a status label. The label comes
 * from the adapter-wide type, not from each item, so one adapter shows either all rows as
 * activated or all as not activated. addData appends a batch and setData replaces the list; both
 * redraw everything.
 */
package com.tf.luckcow.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.tf.luckcow.R
import com.tf.luckcow.entity.common.InviteFriend
import com.tf.luckcow.utils.ImageDisplay

/**
 * 邀请的好友列表, type 1 已激活 / 0 未激活
 */
class InviteFriendAdapter : RecyclerView.Adapter<InviteFriendAdapter.ViewHolder>() {
    /**
     * Any value other than 1 reads 未激活. Changing it affects only rows bound afterwards unless the
     * adapter is notified.
     */
    var type: Int = 1
    private var friendList = ArrayList<InviteFriend>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_invite_friend, parent, false)
        return ViewHolder(view)
    }

    /**
     * Returns the live backing list rather than a copy.
     */
    fun getData(): ArrayList<InviteFriend> {
        return friendList
    }

    fun addData(info: ArrayList<InviteFriend>) {
        friendList.addAll(info)
        notifyDataSetChanged()
    }

    fun setData(info: ArrayList<InviteFriend>) {
        friendList.clear()
        friendList.addAll(info)
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var item_invite_friend_avatar: ImageView = itemView.findViewById(R.id.item_invite_friend_avatar)
        internal var item_invite_friend_nick: TextView = itemView.findViewById(R.id.item_invite_friend_nick)
        internal var item_invite_friend_time: TextView = itemView.findViewById(R.id.item_invite_friend_time)
        internal var item_invite_friend_status: TextView = itemView.findViewById(R.id.item_invite_friend_status)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = friendList[position]
        ImageDisplay.display(holder.item_invite_friend_avatar, info.avatar, 360)
        holder.item_invite_friend_nick.text = info.nickname
        // createTime is read as milliseconds by TimeUtils.millis2String and formatted with its
        // default pattern.
        holder.item_invite_friend_time.text = TimeUtils.millis2String(info.createTime)
        holder.item_invite_friend_status.text = if (type == 1) "已激活" else "未激活"
    }

    override fun getItemCount(): Int {
        return friendList.size
    }
}
