package com.tf.luckcow.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager

/** 居中弹窗：构造时即加载内容，show() 前可填数据 */
abstract class CCenterDialog(context: Context?) : Dialog(context!!) {

    /**
     * This runs inside the base constructor, before subclass property initializers. Fields set in
     * initView must be lateinit, because one with an initializer would be reset right after.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(context).inflate(getContentViewId(null), null)
        setContentView(view)
        initView(null, view)
    }

    abstract fun getContentViewId(savedInstanceState: Bundle?): Int

    abstract fun initView(savedInstanceState: Bundle?, view: View)

    open fun getAnimId(): Int = 0

    open fun getDimAmount(): Float = 0.5f

    open fun getWidthScale(): Float = 0.8f

    /** 为 0 时高度随内容 */
    open fun getHeightScale(): Float = 0f

    /**
     * Sizing waits for onCreate, which runs on first show or create(), once the window exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSize()
    }

    open fun initSize() {
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
            if (getAnimId() != 0) setWindowAnimations(getAnimId())
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val dm = context.resources.displayMetrics
            val params = attributes
            params.width = (dm.widthPixels * getWidthScale()).toInt()
            // Height is WRAP_CONTENT unless getHeightScale is positive. On a 1080×2340 screen,
            // scales 0.8 and 0.5 give 864×1170 px.
            params.height = if (getHeightScale() > 0) (dm.heightPixels * getHeightScale()).toInt()
                else WindowManager.LayoutParams.WRAP_CONTENT
            // dimAmount only takes effect because FLAG_DIM_BEHIND is added above.
            params.dimAmount = getDimAmount()
            attributes = params
        }
    }
}
