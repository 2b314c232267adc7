/*
 * Shows a guide page in a WebView with JavaScript enabled, loading the URL of the config menu
 * entry whose menuCode is 2.
 */
package com.tf.luckcow.ui.fragment

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import com.tf.luckcow.R
import com.tf.luckcow.base.BaseFragment
import com.tf.luckcow.utils.CommonInfo

/**
 * 攻略TAB: 菜单配置的攻略页面
 **/
class StrategyMenuFragment : BaseFragment() {

    override fun getLayoutId() = R.layout.fragment_strategy

    override fun initPresenter() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        val webView = requireView().findViewById<WebView>(R.id.strategy_web_view)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        refreshData()
    }

    fun refreshData() {
        val webView = view?.findViewById<WebView>(R.id.strategy_web_view) ?: return
        // Needs a saved app config that holds a menu with code 2; otherwise !! or first throws.
        // The early return above skips loading when the fragment has no view.
        webView.loadUrl(CommonInfo.getAppConfig()!!.menuEntityList.first { it.menuCode == 2 }.menuUrl)
    }
}
