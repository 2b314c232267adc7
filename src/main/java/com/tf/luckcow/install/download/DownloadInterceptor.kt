/*
 * OkHttp interceptor that wraps each response body in a DownloadResponseBody, handing it the given
 * progress listener.
 */
package com.tf.luckcow.install.download

import okhttp3.Interceptor
import okhttp3.Response

class DownloadInterceptor(var progressListener: FileProgressListener) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val proceed = chain.proceed(chain.request())
        return proceed.newBuilder().body(DownloadResponseBody(proceed.body()!!, progressListener)).build()
    }
}
