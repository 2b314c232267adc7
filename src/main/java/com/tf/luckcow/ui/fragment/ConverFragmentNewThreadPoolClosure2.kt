/*
 * Builds a single-thread executor whose factory prints, then names, each worker newThreadPool_N
 * and logs the thread name and stack trace of uncaught task errors.
 */
package com.tf.luckcow.ui.fragment

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

/**
 *  newSingleThreadPool
 */
internal object ConverFragmentNewThreadPoolClosure2 : () -> ExecutorService {

  /**
   * Each call creates a fresh executor and factory, so numbering restarts at 0.
   */
  override fun invoke(): ExecutorService {
    return Executors.newSingleThreadExecutor(object : ThreadFactory {
      var count = 0

      override fun newThread(r: Runnable?): Thread {
        System.out.println("新开的线程: newThreadPool_$count")
        // Post-increment names the first thread newThreadPool_0, matching the printed line, then
        // bumps count.
        val thread = Thread(r, "newThreadPool_" + count++)
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { t, e ->
          System.out.println(t.name)
          (e as java.lang.Throwable).printStackTrace()
        }
        return thread
      }
    })
  }
}
