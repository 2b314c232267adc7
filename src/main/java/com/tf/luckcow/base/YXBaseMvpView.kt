/*
 * View-side MVP hooks for loading, dismissal, completion state and toasts. Every hook defaults to
 * a no-op.
 */
package com.tf.luckcow.base

import com.tf.luckcow.netreq.callback.ResultState

interface YXBaseMvpView {
    fun onShowLoading() {}
    fun dialogDismiss() {}
    fun onCompleted(state: ResultState, showState: Boolean) {}
    fun onShowToast(message: String) {}
    fun onShowToast(resId: Int) {}
}
