/*
 * Shows a full-screen, modal agreement prompt and reports the user's choice through an
 * IProtocolListener. The overridden hooks give the CCenterDialog base its layout, scale, animation
 * and dim values. initView wires the agree and disagree buttons to the listener and then
 * dismisses. Taps on the linked parts of the notice text open one of two web pages. initSize
 * stretches the window to the screen height and blocks cancelling.
 */
package com.tf.luckcow.dialog

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tf.luckcow.R
import com.tf.luckcow.ui.activity.WebActivity
import com.tf.luckcow.widget.RSpannableTextView

class ProtocolDialog(context: Context?, iProtocolListener: IProtocolListener) : CCenterDialog(context) {

    private lateinit var dialog_protocol_agree_toast: RSpannableTextView
    private lateinit var dialog_protocol_agree: TextView
    private lateinit var dialog_protocol_disagree: ConstraintLayout
    /**
     * Must stay non-null while the dialog is shown, because both button handlers dereference it
     * with !!.
     */
    internal var mIProtocolListener: IProtocolListener? = iProtocolListener

    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_protocol_agree_toast = view.findViewById(R.id.dialog_protocol_agree_toast)
        dialog_protocol_agree = view.findViewById(R.id.dialog_protocol_agree)
        dialog_protocol_disagree = view.findViewById(R.id.dialog_protocol_disagree)

        // The listener is called before dismiss(), so the callback runs while the dialog is still
        // showing.
        dialog_protocol_agree.setOnClickListener {
            mIProtocolListener!!.onAgree()
            dismiss()
        }
        dialog_protocol_disagree.setOnClickListener {
            mIProtocolListener!!.onDisAgree()
           dismiss()
        }
        dialog_protocol_agree_toast.setSpannableClickListener(object : RSpannableTextView.OnSpannableClickListener{
            override fun onSpannableClick(position: Int) {
                Log.i("DDDDDD","D::eC::"+position)
                // The index of the tapped span picks the page: 0 opens the user agreement and 1
                // the privacy agreement. Any other index does nothing.
                when(position){
                    0 ->{WebActivity.open(context,"https://protocol.example/article?id=58","用户协议",false)}
                    1 -> {WebActivity.open(context,"https://protocol.example/article?id=59","隐私协议",false)}
                    else ->{}
                }
            }
        })

    }

    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_protocol
    }

    override fun getWidthScale(): Float {
        return 1F
    }

    override fun getHeightScale(): Float {
        return 1F
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    interface IProtocolListener {

        fun onAgree()

        fun onDisAgree()

    }
    /**
     * Runs after super.initSize(), so the screen-height value replaces the base sizing. Because
     * both cancel paths are turned off, back presses and outside taps are ignored, and the dialog
     * closes only through agree or disagree.
     */
    override fun initSize() {
        super.initSize()
        val dm: DisplayMetrics = getContext().resources.displayMetrics
        var h = dm.heightPixels
        window?.apply {
            val params = attributes
            if (params != null) {
                params.height = h
            }
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
