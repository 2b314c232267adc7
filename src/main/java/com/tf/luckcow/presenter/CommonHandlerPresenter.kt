package com.tf.luckcow.presenter

import android.app.Activity
import android.os.Handler
import android.os.Message

/** One main-thread handler for timed UI loops (what = loop id), delivering to the last listener registered. */
class CommonHandlerPresenter {
    companion object {
        interface IHandlerListener {
            fun onHandleMessage(msg: Message)
        }

        private var handler: Handler? = null
        private var listener: IHandlerListener? = null

        fun initHandler(activity: Activity, l: IHandlerListener) {
            listener = l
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
