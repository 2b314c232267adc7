/*
 * Lists every collectable card and overlays the user's collected entries. For each card it looks
 * for a collected entry whose cardId equals the card's id. If one is found, the row shows that
 * entry's logo and count; otherwise it shows the card's own logo with x0. The CardInfo form of
 * setData supplies both lists, while the list form empties the collected list, so every card reads
 * x0.
 */
package com.tf.luckcow.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tf.luckcow.R
import com.tf.luckcow.entity.common.CardInfo
import com.tf.luckcow.entity.common.GatherCard
import com.tf.luckcow.utils.ImageDisplay

/**
 * 集卡: 卡片列表, 显示已收集的张数
 */
class GatherCardAdapter : RecyclerView.Adapter<GatherCardAdapter.ViewHolder>() {
    protected var mIOnItemClickListener: IOnItemClickListener? = null
    private var cardList = ArrayList<GatherCard>()
    //已收集的卡片
    private var cardedList = ArrayList<GatherCard>()

    val data: ArrayList<GatherCard>
        get() = cardList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_gather_card, parent, false)
        return ViewHolder(view)
    }

    /**
     * The collected list is taken by reference from info, while the card list is copied into the
     * adapter's own list.
     */
    fun setData(info: CardInfo) {
        cardedList = info.gatherCardeds
        cardList.clear()
        cardList.addAll(info.gatherCards)
        notifyDataSetChanged()
    }

    fun setData(info: ArrayList<GatherCard>) {
        cardedList = ArrayList()
        cardList.clear()
        cardList.addAll(info)
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var lipstick_award_logo: ImageView = itemView.findViewById(R.id.lipstick_award_logo)
        internal var item_gather_card_num: TextView = itemView.findViewById(R.id.item_gather_card_num)
    }

    interface IOnItemClickListener {
        fun onItemViewClick(view: View, position: Int)
    }

    fun setOnItemClickListener(iOnItemClickListener: IOnItemClickListener) {
        this.mIOnItemClickListener = iOnItemClickListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = cardList[position]
        // A linear search on each bind. Example: a card with id 5 and a collected entry with
        // cardId 5 and cardNum 3 shows that entry's logo and x3.
        val carded = cardedList.find { it.cardId == info.id }
        ImageDisplay.display(holder.lipstick_award_logo, carded?.gatherCardLogo ?: info.gatherCardLogo, 4)
        holder.item_gather_card_num.text = "x${carded?.cardNum ?: 0}"
        if (mIOnItemClickListener != null) {
            holder.lipstick_award_logo.setOnClickListener {
                mIOnItemClickListener!!.onItemViewClick(holder.lipstick_award_logo, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return cardList.size
    }
}
