/*
 * Supplies a no-argument callback whose invocation does nothing at all.
 */
package com.tf.luckcow.ui.fragment

internal object ConverFragmentWatchVideoTimesClosure3 : () -> Unit {
  override fun invoke(): Unit {
  }
}
