/*
 * Wraps an OkHttp response body so that reading it reports download progress as a whole
 * percentage. Every read through the forwarding source adds to a running byte total, turns it into
 * a percent of the content length and posts that number to the main thread. There, the handler
 * passes it to the FileProgressListener.
 */
package com.tf.luckcow.install.download

import android.os.Handler
import android.os.Looper
import android.os.Message
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source

class DownloadResponseBody(var responseBody: ResponseBody, var progressListener: FileProgressListener) : ResponseBody() {


    private var bufferedSource: BufferedSource? = null
    var handler: ProgressHandler = ProgressHandler(progressListener)


     override fun contentLength(): Long {
        return responseBody.contentLength()
    }


    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }


    override fun source(): BufferedSource {
        if (bufferedSource == null) {
            // Built only once and cached, so the byte count is kept by a single forwarding source
            // over the whole download.
            bufferedSource = Okio.buffer(source(responseBody.source()))
        }

        return bufferedSource!!
    }

    private fun source(source: Source): Source {
        return object : ForwardingSource(source) {
            var totalReadBytes = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // At end of stream read returns -1, so nothing is added, but a progress message is
                // still sent.
                totalReadBytes += if (bytesRead == -1L) 0 else bytesRead
                // Example: 50 of 200 bytes read gives 50*100/200 = 25. With an unknown length (-1)
                // or a zero length, progress stays 0.
                val progress = if (contentLength() > 0) (totalReadBytes * 100 / contentLength()).toInt() else 0 //长度未知时不算进度
                handler.sendEmptyMessage(progress)
                return bytesRead
            }
        }
    }

    /**
     * Bound to the main looper, so onProgress runs on the UI thread; the percent travels in
     * msg.what.
     */
    class ProgressHandler(var listener: FileProgressListener) : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            listener.onProgress(msg.what)
        }
    }
}
