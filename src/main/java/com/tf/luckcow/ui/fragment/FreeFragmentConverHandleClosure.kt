/*
 * Supplies a no-argument callback; invoking it performs no work whatsoever.
 */
package com.tf.luckcow.ui.fragment

internal object FreeFragmentConverHandleClosure : () -> Unit {
  override fun invoke(): Unit {
  }
}
