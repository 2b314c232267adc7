/*
 * Groups the callback contracts that screens implement to receive results from ApiPresenter, one
 * nested interface per screen or feature. Every nested interface extends MainAbstractView and
 * YXBaseMvpView, directly or, for ADBaseConfigView, through ADConfigView. SplashActivity and
 * CDKeyFragment implement SplashView and CDKeyView and pass themselves to presenter calls such as
 * appConfig and cdKeyGames; the results are handled in onAppConfig and onCDKeyGames. Callbacks
 * receive either a parsed entity or a JsonData wrapper, and paged lists carry the page number
 * alongside the items.
 */
package com.tf.luckcow.view

import com.tf.luckcow.base.YXBaseMvpView
import com.tf.luckcow.entity.common.*
import com.tf.luckcow.netreq.load.JsonData

interface MainAbstractView {
    /**
     * Default that returns the instance itself typed as MainAbstractView, so any nested view can
     * be passed on under the outer type.
     */
    fun getAbstractView(): MainAbstractView = this

    /**
     * SplashActivity receives onAppConfig first and starts login from it. onLogin gets the raw
     * JsonObject, which is read for token, id and user.
     */
    interface SplashView : MainAbstractView, YXBaseMvpView {
        fun onAppConfig(data: AppConfig)
        fun onLogin(data: com.google.gson.JsonObject)
    }

    interface LoginView : MainAbstractView, YXBaseMvpView {
        fun getVideoByCid(any: Any)
        fun getCode(any: Any?)
        fun onDoTask(any: Any)
    }

    interface MainView : MainAbstractView, YXBaseMvpView {
        fun getCoin(data: AnswerAward)
        fun upCoins(any: Any)
        fun onDownloadProgressChange(progress: Int)
        fun onDownloadFinish(savePath: String)
        fun onDownloadFail(message: String)
    }

    interface HomeMenuView : MainAbstractView, YXBaseMvpView {
        fun onSign(addReward: Int)
        fun onCategoryTitle(datas: ArrayList<CategoryTitle>)
        fun onHostWord(datas: ArrayList<String>)
        fun onUserInfo(user: User)
        fun onSevenDays(datas: ArrayList<SevenDays>)
        fun signStatus(status: Int)
        fun signDouble(any: Int)
        fun getCoin(data: AnswerAward)
        fun upCoins(any: Any)
        fun chooseGuess(datas: ActiveSkin)
        fun saveGuess(any: String)
        fun saveArea(any: Any)
        fun selectedGuess(data: ActiveSkin)
        fun watchVideoTimes(data: JsonData<VideoRewardToast>)
        fun converHandle(any: Any)
        fun articleConvertGift(any: Any)
    }

    interface ConverView : MainAbstractView, YXBaseMvpView {
        fun converHandle(any: Any)
        /**
         * Here and in SerchConverView the list is nullable, unlike the other paged list callbacks.
         */
        fun onDataList(page: Int, datas: ArrayList<ConversionInfo>?)
        fun articleConvertGift(any: Any)
        fun getCoin(data: AnswerAward)
        fun upCoins(any: Any)
        fun onUserInfo(user: User)
        fun converCollect(type: Int)
        fun watchVideoTimes(data: JsonData<VideoRewardToast>)
    }

    /**
     * Implemented by CDKeyFragment. onCDKeyGames fills the list, and onCDKey expects a JsonObject
     * with url and cdKey strings.
     */
    interface CDKeyView : MainAbstractView, YXBaseMvpView {
        fun onCDKeyGames(data: CDKeyGames)
        fun onCDKey(data: com.google.gson.JsonObject)
    }

    interface SerchConverView : MainAbstractView, YXBaseMvpView {
        fun onGetHistory(list: List<SerchHistory>)
        fun onHostWord(listD: ArrayList<String>)
        fun onDataList(page: Int, datas: ArrayList<ConversionInfo>?)
        fun articleConvertGift(any: Any)
        fun getCoin(data: AnswerAward)
        fun upCoins(any: Any)
        fun onUserInfo(user: User)
        fun onHotList(datas: ArrayList<ConversionInfo>)
        fun converHandle(any: Any)
        fun converCollect(type: Int)
        fun watchVideoTimes(data: JsonData<VideoRewardToast>)
    }

