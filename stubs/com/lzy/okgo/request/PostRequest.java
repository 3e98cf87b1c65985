// Stand-in for OkGo (com.lzy.okgo), which no registry serves: a form or multipart POST run with OkHttp.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class PostRequest<T> {
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final String url;
    private Object tag;
    private boolean isMultipart;
    private final HttpParams params = new HttpParams();
    private CacheMode cacheMode = CacheMode.NO_CACHE;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> tag(Object tag) {
        // The tag is only set on the OkHttp request, and this OkGo has no cancel-by-tag call,
        // which the library provides.
        this.tag = tag;
        return this;
    }

    /** 是否强制使用 multipart 表单（有文件参数时总是 multipart） */
    public PostRequest<T> isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return this;
    }

    /** 参数在此刻复制一份，调用方之后可以复用自己的 HttpParams */
    public PostRequest<T> params(HttpParams httpParams) {
        for (Map.Entry<String, List<String>> entry : httpParams.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                params.put(entry.getKey(), value, false);
            }
        }
        for (Map.Entry<String, List<File>> entry : httpParams.fileParamsMap.entrySet()) {
            for (File file : entry.getValue()) {
                params.put(entry.getKey(), file);
            }
        }
        return this;
    }

    public PostRequest<T> cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    /** 异步执行，回调在主线程 */
    public void execute(final Callback<T> callback) {
        // Unlike the library, no onStart call or upload-progress reports reach the callback, only
        // cache, success or error, and finish.
        final Handler handler = new Handler(Looper.getMainLooper());
        final boolean useCache = cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST;
        final String cacheKey = url + "?" + params.toString();
        final Request request = new Request.Builder().url(url).tag(tag).post(buildBody()).build();

        if (useCache) {
            final String cached = CacheManager.getInstance().get(cacheKey);
            if (cached != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            T body = callback.convertResponse(rawResponse(request, 200, cached));
                            callback.onCacheSuccess(Response.success(body, 200));
                        } catch (Throwable ignored) {
                            // 缓存内容转换失败时当作没有缓存
                        }
                    }
                });
            }
        }

        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(handler, callback, Response.<T>error(-1, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                int code = raw.code();
                Response<T> result;
                try {
                    String text = raw.body().string();
                    if (!raw.isSuccessful()) {
                        result = Response.error(code, new IOException("HTTP " + code + " " + raw.message()));
                    } else {
                        T body = callback.convertResponse(rawResponse(request, code, text));
                        if (useCache) {
                            CacheManager.getInstance().replace(cacheKey, text);
                        }
                        result = Response.success(body, code);
                    }
                } catch (Throwable t) {
                    result = Response.error(code, t);
                } finally {
                    raw.close();
                }
                deliver(handler, callback, result);
            }
        });
    }

    private RequestBody buildBody() {
        if (isMultipart || !params.fileParamsMap.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    builder.addFormDataPart(entry.getKey(), value);
                }
            }
            for (Map.Entry<String, List<File>> entry : params.fileParamsMap.entrySet()) {
                for (File file : entry.getValue()) {
                    builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(OCTET_STREAM, file));
                }
            }
            return builder.build();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                builder.add(entry.getKey(), value);
            }
        }
        return builder.build();
    }

    //把文本包装成 OkHttp 的响应，交给 Callback.convertResponse
    private static okhttp3.Response rawResponse(Request request, int code, String text) {
        return new okhttp3.Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(code)
                .message("OK")
                .body(ResponseBody.create(null, text))
                .build();
    }

    //先 onSuccess 或 onError，再 onFinish
    private static <T> void deliver(Handler handler, final Callback<T> callback, final Response<T> result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (result.getException() == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
                callback.onFinish();
            }
        });
    }
}
