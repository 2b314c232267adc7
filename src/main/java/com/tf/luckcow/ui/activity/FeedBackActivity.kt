/*
 * Feedback screen. The commit button trims the typed text and rejects empty input with a
 * Utils.showLong message. Otherwise it shows loading and sends the text through FeedBackPresenter,
 * and onFeedBack then shows the returned message and closes the screen.
 */
package com.tf.luckcow.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.tf.luckcow.R
import com.tf.luckcow.base.NBaseMVPActivity
import com.tf.luckcow.base.YXBaseMvpView
import com.tf.luckcow.presenter.ApiPresenter
import com.tf.luckcow.utils.Utils

// 意见反馈
class FeedBackActivity : NBaseMVPActivity<FeedBackActivity.FeedBackPresenter, YXBaseMvpView>() {
    override fun getLayoutId(): Int = R.layout.activity_feed_back
    override fun initPresenter() {
        presenter = FeedBackPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.feed_back_back).setOnClickListener { finish() }
        findViewById<View>(R.id.feed_back_commit).setOnClickListener {
            val content = findViewById<EditText>(R.id.feed_back_content).text.toString().trim()
            // Trimming first means input made only of spaces counts as empty and never reaches the
            // request.
            if (content.isEmpty()) {
                Utils.showLong("请输入反馈内容")
                return@setOnClickListener
            }
            onShowLoading()
            presenter.feedBack(content, this)
        }
    }

    fun onFeedBack(message: String) {
        Utils.showLong(message)
        finish()
    }

    class FeedBackPresenter : ApiPresenter() {
        /**
         * The lambda given to request passes its String result to onFeedBack, which shows it and
         * finishes the activity.
         */
        fun feedBack(content: String, v: FeedBackActivity) = request(v, api.feedBack(content), { v.onFeedBack(it) })
    }
}