    interface FreeView : MainAbstractView, YXBaseMvpView {
        fun onActivityTasks(activityTasks: ArrayList<ActiveTaskInfo>)
        fun converHandle(activeConver: ActiveConver)
        fun onRollData(activityTasks: ArrayList<String>)
        fun onSign(any: Any)
        /**
         * The only nested callback with a default empty body, so FreeView implementers may leave
         * it out.
         */
        fun onSelected() {}
        fun onUserInfo(user: User)
        fun onBanner(datas: ArrayList<BannerInfo>)
        fun doActivityTask(any: Int)
        fun getCoin(data: AnswerAward)
        /**
         * Unlike the other watchVideoTimes declarations, this one takes a type string and
         * JsonData<Any>. A class implementing FreeView along with another view must supply both
         * overloads.
         */
        fun watchVideoTimes(type: String, data: JsonData<Any>)
        fun upCoins(any: Any)
        fun onSevenDays(datas: ArrayList<SevenDays>)
    }

    interface MineView : MainAbstractView, YXBaseMvpView {
        fun onSign(any: Int)
        fun getCoin(data: AnswerAward)
        fun signDouble(any: Int)
        fun signStatus(status: Int)
        fun watchVideoTimesShare(data: JsonData<Any>)
        fun watchVideoTimes(data: JsonData<VideoRewardToast>)
        fun userVideoTimes(data: JsonData<VideoRewardToast>)
        fun onSevenDays(datas: ArrayList<SevenDays>)
        fun onMineTaskList(datas: ArrayList<MineTaskInfo>)
        fun userGetTaskCoins(any: Int)
        fun onDoTask(any: Any)
        fun onTaskPrize(any: Int)
        fun onBanner(datas: ArrayList<BannerInfo>)
        fun onUserInfo(user: User)
        fun bindWx(any: Any)
        fun upCoins(any: Any)
    }

    interface GatherCardView : MainAbstractView, YXBaseMvpView {
        fun getFinishedTaskCard(data: Int)
        fun onPawer(data: Int)
        fun onChangeCard(data: JsonData<String>, cardId: String)
        fun onConvertGift(data: String)
        fun onOverCurrentCard(data: Any)
        fun msgCardList(datas: ArrayList<String>)
        fun recordCollectTask(data: Any)
        fun cardMain(gatherInfo: GatherInfo)
        fun cardDig(data: JsonData<Int>)
        fun signStatus(status: Int)
        fun onSign(any: Int)
        fun onSevenDays(datas: ArrayList<SevenDays>)
        fun onChoseGift(gatherCard: GatherCard)
        fun signDouble(any: Int)
    }

    interface AnswerView : MainAbstractView, YXBaseMvpView {
        fun onAllQuestions(data: Question)
        fun v1StartQuestion(data: JsonData<Boolean>)
        fun v1QuestonReslut(data: JsonData<AnswerAward>)
        fun v1QuestionPrise(data: Int)
    }

    /**
     * AnswerAView, HomeConveredView, BaseBookView and TimeDownAdView declare no methods; they only
     * mark a screen as both MainAbstractView and YXBaseMvpView.
     */
    interface AnswerAView : MainAbstractView, YXBaseMvpView

    interface QuestionNewView : MainAbstractView, YXBaseMvpView {
        fun getUserPower(data: Int)
        fun setUserPower(type: Int, data: Int)
        fun onAllQuestions(type: Int, data: JsonData<ArrayList<QuestionInfo>>)
        fun onUserInfo(user: User)
    }

    interface AnswerSuccessAView : MainAbstractView, YXBaseMvpView {
        fun getQuestionPrise(prise: AnswerCoin)
        fun saveQuestionPrize(prise: Int)
        fun saveQuestionPrizeDouble(prise: Int)
    }

    interface LipstickView : MainAbstractView, YXBaseMvpView {
        fun lipstickInfo(data: LipstickInfo)
        fun lipstickTimes(type: Int, data: Int)
    }

    interface InviteView : MainAbstractView, YXBaseMvpView {
        fun inviteMsg(datas: ArrayList<String>)
    }

    interface InviteUserView : MainAbstractView, YXBaseMvpView {
        fun invitedUserList(page: Int, data: InviteFriendInfo)
        fun inviteUserTotalInfo(data: InviteNumInfo)
    }

    interface HomeConveredView : MainAbstractView, YXBaseMvpView

    interface ADConfigView : MainAbstractView, YXBaseMvpView {
        fun berryPoint(any: Any)
    }

    /**
     * Adds adPlotByAdCode to the inherited berryPoint, so an implementer must handle both.
     */
    interface ADBaseConfigView : ADConfigView {
        fun adPlotByAdCode(data: JsonData<AdPlot>)
    }

    interface BaseBookView : MainAbstractView, YXBaseMvpView

    interface TimeDownAdView : MainAbstractView, YXBaseMvpView

    interface MineActiveView : MainAbstractView, YXBaseMvpView {
        fun onDataList(page: Int, datas: ArrayList<MineActive>)
    }

    interface MineCoinView : MainAbstractView, YXBaseMvpView {
        fun onDataList(page: Int, datas: ArrayList<MineCoin>)
    }
}
