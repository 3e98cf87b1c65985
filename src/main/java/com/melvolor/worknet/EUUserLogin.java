/*
 * Runs a sign-in screen that uses a phone number and an SMS code. The code button validates the
 * phone, posts a send-code request and, on a 200 reply, starts a 60-second countdown that disables
 * the button until it ends. The login button validates phone and code, posts them with the push
 * registration id, stores the returned user data through SPUtils and opens the user or enterprise
 * main screen by user type. Both requests go through sendPostRequest, whose requestType (1 for
 * code, 2 for login) picks the progress text and the branch in processingRequestReturnsResult. The
 * validation methods fill userPhone and codeId as a side effect, so they must run before the
 * request that reads those fields.
 */
package com.melvolor.worknet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.melvolor.publiclibrary.baseapp.AppConstant;
import com.melvolor.publiclibrary.baseapp.AppManager;
import com.melvolor.publiclibrary.commonutils.FormatUtil;
import com.melvolor.publiclibrary.commonutils.GsonUtils;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.SPUtils;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.enterpriseend.EnterpriseMain;
import com.melvolor.worknet.mode.EUUserLoginInfo;
import com.melvolor.worknet.mode.VerificationCodeInfo;
import com.melvolor.worknet.mutils.CountDownTimerUtils;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.melvolor.worknet.userside.UserSideMain;
import com.umeng.message.PushAgent;

