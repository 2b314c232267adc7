/*
 * Backs a RecyclerView list of ConversionInfo entries. Each row shows a title, a cover image, a
 * redeemed count, a price with an optional struck-through original price, a selection checkbox and
 * up to three user avatars. The adapter owns one mutable list, converList: setPaperAdapter
 * replaces it, while addData, removeAll and clear edit it in place, and both onBindViewHolder and
 * getItemCount read it. Clicks go to an IOnItemClickListener, which must be set before rows are
 * bound, since listeners are attached only when it is non-null at bind time. Each row's action
 * button depends on the current user's coin total from CommonInfo.
 */
package com.tf.luckcow.ui.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.tf.luckcow.R
import com.tf.luckcow.entity.common.ConversionInfo
import com.tf.luckcow.entity.common.User
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.ImageDisplay

class ConversionCollectAdapter : RecyclerView.Adapter<ConversionCollectAdapter.ViewHolder>() {
    /**
     * Holds the most recently inflated row view; each call to onCreateViewHolder overwrites it.
     */
    protected var mView: View? = null
    private var converList= arrayListOf<ConversionInfo>()
    private var tempList= arrayListOf<ConversionInfo>()
    protected var mIOnItemClickListener: IOnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mView = LayoutInflater.from(parent.context).inflate(R.layout.item_conver, parent, false)
        return ViewHolder(mView!!)
    }

    /**
     * Keeps the caller's list object itself without notifying, so the caller must call a notify
     * method, and later edits through this adapter also change that same list.
     */
    fun setPaperAdapter(list: ArrayList<ConversionInfo>) {
        this.converList = list
    }

    /**
     * Returns the live backing list rather than a copy, so changes made through it bypass any
     * notify call.
     */
    fun getData(): ArrayList<ConversionInfo> {
        return converList
    }

    /**
     * Skips an item already present by equals; unlike the list overload it does not notify, so the
     * caller must.
     */
    fun addData(info: ConversionInfo) {
        if(!converList.contains(info)) {
            converList.add(info)
        }
    }
    /**
     * The filter tests each incoming item against converList as it was before appending, so with A
     * already present, [A, B] appends only B; the notify call runs even when nothing was added.
     */
    fun addData(info: ArrayList<ConversionInfo>) {
        if(!converList.containsAll(info)) {
            converList.addAll(info.filter { !converList.contains(it) })
        }
        notifyDataSetChanged()
    }

    /**
     * Drops every element equal to any element of infos, then redraws the whole list.
     */
    fun removeAll(infos: ArrayList<ConversionInfo>){
        converList.removeAll(infos);
        notifyDataSetChanged()
    }

    fun clear(){
        converList.clear()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(iOnItemClickListener: ConversionCollectAdapter.IOnItemClickListener) {
        this.mIOnItemClickListener = iOnItemClickListener
    }

    override fun onBindViewHolder(holder: ConversionCollectAdapter.ViewHolder, position: Int) {
        // position indexes converList directly, so the list must not change without a notify call
        // before the next layout pass.
        val info: ConversionInfo = converList[position]
        holder.item_cover_name.text = info.title
        ImageDisplay.display(holder.item_cover_logo,info.arcImg,1)
        // An arcType of 0 hides the type badge; any other value shows it and passes arcType itself
        // to ImageDisplay as the image source.
        if(info.arcType==0){
            holder.item_cover_type.visibility=View.GONE
        }else{
            holder.item_cover_type.visibility=View.VISIBLE
            ImageDisplay.display(holder.item_cover_type,info.arcType,4)
        }
        // The count is wrapped in fixed text, so a hasChange of 12 becomes "已兑换12件".
        holder.item_cover_num.text="已兑换" + info.hasChange + "件"
        holder.item_cover_price.text = info.needIcons.toString() + ""
        // An originCoin of 0 hides the original price; any other value is drawn with the
        // strike-through flag OR'd into the existing paint flags, which keeps the other flags
        // intact.
        if(info.originCoin==0){
            holder.item_cover_line_price.visibility=View.GONE
        }else{
            holder.item_cover_line_price.text = info.originCoin.toString() + ""
            holder.item_cover_line_price.visibility=View.VISIBLE
            val paint= holder.item_cover_line_price.paint
            paint.flags= paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        // Set from the model on every bind so a recycled row does not keep the previous item's
        // tick.
        holder.item_mine_cover_check.isChecked=info.isSelect;

        val users= info.users;

        loadUser(holder,users);

        // The !! throws a NullPointerException if no user is stored, so a bind requires a user to
        // be present.
        val user= CommonInfo.getUser()!!
        // With totalCoins 50 and needIcons 80 the row shows the icon and the earn-coins text; with
        // 80 coins or more it shows the redeem-now text and hides the icon.
        if(user.totalCoins<info.needIcons){
            holder.item_cover_handle_layout.setBackgroundResource(R.drawable.bg_tab_item_dot_toast)
            holder.item_cover_handle_icon.visibility=View.VISIBLE
            holder.item_cover_handle_toast.text="赚金币"
        }else{
            holder.item_cover_handle_layout.setBackgroundResource(R.drawable.shape_bg_tab_selected)
            holder.item_cover_handle_icon.visibility=View.GONE
            holder.item_cover_handle_toast.text="立即兑换"
        }

        // Runs after the earlier arcType check, so for values 0 through 3 the badge ends up
        // hidden, and it stays visible only for other non-zero values.
        when (info.arcType) {
            0 -> {
                holder.item_cover_type.visibility=View.GONE
            }
            1 -> {
                holder.item_cover_type.visibility=View.GONE
            }
            2 -> {
                holder.item_cover_type.visibility=View.GONE
            }
            3 -> {
                holder.item_cover_type.visibility=View.GONE
            }
        }
        if(info.isCollect==1){
            holder.item_cover_collect.setImageResource(R.drawable.icon_m_clear)
        }else{
            holder.item_cover_collect.setImageResource(R.drawable.icon_m_clear)
        }

        // All three listeners pass the tapped view together with the bound position, so the
        // receiver tells the actions apart by comparing the view. The position is captured when
        // the row is bound.
        if (mIOnItemClickListener != null) {
            holder.item_cover_handle_layout.setOnClickListener(object : View.OnClickListener {

                override fun onClick(view: View) {
                    mIOnItemClickListener!!.onItemViewClick(holder.item_cover_handle_layout, position)
                }
            })
            holder.item_cover_collect.setOnClickListener(object : View.OnClickListener {

                override fun onClick(view: View) {
                    mIOnItemClickListener!!.onItemViewClick(holder.item_cover_collect, position)
                }
            })
            holder.item_mine_cover_layout.setOnClickListener(object : View.OnClickListener {

                override fun onClick(view: View) {
                    mIOnItemClickListener!!.onItemViewClick(holder.item_mine_cover_layout, position)
                }
            })
        }
    }

    /**
     * Shows one avatar slot per user for lists of one to three users and hides the unused slots.
     * For example, two users fill slots one and two and hide slot three. An empty list, or one
     * with more than three users, falls into the last branch and hides all three.
     */
    private fun loadUser(holder: ViewHolder, users: List<User>){
        if(users.size==3){
            holder.item_cover_user_one.visibility=View.VISIBLE
            holder.item_cover_user_two.visibility=View.VISIBLE
            holder.item_cover_user_three.visibility=View.VISIBLE
            ImageDisplay.display(holder.item_cover_user_one,users[0].useHeader,360)
            ImageDisplay.display(holder.item_cover_user_two,users[1].useHeader,360)
            ImageDisplay.display(holder.item_cover_user_three,users[2].useHeader,360)
        }else if(users.size==2){
            holder.item_cover_user_one.visibility=View.VISIBLE
            holder.item_cover_user_two.visibility=View.VISIBLE
            holder.item_cover_user_three.visibility=View.GONE
            ImageDisplay.display(holder.item_cover_user_one,users[0].useHeader,360)
            ImageDisplay.display(holder.item_cover_user_two,users[1].useHeader,360)
        }else if(users.size==1){
            holder.item_cover_user_one.visibility=View.VISIBLE
            holder.item_cover_user_two.visibility=View.GONE
            holder.item_cover_user_three.visibility=View.GONE
            ImageDisplay.display(holder.item_cover_user_one,users[0].useHeader,360)
        }else{
            holder.item_cover_user_one.visibility=View.GONE
            holder.item_cover_user_two.visibility=View.GONE
            holder.item_cover_user_three.visibility=View.GONE
        }
    }

    override fun getItemCount(): Int {
        return converList.size
    }

    /**
     * Resolves and casts every child view once when the holder is created, so binding does no view
     * lookups.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var item_mine_cover_layout: ConstraintLayout = itemView.findViewById<View>(R.id.item_mine_cover_layout) as ConstraintLayout
        internal var item_cover_logo: ImageView = itemView.findViewById<View>(R.id.item_mine_cover_logo) as ImageView
        internal var item_cover_handle_icon: ImageView = itemView.findViewById<View>(R.id.item_cover_handle_icon) as ImageView
        internal var item_cover_collect: ImageView = itemView.findViewById<View>(R.id.item_cover_collect) as ImageView
        internal var item_cover_type: ImageView = itemView.findViewById<View>(R.id.item_cover_type) as ImageView
        internal var item_cover_name: TextView = itemView.findViewById<View>(R.id.item_mine_cover_name) as TextView
        internal var item_cover_user_one: ImageView = itemView.findViewById<View>(R.id.item_mine_cover_user_one) as ImageView
        internal var item_cover_user_two: ImageView = itemView.findViewById<View>(R.id.item_cover_user_two) as ImageView
        internal var item_cover_user_three: ImageView = itemView.findViewById<View>(R.id.item_cover_user_three) as ImageView

        internal var item_cover_num: TextView = itemView.findViewById<View>(R.id.item_cover_num) as TextView
        internal var item_cover_price: TextView = itemView.findViewById<View>(R.id.item_mine_cover_price) as TextView
        internal var item_cover_line_price: TextView = itemView.findViewById<View>(R.id.item_cover_line_price) as TextView
        internal var item_cover_handle_layout: LinearLayout = itemView.findViewById<View>(R.id.item_cover_handle_layout) as LinearLayout
        internal var item_cover_handle_toast: TextView = itemView.findViewById<View>(R.id.item_cover_handle_toast) as TextView

        internal var item_mine_cover_check: CheckBox = itemView.findViewById<View>(R.id.item_mine_cover_check) as CheckBox
        /**
         * The checkbox is made visible for every row when its holder is created, whatever the
         * layout sets.
         */
        init {
            item_mine_cover_check.visibility=View.VISIBLE
        }

    }

    /**
     * Receives the tapped child view and the adapter position it was bound at.
     */
    interface IOnItemClickListener {
        fun onItemViewClick(view: View, position: Int)
    }
}
