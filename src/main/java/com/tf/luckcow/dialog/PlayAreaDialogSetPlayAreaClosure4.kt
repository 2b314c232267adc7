/*
 * Click handler for the play-area dialog that opens the area-content popup, reading and writing
 * state held in atomic references shared with the dialog's other handlers. It opens nothing until
 * a channel is chosen, shows the selected icon while the popup is open, and stores the picked area
 * back into the shared reference.
 */
package com.tf.luckcow.dialog

import android.view.View
import com.tf.luckcow.R
import com.tf.luckcow.entity.common.PlayAreaInfo
import com.tf.luckcow.utils.Utils
import java.util.concurrent.atomic.AtomicReference

internal class PlayAreaDialogSetPlayAreaClosure4(private val dialog:PlayAreaDialog,
                                private val channelId:AtomicReference<Int?>,
                                private val areaContList:AtomicReference<ArrayList<PlayAreaInfo.AreaInfo>?>,
                                private val areaCont:AtomicReference<PlayAreaInfo.AreaInfo?>,) : View.OnClickListener{
    override fun onClick(v: View?) {
        // A channel id of -1 means no channel has been picked yet, so a toast asks for one and the
        // popup stays closed.
        if (channelId.get() == -1) {
            Utils.showLong("请选择区服渠道")
            return
        }
        dialog.play_area_cont_tag.setImageResource(R.drawable.icon_play_area_selected)
        dialog.popAreaCont(
            dialog.play_area_cont_layout,
            areaContList.get()!!
        ) { area ->
            dialog.play_area_cont_tag.setImageResource(R.drawable.icon_play_area_select_nor)
            dialog.play_area_cont.text =
                java.lang.String.valueOf(area.content)
            // Stored so other handlers holding the same reference can read the chosen area.
            areaCont.set(area)
        }
    }
}
