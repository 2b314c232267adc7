/*
 * Keeps app-wide state in one SharedPreferences file named "YWCommon" through blankj SPUtils:
 * flags, timestamps, counters and raw JSON strings, each under its own fixed key. Most members are
 * get/save pairs whose reads supply a fallback, so a key never written reads as false, 0 or an
 * empty string. The user, app config and seven-day task data are stored as JSON text and turned
 * into objects with Gson only when read. Nothing is cached in memory, so every read goes back to
 * the preferences.
 */
package com.tf.luckcow.utils

import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tf.luckcow.entity.common.AppConfig
import com.tf.luckcow.entity.common.SevenDays
import com.tf.luckcow.entity.common.User
import com.tf.luckcow.netreq.RetrofitManagerUtil

object CommonInfo {

    /**
     * Opened on first use, so no preference access happens until some member is called; every
     * method below shares this one instance.
     */
    private val spUtil by lazy { SPUtils.getInstance("YWCommon") }

    fun getProtocolFlag(): Boolean = spUtil.getBoolean("protocolFlag", false)

    fun saveProtocolFlag(cont: Boolean) {
        spUtil.put("protocolFlag", cont)
    }
    //判断是否在app内
    fun getInApp(): Boolean = spUtil.getBoolean("inApp", false)

    fun saveInApp(cont: Boolean) {
        spUtil.put("inApp", cont)
    }

    fun getQXTime(): Long = spUtil.getLong("signQXTime",0L)

    fun saveQXTime(cont: Long) {
        spUtil.put("signQXTime", cont)
    }

    fun getAllAdPlot(): String = spUtil.getString("allAdPlot","")

    fun saveAllAdPlot(cont: String) {
        spUtil.put("allAdPlot", cont)
    }

    /**
     * Stores the text as given; getUser parses it later, so it only yields an object if what was
     * saved here is User JSON.
     */
    fun saveUserCont(cont :String?){
        spUtil.put("user",cont)
    }

    fun getUserJ():String = spUtil.getString("user","")

    fun getInviteDot(): Boolean = spUtil.getBoolean("inviteDot", false)

    fun saveInviteDot(cont: Boolean) {
        spUtil.put("inviteDot", cont)
    }

    fun getSignDot(): Boolean = spUtil.getBoolean("signDot", false)

    fun saveSignDot(cont: Boolean) {
        spUtil.put("signDot", cont)
    }
    fun getSignTime(): Long = spUtil.getLong("signTime", 0L)

    fun saveSignTime(cont: Long) {
        spUtil.put("signTime", cont)
    }


    fun saveCommonCont(cont :String?){
        spUtil.put("appConfig",cont)
    }

    fun getCommonJ():String = spUtil.getString("appConfig","")

