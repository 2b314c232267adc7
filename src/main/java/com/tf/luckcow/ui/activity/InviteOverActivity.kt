/*
 * Shows the screen for a finished invite event: init sizes a status-bar spacer, asks for dark
 * status-bar icons and routes back-button taps to onClick, which closes the screen.
 */
package com.tf.luckcow.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.tf.luckcow.R
import com.tf.luckcow.base.YXBaseActivity
import com.tf.luckcow.utils.CommonUtil

import kotlinx.android.synthetic.main.activity_invite_over.*

// 邀请好友活动结束界面

class InviteOverActivity : YXBaseActivity(), View.OnClickListener {
    override fun getLayoutId(): Int = R.layout.activity_invite_over
    override fun initPresenter() {

    }

    override fun init(savedInstanceState: Bundle?) {
        var params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The spacer's height equals the status bar's height, so the content laid out after it
        // starts below the status bar.
        params.height = CommonUtil.getStatusBarHeight(this)
        val view = findViewById<View>(R.id.invite_over_statusbar)
        view.setLayoutParams(params)
        val decorView = window.decorView
        // This assignment replaces any visibility flags set earlier, leaving only the
        // light-status-bar flag.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        invite_over_back.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Only the back button is handled; a click from any other view does nothing.
        when (v!!.id) {
            R.id.invite_over_back -> finish()
        }
    }
}
