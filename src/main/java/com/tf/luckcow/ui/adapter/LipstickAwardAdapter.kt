/*
 * Shows the lipstick machine's prize list. setData copies the prizes in and redraws, and each row
 * shows the icon through ImageDisplay and the name. Taps on the icon go to IOnItemClickListener
 * with the row position.
 */
package com.tf.luckcow.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tf.luckcow.R
import com.tf.luckcow.entity.common.LipstickAward
import com.tf.luckcow.utils.ImageDisplay

/**
 * 口红机礼品列表
 */
class LipstickAwardAdapter : RecyclerView.Adapter<LipstickAwardAdapter.ViewHolder>() {
    /**
     * Protected in a final class, so it is set only through setOnItemClickListener.
     */
    protected var mIOnItemClickListener: IOnItemClickListener? = null
    private var awardList = ArrayList<LipstickAward>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_lipstick_award, parent, false)
        return ViewHolder(view)
    }

    fun setData(info: ArrayList<LipstickAward>) {
        awardList.clear()
        awardList.addAll(info)
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var item_lipstick_award_icon: ImageView = itemView.findViewById(R.id.item_lipstick_award_icon)
        internal var item_lipstick_award_name: TextView = itemView.findViewById(R.id.item_lipstick_award_name)
    }

    interface IOnItemClickListener {
        fun onItemViewClick(view: View, position: Int)
    }

    fun setOnItemClickListener(iOnItemClickListener: IOnItemClickListener) {
        this.mIOnItemClickListener = iOnItemClickListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = awardList[position]
        ImageDisplay.display(holder.item_lipstick_award_icon, info.icon, 4)
        holder.item_lipstick_award_name.text = info.name
        // Checked at bind time. A listener set later reaches a row only once it is bound again,
        // and the captured position is the one at bind time.
        if (mIOnItemClickListener != null) {
            holder.item_lipstick_award_icon.setOnClickListener {
                mIOnItemClickListener!!.onItemViewClick(holder.item_lipstick_award_icon, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return awardList.size
    }
}