    /**
     * Parses the stored config on every call. An unsaved config (empty string) makes Gson return
     * null, and malformed JSON is caught and also becomes null, so callers must handle null.
     */
    fun getAppConfig(): AppConfig? {
        RetrofitManagerUtil.mDebug
        val commonJ = getCommonJ()
        return try {
            val app = CommonUtil.gson.fromJson(commonJ, AppConfig::class.java)
            app
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Follows the same pattern as getAppConfig: any parse exception is swallowed and the method
     * returns null.
     */
    fun getUser(): User? {
        val userJ = getUserJ()
        try {
            return CommonUtil.gson.fromJson(userJ, User::class.java)
        }catch (e:Exception){

        }
        return null
    }

    /**
     * Defaults to "[]", an empty JSON array, when nothing is stored; clearConverSerch removes the
     * key so the next read returns that default again.
     */
    fun getConverSerch():String = spUtil.getString("converSerch","[]")
    fun clearConverSerch(){
        spUtil.remove("converSerch")
    }
    fun saveConverSerch(cont :String){
        spUtil.put("converSerch",cont)
    }

    fun saveUserAgent(cont :String?){
        spUtil.put("userAgent",cont)
    }

    fun userAgent():String = spUtil.getString("userAgent","")

    fun saveUserToken(cont :String?){
        spUtil.put("userToken",cont)
    }

    fun userToken():String = spUtil.getString("userToken","")

    fun saveUserId(cont :String?){
        spUtil.put("userId",cont)
    }

    fun userId():String = spUtil.getString("userId","")
    //7天任务
    fun saveSevenDays(cont :String?){
        spUtil.put("sevenDays",cont)
    }

    fun sevenDays() = spUtil.getString("sevenDays","") ?: ""

    /**
     * Returns a new empty list when nothing is stored; otherwise it parses the JSON array with a
     * fresh Gson and a TypeToken, which keeps the SevenDays element type. Unlike getUser, a parse
     * error here is not caught and reaches the caller.
     */
    fun onSevenDays(): ArrayList<SevenDays> {
        val result: ArrayList<SevenDays>
        if (sevenDays() == "")
            return arrayListOf()
        val type = object : TypeToken<ArrayList<SevenDays>>() {}.type
        result = Gson().fromJson(sevenDays(), type)
        return result
    }

    fun saveLipstickLevel(cont :String?){
        spUtil.put("listLevel",cont)
    }

    fun lipstickLevel(): String = spUtil.getString("listLevel","")


    //抽卡总次数
    fun getTotalCardNum(): Int = spUtil.getInt("totalCardNum", 0)

    fun saveTotalCardNum(cont: Int) {
        spUtil.put("totalCardNum", cont)
    }

    fun getKeepOffTime(): Long = spUtil.getLong("keepOffTime", 0)

    fun saveKeepOffTime(cont: Long) {
        spUtil.put("keepOffTime", cont)
    }

    fun getLockOffNum(): Int = spUtil.getInt("lockOffNum", 0)

    fun saveLockOffNum(cont: Int) {
        spUtil.put("lockOffNum", cont)
    }

    fun getShowAdOutNum(): Int = spUtil.getInt("showAdOut", 0)

    fun saveShowAdOutNum(cont: Int) {
        spUtil.put("showAdOut", cont)
    }

    fun getShowAdOutTimes():Int{
        return spUtil.getInt("showAdOutTimes",0)
    }

    fun saveShowAdOutTimes(cont: Int){
        spUtil.put("showAdOutTimes",cont)
    }

    fun getShowOutPage():Boolean{
        return spUtil.getBoolean("showOutPage",false)
    }

    fun saveShowOutPage(cont: Boolean){
        spUtil.put("showOutPage",cont)
    }

    fun getPreTime(): Long = spUtil.getLong("preTime", 0)

    fun savePreTime(cont: Long) {
        spUtil.put("preTime", cont)
    }

    fun getAppInfos(): String = spUtil.getString("appInfos", "")

    fun saveAppInfos(cont: String?) {
        spUtil.put("appInfos", cont)
    }

    /**
     * Uses the key "signQXLTime", separate from the "signQXTime" key of getQXTime, so the two
     * timestamps never overwrite each other.
     */
    fun getQXLTime(): Long = spUtil.getLong("signQXLTime",0L)
    fun saveQXLTime(cont: Long) {
        spUtil.put("signQXLTime", cont)
    }

    fun getAppSendTImeAppFlag(): Boolean = spUtil.getBoolean("appSendTImeAppFlag", false)

    fun saveAppSendTImeAppFlag(value: Boolean) {
        spUtil.put("appSendTImeAppFlag", value)
    }

    fun getAppLocationFlag(): Long = spUtil.getLong("appLocationFlag", 0)

    fun saveAppLocationFlag(value: Long) {
        spUtil.put("appLocationFlag", value)
    }


    // 保存游玩区域信息
    fun savePlayAreaJson(cont: String) {
        spUtil.put("playAreaJson", cont)
    }

    fun getPlayAreaJson(): String {
        return spUtil.getString("playAreaJson")
    }

    //保存皮肤数据
    fun saveActiveSkinFlag(cont: String) {
        spUtil.put("activeSkinFlag", cont)
    }

    fun getActiveSkinFlag(): String = spUtil.getString("activeSkinFlag", "")

}
