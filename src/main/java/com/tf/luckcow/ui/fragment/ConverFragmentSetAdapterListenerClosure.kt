/*
 * Handles clicks on conversion list items. It stores the clicked item and position on the
 * fragment, then for the handle layout picks one of three paths from the current user's coins and
 * activity. Too few coins starts a video-watch count request. Enough coins but too little activity
 * shows a task dialog that leads to page 2. Otherwise a confirm dialog sends the conversion
 * request.
 */
package com.tf.luckcow.ui.fragment

import android.util.Log
import android.view.View
import com.tf.luckcow.R
import com.tf.luckcow.ui.activity.MainActivity
import com.tf.luckcow.ui.adapter.ConversionAdapter
import com.tf.luckcow.utils.CommonInfo

class ConverFragmentSetAdapterListenerClosure internal constructor(private val fragment: ConverFragment) :
  ConversionAdapter.IOnItemClickListener {
  override fun onItemViewClick(view: View, position: Int) {
    fragment.mConversionInfo = fragment.adapterConver.data[position]
    fragment.mClickPosition = position
    fragment.isDoubleCoinFlag = false

    Log.i("DDDDMMM", "DDD:::=onResume=isMainADFlag=:::" + ConverFragment.isMainADFlag)
    when (view.id) {
      R.id.item_cover_handle_layout -> {
        //"兑换高额道具"
        CommonInfo.getUser() ?: return
        // Example: 80 coins against needIcons 100 takes the video path, while 100 or more goes on
        // to the activity check.
        if (CommonInfo.getUser()!!.totalCoins < fragment.mConversionInfo!!.needIcons) {
          // isMainADFlag is set to 2 by the reward action in ConverFragmentGetCoinClosure2, which
          // registers its own listener, so only other values register one here.
          if (ConverFragment.isMainADFlag != 2) {
            fragment.adLaodConfig.setIAdRewardVideoListener(
              fragment, 100012, 10001
            )
          }
          fragment.onShowLoading()
          Log.i("DDDDMMM", "DDD:::=eventSource==F-mIsShowFlag===:::" + fragment.mIsShowFlag)
          fragment.presenter!!.watchVideoTimes(
            "fl_video_coin", fragment
          )
        } else {
          if (CommonInfo.getUser()!!.totalActivite < fragment.mConversionInfo!!.needActivity) {
            // The dialog prompt tells the user they need a bit more activity and should go raise
            // it.
            fragment.mainCoinDialog.setTaskData(
              fragment.activity!!,
              100121,
              10012,
              CommonInfo.getAppConfig()!!.getSingleAdCode(10000).csjMergeCode,
              CommonInfo.getAppConfig()!!.getSingleAdCode(10000).ylhCode,
              "您还需要一点活跃度哦，去提升吧~"
            ) {
              // Clears adLoadFlag before switching the main activity to page 2.
              fragment.adLoadFlag = false
              (fragment.activity as MainActivity).intentPage(2)
            }
            fragment.mainCoinDialog.show()
          } else {
            fragment.converDialog.setData(
              fragment.activity!!,
              fragment.mConversionInfo!!.needIcons,
              fragment.mConversionInfo!!.title
            ) {
              fragment.onShowLoading()
              // The id comes from the stored mConversionInfo, not from the position, so that field
              // must still hold this item when the user confirms.
              fragment.presenter!!.converHandle(
                fragment.mConversionInfo!!.id,
                fragment
              )
            }
            fragment.converDialog.show()
          }
        }
      }
      else -> {
      }
    }
  }
}
