/*
 * Shows a list of items in a RecyclerView, one row per item, with each row giving a name, an icon,
 * a count of past exchanges and a coin price. Callers fill the backing list through
 * setPaperAdapter, setData or addData, and RecyclerView then calls onCreateViewHolder and
 * onBindViewHolder for each visible row. The lookup of each row's views is done once in
 * ViewHolder, so binding only writes values. A click listener registered beforehand is attached
 * during binding and reports the row's tapped area and position.
 */
package com.tf.luckcow.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tf.luckcow.R
import com.tf.luckcow.entity.common.CDKeyGames
import com.tf.luckcow.entity.common.User
import com.tf.luckcow.utils.ImageDisplay
import java.math.BigDecimal
import java.math.RoundingMode

class CDKeyAdapter : RecyclerView.Adapter<CDKeyAdapter.ViewHolder>() {

    /**
     * Read at bind time, so only rows bound after this is set get a click handler.
     */
    protected var mIOnItemClickListener: IOnItemClickListener? = null
    /**
     * Holds only the most recently inflated row view.
     */
    protected var mView: View? = null
    /**
     * Backing list for every row; getItemCount and onBindViewHolder index into it directly.
     */
    private var converList: ArrayList<CDKeyGames.CDKeyItem> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_cdkey, parent, false)
        mView = view
        return ViewHolder(view)
    }

    /**
     * Adopts the caller's list as the backing list without notifying, so later changes the caller
     * makes to that list show up in the rows.
     */
    fun setPaperAdapter(list: ArrayList<CDKeyGames.CDKeyItem>) {
        this.converList = list
    }

    /**
     * Returns the live backing list, not a copy.
     */
    val data: ArrayList<CDKeyGames.CDKeyItem>
        get() = converList

    /**
     * Deduplicates by equals through contains and does not notify, so the rows update only on a
     * later refresh.
     */
    fun addData(info: CDKeyGames.CDKeyItem) {
        if (!(converList.contains(info))) {
            converList.add(info)
        }
    }

    fun addData(info: ArrayList<CDKeyGames.CDKeyItem>) {
        // Skips adding when every item is already present. Otherwise it appends only the items
        // missing from the current list, and it refreshes in both cases.
        if (!(converList.containsAll(info))) {
            converList.addAll(info.filter { !converList.contains(it) })
        }
        notifyDataSetChanged()
    }

    fun setData(info: ArrayList<CDKeyGames.CDKeyItem>) {
        converList = info
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(iOnItemClickListener: IOnItemClickListener) {
        this.mIOnItemClickListener = iOnItemClickListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Here position is the adapter position at bind time, and the click handler below keeps
        // that value.
        var item = converList[position]

        holder.item_cover_name.text = item.name

        ImageDisplay.display(holder.item_cover_logo, item.icon, 15)

        // Counts above ten thousand are shown in units of ten thousand
        var num = BigDecimal(""+item.hasChanged)
        // The quotient keeps num's scale, so a whole-number count rounds to a whole number
        // half-even. For example, 25000 gives 2.5, which rounds to 2, and 15000 gives 1.5, which
        // also rounds to 2.
        val divide = num.divide(BigDecimal("10000"), RoundingMode.HALF_EVEN)
        // At scale zero this makes no further change.
        val setScale = divide.setScale(0,BigDecimal.ROUND_HALF_UP)
        // The threshold is a quotient above 1, so 15000 shows as 2+ in ten-thousands while 14999
        // rounds to 1 and is shown as the raw count.
        if(setScale.toInt() > 1){
            holder.item_cover_num.text = "已兑换"+setScale+"+万件"
        }else{
            holder.item_cover_num.text = "已兑换"+item.hasChanged+"件"
        }
        holder.item_cover_price.text = ""+item.needCoins

        if (mIOnItemClickListener != null){
            // The handler goes on the handle layout rather than the whole row.
            holder.item_cover_handle_layout.setOnClickListener( object : View.OnClickListener {
                override fun onClick(view : View) {
                    mIOnItemClickListener!!.onItemViewClick(holder.item_cover_handle_layout,position)
                }
            })
        }

    }

    /**
     * Shows one avatar slot per user for one to three users and hides the unused slots. An empty
     * list, or one with more than three users, hides all three slots.
     */
    private fun loadUser(holder: ViewHolder, users: List<User>) {
        if (users.size == 3) {
            holder.item_cover_user_one.visibility = View.VISIBLE
            holder.item_cover_user_two.visibility = View.VISIBLE
            holder.item_cover_user_three.visibility = View.VISIBLE
            ImageDisplay.display(holder.item_cover_user_one, users[0].useHeader, 360)
            ImageDisplay.display(holder.item_cover_user_two, users[1].useHeader, 360)
            ImageDisplay.display(holder.item_cover_user_three, users[2].useHeader, 360)
        } else if (users.size == 2) {
            holder.item_cover_user_one.visibility = View.VISIBLE
            holder.item_cover_user_two.visibility = View.VISIBLE
            holder.item_cover_user_three.visibility = View.GONE
            ImageDisplay.display(holder.item_cover_user_one, users[0].useHeader, 360)
            ImageDisplay.display(holder.item_cover_user_two, users[1].useHeader, 360)
        } else if (users.size == 1) {
            holder.item_cover_user_one.visibility = View.VISIBLE
            holder.item_cover_user_two.visibility = View.GONE
            holder.item_cover_user_three.visibility = View.GONE
            ImageDisplay.display(holder.item_cover_user_one, users[0].useHeader, 360)
        } else {
            holder.item_cover_user_one.visibility = View.GONE
            holder.item_cover_user_two.visibility = View.GONE
            holder.item_cover_user_three.visibility = View.GONE
        }
    }


    override fun getItemCount(): Int {
        return converList.size
    }

    /**
     * Finds every child view once per inflated row so that binding never has to search the layout
     * again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal var item_cover_logo: ImageView
        internal var item_cover_handle_icon: ImageView
        internal var item_cover_collect: ImageView
        internal var item_cover_type: ImageView
        internal var item_cover_name: TextView
        internal var item_cover_user_one: ImageView
        internal var item_cover_user_two: ImageView
        internal var item_cover_user_three: ImageView
        internal var item_cover_num: TextView
        internal var item_cover_price: TextView
        internal var item_cover_line_price: TextView
        internal var item_cover_handle_layout: LinearLayout
        internal var item_cover_handle_toast: TextView

        init {

            item_cover_logo = itemView.findViewById(R.id.item_mine_cover_logo)
            item_cover_handle_icon = itemView.findViewById(R.id.item_cover_handle_icon)
            item_cover_collect = itemView.findViewById(R.id.item_cover_collect)
            item_cover_type = itemView.findViewById(R.id.item_cover_type)
            item_cover_name = itemView.findViewById(R.id.item_mine_cover_name)
            item_cover_user_one = itemView.findViewById(R.id.item_mine_cover_user_one)
            item_cover_user_two = itemView.findViewById(R.id.item_cover_user_two)
            item_cover_user_three = itemView.findViewById(R.id.item_cover_user_three)
            item_cover_num = itemView.findViewById(R.id.item_cover_num)
            item_cover_price = itemView.findViewById(R.id.item_mine_cover_price)
            item_cover_line_price = itemView.findViewById(R.id.item_cover_line_price)
            item_cover_handle_layout = itemView.findViewById(R.id.item_cover_handle_layout)
            item_cover_handle_toast = itemView.findViewById(R.id.item_cover_handle_toast)
        }
    }

    /**
     * The callback receives the tapped handle layout and the position captured when the row was
     * bound.
     */
    interface IOnItemClickListener {
        fun onItemViewClick(view : View , position : Int) : Unit
    }
}
