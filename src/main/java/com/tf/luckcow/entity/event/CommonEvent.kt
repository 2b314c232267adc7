/*
 * Nested data classes that serve as message payloads passed between parts of the app; all but one
 * carry an Int type code, and some also hold an Activity or listener for the receiver to use.
 */
package com.tf.luckcow.entity.event

import android.app.Activity
import com.tf.luckcow.adlib.adc.IAdInteractionListener

//程序间事件通信
class CommonEvent {

    data class LipstickGameEvent(//口红game
            var type:Int
    )

    data class ArcConverEvent(
            var type:Int
    )

    data class ADLoadingEvent(
            var type:Int
    )

    data class AppTimeReportEvent(//上报时长
            var type:Int
    )

    data class ADSplashDoubleEvent(
            var type:Int
    )

    data class AppExitEvent(//申请退出
            var type:Int
    )

    data class AppKeepingEvent(
            var type:Int
    )

    data class HomeInsertAdExitEvent(//退出显示插屏广告
            var type:Int
    )

    /**
     * Unlike the other Activity-carrying events, activity is nullable here, so receivers must
     * handle a missing screen.
     */
    data class AppBGShowInsertEvent(//切出显示插屏广告
            var type:Int
            ,var activity: Activity?
    )

    /**
     * Bundles the listener with the activity so whoever handles the event can hand both on
     * together.
     */
    data class ADNativeLoadEvent(
            var type:Int
            ,var activity: Activity
            , var mIAdBannerListener : IAdInteractionListener
    )

    /**
     * The only event keyed by index rather than type.
     */
    data class InterserAdEvent(
        var index : Int
    )

    data class HomeDataFinishEvent(//homefragment数据加载完毕
        var type:Int
    )

    data class ADVideoLoadEvent(
        var type:Int
        ,var activity: Activity
    )

    //激励广告播放事件
    data class ADVideoEvent(
        var type:Int
        ,var activity: Activity
    )

    data class AnswerVITEvent(  //答题通关的VIT
        var type:Int
    )

    //答题结果事件
    data class AnswerEvent(
        var type:Int
        ,var activity: Activity
        ,var questionId: Int
        ,var trunk:Int      //题目trunk
        ,var answerSelect:String //玩家选择的答案
    )
}
