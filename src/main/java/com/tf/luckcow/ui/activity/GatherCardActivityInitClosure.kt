/*
 * Reacts to taps on a task row's handle button on the gather-card screen. If no gather info or
 * gift image is loaded, it only shows a toast. If the user's record for the task has status 2, a
 * message dialog appears and is dismissed after two seconds. If the record's count has reached the
 * task's target, an encrypted claim goes to getFinishedTaskCard. Otherwise the task name picks the
 * sign-in dialog, the share dialog or a task video.
 */
package com.tf.luckcow.ui.activity

import android.view.View
import android.widget.TextView

import com.tf.luckcow.R
import com.tf.luckcow.entity.common.ShareBean
import com.tf.luckcow.ui.adapter.GatherCardTaskAdapter
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils

class GatherCardActivityInitClosure internal constructor(private val activity: GatherCardActivity) : GatherCardTaskAdapter.IOnItemClickListener {
    override fun onItemViewClick(view: View, position: Int) {
        // Clicks on any other view of the item are ignored.
        if (view.id == R.id.item_gather_card_task_handle) {
            // The task is stored on the activity before the checks, so it stays set even when the
            // method returns early.
            activity.mGatherCardTaskInfo = activity.adapterTast.data[position]
            if (activity.mGatherInfo == null || activity.mGatherInfo!!.getGiftImg().isEmpty()) {
                Utils.showToast("活动还没开始哦")
                return
            }
            // Both contains and indexOf depend on the task type's equals to match the user's
            // record with the tapped task.
            if (activity.mGatherInfo!!.userTaskInfos.contains(activity.mGatherCardTaskInfo)) {
                val status = activity.mGatherInfo!!.userTaskInfos[activity.mGatherInfo!!.userTaskInfos.indexOf(activity.mGatherCardTaskInfo)]
                if (status.status == 2) {
                    activity.toastDialog.setMessage("今天任务已完成，试试挖矿吧~~")
                    activity.toastDialog.show()
                    activity.findViewById<TextView>(R.id.gather_card_time)
                        .postDelayed(DismissToastRunnable(activity), 2000)
                    return
                } else if (status.taskNum >= activity.mGatherCardTaskInfo!!.taskNum) {
                    val timeStamp = "" + System.currentTimeMillis()
                    // The key joins the hashed device id, mainId, taskId, user id and timestamp,
                    // then encrypts them with the shared key constant.
                    val key =
                        Utils.CBCEncrypt(
                            CommonUtil.string2MD5(Utils.getDeviceId(activity)) + activity.mainId
                                    + activity.mGatherCardTaskInfo!!.taskId + CommonInfo.userId() + timeStamp,
                            CommonUtil.AECKEY
                        )
                    activity.presenter.getFinishedTaskCard(
                        activity.mainId,
                        (activity.mGatherCardTaskInfo!!.taskId).toString(),
                        key,
                        timeStamp,
                        activity
                    )
                    return
                }
            }
            // A task whose name matches none of these branches does nothing.
            when (activity.mGatherCardTaskInfo!!.taskName) {
                "签到" -> {
                    activity.signinDialog.setData(activity.dataSevenDays, activity.todaySignStatus)
                    activity.signinDialog.show()
                }

                "邀请好友" -> {
                    val shareBean = ShareBean()
                    shareBean.shareTitle = CommonInfo.getAppConfig()!!.shareTitle
                    shareBean.shareDescription = CommonInfo.getAppConfig()!!.shareDesc
                    // The user id is appended to the configured share URL.
                    shareBean.shareUrl = CommonInfo.getAppConfig()!!.shareUrl + CommonInfo.userId()
                    activity.shareDialog.setContBean(shareBean, activity)
                    activity.shareDialog.show()
                }
                "每日成功分享" -> {
                    val shareBean = ShareBean()
                    shareBean.shareTitle = CommonInfo.getAppConfig()!!.shareTitle
                    shareBean.shareDescription = CommonInfo.getAppConfig()!!.shareDesc
                    shareBean.shareUrl = CommonInfo.getAppConfig()!!.shareUrl + CommonInfo.userId()
                    activity.shareDialog.setContBean(shareBean, activity)
                    activity.shareDialog.show()
                }
                "观看创意视频" -> {
                    activity.isOmnipotentFlag = false//观看视频
                    activity.isVideoFlag = 2
                    activity.loadTaskVideo(false)
                }
            }
        }
    }
}
