// Stand-in for OkGo (com.lzy.okgo), which no registry serves: the cache modes the app uses.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** 不使用缓存 */
    NO_CACHE,
    /** 先返回缓存（有的话），再请求网络 */
    FIRST_CACHE_THEN_REQUEST
}
