/*
 * Runs the payment-password recovery screen: a title bar, phone-number and code inputs, a code
 * button and a submit button. The title bar's back tap, submit and the popup's go-to-login button
 * all arrive in one onClick and are told apart by view id. Submit shows a popup whose button leads
 * to the login screen; while it is visible, both the title-bar back and the hardware back key are
 * ignored. A separate request path builds parameters from saved user id and token and posts them
 * through OkGoRequestUtils. Cached data from that path is handled at most once per activity
 * instance.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.publiclibrary.commonwidget.PopupWindowUtils;
import com.melvolor.worknet.EUUserLogin;
import com.melvolor.worknet.R;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;

/**
 * 功能：找回支付密码
 */

public class EReclaimPaymentPwd extends BaseActivity implements View.OnClickListener {
    private static final String TAG = EReclaimPaymentPwd.class.getCanonicalName();
    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.tv_phone_number_name_id)
    TextView tvPhoneNumberNameId;
    @Bind(R.id.et_phone_number_id)
    EditText etPhoneNumberId;
    @Bind(R.id.et_code_id)
    EditText etCodeId;
    @Bind(R.id.tv_code_id)
    TextView tvCodeId;
    @Bind(R.id.tv_submission_id)
    TextView tvSubmissionId;
    /**
     * Shared by onClick, openAgainLoginPopupWindow and onKeyDown; they check isShowing on it to
     * decide whether back is blocked or a new popup may open.
     */
    private PopupWindow confirmPopupWindow;
    /**
     * Set after the first cached response is handled and never reset here, so later cache
     * callbacks in this activity's lifetime are ignored.
     */
    private boolean isCacheUsed = false;

    public static void startAction(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, EReclaimPaymentPwd.class);
        // With CLEAR_TOP and SINGLE_TOP, an instance already in the task is brought forward and
        // the activities above it are removed, rather than a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.e_acitivity_reclaim_payment_pwd;
    }

    @Override
    public void initView() {
        ntb.setTitleText("找回支付密码");
        ntb.setTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        ntb.setLeftTitleColor(GetIdUtils.getColorId(R.color.black));
        // The activity itself is the listener, so the back tap reaches onClick and is handled in
        // its R.id.tv_back case.
        ntb.setOnBackListener(this);

    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    @OnClick({R.id.tv_code_id, R.id.tv_submission_id})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                // While the popup is up, back is swallowed, so the user has to act on the popup.
                if (confirmPopupWindow != null && confirmPopupWindow.isShowing()) return;
                finish();
                break;
            case R.id.tv_submission_id:
                // Anchors the popup on the title bar and passes false for focus.
                openAgainLoginPopupWindow(ntb, false);
                break;

            case R.id.tv_go_login_id:
                // Closes the popup before opening login, so it is not left showing over this
                // screen.
                if (confirmPopupWindow != null && confirmPopupWindow.isShowing())
                    confirmPopupWindow.dismiss();
                EUUserLogin.startAction(mActivity);
                break;
        }
    }

    private void getForgetPayPassword(String loadingMessage) {
        HttpParams httpParams = getHttpParams();
        // The value 1 travels unchanged through sendPostRequestCache to getProcessingData, which
        // receives it beside the response body.
        final int requestType = 1;
        sendPostRequestCache(httpParams, RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_FORGETPWD, loadingMessage, requestType);
    }


    //拼装请求参数
    private HttpParams getHttpParams() {
        // Starts from the shared base parameters and adds the stored userId and token.
        HttpParams httpParams = ParameterHttpParams.getParams();
        httpParams.put("userId", GetSPUtils.getUserId());
        httpParams.put("token", GetSPUtils.getToken());


        return httpParams;
    }

    //发送网络请求（网络缓存数据）
    private void sendPostRequestCache(final HttpParams httpParams, final String path, final String loadingMessage, final int requestType) {
        OkGoRequestUtils.sendPostRequestCache(mContext, httpParams, path, loadingMessage, new OkGoRequestUtils.OkGoRequestCallback() {

            @Override
            public void onSuccess(String data) {
                // requestType is captured from the enclosing call, so each response is handed on
                // with the type of the request that caused it.
                getProcessingData(data, requestType);
            }

            @Override
            public void onCacheSuccess(String cacheData) {
                // The first cached payload is handled just like a network success; the flag is set
                // after it, so a second cache hit is skipped.
                if (!isCacheUsed) {
                    onSuccess(cacheData);
                    isCacheUsed = true;
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Any server error shows the same customer-service toast; the response itself is
                // not inspected.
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

    //处理网络请求返回的数据
    private void getProcessingData(String data, int requestType) {
    }

    private void openAgainLoginPopupWindow(View rootView, boolean isFocus) {
        // Returns early if a popup is already showing, so two popups never stack; a dismissed one
        // is simply replaced by a new window.
        if (confirmPopupWindow != null && confirmPopupWindow.isShowing()) return;
        //设置contentView
        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.popupwindow_again_login_view, null);

        // The reference is stored before the button is wired, so the onClick checks on
        // confirmPopupWindow see this window.
        confirmPopupWindow = PopupWindowUtils.getNewPopWindow(contentView, rootView, isFocus);

        setAgainLoginOnPopupViewClick(contentView);
    }

    private void setAgainLoginOnPopupViewClick(View contentView) {
        //设置去登录按钮的点击监听
        contentView.findViewById(R.id.tv_go_login_id).setOnClickListener(this);
    }

    //点击返回键的时候 如果有弹窗打开 拦截返回键
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back is consumed by returning true while the popup shows; otherwise it and every other
        // key take the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (confirmPopupWindow != null && confirmPopupWindow.isShowing()) {
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
