/*
 * When invoked, loads datasGatherCard and mGatherInfo's collectCardList into the activity's
 * cardCoverDialog with a FinishedTaskCardCallback, then shows it.
 */
package com.tf.luckcow.ui.activity

internal class GatherCardActivityGetFinishedTaskCardClosure internal constructor(private val activity: GatherCardActivity) : Function0<Unit> {
    override fun invoke() {
        showAwardDialog()
    }

    private fun showAwardDialog() {
        // mGatherInfo must be set before this runs, or the !! throws.
        activity.cardCoverDialog.setAwardData(
            activity.datasGatherCard, activity.mGatherInfo!!.collectCardList,
            FinishedTaskCardCallback(activity)
        )
        activity.cardCoverDialog.show()
    }
}
