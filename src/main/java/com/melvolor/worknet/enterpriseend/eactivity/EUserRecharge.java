/*
 * Recharge screen. It loads the user's bound accounts and shows the first one, then checks the
 * entered amount and asks the server for a payment order. The order is handed to the Alipay
 * PayTask or the WeChat API, depending on the type read from the launching intent. Every server
 * call goes through sendPostRequestCache and comes back to getProcessingData, tagged with a
 * requestType. The Alipay result comes from a worker thread to mHandler on the main thread. A
 * PaymentStatus event received over EventBus closes the screen when the payment is reported done.
 * The state shared across these paths is type, payLogonId and api.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.publiclibrary.commonutils.GsonUtils;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;
import com.melvolor.worknet.alipay.PayResult;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.mode.AlipayPayOrderInfo;
import com.melvolor.worknet.mode.PaymentStatus;
import com.melvolor.worknet.mode.WeChatPaymentInfo;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.userside.mode.MyAccountInfo;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 充值
 */
public class EUserRecharge extends BaseActivity implements View.OnClickListener {

    private static final String TAG = EUserRecharge.class.getCanonicalName();
    /**
     * Holds the most recent recharge request. A new one is built on each confirm tap.
     */
    private HttpParams params;
    /**
     * 1 is Alipay, 2 is WeChat, 3 is bank card. It stays 0 when the intent has no bundle, and then
     * a confirm tap sends nothing.
     */
    private int type;
    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.iv_bank_icon_id)
    ImageView ivBankIconId;
    @Bind(R.id.tv_bank_name_id)
    TextView tvBankNameId;
    @Bind(R.id.arl_change_the_bank_id)
    AutoRelativeLayout arlChangeTheBankId;
    @Bind(R.id.tv_headline_name_id)
    TextView tvHeadlineNameId;
    @Bind(R.id.tv_company_id)
    TextView tvCompanyId;
    @Bind(R.id.et_amount_of_money_id)
    EditText etAmountOfMoneyId;
    @Bind(R.id.vv_line_1_id)
    View vvLine1Id;
    @Bind(R.id.tv_available_balance_id)
    TextView tvAvailableBalanceId;
    @Bind(R.id.tv_sure_id)
    TextView tvSureId;
    @Bind(R.id.tv_cardNum_id)
    TextView tvCardNumId;
    @Bind(R.id.tv_add_account_for_empty_click_id)
    TextView tvAddAccountForEmptyClickId;
    /**
     * The card number of the first bound account, set when the account list arrives. It is null
     * before that and is sent with the Alipay order request.
     */
    private String payLogonId;

    /**
     * Sent as the pageSize value in the account query and set to 1 before each load, so the
     * request always asks for the first 20 rows.
     */
    private int pageSize = 1;

    @Override
    public int getLayoutId() {
        return R.layout.e_acitivity_user_recharge;
    }

    @Override
    public void initData() {
        //查询绑定的账户，显示第一个
        getUserAccountsData("正在加载");
    }

    /**
     * The Message.what tag that links the result from startPay's worker thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created and registered in initView, used by the WeChat branch of getProcessingData to send
     * the payment request.
     */
    private IWXAPI api;

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy, so PaymentStatus events reach this screen only
        // while it exists.
        EventBus.getDefault().register(this);
        ntb.setLeftTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        ntb.setOnBackListener(this);
        //拿到APPID
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 注册，注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle1 = intent.getBundleExtra("bundle");
            if (bundle1 != null) {
                // Bundle.getInt returns 0 when the key is absent, which matches no case here, so
                // the title stays unchanged.
                type = bundle1.getInt("type");
                switch (type) {
                    case 1:
                        ntb.setLeftTitle("充值(支付宝)");
                        break;
                    case 2:
                        ntb.setLeftTitle("充值(微信)");
                        break;
                    case 3:
                        ntb.setLeftTitle("充值(银行卡)");
                        break;
                }
            }
        }
    }

    /**
     * These ids are what the annotation declares. The generated binder attaches onClick to the
     * change-account, confirm and add-account views.
     */
    @OnClick({R.id.tv_back, R.id.arl_change_the_bank_id, R.id.tv_sure_id})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:   //返回键
                finish();
                break;
            case R.id.arl_change_the_bank_id:
                break;
            case R.id.tv_sure_id:  //充值按钮
                String amount = etAmountOfMoneyId.getText().toString();
                // An empty string or a lone "." would make Double.parseDouble throw, so both are
                // rejected before any parsing.
                if (TextUtils.isEmpty(amount) || ".".equals(amount)) {//只有小数点时不是金额
                    getToastViewUtils("请输入充值金额");
                    return;
                }
                // The upper limit is checked first. For example, "5000" passes, "5000.01" is
                // rejected here, and "0.00" is rejected by the next check.
                if (Double.parseDouble(amount) > 5000) {
                    getToastViewUtils("单笔最高可充值：" + 5000 + "元");
                    return;
                }
                if (Double.parseDouble(amount) <= 0) {
                    getToastViewUtils("充值金额不能为零");
                    return;
                }
                switch (type) {
                    case 1:  //支付宝
                        // Alipay order request, answered in getProcessingData with requestType 2.
                        // The amount is sent as the text the user typed.
                        params = ParameterHttpParams.getParams();
                        params.put("userId", GetSPUtils.getUserId());
                        params.put("payLogonId", payLogonId);
                        params.put("money", amount);
                        sendPostRequestCache(params, "https://203.0.113.10/DaGuanJia/version1/user/recharge", "正在生成订单", 2);
                        break;
                    case 2:  //微信
                        params = ParameterHttpParams.getParams();
                        params.put("userId", GetSPUtils.getUserId());
                        params.put("money", amount);
                        // The WeChat order request sends a fixed type of 1 and is answered with
                        // requestType 3.
                        params.put("type", 1);
                        sendPostRequestCache(params, "https://203.0.113.10/DaGuanJia/version1/pay/userrecharge", "正在生成订单", 3);
                        break;
                    case 3:  //银行卡
                        // Bank card (type 3) sends no request.
                        break;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAsyncEventBus(PaymentStatus status) {
        NLog.i(TAG, "onAsyncEventBus: ====isPayment=====>" + status.isPayment());
        if (status.isPayment()) {
            finish();
            // Passing 0, 0 suppresses the exit animation.
            overridePendingTransition(0, 0);
        }
    }
    /**
     * 用户账户
     */
    private void getUserAccountsData(String animationText) {
        // Reset so that getHttpParams always asks for the first page.
        pageSize = 1;
        sendPostRequestCache(getHttpParams(), "https://203.0.113.10/DaGuanJia/version1/user/selectCardList", animationText, 1);
    }

    private HttpParams getHttpParams() {
        HttpParams httpParams = ParameterHttpParams.getParams();
        httpParams.put("userId", GetSPUtils.getUserId());
        httpParams.put("pageSize", pageSize);
        // Each account query asks for up to 20 rows.
        httpParams.put("rows", 20);
        return httpParams;
    }

    /**
     * requestType
     *1  获取账户
     *2 充值
     *3 微信充值
     */
    private void sendPostRequestCache(HttpParams httpParams, String httpName, String animationText, final int requestType) {
        // Calls the no-cache request, so onCacheSuccess and onFinish do nothing. Only onSuccess
        // reaches getProcessingData; errors and network failures end in a toast.
        OkGoRequestUtils.sendPostRequestNoCache(mContext, httpParams, httpName, animationText, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onCacheSuccess(String response) {}

            @Override
            public void onFinish() {}

            @Override
            public void onSuccess(String response) {
                getProcessingData(response, requestType);
            }

            @Override
            public void onError(Response<String> response) {
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "服务异常,请联系客服");
            }

            @Override
            public void networkAnomaly() {
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "网络不可用,请检查网络");
            }
        });
    }

    /**
     * Parses the body by requestType: 1 is the account list, 2 is the Alipay order, 3 is the
     * WeChat prepay data. Each branch acts only when code is 200, and otherwise shows the server's
     * msg.
     */
    private void getProcessingData(String data, int requestType) {
        switch (requestType) {
            case 1:
                //用户账户数据
                NLog.i(TAG, "getProcessingData: ====用户账户=======>" + data);
                MyAccountInfo myAccountInfo = GsonUtils.jsonFromJson(data, MyAccountInfo.class);
                if (myAccountInfo.getCode() == 200) {
                    if (myAccountInfo.getData().size() > 0) {
                        //显示第一个账户
                        arlChangeTheBankId.setVisibility(View.VISIBLE);
                        // Only the first account is shown. Card type 1 gets the WeChat icon and 2
                        // the Alipay icon; any other type keeps the current image.
                        MyAccountInfo.DataBean dataBean = myAccountInfo.getData().get(0);
                        payLogonId = dataBean.getCardNum();
                        switch (dataBean.getCardType()) {
                            case 1:
                                ivBankIconId.setImageResource(R.mipmap.wechat_icon);
                                break;
                            case 2:
                                ivBankIconId.setImageResource(R.mipmap.alipay_icon);
                                break;
                        }
                        tvBankNameId.setText(dataBean.getCardName());
                        tvCardNumId.setText(dataBean.getCardNum());
                    } else {
                        //没有账户
                        arlChangeTheBankId.setVisibility(View.GONE);
                    }
                } else {
                    getToastViewUtils(myAccountInfo.getMsg());
                }
                break;
            case 2:
                //充值
                NLog.i(TAG, "getProcessingData: ====充值====response===>" + data);
                // The order's data field is the order string, passed unchanged to startPay.
                AlipayPayOrderInfo alipayPayOrderInfo = GsonUtils.jsonFromJson(data, AlipayPayOrderInfo.class);
                if (alipayPayOrderInfo.getCode() == 200) {
                    switch (type) {
                        case 1:
                            startPay(alipayPayOrderInfo.getData());
                            break;
                        case 2:
                            getToastViewUtils("微信支付");
                            break;
                    }

                } else {
                    getToastViewUtils(alipayPayOrderInfo.getMsg());
                }
                break;
            case 3://微信支付
                NLog.i(TAG, "getProcessingData: ==微信==充值====response===>" + data);
                WeChatPaymentInfo weChatPaymentInfo = GsonUtils.jsonFromJson(data, WeChatPaymentInfo.class);
                if (weChatPaymentInfo.getCode() == 200) {
                    try {
                        // The request fields are copied from the server's prepay response, and
                        // packageValue is a fixed string. Any exception while building or sending
                        // ends in a failure toast instead of a crash.
                        PayReq req = new PayReq();
                        req.appId = weChatPaymentInfo.getData().getAppid();  //微信开放平台审核通过的应用APPID
                        req.partnerId = weChatPaymentInfo.getData().getPartnerid();   //微信支付分配的商户号
                        req.prepayId = weChatPaymentInfo.getData().getPrepayid();  //预支付交易会话ID
                        req.nonceStr = weChatPaymentInfo.getData().getNoncestr();   //随机字符串，不长于32位。
                        req.timeStamp = weChatPaymentInfo.getData().getTimestamp();  //时间戳
                        req.packageValue = "Sign=WXPay";
                        req.sign = weChatPaymentInfo.getData().getSign(); //签名
                        req.extData = "app data"; // optional
                        // The amount field is cleared before the WeChat request is sent.
                        etAmountOfMoneyId.setText("");
                        // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsgapi.registerApp将应用注册到微信
                        getToastViewUtils("正在调起支付，请等待...");
                        NLog.i(TAG, "getProcessingData: =====req====>" + req.toString());
                        // The result is not handled here. The screen closes only when a
                        // PaymentStatus event reports payment.
                        api.sendReq(req);
                    } catch (Exception e) {
                        NLog.e("PAY_GET", "异常：" + e.getMessage());
                        getToastViewUtils("调起支付失败...");
                    }
                } else {
                    getToastViewUtils(weChatPaymentInfo.getMsg());
                }
                break;
        }
    }


    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
     * posted to mHandler with SDK_PAY_FLAG, so the UI is updated on the main thread.
     */
    public void startPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);  //构造PayTask 对象
                Map<String, String> result = alipay.payV2(orderInfo, true);  //调用支付
                NLog.i(TAG, "==============调用支付宝支付==============>" + result.toString());
                // obtain reuses a pooled Message, and sendToTarget queues it on mHandler's thread.
                Message msg = Message.obtain(mHandler, SDK_PAY_FLAG, result);
                msg.sendToTarget();
            }
        };
        Thread payThread = new Thread(payRunnable); //必须异步调用
        payThread.start();
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // The cast relies on startPay being the only sender of SDK_PAY_FLAG, always with a
                // Map as obj.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                String stateTxt;
                // For example, "9000" clears the amount and finishes the screen, and "6001"
                // reports a cancel. Codes not listed fall to default. Every case ends with the
                // toast below.
                switch (Integer.parseInt(resultStatus)) {
                    case 9000:
                        stateTxt = "充值支付成功";
                        etAmountOfMoneyId.setText("");
                        finish();
                        break;
                    case 8000:
                        stateTxt = "正在处理中，支付结果未知（有可能已经支付成功），" +
                                "请查询商户订单列表中订单的支付状态";
                        break;
                    case 4000:
                        stateTxt = "充值支付失败";
                        break;
                    case 6001:
                        stateTxt = "取消支付";
                        break;
                    case 6002:
                        stateTxt = "网络连接出错";
                        break;
                    case 6004:
                        stateTxt = "充值结果未知（有可能已经充值成功），请查询充值记录信息中订单的充值状态";
                        break;
                    default:
                        stateTxt = "其它支付错误";
                        break;
                }
                NLog.i(TAG, "resultInfo===" + resultInfo + ": ====成功=resultStatus==>" + resultStatus + "====stateTxt=" + stateTxt);
                getToastViewUtils(stateTxt);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1004:
                try {
                    // The try block catches the exception thrown when data is null.
                    data.getBooleanExtra("success", false);
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Both branches call the superclass, so the back key and all other keys behave as the base
        // class decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
