/*
 * Feeds a RecyclerView with the banner images of the free page's activity list. setData replaces
 * the whole list and redraws it, and each row loads bannerUrl into its logo through ImageDisplay.
 * Taps on the logo are reported through IOnItemClickListener with the row position.
 */
package com.tf.luckcow.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.tf.luckcow.R
import com.tf.luckcow.entity.common.BannerInfo
import com.tf.luckcow.utils.ImageDisplay

/**
 * 免费拿页面的活动列表
 */
class FreeActiveAdapter : RecyclerView.Adapter<FreeActiveAdapter.ViewHolder>() {
    protected var mIOnItemClickListener: IOnItemClickListener? = null
    private var bannerList = ArrayList<BannerInfo>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_free_active, parent, false)
        return ViewHolder(view)
    }

    /**
     * Returns the live backing list, not a copy. A caller that edits it must notify the adapter
     * itself.
     */
    fun getData(): ArrayList<BannerInfo> {
        return bannerList
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * seen until setData runs again.
     */
    fun setData(info: ArrayList<BannerInfo>) {
        bannerList.clear()
        bannerList.addAll(info)
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var item_free_active_logo: ImageView = itemView.findViewById(R.id.item_free_active_logo)
    }

    interface IOnItemClickListener {
        fun onItemViewClick(view: View, position: Int)
    }

    fun setOnItemClickListener(iOnItemClickListener: IOnItemClickListener) {
        this.mIOnItemClickListener = iOnItemClickListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        ImageDisplay.display(holder.item_free_active_logo, bannerList[position].bannerUrl, 8)
        // The listener is attached only if one was set before binding. Rows bound earlier get it
        // only when they are bound again.
        if (mIOnItemClickListener != null) {
            holder.item_free_active_logo.setOnClickListener {
                mIOnItemClickListener!!.onItemViewClick(holder.item_free_active_logo, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return bannerList.size
    }
}
