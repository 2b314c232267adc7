/*
 * Callbacks an owner implements to hear about banner ad load, absence, clicks, overlay closing and
 * timeout.
 */
package com.tf.luckcow.adlib.adg

interface IAdGDTBannerListener {
    fun onADLoaded()
    fun onNoGDTBanner()
    fun onGDTBannerClicked()
    fun onGDTBannerCloseOverlay()
    fun onADTimeDowned()
}
