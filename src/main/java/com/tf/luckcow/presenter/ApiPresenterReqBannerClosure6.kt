/*
 * Function object that ignores its banner list response and always returns false.
 */
package com.tf.luckcow.presenter

import com.tf.luckcow.entity.common.BannerInfo
import com.tf.luckcow.netreq.load.JsonData
import java.util.ArrayList

internal object ApiPresenterReqBannerClosure6 : (JsonData<ArrayList<BannerInfo>>) -> Boolean by { false }
