/*
 * Downloads a play-area configuration file each time the service is started, parses it into
 * channels with their servers, and saves that list as JSON through CommonInfo. onStartCommand
 * calls downloadPlayArea, which builds the URL and path and hands off to downloadPlayAreaFile;
 * DownloadUtil reports back through FileProgressListener, whose onSuccess runs playAreaCont. The
 * isDownloading field is shared by those callbacks and the entry guard, so a start arriving
 * mid-download is ignored.
 */
package com.tf.luckcow.services

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.Messenger
import android.util.Log

import com.tf.luckcow.entity.common.PlayAreaInfo
import com.tf.luckcow.install.download.DownloadUtil
import com.tf.luckcow.install.download.FileProgressListener
import com.tf.luckcow.utils.CommonInfo
import com.tf.luckcow.utils.CommonUtil
import com.tf.luckcow.utils.FileUtils

import io.reactivex.disposables.CompositeDisposable

import java.io.File
import java.io.FileInputStream

import kotlin.text.Charsets

import org.json.JSONArray
import org.json.JSONObject

class OpencvService : Service() {
    val disposables: CompositeDisposable = CompositeDisposable()
    @SuppressLint("InvalidWakeLockTag")
    override fun onCreate() {
        super.onCreate()

    }

    override fun onBind(intent: Intent): IBinder? {
        return null

    }
    override fun onDestroy() {
        super.onDestroy()
        Log.i("TDReceiver:", "onDestroy off")

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        downloadPlayArea()
        return super.onStartCommand(intent, flags, startId)
    }
    var isDownloading = false
    private fun downloadPlayArea(){
        // Only NullPointerException is caught; other exceptions leave onStartCommand.
        try {
            val playAreaJsonUrl = CommonUtil.playAreaJsonUrl
            val areaPath = filesDir.absolutePath + "/" + CommonUtil.playAreaFileName
            // Both callbacks are empty, so the result shows only through what onSuccess saves.
            downloadPlayAreaFile(applicationContext, playAreaJsonUrl, areaPath, "area", { path ->
            }, {
            })
        }catch (e:NullPointerException){e.printStackTrace()}

    }
    /*
   * 下载区服配置文件，解析后保存
   * appUrl      下载地址
   * path        保存路径
   * pathType    保存路径类型
   * */
    fun downloadPlayAreaFile(context: Context, appUrl: String,
                       path: String, pathType: String,
                       onDownloadFinish: (String) -> Unit,
                       onDownloadFail: () -> Unit) {
        // A call made while isDownloading is true returns at once and invokes neither callback.
        if (isDownloading) {
            return
        }
        DownloadUtil(object : FileProgressListener {
            override fun onStart() {
                isDownloading = true
            }
            override fun onSuccess(savePath: String) {
                val filePath = File(savePath)
                val fileInputStream = FileInputStream(filePath)
                val playAreaJson = FileUtils.readInputStream(fileInputStream).toString(Charsets.UTF_8)
                isDownloading = false
                // playAreaCont never throws, so a malformed file still saves an empty or partial
                // list.
                CommonInfo.savePlayAreaJson(CommonUtil.gson.toJson(playAreaCont(playAreaJson)))
                onDownloadFinish(savePath)
            }
            override fun onProgress(progress: Int) {
            }
            override fun onFinish() { //保存完毕
                isDownloading = false
            }
            override fun onFail(message: String) {
                isDownloading = false
                onDownloadFail()
            }
        }).downloadW(context, appUrl, path, pathType, disposables)
    }
    /**
     * Expects "channels", an array of names, and "servers", mapping each name to server names;
     * {"channels":["A","B"],"servers":{"A":["s1","s2"],"B":["s3"]}} yields A (id 0) with s1 (id 0)
     * and s2 (id 1), then B (id 1) with s3 (id 0, parentId 1).
     */
    private fun playAreaCont(playAreaJson: String): ArrayList<PlayAreaInfo>{
        val resultLists = ArrayList<PlayAreaInfo>()
        try {
            val rootObject = JSONObject(playAreaJson)
            val channels = rootObject.getJSONArray("channels")
            val size = channels.length()
            // An empty channels array makes 0..-1 an empty range and an empty result.
            for(x in 0..size-1){
                val channelName = channels.getString(x)
                val parseObj = rootObject.getJSONObject("servers")
                val playAreaInfo = PlayAreaInfo()
                playAreaInfo.id = x
                playAreaInfo.question = channelName
                // A channel absent from servers throws here; the catch ends parsing and returns
                // the entries already added.
                val questionsRlts = parseObj.getJSONArray(channelName)
                val questionSize = questionsRlts.length()
                val answers = ArrayList<PlayAreaInfo.AreaInfo>()
                for(y in 0..questionSize-1){
                    val serverName = questionsRlts.getString(y)
                    val areaInfo = PlayAreaInfo.AreaInfo()
                    areaInfo.id = y
                    areaInfo.parentId = x
                    areaInfo.content = serverName
                    answers.add(areaInfo)

                }
                playAreaInfo.answers = answers
                resultLists.add(playAreaInfo)
            }

        }catch (e:Exception){}
        return resultLists
    }
    companion object {
        private var clientMessenger: Messenger? = null

        val LOGIN_OTHER_SERVICE_TOCLIENT = 1

        val LOGIN_OTHER_CLIENT_TOSERVICE = 2
    }
}
