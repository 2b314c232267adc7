/*
 * Passes each MineTaskInfo list it receives straight to the MineView's onMineTaskList and holds no
 * other state.
 */
package com.tf.luckcow.presenter

import com.tf.luckcow.entity.common.MineTaskInfo
import com.tf.luckcow.view.MainAbstractView

internal class ApiPresenterMineTaskListClosure(
    private val view: MainAbstractView.MineView
) : Function1<ArrayList<MineTaskInfo>, Unit> {
    override fun invoke(it: ArrayList<MineTaskInfo>) = view.onMineTaskList(it)
}
