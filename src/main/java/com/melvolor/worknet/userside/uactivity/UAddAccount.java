/*
 * Lets a user add an account of type 1, 2 or 3, adapting the title and labels to the addtype
 * passed in the launching intent. Each submit first validates the name and number fields. For type
 * 3, the first valid submit swaps in a verification layout, and only a second submit posts the
 * request; back, from either the tv_back case or the hardware key, undoes that swap before
 * anything else. The POST carries the user id, the entered name and number, and the type, and a
 * code-200 reply clears the inputs and calls getFinish with true.
 */
package com.melvolor.worknet.userside.uactivity;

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
import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.publiclibrary.commonutils.GsonUtils;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.mode.SubmissionState;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * @describe 添加 微信  支付宝支付方式
 */
public class UAddAccount extends BaseActivity implements View.OnClickListener {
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
    @Bind(R.id.tv_cardholder_name_id)
    TextView tvCardholderNameId;
    @Bind(R.id.et_cardholder_name_id)
    EditText etCardholderNameId;
    @Bind(R.id.tv_account_number_name_id)
    TextView tvAccountNumberNameId;
    @Bind(R.id.et_account_number_id)
    EditText etAccountNumberId;
    @Bind(R.id.all_add_account_id)
    AutoLinearLayout allAddAccountId;
    @Bind(R.id.tv_submission_id)
    TextView tvSubmissionId;
    private static final String TAG = UAddAccount.class.getCanonicalName();
    /**
     * This stays -1 unless initBundle reads an addtype extra. It selects the labels, the two-step
     * flow and the cardType value that is sent.
     */
    private int addtype = -1; //？	类型（1: 微信 2：支付宝 3：银行卡）
    /**
     * getValidationInfo fills this and the next field and getHttpParams reads them, so validation
     * must run before the params are built.
     */
    private String cardholderNameId;
    private String accountNumberId;
    /**
     * This is true only while a type 3 add shows the verification layout; onClick and onKeyDown
     * both read it and reset it.
     */
    private boolean isNextStep = false;

