/*
 * Shows a list of answer choices in a RecyclerView, styling each row by its isRithtFlag value and
 * passing taps on the answer text to an optional listener. The rows come from answerList:
 * setPaperAdapter swaps in the caller's list, setData refills it in place, and the addData
 * overloads extend it while skipping entries already present. Only setData and the list form of
 * addData call notifyDataSetChanged, so after the other two the caller must refresh the view
 * itself.
 */
package com.tf.luckcow.ui.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.tf.luckcow.R
import com.tf.luckcow.entity.common.QuestionInfo

class AnswerAdapter: RecyclerView.Adapter<AnswerAdapter.ViewHolder>() {
     protected var mIOnItemClickListener: IOnItemClickListener? = null

    /**
     * RecyclerView的item布局数据
     */
    private var answerList: ArrayList<QuestionInfo.AnswerInfo> = ArrayList()
    protected var mView: View? =null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_answer,
            parent,
            false
        )
        // Each inflation overwrites this, so it holds only the most recently created row.
        this.mView = view
        //需要创建AnswerAdapter.ViewHolder()
        return ViewHolder(view)
    }

    fun setPaperAdapter(list: ArrayList<QuestionInfo.AnswerInfo>) {
        // Keeps the caller's list object itself, so later setData or addData calls also change
        // that list.
        this.answerList = list
    }

    val data: ArrayList<QuestionInfo.AnswerInfo> get() {
        return answerList
    }

    fun addData(info: QuestionInfo.AnswerInfo){
        // The check uses the equals of AnswerInfo. A match is skipped, and no refresh is sent.
        if (!answerList.contains(info)) {
            answerList.add(info)
        }
    }

    fun addData(info: ArrayList<QuestionInfo.AnswerInfo>){
        // If every item is already present, nothing is added. For example, with [A, B] held and
        // [B, C] passed, only C is added. The filter compares only against answerList, so an item
        // repeated inside info is added each time.
        if (!answerList.containsAll(info)) {
            answerList.addAll(info.filter { !answerList.contains(it) })
        }
        notifyDataSetChanged()
    }

    fun setData(info: ArrayList<QuestionInfo.AnswerInfo>){
        answerList.clear()
        answerList.addAll(info)
        notifyDataSetChanged()
    }

    //定义内部类ViewHolder
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var item_answer_layout: ConstraintLayout = itemView.findViewById(R.id.item_answer_layout)
        internal var item_answer_cont: TextView = itemView.findViewById(R.id.item_answer_cont)
        internal var item_answer_right: ImageView = itemView.findViewById(R.id.item_answer_right)
    }


    /**
     * Item条目点击接口
     */
    interface IOnItemClickListener {
        fun onItemViewClick(view: View, position: Int)
    }

    fun setOnItemClickListener(iOnItemClickListener: IOnItemClickListener) {
        this.mIOnItemClickListener = iOnItemClickListener
    }

    /**
     * 将数据绑定到ViewHolder
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = answerList[position]
        //设置Item中图层的数据
        holder.item_answer_cont.text = info.content

        // A flag of 1 shows the right icon and background, and 2 shows the error ones. Any other
        // value, including 0, hides the icon and uses plain grey text.
        if(info.isRithtFlag == 1){
            holder.item_answer_cont.setTextColor(Color.parseColor("#F4501B"))
            holder.item_answer_right.visibility = View.VISIBLE
            holder.item_answer_right.setBackgroundResource(R.drawable.icon_answer_right)
            holder.item_answer_cont.setBackgroundResource(R.drawable.bg_shape_answer_item_right)
            holder.item_answer_cont.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }else if(info.isRithtFlag == 2){
            holder.item_answer_cont.setTextColor(Color.parseColor("#F4501B"))
            holder.item_answer_right.visibility = View.VISIBLE
            holder.item_answer_cont.setBackgroundResource(R.drawable.bg_shape_answer_item_error)
            holder.item_answer_right.setBackgroundResource(R.drawable.icon_answer_error)
            holder.item_answer_cont.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }else{
            holder.item_answer_cont.setTextColor(Color.parseColor("#666666"))
            holder.item_answer_right.visibility = View.GONE
            holder.item_answer_cont.setBackgroundResource(R.drawable.bg_shape_answer_item)
            holder.item_answer_cont.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        // The handler is attached only when a listener exists, and it reports the position
        // captured at bind time.
        if (mIOnItemClickListener != null) {
            //为ViewHolder布局设置点击事件监听
            holder.item_answer_cont.setOnClickListener {
                mIOnItemClickListener!!.onItemViewClick(
                    holder.item_answer_cont,
                    position
                )
            }
        }

    }

    /**
     * 获取数据的数量
     */
    override fun getItemCount(): Int {
        return answerList.size
    }
}
