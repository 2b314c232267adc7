package com.tf.luckcow.netreq

import com.google.gson.JsonObject
import com.tf.luckcow.entity.common.*
import com.tf.luckcow.netreq.load.JsonData
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** 应用的服务器接口：回复均为 {code, message, data}，data 加密（见 XMSGsonResBodyConverter）；用户由请求头识别。 */
interface ApiService {
    @POST("app/config")
    fun appConfig(): Observable<JsonData<AppConfig>>

    /** data：{token, id, user} */
    @FormUrlEncoded @POST("user/login")
    fun login(@Field("deviceId") deviceId: String, @Field("oaid") oaid: String): Observable<JsonData<JsonObject>>

    @POST("user/info")
    fun userInfo(): Observable<JsonData<User>>

    /**
     * Signed calls send a timestamp with a sign computed by the caller. Both travel as plain form
     * fields.
     */
    @FormUrlEncoded @POST("user/bindWx")
    fun bindWx(@Field("wxUid") wxUid: String, @Field("timestamp") ts: Long, @Field("sign") sign: String): Observable<JsonData<Any>>

    @FormUrlEncoded @POST("user/sms")
    fun getCode(@Field("phone") phone: String, @Field("timestamp") ts: Long, @Field("sign") sign: String): Observable<JsonData<Any>>

    @FormUrlEncoded @POST("user/bindMobile")
    fun bindMobile(@Field("phone") phone: String, @Field("code") code: String): Observable<JsonData<String>>

    @POST("sign/sevenDays")
    fun loginInSevenDays(): Observable<JsonData<ArrayList<SevenDays>>>

    @POST("sign/status")
    fun signStatus(): Observable<JsonData<Int>>

    @POST("sign/in")
    fun signIn(): Observable<JsonData<Int>>

    @POST("sign/double")
    fun signDouble(): Observable<JsonData<Int>>

    @FormUrlEncoded @POST("coin/get")
    fun getCoin(@Field("type") type: String): Observable<JsonData<AnswerAward>>

    @FormUrlEncoded @POST("coin/up")
    fun upCoins(@Field("coinsKey") coinsKey: String, @Field("type") type: String, @Field("articleId") articleId: Int?): Observable<JsonData<Any>>

    /** code 0：已达上限（见 message）；400：无可显示内容 */
    @FormUrlEncoded @POST("video/watchTimes")
    fun watchVideoTimes(@Field("type") type: String): Observable<JsonData<VideoRewardToast>>

    @POST("video/userTimes")
    fun userVideoTimes(): Observable<JsonData<VideoRewardToast>>

    @FormUrlEncoded @POST("banner/list")
    fun reqBanner(@Field("type") type: Int): Observable<JsonData<ArrayList<BannerInfo>>>

    @POST("task/list")
    fun mineTaskList(): Observable<JsonData<ArrayList<MineTaskInfo>>>

    @FormUrlEncoded @POST("task/do")
    fun mineDoTask(@Field("taskId") taskId: Long, @Field("timestamp") ts: Long, @Field("sign") sign: String): Observable<JsonData<Any>>

    @FormUrlEncoded @POST("task/prize")
    fun mineTaskPrize(@Field("taskId") taskId: Long, @Field("timestamp") ts: Long, @Field("sign") sign: String): Observable<JsonData<Int>>

    @POST("task/videoCoins")
    fun userGetTaskCoins(): Observable<JsonData<Int>>

    @FormUrlEncoded @POST("mine/active")
    fun mineActiveData(@Field("page") page: Int): Observable<JsonData<ArrayList<MineActive>>>

    @FormUrlEncoded @POST("mine/coin")
    fun mineCoinData(@Field("page") page: Int): Observable<JsonData<ArrayList<MineCoin>>>

    @FormUrlEncoded @POST("category/list")
    fun getAllCategory(@Field("parentId") parentId: Int): Observable<JsonData<ArrayList<CategoryTitle>>>

    @FormUrlEncoded @POST("article/list")
    fun converDatas(@Field("categoryId") categoryId: Int, @Field("page") page: Int): Observable<JsonData<ArrayList<ConversionInfo>>>

