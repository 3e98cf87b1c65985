// Stand-in for OkGo (com.lzy.okgo), which no registry serves: posts with OkHttp.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 网络请求入口：一个共享的 OkHttpClient（默认代理选择器，遵从 http.proxyHost/http.proxyPort）。
 */
public class OkGo {
    private static final long TIMEOUT_SECONDS = 10;

    private static OkGo instance;

    private final OkHttpClient okHttpClient;
    private Application context;

    private OkGo() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    //必须在 Application 中调用
    public OkGo init(Application app) {
        context = app;
        return this;
    }

    /**
     * Gives null before init is called, where the library throws and asks for init first.
     */
    public Context getContext() {
        return context;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
