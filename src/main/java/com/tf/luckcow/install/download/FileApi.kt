/*
 * Retrofit call fetching any full URL; @Streaming streams the body instead of buffering it in
 * memory.
 */
package com.tf.luckcow.install.download

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FileApi {
    @Streaming
    @GET
    fun download(@Url path: String): Observable<ResponseBody>
}
