/*
 * Lists games whose CD keys can be exchanged for coins, and handles the exchange. Tapping a row
 * fills the confirm dialog with the item's needCoins and name. The block given to that dialog
 * shows loading and sends cdKeyConvert. onCDKey shows the returned url and cdKey in a result
 * dialog. The list is requested in initView, again each time the fragment is shown, and after
 * every conversion result.
 */
package com.tf.luckcow.ui.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.tf.luckcow.R
import com.tf.luckcow.base.NBaseMVPFragment
import com.tf.luckcow.dialog.CDKeyConveredDialog
import com.tf.luckcow.dialog.ConverDialog
import com.tf.luckcow.entity.common.CDKeyGames
import com.tf.luckcow.presenter.ApiPresenter
import com.tf.luckcow.ui.adapter.CDKeyAdapter
import com.tf.luckcow.view.MainAbstractView

/**
 * CDKey TAB: 王者币兑换游戏CDKey
 **/
class CDKeyFragment : NBaseMVPFragment<ApiPresenter, MainAbstractView.CDKeyView>(), MainAbstractView.CDKeyView {

    private val cdKeyAdapter = CDKeyAdapter()
    /**
     * Lazy, so each dialog is built on first use, when the fragment has a context, and is reused
     * afterwards.
     */
    private val converDialog by lazy { ConverDialog(context) }
    private val cdKeyConveredDialog by lazy { CDKeyConveredDialog(context) }

    override fun getLayoutId() = R.layout.fragment_cdkey

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun initView() {
        val recyclerView = findViewById<RecyclerView>(R.id.cdkey_recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = cdKeyAdapter
        cdKeyAdapter.setOnItemClickListener(object : CDKeyAdapter.IOnItemClickListener {
            override fun onItemViewClick(view: View, position: Int) {
                val item = cdKeyAdapter.data[position]
                converDialog.setCDKeyData(requireActivity(), item.needCoins, item.name) {
                    onShowLoading()
                    // The item was captured when the row was tapped, so the request uses that name
                    // even if the list reloads before confirming.
                    presenter!!.cdKeyConvert(item.name, this@CDKeyFragment)
                }
                converDialog.show()
            }
        })
        presenter!!.cdKeyGames(this)
    }

    override fun onFragmentShow() {
        presenter!!.cdKeyGames(this)
    }

    override fun onCDKeyGames(data: CDKeyGames) {
        cdKeyAdapter.setData(data.list)
    }

    override fun onCDKey(data: JsonObject) {
        cdKeyConveredDialog.onConver(requireActivity(), data.get("url").asString, data.get("cdKey").asString)
        cdKeyConveredDialog.show()
        presenter!!.cdKeyGames(this)
    }
}
