/*
 * Shows a seven-day sign-in dialog. initView binds the button and the seven day cells and wires
 * the close and confirm clicks. setData then fills the cells from the app's sign config and the
 * supplied day list, and sets the button state. setData writes signinType, which the confirm click
 * later reads, so the button's effect follows the status last passed in. Both click paths clear
 * CommonUtil.videoAdShowFlag, dismiss the dialog and report to the ISigninConfirmListener given at
 * construction, while getItemView and getSevenView each draw one cell and are reused both to reset
 * days and to mark them signed.
 */
package com.tf.luckcow.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tf.luckcow.R
import com.tf.luckcow.entity.common.SevenDays
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil

/**
 * The view fields are lateinit and are bound in initView, so setData must run only after initView;
 * before that, the first view access throws UninitializedPropertyAccessException.
 */
class SigninDialog(context: Context?, iSigninConfirmListener: ISigninConfirmListener) : CCenterDialog(context) {

    /**
     * Receives the close and sign-in callbacks; it is fixed at construction and used by both click
     * handlers.
     */
    private var mISigninConfirmListener = iSigninConfirmListener

    /**
     * Button mode read by the confirm click. setData sets 0 for status 0 (sign in) and -1 for
     * status 1 or 2 (close only). Any other status leaves the previous value, which starts at 0.
     */
    private var signinType = 0
    /**
     * Holds the last day list passed to setData; its size is the signed-day count shown in the
     * header.
     */
    var sevenDays = ArrayList<SevenDays>()

    private lateinit var dialog_signin_close: ImageView
    private lateinit var dialog_signin_day: TextView
    private lateinit var dialog_signin_day_one: LinearLayout
    private lateinit var dialog_signin_day_two: LinearLayout
    private lateinit var dialog_signin_day_three: LinearLayout
    private lateinit var dialog_signin_day_four: LinearLayout
    private lateinit var dialog_signin_day_five: LinearLayout
    private lateinit var dialog_signin_day_six: LinearLayout
    private lateinit var dialog_signin_day_seven: LinearLayout
    private lateinit var dialog_signin_confirm: LinearLayout

    private lateinit var dialog_signin_confirm_btn: TextView
    private lateinit var dialog_signin_confirm_tag: ImageView

    /**
     * onSigninClose has an empty default body, so a listener needs to implement only onSignin.
     */
    interface ISigninConfirmListener {
        fun onSignin(type: Int)
        fun onSigninClose() {}
    }

