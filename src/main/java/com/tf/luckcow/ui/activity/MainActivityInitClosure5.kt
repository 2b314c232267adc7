/*
 * Handles the permission result but never reads the granted value. It stamps both saved times with
 * the current time and posts ArcConverEvent(0), whether permission was granted or refused.
 */
package com.tf.luckcow.ui.activity

import com.tf.luckcow.entity.event.CommonEvent
import com.tf.luckcow.utils.CommonInfo

import io.reactivex.functions.Consumer

import org.greenrobot.eventbus.EventBus

object MainActivityInitClosure5 : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        CommonInfo.saveQXLTime(System.currentTimeMillis())
        CommonInfo.saveAppLocationFlag(System.currentTimeMillis())
        EventBus.getDefault().post(CommonEvent.ArcConverEvent(0))
    }

}
