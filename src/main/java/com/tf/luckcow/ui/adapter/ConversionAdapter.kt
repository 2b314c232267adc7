/*
 * Shows a list of ConversionInfo entries as cards in a RecyclerView, one R.layout.item_conver row
 * per entry. Callers fill the shared converList through setData, addData or setPaperAdapter, and
 * onBindViewHolder reads it by position. Each card shows the title and image, a redeemed count,
 * the coin price, and a strike-through original price or a description. The action area is styled
 * by comparing the current user's totalCoins with needIcons. Taps on that area go to an
 * IOnItemClickListener, which must be set before rows are bound, because binding only attaches
 * handlers when one exists.
 */
package com.tf.luckcow.ui.adapter

import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tf.luckcow.R
import com.tf.luckcow.entity.common.ConversionInfo
import com.tf.luckcow.entity.common.User
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.ImageDisplay
import com.tf.luckcow.utils.Utils

import java.math.BigDecimal
import java.math.RoundingMode

class ConversionAdapter : RecyclerView.Adapter<ConversionAdapter.ViewHolder>() {


    /**
     * Read during binding, so rows bound before this is set get no click handler until they are
     * bound again.
     */
    protected var mIOnItemClickListener: IOnItemClickListener? = null
    /**
     * setData and setPaperAdapter store the caller's list object itself, so later changes the
     * caller makes to it show up here too.
     */
    private var converList = arrayListOf<ConversionInfo>()
    /**
     * Each call to onCreateViewHolder overwrites this, so it only ever points at the most recently
     * inflated row.
     */
    protected var mView: View? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_conver, parent, false)
        mView = view
        return ViewHolder(view)
    }

    /**
     * Swaps the list without any notify call, so the caller must refresh the RecyclerView itself.
     */
    fun setPaperAdapter(list: ArrayList<ConversionInfo>) {
        this.converList = list
    }

    val data: ArrayList<ConversionInfo> get() {
        return converList
    }

    /**
     * Uses equals() to skip entries already present, and does not notify the RecyclerView.
     */
    fun addData(info: ConversionInfo) {
        if (!converList.contains(info)) {
            converList.add(info)
        }
    }

    fun addData(info: ArrayList<ConversionInfo>) {
        // If every incoming entry is already present, nothing is added. Otherwise only the missing
        // ones are appended: with [a, b] stored and [b, c] passed in, only c is added. A refresh
        // is triggered in both cases.
        if (!converList.containsAll(info)) {
            converList.addAll(info.filter { !converList.contains(it) })
        }
        notifyDataSetChanged()
    }

    fun setData(info: ArrayList<ConversionInfo>) {
        this.converList = info
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(iOnItemClickListener: IOnItemClickListener) {
        this.mIOnItemClickListener = iOnItemClickListener
    }

    /**
     * Wraps the lambda in an IOnItemClickListener and passes it the clicked view, its id and the
     * entry found at the given position.
     */
    fun setOnItemClickListener(l: (view: View, id: Int, info: Any, position: Int) -> Unit) = setOnItemClickListener(object : IOnItemClickListener {
        // The entry is read from converList when the click happens, not when the row was bound.
        override fun onItemViewClick(view: View, position: Int) = l(view, view.id, converList[position], position)
    })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info: ConversionInfo = converList[position]
        holder.item_cover_name.text = info.title
        ImageDisplay.display(holder.item_cover_logo, info.arcImg,
                Utils.dip2px(holder.item_cover_logo.context, 10f))
        // An arcType of 0 hides the type badge. The when block further down also hides it for 1 to
        // 3, so the badge stays visible only for other values.
        if (info.arcType == 0) {
            holder.item_cover_type.visibility = View.GONE
        } else {
            holder.item_cover_type.visibility = View.VISIBLE
            ImageDisplay.display(holder.item_cover_type, info.arcType, 2)
        }
        // The count is divided by 10000 at scale 0 with HALF_EVEN rounding, in units of ten
        // thousand. For example, 123456 gives 12, 25000 gives 2 and 15000 gives 2.
        var decimal: BigDecimal? = BigDecimal(info.hasChange.toString() + "")
        decimal = decimal!!.divide(BigDecimal("10000"), RoundingMode.HALF_EVEN)
        val bigDecimal = decimal!!.setScale(0, BigDecimal.ROUND_HALF_UP)
        // An empty icon list hides the avatar. Otherwise the whole list goes to ImageDisplay with
        // 360 as its extra argument.
        var useList = info.hasChangeIcons
        if (useList.isEmpty()) {
            holder.item_cover_user_one.visibility = View.GONE
        } else {
            holder.item_cover_user_one.visibility = View.VISIBLE
            ImageDisplay.display(holder.item_cover_user_one, info.hasChangeIcons, 360)
        }


        // A count in ten-thousands greater than 1 shows a "2+万" style label. For example, 15000
        // rounds to 2 and uses it, while 14999 rounds to 1 and shows the raw count.
        if (bigDecimal.toInt() > 1) {
            holder.item_cover_num.text = "已兑换${bigDecimal}+万件"
        } else {
            holder.item_cover_num.text = "已兑换${info.hasChange}件"
        }


        holder.item_cover_price.text = "" + info.needIcons

        val arcDes = info.arcDes
        // The strike-through flag is set or cleared on every bind because recycled views keep the
        // paint flags from their previous item.
        if (arcDes.isEmpty()) {
            holder.item_cover_line_price.text = "" + info.originCoin
            holder.item_cover_line_price.paint.flags = holder.item_cover_line_price.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            holder.item_cover_line_price.paint.flags = holder.item_cover_line_price.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            holder.item_cover_line_price.text = "" + info.arcDes
        }

        // With no logged-in user, the row gets the same styling as a user who cannot afford the
        // item.
        if (CommonInfo.getUser() == null) {
            holder.item_cover_handle_layout.setBackgroundResource(R.drawable.shape_bg_conver_coin)
            holder.item_cover_handle_icon.setImageResource(R.drawable.icon_conver_none_tag)
            holder.item_cover_handle_icon.visibility = View.GONE
            holder.item_cover_handle_toast.text = ""
            holder.item_cover_handle_toast.setTextColor(Color.parseColor("#ffffff"));

        } else {

            // The check is inclusive: a user with 500 coins can redeem an item that needs 500.
            if (CommonInfo.getUser()!!.totalCoins >= info.needIcons) {
                holder.item_cover_handle_icon.setImageResource(R.drawable.icon_conver_doto_tag)
                holder.item_cover_handle_layout.setBackgroundResource(R.drawable.shape_bg_conver_handle)
                //可兑换
                holder.item_cover_handle_icon.visibility = View.GONE
                holder.item_cover_handle_toast.text = ""
                holder.item_cover_handle_toast.setTextColor(Color.parseColor("#444444"));

            } else {
                holder.item_cover_handle_layout.setBackgroundResource(R.drawable.shape_bg_conver_coin)
                holder.item_cover_handle_icon.setImageResource(R.drawable.icon_conver_none_tag)
                holder.item_cover_handle_icon.visibility = View.GONE
                holder.item_cover_handle_toast.text = ""
                holder.item_cover_handle_toast.setTextColor(Color.parseColor("#ffffff"));
            }
        }


        // Runs after the earlier arcType check, so it overrides the visibility set there for types
        // 1 to 3.
        when (info.arcType) {
            0, 1, 2, 3 -> {
                holder.item_cover_type.visibility = View.GONE;
            }
        }

        if (info.isCollect == 1) {
            holder.item_cover_collect.setImageResource(R.drawable.icon_m_clear)
        } else {
            holder.item_cover_collect.setImageResource(R.drawable.icon_m_clear)
        }


        // The handler captures the position from bind time and always reports the handle layout as
        // the clicked view.
        if (mIOnItemClickListener != null) {

            holder.item_cover_handle_layout.setOnClickListener { v ->
                mIOnItemClickListener!!.onItemViewClick(holder.item_cover_handle_layout, position)
            }


            holder.item_cover_collect.setOnClickListener { v ->
            }
        }
    }

    private fun loadUser(holder: ViewHolder, users: List<User>) {
        if (users.size == 3) {
            holder.item_cover_user_one.visibility = View.VISIBLE
            ImageDisplay.display(holder.item_cover_user_one, users[0].useHeader, 360)
        } else if (users.size == 2) {
            holder.item_cover_user_one.visibility = View.VISIBLE
            ImageDisplay.display(holder.item_cover_user_one, users[0].useHeader, 360)
        } else if (users.size == 1) {
            holder.item_cover_user_one.visibility = View.VISIBLE
            ImageDisplay.display(holder.item_cover_user_one, users[0].useHeader, 360)
        } else {
            holder.item_cover_user_one.visibility = View.GONE;
        }
    }

    /**
     * Reflects whatever list is currently stored, including changes made by callers that share it.
     */
    override fun getItemCount(): Int {
        return converList.size
    }

    /**
     * Finds each child view once per inflated row, so binding does not repeat findViewById calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var item_cover_logo: ImageView
        internal var item_cover_handle_icon: ImageView
        internal var item_cover_collect: ImageView
        internal var item_cover_type: ImageView
        internal var item_cover_name: TextView
        internal var item_cover_user_one: ImageView
        internal var item_cover_num: TextView
        internal var item_cover_price: TextView
        internal var item_cover_line_price: TextView
        internal var item_cover_handle_layout: LinearLayout
        internal var item_cover_handle_toast: TextView

        init {

            //      logo
            item_cover_logo = itemView.findViewById(R.id.item_mine_cover_logo)

            item_cover_handle_icon = itemView.findViewById(R.id.item_cover_handle_icon)

            item_cover_collect = itemView.findViewById(R.id.item_cover_collect)

            item_cover_type = itemView.findViewById(R.id.item_cover_type)

            //              名称
            item_cover_name = itemView.findViewById(R.id.item_mine_cover_name)

            item_cover_user_one = itemView.findViewById(R.id.item_mine_cover_user_one)

            item_cover_num = itemView.findViewById(R.id.item_cover_num)

            item_cover_price = itemView.findViewById(R.id.item_mine_cover_price)

            item_cover_line_price = itemView.findViewById(R.id.item_cover_line_price)

            item_cover_handle_layout = itemView.findViewById(R.id.item_cover_handle_layout)

            item_cover_handle_toast = itemView.findViewById(R.id.item_cover_handle_toast)

        }
    }

    /**
     * Receives the clicked view and the adapter position of its row. The lambda overload of
     * setOnItemClickListener uses that position to look up the entry.
     */
    interface IOnItemClickListener {
        fun onItemViewClick(view: View, position: Int)
    }


}
