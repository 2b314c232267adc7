/*
 * Singleton Function0<Unit> whose invoke does nothing, serving as a no-op callback.
 */
package com.tf.luckcow.ui.fragment

internal object HomeMenuFragmentOnSignClosure1x1 : Function0<Unit> {
    override fun invoke() {
    }
}
