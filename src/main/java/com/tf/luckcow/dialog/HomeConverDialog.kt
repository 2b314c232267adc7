package com.tf.luckcow.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.tf.luckcow.R
import com.tf.luckcow.utils.ImageDisplay
import com.tf.luckcow.utils.Utils

/* 兑换：填写收货的游戏账号 */
class HomeConverDialog(context: Context?) : CCenterDialog(context) {
    private lateinit var dialog_home_conver_img: ImageView
    private lateinit var dialog_home_conver_title: TextView
    private lateinit var dialog_home_conver_coin: TextView
    private lateinit var dialog_home_conver_account: EditText
    private lateinit var dialog_home_conver_confirm: TextView
    private lateinit var dialog_home_conver_close: ImageView
    /**
     * Defaults to "true", so without setData the coin check passes.
     */
    private var mCoinFlag = "true"
    private var mOnConver: ((String) -> Unit)? = null

    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_home_conver_img = view.findViewById(R.id.dialog_home_conver_img)
        dialog_home_conver_title = view.findViewById(R.id.dialog_home_conver_title)
        dialog_home_conver_coin = view.findViewById(R.id.dialog_home_conver_coin)
        dialog_home_conver_account = view.findViewById(R.id.dialog_home_conver_account)
        dialog_home_conver_confirm = view.findViewById(R.id.dialog_home_conver_confirm)
        dialog_home_conver_close = view.findViewById(R.id.dialog_home_conver_close)
        dialog_home_conver_close.setOnClickListener { dismiss() }
        dialog_home_conver_confirm.setOnClickListener {
            // The account is trimmed, so one made only of spaces counts as empty.
            val account = dialog_home_conver_account.text.toString().trim()
            // The coin check comes first, so with too few coins the account prompt never shows.
            if (mCoinFlag != "true") {
                Utils.showLong("金币不足")
            } else if (account.isEmpty()) {
                Utils.showLong("请输入游戏账号")
            } else {
                // With no onConver callback set, confirm just closes the dialog.
                dismiss()
                mOnConver?.invoke(account)
            }
        }
    }

    fun onConver(onConver: (String) -> Unit) {
        mOnConver = onConver
    }

    // flag 为 "true" 表示金币足够
    fun setData(imgUrl: String, title: String, needIcons: Int, flag: String) {
        ImageDisplay.display(dialog_home_conver_img, imgUrl, 10)
        dialog_home_conver_title.text = title
        dialog_home_conver_coin.text = "${needIcons}金币"
        mCoinFlag = flag
    }

    override fun getContentViewId(savedInstanceState: Bundle?) = R.layout.dialog_home_conver

    override fun getAnimId() = R.style.CenterDialogAnimation

    override fun getDimAmount() = 0.5f

    override fun getWidthScale() = 1f

    /**
     * Full-screen height and not cancelable, so only close or a valid confirm dismisses it.
     */
    override fun initSize() {
        super.initSize()
        window?.attributes?.height = context.resources.displayMetrics.heightPixels
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
