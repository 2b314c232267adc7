/*
 * Enum of three result states, STATE_SUCCESS, STATE_NO_NET and STATE_UNKNOWN, with ordinals in
 * that order.
 */
package com.tf.luckcow.netreq.callback

enum class ResultState {
    STATE_SUCCESS, STATE_NO_NET, STATE_UNKNOWN
}
