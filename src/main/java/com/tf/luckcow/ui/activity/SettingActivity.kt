/*
 * Shows the settings screen. The back control closes it, and the two agreement rows each open an
 * in-app web page through WebActivity.open with a fixed address and a Chinese title.
 */
package com.tf.luckcow.ui.activity

import android.os.Bundle
import android.view.View
import com.tf.luckcow.R
import com.tf.luckcow.base.YXBaseActivity

// 设置
class SettingActivity : YXBaseActivity(), View.OnClickListener {
    override fun getLayoutId(): Int = R.layout.activity_setting
    override fun initPresenter() {}

    override fun init(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.setting_back).setOnClickListener(this)
        findViewById<View>(R.id.setting_protocol).setOnClickListener(this)
        findViewById<View>(R.id.setting_privacy).setOnClickListener(this)
    }

    /**
     * Dispatches on the clicked view's id. Ids not registered in init fall through the when and do
     * nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.setting_back -> finish()
            R.id.setting_protocol -> WebActivity.open(this, "https://protocol.example/article?id=58", "用户协议", false)
            R.id.setting_privacy -> WebActivity.open(this, "https://protocol.example/article?id=59", "隐私协议", false)
        }
    }
}
