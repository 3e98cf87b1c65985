// Stand-in for OkGo (com.lzy.okgo), which no registry serves: the response cache, kept in SharedPreferences.
package com.lzy.okgo.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

/**
 * 缓存成功请求的返回内容，key 为 url + 参数。存在应用的 SharedPreferences "okgo_cache" 中。
 */
public class CacheManager {
    private static final String PREFS_NAME = "okgo_cache";

    private static final CacheManager instance = new CacheManager();

    public static CacheManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return OkGo.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** 没有缓存时返回 null */
    public String get(String key) {
        return prefs().getString(key, null);
    }

    public void replace(String key, String body) {
        prefs().edit().putString(key, body).apply();
    }

    /** 清空全部缓存 */
    public boolean clear() {
        return prefs().edit().clear().commit();
    }
}