    override fun initView(bundle: Bundle?, view: View) {
        dialog_signin_close = view.findViewById(R.id.dialog_signin_close)
        dialog_signin_day = view.findViewById(R.id.dialog_signin_day)
        dialog_signin_day_one = view.findViewById(R.id.dialog_signin_day_one)
        dialog_signin_day_two = view.findViewById(R.id.dialog_signin_day_two)
        dialog_signin_day_three = view.findViewById(R.id.dialog_signin_day_three)
        dialog_signin_day_four = view.findViewById(R.id.dialog_signin_day_four)
        dialog_signin_day_five = view.findViewById(R.id.dialog_signin_day_five)
        dialog_signin_day_six = view.findViewById(R.id.dialog_signin_day_six)
        dialog_signin_day_seven = view.findViewById(R.id.dialog_signin_day_seven)
        dialog_signin_confirm = view.findViewById(R.id.dialog_signin_confirm)

        dialog_signin_confirm_btn = view.findViewById(R.id.dialog_signin_confirm_btn)
        dialog_signin_confirm_tag = view.findViewById(R.id.dialog_signin_confirm_tag)

        // The close button ignores signinType: it always clears the flag and dismisses before
        // notifying the listener.
        dialog_signin_close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                CommonUtil.videoAdShowFlag = false
                dismiss()
                mISigninConfirmListener.onSigninClose()
            }
        })

        dialog_signin_confirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
                CommonUtil.videoAdShowFlag = false
                // In mode -1 the listener only hears a close, so tapping the already-signed button
                // just closes the dialog; in mode 0 the listener is asked to sign in with type 0.
                when (signinType) {
                    -1 -> {
                        mISigninConfirmListener.onSigninClose()
                    }

                    0 -> {
                        mISigninConfirmListener.onSignin(0)
                    }

                    1 -> {
                        mISigninConfirmListener.onSigninClose()
                        mISigninConfirmListener.onSignin(2)
                    }
                    2 -> {
                        mISigninConfirmListener.onSigninClose()
                        mISigninConfirmListener.onSignin(2)
                    }
                }
            }
        })
    }


    /**
     * Draws one cell for days one to six. It shows the normal sub-layout and hides the seventh-day
     * one inside the same cell, so calling it also undoes an earlier getSevenView on that cell.
     * isSignFlag picks the signed or unsigned backgrounds, and tagBg, tiName and tiCoin fill the
     * tag, caption and reward text.
     */
    fun getItemView(tabItem: LinearLayout, tagBg: Int, tiName: String, tiCoin: String, isSignFlag: Boolean) {
        val ti_view_layout: LinearLayout = tabItem.findViewById(R.id.ti_view_nor_layout)
        val ti_view_seven_layout: FrameLayout = tabItem.findViewById(R.id.ti_view_seven_layout)

        ti_view_layout.visibility = View.VISIBLE
        ti_view_seven_layout.visibility = View.GONE

        val ti_view_tag: TextView = tabItem.findViewById(R.id.ti_view_tag)
        val ti_view_name: TextView = tabItem.findViewById(R.id.ti_view_name)
        val ti_view_coin: TextView = tabItem.findViewById(R.id.ti_view_coin)

        // Both the caption strip and the cell body change background together, so a cell is never
        // half signed.
        if (isSignFlag) {
            ti_view_name.setBackgroundResource(R.drawable.bg_shape_ti_bottom_signed)
            ti_view_layout.setBackgroundResource(R.drawable.bg_shape_ti)
        } else {
            ti_view_name.setBackgroundResource(R.drawable.bg_shape_ti_bottom)
            ti_view_layout.setBackgroundResource(R.drawable.bg_shape_ti_nor)
        }

        ti_view_tag.setBackgroundResource(tagBg)
        ti_view_name.setText(tiName)
        ti_view_coin.setText(tiCoin)
    }


    /**
     * Mirrors getItemView for the seventh cell. It swaps which sub-layout is visible, writes to
     * the ti_seven_* views, and puts the signed or unsigned background on the seventh-day frame
     * instead of the normal layout.
     */
    fun getSevenView(tabItem: LinearLayout, tagBg: Int, tiName: String, tiCoin: String, isSignFlag: Boolean) {
        val ti_view_layout: LinearLayout = tabItem.findViewById(R.id.ti_view_nor_layout)
        val ti_view_seven_layout: FrameLayout = tabItem.findViewById(R.id.ti_view_seven_layout)
        ti_view_layout.visibility = View.GONE
        ti_view_seven_layout.visibility = View.VISIBLE

        val ti_view_tag: TextView = tabItem.findViewById(R.id.ti_seven_view_tag)
        val ti_view_name: TextView = tabItem.findViewById(R.id.ti_seven_view_name)
        val ti_view_coin: TextView = tabItem.findViewById(R.id.ti_seven_view_coin)

        if (isSignFlag) {
            ti_view_name.setBackgroundResource(R.drawable.bg_shape_ti_bottom_signed)
            ti_view_seven_layout.setBackgroundResource(R.drawable.bg_shape_ti)
        } else {
            ti_view_name.setBackgroundResource(R.drawable.bg_shape_ti_bottom)
            ti_view_seven_layout.setBackgroundResource(R.drawable.bg_shape_ti_nor)
        }

        ti_view_tag.setBackgroundResource(tagBg)
        ti_view_name.setText(tiName)
        ti_view_coin.setText(tiCoin)
    }

    /**
     * 根据status设置签到按钮状态，并刷新七天的签到格子
     * status 0 => 未签到 显示立即签到按钮
     * status 1、2 => 显示已签到，点击关闭
     */
    fun setData(dataSevenDays: ArrayList<SevenDays>, status: Int) {
        // Replaces the stored list; the header label is built from its size, so a list of three
        // entries shows a count of 3.
        sevenDays = dataSevenDays
        val day = "累计签到" + sevenDays.size.toString() + "天"
        dialog_signin_day.text = day
        // The !! throws if no app config is loaded. signConfig itself may be null, in which case
        // every coins value below becomes the text null after its prefix.
        val signConfig = CommonInfo.getAppConfig()!!.signConfig
        // 根据状态设置按钮背景
        when (status) {
            0 -> {//未签到
                dialog_signin_confirm_btn.setText("立即签到")
                dialog_signin_confirm_btn.setTextColor(Color.parseColor("#ffffff"))
                dialog_signin_confirm.setBackgroundResource(R.drawable.icon_signin_btn_bg)
                signinType = 0
            }

            1 -> { //已签到
                signinType = -1
                dialog_signin_confirm_btn.setText("已签到")
                dialog_signin_confirm_btn.setTextColor(Color.parseColor("#78FE4E36"))
                dialog_signin_confirm.setBackgroundResource(R.drawable.icon_signin_btn_ok_bg)
            }

            2 -> {//点击关闭弹窗
                signinType = -1
                dialog_signin_confirm_btn.setText("已签到")
                dialog_signin_confirm_btn.setTextColor(Color.parseColor("#78FE4E36"))
                dialog_signin_confirm.setBackgroundResource(R.drawable.icon_signin_btn_ok_bg)
            }
        }

        // First, a reset pass draws every cell unsigned with its day caption and the reward from
        // signConfig entries 0 to 6. Because of this pass, marks from an earlier setData call do
        // not linger.
        getItemView(dialog_signin_day_one, R.drawable.icon_common_coin, "第1天", "×" + signConfig?.get(0)?.coins.toString(), false)
        getItemView(dialog_signin_day_two, R.drawable.icon_common_coin, "第2天", "×" + signConfig?.get(1)?.coins.toString(), false)
        getItemView(dialog_signin_day_three, R.drawable.icon_common_coin, "第3天", "×" + signConfig?.get(2)?.coins.toString(), false)
        getItemView(dialog_signin_day_four, R.drawable.icon_common_coin, "第4天", "×" + signConfig?.get(3)?.coins.toString(), false)
        getItemView(dialog_signin_day_five, R.drawable.icon_common_coin, "第5天", "×" + signConfig?.get(4)?.coins.toString(), false)
        getItemView(dialog_signin_day_six, R.drawable.icon_common_coin, "第6天", "×" + signConfig?.get(5)?.coins.toString(), false)

        // The seventh day uses the gift tag and the separate seventh-day layout rather than the
        // coin tag.
        getSevenView(dialog_signin_day_seven, R.drawable.icon_sing_gift_tag, "第7天", "×" + signConfig?.get(6)?.coins.toString(), false)

        // Logs the day count just before the marking pass.
        Log.i("DDD-SING", "DDD::size::" + sevenDays.size)
        // Then a marking pass runs over the reset cells. For a list of size n from 1 to 7, cells 1
        // to n-1 are always marked signed, and cell n is marked only when dataSevenDays[0].status
        // is 1. For example, size 3 with status 0 at index 0 marks days 1 and 2 and leaves day 3
        // unsigned. Sizes 0 or above 7 mark nothing.
        when (sevenDays.size) {
            1 -> {
                // Index 0 of the list, not its last entry, decides whether the current day is
                // shown as signed.
                if (dataSevenDays[0].status == 1) {
                    getItemView(dialog_signin_day_one, R.drawable.icon_common_coin, "已签到", "×" + signConfig?.get(0)?.coins.toString(), true)
                }
            }
            2 -> {
                if (dataSevenDays[0].status == 1) {
                    getItemView(dialog_signin_day_two, R.drawable.icon_common_coin, "已签到", "×" + signConfig?.get(1)?.coins.toString(), true)
                }
                // Earlier days are marked without checking any status.
                getItemView(dialog_signin_day_one, R.drawable.icon_common_coin, "已签到", "×" + signConfig?.get(0)?.coins.toString(), true)
            }
            3 -> {
                if (dataSevenDays[0].status == 1) {
                    getItemView(dialog_signin_day_three, R.drawable.icon_common_coin, "已签到", "×" + signConfig?.get(2)?.coins.toString(), true)
                }

                getItemView(dialog_signin_day_two, R.drawable.icon_common_coin, "已签到", "×" + signConfig?.get(1)?.coins.toString(), true)
                getItemView(dialog_signin_day_one, R.drawable.icon_common_coin, "已签到", "×" + signConfig?.get(0)?.coins.toString(), true)
            }
            4 -> {
                if (dataSevenDays[0].status == 1) {
                    getItemView(dialog_signin_day_four, R.drawable.icon_common_coin, "已签到", "×" + signConfig?.get(3)?.coins.toString(), true)
                }
                getItemView(dialog_signin_day_three, R.drawable.icon_common_coin, "已签到", "×" + signConfig?.get(2)?.coins.toString(), true)
                getItemView(dialog_signin_day_two, R.drawable.icon_common_coin, "已签到", "×" + signConfig?.get(1)?.coins.toString(), true)
                getItemView(dialog_signin_day_one, R.drawable.icon_common_coin, "已签到", "×" + signConfig?.get(0)?.coins.toString(), true)
            }
            5 -> {
                if (dataSevenDays[0].status == 1) {
                    getItemView(dialog_signin_day_five, R.drawable.icon_common_coin, "已签到", "×" + signConfig?.get(4)?.coins.toString(), true)
                }
                getItemView(dialog_signin_day_four, R.drawable.icon_common_coin, "已签到", "×" + signConfig?.get(3)?.coins.toString(), true)
                getItemView(dialog_signin_day_three, R.drawable.icon_common_coin, "已签到", "×" + signConfig?.get(2)?.coins.toString(), true)
                getItemView(dialog_signin_day_two, R.drawable.icon_common_coin, "已签到", "×" + signConfig?.get(1)?.coins.toString(), true)
                getItemView(dialog_signin_day_one, R.drawable.icon_common_coin, "已签到", "×" + signConfig?.get(0)?.coins.toString(), true)
            }
            6 -> {
                if (dataSevenDays[0].status == 1) {
                    getItemView(dialog_signin_day_six, R.drawable.icon_common_coin, "已签到", "×" + signConfig?.get(5)?.coins.toString(), true)
                }
                getItemView(dialog_signin_day_five, R.drawable.icon_common_coin, "已签到", "×" + signConfig?.get(4)?.coins.toString(), true)
                getItemView(dialog_signin_day_four, R.drawable.icon_common_coin, "已签到", "×" + signConfig?.get(3)?.coins.toString(), true)
                getItemView(dialog_signin_day_three, R.drawable.icon_common_coin, "已签到", "×" + signConfig?.get(2)?.coins.toString(), true)
                getItemView(dialog_signin_day_two, R.drawable.icon_common_coin, "已签到", "×" + signConfig?.get(1)?.coins.toString(), true)
                getItemView(dialog_signin_day_one, R.drawable.icon_common_coin, "已签到", "×" + signConfig?.get(0)?.coins.toString(), true)
            }
            7 -> {
                if (dataSevenDays[0].status == 1) {
                    // The signed seventh cell shows its reward with a + prefix, while every other
                    // cell, and the unsigned seventh cell, use ×.
                    getSevenView(dialog_signin_day_seven, R.drawable.icon_sing_gift_tag, "已签到", "+" + signConfig?.get(6)?.coins.toString(), true)
                }
                getItemView(dialog_signin_day_six, R.drawable.icon_common_coin, "已签到", "×" + signConfig?.get(5)?.coins.toString(), true)
                getItemView(dialog_signin_day_five, R.drawable.icon_common_coin, "已签到", "×" + signConfig?.get(4)?.coins.toString(), true)
                getItemView(dialog_signin_day_four, R.drawable.icon_common_coin, "已签到", "×" + signConfig?.get(3)?.coins.toString(), true)
                getItemView(dialog_signin_day_three, R.drawable.icon_common_coin, "已签到", "×" + signConfig?.get(2)?.coins.toString(), true)
                getItemView(dialog_signin_day_two, R.drawable.icon_common_coin, "已签到", "×" + signConfig?.get(1)?.coins.toString(), true)
                getItemView(dialog_signin_day_one, R.drawable.icon_common_coin, "已签到", "×" + signConfig?.get(0)?.coins.toString(), true)
            }
            else -> {
            }
        }


    }

    /**
     * Sets the window height to the full screen height in pixels. It also turns off cancelling by
     * the back key and by outside touch, so the dialog stays until dismiss is called, as both
     * click handlers do.
     */
    override fun initSize() {
        super.initSize()
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        val height: Int = displayMetrics.heightPixels
        // The height is written only when the window and its attributes exist, avoiding a null
        // dereference.
        if (window != null && window!!.attributes != null) {
            window!!.attributes.height = height
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * The remaining overrides only return constants for this dialog: its animation style, its
     * content layout, a dim amount of 0.5 and a width scale of 1.
     */
    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getContentViewId(bundle: Bundle?): Int {
        return R.layout.dialog_signin_new
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun getWidthScale(): Float {
        return 1f
    }
}
