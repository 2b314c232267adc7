/*
 * Animation listener that ignores start and repeat events; when an animation ends it calls
 * CommonHandlerPresenter.sendWhatHandler with 4 and 1500.
 */
package com.tf.luckcow.ui.fragment

import android.view.animation.Animation
import com.tf.luckcow.presenter.CommonHandlerPresenter

class FreeFragmentLoadInClosure internal constructor() :
  Animation.AnimationListener {
  override
  fun onAnimationStart(animation: Animation?) {

  }

  override
  fun onAnimationEnd(animation: Animation?) {
    CommonHandlerPresenter.sendWhatHandler(
      4,
      1500
    )
  }

  override
  fun onAnimationRepeat(animation: Animation?) {
  }
}
