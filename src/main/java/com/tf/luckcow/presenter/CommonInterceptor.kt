package com.tf.luckcow.presenter

import android.content.Context
import com.tf.luckcow.utils.CommonInfo
import okhttp3.Interceptor
import okhttp3.Response

/** 给每个请求加上已登录用户的 token、id 和 User-Agent。 */
class CommonInterceptor(private val ctx: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header replaces any header of the same name already on the request.
        val builder = chain.request().newBuilder()
            .header("token", CommonInfo.userToken())
            .header("userId", CommonInfo.userId())
        val agent = CommonInfo.userAgent()
        // An empty agent leaves OkHttp's default User-Agent in place rather than sending a blank
        // header.
        if (agent.isNotEmpty()) builder.header("User-Agent", agent)
        return chain.proceed(builder.build())
    }
}
