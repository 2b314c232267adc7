/*
 * Runs a full-screen dialog where the user picks a channel, then a region within it, and confirms
 * a binding. setPlayArea must be called after initView has bound the views; it seeds the current
 * selection and wires every click handler. Selection state lives in AtomicReference holders that
 * the click lambdas and the region-click listener object share. Each picker opens a PopupWindow
 * over a shared list layout; choosing a channel resets the region and rebuilds the region list.
 * The bind button validates the selection before handing the chosen AreaInfo to the caller's
 * callback.
 */
package com.tf.luckcow.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tf.luckcow.R
import com.tf.luckcow.entity.common.PlayAreaInfo
import com.tf.luckcow.ui.adapter.HomeAreaChannelAdapter
import com.tf.luckcow.ui.adapter.HomeAreaContAdapter
import com.tf.luckcow.utils.Utils
import java.util.concurrent.atomic.AtomicReference

class PlayAreaDialog(context: Context?) : CCenterDialog(context) {

    /**
     * These views are internal rather than private, so other classes in the module can read them
     * as well as this dialog.
     */
    internal lateinit var play_area_channel_layout: FrameLayout
    internal lateinit var play_area_cont_layout: FrameLayout
    internal lateinit var play_area_channel: TextView
    internal lateinit var play_area_cont: TextView
    private lateinit var play_area_close: ImageView
    internal lateinit var play_area_channel_tag: ImageView
    internal lateinit var play_area_cont_tag: ImageView
    private lateinit var play_area_bind: TextView
    /**
     * Replaced on each setPlayArea call; popAreaChannel fills its list from this field, so the two
     * share one source.
     */
    var areaChannels = ArrayList<PlayAreaInfo>()

    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_play_area
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getDimAmount(): Float {
        // A zero dim amount leaves the screen behind the dialog undimmed.
        return 0f
    }

    override fun getWidthScale(): Float = 1f

    override fun initView(savedInstanceState: Bundle?, view: View) {
        play_area_channel_layout = view.findViewById(R.id.play_area_channel_layout)
        play_area_cont_layout = view.findViewById(R.id.play_area_cont_layout)
        play_area_channel = view.findViewById(R.id.play_area_channel)
        play_area_cont = view.findViewById(R.id.play_area_cont)
        play_area_close = view.findViewById(R.id.play_area_close)

        play_area_channel_tag = view.findViewById(R.id.play_area_channel_tag)
        play_area_cont_tag = view.findViewById(R.id.play_area_cont_tag)
        play_area_bind = view.findViewById(R.id.play_area_bind)

    }

    fun setPlayArea(
        mAreaInfo: PlayAreaInfo.AreaInfo?,
        areaChannelList: ArrayList<PlayAreaInfo>,
        areaConfirm: (confirm: PlayAreaInfo.AreaInfo) -> Unit
    ) {
        areaChannels = areaChannelList

        // The holders give the click lambdas and the listener object one shared, mutable
        // selection; -1 in channelId means no channel chosen yet.
        val areaCont = AtomicReference<PlayAreaInfo.AreaInfo?>(null)
        val channelId = AtomicReference<Int?>(-1)
        val areaContList = AtomicReference<ArrayList<PlayAreaInfo.AreaInfo>?>(ArrayList())
        if (mAreaInfo != null) {
            areaCont.set(mAreaInfo)
            channelId.set(mAreaInfo.parentId)

            // parentId is used directly as a list index here, so it must lie in 0 until
            // areaChannels.size, or get throws IndexOutOfBoundsException.
            areaContList.set(
                areaChannels.get(mAreaInfo.parentId)
                    .byIdAreaList(mAreaInfo.parentId, areaChannels)
            )
            play_area_channel.text = areaChannelList.get(mAreaInfo.parentId).question
            play_area_cont.text = mAreaInfo.content
        } else {
            // With no existing binding, both fields show placeholder prompts and the selection
            // stays empty.
            play_area_channel.text = "选择渠道"
            play_area_cont.text = "选择大区"
        }


        play_area_bind.setOnClickListener {
            // This blocks re-binding the current area. For example, if the binding has parentId 2
            // and id 5 and the user changes nothing, areaCont still holds that same area, so a
            // toast is shown and nothing is confirmed.
            if (mAreaInfo != null && areaCont.get() != null) {
                if (areaCont.get()!!.parentId == mAreaInfo.parentId) {
                    if (areaCont.get()!!.id == mAreaInfo.id) {
                        Utils.showLong("已经绑定了此区服，重新选择一个哦~")
                        return@setOnClickListener
                    }
                }
            }
            // The checks run in order: no channel, then no region. The callback is reached only
            // when both are set.
            if (channelId.get() == -1) {
                Utils.showLong("请选择区服渠道")
                return@setOnClickListener
            }
            if (areaCont.get() == null) {
                Utils.showLong("请选择区服")
                return@setOnClickListener
            }

            areaCont.get()?.let { area -> areaConfirm.invoke(area) }
            dismiss()
        }

        play_area_close.setOnClickListener {
            dismiss()
        }
        // The tag icon switches to its selected state while the popup is open; the popup's item
        // handler switches it back.
        play_area_channel_layout.setOnClickListener {
            play_area_channel_tag.setImageResource(R.drawable.icon_play_area_selected)
            popAreaChannel(play_area_channel_layout) {
                play_area_channel_tag.setImageResource(R.drawable.icon_play_area_select_nor)
                // The popup reports a list position, which indexes areaChannels; the stored
                // channel is that entry's id, not the position.
                channelId.set(areaChannels.get(it).id)
                play_area_channel.text = areaChannels.get(it).question.toString()
                play_area_cont.text = "选择大区"
                // Clearing the region forces a fresh pick in the new channel, so a region from the
                // old channel can't be confirmed.
                areaCont.set(null)
                // The non-null assertion holds because channelId was set just above.
                areaContList.set(areaChannels.get(it).byIdAreaList(channelId.get()!!, areaChannels))
            }
        }
        play_area_cont_layout.setOnClickListener(
            PlayAreaDialogSetPlayAreaClosure4(this, channelId, areaContList, areaCont)
        )
    }

