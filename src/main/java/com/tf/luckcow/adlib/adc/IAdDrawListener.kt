package com.tf.luckcow.adlib.adc

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd

interface IAdDrawListener {
    fun onCSJDrwwAdLoad(ad: GMNativeAd?) {}
    fun onCSJDrwwAdShow() {}
    fun onCSJDrwwAdClose() {}
    fun onAdDrwwClick() {}
    fun onCSJDrwwVideoError() {}
}
