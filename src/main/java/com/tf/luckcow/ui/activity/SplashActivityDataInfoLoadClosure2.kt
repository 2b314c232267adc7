package com.tf.luckcow.ui.activity

import com.kwai.monitor.log.OAIDListener
import com.kwai.monitor.log.TurboAgent
import com.tf.luckcow.utils.CommonUtil
import com.umeng.commonsdk.listener.OnGetOaidListener

/**
 * Oaid加载完回调
 */
internal class SplashActivityDataInfoLoadClosure2(private val activity: SplashActivity) : OnGetOaidListener {
    override fun onGetOaid(s: String?) {
        if (s != null && s.isNotEmpty()) {
            CommonUtil.mOAID = s
            activity.initNet()
        } else {
            // 友盟未取到oaid时，改由快手SDK获取
            val listener = object : OAIDListener {
                override fun OnOAIDValid(s: String) {
                    CommonUtil.mOAID = s
                    activity.initNet()
                }
            }
            TurboAgent.registerOAIDListener(activity, listener)
        }
    }
}
