/*
 * When invoked, fills cardCoverDialog with datasGatherCard and mGatherInfo's collectCardList,
 * wires a LoadProgressCardCallback, then shows the dialog.
 */
package com.tf.luckcow.ui.activity

internal class GatherCardActivityLoadProgressClosure internal constructor(private val activity: GatherCardActivity) : Function0<Unit> {
    override fun invoke() {
        showAwardDialog()
    }

    private fun showAwardDialog() {
        activity.cardCoverDialog.setAwardData(
            activity.datasGatherCard, activity.mGatherInfo!!.collectCardList,
            LoadProgressCardCallback(activity)
        )
        activity.cardCoverDialog.show()
    }
}
