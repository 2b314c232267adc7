/*
 * Animation listener that acts only when an animation ends, passing 4 and 1500 to
 * CommonHandlerPresenter.sendWhatHandler; the start and repeat callbacks do nothing.
 */
package com.tf.luckcow.ui.activity

import android.view.animation.Animation

import com.tf.luckcow.presenter.CommonHandlerPresenter

class GatherCardActivityLoadInClosure internal constructor() : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        CommonHandlerPresenter.sendWhatHandler(4, 1500)
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
