/*
 * Drives the user-side settings screen. It shows the cache size, the real-name and phone details,
 * the payment-password label and the app version. It also opens the dialogs for clearing the
 * cache, logging out, deleting the account and checking for updates. Row clicks, popup buttons and
 * title-bar actions all go through one onClick switch keyed by view id. Server calls go through
 * sendPostRequest with a request type (1 user info, 2 real-name submit, 3 version check, 4 account
 * delete). Every response comes back through getProcessingData, which uses that same type to pick
 * the parser and the view updates. Results returned by child screens, keyed by request codes 1002,
 * 1005 and 1006, trigger a fresh user-info fetch or a label change.
 */
package com.melvolor.worknet.userside.uactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.melvolor.publiclibrary.baseapp.AppConstant;
import com.melvolor.publiclibrary.commonutils.AppVersionCodeUtils;
import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.publiclibrary.commonutils.GlideCacheUtil;
import com.melvolor.publiclibrary.commonutils.GsonUtils;
import com.melvolor.publiclibrary.commonutils.IntentActivityUtils;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.publiclibrary.commonwidget.BottomPopupWindow;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.AboutUs;
import com.melvolor.worknet.EUUserLogin;
import com.melvolor.worknet.R;
import com.melvolor.worknet.app.UEApplication;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.mode.DataStringInfo;
import com.melvolor.worknet.mode.VersionUpdateInfo;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.melvolor.worknet.userside.mode.RealNameAuthenticationInfo;
import com.melvolor.worknet.versionupdate.UpdateAppManagerUtils;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 设置界面
 */
