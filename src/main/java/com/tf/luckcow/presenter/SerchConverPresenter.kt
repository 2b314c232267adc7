package com.tf.luckcow.presenter

import com.google.gson.reflect.TypeToken
import com.tf.luckcow.entity.common.SerchHistory
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.view.MainAbstractView

class SerchConverPresenter : ApiPresenter() {
    /**
     * Search-screen versions of the ApiPresenter calls, all reporting to SerchConverView.
     */
    fun getHostWord(v: MainAbstractView.SerchConverView) = request(v, api.hotWords(), { v.onHostWord(it) })

    /**
     * page goes both into the request and to onDataList, so results stay matched to the page asked
     * for.
     */
    fun onSerchDataList(page: Int, key: String, v: MainAbstractView.SerchConverView) =
        request(v, api.serchDataList(page, key), { v.onDataList(page, it) })

    /** 本地搜索历史，最新的在前。 */
    fun selectNativeHistorys(v: MainAbstractView.SerchConverView) {
        // History is stored in CommonInfo as a JSON array of SerchHistory.
        val list: ArrayList<SerchHistory> =
            CommonUtil.gson.fromJson(CommonInfo.getConverSerch(), object : TypeToken<ArrayList<SerchHistory>>() {}.type)
        // Sorted on every read, newest serchTime first, so the stored order does not matter.
        v.onGetHistory(list.sortedByDescending { it.serchTime })
    }

    /**
     * Clears only the stored history. No view is told, so the screen must refresh itself.
     */
    fun clearHistory() = CommonInfo.clearConverSerch()

    fun getCoin(type: String, v: MainAbstractView.SerchConverView) = request(v, api.getCoin(type), { v.getCoin(it) })

    fun upCoins(coinsKey: String, type: String, articleId: Int, v: MainAbstractView.SerchConverView) =
        request(v, api.upCoins(coinsKey, type, articleId), { v.upCoins(it) })

    fun articleConvertGift(articleId: Int, account: String, sign: String, ts: String, v: MainAbstractView.SerchConverView) =
        request(v, api.articleConvertGift(articleId, account, sign, ts), { v.articleConvertGift(it) })

    fun watchVideoTimes(type: String, v: MainAbstractView.SerchConverView) = raw(v, api.watchVideoTimes(type)) { v.watchVideoTimes(it) }

    fun converHandle(articleId: Int, v: MainAbstractView.SerchConverView) = request(v, api.converHandle(articleId), { v.converHandle(it) })

    fun userInfo(v: MainAbstractView.SerchConverView) = request(v, api.userInfo(), { v.onUserInfo(it) })
}
