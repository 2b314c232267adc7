/*
 * Profile screen that reloads user info on every onResume, caches it through
 * CommonInfo.saveUserCont, and fills the avatar, nickname and phone views. Tapping the phone row
 * opens LoginActivity only while the cached phone is empty. Tapping the wx row asks ShareSDK's
 * Wechat platform for the user, and onComplete signs and sends bindWx. onBindWx then runs the
 * taskWId task when that extra is non-zero.
 */
package com.tf.luckcow.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.tf.luckcow.R
import com.tf.luckcow.base.NBaseMVPActivity
import com.tf.luckcow.base.YXBaseMvpView
import com.tf.luckcow.entity.common.User
import com.tf.luckcow.presenter.ApiPresenter
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.ImageDisplay
import com.tf.luckcow.utils.Utils

// 个人资料：绑定手机、微信并完成对应的新手任务(taskBPId, taskWId)
class MyInfoActivity : NBaseMVPActivity<MyInfoActivity.MyInfoPresenter, YXBaseMvpView>(), View.OnClickListener, PlatformActionListener {
    override fun getLayoutId(): Int = R.layout.activity_my_info
    override fun initPresenter() {
        presenter = MyInfoPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.my_info_back).setOnClickListener(this)
        findViewById<View>(R.id.my_info_phone_layout).setOnClickListener(this)
        findViewById<View>(R.id.my_info_wx_layout).setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Fetching here rather than in init refreshes the views each time the screen returns from
        // another one, such as LoginActivity.
        presenter.userInfo(this)
    }

    fun onUserInfo(user: User) {
        CommonInfo.saveUserCont(CommonUtil.entity2String(user))
        ImageDisplay.display(findViewById(R.id.my_info_avatar), user.avatar, 360)
        findViewById<TextView>(R.id.my_info_nick).text = user.nickname
        // An empty phone shows a prompt text instead of a number, and onClick uses the same empty
        // check to gate the phone row.
        findViewById<TextView>(R.id.my_info_phone).text = if (user.phone.isEmpty()) "去绑定" else user.phone
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.my_info_back -> finish()
            R.id.my_info_phone_layout -> if (CommonInfo.getUser()!!.phone.isEmpty())
                // A missing taskBPId extra gives 0L, and that 0L is still forwarded as taskId.
                startActivity(Intent(this, LoginActivity::class.java).putExtra("taskId", intent.getLongExtra("taskBPId", 0L)))
            R.id.my_info_wx_layout -> {
                val wechat = ShareSDK.getPlatform(Wechat.NAME)
                wechat.platformActionListener = this
                wechat.showUser(null)
            }
        }
    }

    override fun onComplete(platform: Platform, action: Int, res: HashMap<String, Any>?) {
        val ts = System.currentTimeMillis()
        val wxUid = platform.db.userId
        // The sign string joins CommonUtil.string2MD5 of the device id, the Wechat userId, ts and
        // the user id. The same Long ts goes to bindWx, so the request carries the value that was
        // signed.
        val sign = Utils.CBCEncrypt(CommonUtil.string2MD5(Utils.getDeviceId(this)) + wxUid + ts + CommonInfo.userId(), CommonUtil.AECKEY)
        onShowLoading()
        presenter.bindWx(wxUid, ts, sign, this)
    }

    override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {}

    override fun onCancel(platform: Platform?, action: Int) {}

    fun onBindWx(any: Any) {
        Utils.showLong(any.toString())
        val taskWId = intent.getLongExtra("taskWId", 0L)
        // 0L is the default when the extra is absent, so screens opened without taskWId skip the
        // task call. The task sign joins taskWId, the user id and ts.
        if (taskWId != 0L) {
            val ts = System.currentTimeMillis()
            presenter.mineDoTask(taskWId, ts, Utils.CBCEncrypt("$taskWId${CommonInfo.userId()}$ts", CommonUtil.AECKEY), this)
        }
    }

    class MyInfoPresenter : ApiPresenter() {
        fun userInfo(v: MyInfoActivity) = request(v, api.userInfo(), { v.onUserInfo(it) })
        fun bindWx(wxUid: String, ts: Long, sign: String, v: MyInfoActivity) = request(v, api.bindWx(wxUid, ts, sign), { v.onBindWx(it) })
        /**
         * The empty lambda ignores the task result.
         */
        fun mineDoTask(taskId: Long, ts: Long, sign: String, v: MyInfoActivity) = request(v, api.mineDoTask(taskId, ts, sign), {})
    }
}
