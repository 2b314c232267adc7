/*
 * Function object that ignores the JsonData holding an ActiveTaskInfo list and always returns
 * false, whatever the list holds.
 */
package com.tf.luckcow.presenter

import com.tf.luckcow.entity.common.ActiveTaskInfo
import com.tf.luckcow.netreq.load.JsonData
import java.util.ArrayList

internal object ApiPresenterShowActivityTasksClosure2 : (JsonData<ArrayList<ActiveTaskInfo>>) -> Boolean by { false }
