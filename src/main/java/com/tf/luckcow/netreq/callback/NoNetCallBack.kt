package com.tf.luckcow.netreq.callback

import com.kingja.loadsir.callback.Callback
import com.tf.luckcow.R

/** 请求失败时盖在页面上的 LoadSir 页，点击重试。 */
class NoNetCallBack : Callback() {
    /**
     * LoadSir inflates this layout when the no-network state is shown.
     */
    override fun onCreateView(): Int = R.layout.layout_no_net
}
