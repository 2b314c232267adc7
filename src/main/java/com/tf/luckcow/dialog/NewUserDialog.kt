package com.tf.luckcow.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tf.luckcow.R

class NewUserDialog(context: Context?) : CCenterDialog(context) {
    private lateinit var dialog_new_user_title: TextView
    private lateinit var dialog_new_user_money: TextView
    private lateinit var dialog_new_user_confirm: TextView
    private lateinit var dialog_new_user_close: ImageView

    /**
     * The setter writes to the view. It works any time after construction, because initView runs
     * in the base constructor.
     */
    var mUserMoney: Int = 0
        set(value) {
            field = value
            dialog_new_user_money.text = "${value}金币"
        }

    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_new_user_title = view.findViewById(R.id.dialog_new_user_title)
        dialog_new_user_money = view.findViewById(R.id.dialog_new_user_money)
        dialog_new_user_confirm = view.findViewById(R.id.dialog_new_user_confirm)
        dialog_new_user_close = view.findViewById(R.id.dialog_new_user_close)
        dialog_new_user_close.setOnClickListener { dismiss() }
        dialog_new_user_confirm.setOnClickListener { dismiss() }
    }

    // 由调用方在任务完成后关闭（MineFragment.onDoTask）
    fun setNorView(title: String, onClick: () -> Unit) {
        dialog_new_user_title.text = title
        dialog_new_user_money.visibility = View.GONE
        dialog_new_user_confirm.setOnClickListener { onClick() }
    }

    override fun getContentViewId(savedInstanceState: Bundle?) = R.layout.dialog_new_user

    override fun getAnimId() = R.style.CenterDialogAnimation

    override fun getDimAmount() = 0.5f

    override fun getWidthScale() = 1f

    /**
     * Back and outside taps don't close it, and the height is forced to the full screen.
     */
    override fun initSize() {
        super.initSize()
        window?.attributes?.height = context.resources.displayMetrics.heightPixels
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
