package com.tf.luckcow.netreq.load;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** Reads the server's {code, message, data} replies, data decrypted by XMSGsonResBodyConverter. */
public final class XMSGsonConverterFactory extends Converter.Factory {
    private final Gson gson = new Gson();

    public static XMSGsonConverterFactory create() {
        return new XMSGsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new XMSGsonResBodyConverter<>(gson, type);
    }
}
