/*
 * Lets the user set a payment password or change an existing one, chosen by the payPwdIsNo flag
 * read from the launching bundle. In change mode initBundle relabels the first two fields as old
 * and new password and shows a third confirm field. A submit click runs verificationPaymentPwd,
 * builds parameters with the user id, token and passwords, and posts to the set or update address.
 * getProcessingData then acts on the response code: an invalid token leads to login, and code 200
 * finishes the screen.
 */
package com.melvolor.worknet.userside.uactivity;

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
import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.publiclibrary.commonutils.GsonUtils;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.mode.DataStringInfo;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;

/**
 * 功能:设置支付密码
 */
public class USetPaymentPwd extends BaseActivity implements View.OnClickListener {

    private static final String TAG = USetPaymentPwd.class.getCanonicalName();
    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.et_pwd_id)
    EditText etPwdId;
    @Bind(R.id.et_confirm_pwd_id)
    EditText etConfirmPwdId;
    @Bind(R.id.tv_submission_id)
    TextView tvSubmissionId;
    @Bind(R.id.et_confirm_password_pwd_id)
    EditText etConfirmPasswordPwdId;

    /**
     * Text of the first field: the new password in set mode, the old one in change mode.
     */
    private String payPwd;
    /**
     * Text of the second field: the confirmation in set mode, the new password in change mode.
     */
    private String confirmPwdId;
    /**
     * 1 means change mode. The value stays 0 without a bundle and becomes -1 when the bundle lacks
     * the key; both mean set mode.
     */
    private int payPwdIsNo = 0;
    private String confirmPasswordPwdId;

    /**
     * Passes no bundle, so the screen opens in set mode; CLEAR_TOP with SINGLE_TOP reuses an
     * instance already on top instead of stacking a new one.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, USetPaymentPwd.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {

        ntb.setTitleText("支付密码");
        ntb.setTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        ntb.setLeftTitleColor(GetIdUtils.getColorId(R.color.black));

        ntb.setOnBackListener(this);
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                payPwdIsNo = bundle.getInt("payPwdIsNo", -1);
                setPayPwdTextTips(payPwdIsNo);
            }
        }
    }

    private void setPayPwdTextTips(int payPwdIsNo) {
        // Only change mode alters the layout; other values keep the default hints and the third
        // field's visibility.
        if (payPwdIsNo == 1) {
            etPwdId.setHint("请输入原密码");
            etConfirmPwdId.setHint("请输入新密码");
            etConfirmPasswordPwdId.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.u_acitivity_set_payment_pwd;
    }

    @OnClick(R.id.tv_submission_id)
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_back:
                // Back and a successful submit both finish through getFinish with code 1005, false
                // here and true after success.
                getFinish(1005, false);
                break;
            case R.id.tv_submission_id:
                // On failed validation an error is already shown and nothing is sent.
                if (!verificationPaymentPwd()) {
                    return;
                }
                HttpParams params = ParameterHttpParams.getParams();
                params.put("userId", GetSPUtils.getUserId());
                params.put("token", GetSPUtils.getToken());
                params.put("payPwd", payPwd);
                // 判断是否是设置还是修改支付密码
                if (payPwdIsNo == 1) {
                    // Change mode sends the old password as payPwd and the new one as payPwdNew;
                    // the confirm field itself is not sent. For old 111111 and new 222222 typed
                    // twice, payPwd=111111 and payPwdNew=222222 go to the update address.
                    params.put("payPwdNew", confirmPwdId);
                    String url = RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_UPDATEPAYPWD;
                    getSetPaymentPassword(params, url, "修改支付密码");
                } else {
                    String url = RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_ADDPAYPWD;
                    getSetPaymentPassword(params, url, "设置支付密码");
                }
                break;

        }
    }

    /***
     * 校验输入的信息
     */
    private boolean verificationPaymentPwd() {
        // All three fields are read each time, even when the third is not used.
        payPwd = etPwdId.getText().toString();
        confirmPwdId = etConfirmPwdId.getText().toString();
        confirmPasswordPwdId = etConfirmPasswordPwdId.getText().toString();
        // Checks run in a fixed order and only the first failure is shown: empty fields, then
        // matching, then length.
        if (TextUtils.isEmpty(payPwd)) {
            showError(payPwdIsNo != 1 ? "密码为空" : "原密码为空");
            return false;
        }
        if (TextUtils.isEmpty(confirmPwdId)) {
            showError(payPwdIsNo != 1 ? "确认密码为空" : "新密码为空");
            return false;
        }
        // In set mode the second field must equal the first. In change mode the third must be
        // filled and equal the second, and the old password is compared with neither.
        if (payPwdIsNo != 1) {
            if (!confirmPwdId.equals(payPwd)) {
                showError("两次密码不一致");
                return false;
            }
        } else {
            if (TextUtils.isEmpty(confirmPasswordPwdId)) {
                showError("确认密码为空");
                return false;
            }
            if (!confirmPasswordPwdId.equals(confirmPwdId)) {
                showError("确认密码和新密码不一致");
                return false;
            }
        }
        // Only the length is checked. In set mode "12345" typed twice passes the match but fails
        // here; in change mode old "111111" with new "22222" fails on the new password.
        if (payPwd.length() != 6 || confirmPwdId.length() != 6) {
            showError("支付必须六位数的哦");
            return false;
        }


        return true;

    }

    private void getSetPaymentPassword(HttpParams params, String url, String title) {
        // onCacheSuccess is empty, so only the live response acts on the result.
        OkGoRequestUtils.sendPostRequestCache(mContext, params, url, title, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onCacheSuccess(String cacheData) {

            }

            @Override
            public void onSuccess(String result) {

                getProcessingData(result);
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

    /**
     * 处理返回的信息
     *
     * @param result
     */
    private void getProcessingData(String result) {
        NLog.i(TAG, "getProcessingData: ====设置支付密码=============>" + result);
        DataStringInfo dataInfo = GsonUtils.jsonFromJson(result, DataStringInfo.class);
        // An invalid token is handled first; it leads to login and skips every other message.
        if (dataInfo.getCode() == AppConstant.CODE_TOKEN_INVALID) {
            getProposeLogin();
            return;
        }

        if (dataInfo.getCode() == AppConstant.CODE_200) {
            if (payPwdIsNo == 1) {
                getToastViewUtils("修改支付密码成功,请注意妥善保存");
            } else {
                getToastViewUtils("设置支付密码成功,请注意妥善保存");
            }
            // Only the first two fields are cleared before finishing.
            etPwdId.setText("");
            etConfirmPwdId.setText("");
            getFinish(1005, true);
        } else {
            // Other codes show the server's message and keep the screen open for another try.
            getToastViewUtils(dataInfo.getMsg());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back and every other key go to the base handling unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