public class EUUserLogin extends BaseActivity implements View.OnClickListener {
    private static final String TAG = EUUserLogin.class.getCanonicalName();
    @Bind(R.id.iv_head_portrait_id)
    ImageView ivHeadPortraitId;
    @Bind(R.id.et_phone_number_id)
    EditText etPhoneNumberId;
    @Bind(R.id.et_code_id)
    EditText etCodeId;
    @Bind(R.id.tv_code_id)
    TextView tvCodeId;
    @Bind(R.id.tv_login_id)
    TextView tvLoginId;
    @Bind(R.id.tv_registered_text_tips_id)
    TextView tvRegisteredTextTipsId;
    /*倒计时*/
    private CountDownTimerUtils timer = null;
    /*手机号*/
    private String userPhone;
    /*验证码*/
    private String codeId;
    private HttpParams params;
    private PushAgent mPushAgent;
    /**
     * Starts this screen from the given activity with an explicit intent and no extras.
     */
    public static void startAction(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, EUUserLogin.class);
        context.startActivity(intent);
    }
    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTranslucentStatusBar();
    }

    @Override
    protected void onDestroy() {
        //界面关闭时停掉倒计时，并放开持有本界面的回调
        if (timer != null) {
            timer.getCountDownTimerCancel();
            timer.mCountDown = null;
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        tvRegisteredTextTipsId.setTextColor(GetIdUtils.getColorId(R.color.color_577FFf));
    }

    @Override
    public void initData() {
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setNotificationPlaySound(0);
        mPushAgent.setNotificationPlayLights(0);
        mPushAgent.setNotificationPlayVibrate(0);
    }


    /**
     * Three views share this handler and are told apart by id. Each branch returns early when
     * validation fails, so no request is sent.
     */
    @Override
    @OnClick({R.id.arl_register_id, R.id.tv_code_id, R.id.tv_login_id})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code_id:
                if (!verificationPhone()) return;
                // params is reassigned on every click, so it only reflects the latest request.
                params = ParameterHttpParams.getParams();
                params.put("userPhone", userPhone);
                params.put("vType",1);
                sendPostRequest(params,RequestUrl.HTTP_HOME_LOGIN_SENDCODE,1);
                break;
            case R.id.tv_login_id:
                if (!verificationRegisterInfo()) return;
                params = ParameterHttpParams.getParams();
                params.put("userPhone", userPhone);
                params.put("cod", codeId);
                // The push registration id is read at click time and sent as the alias. aliasType
                // goes as a string, unlike the int vType above.
                params.put("alias", PushAgent.getInstance(this).getRegistrationId());
                params.put("aliasType", String.valueOf(1));
                sendPostRequest(params, RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_LOGIN,2);
                break;
            case R.id.arl_register_id:
                // timer is only set after a code was sent successfully. This branch stops the
                // countdown and restores the button before leaving for the register screen. This
                // activity is not finished here, so the button is clickable again on return.
                if (timer != null) {
                    timer.getCountDownTimerCancel();
                    timer = null;
                    getRetransmission("获取验证码");
                }
                //跳转到注册界面
                EUUserRegister.startAction(mActivity);
                break;
        }
    }

    /**
     * 获取验证码设置
     */
    @SuppressLint("NewApi")
    private void getRetransmission(String time) {
        // tvCodeId can be null once the view binder has cleared it, and the activity may be
        // finishing when a timer callback lands, so both are checked before touching the view.
        if (tvCodeId != null && !isFinishing()) {
            tvCodeId.setText(time);
            tvCodeId.setClickable(true);
            tvCodeId.setTextColor(GetIdUtils.getColorId(R.color.white));
            tvCodeId.setBackground(GetIdUtils.getDrawableId(R.drawable.et_code_line_shape));
        }
    }


    /**
     * 请求
     */
    private void sendPostRequest(HttpParams params,String url,int requestType) {
        // Any requestType other than 1 or 2 leaves the progress message empty.
        String message = "";
        switch (requestType) {
            case 1:
                message = "正在发送";
                break;
            case 2:
                message = "正在登录";
                break;
        }

        OkGoRequestUtils.sendPostRequestNoCache(this, params,url, message, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onCacheSuccess(String cacheResult) {

            }

            @Override
            public void onSuccess(String result) {
                // requestType is captured by the callback, so each reply is parsed by the branch
                // for the request that produced it.
                processingRequestReturnsResult(result, requestType);
            }

            @Override
            public void onError(Response<String> response) {
                // Both failure paths only show a toast and change no state such as the timer, so
                // the user can simply tap again.
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "服务异常,请联系客服");
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void networkAnomaly() {
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "网络不可用,请检查网络");
            }

        });
    }


    /**
     * 处理请求返回结果
     */
    private void processingRequestReturnsResult(String result, int requestType) {
        switch (requestType) {
            case 1:
                NLog.i(TAG, "getProcessingData: =======发送验证码=======>" + result);
                VerificationCodeInfo codeInfo = GsonUtils.jsonFromJson(result, VerificationCodeInfo.class);
                // Only a code equal to AppConstant.CODE_200 starts the countdown. Any other reply
                // shows the server's msg and leaves the button clickable.
                if (codeInfo.getCode() == AppConstant.CODE_200) {
                    getToastViewUtils("发送成功,注意查收");
                    // The countdown is configured for 60,000 ms in total with a 1,000 ms step.
                    // getStart is called only after setParameter, so the callbacks are in place
                    // before it runs.
                    timer = CountDownTimerUtils.getInstance();
                    timer.setParameter(new CountDownTimerUtils.MyCountDown() {
                        @SuppressLint("NewApi")
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (tvCodeId == null || isFinishing()) return;
                            tvCodeId.setClickable(false);
                            // Integer division truncates, so 59,500 ms left shows as " 59 s". The
                            // button is kept unclickable and greyed on every tick.
                            tvCodeId.setText(" " + millisUntilFinished / 1000 + " s");
                            tvCodeId.setBackground(GetIdUtils.getDrawableId(R.drawable.gray_line_shape));
                            tvCodeId.setTextColor(GetIdUtils.getColorId(R.color.color_577FFf));

                        }

                        @SuppressLint("NewApi")
                        @Override
                        public void onFinish() {
                            // When the countdown ends, the button becomes clickable again with the
                            // resend label.
                            getRetransmission("重发60s");
                        }
                    }, 60 * 1000, 1000);
                    timer.getStart();
                } else {
                    getToastViewUtils(codeInfo.getMsg());
                }
                break;
            case 2:
                // the response carries the session token, so it is not logged
                NLog.i(TAG, "getProcessingData: ==========登录====>");
                EUUserLoginInfo loginInfo = GsonUtils.jsonFromJson(result, EUUserLoginInfo.class);
                if (loginInfo.getCode() == AppConstant.CODE_200) {
                    EUUserLoginInfo.DataBean data = loginInfo.getData();
                    // The four values are stored through SPUtils before the next screen opens.
                    SPUtils.setParam("userPhone", data.getUserPhone());
                    SPUtils.setParam("userid", data.getUserId());
                    SPUtils.setParam("token", data.getToken());
                    SPUtils.setParam("userType",data.getUserType());
                    // userType 1 opens the user-side main screen and 2 the enterprise main screen.
                    // finish runs after any 200 reply.
                    switch (data.getUserType()){
                        case 1:
                            UserSideMain.startAction(mActivity);
                            break;
                        case 2:
                            EnterpriseMain.startAction(mActivity);
                            break;
                    }
                    finish();
                } else {
                    getToastViewUtils(loginInfo.getMsg());
                }
                break;
        }
    }

    /**
     * 验证登录内容
     */
    private boolean verificationRegisterInfo() {
        if (!verificationPhone()) return false;
        // codeId is only checked for emptiness; its length and content are left to the server.
        codeId = etCodeId.getText().toString();
        if (TextUtils.isEmpty(codeId)) {
            getToastViewUtils("请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * 验证手机号码
     */
    private boolean verificationPhone() {
        // The number is read from the field on each call and kept in userPhone even when it fails
        // validation, so a failed check still overwrites the previous value.
        userPhone = etPhoneNumberId.getText().toString();
        if (TextUtils.isEmpty(userPhone)) {
            getToastViewUtils("请输入手机号");
            return false;
        }
        //验证手机合法性
        if (!FormatUtil.isMobileNO(userPhone)) {
            getToastViewUtils("手机号格式不正确");
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back closes every activity tracked by AppManager, then the default handling still runs.
        // Other keys go straight to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按下的如果是BACK
            AppManager.getAppManager().finishAllActivity();
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id the view binder requires, or binding fails.
        return R.layout.u_activity_user_login;
    }

}