    /**
     * Inflates the list popup at full size over the dialog, fills it from areaChannels and passes
     * the tapped position to selectItem before closing.
     */
    fun popAreaChannel(layout: FrameLayout, selectItem: (index: Int) -> Unit) {
        LayoutInflater.from(context).inflate(R.layout.pop_home_area, null)
            .apply {
                val popupWindow = PopupWindow(
                    this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                popupWindow.isOutsideTouchable = true


                popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0)
                val area_recyclerView =
                    this.findViewById<RecyclerView>(R.id.area_recyclerView)
                //点击空白区域弹窗消失
                this.findViewById<View>(R.id.area_tag).setOnClickListener {
                    popupWindow.dismiss()
                }
                val areaChannelAdapter = HomeAreaChannelAdapter()
                areaChannelAdapter.addData(areaChannels)
                area_recyclerView.layoutManager = GridLayoutManager(context, 1)
                area_recyclerView.adapter = areaChannelAdapter
                areaChannelAdapter.setOnItemClickListener(object :
                    HomeAreaChannelAdapter.IOnItemClickListener {
                    override fun onItemViewClick(view: View, position: Int) {
                        play_area_channel_tag.setImageResource(R.drawable.icon_play_area_select_nor)
                        selectItem.invoke(position)
                        popupWindow.dismiss()

                    }
                })

            }
    }

    /**
     * Works like popAreaChannel, but lists the given region list and hands back the tapped
     * AreaInfo itself, not a position.
     */
    fun popAreaCont(
        layout: FrameLayout,
        areaContList: ArrayList<PlayAreaInfo.AreaInfo>,
        selectItem: (area: PlayAreaInfo.AreaInfo) -> Unit
    ) {
        LayoutInflater.from(context).inflate(R.layout.pop_home_area, null)
            .apply {
                val popupWindow = PopupWindow(
                    this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                popupWindow.isOutsideTouchable = true

                popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0)
                //点击空白区域弹窗消失
                this.findViewById<View>(R.id.area_tag).setOnClickListener {
                    popupWindow.dismiss()
                }
                val area_recyclerView =
                    this.findViewById<RecyclerView>(R.id.area_recyclerView)
                val areaContAdapter = HomeAreaContAdapter()
                areaContAdapter.addData(areaContList)
                area_recyclerView.layoutManager = GridLayoutManager(context, 1)
                area_recyclerView.adapter = areaContAdapter
                areaContAdapter.setOnItemClickListener(object :
                    HomeAreaContAdapter.IOnItemClickListener {
                    override fun onItemViewClick(view: View, area: PlayAreaInfo.AreaInfo) {
                        play_area_cont_tag.setImageResource(R.drawable.icon_play_area_select_nor)
                        selectItem.invoke(area)
                        popupWindow.dismiss()
                    }
                })
            }
    }

    /**
     * The window takes the full screen height with a transparent background. Back presses and
     * outside touches don't cancel it, so it closes through its own close and bind handlers.
     */
    override fun initSize() {
        super.initSize()
        val displayMetrics = getContext().resources.displayMetrics
        val height = displayMetrics.heightPixels
        window?.attributes?.height = height
        window!!.setBackgroundDrawableResource(R.color.transparent)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

}
