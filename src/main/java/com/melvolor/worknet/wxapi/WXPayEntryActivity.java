/*
 * Receives WeChat's pay callback intent, passes it through IWXAPI, and turns the pay result into a
 * PaymentStatus event on the default EventBus. It then closes itself, so the screen never stays
 * shown. Both a first launch and a reused instance go through handleIntent.
 */
package com.melvolor.worknet.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melvolor.worknet.mode.PaymentStatus;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调：微信支付结束后打开本界面（包名.wxapi.WXPayEntryActivity），
 * 把支付结果发给充值界面（PaymentStatus）
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object must exist before handleIntent, which dispatches to onReq or onResp on
        // this activity.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see this delivery and not the
        // one the activity was first created with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        //errCode 0 支付成功，-1 错误，-2 用户取消
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 gives PaymentStatus(true); -1, -2 and any other code give false, so
            // listeners cannot tell a cancel from an error.
            EventBus.getDefault().post(new PaymentStatus(resp.errCode == 0));
        }
        finish();
    }
}
