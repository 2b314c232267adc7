/*
 * Replies to bound clients over a Messenger with the current time. onBind hands out
 * serviceMessager's binder; MyLoginHandler handles the client-to-service code by storing the
 * sender's replyTo and sending back a Bundle holding System.currentTimeMillis().
 */
package com.tf.luckcow.services

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.util.Log

class TimeDownService : Service() {
    @SuppressLint("InvalidWakeLockTag")
    override fun onCreate() {
        super.onCreate()
    }

    override fun onBind(intent: Intent): IBinder? {
        return serviceMessager.binder

    }
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }
    override fun onDestroy() {
        super.onDestroy()
        Log.i("TDReceiver:", "onDestroy off")

    }
    /**
     * Declared before serviceMessager because property initializers run in order and the Messenger
     * is built from this handler.
     */
    private val handler = MyLoginHandler()
    /**
     * The no-argument Handler uses the looper of the main thread, where the service is created.
     */
    private class MyLoginHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == LOGIN_OTHER_CLIENT_TOSERVICE) {
                // msg.obj must be a Bundle, or this cast throws.
                val bundle = msg.obj as Bundle
                clientMessenger = msg.replyTo
                if (clientMessenger == null) {

                } else {
                    val cTime = System.currentTimeMillis()
                    val reply = Message.obtain(null, LOGIN_OTHER_SERVICE_TOCLIENT)
                    val replyData = Bundle()
                    replyData.putLong("timeKeepCont",cTime)
                    replyData.putString("timeKeepTitle", "stc")
                    reply.obj = replyData
                    clientMessenger!!.send(reply)//向客户端发送当前时间
                }
            }
        }
    }

    private val serviceMessager = Messenger(handler)
    companion object {
        private var clientMessenger: Messenger? = null

        val LOGIN_OTHER_SERVICE_TOCLIENT = 1

        val LOGIN_OTHER_CLIENT_TOSERVICE = 2
    }
}
