/*
 * Withdrawal screen that sends an amount from the user's balance to a chosen payout account after
 * a payment password is entered. The incoming bundle supplies the balance and user type, and
 * initData starts two requests whose answers come back through sendPostRequestCache and are
 * handled by getProcessingData according to a request type number. The wallet answer sets whether
 * a payment password exists, and the account list answer picks the default payout account; another
 * account can be chosen on the account screen and arrives in onActivityResult. The confirm tap
 * checks the amount and opens a password sheet, which either submits the withdrawal or asks for a
 * password reset that ends in a re-login popup.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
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
import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.publiclibrary.commonutils.GsonUtils;
import com.melvolor.publiclibrary.commonutils.IntentActivityUtils;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.publiclibrary.commonwidget.PayPasswordView;
import com.melvolor.publiclibrary.commonwidget.PopupWindowUtils;
import com.melvolor.worknet.R;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.mode.CustomerWalletInfo;
import com.melvolor.worknet.mode.DataStringInfo;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.melvolor.worknet.userside.mode.MyAccountInfo;
import com.melvolor.worknet.userside.uactivity.UBringOutTheDetails;
import com.melvolor.worknet.userside.uactivity.UMyAccount;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * @Description 用户提现
 */
public class EUserPutForward extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag for the raw response bodies written in getProcessingData.
     */
    private static final String TAG = EUserPutForward.class.getCanonicalName();

    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    //=============添加账户=============
    @Bind(R.id.tv_add_account_for_empty_click_id)
    TextView tvAddAccountForEmptyClickId;
    @Bind(R.id.iv_bank_icon_id)
    ImageView ivBankIconId;
    @Bind(R.id.tv_bank_name_id)
    TextView tvBankNameId;
    @Bind(R.id.tv_cardNum_id)
    TextView tvCardNumId;
    //===============换绑的银行卡=============
    @Bind(R.id.arl_change_the_bank_id)
    AutoRelativeLayout arlChangeTheBankId;
    //============提现信息===========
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
    @Bind(R.id.tv_full_presentation_id)
    TextView tvFullPresentationId;
    @Bind(R.id.tv_sure_id)
    TextView tvSureId;//确定提现

    //---------------------本地变量------------------------
    //提现金额
    private String amountOfMoneyId;
    //可用余额
    private String myMoney;
    private boolean isClickAdd = false;
    /**
     * Sent as the pageSize parameter by getHttpParams; getUserAccountsData sets it back to 1
     * first.
     */
    private int pageSize = 1;
    //设置跳转携带的数据
    private Bundle bl;
    //请求是否成功的状态
    private DataStringInfo dsi;
    //判断用户性质
    private int userType;
    //是否设置过支付密码（-1为初始状态，1为已经设置密码）
    private int payPwdIsNo = -1;
    //选中的提现账户ID
    private int mCardId = -1;
    //密码弹出菜单
    private PayPasswordView payPasswordView;
    /**
     * Made once on the first password prompt with payPasswordView as its content, then reused on
     * later prompts.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * While this popup shows, both the title bar back button and the hardware back key are
     * ignored.
     */
    private PopupWindow confirmPopupWindow;

    @Override
    public int getLayoutId() {
        return R.layout.e_acitivity_put_forward;
    }

    /**
     * The title bar's back and right-text listeners are this activity, so their taps reach onClick
     * under the tv_back and tv_right cases.
     */
    @Override
    public void initView() {
        ntb.setLeftTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        ntb.setTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setOnBackListener(this);
        ntb.setRightTitle("提现明细");
        ntb.setRightTitleVisibility(true);
        ntb.setOnRightTextListener(this);
    }

    /**
     * Expects the views to be bound already, because it writes the balance text. The balance stays
     * a String in myMoney and is parsed only on submit. If the extra or the bundle is missing,
     * myMoney and userType keep their defaults. userType 1 shows the title on the left, 2 shows it
     * in the title slot, and any other value sets no title.
     */
    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        Intent it = getIntent();
        if (it != null) {
            Bundle bundle = it.getBundleExtra("bundle");
            if (bundle != null) {
                myMoney = bundle.getString("money");
                tvAvailableBalanceId.setText("可用余额" + myMoney + "元");
                userType = bundle.getInt("userType", -1);
                switch (userType) {
                    case 1:
                        ntb.setLeftTitle("提现");
                        break;
                    case 2:
                        ntb.setTitleText("提现");
                        break;
                    default:
                        break;
                }

            }
        }
    }

    /**
     * Type 4 fills payPwdIsNo and type 1 shows the first bound account. The empty message is
     * passed on to the request helper for the card-list call.
     */
    @Override
    public void initData() {
        //查询钱包信息，判断是否设置过支付密码
        sendPostRequestCache(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_SELECTUSERMONEYMSG,
                "正在加载", 4);
        //查询绑定的账户，默认用第一个
        getUserAccountsData("");

    }
    /**
     * One handler for the bound views, the title bar and the popup's login button, told apart by
     * view id.
     */
    @OnClick({R.id.arl_change_the_bank_id, R.id.tv_sure_id,
            R.id.tv_add_account_for_empty_click_id,
            R.id.tv_full_presentation_id})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Leaving is refused while the re-login popup shows, so the user has to close it with
            // its own button first.
            case R.id.tv_back://返回退出
                if (confirmPopupWindow != null && confirmPopupWindow.isShowing()) {
                    return;
                }
                finish();
                break;
            case R.id.tv_right://提现明细
                bl = IntentActivityUtils.getBundle();
                bl.putInt("userType",userType);
                IntentActivityUtils.startActivity(mActivity, UBringOutTheDetails.class, bl);
                break;
            case R.id.arl_change_the_bank_id://更换绑定的银行卡
                isClickAdd = true;
                bl = IntentActivityUtils.getBundle();
                bl.putInt("operationType", 1);
                bl.putInt("userType", 2);
                // Add and change open the same account screen with the same bundle; 1004 is the
                // request code that onActivityResult checks for.
                IntentActivityUtils.startActivity(mActivity, UMyAccount.class, 1004, bl);
                break;
            case R.id.tv_add_account_for_empty_click_id://添加银行卡
                isClickAdd = true;
                bl = IntentActivityUtils.getBundle();
                bl.putInt("operationType", 1);
                bl.putInt("userType", 2);
                IntentActivityUtils.startActivity(mActivity, UMyAccount.class, 1004, bl);
                break;
            case R.id.tv_full_presentation_id://全额提现
                etAmountOfMoneyId.setText(String.valueOf(myMoney));
                break;
            case R.id.tv_sure_id://提现申请
                // The checks run in this order: account chosen, amount present, amount above zero,
                // amount within balance, password set. A lone "." is caught before parseDouble,
                // which would throw on it. Example: balance "50.00" with input "60" gives 60.0 >
                // 50.0, so the insufficient-balance toast shows.
                amountOfMoneyId = etAmountOfMoneyId.getText().toString();
                if(mCardId == -1){
                    getToastViewUtils("请选择提现账户");
                    return ;
                }
                if (TextUtils.isEmpty(amountOfMoneyId) || ".".equals(amountOfMoneyId)) {//只有小数点时不是金额
                    getToastViewUtils("请输入提现金额");
                    return;
                }
                if (Double.parseDouble(amountOfMoneyId) <= 0) {
                    getToastViewUtils("提现金额不能为零");
                    return;
                }
                if (Double.parseDouble(amountOfMoneyId) > Double.parseDouble(myMoney)) {
                    getToastViewUtils("可用余额不足提现");
                    return;
                }
                // If the wallet answer hasn't arrived yet, payPwdIsNo is still -1 and the user is
                // told to set a password.
                if (payPwdIsNo == 1) {
                    //开启支付密码
                    openPayPasswordDialog();
                }else{
                    getToastViewUtils("请在设置中设置提现密码");
                }
                break;
            // Comes from the button in the re-login popup, which setAgainLoginOnPopupViewClick
            // routes to this handler.
            case R.id.tv_go_login_id://关闭再次登录提示框
                if (confirmPopupWindow != null && confirmPopupWindow.isShowing()) {
                    confirmPopupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 功能描述：弹出再次登录提示框（居中）
     *
     * @param view
     */
    private void openAgainLoginPopupWindow(View view, boolean isOutsideTouch) {
        // Returns early if the popup already shows, so a repeated successful reset answer cannot
        // stack a second popup.
        if (confirmPopupWindow != null && confirmPopupWindow.isShowing()) {
            return;
        }
        View loginView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_again_login_view, null);//引入弹窗布局
        // Keeps the new window in confirmPopupWindow, which is what the back checks and the
        // tv_go_login_id case look at.
        confirmPopupWindow = PopupWindowUtils.getNewPopWindow(loginView, view, isOutsideTouch);
        setAgainLoginOnPopupViewClick(loginView);

    }

    /**
     * 功能描述：再次登录提示框中的点击事件处理
     *
     * @param view
     */
    private void setAgainLoginOnPopupViewClick(View view) {
        view.findViewById(R.id.tv_go_login_id).setOnClickListener(this);
    }

    /**
     * 功能描述：开启输入密码
     */
    private void openPayPasswordDialog() {
        // The view and its callbacks are built once; later prompts reuse them, and the callbacks
        // read mCardId and amountOfMoneyId only when they fire.
        if (payPasswordView == null) {
            payPasswordView = new PayPasswordView(this);
            payPasswordView.setMyOnClickListener(new PayPasswordView.MyOnClickListener() {
                @Override
                public void onClickClose() {//关闭
                    getCloseDialog();
                }

                @Override
                public void resultPasswordFull(String passWordStr) {//完成密码后提交
                    // The sheet is closed before the request is sent. The amount sent is the text
                    // stored by the last confirm tap, so edits made after that tap are not sent.
                    getCloseDialog();
                    //请求提现接口
                    HttpParams httpParams = ParameterHttpParams.getParams();
                    //请求参数
                    httpParams.put("userId", GetSPUtils.getUserId());
                    httpParams.put("token", GetSPUtils.getToken());
                    httpParams.put("cardId", mCardId);
                    httpParams.put("pwd", passWordStr);
                    httpParams.put("money", amountOfMoneyId);
                    //发送请求
                    sendPostRequestCache(httpParams, RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_ADDCASH, "正在提交", 2);
                }

                @Override
                public void onClickForgetPassword() {//找回密码
                    // A reset needs only the user id and token; a code-200 answer opens the
                    // re-login popup through request type 3.
                    getCloseDialog();
                    //请求找回密码的接口
                    HttpParams httpParams = ParameterHttpParams.getParams();
                    //请求参数
                    httpParams.put("userId", GetSPUtils.getUserId());
                    httpParams.put("token", GetSPUtils.getToken());
                    //发送请求
                    sendPostRequestCache(httpParams, RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_FORGETPWD, "找回密码", 3);
                }
            });
        }
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.setContentView(payPasswordView);
            bottomSheetDialog.setCanceledOnTouchOutside(true);
        }
        if (payPasswordView != null) {
            payPasswordView.getEmptyPassword();
        }
        bottomSheetDialog.show();
    }

    /**
     * 关闭框
     */
    private void getCloseDialog() {
        // Safe to call when the sheet was never made or is already closed.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * 查询用户绑定的银行卡
     * @param message
     */
    private void getUserAccountsData(String message) {
        // Resets the page to the first one, so the account chosen from this list is always the
        // first account on page 1.
        pageSize = 1;
        sendPostRequestCache(getHttpParams(),RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_SELECTCARDLIST,message, 1);
    }

    /**
     * 查询请求的参数设置
     *
     * @return
     */
    private HttpParams getHttpParams() {
        // pageSize is read when this is called, so callers have to set it beforehand.
        HttpParams httpParams = ParameterHttpParams.getParams();
        httpParams.put("userId", GetSPUtils.getUserId());
        httpParams.put("pageSize", pageSize);
        httpParams.put("rows", AppConstant.ROWS);
        return httpParams;
    }

    /**
     * 发送请求
     *
     * @param httpParams
     */
    private void sendPostRequestCache(HttpParams httpParams, String url, String message, final int requestType) {
        // Only onSuccess passes data on, to getProcessingData together with requestType. Errors
        // and network failures show a fixed toast and leave the screen's state as it was.
        OkGoRequestUtils.sendPostRequestNoCache(mContext, httpParams, url, message, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onCacheSuccess(String responseStr) {
            }

            @Override
            public void onSuccess(String responseStr) {
                getProcessingData(responseStr, requestType);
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

    /**
     * 处理数据
     *
     * @param responseStr
     * @param state
     */
    private void getProcessingData(String responseStr, int state) {
        // The request type picks how to read the body: 1 account list, 2 withdrawal, 3 password
        // reset, 4 wallet info.
        switch (state) {
            case 1://绑定的账户，显示第一个
                NLog.i(TAG, "getProcessingData: ====绑定的账户=======>" + responseStr);
                MyAccountInfo mai = GsonUtils.jsonFromJson(responseStr, MyAccountInfo.class);
                // An empty list or a code other than 200 leaves mCardId at -1 and the account row
                // unchanged, so a later submit asks for an account.
                if (mai.getCode() == AppConstant.CODE_200 && mai.getData().size() > 0) {
                    MyAccountInfo.DataBean db = mai.getData().get(0);
                    setAccountIcon(db.getCardType(), db.getCardId(), db.getCardName(), db.getCardNum());
                    arlChangeTheBankId.setVisibility(View.VISIBLE);//显示绑定的账户
                }
                break;
            case 2://申请提现
                NLog.i(TAG, "getProcessingData: ====提现=======>" + responseStr);
                dsi = GsonUtils.jsonFromJson(responseStr, DataStringInfo.class);
                // The invalid-token code is checked before success, and getProposeLogin handles
                // that case.
                if (dsi.getCode() == AppConstant.CODE_TOKEN_INVALID) {
                    getProposeLogin();
                } else if (dsi.getCode() == AppConstant.CODE_200) {
                    getToastViewUtils("提交申请成功,请耐心等待");
                    // The screen closes after a successful withdrawal, so its entered values are
                    // not used again.
                    finish();
                } else {
                    getToastViewUtils(dsi.getMsg());
                }
                break;
            case 3://找回密码
                NLog.i(TAG, "getProcessingData: ====账回支付密码=======>" + responseStr);
                dsi = GsonUtils.jsonFromJson(responseStr, DataStringInfo.class);
                if (dsi.getCode() == AppConstant.CODE_TOKEN_INVALID) {
                    getProposeLogin();
                } else if (dsi.getCode() == AppConstant.CODE_200) {
                    //弹出再次登录提示框，居中
                    openAgainLoginPopupWindow(ntb, false);
                } else {
                    getToastViewUtils(dsi.getMsg());
                }
                break;
            case 4:
                NLog.i(TAG, "getProcessingData: ==========判断是否设置过初始密码====>" + responseStr);
                //判断是否有设置初始支付密码（1为已经设置密码）
                CustomerWalletInfo cwi = GsonUtils.jsonFromJson(responseStr, CustomerWalletInfo.class);
                if (cwi.getCode() == AppConstant.CODE_200) {
                    // Any other code keeps payPwdIsNo at -1, which blocks the password prompt.
                    payPwdIsNo = cwi.getData().getPayPwdIsNo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置更换出账账号的图标显示
     * @param cardType
     * @param cardId
     * @param categoryName
     * @param cardNum
     */
    private void setAccountIcon(int cardType, int cardId, String categoryName, String cardNum) {
        // Stores the id first so that submit uses the account now on screen. Card types other than
        // 1 and 2 leave the icon from before while the name and number still change.
        mCardId = cardId;
        switch (cardType) {
            case 1://微信
                ivBankIconId.setImageResource(R.mipmap.wechat_icon);
                break;
            case 2://支付宝
                ivBankIconId.setImageResource(R.mipmap.alipay_icon);
                break;
            default:
                break;
        }
        tvBankNameId.setText(categoryName);
        tvCardNumId.setText(cardNum);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data, such as the account screen closing with no result, changes
        // nothing.
        if (data == null) {
            return;
        }
        try {
             if (requestCode == 1004) {
                if (data.getBooleanExtra("success", false)) {
                    Bundle bundle = data.getBundleExtra("bundle");
                    if (bundle != null) {
                        // An isexistence of -1 clears the selection and hides the row, so a submit
                        // afterwards asks for an account.
                        if (bundle.getInt("isexistence") == -1) {//没有添加的银行卡
                            //更换默认账户的数据
                            mCardId = -1;
                            arlChangeTheBankId.setVisibility(View.GONE);//隐藏换绑的银行卡
                        } else {
                            //更换目前绑定的银行卡
                            String categoryName = bundle.getString("cardName");
                            String cardNum = bundle.getString("cardNum");
                            int cardType = bundle.getInt("cardType");
                            int id = bundle.getInt("cardId");
                            // The selection changes only when both the name and the number are
                            // non-empty; otherwise the earlier account stays selected.
                            if (!TextUtils.isEmpty(categoryName) && !TextUtils.isEmpty(cardNum)) {
                                setAccountIcon(cardType, id, categoryName, cardNum);
                                arlChangeTheBankId.setVisibility(View.VISIBLE);//显示换绑的银行卡
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Holds back the back key on the same terms as the tv_back case, so the re-login popup has
        // to be closed through its button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (confirmPopupWindow != null && confirmPopupWindow.isShowing()) {
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

}
