/*
 * Settings screen that shows the stored phone number, image cache size, app version and whether a
 * payment password exists, and offers rebinding the phone, setting the payment password, clearing
 * the cache, checking for updates, logging out and deleting the account. Clicks from bound rows,
 * the title bar and the inflated popup windows mostly land in the one onClick, which switches on
 * view id. Network calls go through sendPostRequest with a request-type constant, and every
 * successful response is routed by that constant through getProcessingData. Four PopupWindow
 * fields each keep their dialog from being shown twice, and results from the phone and password
 * screens come back through onActivityResult under request codes 1002 and 1005.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.melvolor.worknet.mode.CustomerWalletInfo;
import com.melvolor.worknet.mode.DataStringInfo;
import com.melvolor.worknet.mode.VersionUpdateInfo;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.melvolor.worknet.userside.uactivity.UBindingPhoneNumber;
import com.melvolor.worknet.userside.uactivity.USetPaymentPwd;
import com.melvolor.worknet.versionupdate.UpdateAppManagerUtils;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 设置
 **/

public class ESetUp extends BaseActivity implements View.OnClickListener {
    /**
     * The log tag is the fully qualified class name.
     */
    private static final String TAG = ESetUp.class.getCanonicalName();

    /**
     * Clear-cache confirmation. The tv_clear_cache_id and tv_cancel cases in onClick dismiss it
     * without a null check, so they rely on those views being wired to this activity only by
     * setOnPopupViewClick, after this field is assigned.
     */
    private PopupWindow popupWindow;
    /**
     * "Already the latest version" notice, shown when the server's version code is not higher than
     * the local one.
     */
    private PopupWindow versionUpdatePopupWindow;
    /**
     * Logout confirmation, closed through getDismissPopupWindow together with the account-deletion
     * popup.
     */
    private PopupWindow confirmPopupWindow;
    private PopupWindow unsubscribePopupWindow;          //注销
    @Bind(R.id.ntb)
    NormalTitleBar ntb;

    /**
     * SINGLE_TOP with CLEAR_TOP makes an ESetUp that is already in the task come to the front,
     * closing the activities above it, instead of a second copy being stacked.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ESetUp.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * This layout has to contain every id bound by the binder, because each lookup there is
     * required.
     */
    @Override
    public int getLayoutId() {
        return R.layout.e_acitivity_setup;
    }

    /*安全设置*/
    @Bind(R.id.tv_security_setting_name_id)
    TextView tvSecuritySettingNameId;
    @Bind(R.id.arl_bind_cell_phone_number_id)
    AutoRelativeLayout arlBindCellPhoneNumberId;
    @Bind(R.id.arl_payment_password_id)
    AutoRelativeLayout arlPaymentPasswordId;

    @Bind(R.id.tv_exit_logon_id)
    TextView tvExitLogonId;

    @Bind(R.id.tv_userphone_id)
    TextView tvUserphoneId;    //手机号
    @Bind(R.id.tv_set_pay_pwd_id)
    TextView tvSetPayPwdId;    //设置/修改支付密码
    @Bind(R.id.tv_cache_size_id)
    TextView tvCacheSizeId;    //缓存大小
    @Bind(R.id.tv_versionname_id)
    TextView tvVersionNameId;  //当前版本

    /**
     * Cache size and phone come from local storage and show at once. The payment-password label
     * changes only when the wallet response arrives, so until then it keeps the layout's text and
     * payPwdIsNo stays 0.
     */
    @Override
    public void initData() {
        getCacheSize();
        String userPhone = GetSPUtils.getUserPhone();
        tvUserphoneId.setText(userPhone);
        sendPostRequest(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_SELECTUSERMONEYMSG, "正在加载", REQUEST_SELECT_ONE);
    }

    private void getCacheSize() {
        // The size string from GlideCacheUtil is shown as it is, with no unit formatting here.
        String cacheSize = GlideCacheUtil.getInstance().getCacheSize(UEApplication.getAppContext());
        tvCacheSizeId.setText("" + cacheSize);
        NLog.i(TAG, "initData: ====cacheSize=======>" + cacheSize);
    }

