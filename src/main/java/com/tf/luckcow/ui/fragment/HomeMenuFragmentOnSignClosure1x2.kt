/*
 * Stateless singleton callback; invoking it has no effect and returns Unit.
 */
package com.tf.luckcow.ui.fragment

internal object HomeMenuFragmentOnSignClosure1x2 : Function0<Unit> {
    override fun invoke() {
    }
}
