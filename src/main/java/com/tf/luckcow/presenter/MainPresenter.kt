package com.tf.luckcow.presenter

import android.os.Environment
import com.tf.luckcow.install.download.DownloadUtil
import com.tf.luckcow.install.download.FileProgressListener
import com.tf.luckcow.ui.activity.MainActivity
import com.tf.luckcow.view.MainAbstractView

class MainPresenter : ApiPresenter() {
    fun getCoin(type: String, v: MainAbstractView.MainView) = request(v, api.getCoin(type), { v.getCoin(it) })

    fun upCoins(coinsKey: String, type: String, v: MainAbstractView.MainView) =
        request(v, api.upCoins(coinsKey, type, null), { v.upCoins(it) })

    /** 下载新版 APK，把进度、保存路径或失败告诉页面。 */
    fun download(url: String, activity: MainActivity) {
        // Files go to the app's external Downloads folder. getExternalFilesDir returns null when
        // that storage is unavailable, and the !! then throws before any download starts.
        DownloadUtil(object : FileProgressListener {
            // Only progress, success and failure reach the activity; start and finish are ignored.
            override fun onStart() {}
            override fun onProgress(progress: Int) = activity.onDownloadProgressChange(progress)
            override fun onSuccess(savePath: String) = activity.onDownloadFinish(savePath)
            override fun onFail(message: String) = activity.onDownloadFail(message)
            override fun onFinish() {}
        }).download(url, activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.absolutePath, disposables)
    }
}
