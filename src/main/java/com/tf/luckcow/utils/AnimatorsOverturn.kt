package com.tf.luckcow.utils

import android.animation.ObjectAnimator
import android.view.View

/** Card flip of the sign-in reward: rotates the card given by [setCard] half a turn. */
object AnimatorsOverturn {
    private var card: View? = null

    fun setCard(view: View?) {
        card = view
    }

    fun flipCard() {
        val v = card ?: return
        ObjectAnimator.ofFloat(v, "rotationY", 0f, 180f).setDuration(500).start()
    }
}
