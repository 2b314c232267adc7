/*
 * Callbacks for draw-style native ad events. Each has an empty default body, so an implementer
 * overrides only the events it handles.
 */
package com.tf.luckcow.adlib.adc;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

public interface IAdDrawListener {
    default void onCSJDrwwAdLoad(GMNativeAd ad) {}
    default void onCSJDrwwAdShow() {}
    default void onCSJDrwwAdClose() {}
    default void onAdDrwwClick() {}
    default void onCSJDrwwVideoError() {}
}
