// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves: the WeChat API.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** 返回 false 表示请求没有发给微信 */
    boolean sendReq(BaseReq req);

    /** 返回 false 表示 intent 里没有微信的回调 */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
