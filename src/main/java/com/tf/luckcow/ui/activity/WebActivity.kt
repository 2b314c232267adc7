package com.tf.luckcow.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import com.tf.luckcow.R
import com.tf.luckcow.base.YXBaseActivity
import com.tf.luckcow.entity.event.CommonEvent
import com.tf.luckcow.presenter.WebAppInterface
import com.tf.luckcow.utils.CommonUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// 网页:协议、活动、兑换详情和口红游戏
class WebActivity : YXBaseActivity() {

    companion object {
        /** jsFlag: 页面可调用应用的JS接口(WebAppInterface) */
        fun open(context: Context, url: String, title: String = "", jsFlag: Boolean = true) {
            // jsFlag defaults to true, so pages opened without it get the app's JS interface.
            start(context, Intent(context, WebActivity::class.java).putExtra("url", url)
                .putExtra("title", title).putExtra("jsFlag", jsFlag))
        }

        /** 口红游戏页面, playNum: 今日剩余次数 */
        fun open(context: Context, url: String, playNum: Int) {
            // Puts no title or jsFlag, so init sees an empty title and jsFlag true.
            start(context, Intent(context, WebActivity::class.java).putExtra("url", url).putExtra("playNum", playNum))
        }

        private fun start(context: Context, intent: Intent) {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_web
    override fun initPresenter() {
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun init(savedInstanceState: Bundle?) {
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The placeholder is as tall as the real status bar, so content starts below it.
        params.height = CommonUtil.getStatusBarHeight(this)
        findViewById<View>(R.id.web_statusBar).layoutParams = params
        // Light status bar mode draws dark icons on the light background.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        findViewById<View>(R.id.web_back).setOnClickListener { finish() }

        val webTitle = findViewById<TextView>(R.id.web_title)
        webTitle.text = intent.getStringExtra("title")
        val webView = findViewById<WebView>(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        val jsFlag = intent.getBooleanExtra("jsFlag", true)
        // Page scripts reach WebAppInterface under the global name "android".
        if (jsFlag) webView.addJavascriptInterface(WebAppInterface(this), "android")
        val pageHost = Uri.parse(intent.getStringExtra("url") ?: "").host
        webView.webViewClient = object : WebViewClient() {
            // 有JS接口时只在打开的网站内跳转,其他网站交给浏览器,不让外站调用应用接口
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Returning false lets the WebView load the URL itself. Without the JS interface,
                // every link stays in the page.
                if (!jsFlag || Uri.parse(url ?: "").host == pageHost) return false
                // If no app can open the URL, runCatching drops the failure and the link is simply
                // not followed.
                runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url ?: ""))) }
                return true
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                // Only fills an empty title, so a title passed in the intent is never replaced.
                if (webTitle.text.isNullOrEmpty()) webTitle.text = title
            }
        }
        webView.post(WebActivityInitClosure3)
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    // 口红游戏页面: restore 再玩一局(扣一次机会), close 关闭页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onADVideoEvent(event: CommonEvent.ADVideoEvent) {
        // Events are posted to every subscribed screen; ignore those meant for another activity.
        if (event.activity !== this) return
        if (event.type == 1) EventBus.getDefault().post(CommonEvent.LipstickGameEvent(1)) else if (event.type == 2) finish()
    }
}
