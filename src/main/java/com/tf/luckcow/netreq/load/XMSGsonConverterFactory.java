package com.tf.luckcow.netreq.load;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** 解析服务器的 {code, message, data} 回复，data 由 XMSGsonResBodyConverter 解密。 */
public final class XMSGsonConverterFactory extends Converter.Factory {
    private final Gson gson = new Gson();

    public static XMSGsonConverterFactory create() {
        return new XMSGsonConverterFactory();
    }

    /**
     * Only response bodies are handled here, so request bodies fall to the next factory. One Gson
     * instance serves every converter.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new XMSGsonResBodyConverter<>(gson, type);
    }
}
