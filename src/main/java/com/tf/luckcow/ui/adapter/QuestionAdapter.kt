/*
 * Draws the quiz level grid. Each cell shows its 1-based position, or 已答 when status is 2. The
 * cell whose id equals currentAnswerNum is orange and the rest are gray. setCurrentAnswerNum only
 * stores the id, so call it before setData, or notify the adapter afterwards, for the color to
 * change.
 */
package com.tf.luckcow.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tf.luckcow.R
import com.tf.luckcow.entity.common.QuestionInfo

/**
 * 答题关卡列表
 */
class QuestionAdapter : RecyclerView.Adapter<QuestionAdapter.ViewHolder>() {
    protected var mIOnItemClickListener: IOnItemClickListener? = null
    private var questionList = ArrayList<QuestionInfo>()
    //最后答完的题目 id
    private var currentAnswerNum = 0

    val data: ArrayList<QuestionInfo>
        get() = questionList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_question, parent, false)
        return ViewHolder(view)
    }

    fun setCurrentAnswerNum(num: Int) {
        currentAnswerNum = num
    }

    fun setData(info: ArrayList<QuestionInfo>) {
        questionList.clear()
        questionList.addAll(info)
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var item_answer_question_layout: FrameLayout = itemView.findViewById(R.id.item_answer_question_layout)
        internal var item_answer_question_num: TextView = itemView.findViewById(R.id.item_answer_question_num)
    }

    interface IOnItemClickListener {
        fun onItemViewClick(view: View, position: Int)
    }

    fun setOnItemClickListener(iOnItemClickListener: IOnItemClickListener) {
        this.mIOnItemClickListener = iOnItemClickListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = questionList[position]
        // Example: the third item shows 3 with status 1 and 已答 with status 2. If its id is 12 and
        // currentAnswerNum is 12, its text turns #F4501B.
        holder.item_answer_question_num.text = if (info.status == 2) "已答" else "${position + 1}"
        holder.item_answer_question_num.setTextColor(Color.parseColor(if (info.id == currentAnswerNum) "#F4501B" else "#666666"))
        if (mIOnItemClickListener != null) {
            holder.item_answer_question_layout.setOnClickListener {
                mIOnItemClickListener!!.onItemViewClick(holder.item_answer_question_layout, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return questionList.size
    }
}