public class USetUp extends BaseActivity implements View.OnClickListener {
    private static final String TAG = USetUp.class.getCanonicalName();
    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.tv_company_name_id)
    TextView tvCompanyNameId;
    @Bind(R.id.tv_authentication_prompt_id)
    TextView tvAuthenticationPromptId;
    @Bind(R.id.tv_real_name_authentication_status_id)
    TextView tvRealNameAuthenticationStatusId;
    @Bind(R.id.arl_real_name_authentication_id)
    AutoRelativeLayout arlRealNameAuthenticationId;
    @Bind(R.id.tv_security_setting_name_id)
    TextView tvSecuritySettingNameId;
    @Bind(R.id.tv_binding_cell_phone_number_id)
    TextView tvBindingCellPhoneNumberId;
    @Bind(R.id.arl_bind_cell_phone_number_id)
    AutoRelativeLayout arlBindCellPhoneNumberId;
    @Bind(R.id.tv_set_pay_pwd_id)
    TextView tvSetPayPwdId;
    @Bind(R.id.arl_payment_password_id)
    AutoRelativeLayout arlPaymentPasswordId;
    @Bind(R.id.tv_cache_size_id)
    TextView tvCacheSizeId;
    @Bind(R.id.arl_clear_cache_id)
    AutoRelativeLayout arlClearCacheId;
    @Bind(R.id.arl_about_us_id)
    AutoRelativeLayout arlAboutUsId;
    @Bind(R.id.tv_exit_logon_id)
    TextView tvExitLogonId;
    @Bind(R.id.tv_versionname_id)
    TextView tvVersionNameId;

    //退出登录
    private String popupExitLogonTitle = "退出登录";
    private String popupExitLogonContent="退出当前账号，您将收不到该账号相关的通知消息哦，您确定退出登录吗?";
    /**
     * Both the logout dialog and the account-delete dialog inflate the same layout. The three
     * TextView fields below are overwritten by whichever of the two was opened last.
     */
    private PopupWindow confirmPopupWindow;
    private TextView tvTipsTitleId,tvContentId,tvConfirmId;
    /**
     * A value of 1 means a payment password already exists, which changes the label and is passed
     * on to USetPaymentPwd. It stays 0 when no bundle arrives, and becomes -1 when the bundle
     * lacks the key.
     */
    private int payPwdIsNo = 0;
    /**
     * Set after the first cached user-info response has been applied. Later cached callbacks are
     * then ignored and only network results update the screen.
     */
    private boolean isUserInfoInitCache =false;
    private RealNameAuthenticationInfo.DataBean di=new RealNameAuthenticationInfo.DataBean();
    private Bundle bl;
    /**
     * Copied from the user's status in the latest user-info response. It is forwarded to
     * URealNameAuthentication when that row is tapped.
     */
    private int authenticationStatus;

    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                // A missing key yields -1. setPayPwdTextTips treats every value other than 1 as
                // not yet set.
                payPwdIsNo = bundle.getInt("payPwdIsNo", -1);
                setPayPwdTextTips(payPwdIsNo);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.u_acitivity_setup;
    }

    @Override
    public void initData() {
        // Reads the on-disk image cache size once when the screen's data is initialised.
        getCacheSize();
    }

    //获取缓存大小
    private void getCacheSize() {
        String cacheSize = GlideCacheUtil.getInstance().getCacheSize(UEApplication.getAppContext());
        tvCacheSizeId.setText("" + cacheSize);
        NLog.i(TAG, "initData: ====cacheSize=======>"+cacheSize);
    }

    //清除缓存
    private void getClearImageAllCache() {
        GlideCacheUtil.getInstance().clearImageAllCache(UEApplication.getAppContext());
        // Shows "0" directly instead of measuring the cache again after clearing it.
        tvCacheSizeId.setText(String.valueOf(0));
    }

    @Override
    public void initView() {
        ntb.setTitleText("设置");
        ntb.setTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        // Back and right-title taps on the title bar also go to this activity's onClick, where
        // they match the tv_back and tv_right cases.
        ntb.setOnBackListener(this);

        ntb.setRightTitle("注销");
        ntb.setRightTitleVisibility(true);
        ntb.setRightTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setOnRightTextListener(this);

        tvVersionNameId.setText("V" + AppVersionCodeUtils.getAppVersionName(mContext));
        // Loads the user's info on open as request type 1, which uses the cached request so stored
        // data can appear before the network reply arrives.
        sendPostRequest(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_SELECTUSERID, 1);
    }

    //设置支付密码文本
    private void setPayPwdTextTips(int payPwdIsNo) {
        if (payPwdIsNo == 1) {
            tvSetPayPwdId.setText("修改支付密码");
        } else {
            tvSetPayPwdId.setText("设置支付密码");
        }
    }

    //获取HttpParams
    private HttpParams getHttpParams() {
        HttpParams params = ParameterHttpParams.getParams();
        // Every request adds the stored user id to the common parameters from ParameterHttpParams.
        params.put("userId", GetSPUtils.getUserId());
        return params;
    }

    @OnClick({R.id.arl_real_name_authentication_id, R.id.arl_bind_cell_phone_number_id,
            R.id.arl_payment_password_id, R.id.arl_about_us_id, R.id.tv_exit_logon_id,R.id.arl_clear_cache_id,
            R.id.arl_version_update_id})
    @Override
    public void onClick(View v) {
        // One switch serves the bound rows, the title-bar buttons and the buttons inside the
        // popups. Each source registers this activity as its listener, so any new id must get its
        // own case here.
        switch (v.getId()) {
            case R.id.tv_back:// 返回
                finish();
                break;
            case R.id.tv_right:// 注销
                openUnsubscribeTipsPopupWindow(ntb, true);
                break;
            case R.id.arl_real_name_authentication_id:// 实名认证
                bl = IntentActivityUtils.getBundle();
                // URealNameAuthentication receives the current status and is started with request
                // code 1006, which onActivityResult checks on return.
                bl.putInt("authenticationStatus", authenticationStatus);
                // Every launch in this switch pairs a child screen with a request code (1006,
                // 1002, 1005). These codes must match the ones tested in onActivityResult.
                IntentActivityUtils.startActivity(mActivity, URealNameAuthentication.class, 1006, bl);
                break;
            case R.id.arl_bind_cell_phone_number_id:// 绑定手机号
                IntentActivityUtils.startActivity(mActivity, UBindingPhoneNumber.class, 1002);
                break;
            case R.id.arl_payment_password_id:// 支付密码
                bl = IntentActivityUtils.getBundle();
                bl.putInt("payPwdIsNo", payPwdIsNo);
                IntentActivityUtils.startActivity(mActivity, USetPaymentPwd.class, 1005,bl);
                break;
            case R.id.arl_about_us_id:// 关于我们
                AboutUs.startAction(mActivity);
                break;
            case R.id.tv_exit_logon_id:// 退出登录
                openChoiceTipsPopupWindow(ntb,true);
                break;
            case R.id.arl_clear_cache_id:// 清理缓存
                openPopupWindow(ntb,true);
                break;
            case R.id.arl_version_update_id:// 版本更新
                sendPostRequest(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_SELECTVERSION, 3);
                break;
            case R.id.tv_clear_cache_id:// 清理缓存
                // tv_clear_cache_id and tv_cancel belong only to the clear-cache popup, so
                // popupWindow is set whenever these cases run.
                popupWindow.dismiss();
                getClearImageAllCache();
                break;
            case R.id.tv_cancel:// 取消
                popupWindow.dismiss();
                break;
            case R.id.tv_cancel_id:// 取消
                // tv_cancel_id is shared by the logout and delete dialogs, so
                // getDismissPopupWindow closes whichever one is showing.
                getDismissPopupWindow();
                break;
            case R.id.tv_confirm_id:// 确定
                // Only the logout dialog's confirm button reaches this case. The delete dialog
                // gives its confirm button its own listener.
                getDismissPopupWindow();
                getProposeLogin(1);
                break;
            default:
                break;
        }
    }

    private PopupWindow popupWindow;
    private void openPopupWindow(View view, boolean isOutside) {
        // Returns early while the popup is showing, so repeated taps do not stack several popups.
        if (popupWindow!=null&&popupWindow.isShowing()){
            return;
        }
        View pView = LayoutInflater.from(this).inflate(R.layout.clean_cache_popupwindow, null, false);
        popupWindow = BottomPopupWindow.openPopupWindow(this, pView, view, isOutside, Gravity.BOTTOM, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the activity window's background alpha to fully opaque when the popup
                // closes.
                BottomPopupWindow.setBackgroundAlpha(1.0f, USetUp.this);
            }
        });
        setOnPopupViewClick(pView);
    }

    private void setOnPopupViewClick(View view) {
        TextView tvCleanCache = (TextView) view.findViewById(R.id.tv_clear_cache_id);
        // Both popup buttons send their clicks to onClick, which handles tv_clear_cache_id and
        // tv_cancel.
        tvCleanCache.setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    //关闭 PopupWindow
    private void getDismissPopupWindow() {
        // Checks each dialog for null and for being shown, so it can be called safely when either
        // dialog, both or neither has been opened.
        if (confirmPopupWindow!=null&&confirmPopupWindow.isShowing()){
            confirmPopupWindow.dismiss();
        }
        if (unsubscribePopupWindow!=null&&unsubscribePopupWindow.isShowing()){
            unsubscribePopupWindow.dismiss();
        }
    }

    /**
     * 弹窗对话框（退出登录提示）
     */
    private void openChoiceTipsPopupWindow(View v, boolean isOutside) {
        // Like the other openers, it does nothing if this dialog is already on screen.
        if (confirmPopupWindow != null && confirmPopupWindow.isShowing()) {
            return;
        }
        View conView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_exit_logon_view, null);
        confirmPopupWindow = BottomPopupWindow.openPopupWindowGravityCenter(this, conView, v, isOutside, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BottomPopupWindow.setBackgroundAlpha(1.0f, USetUp.this);
            }
        });
        setChoiceTipsPopupViewClick(conView);
    }
    /**
     * 弹窗对话框设置点击事件
     */
    private void setChoiceTipsPopupViewClick(View view) {
        //标题
        tvTipsTitleId = (TextView) view.findViewById(R.id.tv_tips_title_id);
        tvTipsTitleId.setText(popupExitLogonTitle);
        //内容
        tvContentId = (TextView) view.findViewById(R.id.tv_content_id);
        tvContentId.setText(popupExitLogonContent);
        //确定
        View confirmId = view.findViewById(R.id.tv_confirm_id);
        // Routes confirm to the tv_confirm_id case in onClick, which dismisses the dialog and then
        // calls getProposeLogin(1).
        confirmId.setOnClickListener(this);
        //取消
        View cancelId = view.findViewById(R.id.tv_cancel_id);
        cancelId.setOnClickListener(this);
        //确定
        tvConfirmId = (TextView) view.findViewById(R.id.tv_confirm_id);
        // tvConfirmId is the same view as confirmId above. It is looked up again here only to set
        // its text.
        tvConfirmId.setText("确定");
    }

    //发送请求
    private void sendPostRequest(HttpParams params, String url, int requestType) {
        // Type 1 goes to the cached request path and types 2 to 4 go to the uncached one. The
        // message string is passed to OkGoRequestUtils with each request. Unknown types send
        // nothing.
        switch (requestType) {
            case 1://当前用户信息
                getUserInfo(params, url, "正在加载", requestType);
                break;
            case 2://实名认证
                getUpdateUserInfo(params, url, "正在提交", requestType);
                break;
            case 3://检测版本更新
                getUpdateUserInfo(params, url, "检测版本", requestType);
                break;
            case 4://注销
                getUpdateUserInfo(params, url, "正在注销", requestType);
                break;
            default:
                break;
        }
    }

    //请求数据
    private void getUpdateUserInfo(HttpParams params, String url, String msg, int requestType) {
        OkGoRequestUtils.sendPostRequestNoCache(mContext, params, url, msg, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String result) {
                // Passes requestType through, so getProcessingData parses the response with the
                // model that matches the call.
                getProcessingData(result, requestType);
            }

            @Override
            public void onCacheSuccess(String cacheResult) {
            }

            @Override
            public void onError(Response<String> result) {
                // Both failure callbacks only show a toast. The screen keeps whatever it displayed
                // before.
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

    //请求数据
    private void getUserInfo(HttpParams params, String url, String msg, int requestType) {
        OkGoRequestUtils.sendPostRequestCache(mContext, params, url, msg, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String result) {
                getProcessingData(result, requestType);
            }

            @Override
            public void onCacheSuccess(String cacheResult) {
                // A cached reply is fed through onSuccess only once per activity instance. For
                // example, on the first load both the cached reply and the network reply update
                // the views. After a refresh following a phone binding, only the network reply
                // does, because the flag is already true.
                if (!isUserInfoInitCache) {
                    onSuccess(cacheResult);
                    isUserInfoInitCache = true;
                }
            }

            @Override
            public void onError(Response<String> result) {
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

    //处理返回数据
    private void getProcessingData(String result, int requestType) {
        switch (requestType) {
            case 1://当前用户信息
                DataStringInfo dataInfo;
                NLog.i(TAG, "getProcessingData: ==========用户信息列表====>" + result);
                // Case 1 checks for an expired token before anything else and returns through
                // getProposeLogin, so no views change in that case.
                RealNameAuthenticationInfo dataInfos = GsonUtils.jsonFromJson(result, RealNameAuthenticationInfo.class);
                if (dataInfos.getCode() == AppConstant.CODE_TOKEN_INVALID) {
                    getProposeLogin();
                    return;
                }
                if (dataInfos.getCode() == AppConstant.CODE_200) {
                    // A success code with an empty data list counts as a failure. Only element 0
                    // is read otherwise.
                    if (dataInfos.getData().size()<=0){
                        ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "获取信息失败,请联系客服");
                        return;
                    }
                    // unbind nulls the bound fields, so a null field means the views are gone and
                    // a late reply must not touch them.
                    if (tvBindingCellPhoneNumberId == null) {//界面已销毁
                        return;
                    }
                    di = dataInfos.getData().get(0);
                    authenticationStatus = di.getUserStauts();
                    tvBindingCellPhoneNumberId.setText(di.getUserPhone());
                    // The highlight colour is set first for every status, and status 1 overrides
                    // it with grey. Unknown statuses keep the highlight colour and leave the text
                    // unchanged.
                    tvRealNameAuthenticationStatusId.setTextColor(GetIdUtils.getColorId(R.color.color_577FFf));
                    switch (di.getUserStauts()) {
                        case 1:// 该用户未认证
                            tvRealNameAuthenticationStatusId.setText("未实名认证");
                            tvRealNameAuthenticationStatusId.setTextColor(GetIdUtils.getColorId(R.color.color_999999));
                            break;
                        case 2:// 已实名认证成功
                            tvRealNameAuthenticationStatusId.setText("已认证成功");
                            break;
                        case 3:// 认证失败
                            tvRealNameAuthenticationStatusId.setText("认证未通过,重新认证");
                            break;
                        case 4:// 已提交认证审核中
                            tvRealNameAuthenticationStatusId.setText("认证审核中");
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 2://实名认证
                NLog.i(TAG, "getProcessingData: ==========实名认证====>" + result);
                dataInfo = GsonUtils.jsonFromJson(result, DataStringInfo.class);
                if (dataInfo.getCode() == AppConstant.CODE_TOKEN_INVALID) {
                    getProposeLogin();
                    return;
                }
                if (dataInfo.getCode() == AppConstant.CODE_200) {
                    // After a successful submission, user info is fetched again with type 1 so the
                    // status label refreshes.
                    showSuccess("保存成功,正在审核");
                    getUserInfo(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_SELECTUSERID, "", 1);
                } else {
                    getToastViewUtils(dataInfo.getMsg());
                }
                break;
            case 3:// 版本更新
                NLog.i(TAG, "getProcessingData: ==========版本更新====>" + result);
                getVersionUpdate(result);
                break;
            case 4://注销
                NLog.i(TAG, "getProcessingData: ==========注销账户====>" + result);
                dataInfo = GsonUtils.jsonFromJson(result, DataStringInfo.class);
                // The server message is shown for every result. Only code 200 goes on to the login
                // screen, and only when GetSPUtils.getEmptyLoginPreservationInfo() returns true.
                getToastViewUtils(dataInfo.getMsg());
                if (dataInfo.getCode() == AppConstant.CODE_200){
                    if (GetSPUtils.getEmptyLoginPreservationInfo()) {
                        EUUserLogin.startAction(mActivity);
                    }
                }
                break;
            default:
                break;
        }
    }

    //检测版本更新
    private void getVersionUpdate(String result) {
        VersionUpdateInfo info = GsonUtils.jsonFromJson(result, VersionUpdateInfo.class);
        if (info.getCode() == AppConstant.CODE_200) {
            VersionUpdateInfo.DataBean dataBean = info.getData();
            // The local version code comes back as a string and is parsed to an int before being
            // compared with the server's value.
            int versionCode = Integer.parseInt(AppVersionCodeUtils.getAppVersionCode(mContext));//本地版本号
            int versionCod = dataBean.getVersionCod();//服务器版本号
            // A strictly higher server code opens the update dialog with the download path. For
            // example, local 12 and server 13 offers an update, while server 12 shows the "latest
            // version" popup.
            if (versionCod > versionCode) {//检测到有新版本
                UpdateAppManagerUtils managerUtils = new UpdateAppManagerUtils(this,dataBean.getVersionPath(),versionCode);
                managerUtils.showNoticeDialogSelectUpdate(mActivity, ntb, true);
            } else if (versionCod <= versionCode) {//当前为最新版本
                openVersionUpdatePopupWindow(ntb, true);
            }
        }else {
            getToastViewUtils(info.getMsg());
        }
    }

    //当前为最新版本
    private PopupWindow versionUpdatePopupWindow;
    private void openVersionUpdatePopupWindow(View view, boolean isOutside) {
        if (versionUpdatePopupWindow != null && versionUpdatePopupWindow.isShowing()) {
            return;
        }
        View conView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_version_update, null);
        versionUpdatePopupWindow = BottomPopupWindow.openPopupWindowGravityCenter(this, conView, view, isOutside, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BottomPopupWindow.setBackgroundAlpha(1.0f, USetUp.this);
            }
        });
        setVersionUpdateOnPopupViewClick(conView);
    }
    private void setVersionUpdateOnPopupViewClick(View view) {
        View tvCancelId = view.findViewById(R.id.tv_cancel_id);
        // This cancel button has its own listener, so it closes only the version popup and does
        // not use the shared tv_cancel_id case in onClick.
        tvCancelId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (versionUpdatePopupWindow.isShowing()) {
                    versionUpdatePopupWindow.dismiss();
                }
            }
        });
    }

    private PopupWindow unsubscribePopupWindow;
    /**
     * 弹窗对话框（注销提示）
     */
    private void openUnsubscribeTipsPopupWindow(View v, boolean isOutside) {
        // This dialog reuses the logout layout with different texts. Its cancel button goes to the
        // shared tv_cancel_id case.
        if (unsubscribePopupWindow != null && unsubscribePopupWindow.isShowing()) {
            return;
        }
        View conView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_exit_logon_view, null);
        unsubscribePopupWindow = BottomPopupWindow.openPopupWindowGravityCenter(this, conView, v, isOutside, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BottomPopupWindow.setBackgroundAlpha(1.0f, USetUp.this);
            }
        });
        setUnsubscribeTipsPopupViewClick(conView);
    }
    /**
     * 弹窗对话框设置点击事件
     */
    private void setUnsubscribeTipsPopupViewClick(View view) {
        //标题
        tvTipsTitleId = (TextView) view.findViewById(R.id.tv_tips_title_id);
        tvTipsTitleId.setText("注销");
        //内容
        tvContentId = (TextView) view.findViewById(R.id.tv_content_id);
        tvContentId.setText("注销以后会清空所有数据, 你确定要注销吗?");
        //取消
        View cancelId = view.findViewById(R.id.tv_cancel_id);
        cancelId.setOnClickListener(this);
        //确定
        tvConfirmId = (TextView) view.findViewById(R.id.tv_confirm_id);
        tvConfirmId.setText("确定");
        // Replaces the onClick route for confirm. It closes the dialog, then sends the delete
        // request as type 4, which is handled in getProcessingData.
        tvConfirmId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDismissPopupWindow();
                sendPostRequest(getHttpParams(),RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_DELETE,4);
            }
        });
    }

    /**
     * 消息回调
     *
     * @param requestCode 请求码
     * @param resultCode  响应码
     * @param intent      意图
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results that return no Intent are ignored, even when the child screen finished
        // successfully.
        if (intent == null) {
            return;
        }
        try {
            // Each branch acts only when the child sets "success" to true. A successful
            // payment-password setup flips the label to the modify state without asking the
            // server.
            if (requestCode == 1005 && intent.getBooleanExtra("success", false)) {//设置支付密码成功
                payPwdIsNo = 1;
                setPayPwdTextTips(payPwdIsNo);
            }
            if (requestCode == 1002 && intent.getBooleanExtra("success", false)) {//绑定手机号成功
                // A phone binding or a real-name submission calls getUserInfo directly with an
                // empty message. By then isUserInfoInitCache is usually set, so only the network
                // reply updates the views.
                getUserInfo(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_SELECTUSERID, "", 1);
            }
            if (requestCode == 1006 && intent.getBooleanExtra("success", false)) {//提交实名认证信息成功
                getUserInfo(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_SELECTUSERID, "", 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