    private void getClearImageAllCache() {
        // After clearing, the label is set to "0" directly instead of measuring the cache again.
        GlideCacheUtil.getInstance().clearImageAllCache(UEApplication.getAppContext());
        tvCacheSizeId.setText(String.valueOf(0));
    }

    @Override
    public void initView() {
        // The back and right-title views of the title bar report to this activity's onClick, where
        // the tv_back and tv_right cases handle them.
        ntb.setTitleText("设置");
        ntb.setTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        ntb.setOnBackListener(this);

        ntb.setRightTitle("注销");
        ntb.setRightTitleVisibility(true);
        ntb.setRightTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setOnRightTextListener(this);

        // The version name gets a "V" prefix, so a version name of 1.2.0 shows as "V1.2.0".
        tvVersionNameId.setText("V" + AppVersionCodeUtils.getAppVersionName(mContext));
    }

    /**
     * 1 means a payment password exists and any other value means it does not. It is set from the
     * wallet response or forced to 1 after USetPaymentPwd reports success, and it is passed to
     * that screen in the bundle.
     */
    private int payPwdIsNo = 0;

    /**
     * Only exactly 1 counts as set. 0, or any other value the server returns, shows the "set
     * payment password" label.
     */
    private void setPayPwdTextTips(int isNo) {
        if (isNo == 1) {    //已设置支付密码
            tvSetPayPwdId.setText("修改支付密码");
        } else {   //未设置
            tvSetPayPwdId.setText("设置支付密码");
        }
    }

    @Override
    @OnClick({R.id.arl_bind_cell_phone_number_id, R.id.arl_payment_password_id, R.id.tv_exit_logon_id, R.id.arl_about_us_id, R.id.arl_clear_cache_id, R.id.arl_version_update_id})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:     //返回键
                finish();
                break;
            case R.id.tv_right:    //注销

                openUnsubscribeTipsPopupWindow(ntb, true);

