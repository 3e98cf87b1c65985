/*
 * Registration screen. The user enters a phone number, requests an SMS code, picks job-seeker or
 * enterprise, and confirms in a popup. Confirming opens EUserJobHuntingIntention with the phone,
 * code and role in a Bundle. Every tap, including the popup's buttons, goes through one onClick
 * switch on view id. The validation methods store userPhone and codeId in fields, and confirm
 * reads them later. A successful code request starts a 60-second countdown that locks the code
 * button; registering or pressing back cancels it and restores the button.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.melvolor.publiclibrary.baseapp.AppConstant;
import com.melvolor.publiclibrary.commonutils.CompoundDrawablesUtils;
import com.melvolor.publiclibrary.commonutils.FormatUtil;
import com.melvolor.publiclibrary.commonutils.GsonUtils;
import com.melvolor.publiclibrary.commonutils.IntentActivityUtils;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.publiclibrary.commonwidget.BottomPopupWindow;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.mode.VerificationCodeInfo;
import com.melvolor.worknet.mutils.CountDownTimerUtils;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 用户注册
 */
public class EUUserRegister extends BaseActivity implements View.OnClickListener {
    private static final String TAG = EUUserRegister.class.getCanonicalName();
    @Bind(R.id.tv_job_seeker_id)
    TextView tvJobSeekerId;    //求职方
    @Bind(R.id.et_phone_number_id)
    EditText etPhoneNumberId;    //手机号
    @Bind(R.id.et_code_id)
    EditText etCodeId;    //验证码
    @Bind(R.id.tv_code_id)
    TextView tvCodeId;    //发送验证码
    /**
     * -1 means no role chosen, 1 is job seeker and 2 is enterprise. verificationRegisterInfo
     * rejects -1, and the popup text and the confirm Bundle both read this value.
     */
    private int loginType = -1;
    /**
     * Set by verificationPhone and verificationRegisterInfo. These fields keep their values after
     * the input boxes are cleared, so confirm can still send them.
     */
    private String userPhone;
    private String codeId;
    @Bind(R.id.tv_login_id)
    TextView tvLoginId;    //注册
    @Bind(R.id.tv_no_account_yet_id)
    TextView tvNoAccountYetId;    //已有账号
    @Bind(R.id.arl_login_id)
    AutoRelativeLayout arlLoginId;    //登录
    @Bind(R.id.tv_enterprise_id)
    TextView tvEnterpriseId;    //企业方
    @Bind(R.id.tv_logon_text_tips_id)
    TextView tvLogonTextTipsId;    //注册服务提示文字
    @Bind(R.id.tv_logon_text_registered)
    TextView tvLogonTextRegistered;    //注册提示条款
    @Bind(R.id.iv_head_portrait_id)
    ImageView ivHeadPortraitId;    //头像

    private TextView tvTipsTitleId;    //弹窗标题
    private TextView tvContentId;    //弹窗内容
    private TextView tvConfirmId;    //弹窗确定
    /**
     * Stays referenced after dismissal. openChoiceTipsPopupWindow and getDismissPopupWindow check
     * isShowing rather than null.
     */
    private PopupWindow confirmPopupWindow;    //选择身份弹窗
    /**
     * Non-null only after a successful code request. The register and back paths use the null
     * check to decide whether a countdown must be cancelled and the button reset.
     */
    private CountDownTimerUtils timer;    //验证码计时器

