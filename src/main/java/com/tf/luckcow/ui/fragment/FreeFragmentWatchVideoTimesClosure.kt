/*
 * Supplies a no-argument callback that returns Unit without doing anything.
 */
package com.tf.luckcow.ui.fragment

internal object FreeFragmentWatchVideoTimesClosure : () -> Unit {
  override fun invoke(): Unit {
  }
}
