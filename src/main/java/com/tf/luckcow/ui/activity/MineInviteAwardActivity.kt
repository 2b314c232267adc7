/*
 * Info screen with no presenter. It fills a description and a contact line from
 * CommonInfo.getAppConfig(), and each !! throws when no config is cached. The back view closes the
 * screen.
 */
package com.tf.luckcow.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tf.luckcow.R
import com.tf.luckcow.base.YXBaseActivity
import com.tf.luckcow.utils.CommonInfo

// 我的邀请奖励: 奖励说明, 联系客服领取
class MineInviteAwardActivity : YXBaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_mine_invite_award
    override fun initPresenter() {}
    override fun init(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.mine_invite_award_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.mine_invite_award_desc).text = CommonInfo.getAppConfig()!!.inviteUserDesc
        findViewById<TextView>(R.id.mine_invite_award_qq).text = "领取奖励请联系客服QQ：" + CommonInfo.getAppConfig()!!.qq
    }
}
