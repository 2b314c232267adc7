/*
 * GIF AnimationListener from the droidsonroids library, holding a playTimes count given at
 * construction.
 */
package com.tf.luckcow.ui.activity

import pl.droidsonroids.gif.AnimationListener

class GatherCardActivityOnDigAwardClosure internal constructor(private val playTimes: Int) : AnimationListener {
    override fun onAnimationCompleted(loopNumber: Int) {
        val remaining = playTimes - 1
    }
}
