/*
 * Handles taps on a task row's action button. It stores the tapped task and position on the
 * fragment, then branches on the task's eventType. For each type, status 1 starts that task's
 * action, such as WeChat binding, phone login, the calendar, message notices or a new-user dialog.
 * Except for new_user, any other status requests the task prize. Each server call first shows
 * loading and sends a CBC-encrypted sign together with the millisecond timestamp used inside it,
 * with the fragment receiving the result.
 */
package com.tf.luckcow.ui.fragment

import android.content.Intent
import android.util.Log
import android.view.View
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.tf.luckcow.R
import com.tf.luckcow.ui.activity.LoginActivity
import com.tf.luckcow.ui.adapter.MineTaskAdapter
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils

class MineTaskItemClickListener(private val fragment: MineFragment) : MineTaskAdapter.IOnItemClickListener {

    override fun onItemViewClick(view: View, position: Int) {
        // This is reset on every tap, before the empty check, so even an ignored tap clears the
        // double-coin state.
        fragment.isDoubleCoinFlag = false
        if (fragment.mineNewTaskAdapter.data.size <= 0) {
            return
        }
        // The task and row are stored on the fragment so later callbacks, such as presenter
        // results, can read which task was tapped.
        fragment.mMineTaskInfo = fragment.mineNewTaskAdapter.data[position]
        fragment.mClickPosition = position
        Log.i("DDDD", "DD:==mNClickPosition==:" + fragment.mClickPosition)

        // Taps on any other view of the row only update the stored task and position.
        if (view.id == R.id.item_mine_task_handle) {
            // An eventType not listed here leads to no action.
            when (fragment.mMineTaskInfo!!.eventType) {
                "bind_wechat" -> {
                    // With status 1, showUser fetches the WeChat user, and the listener below
                    // sends that user's id to the server.
                    if (fragment.mMineTaskInfo!!.status == 1) {
                        //绑定
                        val wechat = ShareSDK.getPlatform(Wechat.NAME)
                        wechat.SSOSetting(false)

                        wechat.setPlatformActionListener(object : PlatformActionListener {
                            override fun onComplete(
                                platform: Platform?,
                                action: Int,
                                res: HashMap<String, Any?>?
                            ) {
                                Log.i("YOUYATAG-platDB", "DDD:onComplete:")
                                Log.i("YOUYATAG-platDB", "DDD:::${res}")
                                // The platform db supplies the WeChat user id used by the bind
                                // request; the gender and icon values are only logged.
                                val platDB = platform!!.getDb()

                                Log.i(
                                    "YOUYATAG-platDB",
                                    "DDD:getUserGender:" + platDB.getUserGender()
                                )

// 获取用户头像链接
                                Log.i("YOUYATAG-platDB", "DDD:getUserIcon:" + platDB.getUserIcon())
// 获取用户ID
                                Log.i("YOUYATAG-platDB", "DDD:getUserId:" + platDB.getUserId())

                                Log.i("YOUYATAG-platDB", "DDD:getUserId:" + platDB.getUserId())
                                // The bind request is posted to the UI thread; if the fragment has
                                // no activity by then, nothing is sent.
                                fragment.activity?.runOnUiThread {
                                    val timestamp = System.currentTimeMillis()
                                    val deviceId = Utils.getDeviceId(fragment.context)
                                    // The sign input is MD5(deviceId) + WeChat user id + timestamp
                                    // + app user id, so with WeChat id "w1", ts 1000 and user "42"
                                    // it is the md5 hex followed by "w1100042".
                                    val sign = Utils.CBCEncrypt(
                                        CommonUtil.string2MD5(deviceId) + platDB.getUserId() + timestamp + CommonInfo.userId(),
                                        CommonUtil.AECKEY
                                    )
                                    fragment.onShowLoading()
                                    fragment.presenter!!.bindWx(platDB.getUserId(), timestamp, sign, fragment)
                                }
                            }

                            // Cancel and error only log, and loading was never shown on these
                            // paths.
                            override fun onCancel(platform: Platform?, action: Int) {
                                Log.i("YOUYATAG-platDB", "DDD:onCancel-p1:" + action)

                            }

                            override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
                                Log.i(
                                    "YOUYATAG-platDB",
                                    "DDD:onError-p1:" + action + "   DDD:p1:" + throwable!!.message + "   DDD:p1:" + throwable.cause
                                )

                            }
                        }) // 设置事件回调
// 获取用户信息
                        wechat.showUser(null)
                    } else {
                        //完成
                        val ts = System.currentTimeMillis()
                        // The prize sign joins taskId, user id and ts with no separator, so taskId
                        // 7, user "42" and ts 1000 give "7421000" before encryption.
                        val sign =
                            Utils.CBCEncrypt("${fragment.mMineTaskInfo!!.taskId}${CommonInfo.userId()}$ts", CommonUtil.AECKEY)
                        fragment.onShowLoading()
                        // ts is passed along with the sign that was built from it.
                        fragment.presenter!!.mineTaskPrize(fragment.mMineTaskInfo!!.taskId, ts, sign, fragment)
                    }
                }
                "bind_mobile" -> {
                    // With status 1 this opens LoginActivity; the prize is requested only when
                    // status is not 1.
                    if (fragment.mMineTaskInfo!!.status == 1) {
                        //绑定
                        val intent = Intent(fragment.context, LoginActivity::class.java)
                        // LoginActivity receives the task id under the key "taskId".
                        intent.putExtra("taskId", fragment.mMineTaskInfo!!.taskId)
                        fragment.startActivity(intent)

                    } else {
                        //完成
                        val ts = System.currentTimeMillis()
                        val sign =
                            Utils.CBCEncrypt("${fragment.mMineTaskInfo!!.taskId}${CommonInfo.userId()}$ts", CommonUtil.AECKEY)
                        fragment.onShowLoading()
                        fragment.presenter!!.mineTaskPrize(fragment.mMineTaskInfo!!.taskId, ts, sign, fragment)

                    }
                }
                "sign_settings" -> {
                    // With status 1 this goes to the calendar step; the prize is requested on a
                    // later tap, once status is no longer 1.
                    if (fragment.mMineTaskInfo!!.status == 1) {
                        //要去日历
                        fragment.addCalendar()

                    } else {
                        //完成
                        val ts = System.currentTimeMillis()
                        val sign =
                            Utils.CBCEncrypt("${fragment.mMineTaskInfo!!.taskId}${CommonInfo.userId()}$ts", CommonUtil.AECKEY)
                        fragment.onShowLoading()
                        fragment.presenter!!.mineTaskPrize(fragment.mMineTaskInfo!!.taskId, ts, sign, fragment)

                    }
                }
                "new_user" -> {
                    // new_user has no prize branch, so any status other than 1 makes the tap do
                    // nothing.
                    if (fragment.mMineTaskInfo!!.status == 1) {
                        // ts, the sign and mMineTaskInfo are read inside the lambda, so they
                        // reflect the moment setNorView's callback runs, not the tap; this path
                        // calls mineDoTask rather than mineTaskPrize.
                        fragment.userRewardDialog!!.setNorView("新用户专享") {
                            val ts = System.currentTimeMillis()
                            val sign =
                                Utils.CBCEncrypt("${fragment.mMineTaskInfo!!.taskId}${CommonInfo.userId()}$ts", CommonUtil.AECKEY)
                            fragment.onShowLoading()
                            fragment.presenter!!.mineDoTask(
                                fragment.mMineTaskInfo!!.taskId,
                                ts,
                                sign,
                                fragment
                            )
                        }
                        fragment.userRewardDialog!!.show()
                    }
                }
                "msg_settings" -> {
                    // This follows the sign_settings pattern: status 1 opens the message notice
                    // setup, and any other status requests the prize.
                    if (fragment.mMineTaskInfo!!.status == 1) {
                        //要去消息提醒
                        fragment.setMsgNotice()

                    } else {
                        //完成
                        val ts = System.currentTimeMillis()
                        val sign =
                            Utils.CBCEncrypt("${fragment.mMineTaskInfo!!.taskId}${CommonInfo.userId()}$ts", CommonUtil.AECKEY)
                        fragment.onShowLoading()
                        fragment.presenter!!.mineTaskPrize(fragment.mMineTaskInfo!!.taskId, ts, sign, fragment)

                    }
                }
            }
        }
    }
}
