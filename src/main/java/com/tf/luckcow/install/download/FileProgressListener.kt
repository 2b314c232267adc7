/*
 * Callbacks for a file download: start, integer progress, success with saved path, failure message
 * and finish.
 */
package com.tf.luckcow.install.download

import java.io.FileNotFoundException

interface FileProgressListener {

    fun onStart()

    fun onProgress(progress: Int)

    @Throws(FileNotFoundException::class)
    fun onSuccess(savePath: String)

    fun onFail(message:String)

    fun onFinish()
}
