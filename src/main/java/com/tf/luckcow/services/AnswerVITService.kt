package com.tf.luckcow.services

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.tf.luckcow.entity.event.CommonEvent
import org.greenrobot.eventbus.EventBus

/** 答题中心的体力计时：每隔 REFILL_MS 发送 AnswerVITEvent(9)，答题中心恢复一点体力。 */
class AnswerVITService : Service() {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set on the first start and kept for the life of this instance, so later VITType 0 starts
     * keep the running countdown.
     */
    private var running = false
    private val tick = object : Runnable {
        override fun run() {
            EventBus.getDefault().post(CommonEvent.AnswerVITEvent(9))
            // Reschedules itself, so an event is sent every REFILL_MS until onDestroy.
            handler.postDelayed(this, REFILL_MS)
        }
    }

    override fun onBind(intent: Intent): IBinder? = null

    // VITType 0：打开答题中心，已在计时则继续；1：刚恢复一点，重新计满一个间隔
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Any pending tick is removed first, so at most one tick is ever queued.
        if (!running || intent?.getIntExtra("VITType", 0) == 1) {
            handler.removeCallbacks(tick)
            handler.postDelayed(tick, REFILL_MS)
            running = true
        }
        // Not restarted by the system after being killed; the timer resumes only on the next
        // start.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        handler.removeCallbacks(tick)
        super.onDestroy()
    }

    companion object {
        /**
         * 5 × 60 × 1000 = 300000 ms, five minutes.
         */
        const val REFILL_MS = 5 * 60 * 1000L
    }
}
