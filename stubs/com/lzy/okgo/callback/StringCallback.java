// Stand-in for OkGo (com.lzy.okgo), which no registry serves: a callback whose body is the response text.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback implements Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().string();
    }

    @Override
    public void onCacheSuccess(Response<String> response) {
    }

    @Override
    public void onError(Response<String> response) {
    }

    @Override
    public void onFinish() {
    }
}
