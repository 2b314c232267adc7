/*
 * Supplies a no-argument callback whose invoke body is entirely empty.
 */
package com.tf.luckcow.ui.fragment

internal object FreeFragmentOnClickClosure : () -> Unit {
  override fun invoke(): Unit {
  }
}
