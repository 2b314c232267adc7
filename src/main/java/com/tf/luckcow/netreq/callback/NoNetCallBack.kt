package com.tf.luckcow.netreq.callback

import com.kingja.loadsir.callback.Callback
import com.tf.luckcow.R

/** LoadSir page shown over a screen whose request failed; a tap retries. */
class NoNetCallBack : Callback() {
    override fun onCreateView(): Int = R.layout.layout_no_net
}