                break;
            case R.id.arl_bind_cell_phone_number_id: //绑定手机号
                // Request code 1002 matches the onActivityResult branch that rereads the phone
                // number.
                IntentActivityUtils.startActivity(mActivity, UBindingPhoneNumber.class, 1002);
                break;
            case R.id.arl_payment_password_id: //支付密码
                // The current flag goes along so the password screen knows whether one already
                // exists, and request code 1005 matches the onActivityResult branch that marks it
                // as set.
                Bundle bundle = IntentActivityUtils.getBundle();
                bundle.putInt("payPwdIsNo", payPwdIsNo);
                IntentActivityUtils.startActivity(mActivity, USetPaymentPwd.class, 1005, bundle);
                break;
            case R.id.arl_about_us_id: //关于
                AboutUs.startAction(mActivity);
                break;
            case R.id.tv_exit_logon_id: //退出登录
                openChoiceTipsPopupWindow(ntb, true);
                break;
            case R.id.arl_clear_cache_id:   //清除缓存
                openPopupWindow(ntb, true);
                break;
            case R.id.tv_clear_cache_id:
                // The popup is dismissed before clearing, so the cleared size is written while the
                // dialog is already closing.
                popupWindow.dismiss();
                getClearImageAllCache();
                break;
            case R.id.tv_cancel:   //取消清除缓存提示点击事件
                popupWindow.dismiss();
                break;
            /*版本更新*/
            case R.id.arl_version_update_id:
                // The response is handled by getVersionUpdate through the REQUEST_SELECT_FOR case.
                sendPostRequest(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_SELECTVERSION, "检测版本", REQUEST_SELECT_FOR);
                break;
            /*取消*/
            case R.id.tv_cancel_id:
                getDismissPopupWindow();
                break;
            /*确认退出登录*/
            case R.id.tv_confirm_id:
                getDismissPopupWindow();
                getProposeLogin(REQUEST_EXIT_LOGON);
                break;
            default:
                break;
        }
    }

    /**
     * If the popup is already showing, the method returns and nothing is stacked. Otherwise a
     * fresh view is inflated and the field is replaced. The dismiss listener restores the window
     * background to full alpha.
     */
    private void openPopupWindow(View v, boolean focusable) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        final View popupView = LayoutInflater.from(this).inflate(R.layout.clean_cache_popupwindow, null);
        popupWindow = BottomPopupWindow.openPopupWindow(this, popupView, v, focusable, Gravity.BOTTOM, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BottomPopupWindow.setBackgroundAlpha(1.0f, ESetUp.this);
            }
        });
        setOnPopupViewClick(popupView);

    }

    private void setOnPopupViewClick(View popupView) {
        TextView tvClearCache = (TextView) popupView.findViewById(R.id.tv_clear_cache_id);
        tvClearCache.setOnClickListener(this);
        //取消
        popupView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    /**
     * Starts from the shared parameters of ParameterHttpParams and adds the stored userId. The
     * wallet, version and deletion requests all use it.
     */
    private HttpParams getHttpParams() {
        HttpParams mParams = ParameterHttpParams.getParams();
        mParams.put("userId", GetSPUtils.getUserId());
        return mParams;
    }

    /**
     * TYPE is final so the anonymous callback can hand it to getProcessingData. Cached responses
     * are ignored, so only network responses update the screen. Errors and missing network only
     * show a toast.
     */
    private void sendPostRequest(HttpParams params, final String portUrl, String methodName, final int TYPE) {
        OkGoRequestUtils.sendPostRequestCache(mContext, params, portUrl, methodName, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String response) {
                getProcessingData(response, TYPE);
            }

            @Override
            public void onCacheSuccess(String cacheResponse) {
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
     * These values only identify the request type inside getProcessingData and are never sent to
     * the server.
     */
    private static final int REQUEST_EXIT_LOGON = 1;     //退出登录
    private static final int REQUEST_SELECT_ONE = 2;     //查询钱包
    private static final int REQUEST_SELECT_FOR = 3;     //检测版本
    private static final int REQUEST_SELECT_FIVE = 4;    //注销账户

    /**
     * Holds the parsed logout or deletion response. It is only read inside getProcessingData.
     */
    private DataStringInfo dsi;

    /**
     * Parses the response into the model that matches type. An unknown type falls through without
     * any effect.
     */
    private void getProcessingData(String response, int type) {
        switch (type) {
            case REQUEST_EXIT_LOGON:   //退出登录
                NLog.i(TAG, "getProcessingData: ==========退出登录====>" + response);
                dsi = GsonUtils.jsonFromJson(response, DataStringInfo.class);
                // On code 200 the login screen opens only when getEmptyLoginPreservationInfo
                // returns true. Otherwise the screen stays as it is with no message.
                if (dsi.getCode() == AppConstant.CODE_200) {
                    //清空无记住登录
                    if (GetSPUtils.getEmptyLoginPreservationInfo())
                        EUUserLogin.startAction(mActivity);
                } else {
                    String msg = dsi.getMsg();
                    getToastViewUtils(msg);
                }
                break;
            case REQUEST_SELECT_ONE:   //判断是否设置过初始密码
                NLog.i(TAG, "getProcessingData: ==========判断是否设置过初始密码====>" + response);
                CustomerWalletInfo customerWalletInfo = GsonUtils.jsonFromJson(response, CustomerWalletInfo.class);
                // A response with a code other than 200 leaves payPwdIsNo and the label unchanged
                // and shows no toast.
                if (customerWalletInfo.getCode() == AppConstant.CODE_200) {
                    CustomerWalletInfo.DataBean data = customerWalletInfo.getData();
                    payPwdIsNo = data.getPayPwdIsNo();
                    setPayPwdTextTips(payPwdIsNo);
                }
                break;
            case REQUEST_SELECT_FOR:   //检测版本
                NLog.i(TAG, "getProcessingData: ==========版本更新====>" + response);
                getVersionUpdate(response);
                break;
            case REQUEST_SELECT_FIVE:   //注销账户
                NLog.i(TAG, "getProcessingData: ==========注销账户====>" + response);
                dsi = GsonUtils.jsonFromJson(response, DataStringInfo.class);
                // Deletion shows the server message on success and on failure, while logout shows
                // it only on failure.
                getToastViewUtils(dsi.getMsg());
                if (dsi.getCode() == AppConstant.CODE_200) {
                    if (GetSPUtils.getEmptyLoginPreservationInfo())
                        EUUserLogin.startAction(mActivity);
                }
                break;
        }
    }

    /**
     * Compares integer version codes. For example, local "12" parses to 12: a server code of 13
     * opens the update dialog with the download path, and 12 or lower opens the latest-version
     * notice. The local code has to be a plain integer string for parseInt.
     */
    private void getVersionUpdate(String response) {
        VersionUpdateInfo versionUpdateInfo = GsonUtils.jsonFromJson(response, VersionUpdateInfo.class);
        if (versionUpdateInfo.getCode() == AppConstant.CODE_200) {
            VersionUpdateInfo.DataBean data = versionUpdateInfo.getData();
            String appVersionCode = AppVersionCodeUtils.getAppVersionCode(mContext);
            int oldVersion = Integer.parseInt(appVersionCode);
            int newVersion = data.getVersionCod();
            if (newVersion > oldVersion) {
                String downLoadUrl = data.getVersionPath();
                new UpdateAppManagerUtils(this, downLoadUrl, oldVersion).showNoticeDialogSelectUpdate(mActivity, ntb, true);
            } else if (newVersion <= oldVersion) {
                this.openVersionUpdatePopupWindow(ntb, true);
            }
        } else {
            getToastViewUtils(versionUpdateInfo.getMsg());
        }
    }

    /*---------------------------------------------------------版本更新--------------------------------------------------------*/

    /*当前为最新版本提示框*/
    private void openVersionUpdatePopupWindow(View v, boolean focusable) {
        // Returns early while the notice is showing, so repeated checks do not stack copies.
        if (versionUpdatePopupWindow != null && versionUpdatePopupWindow.isShowing()) {
            return;
        }
        final View popupView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_version_update, null);
        versionUpdatePopupWindow = BottomPopupWindow.openPopupWindowGravityCenter(this, popupView, v, focusable, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BottomPopupWindow.setBackgroundAlpha(1.0f, ESetUp.this);
            }
        });
        //设置点击事件
        setVersionUpdateOnPopupViewClick(popupView);
    }

    /*显示当前为最新版本*/
    private void setVersionUpdateOnPopupViewClick(View popupView) {
        // This popup has its own listener instead of this activity's onClick, because tv_cancel_id
        // there would instead dismiss the logout and deletion popups.
        popupView.findViewById(R.id.tv_cancel_id).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (versionUpdatePopupWindow.isShowing())
                    versionUpdatePopupWindow.dismiss();
            }
        });
    }

    /**
     * Both fields are null-checked because either popup may never have been opened. Whichever is
     * showing gets closed.
     */
    private void getDismissPopupWindow() {
        if (confirmPopupWindow != null && confirmPopupWindow.isShowing())
            confirmPopupWindow.dismiss();
        if (unsubscribePopupWindow != null && unsubscribePopupWindow.isShowing())
            unsubscribePopupWindow.dismiss();
    }

    /**
     * Title and body text that setChoiceTipsPopupViewClick writes into the shared confirmation
     * layout.
     */
    private String popupExitLogonTitle = "退出登录";
    private String popupExitLogonContent = "退出当前账号，您将收不到该账号相关的通知消息哦，您确定退出登录吗?";
    /*确认取消弹窗*/
    private void openChoiceTipsPopupWindow(View v, boolean focusable) {

        // Returns early while the logout popup is showing, so a second tap does not stack another.
        if (confirmPopupWindow != null && confirmPopupWindow.isShowing()) {
            return;
        }
        final View popupView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_exit_logon_view, null);
        confirmPopupWindow = BottomPopupWindow.openPopupWindowGravityCenter(this, popupView, v, focusable, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BottomPopupWindow.setBackgroundAlpha(1.0f, ESetUp.this);
            }
        });
        //设置点击事件
        setChoiceTipsPopupViewClick(popupView);
    }

    /**
     * Shared by both confirmation popups and reassigned whenever either one opens, so they point
     * at the most recently inflated popup.
     */
    private TextView tvTipsTitleId, tvContentId, tvConfirmId;

    /**
     * The logout and deletion popups inflate the same layout, so this method supplies the texts
     * that mark it as the logout dialog.
     */
    private void setChoiceTipsPopupViewClick(View popupView) {
        String title = popupExitLogonTitle;
        tvTipsTitleId = (TextView) popupView.findViewById(R.id.tv_tips_title_id);
        tvTipsTitleId.setText(title);
        //信息
        String content = popupExitLogonContent;
        tvContentId = (TextView) popupView.findViewById(R.id.tv_content_id);
        tvContentId.setText(content);
        //取消
        popupView.findViewById(R.id.tv_cancel_id).setOnClickListener(this);
        //确定
        tvConfirmId = (TextView) popupView.findViewById(R.id.tv_confirm_id);
        tvConfirmId.setText("确定");
        tvConfirmId.setOnClickListener(this);
    }

    /*确认取消弹窗*/
    private void openUnsubscribeTipsPopupWindow(View v, boolean focusable) {

        // Returns early while the deletion popup is showing, so a second tap does not stack
        // another.
        if (unsubscribePopupWindow != null && unsubscribePopupWindow.isShowing()) {
            return;
        }
        // Uses the same layout as the logout confirmation but is kept in its own field, so the two
        // can be guarded and dismissed separately.
        final View popupView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_exit_logon_view, null);
        unsubscribePopupWindow = BottomPopupWindow.openPopupWindowGravityCenter(this, popupView, v, focusable, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BottomPopupWindow.setBackgroundAlpha(1.0f, ESetUp.this);
            }
        });
        //设置点击事件
        setUnsubscribeTipsPopupViewClick(popupView);
    }

    /*显示弹窗*/
    private void setUnsubscribeTipsPopupViewClick(View popupView) {
        String title = "注销";
        tvTipsTitleId = (TextView) popupView.findViewById(R.id.tv_tips_title_id);
        tvTipsTitleId.setText(title);
        //信息
        String content = "注销以后会清空所有数据, 你确定要注销吗?";
        tvContentId = (TextView) popupView.findViewById(R.id.tv_content_id);
        tvContentId.setText(content);
        //取消
        popupView.findViewById(R.id.tv_cancel_id).setOnClickListener(this);
        //确定
        tvConfirmId = (TextView) popupView.findViewById(R.id.tv_confirm_id);
        tvConfirmId.setText("确定");
        // A separate listener is needed because tv_confirm_id in onClick always means logout. Here
        // the same id dismisses the popup and sends the deletion request instead.
        tvConfirmId.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getDismissPopupWindow();
                sendPostRequest(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_DELETE, "正在注销", REQUEST_SELECT_FIVE);
            }
        });
    }

    /**
     * Returns early when no Intent comes back, so both branches need the called screen to return
     * data with a "success" boolean extra. Request 1005 marks the password as set without asking
     * the server again. Request 1002 rereads the phone from GetSPUtils.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        try {
            if (requestCode == 1005 && data.getBooleanExtra("success", false)) {
                payPwdIsNo = 1;
                setPayPwdTextTips(payPwdIsNo);
            }
            if (requestCode == 1002 && data.getBooleanExtra("success", false)) {
                String userPhone = GetSPUtils.getUserPhone();
                tvUserphoneId.setText(userPhone);
            }
            if (resultCode != RESULT_OK) {
                return;
            }
        } catch (Exception e) {
        }
    }
}
