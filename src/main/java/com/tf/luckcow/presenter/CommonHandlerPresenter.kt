package com.tf.luckcow.presenter

import android.app.Activity
import android.os.Handler
import android.os.Message

/** 定时界面循环共用的主线程 Handler（what 为循环 id），消息交给最后注册的监听。 */
class CommonHandlerPresenter {
    companion object {
        interface IHandlerListener {
            fun onHandleMessage(msg: Message)
        }

        /**
         * One handler for the whole process. It is created once and reused by every screen until
         * destoryHandler.
         */
        private var handler: Handler? = null
        private var listener: IHandlerListener? = null

        fun initHandler(activity: Activity, l: IHandlerListener) {
            // Replaced on every call, so only the latest screen receives messages, including ones
            // queued by earlier screens.
            listener = l
            // The callback reads listener at dispatch time, not when the handler is built.
            if (handler == null) handler = Handler(activity.mainLooper) { listener?.onHandleMessage(it); true }
        }

        fun sendWhatHandler(what: Int, delayMillis: Long) {
            handler?.sendEmptyMessageDelayed(what, delayMillis)
        }

        fun destoryWhatHandler(what: Int) {
            handler?.removeMessages(what)
        }

        fun destoryHandler() {
            handler?.removeCallbacksAndMessages(null)
            handler = null
            listener = null
        }
    }
}
