package com.tf.luckcow.presenter

import android.util.Log
import com.tf.luckcow.base.NBasePresenter
import com.tf.luckcow.base.YXBaseMvpView
import com.tf.luckcow.netreq.ApiService
import com.tf.luckcow.netreq.RetrofitManagerUtil
import com.tf.luckcow.netreq.callback.ResultState
import com.tf.luckcow.netreq.load.JsonData
import com.tf.luckcow.view.MainAbstractView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Base presenter: each method sends one ApiService call through request or raw and hands the
 * result to a view callback. Overloads with the same name differ only in the view interface they
 * report to.
 */
open class ApiPresenter : NBasePresenter() {
    /**
     * A getter, not a stored field, so every access goes through RetrofitManagerUtil.create and
     * picks up a new base URL or interceptor on the next request.
     */
    protected val api: ApiService get() = RetrofitManagerUtil.create(ApiService::class.java)
    protected var attachView: ArrayList<YXBaseMvpView>? = ArrayList()

    /** intercept 返回 true 表示调用方已处理回复；否则 code 200 交给 onSuccess，其他 code 提示后交给 onError。 */
    protected fun <T> request(
        view: YXBaseMvpView?, obs: Observable<JsonData<T>>, onSuccess: (T) -> Unit,
        onError: (JsonData<T>) -> Unit = {}, intercept: (JsonData<T>) -> Boolean = { false }
    ) {
        // Subscribing on io and observing on the main thread lets every callback below update
        // views directly. Each subscription goes to addDisposable.
        addDisposable(obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // Any parsed reply counts as success for the loading state, even a non-200 code. Only
            // the error lambda reports STATE_NO_NET.
            view?.onCompleted(ResultState.STATE_SUCCESS, true)
            // When intercept returns true, onSuccess, the toast and onError are all skipped. raw
            // relies on this so its handler sees every code.
            if (intercept(it)) return@subscribe
            // data must be non-null on code 200. A null throws here, and RxJava passes that to the
            // error lambda below, after STATE_SUCCESS was already reported.
            if (it.code == 200) onSuccess(it.data!!)
            else {
                // The toast only appears when the server sent a non-empty message. onError runs
                // either way.
                if (!it.message.isNullOrEmpty()) view?.onShowToast(it.message!!)
                onError(it)
            }
        }, {
            // Connection, HTTP-status and parse errors all end here. onError is not called, and
            // the view only gets STATE_NO_NET.
            Log.w("ApiPresenter", "request failed", it)
            view?.onCompleted(ResultState.STATE_NO_NET, true)
        }))
    }

    /** 把整个回复交给按 code 分别处理的页面。 */
    protected fun <T> raw(view: YXBaseMvpView?, obs: Observable<JsonData<T>>, to: (JsonData<T>) -> Unit) =
        request(view, obs, {}, intercept = { to(it); true })

    fun appConfig(v: MainAbstractView.SplashView) = request(v, api.appConfig(), { v.onAppConfig(it) })
    fun login(v: MainAbstractView.SplashView, deviceId: String, oaid: String) = request(v, api.login(deviceId, oaid), { v.onLogin(it) })

    /**
     * Identical apart from the view type; each view interface declares its own onUserInfo.
     */
    fun userInfo(v: MainAbstractView.HomeMenuView) = request(v, api.userInfo(), { v.onUserInfo(it) })
    fun userInfo(v: MainAbstractView.MineView) = request(v, api.userInfo(), { v.onUserInfo(it) })
    fun userInfo(v: MainAbstractView.FreeView) = request(v, api.userInfo(), { v.onUserInfo(it) })
    fun userInfo(v: MainAbstractView.ConverView) = request(v, api.userInfo(), { v.onUserInfo(it) })
    fun userInfo(v: MainAbstractView.QuestionNewView) = request(v, api.userInfo(), { v.onUserInfo(it) })

    /**
     * These overloads pass their own onError and intercept handlers. Non-200 codes and intercepted
     * replies therefore follow those handlers rather than the defaults in request.
     */
    fun loginInSevenDays(v: MainAbstractView.MineView) =
        request(v, api.loginInSevenDays(), { v.onSevenDays(it) }, ApiPresenterLoginInSevenDaysClosure2, ApiPresenterLoginInSevenDaysClosure3)
    fun loginInSevenDays(v: MainAbstractView.FreeView) =
        request(v, api.loginInSevenDays(), ApiPresenterLoginInSevenDaysClosure4(v), ApiPresenterLoginInSevenDaysClosure5, ApiPresenterLoginInSevenDaysClosure6)
    fun loginInSevenDays(v: MainAbstractView.HomeMenuView) =
        request(v, api.loginInSevenDays(), ApiPresenterLoginInSevenDaysClosure7(v), ApiPresenterLoginInSevenDaysClosure8, ApiPresenterLoginInSevenDaysClosure9)
    fun loginInSevenDays(v: MainAbstractView.GatherCardView) =
        request(v, api.loginInSevenDays(), { v.onSevenDays(it) }, ApiPresenterLoginInSevenDaysClosure11, ApiPresenterLoginInSevenDaysClosure12)

    fun signStatus(v: MainAbstractView.HomeMenuView) = request(v, api.signStatus(), { v.signStatus(it) })
    fun signStatus(v: MainAbstractView.MineView) = request(v, api.signStatus(), { v.signStatus(it) })
    fun signStatus(v: MainAbstractView.GatherCardView) = request(v, api.signStatus(), { v.signStatus(it) })

    fun signIn(v: MainAbstractView.HomeMenuView) = request(v, api.signIn(), { v.onSign(it) })
    fun signIn(v: MainAbstractView.MineView) = request(v, api.signIn(), { v.onSign(it) })
    fun signIn(v: MainAbstractView.GatherCardView) = request(v, api.signIn(), { v.onSign(it) })
    fun signIn(v: MainAbstractView.FreeView) = request(v, api.signIn(), { v.onSign(it) })

    fun signDouble(v: MainAbstractView.HomeMenuView) =
        request(v, api.signDouble(), ApiPresenterSignDoubleClosure(v), ApiPresenterSignDoubleClosure2, ApiPresenterSignDoubleClosure3)
    fun signDouble(v: MainAbstractView.MineView) =
        request(v, api.signDouble(), ApiPresenterSignDoubleClosure4(v), ApiPresenterSignDoubleClosure5, ApiPresenterSignDoubleClosure6)
    fun signDouble(v: MainAbstractView.GatherCardView) =
        request(v, api.signDouble(), ApiPresenterSignDoubleClosure7(v), ApiPresenterSignDoubleClosure8, ApiPresenterSignDoubleClosure9)

    fun getCoin(type: String, v: MainAbstractView.HomeMenuView) = request(v, api.getCoin(type), { v.getCoin(it) })
    fun getCoin(type: String, v: MainAbstractView.MineView) = request(v, api.getCoin(type), { v.getCoin(it) })
    fun getCoin(type: String, v: MainAbstractView.FreeView) = request(v, api.getCoin(type), { v.getCoin(it) })
    fun getCoin(type: String, v: MainAbstractView.ConverView) = request(v, api.getCoin(type), { v.getCoin(it) })

    /**
     * These send null as the third upCoins argument; only the ConverView overload passes an
     * articleId.
     */
    fun upCoins(coinsKey: String, type: String, v: MainAbstractView.HomeMenuView) = request(v, api.upCoins(coinsKey, type, null), { v.upCoins(it) })
    fun upCoins(coinsKey: String, type: String, v: MainAbstractView.MineView) = request(v, api.upCoins(coinsKey, type, null), { v.upCoins(it) })
    fun upCoins(coinsKey: String, type: String, v: MainAbstractView.FreeView) = request(v, api.upCoins(coinsKey, type, null), { v.upCoins(it) })
    fun upCoins(coinsKey: String, type: String, articleId: Int, v: MainAbstractView.ConverView) =
        request(v, api.upCoins(coinsKey, type, articleId), { v.upCoins(it) })

    /**
     * raw hands the whole reply to the view whatever its code, and nothing is toasted here.
     */
    fun watchVideoTimes(type: String, v: MainAbstractView.HomeMenuView) = raw(v, api.watchVideoTimes(type)) { v.watchVideoTimes(it) }
    fun watchVideoTimes(type: String, v: MainAbstractView.ConverView) = raw(v, api.watchVideoTimes(type)) { v.watchVideoTimes(it) }
    fun watchVideoTimes(type: String, v: MainAbstractView.MineView) = raw(v, api.watchVideoTimes(type)) { v.watchVideoTimes(it) }
    /**
     * The cast only changes the generic type to match FreeView's signature. Erasure means no
     * element type is checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    fun watchVideoTimes(type: String, flag: String, v: MainAbstractView.FreeView) = raw(v, api.watchVideoTimes(type)) { v.watchVideoTimes(flag, it as JsonData<Any>) }
    fun userVideoTimes(v: MainAbstractView.MineView) = raw(v, api.userVideoTimes()) { v.userVideoTimes(it) }

    fun reqBanner(type: Int, v: MainAbstractView.FreeView) = request(v, api.reqBanner(type), { v.onBanner(it) })
    /**
     * Unlike the FreeView overload, this one adds an intercept handler, so some replies may never
     * reach onBanner.
     */
    fun reqBanner(type: Int, v: MainAbstractView.MineView) =
        request(v, api.reqBanner(type), { v.onBanner(it) }, intercept = ApiPresenterReqBannerClosure6)

    fun mineTaskList(v: MainAbstractView.MineView) =
        request(v, api.mineTaskList(), ApiPresenterMineTaskListClosure(v), ApiPresenterMineTaskListClosure2, ApiPresenterMineTaskListClosure3)
    fun mineDoTask(taskId: Long, ts: Long, sign: String, v: MainAbstractView.MineView) =
        request(v, api.mineDoTask(taskId, ts, sign), ApiPresenterMineDoTaskClosure(v), ApiPresenterMineDoTaskClosure2, ApiPresenterMineDoTaskClosure3)
    fun mineDoTask(taskId: Long, ts: Long, sign: String, v: MainAbstractView.LoginView) =
        request(v, api.mineDoTask(taskId, ts, sign), ApiPresenterMineDoTaskClosure4(v), ApiPresenterMineDoTaskClosure5, ApiPresenterMineDoTaskClosure6)
    /**
     * Only onSuccess is given, so a non-200 code shows the message and nothing else runs.
     */
    fun mineTaskPrize(taskId: Long, ts: Long, sign: String, v: MainAbstractView.MineView) =
        request(v, api.mineTaskPrize(taskId, ts, sign), ApiPresenterMineTaskPrizeClosure(v))
    fun userGetTaskCoins(v: MainAbstractView.MineView) = request(v, api.userGetTaskCoins(), { v.userGetTaskCoins(it) })
    fun bindWx(wxUid: String, ts: Long, sign: String, v: MainAbstractView.MineView) = request(v, api.bindWx(wxUid, ts, sign), { v.bindWx(it) })

    /**
     * page goes both into the request and to the success handler, so the reply stays matched to
     * the page asked for.
     */
    fun mineActiveData(page: Int, v: MainAbstractView.MineActiveView) =
        request(v, api.mineActiveData(page), ApiPresenterMineActiveDataClosure(v, page), intercept = ApiPresenterMineActiveDataClosure2)
    fun mineCoinData(page: Int, v: MainAbstractView.MineCoinView) =
        request(v, api.mineCoinData(page), ApiPresenterMineCoinDataClosure(v, page), intercept = ApiPresenterMineCoinDataClosure2)

    fun getAllCategory(parentId: Int, v: MainAbstractView.HomeMenuView) = request(v, api.getAllCategory(parentId), { v.onCategoryTitle(it) })
    fun getHostWord(v: MainAbstractView.HomeMenuView) = request(v, api.hotWords(), { v.onHostWord(it) })
    fun selectedGuess(v: MainAbstractView.HomeMenuView) =
        request(v, api.selectedGuess(), ApiPresenterSelectedGuessClosure(v), intercept = ApiPresenterSelectedGuessClosure2)
    fun chooseGuess(v: MainAbstractView.HomeMenuView) = request(v, api.chooseGuess(), { v.chooseGuess(it) })
    fun saveGuess(articleId: Int, v: MainAbstractView.HomeMenuView) =
        request(v, api.saveGuess(articleId), ApiPresenterSaveGuessClosure(v), intercept = ApiPresenterSaveGuessClosure2)
    fun saveArea(channel: String, area: String, v: MainAbstractView.HomeMenuView) =
        request(v, api.saveArea(channel, area), ApiPresenterSaveAreaClosure(v), intercept = ApiPresenterSaveAreaClosure2)

    fun converHandle(articleId: Int, v: MainAbstractView.HomeMenuView) = request(v, api.converHandle(articleId), { v.converHandle(it) })
    fun converHandle(articleId: Int, v: MainAbstractView.ConverView) = request(v, api.converHandle(articleId), { v.converHandle(it) })
    fun articleConvertGift(articleId: Int, account: String, sign: String, ts: String, v: MainAbstractView.HomeMenuView) =
        request(v, api.articleConvertGift(articleId, account, sign, ts), { v.articleConvertGift(it) })
    fun articleConvertGift(articleId: Int, account: String, sign: String, ts: String, v: MainAbstractView.ConverView) =
        request(v, api.articleConvertGift(articleId, account, sign, ts), { v.articleConvertGift(it) })
    /**
     * onDataList receives the requested page alongside the list.
     */
    fun converDatas(categoryId: Int, page: Int, v: MainAbstractView.ConverView) =
        request(v, api.converDatas(categoryId, page), { v.onDataList(page, it) })
    fun cdKeyGames(v: MainAbstractView.CDKeyView) = request(v, api.cdKeyGames(), { v.onCDKeyGames(it) })
    fun cdKeyConvert(name: String, v: MainAbstractView.CDKeyView) = request(v, api.cdKeyConvert(name), { v.onCDKey(it) })

    fun allUserChangeHistory(v: MainAbstractView.FreeView) = request(v, api.allUserChangeHistory(), { v.onRollData(it) })
    fun showActivityTasks(v: MainAbstractView.FreeView) =
        request(v, api.showActivityTasks(), ApiPresenterShowActivityTasksClosure(v), intercept = ApiPresenterShowActivityTasksClosure2)
    fun doActivityTask(index: Int, v: MainAbstractView.FreeView) = request(v, api.doActivityTask(index), { v.doActivityTask(it) })
    fun converHandleF(v: MainAbstractView.FreeView) = request(v, api.converHandleF(), { v.converHandle(it) })

    fun cardMain(v: MainAbstractView.GatherCardView) = request(v, api.cardMain(), { v.cardMain(it) })
    fun msgCardList(v: MainAbstractView.GatherCardView) = request(v, api.msgCardList(), { v.msgCardList(it) })
    /**
     * Goes through raw, so the view decides on every code itself.
     */
    fun cardDig(mainId: String, sign: String, time: String, v: MainAbstractView.GatherCardView) =
        raw(v, api.cardDig(mainId, sign, time)) { v.cardDig(it) }
    fun toPower(mainId: String, sign: String, time: String, v: MainAbstractView.GatherCardView) =
        request(v, api.toPower(mainId, sign, time), { v.onPawer(it) })
    /**
     * cardId is passed back with the reply so the view knows which card the change was for.
     */
    fun changeNomalCard(mainId: String, cardId: String, sign: String, time: String, v: MainAbstractView.GatherCardView) =
        raw(v, api.changeNomalCard(mainId, cardId, sign, time)) { v.onChangeCard(it, cardId) }
    fun recordCollectTask(mainId: String, taskId: String, sign: String, time: String, v: MainAbstractView.GatherCardView) =
        request(v, api.recordCollectTask(mainId, taskId, sign, time), { v.recordCollectTask(it) })
    fun getFinishedTaskCard(mainId: String, taskId: String, sign: String, time: String, v: MainAbstractView.GatherCardView) =
        request(v, api.getFinishedTaskCard(mainId, taskId, sign, time), { v.getFinishedTaskCard(it) })
    fun convertGift(mainId: String, qq: String, address: String, sign: String, time: String, v: MainAbstractView.GatherCardView) =
        request(v, api.convertGift(mainId, qq, address, sign, time), { v.onConvertGift(it) })
    fun overCurrentCollect(mainId: String, sign: String, time: String, v: MainAbstractView.GatherCardView) =
        request(v, api.overCurrentCollect(mainId, sign, time), { v.onOverCurrentCard(it) })
    fun choseGift(giftId: String, sign: String, time: String, v: MainAbstractView.GatherCardView) =
        request(v, api.choseGift(giftId, sign, time), { v.onChoseGift(it) })

    fun getAllQuestions(v: MainAbstractView.AnswerView) = request(v, api.getAllQuestions(), { v.onAllQuestions(it) })
    /**
     * Starting and answering a question both use raw, so the view handles every code itself.
     */
    fun v1StartQuestion(questionId: Int, v: MainAbstractView.AnswerView) = raw(v, api.v1StartQuestion(questionId)) { v.v1StartQuestion(it) }
    fun v1QuestonReslut(questionId: Int, answer: String, v: MainAbstractView.AnswerView) =
        raw(v, api.v1QuestonReslut(questionId, answer)) { v.v1QuestonReslut(it) }
    fun v1QuestionPrise(questionId: Int, ts: Long, sign: String, v: MainAbstractView.AnswerView) =
        request(v, api.v1QuestionPrise(questionId, ts, sign), { v.v1QuestionPrise(it) })

    fun getUserPower(v: MainAbstractView.QuestionNewView) = request(v, api.getUserPower(), { v.getUserPower(it) })
    /**
     * type goes to the success handler as well as into the request.
     */
    fun setUserPower(time: Long, vit: Int, sign: String, type: Int, v: MainAbstractView.QuestionNewView) =
        request(v, api.setUserPower(time, vit, sign, type), ApiPresenterSetUserPowerClosure(v, type), ApiPresenterSetUserPowerClosure2, ApiPresenterSetUserPowerClosure3)
    /**
     * type is returned with the reply so the view can tell which question list came back.
     */
    fun getQuestions(type: Int, v: MainAbstractView.QuestionNewView) = raw(v, api.getQuestions(type)) { v.onAllQuestions(type, it) }

    fun getQuestionPrise(questionParam: String, rightNum: Int, answerType: Int, v: MainAbstractView.AnswerSuccessAView) =
        request(v, api.getQuestionPrise(questionParam, rightNum, answerType), { v.getQuestionPrise(it) })
    fun saveQuestionPrize(coinsKey: String, answerType: Int, v: MainAbstractView.AnswerSuccessAView) =
        request(v, api.saveQuestionPrize(coinsKey, answerType), ApiPresenterSaveQuestionPrizeClosure(v), ApiPresenterSaveQuestionPrizeClosure2, ApiPresenterSaveQuestionPrizeClosure3)
    fun saveQuestionPrizeDouble(coinsKey: String, answerType: Int, v: MainAbstractView.AnswerSuccessAView) =
        request(v, api.saveQuestionPrizeDouble(coinsKey, answerType), ApiPresenterSaveQuestionPrizeDoubleClosure(v), ApiPresenterSaveQuestionPrizeDoubleClosure2, ApiPresenterSaveQuestionPrizeDoubleClosure3)

    /**
     * type is handed back with the reply, matching it to the request.
     */
    fun lipstickTimes(type: Int, v: MainAbstractView.LipstickView) = request(v, api.lipstickTimes(type), { v.lipstickTimes(type, it) })
    fun lipstickInfo(v: MainAbstractView.LipstickView) = request(v, api.lipstickInfo(), { v.lipstickInfo(it) })

    fun inviteMsg(v: MainAbstractView.InviteView) = request(v, api.inviteMsg(), { v.inviteMsg(it) })
    fun invitedUserList(type: Int, page: Int, v: MainAbstractView.InviteUserView) =
        request(v, api.invitedUserList(type, page), { v.invitedUserList(page, it) })
    fun inviteUserTotalInfo(v: MainAbstractView.InviteUserView) = request(v, api.inviteUserTotalInfo(), { v.inviteUserTotalInfo(it) })

    /**
     * On any non-200 code the view's getCode gets null, so it must accept a null reply. A network
     * error does not call it at all.
     */
    fun getCode(phone: String, ts: Long, sign: String, v: MainAbstractView.LoginView) =
        request(v, api.getCode(phone, ts, sign), { v.getCode(it) }, { v.getCode(null) })
    fun bindMobile(phone: String, code: String, v: MainAbstractView.LoginView) = request(v, api.bindMobile(phone, code), { v.getVideoByCid(it) })

    fun reqAdPlotByAdCode(adCode: Int, v: MainAbstractView.ADBaseConfigView) = raw(v, api.reqAdPlotByAdCode(adCode)) { v.adPlotByAdCode(it) }
    /**
     * Full form, including ecpm and adPlatCode.
     */
    fun berryPoint(
        ecpm: Int, adPlatCode: String, adCode: Int, adId: String, adPlat: Int, eventCode: Int, extra: String,
        action: Int, showedTime: Long, session: String, ts: Long, v: MainAbstractView.ADConfigView
    ) = request(v, api.berryPoint(ecpm, adPlatCode, adCode, adId, adPlat, eventCode, extra, action, showedTime, session, ts), { v.berryPoint(it) })
    /**
     * Short form: same call with null for ecpm and adPlatCode.
     */
    fun berryPoint(
        adCode: Int, adId: String, adPlat: Int, eventCode: Int, extra: String,
        action: Int, showedTime: Long, session: String, ts: Long, v: MainAbstractView.ADConfigView
    ) = request(v, api.berryPoint(null, null, adCode, adId, adPlat, eventCode, extra, action, showedTime, session, ts), { v.berryPoint(it) })
}
