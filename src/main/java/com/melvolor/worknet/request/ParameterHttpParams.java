/*
 * Returns one shared HttpParams object, emptied on every call, so each caller refills the same
 * instance.
 */
package com.melvolor.worknet.request;

import com.lzy.okgo.model.HttpParams;

/**
 * @desc params复用
 */
public class ParameterHttpParams {
    private static HttpParams params = new HttpParams();

    public static HttpParams getParams() {
        params.clear();
        return  params;
    }
}
