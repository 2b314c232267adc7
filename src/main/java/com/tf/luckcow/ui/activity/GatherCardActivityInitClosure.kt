package com.tf.luckcow.ui.activity

import android.view.View
import android.widget.TextView

import com.tf.luckcow.R
import com.tf.luckcow.entity.common.GatherCardTaskInfo
import com.tf.luckcow.entity.common.ShareBean
import com.tf.luckcow.ui.adapter.GatherCardTaskAdapter
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils

class GatherCardActivityInitClosure internal constructor(private val activity: GatherCardActivity) : GatherCardTaskAdapter.IOnItemClickListener {
    override fun onItemViewClick(view: View, position: Int) {
        if (view.id == R.id.item_gather_card_task_handle) {
            activity.mGatherCardTaskInfo = activity.adapterTast.data[position] as GatherCardTaskInfo
            if (activity.mGatherInfo == null || activity.mGatherInfo!!.getGiftImg().isEmpty()) {
                Utils.showToast("\u6d3b\u52a8\u8fd8\u6ca1\u5f00\u59cb\u54e6")
                return
            }
            if (activity.mGatherInfo!!.userTaskInfos.contains(activity.mGatherCardTaskInfo)) {
                val status = activity.mGatherInfo!!.userTaskInfos[activity.mGatherInfo!!.userTaskInfos.indexOf(activity.mGatherCardTaskInfo)]
                if (status.status == 2) {
                    activity.toastDialog.setMessage("\u4eca\u5929\u4efb\u52a1\u5df2\u5b8c\u6210\uff0c\u8bd5\u8bd5\u6316\u77ff\u5427~~")
                    activity.toastDialog.show()
                    activity.findViewById<TextView>(R.id.gather_card_time)
                        .postDelayed(DismissToastRunnable(activity), 2000)
                    return
                } else if (status.taskNum >= activity.mGatherCardTaskInfo!!.taskNum) {
                    val timeStamp = "" + System.currentTimeMillis()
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
            when (activity.mGatherCardTaskInfo!!.taskName) {
                "\u7b7e\u5230" -> {
                    activity.signinDialog.setData(activity.dataSevenDays, activity.todaySignStatus)
                    activity.signinDialog.show()
                }

                "\u9080\u8bf7\u597d\u53cb" -> {
                    val shareBean = ShareBean()
                    val config = CommonInfo.appConfig!!
                    shareBean.shareTitle = config.shareTitle
                    val config2 = CommonInfo.appConfig
                    shareBean.shareDescription = config2!!.shareDesc
                    val config3 = CommonInfo.appConfig
                    shareBean.shareUrl = config3!!.shareUrl + CommonInfo.userId()
                    activity.shareDialog.setContBean(shareBean, activity)
                    activity.shareDialog.show()
                }
                "\u6bcf\u65e5\u6210\u529f\u5206\u4eab" -> {
                    val shareBean = ShareBean()
                    val config = CommonInfo.appConfig
                    shareBean.shareTitle = config!!.shareTitle
                    val config2 = CommonInfo.appConfig
                    shareBean.shareDescription = config2!!.shareDesc
                    val config3 = CommonInfo.appConfig
                    shareBean.shareUrl = config3!!.shareUrl + CommonInfo.userId()
                    activity.shareDialog.setContBean(shareBean, activity)
                    activity.shareDialog.show()
                }
                "\u89c2\u770b\u521b\u610f\u89c6\u9891" -> {
                    activity.isOmnipotentFlag = false//观看视频
                    activity.isVideoFlag = 2
                    activity.loadTaskVideo(false)
                }
            }
        }
    }
}
