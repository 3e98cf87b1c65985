/*
 * Parses JSON text into an object of a given class through one shared Gson instance.
 */
package com.melvolor.publiclibrary.commonutils;

import com.google.gson.Gson;

/**
 * Gson解析工具
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    /**
     * 把json字符串解析成指定类型的对象
     */
    public static <T> T jsonFromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
