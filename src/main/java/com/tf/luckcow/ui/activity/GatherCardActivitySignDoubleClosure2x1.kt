/*
 * Singleton no-argument function whose invoke does nothing.
 */
package com.tf.luckcow.ui.activity

internal object GatherCardActivitySignDoubleClosure2x1 : Function0<Unit> {
    override fun invoke() {
    }
}
