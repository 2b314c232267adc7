package com.tf.luckcow.netreq;

import com.tf.luckcow.netreq.load.XMSGsonConverterFactory;
import com.tf.luckcow.presenter.CommonInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/** 应用的 Retrofit 客户端：基础地址、拦截器和转换器可设置，改动后重建客户端。 */
public class RetrofitManagerUtil {
    /**
     * Read on every rebuild in create, so a change here affects every service created after the
     * next rebuild.
     */
    public static boolean mDebug = false;
    public static String baseUrl = "https://api.luckcow.example/";

    private static final RetrofitManagerUtil INSTANCE = new RetrofitManagerUtil();
    private static final List<Interceptor> interceptors = new ArrayList<>();
    private static final List<Converter.Factory> factories = new ArrayList<>();
    /**
     * Built lazily by create and set back to null by every setter, so the next create rebuilds
     * with the current base URL, interceptors and converter factories.
     */
    private static Retrofit retrofit;

    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        retrofit = null;
    }

    public static synchronized RetrofitManagerUtil addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        retrofit = null;
        return INSTANCE;
    }

    public RetrofitManagerUtil addConverterFactory(Converter.Factory factory) {
        synchronized (RetrofitManagerUtil.class) { //与 create 同一把锁
            factories.add(factory);
            retrofit = null;
        }
        return this;
    }

    public static synchronized <T> T create(Class<T> service) {
        if (retrofit == null) {
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(new CommonInterceptor(com.blankj.utilcode.util.Utils.getApp()));
            // Added after CommonInterceptor, so these interceptors see the request with the token,
            // userId and User-Agent headers already set.
            for (Interceptor i : interceptors) client.addInterceptor(i);
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client.build())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            // Retrofit tries converter factories in the order added, so factories added here win
            // over XMSGsonConverterFactory, which is always added last.
            for (Converter.Factory f : factories) builder.addConverterFactory(f);
            retrofit = builder.addConverterFactory(XMSGsonConverterFactory.create()).build();
        }
        // Only the Retrofit instance is cached; each call returns a new service proxy.
        return retrofit.create(service);
    }
}
