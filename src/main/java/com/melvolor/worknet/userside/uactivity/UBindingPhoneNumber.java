/*
 * Lets a signed-in user replace the bound phone number in two steps on one screen. In the first
 * step the user enters the old number, requests an SMS code and types it; submitting only stores
 * that pair locally, clears the inputs and relabels the screen for the new number. In the second
 * step the new number gets its own code, and submitting posts both numbers and both codes with the
 * user id and token. Requests go through sendPostRequest, whose success callback hands the body to
 * processingRequestReturnsResult keyed by request type 1 or 2. A 60 second countdown on the code
 * button, held in the timer field, serves both steps.
 */
package com.melvolor.worknet.userside.uactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.melvolor.publiclibrary.baseapp.AppConstant;
import com.melvolor.publiclibrary.commonutils.FormatUtil;
import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.publiclibrary.commonutils.GsonUtils;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.SPUtils;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.mode.DataStringInfo;
import com.melvolor.worknet.mode.VerificationCodeInfo;
import com.melvolor.worknet.mutils.CountDownTimerUtils;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 绑定新手机号码
 */

public class UBindingPhoneNumber extends BaseActivity implements View.OnClickListener {

    private static final String TAG = UBindingPhoneNumber.class.getCanonicalName();
    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.et_phone_number_id)
    EditText etPhoneNumberId;
    @Bind(R.id.et_code_id)
    EditText etCodeId;
    @Bind(R.id.tv_code_id)
    TextView tvCodeId;
    @Bind(R.id.all_account_verification_id)
    AutoLinearLayout allAccountVerificationId;
    @Bind(R.id.tv_submission_id)
    TextView tvSubmissionId;
    @Bind(R.id.tv_phone_number_name_id)
    TextView tvPhoneNumberNameId;
    private int addtype = -1;
    /**
     * True during the old-number step. The first valid submit sets it false and nothing sets it
     * back, so every later submit posts the change.
     */
    private boolean isNextStep = true;//是否是下一步
    /**
     * The old number and its code are captured at the end of the first step and sent only with the
     * final request.
     */
    private String oldPhone;
    private String oldCod;
    /**
     * Refreshed from the phone input on every verificationPhone call. It holds the old number
     * during the first step and the new one during the second, and it is the value saved on
     * success.
     */
    private String userPhone;

    public static void startAction(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, UBindingPhoneNumber.class);
        // CLEAR_TOP with SINGLE_TOP reuses an instance already in the task and finishes the
        // activities above it, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.u_acitivity_binding_phone_number;
    }

    @Override
    public void initData() {

    }


    @Override
    public void initView() {
        ntb.setTitleText("验证旧手机号");
        ntb.setTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        ntb.setLeftTitleColor(GetIdUtils.getColorId(R.color.black));
        // Passing this activity as the back listener routes title-bar back clicks into onClick.
        ntb.setOnBackListener(this);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
    }

    @OnClick({R.id.tv_code_id, R.id.tv_submission_id})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code_id://发送验证码
                // The phone is validated before the countdown starts, so an invalid number neither
                // locks the button nor sends a request.
                if (!verificationPhone()) return;
                //开始倒计时
                timer = CountDownTimerUtils.getInstance();
                timer.setParameter(new CountDownTimerUtils.MyCountDown() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (tvCodeId != null && !UBindingPhoneNumber.this.isFinishing()) {
                            tvCodeId.setClickable(false);
                            // Integer division turns the remaining milliseconds into whole
                            // seconds, so 59999 ms shows as 59 s. The button stays unclickable
                            // while the countdown ticks.
                            tvCodeId.setText(" " + millisUntilFinished / 1000 + " s");
                            //修改 按钮样式
                            tvCodeId.setBackground(GetIdUtils.getDrawableId(R.drawable.gray_line_shape));
                            tvCodeId.setTextColor(GetIdUtils.getColorId(R.color.color_577FFf));
                        }

                    }

                    // When the 60000 ms run ends, getRetransmission makes the button clickable
                    // again with its normal style.
                    @SuppressLint("NewApi")
                    @Override
                    public void onFinish() {
                        //重新获取验证码
                        getRetransmission("重发60s");
                    }
                }, 60000, 1000);
                timer.getStart();

                HttpParams params = ParameterHttpParams.getParams();
                params.put("userPhone", "" + userPhone);
                // The same parameters, vType included, are sent in both steps, because this branch
                // does not look at isNextStep.
                params.put("vType", 3);
                sendPostRequest(params, RequestUrl.HTTP_HOME_LOGIN_SENDCODE, 1);
                break;
            case R.id.tv_submission_id://提交

                // Submitting repeats the phone check, so userPhone reflects the field as it is
                // now, not as it was when the code was requested.
                if (!verificationPhone()) return;
                String code = etCodeId.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    showError("验证码为空");
                    return;
                }
                // The first step makes no request. The old number and code reach the server only
                // inside the second step's request.
                if (isNextStep) {//下一步
                    // Cancelling the timer, clearing both inputs and resetting the button lets the
                    // user request a code for the new number at once. The null check covers
                    // submitting without ever having requested a code.
                    oldPhone = userPhone;
                    oldCod = code;
                    //停止定时器
                    if (timer != null) timer.getCountDownTimerCancel();
                    //初始化验证码
                    etCodeId.setText("");
                    etPhoneNumberId.setText("");
                    getRetransmission("获取验证码");
                    // From here on, every submit takes the else branch.
                    isNextStep = false;
                    ntb.setTitleText("绑定新手机号");
                    tvPhoneNumberNameId.setText("输入新手机号");
                    tvSubmissionId.setText("提交");
                } else {//提交
                    // The final request carries the old pair saved in the first step and the new
                    // pair from the current inputs.
                    HttpParams params2 = ParameterHttpParams.getParams();
                    params2.put("userId", GetSPUtils.getUserId());
                    params2.put("token", GetSPUtils.getToken());
                    params2.put("oldPhone", oldPhone);
                    params2.put("oldCod", oldCod);
                    params2.put("newPhone", userPhone);
                    params2.put("newCod", code);
                    sendPostRequest(params2, RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_UPDATEPHONE, 2);
                }

                break;
            case R.id.tv_back:
                getFinish(1002, false);
                break;
        }
    }

    /**
     * Set on each code request and null until the first one, which is why the first-step submit
     * checks it before cancelling.
     */
    private CountDownTimerUtils timer;

    //重新获取验证码
    @SuppressLint("NewApi")
    private void getRetransmission(String text) {
        // Guards against the view having been cleared by unbind, or the activity finishing, while
        // a timer callback is still pending.
        if (tvCodeId != null && !UBindingPhoneNumber.this.isFinishing()) {
            tvCodeId.setText(text);
            tvCodeId.setClickable(true);
            tvCodeId.setTextColor(GetIdUtils.getColorId(R.color.white));
            tvCodeId.setBackground(GetIdUtils.getDrawableId(R.drawable.et_code_line_shape));
        }
    }

    //判断手机号合法性
    private boolean verificationPhone() {
        // Stores the field's text in userPhone as a side effect, even when validation then fails.
        userPhone = etPhoneNumberId.getText().toString();
        if (TextUtils.isEmpty(userPhone)) {
            showError("手机号为空");
            return false;
        }
        // An empty number gets its own message before the format check in FormatUtil runs.
        if (!FormatUtil.isMobileNO(userPhone)) {
            showError("手机号格式不正确");
            return false;
        }
        return true;
    }


    /**
     * 发送请求处理
     * type 1 获取验证码  2 提交新手机号码
     */
    private void sendPostRequest(HttpParams params, String url, final int requestType) {
        String loadingText = "";
        // Any requestType other than 1 or 2 leaves the loading text empty.
        switch (requestType) {
            case 1:
                loadingText = ("正在发送");
                break;
            case 2:
                loadingText = ("正在提交");
                break;

        }

        // Only onSuccess leads to processing. Error and network failures just show a toast, and
        // the cache and finish callbacks do nothing, so a failed submit leaves the screen on its
        // current step.
        OkGoRequestUtils.sendPostRequestNoCache(this, params, url, loadingText, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String s) {
                processingRequestReturnsResult(s, requestType);
            }

            @Override
            public void onCacheSuccess(String s) {
            }

            @Override
            public void onError(Response<String> response) {
                ToastViewUtils
                        .getToastEmail()
                        .ToastShow(mContext,null,-1,"服务异常,请联系客服");
            }

            @Override
            public void networkAnomaly() {
                ToastViewUtils
                        .getToastEmail()
                        .ToastShow(mContext,null,-1,"网络不可用,请检查网络");

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 统一处理请求返回的结果
     */
    private void processingRequestReturnsResult(String s, int requestType) {
        // Each type parses the body into its own model and judges it only by its code equalling
        // AppConstant.CODE_200. Any other code shows the server's message.
        switch (requestType) {
            case 1:
                NLog.i(TAG, "getProcessingData: ==============>" + s);
                VerificationCodeInfo info = GsonUtils.jsonFromJson(s, VerificationCodeInfo.class);
                if (info.getCode() == AppConstant.CODE_200) {
                    getToastViewUtils("发送成功,注意查收");
                } else {
                    getToastViewUtils(info.getMsg());
                }
                break;
            case 2://提交新手机号
                NLog.i(TAG, "getProcessingData: ========提交绑定手机号======>" + s);
                DataStringInfo infoA = GsonUtils.jsonFromJson(s, DataStringInfo.class);
                if (infoA.getCode() == AppConstant.CODE_200) {
                    // The stored phone is updated only after the server accepts the change.
                    // getFinish then receives true here, where the back path passes false.
                    SPUtils.setParam("userPhone", userPhone);
                    getToastViewUtils("绑定新手机号成功");
                    getFinish(1002, true);
                } else {
                    getToastViewUtils(infoA.getMsg());
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
