/*
 * Holds a free view and passes each list of ActiveTaskInfo it receives, as is, to the view's
 * onActivityTasks method.
 */
package com.tf.luckcow.presenter

import com.tf.luckcow.entity.common.ActiveTaskInfo
import com.tf.luckcow.view.MainAbstractView
import java.util.ArrayList

internal class ApiPresenterShowActivityTasksClosure(private val view: MainAbstractView.FreeView) : (ArrayList<ActiveTaskInfo>) -> Unit by {
  view.onActivityTasks(it)
}