    @Override
    public void initView() {
        ntb.setTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        ntb.setLeftTitleColor(GetIdUtils.getColorId(R.color.white));
        // Registers this activity as the title bar's back listener.
        ntb.setOnBackListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // The extras are nested under a "bundle" key. If that key is absent, addtype stays -1
            // and the layout's default labels remain.
            Bundle extras = intent.getBundleExtra("bundle");
            if (extras != null) {
                addtype = extras.getInt("addtype", -1);
                // userType defaults to 1, which makes setTextTitle put the title in the left title
                // slot.
                int userType = extras.getInt("userType", 1);
                // Any addtype outside 1 to 3 matches no case and leaves every text as the layout
                // defines it.
                switch (addtype) {
                    case 1:
                        setTextTitle(userType, "添加微信");
                        tvCardholderNameId.setText("微信昵称：");
                        etCardholderNameId.setHint("请输入微信昵称");
                        tvAccountNumberNameId.setText("微信账号：");
                        etAccountNumberId.setHint("请输入微信账号");
                        break;
                    case 2:
                        setTextTitle(userType, "添加支付宝");
                        tvCardholderNameId.setText("真实姓名：");
                        etCardholderNameId.setHint("请输入支付宝真实姓名");
                        tvAccountNumberNameId.setText("支付宝账号：");
                        etAccountNumberId.setHint("请输入支付宝账号");
                        break;
                    case 3://添加银行卡
                        setTextTitle(userType, "添加银行卡");
                        // Type 3 keeps the default field labels and only relabels the submit
                        // button, because a second layout follows.
                        tvSubmissionId.setText("下一步");
                        break;
                }
            }
        }
    }

    /**
     * 根据用户判断标题
     *
     * @param userType 用户类型
     * @param title    标题内容
     */
    private void setTextTitle(int userType, String title) {
        // userType 1 uses the left title, and every other value uses the title text.
        if (userType == 1) ntb.setLeftTitle(title);
        else ntb.setTitleText(title);
    }


    @OnClick(R.id.tv_submission_id)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // For a view with id tv_back: during the second type 3 step, this restores the first
            // layout instead of leaving.
            case R.id.tv_back:
                if (addtype == 3 && isNextStep) {//添加银行卡下一步
                    allAccountVerificationId.setVisibility(View.GONE);
                    allAddAccountId.setVisibility(View.VISIBLE);
                    isNextStep = false;
                    return;
                }
                // Leaves with ADD_ACCOUNT_1001 and false, the same code that the success path
                // passes with true.
                getFinish(AppConstant.ADD_ACCOUNT_1001, false);
                break;
            case R.id.tv_submission_id:
                // Validation runs on every submit, including the second type 3 press, and it also
                // copies both fields into cardholderNameId and accountNumberId.
                if (!getValidationInfo()) return;
                if (addtype == 3 && !isNextStep) {//添加银行卡下一步（验证页再点提交才添加）
                    isNextStep = true;
                    allAccountVerificationId.setVisibility(View.VISIBLE);
                    allAddAccountId.setVisibility(View.GONE);
                } else {
                    // For example, type 1 reaches this on its first valid press, while type 3
                    // reaches it only on the second press, once isNextStep is already true.
                    getAddAccount(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_ADDCARD);
                }

                break;
        }
    }

    private HttpParams getHttpParams() {
        // Starts from ParameterHttpParams.getParams() and adds four entries; the name and number
        // come from the most recent getValidationInfo call.
        HttpParams params = ParameterHttpParams.getParams();
        params.put("userId", GetSPUtils.getUserId());//？	用户id
        params.put("cardName", cardholderNameId);//？	卡名字
        params.put("cardNum", accountNumberId);//？	卡号
        params.put("cardType", addtype);//？	类型（1: 微信 2：支付宝 3：银行卡）
        return params;
    }

    /**
     * 验证信息
     */
    private boolean getValidationInfo() {
        // The text is read before any check, so the fields hold the current values even when
        // validation fails. Whitespace-only input passes, because TextUtils.isEmpty rejects only
        // null or zero length.
        cardholderNameId = etCardholderNameId.getText().toString();
        accountNumberId = etAccountNumberId.getText().toString();
        if (TextUtils.isEmpty(cardholderNameId)) {
            showError("姓名为空");
            return false;
        }
        if (TextUtils.isEmpty(accountNumberId)) {
            showError("账号为空");
            return false;
        }

        return true;
    }

    /**
     * 提交添加账户
     *
     * @param params 请求参数
     * @param url    请求地址
     */
    private void getAddAccount(HttpParams params, String url) {
        // Posts with a progress text. Only the success, error and network-anomaly callbacks act,
        // and a cached response is ignored.
        OkGoRequestUtils.sendPostRequestCache(mContext, params, url, "正在提交", new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onCacheSuccess(String response) {

            }

            @Override
            public void onSuccess(String response) {
                getProcessingData(response);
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

    private void getProcessingData(String response) {
        NLog.i(TAG, "getProcessingData: ====添加账户=========>" + response);
        // The reply can arrive after unbind has set the bound fields to null, and this check keeps
        // the method from touching cleared views.
        if (etCardholderNameId == null) {//界面已销毁
            return;
        }
        // Parses the reply into SubmissionState and compares its code with AppConstant.CODE_200.
        // Any other code shows the failure toast and keeps the entered text.
        SubmissionState submissionState = GsonUtils.jsonFromJson(response, SubmissionState.class);
        if (submissionState.getCode() == AppConstant.CODE_200) {
            // On success, both inputs are cleared, then the success toast is shown and getFinish
            // is called with true.
            etCardholderNameId.setText("");
            etAccountNumberId.setText("");
            getToastViewUtils("添加账户成功");
            getFinish(AppConstant.ADD_ACCOUNT_1001, true);
        } else {
            getToastViewUtils("添加账户失败,请重新提交");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Follows the same rule as the tv_back case. During the second type 3 step, the back key
        // returns true to consume the event and return to the first layout; otherwise the default
        // handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (addtype == 3 && isNextStep) {//添加银行卡下一步
                allAccountVerificationId.setVisibility(View.GONE);
                allAddAccountId.setVisibility(View.VISIBLE);
                isNextStep = false;
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id that the binder looks up, or binding fails.
        return R.layout.u_acitivity_add_account;
    }
}
