/*
 * A non-cancelable dialog that shows skins three at a time and lets the user rotate to the next
 * batch or pick one. setLimitTSkin resets paging and wires the change button. showSkins redraws
 * the rows from the current page. Free rotations are counted in changeNum up to changeLimit.
 * Beyond that, each rotation depends on CommonUtil.changeSkinAdFlag and changeSkinAdLimit, shared
 * state held outside this dialog.
 */
package com.tf.luckcow.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tf.luckcow.R
import com.tf.luckcow.entity.common.ConversionInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils

/* 限时皮肤：选一款皮肤，换一批用完次数后看视频再换 */
class LimitTimeSkinDialog(context: Context?) : CCenterDialog(context) {
    private lateinit var dialog_limit_skin_list: LinearLayout
    private lateinit var dialog_limit_skin_change: TextView
    private lateinit var dialog_limit_skin_close: ImageView
    /**
     * This is the batch index. showSkins starts reading at page * 3 and wraps around the list with
     * modulo.
     */
    private var page = 0
    /**
     * Counts the free rotations used since the last setLimitTSkin call.
     */
    private var changeNum = 0

    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_limit_skin_list = view.findViewById(R.id.dialog_limit_skin_list)
        dialog_limit_skin_change = view.findViewById(R.id.dialog_limit_skin_change)
        dialog_limit_skin_close = view.findViewById(R.id.dialog_limit_skin_close)
        dialog_limit_skin_close.setOnClickListener { dismiss() }
    }

    fun setLimitTSkin(changeLimit: Int, skins: ArrayList<ConversionInfo>, onVideo: () -> Unit, onPick: (ConversionInfo) -> Unit) {
        page = 0
        changeNum = 0
        showSkins(skins, onPick)
        dialog_limit_skin_change.setOnClickListener {
            // Once the free rotations are spent and the flag is unset, one of two things happens.
            // Either the user is told the day's changes are used up, or one unit of
            // changeSkinAdLimit is taken and onVideo is called. Neither path rotates. When the
            // flag is set, the tap falls through and rotates. For example, with changeLimit 2 the
            // first two taps rotate freely and the third takes the flag path.
            if (changeNum >= changeLimit) {
                if (!CommonUtil.changeSkinAdFlag) {
                    if (CommonUtil.changeSkinAdLimit <= 0) {
                        Utils.showLong("今日更换次数已用完")
                    } else {
                        CommonUtil.changeSkinAdLimit--
                        onVideo()
                    }
                    return@setOnClickListener
                }
                // Clearing the flag means each time it is set pays for exactly one rotation.
                CommonUtil.changeSkinAdFlag = false
            } else changeNum++
            page++
            showSkins(skins, onPick)
        }
    }

    private fun showSkins(skins: ArrayList<ConversionInfo>, onPick: (ConversionInfo) -> Unit) {
        dialog_limit_skin_list.removeAllViews()
        // The early return keeps the modulo below from dividing by zero when the list is empty.
        if (skins.isEmpty()) return
        // At most three rows are shown. With fewer than three skins, each skin appears once per
        // batch.
        for (i in 0 until minOf(3, skins.size)) {
            // Example with 5 skins on page 1: the indices are 3, 4 and (3 + 2) % 5 = 0. Batches
            // wrap to the start of the list instead of running past its end.
            val skin = skins[(page * 3 + i) % skins.size]
            val item = TextView(context)
            item.text = skin.title
            item.setPadding(0, 24, 0, 24)
            item.setOnClickListener {
                dismiss()
                onPick(skin)
            }
            dialog_limit_skin_list.addView(item)
        }
    }

    override fun getContentViewId(savedInstanceState: Bundle?) = R.layout.dialog_limit_time_skin

    override fun getAnimId() = R.style.CenterDialogAnimation

    override fun getDimAmount() = 0.5f

    override fun getWidthScale() = 1f

    /**
     * Full screen height, and neither outside taps nor back close the dialog. The close icon or a
     * picked skin ends it.
     */
    override fun initSize() {
        super.initSize()
        window?.attributes?.height = context.resources.displayMetrics.heightPixels
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
