// Stand-in for OkGo (com.lzy.okgo), which no registry serves: the request callback.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * 所有回调都在主线程执行：先 onCacheSuccess（有缓存时），再 onSuccess 或 onError，最后 onFinish。
 */
public interface Callback<T> {
    /** 在子线程把网络返回转换成 T */
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
