/*
 * Shared no-op Function0<Unit> instance, for callers that require a callback.
 */
package com.tf.luckcow.ui.fragment

internal object HomeMenuFragmentSignDoubleClosure1x1 : Function0<Unit> {
    override fun invoke() {
    }
}
