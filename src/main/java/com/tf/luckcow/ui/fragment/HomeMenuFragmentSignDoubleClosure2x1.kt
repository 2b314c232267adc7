/*
 * Singleton whose invoke is empty, so passing it as a callback does nothing.
 */
package com.tf.luckcow.ui.fragment

internal object HomeMenuFragmentSignDoubleClosure2x1 : Function0<Unit> {
    override fun invoke() {
    }
}
