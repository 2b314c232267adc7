/*
 * Singleton no-argument function whose invoke does nothing.
 */
package com.tf.luckcow.ui.activity

internal object GatherCardActivitySignDoubleClosure1x1 : Function0<Unit> {
    override fun invoke() {
    }
}
