/*
 * Shows the wage summary for one receipt and lets the user confirm payment of it. initBundle reads
 * the receipt id and corporate head from the launching intent, and initData then posts request
 * type 1, whose reply fills the payee, rate, work and total text views. Tapping confirm posts
 * request type 2 with the login token, and a successful reply opens EScoringForJobSeekers with the
 * same two values and closes this screen. A Timer lowers countDown once a minute until stopTimer
 * cancels it on back, confirm, back key or destroy.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.melvolor.publiclibrary.baseapp.AppConstant;
import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.publiclibrary.commonutils.GsonUtils;
import com.melvolor.publiclibrary.commonutils.IntentActivityUtils;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.mode.DataStringInfo;
import com.melvolor.worknet.mode.EPayWagesInfo;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 支付工资
 */
public class EPayWages extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.tv_tips_title_id)
    TextView tvTipsTitleId;
    @Bind(R.id.tv_tips_id)
    TextView tvTipsId;
    @Bind(R.id.all_details_of_wages_title_id)
    AutoLinearLayout allDetailsOfWagesTitleId;
    @Bind(R.id.tv_payee_title_id)
    TextView tvPayeeTitleId;
    @Bind(R.id.tv_payee_name_id)
    TextView tvPayeeNameId;
    @Bind(R.id.vv_line_1_id)
    View vvLine1Id;
    @Bind(R.id.tv_wage_unit_price_title_id)
    TextView tvWageUnitPriceTitleId;
    @Bind(R.id.tv_price_name_id)
    TextView tvPriceNameId;
    @Bind(R.id.vv_line_2_id)
    View vvLine2Id;
    @Bind(R.id.tv_working_days_title_id)
    TextView tvWorkingDaysTitleId;
    @Bind(R.id.tv_working_days_name_id)
    TextView tvWorkingDaysNameId;
    @Bind(R.id.vv_line_3_id)
    View vvLine3Id;
    @Bind(R.id.tv_total_wages_title_id)
    TextView tvTotalWagesTitleId;
    @Bind(R.id.tv_total_wages_name_id)
    TextView tvTotalWagesNameId;
    @Bind(R.id.vv_line_4_id)
    View vvLine4Id;
    @Bind(R.id.tv_confirm_id)
    TextView tvConfirmId;
    private static final String TAG = EPayWages.class.getCanonicalName();
    /**
     * Receipt id from the launching bundle; both requests send it, and a missing extra leaves it
     * null.
     */
    private String receiptId;
    /**
     * Carried unchanged to the scoring screen after a successful payment.
     */
    private String corporateHead;
    /**
     * Non-null only while the countdown is scheduled; stopTimer cancels and clears it.
     */
    private Timer timer;
    /**
     * Lowered by one on each timer tick from the timer thread; after n ticks it holds 10 - n, e.g.
     * 7 after three minutes.
     */
    private int countDown = 10;

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing EPayWages instance in the task and closes the
     * activities above it rather than stacking a second copy.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, EPayWages.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.e_acitivity_pay_wages;
    }

    @Override
    public void initView() {
        ntb.setLeftTitle("支付工资");
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        ntb.setLeftTitleColor(GetIdUtils.getColorId(R.color.white));
        // Sends title bar back clicks to this activity's onClick.
        ntb.setOnBackListener(this);
        //下面是定时器
        timer = new Timer();
        // The first run comes 60000 ms after scheduling and then every 60000 ms, on the Timer's
        // own background thread, so the body must not touch views.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                countDown--;
                NLog.i(TAG, "run: =========countDown==========>" + countDown);
            }
        }, 1000 * 60, 1000 * 60);
    }

    /**
     * 读取传入的订单id和企业负责人
     */
    @Override
    public void initBundle(Bundle bundle) {
        // A missing intent, or a missing nested bundle under the key "bundle", skips both reads
        // and leaves the fields null.
        super.initBundle(bundle);
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundleIntent = intent.getBundleExtra("bundle");
            if (null != bundleIntent) {
                receiptId = bundleIntent.getString("receiptid");
                corporateHead = bundleIntent.getString("corporateHead");
                NLog.i(TAG, "initBundle: ======receiptId====>" + receiptId);
            }
        }
    }

    @Override
    public void initData() {
        // Request type 1 tells getProcessingData to parse the reply as the wage summary.
        getSendPostRequestNoCache(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_RELEASE_SELECTRECEIPTMONEY, "获取订单信息", 1);
    }

    /**
     * 停止定时器
     */
    private void stopTimer() {
        // Clearing the reference after cancel means later calls from the back, confirm, key and
        // destroy paths do nothing after the first.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Confirm clicks arrive through the view binding and back clicks through the title bar
     * listener; both stop the countdown before leaving or paying.
     */
    @OnClick(R.id.tv_confirm_id)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back://返回键
                stopTimer();
                finish();
                break;
            case R.id.tv_confirm_id://支付完成
                stopTimer();
                getConfirmPaymentWagesList("正在支付");
                break;
        }
    }

    /**
     * 确认支付工资接口
     */
    private void getConfirmPaymentWagesList(String title) {
        // Unlike the summary request, this one also sends the stored login token, and its reply is
        // handled as type 2.
        HttpParams httpParams = ParameterHttpParams.getParams();
        httpParams.put("token", GetSPUtils.getToken());
        httpParams.put("receiptId", receiptId);
        getSendPostRequestNoCache(httpParams, RequestUrl.HTTP_DAGUANJIA_VERSION1_RELEASE_ENTRYRECEIPT, title, 2);
    }

    //请求参数区
    //------------------------------------------------------------------------------
    private HttpParams getHttpParams() {
        HttpParams httpParams = ParameterHttpParams.getParams();
        httpParams.put("receiptId", receiptId);
        return httpParams;
    }

    /**
     * okgo请求
     */
    private void getSendPostRequestNoCache(HttpParams httpParams, String url, String title, int requestType) {
        // The callback captures requestType, so one sender serves both endpoints. Errors and
        // network failures only show a toast and leave the screen as it was, with no retry.
        OkGoRequestUtils.sendPostRequestNoCache(mContext, httpParams, url, title, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String responseData) {
                getProcessingData(responseData, requestType);
            }

            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void onError(Response<String> response) {
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "服务异常,请联系客服");
            }

            @Override
            public void networkAnomaly() {
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "网络不可用,请检查网络");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //返回的数据处理
    //------------------------------------------------------------------------------
    private void getProcessingData(String responseData, int requestType) {
        // Each reply is parsed into the model for its request type before its code is checked.
        switch (requestType) {
            case 1://获取订单信息
                NLog.i(TAG, "getProcessingData: ==========获取支付信息====>" + responseData);
                EPayWagesInfo payWagesInfo = GsonUtils.jsonFromJson(responseData, EPayWagesInfo.class);
                if (payWagesInfo.getCode() == AppConstant.CODE_200) {
                    EPayWagesInfo.DataBean dataBean = payWagesInfo.getData();
                    tvPayeeNameId.setText(dataBean.getUserName());
                    // moneyType 1 means an hourly rate and any other value a piece rate. For
                    // example, workerMoney 20 with moneyType 1 shows 20元/小时, and with moneyType 2
                    // shows 20元/件.
                    String priceType = dataBean.getMoneyType() == 1 ? "元/小时" : "元/件";
                    tvPriceNameId.setText(dataBean.getWorkerMoney() + priceType);
                    tvWorkingDaysNameId.setText(dataBean.getWorkDay() + "小时");
                    tvTotalWagesNameId.setText(dataBean.getMoney() + "元");
                } else {
                    getToastViewUtils(payWagesInfo.getMsg());
                }
                break;
            case 2://确认支付
                NLog.i(TAG, "getProcessingData: ==========确认支付====>" + responseData);
                DataStringInfo info = GsonUtils.jsonFromJson(responseData, DataStringInfo.class);
                // An invalid token is checked before success and goes to getProposeLogin; any
                // other non-200 code shows the server's message.
                if (info.getCode() == AppConstant.CODE_TOKEN_INVALID) {
                    getProposeLogin();
                } else if (info.getCode() == AppConstant.CODE_200) {
                    Bundle bundle = IntentActivityUtils.getBundle();
                    bundle.putString("receiptId",receiptId);
                    bundle.putString("corporateHead",corporateHead);
                    // Passes the same receipt id and corporate head on, then finishes so Back from
                    // the next screen does not return to this payment screen.
                    IntentActivityUtils.startActivity(mActivity, EScoringForJobSeekers.class, bundle);
                    finish();
                } else {
                    ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, info.getMsg());
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Only the back key stops the countdown; every key, back included, still goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按了返回
            stopTimer();
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Covers exits that bypass back and confirm, so the timer thread does not outlive the
        // activity.
        stopTimer();//界面销毁时停止定时器
        super.onDestroy();
    }
}