    @POST("cdkey/list")
    fun cdKeyGames(): Observable<JsonData<CDKeyGames>>

    /** data：{url, cdKey} */
    @FormUrlEncoded @POST("cdkey/convert")
    fun cdKeyConvert(@Field("name") name: String): Observable<JsonData<JsonObject>>

    @FormUrlEncoded @POST("article/search")
    fun serchDataList(@Field("page") page: Int, @Field("keyword") keyword: String): Observable<JsonData<ArrayList<ConversionInfo>>>

    @POST("article/collects")
    fun collectList(): Observable<JsonData<ArrayList<ConversionInfo>>>

    /** type：1 收藏，0 取消 */
    @FormUrlEncoded @POST("article/collect")
    fun converCollect(@Field("articleId") articleId: Int, @Field("type") type: Int): Observable<JsonData<Int>>

    @FormUrlEncoded @POST("user/feedback")
    fun feedBack(@Field("content") content: String): Observable<JsonData<String>>

    @POST("article/hotWords")
    fun hotWords(): Observable<JsonData<ArrayList<String>>>

    @FormUrlEncoded @POST("article/convert")
    fun converHandle(@Field("articleId") articleId: Int): Observable<JsonData<Any>>

    /**
     * Unlike the Long timestamps above, this call and the card calls send timestamp as a String.
     */
    @FormUrlEncoded @POST("article/convertGift")
    fun articleConvertGift(@Field("articleId") articleId: Int, @Field("account") account: String, @Field("sign") sign: String, @Field("timestamp") ts: String): Observable<JsonData<Any>>

    @POST("guess/selected")
    fun selectedGuess(): Observable<JsonData<ActiveSkin>>

    @POST("guess/choose")
    fun chooseGuess(): Observable<JsonData<ActiveSkin>>

    @FormUrlEncoded @POST("guess/save")
    fun saveGuess(@Field("articleId") articleId: Int): Observable<JsonData<String>>

    @FormUrlEncoded @POST("guess/area")
    fun saveArea(@Field("channel") channel: String, @Field("area") area: String): Observable<JsonData<Any>>

    @POST("active/rollMsgs")
    fun allUserChangeHistory(): Observable<JsonData<ArrayList<String>>>

    @POST("active/tasks")
    fun showActivityTasks(): Observable<JsonData<ArrayList<ActiveTaskInfo>>>

    @FormUrlEncoded @POST("active/doTask")
    fun doActivityTask(@Field("index") index: Int): Observable<JsonData<Int>>

    @POST("active/convert")
    fun converHandleF(): Observable<JsonData<ActiveConver>>

    @POST("card/main")
    fun cardMain(): Observable<JsonData<GatherInfo>>

    @POST("card/msgs")
    fun msgCardList(): Observable<JsonData<ArrayList<String>>>

    /** data：挖到的卡片 id */
    @FormUrlEncoded @POST("card/dig")
    fun cardDig(@Field("mainId") mainId: String, @Field("sign") sign: String, @Field("timestamp") time: String): Observable<JsonData<Int>>

    @FormUrlEncoded @POST("card/power")
    fun toPower(@Field("mainId") mainId: String, @Field("sign") sign: String, @Field("timestamp") time: String): Observable<JsonData<Int>>

    @FormUrlEncoded @POST("card/over")
    fun overCurrentCollect(@Field("mainId") mainId: String, @Field("sign") sign: String, @Field("timestamp") time: String): Observable<JsonData<Any>>

    @FormUrlEncoded @POST("card/change")
    fun changeNomalCard(@Field("mainId") mainId: String, @Field("cardId") cardId: String, @Field("sign") sign: String, @Field("timestamp") time: String): Observable<JsonData<String>>

    @FormUrlEncoded @POST("card/recordTask")
    fun recordCollectTask(@Field("mainId") mainId: String, @Field("taskId") taskId: String, @Field("sign") sign: String, @Field("timestamp") time: String): Observable<JsonData<Any>>

    /** data：获得的卡片 id，99 为万能卡 */
    @FormUrlEncoded @POST("card/finishedTaskCard")
    fun getFinishedTaskCard(@Field("mainId") mainId: String, @Field("taskId") taskId: String, @Field("sign") sign: String, @Field("timestamp") time: String): Observable<JsonData<Int>>

