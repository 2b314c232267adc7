/*
 * Lists the collected items in a RecyclerView. collectList feeds onCollectList, which replaces the
 * adapter data and toggles the empty view. Item clicks index into the adapter's current data: one
 * button sends a collect change, and the other opens HomeConverDialog and, on confirm, sends a
 * signed convert request.
 */
package com.tf.luckcow.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tf.luckcow.R
import com.tf.luckcow.base.NBaseMVPActivity
import com.tf.luckcow.base.YXBaseMvpView
import com.tf.luckcow.dialog.HomeConverDialog
import com.tf.luckcow.entity.common.ConversionInfo
import com.tf.luckcow.presenter.ApiPresenter
import com.tf.luckcow.ui.adapter.ConversionCollectAdapter
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.Utils

// 我的收藏
class MineConverActivity : NBaseMVPActivity<MineConverActivity.MineConverPresenter, YXBaseMvpView>(), ConversionCollectAdapter.IOnItemClickListener {
    internal val adapterConver = ConversionCollectAdapter()
    /**
     * Created on the first convert click and reused for every later item, so each click calls
     * setData before show.
     */
    private val homeConverDialog: HomeConverDialog by lazy { HomeConverDialog(this) }

    override fun getLayoutId(): Int = R.layout.activity_mine_conver
    override fun initPresenter() {
        presenter = MineConverPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.mine_conver_back).setOnClickListener { finish() }
        val recyclerView = findViewById<RecyclerView>(R.id.mine_conver_list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapterConver
        adapterConver.setOnItemClickListener(this)
        presenter.collectList(this)
    }

    fun onCollectList(datas: ArrayList<ConversionInfo>) {
        adapterConver.setPaperAdapter(datas)
        adapterConver.notifyDataSetChanged()
        // The none view shows only for an empty result: 0 items gives VISIBLE, and 3 gives GONE.
        findViewById<View>(R.id.mine_conver_none).visibility = if (datas.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onItemViewClick(view: View, position: Int) {
        val info = adapterConver.getData()[position]
        when (view.id) {
            R.id.item_cover_collect -> presenter.converCollect(info.id, 0, this)
            R.id.item_cover_handle_layout -> {
                homeConverDialog.onConver {
                    val ts = System.currentTimeMillis().toString()
                    // The sign string joins, in order, the article id, the dialog's value,
                    // CommonUtil.string2MD5 of the device id, ts and the user id. The same ts
                    // string is also sent, so both come from this one call.
                    val sign = Utils.CBCEncrypt("${info.id}$it${CommonUtil.string2MD5(Utils.getDeviceId(this))}$ts${CommonInfo.userId()}", CommonUtil.AECKEY)
                    onShowLoading()
                    presenter.articleConvertGift(info.id, it, sign, ts, this)
                }
                // The last argument is "true" or "false": totalCoins 120 against needIcons 100
                // gives "true", and 80 gives "false". The !! throws when no user is cached.
                homeConverDialog.setData(info.contentImgUrl, info.title, info.needIcons, (CommonInfo.getUser()!!.totalCoins >= info.needIcons).toString())
                homeConverDialog.show()
            }
        }
    }

    class MineConverPresenter : ApiPresenter() {
        fun collectList(v: MineConverActivity) = request(v, api.collectList(), { v.onCollectList(it) })
        /**
         * On success it reloads the whole list through collectList rather than editing the
         * adapter, so the screen follows the returned data.
         */
        fun converCollect(articleId: Int, type: Int, v: MineConverActivity) = request(v, api.converCollect(articleId, type), { collectList(v) })
        fun articleConvertGift(articleId: Int, account: String, sign: String, ts: String, v: MineConverActivity) =
            request(v, api.articleConvertGift(articleId, account, sign, ts), { v.startActivity(Intent(v, HomeConveredActivity::class.java)) })
    }
}
