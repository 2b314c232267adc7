/*
 * Animation listener that acts only when the animation ends, calling
 * CommonHandlerPresenter.sendWhatHandler with 4 and 1500L; start and repeat callbacks do nothing.
 */
package com.tf.luckcow.ui.fragment

import android.view.animation.Animation

import com.tf.luckcow.presenter.CommonHandlerPresenter

class HomeMenuFragmentLoadInClosure internal constructor() : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation?) {
        CommonHandlerPresenter.sendWhatHandler(
            4,
            1500L
        )
    }

    override fun onAnimationStart(animation: Animation?) {

    }

    override fun onAnimationRepeat(animation: Animation?) {

    }
}
