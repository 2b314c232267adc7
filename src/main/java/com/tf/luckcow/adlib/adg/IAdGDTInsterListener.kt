/*
 * Interstitial ad callbacks, where only the show event has an empty default implementation.
 */
package com.tf.luckcow.adlib.adg

/**
 * <pre>
 * 功能描述：广告插屏监听器
</pre> *
 */
interface IAdGDTInsterListener {
    fun onNoGDTInster()

    fun onGDTInsterShow() {}

    fun onGDTInsterClicked()

    fun onGDTInsterClose()
}
