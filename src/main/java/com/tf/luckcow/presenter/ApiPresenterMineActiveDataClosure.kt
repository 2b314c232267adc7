/*
 * Passes a MineActive list to the MineActiveView's onDataList, together with the page number
 * captured at construction.
 */
package com.tf.luckcow.presenter

import com.tf.luckcow.entity.common.MineActive
import com.tf.luckcow.view.MainAbstractView

internal class ApiPresenterMineActiveDataClosure(
    private val view: MainAbstractView.MineActiveView,
    private val page: Int
) : Function1<ArrayList<MineActive>, Unit> {
    override fun invoke(it: ArrayList<MineActive>) = view.onDataList(page, it)
}
