/*
 * Splash ad callbacks, including a countdown tick that reports the milliseconds still remaining.
 */
package com.tf.luckcow.adlib.adg

interface IAdGDTSplashListener {
    fun onGDTLoaded()
    fun onNoGDTSplash()
    fun onGDTSplashClicked()
    fun onGDTSplashDismissed()
    fun onGDTSplashTick(millisUntilFinished: Long)
}