    @FormUrlEncoded @POST("card/convertGift")
    fun convertGift(@Field("mainId") mainId: String, @Field("qq") qq: String, @Field("address") address: String, @Field("sign") sign: String, @Field("timestamp") time: String): Observable<JsonData<String>>

    @FormUrlEncoded @POST("card/choseGift")
    fun choseGift(@Field("giftId") giftId: String, @Field("sign") sign: String, @Field("timestamp") time: String): Observable<JsonData<GatherCard>>

    @POST("question/all")
    fun getAllQuestions(): Observable<JsonData<Question>>

    @FormUrlEncoded @POST("question/start")
    fun v1StartQuestion(@Field("questionId") questionId: Int): Observable<JsonData<Boolean>>

    @FormUrlEncoded @POST("question/result")
    fun v1QuestonReslut(@Field("questionId") questionId: Int, @Field("answer") answer: String): Observable<JsonData<AnswerAward>>

    @FormUrlEncoded @POST("question/prize")
    fun v1QuestionPrise(@Field("questionId") questionId: Int, @Field("timestamp") ts: Long, @Field("sign") sign: String): Observable<JsonData<Int>>

    @POST("question/power/get")
    fun getUserPower(): Observable<JsonData<Int>>

    /** type：1 看视频，2 定时恢复，3 用答题兑换 */
    @FormUrlEncoded @POST("question/power/set")
    fun setUserPower(@Field("timestamp") time: Long, @Field("vit") vit: Int, @Field("sign") sign: String, @Field("type") type: Int): Observable<JsonData<Int>>

    /** code 0：已达每日上限 */
    @FormUrlEncoded @POST("question/list")
    fun getQuestions(@Field("type") type: Int): Observable<JsonData<ArrayList<QuestionInfo>>>

    /** questionParam："id:0/1,..." */
    @FormUrlEncoded @POST("question/prise")
    fun getQuestionPrise(@Field("questionParam") questionParam: String, @Field("rightNum") rightNum: Int, @Field("answerType") answerType: Int): Observable<JsonData<AnswerCoin>>

    @FormUrlEncoded @POST("question/savePrize")
    fun saveQuestionPrize(@Field("coinsKey") coinsKey: String, @Field("answerType") answerType: Int): Observable<JsonData<Int>>

    @FormUrlEncoded @POST("question/savePrizeDouble")
    fun saveQuestionPrizeDouble(@Field("coinsKey") coinsKey: String, @Field("answerType") answerType: Int): Observable<JsonData<Int>>

    /** type：1 查询，2 增加（看视频），3 消耗 */
    @FormUrlEncoded @POST("lipstick/times")
    fun lipstickTimes(@Field("type") type: Int): Observable<JsonData<Int>>

    @POST("lipstick/info")
    fun lipstickInfo(): Observable<JsonData<LipstickInfo>>

    @POST("invite/msgs")
    fun inviteMsg(): Observable<JsonData<ArrayList<String>>>

    /** type：1 已激活，0 未激活 */
    @FormUrlEncoded @POST("invite/users")
    fun invitedUserList(@Field("type") type: Int, @Field("page") page: Int): Observable<JsonData<InviteFriendInfo>>

    @POST("invite/total")
    fun inviteUserTotalInfo(): Observable<JsonData<InviteNumInfo>>

    @FormUrlEncoded @POST("ad/plot")
    fun reqAdPlotByAdCode(@Field("adCode") adCode: Int): Observable<JsonData<AdPlot>>

    /** action：1 加载/曝光，3 关闭，4 点击，5 展示 */
    @FormUrlEncoded @POST("ad/point")
    fun berryPoint(
        @Field("ecpm") ecpm: Int?, @Field("adPlatCode") adPlatCode: String?, @Field("adCode") adCode: Int,
        @Field("adId") adId: String, @Field("adPlat") adPlat: Int, @Field("eventCode") eventCode: Int,
        @Field("extra") extra: String, @Field("action") action: Int, @Field("showedTime") showedTime: Long,
        @Field("session") session: String, @Field("timestamp") ts: Long
    ): Observable<JsonData<Any>>
}
