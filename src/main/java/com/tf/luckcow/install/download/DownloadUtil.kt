/*
 * Downloads a file with its own Retrofit/OkHttp client, whose interceptor gets the progress
 * listener. It writes the body to storage on an io thread and reports start, success, failure and
 * finish to the same listener on the main thread. Each subscription is added to the caller's
 * CompositeDisposable, so clearing it cancels the download.
 */
package com.tf.luckcow.install.download

import android.content.Context
import com.blankj.utilcode.util.FileIOUtils
import com.tf.luckcow.netreq.RetrofitManagerUtil
import com.tf.luckcow.utils.FileUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class DownloadUtil(var listener: FileProgressListener) {

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor(DownloadInterceptor(listener))
                .retryOnConnectionFailure(true)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build()
    }

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .baseUrl(RetrofitManagerUtil.baseUrl)
                .build()
    }

    fun download(url: String, saveDir: String, disposable: CompositeDisposable) {
        listener.onStart()
        // The file name is everything after the last slash, so a path ending in /dir/app.apk saves
        // as app.apk in saveDir.
        val name = url.substring(url.lastIndexOf("/") + 1)
        val file = File(saveDir, name)

        // The write happens in doOnNext on the io thread, before observeOn, so onSuccess only runs
        // once the stream has been written to the file.
        retrofit.create(FileApi::class.java).download(url)
                .subscribeOn(Schedulers.io())
                .map { it.byteStream() }
                .doOnNext { FileIOUtils.writeFileFromIS(file, it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ listener.onSuccess(file.absolutePath) }, {
                    (it as java.lang.Throwable).printStackTrace()
                    // A null throwable message is passed on as an empty string.
                    listener.onFail(it.message ?: "")
                }, { listener.onFinish() }, { disposable.add(it) })
    }



    /**
     * Saves the stream through FileUtils.savePlayAreaFile, with the destination chosen by
     * saveDirType. The path reported in onSuccess is just saveDir itself.
     */
    fun downloadW(context: Context,url: String, saveDir: String,saveDirType: String, disposable: CompositeDisposable) {
        listener.onStart()
        val name = url.substring(url.lastIndexOf("/") + 1)
        val file = File(saveDir)

        retrofit.create(FileApi::class.java).download(url)
            .subscribeOn(Schedulers.io())
            .map { it.byteStream() }
            .doOnNext {
               FileUtils.savePlayAreaFile(context,it,saveDirType)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener.onSuccess(file.absolutePath) }, {
                (it as java.lang.Throwable).printStackTrace()
                listener.onFail(it.message ?: "")
            }, { listener.onFinish() }, { disposable.add(it) })
    }


}
