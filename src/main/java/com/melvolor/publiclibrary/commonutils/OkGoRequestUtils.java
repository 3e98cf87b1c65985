/*
 * Sends form POST requests through OkGo and hands the results to an OkGoRequestCallback. Each
 * sender follows the same path: check the network, dismiss any loading dialogs still shown, show a
 * new PromptDialog when msg is not empty, log the request, then execute it. The static
 * promptDialogList holds the dialogs shared by all senders, and every OkGo callback path empties
 * it. A response body reaches the caller's onSuccess or onCacheSuccess only when isJsonFormat
 * finds a JSON object.
 */
package com.melvolor.publiclibrary.commonutils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * OkGo 网络访问框架的简单配置
 */

public class OkGoRequestUtils {
    /**
     * Shared by all requests at once, so a new request or any finished request closes dialogs
     * opened by another one still running.
     */
    public static List<PromptDialog> promptDialogList =new ArrayList<>();//存储因网络而产生的提示loading框

    /**
     * Log tag for NLog; it is the fully qualified class name.
     */
    private static final String TAG = OkGoRequestUtils.class.getCanonicalName();

    //发送post请求，不走缓存
    public static void sendPostRequestNoCache(final Context context, HttpParams params, String url, String msg, final OkGoRequestCallback callback){
        // When offline, only networkAnomaly is called: no dialog is shown, no request is sent and
        // onFinish never follows.
        if (!NetworkUtil.isNetAvailable(context)) {
            if (callback!=null) callback.networkAnomaly();
            return;
        }
        // Clears dialogs left from an earlier request before adding this one, so at most this
        // request's dialog is showing.
        getDismissListPromptDialog();
        // The cast runs even when msg is empty, so context must be an Activity; any other Context
        // throws ClassCastException here.
        getAddPromptDialog((Activity) context,msg);

        NLog.i(TAG, "sendPostRequestNoCache: 发送post请求 无缓存===>"+url+"===="+params.toString());

        // Tagging with the context groups this request with others from the same screen, so OkGo
        // can cancel them together by that tag.
        OkGo.<String>post(url)     //请求方式和请求url
                .tag(context)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A body that is an array, a primitive or not JSON is dropped without
                        // notice: the callback gets no onSuccess, only the later onFinish.
                        if (isJsonFormat(response.body().toString())) {
                           if (callback!=null) callback.onSuccess(response.body().toString());
                        }
                        getDismissListPromptDialog();
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        // With NO_CACHE no cached result is expected; if one arrives it is not
                        // forwarded, and only the dialog is closed.
                        super.onCacheSuccess(response);
                        getDismissListPromptDialog();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The raw OkGo Response is passed on, so callers can read the code or
                        // exception themselves.
                        if (callback!=null) callback.onError(response);
                        getDismissListPromptDialog();
                    }

                    @Override
                    public void onFinish() {
                        // A second dismissal is harmless because the list was already cleared by
                        // onSuccess or onError.
                        if (callback!=null) callback.onFinish();
                        getDismissListPromptDialog();
                    }
                });
    }

    //发送post请求，先返回缓存
    public static void sendPostRequestCache(final Context context, HttpParams params, String url, String msg, final OkGoRequestCallback callback){
        if (!NetworkUtil.isNetAvailable(context)) {
            if (callback!=null) callback.networkAnomaly();
            return;
        }
        getDismissListPromptDialog();
        getAddPromptDialog((Activity) context,msg);

        NLog.i(TAG, "sendPostRequestNoCache: 发送post请求 无缓存===>"+url+"===="+params.toString());

        // FIRST_CACHE_THEN_REQUEST can call onCacheSuccess with the stored body and then onSuccess
        // with the network body, so the callback may receive data twice.
        OkGo.<String>post(url)     //请求方式和请求url
                .tag(context)
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (isJsonFormat(response.body().toString())) {
                            if (callback!=null) callback.onSuccess(response.body().toString());
                        }
                        getDismissListPromptDialog();
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        // Cached bodies pass the same JSON-object check; dismissing here closes
                        // the loading dialog before the network result arrives.
                        if (isJsonFormat(response.body().toString())) {
                            if (callback!=null) callback.onCacheSuccess(response.body().toString());
                        }
                        getDismissListPromptDialog();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (callback!=null) callback.onError(response);
                        getDismissListPromptDialog();
                    }

                    @Override
                    public void onFinish() {
                        if (callback!=null) callback.onFinish();
                        getDismissListPromptDialog();
                    }
                });
    }

    //发送文件、图片post请求不走缓存
    public static void sendPostMultipartRequestNoCache(final Context context, HttpParams params, String url, String msg,final  OkGoRequestCallback callback){
        if (!NetworkUtil.isNetAvailable(context)) {
            if (callback!=null) callback.networkAnomaly();
            return;
        }
        getDismissListPromptDialog();
        getAddPromptDialog((Activity) context, msg);

        NLog.i(TAG, "sendPostRequestNoCache: 发送post请求 无缓存===>"+url+"===="+params.toString());

        // Multipart encoding lets params carry files or images; the rest of the flow matches the
        // no-cache sender.
        OkGo.<String>post(url)     //请求方式和请求url
                .tag(context)
                .isMultipart(true)// 设置在 Form 表单中是否使用 multipart 上传，默认为false
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (isJsonFormat(response.body().toString())) {
                            if (callback!=null) callback.onSuccess(response.body().toString());
                        }
                        getDismissListPromptDialog();
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        if (isJsonFormat(response.body().toString())) {
                            if (callback!=null) callback.onCacheSuccess(response.body().toString());
                        }
                        getDismissListPromptDialog();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (callback!=null) callback.onError(response);
                        getDismissListPromptDialog();
                    }

                    @Override
                    public void onFinish() {
                        if (callback!=null) callback.onFinish();
                        getDismissListPromptDialog();
                    }
                });
    }

    //关闭提示loading释放的资源
    public static void getDismissListPromptDialog() {
        // Each dialog is closed at once without animation; the list is then emptied so the next
        // call starts clean.
        for (PromptDialog promptDialog : promptDialogList) {
            promptDialog.dismissImmediately();
        }
        promptDialogList.clear();
    }

    //添加提示loading
    private static void getAddPromptDialog(Activity activity, String msg) {
        // Null or empty msg means a silent request with no loading dialog.
        if (!TextUtils.isEmpty(msg)) {
            PromptDialog promptDialog = new PromptDialog(activity);
            promptDialogList.add(promptDialog);
            promptDialog.showLoading(msg);
        }
    }

    //判断是否是json格式
    public static boolean isJsonFormat(String jsonStr) {
        JsonElement jsonObj = null;
        try {
            // Gson throws on malformed input such as an unclosed brace, and the catch turns that
            // into false.
            jsonObj = new JsonParser().parse(jsonStr);
        } catch (Exception e) {
            return false;
        }

        if (jsonObj == null) {
            return false;
        }

        // Only a top-level object counts: {"a":1} gives true, [1] gives false.
        if (!jsonObj.isJsonObject()) {
            return false;
        }
        return true;
    }

    //自定义OkGo回调方法
    public interface OkGoRequestCallback{
        /**
         * Called with the response body as a String, after the JSON-object check has passed.
         */
        void onSuccess(String str);
        void onCacheSuccess(String str);
        void onError(Response<String> response);
        void onFinish();
        void networkAnomaly();
    }
}