    public static void startAction(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, EUUserRegister.class);
        activity.startActivity(intent);
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        //透明状态栏
        setTranslucentStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.u_activity_user_register;
    }

    @Override
    public void initView() {
        /*修改文字颜色*/
        tvLogonTextTipsId.setTextColor(GetIdUtils.getColorId(R.color.color_577FFf));
    }

    @Override
    public void initData() {
    }

    @Override
    @OnClick({R.id.tv_job_seeker_id, R.id.tv_code_id, R.id.tv_login_id, R.id.arl_login_id, R.id.tv_enterprise_id, R.id.tv_logon_text_registered})
    public void onClick(View view) {
        // tv_cancel_id and tv_confirm_id are not in the @OnClick list. They arrive here because
        // setChoiceTipsPopupViewClick registers this activity as their listener.
        switch (view.getId()) {
            case R.id.tv_code_id:    //发送验证码
                // verificationPhone also fills userPhone, which the next lines send.
                if (!verificationPhone()) return;

                HttpParams params = ParameterHttpParams.getParams();
                params.put("userPhone", userPhone);
                params.put("vType", 4);
                // Type 1 makes the loading message show "正在发送". The callback passes the same type
                // on to the result handler.
                sendPostRequest(params, RequestUrl.HTTP_HOME_LOGIN_SENDCODE, 1);
                break;
            case R.id.tv_job_seeker_id:    //求职者
                loginType = 1;
                // Both calls are needed so the role picked earlier loses its highlight. For
                // example, tapping enterprise after job seeker selects index 1 and unselects index
                // 0.
                setSelectStatusFrame(0);
                setUnselectedStatusFrame(1);
                break;
            case R.id.tv_enterprise_id:    //企业
                loginType = 2;
                setSelectStatusFrame(1);
                setUnselectedStatusFrame(0);
                break;
            case R.id.tv_login_id:    //注册
                // On success userPhone and codeId now hold the typed values, and loginType is 1 or
                // 2.
                if (!verificationRegisterInfo()) return;

                // Stops a countdown that is still running so the code button is clickable again
                // when the user comes back to this screen.
                if (timer != null) {
                    timer.getCountDownTimerCancel();
                    timer = null;
                    getRetransmission("获取验证码");
                }

                // The inputs can be cleared safely here because the values were already copied
                // into userPhone and codeId.
                etCodeId.setText("");
                etPhoneNumberId.setText("");
                // Anchored to the head portrait view with isManual true. The popup asks the user
                // to confirm the chosen role.
                openChoiceTipsPopupWindow(ivHeadPortraitId, true);
                break;
            case R.id.tv_cancel_id:    //取消
                getDismissPopupWindow();
                break;
            case R.id.tv_confirm_id:    //确定
                // Dismisses first, then passes the role and the values captured at register time
                // under the keys "loginType", "code" and "userPhone". For example: 1, the typed
                // code and the phone number.
                getDismissPopupWindow();
                Bundle bundle = IntentActivityUtils.getBundle();
                bundle.putInt("loginType", loginType);
                bundle.putString("code", codeId);
                bundle.putString("userPhone", userPhone);

                IntentActivityUtils.startActivity(mActivity, EUserJobHuntingIntention.class, bundle);
                break;
            case R.id.tv_logon_text_registered: //用户注册协议
                startActivity(new Intent(this, UserAgreementActivity.class));
                break;
            case R.id.arl_login_id:
                EUUserLogin.startAction(mActivity);
                break;
        }
    }

    /*重置验证码按钮*/
    @SuppressLint("NewApi")
    private void getRetransmission(String title) {
        // Countdown callbacks and the back key can run after the views are unbound or while the
        // activity is finishing, so the button is only updated when it still exists.
        if (tvCodeId != null && !isFinishing()) {
            tvCodeId.setText(title);
            tvCodeId.setClickable(true);
            tvCodeId.setTextColor(GetIdUtils.getColorId(R.color.white));
            // Restores the same background and white text that setSelectStatusFrame uses, undoing
            // the gray look set in onTick.
            tvCodeId.setBackground(GetIdUtils.getDrawableId(R.drawable.et_code_line_shape));
        }
    }

    //设置选中cell框
    @SuppressLint("NewApi")
    private void setSelectStatusFrame(int type) {
        // 0 is the job-seeker cell and 1 the enterprise cell. Any other value changes nothing.
        switch (type) {
            case 0:
                //求职方状态
                tvJobSeekerId.setBackground(GetIdUtils.getDrawableId(R.drawable.et_code_line_shape));
                tvJobSeekerId.setTextColor(GetIdUtils.getColorId(R.color.white));
                CompoundDrawablesUtils.setFollowDrawables(mContext, tvJobSeekerId, R.mipmap.select_bai_qiuzhi_ico, 1);
                break;
            case 1:
                //企业状态
                tvEnterpriseId.setBackground(GetIdUtils.getDrawableId(R.drawable.et_code_line_shape));
                tvEnterpriseId.setTextColor(GetIdUtils.getColorId(R.color.white));
                CompoundDrawablesUtils.setFollowDrawables(mContext, tvEnterpriseId, R.mipmap.select_bai_qiye_ico, 1);
                break;
        }
    }

    //设置未选中cell框样式
    @SuppressLint("NewApi")
    private void setUnselectedStatusFrame(int type) {
        // Same indices as setSelectStatusFrame. This applies the gray border, the 666666 text
        // colour and the unselected icon.
        switch (type) {
            case 0:
                //未选中求职状态
                tvJobSeekerId.setBackground(GetIdUtils.getDrawableId(R.drawable.unselected_border_line_shape));
                tvJobSeekerId.setTextColor(GetIdUtils.getColorId(R.color.color_666666));
                CompoundDrawablesUtils.setFollowDrawables(mContext, tvJobSeekerId, R.mipmap.unselected_qiuzhi_ico, 1);
                break;
            case 1:
                //未选中企业状态
                tvEnterpriseId.setBackground(GetIdUtils.getDrawableId(R.drawable.unselected_border_line_shape));
                tvEnterpriseId.setTextColor(GetIdUtils.getColorId(R.color.color_666666));
                CompoundDrawablesUtils.setFollowDrawables(mContext, tvEnterpriseId, R.mipmap.unselected_qiye_ico, 1);
                break;
        }
    }

    //========================= 选择身份弹窗===============================
        /*弹窗*/
    private void openChoiceTipsPopupWindow(View view, boolean isManual) {
        // Returns early while a popup is showing, so a second register tap does not stack another
        // window.
        if (confirmPopupWindow != null && confirmPopupWindow.isShowing()) return;
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_exit_logon_view, null);
        confirmPopupWindow = BottomPopupWindow.openPopupWindowGravityCenter(this, inflate, view, isManual, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Puts the activity's background alpha back to 1 whenever the popup closes,
                // including by cancel or confirm.
                BottomPopupWindow.setBackgroundAlpha(1f, EUUserRegister.this);
            }
        });
        // 绑定点击事件
        setChoiceTipsPopupViewClick(inflate);
    }

    /*关闭弹窗*/
    private void getDismissPopupWindow() {
        if (confirmPopupWindow != null && confirmPopupWindow.isShowing())
            confirmPopupWindow.dismiss();
    }

    /*设置弹窗点击事件和UI*/
    private void setChoiceTipsPopupViewClick(View view) {
        tvTipsTitleId = (TextView) view.findViewById(R.id.tv_tips_title_id);
        tvTipsTitleId.setText("提示");

        tvContentId = (TextView) view.findViewById(R.id.tv_content_id);
        // Only loginType 1 gets the job-seeker wording. Any other value, in practice 2 since
        // validation rejects -1, gets the enterprise wording.
        String content = loginType == 1 ? "您确定要注册为求职者吗" : "您确定要注册为企业吗";
        tvContentId.setText(content);

        // Both buttons go to this activity's onClick, which handles the tv_confirm_id and
        // tv_cancel_id cases.
        view.findViewById(R.id.tv_confirm_id).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel_id).setOnClickListener(this);

        tvConfirmId = (TextView) view.findViewById(R.id.tv_confirm_id);
        tvConfirmId.setText("确定");
    }

    //==============================  网络请求部分开始   ===========================
    private void sendPostRequest(HttpParams params, String url, final int type) {
        // Only onSuccess drives further logic. Errors and network failures just show a toast, and
        // the cache and finish callbacks do nothing.
        OkGoRequestUtils.sendPostRequestNoCache(this, params, url, type == 1 ? "正在发送" : "", new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String s) {
                processingRequestReturnsResult(s, type);
            }

            @Override
            public void onCacheSuccess(String s) {
            }

            @Override
            public void onError(Response<String> response) {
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

    //============================= 网络请求处理方法=============
    private void processingRequestReturnsResult(String response, int type) {
        NLog.i(TAG, "getProcessingData: ==============>" + response);
        // The response is parsed into VerificationCodeInfo, and only its code decides between
        // starting the countdown and showing the server's msg.
        VerificationCodeInfo verificationCodeInfo = GsonUtils.jsonFromJson(response, VerificationCodeInfo.class);
        if (verificationCodeInfo.getCode() == AppConstant.CODE_200) {
            getToastViewUtils("发送成功,注意查收");
            timer = CountDownTimerUtils.getInstance();
            // Runs for 60000 ms with a tick every 1000 ms. Integer division makes the label, for
            // example, " 59 s" when 59800 ms remain.
            timer.setParameter(new CountDownTimerUtils.MyCountDown() {
                @Override
                @SuppressLint("NewApi")
                public void onTick(long millisUntilFinished) {
                    // Ticks can arrive after the views are unbound or while the activity is
                    // finishing, so updates stop once the button is gone.
                    if (tvCodeId == null || isFinishing()) return;
                    // Keeps the button locked so a new code cannot be requested while the
                    // countdown runs.
                    tvCodeId.setClickable(false);
                    tvCodeId.setText(" " + millisUntilFinished / 1000 + " s");
                    tvCodeId.setBackground(GetIdUtils.getDrawableId(R.drawable.gray_line_shape));
                    tvCodeId.setTextColor(GetIdUtils.getColorId(R.color.color_577FFf));
                }

                @SuppressLint("NewApi")
                @Override
                public void onFinish() {
                    // Unlocks the button through getRetransmission with a retry label, but this
                    // path does not set timer to null.
                    getRetransmission("重发60s");
                }
            }, 60000, 1000);
            timer.getStart();
        } else {
            // On any code other than CODE_200, the server's message is shown and no countdown
            // starts.
            getToastViewUtils(verificationCodeInfo.getMsg());
        }
    }

        /*验证提交注册的数据 手机号 验证码 身份*/
    private boolean verificationRegisterInfo() {
        // Checked first so that userPhone is filled before the code and role checks.
        if (!verificationPhone()) return false;

        // codeId is stored even when a later check fails, and the next successful call overwrites
        // it.
        codeId = etCodeId.getText().toString();
        if (TextUtils.isEmpty(codeId)) {
            getToastViewUtils("请输入验证码");
            return false;
        }
        if (loginType == -1) {
            getToastViewUtils("请选择身份");
            return false;
        }

        return true;
    }

    private boolean verificationPhone() {
        // Reads the box fresh on every call. An empty string and an invalid format each get their
        // own toast and return false.
        userPhone = etPhoneNumberId.getText().toString();
        if (TextUtils.isEmpty(userPhone)) {
            getToastViewUtils("请输入手机号");
            return false;
        }
        if (!FormatUtil.isMobileNO(userPhone)) {
            getToastViewUtils("手机号格式不正确");
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // On back, any running countdown is cancelled and the button reset before the default back
        // handling. Both branches end in super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (timer != null) {
                timer.getCountDownTimerCancel();
                timer = null;
                getRetransmission("获取验证码");
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
