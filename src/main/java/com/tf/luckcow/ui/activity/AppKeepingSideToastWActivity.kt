/*
 * Opens the system overlay-permission settings page for this package shortly after the toast
 * layout is shown, then closes once that page returns with request code 10. The permission result
 * is not checked, so the screen closes whether or not the user granted it.
 */
package com.tf.luckcow.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView

import com.tf.luckcow.R
import com.tf.luckcow.adlib.adc.IAdInteractionListener
import com.tf.luckcow.base.NBaseMVPActivity
import com.tf.luckcow.presenter.ApiPresenter
import com.tf.luckcow.view.MainAbstractView

class AppKeepingSideToastWActivity : NBaseMVPActivity<ApiPresenter, MainAbstractView.BaseBookView>(),
    MainAbstractView.BaseBookView, IAdInteractionListener {

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // Removing the click listener means taps on the toast text do nothing while the settings
        // page is pending.
        findViewById<TextView>(R.id.window_toast_cont).setOnClickListener(null)
        // The intent is posted on the view, so the settings page opens 50 ms after init rather
        // than during it.
        findViewById<TextView>(R.id.window_toast_cont).postDelayed({
            val intent = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:${packageName}"))
            startActivityForResult(intent, 10)
        }, 50)
    }

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.ab_layout_window_toast
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode and data are ignored; only the request code decides whether the screen
        // finishes.
        if (requestCode == 10) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
