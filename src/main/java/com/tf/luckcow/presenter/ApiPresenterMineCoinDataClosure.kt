/*
 * Hands a MineCoin list to the MineCoinView's onDataList, paired with the page number fixed at
 * construction.
 */
package com.tf.luckcow.presenter

import com.tf.luckcow.entity.common.MineCoin
import com.tf.luckcow.view.MainAbstractView

internal class ApiPresenterMineCoinDataClosure(
    private val view: MainAbstractView.MineCoinView,
    private val page: Int
) : Function1<ArrayList<MineCoin>, Unit> {
    override fun invoke(it: ArrayList<MineCoin>) = view.onDataList(page, it)
}
