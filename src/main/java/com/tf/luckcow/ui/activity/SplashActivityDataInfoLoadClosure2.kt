/*
 * Gets the device OAID, stores it in CommonUtil.mOAID and then starts networking through
 * activity.initNet. A non-empty OAID from the Umeng callback is used at once; a null or empty one
 * instead registers an OAIDListener with TurboAgent, which runs the same two steps when it calls
 * back.
 */
package com.tf.luckcow.ui.activity

import com.kwai.monitor.log.OAIDListener
import com.kwai.monitor.log.TurboAgent
import com.tf.luckcow.utils.CommonUtil
import com.umeng.commonsdk.listener.OnGetOaidListener

/**
 * Oaid加载完回调
 */
internal class SplashActivityDataInfoLoadClosure2(private val activity: SplashActivity) : OnGetOaidListener {
    override fun onGetOaid(oaid: String?) {
        if (oaid != null && oaid.isNotEmpty()) {
            CommonUtil.mOAID = oaid
            activity.initNet()
        } else {
            // 友盟未取到oaid时，改由快手SDK获取
            val listener = object : OAIDListener {
                override fun OnOAIDValid(oaid: String) {
                    CommonUtil.mOAID = oaid
                    activity.initNet()
                }
            }
            TurboAgent.registerOAIDListener(activity, listener)
        }
    }
}
