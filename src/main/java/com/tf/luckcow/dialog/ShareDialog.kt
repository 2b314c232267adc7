/*
 * A centered share sheet that sends a web-page share through ShareSDK to WeChat friends or WeChat
 * Moments. setContBean stores the content and the result listener. A tap on either target
 * dismisses the dialog, builds ShareParams from the stored bean and hands them to that platform.
 * setContBean must run before any target is tapped, because share reads the bean with !!.
 */
package com.tf.luckcow.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.tf.luckcow.R
import com.tf.luckcow.entity.common.ShareBean

class ShareDialog(context: Context?) : CCenterDialog(context) {
    private lateinit var dialog_share_wechat: TextView
    private lateinit var dialog_share_moments: TextView
    private lateinit var dialog_share_cancel: TextView
    /**
     * Null until setContBean supplies the title, description and URL that share reads.
     */
    private var mShareBean: ShareBean? = null
    /**
     * Receives the platform's result callbacks once a share starts.
     */
    private var mListener: PlatformActionListener? = null

    interface ShareCallbackListener {
        fun onComplete()
        fun onError()
        fun onCancel()
    }

    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_share_wechat = view.findViewById(R.id.dialog_share_wechat)
        dialog_share_moments = view.findViewById(R.id.dialog_share_moments)
        dialog_share_cancel = view.findViewById(R.id.dialog_share_cancel)
        dialog_share_wechat.setOnClickListener { share(Wechat.NAME) }
        dialog_share_moments.setOnClickListener { share(WechatMoments.NAME) }
        dialog_share_cancel.setOnClickListener { dismiss() }
    }

    /**
     * Only stores the two references: nothing is sent until a target is tapped. A later call
     * replaces both.
     */
    fun setContBean(shareBean: ShareBean, listener: PlatformActionListener) {
        mShareBean = shareBean
        mListener = listener
    }

    private fun share(name: String) {
        // The sheet closes before the share is built, so it is gone whatever the share's outcome.
        dismiss()
        val params = Platform.ShareParams()
        params.setShareType(Platform.SHARE_WEBPAGE)
        params.setTitle(mShareBean!!.shareTitle)
        params.setText(mShareBean!!.shareDescription)
        params.setUrl(mShareBean!!.shareUrl)
        val platform = ShareSDK.getPlatform(name)
        // The platform reports its result to the listener stored by setContBean, not to this
        // dialog.
        platform.setPlatformActionListener(mListener)
        platform.share(params)
    }

    override fun getContentViewId(savedInstanceState: Bundle?) = R.layout.dialog_share

    override fun getAnimId() = R.style.CenterDialogAnimation

    override fun getDimAmount() = 0.5f

    override fun getWidthScale() = 1f
}
