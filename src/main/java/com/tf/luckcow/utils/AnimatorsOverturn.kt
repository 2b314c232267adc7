package com.tf.luckcow.utils

import android.animation.ObjectAnimator
import android.view.View

/** 签到奖励的翻牌动画：把 [setCard] 设置的卡片转半圈。 */
object AnimatorsOverturn {
    private var card: View? = null

    /**
     * setCard(null) clears the card, so flipCard then does nothing.
     */
    fun setCard(view: View?) {
        card = view
    }

    fun flipCard() {
        val v = card ?: return
        ObjectAnimator.ofFloat(v, "rotationY", 0f, 180f).setDuration(500).start()
    }
}
