/*
 * Function object that hands out single-thread executors whenever it is invoked.
 */
package com.tf.luckcow.ui.activity

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 创建一个单线程池的方法
 */
internal object SplashActivityNewThreadPoolClosure2 : () -> ExecutorService {
    /**
     * Each call builds a separate executor, so tasks submitted to it run one at a time, in
     * submission order.
     */
    override fun invoke(): ExecutorService {
        return Executors.newSingleThreadExecutor()
    }
}
