/*
 * Shows an enterprise user's wallet: total and frozen balance, pull-to-refresh, and entry points
 * to recharge, withdraw, buying gold coins and fund details. A cached POST goes out from initData,
 * on pull-down, and on each resume after the first. Its callback parses the JSON into
 * MyWalletInfo, stores the withdrawable amount in money and updates the two number views.
 * Withdrawal is allowed only once money is set. Recharge opens a bottom picker whose items share
 * the screen's onClick, and isRechargeOrPutForward, set before any choice, decides whether
 * startPutForward opens the recharge or the withdraw screen.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.melvolor.publiclibrary.baseapp.AppConstant;
import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.publiclibrary.commonutils.GsonUtils;
import com.melvolor.publiclibrary.commonutils.IntentActivityUtils;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.publiclibrary.commonwidget.BottomPopupWindow;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.publiclibrary.view.DcTextViewRunNumber;
import com.melvolor.worknet.R;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.melvolor.worknet.userside.mode.MyWalletInfo;
import com.melvolor.worknet.userside.uactivity.UMyAccount;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.DecimalFormat;

/**
 * 企业端我的钱包
 */
public class EMyWallet extends BaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener {
    private static final String TAG = EMyWallet.class.getCanonicalName();

    @Bind(R.id.ntb)
    NormalTitleBar ntb;//自定义Title
    @Bind(R.id.srl_refresh_Layout_id)
    SmartRefreshLayout refreshLayout;//刷新控件
    @Bind(R.id.tv_current_balance_id)
    TextView tvCurrentBalanceId;
    @Bind(R.id.tv_balance_id)
    DcTextViewRunNumber tvBalanceId;
    @Bind(R.id.arl_balance_details_id)
    AutoRelativeLayout arlBalanceDetailsId;
    @Bind(R.id.all_recharge_id)
    AutoLinearLayout allRechargeId;
    @Bind(R.id.all_put_forward_id)
    AutoLinearLayout allPutForwardId;
    @Bind(R.id.vv_line_2_id)
    View vvLine2Id;
    @Bind(R.id.all_buy_gold_coins_id)
    AutoLinearLayout allBuyGoldCoinsId;
    @Bind(R.id.tv_freezing_amount_id)
    DcTextViewRunNumber tvFreezingAmountId;
    @Bind(R.id.tv_freezing_amount_name_id)
    TextView tvFreezingAmountNameId;


    /**
     * Sent as the pageSize parameter. It starts at 1 and is set back to 1 before resume and
     * refresh loads, and nothing here increments it.
     */
    private int pageSize = 1;//数据的初始页
    /**
     * Stays false through the first onResume, which skips the reload. It is then set for good, so
     * each later resume reloads page 1 without a loading message.
     */
    private boolean isRefresh = false;
    private PopupWindow popupWindow;//底部弹出的充值方式选择窗
    /**
     * Must be set before startPutForward runs, because any value other than 1 there leads to the
     * withdraw screen.
     */
    private int isRechargeOrPutForward = 0;//0默认无,1充值,2提现
    /**
     * Stays null until a code-200 response is parsed. It holds total minus frozen money as
     * two-decimal text.
     */
    private String money;//用户可提现余额
    /**
     * Once true, later cache callbacks are ignored, so cached data fills the screen only on this
     * activity instance's first load.
     */
    private boolean isUserWalletInfoInitCache=false;//解决进来两次缓存方式的标示符
    /**
     * Cleared the first time the balance animation starts. Later loads set the numbers without
     * calling startRun again.
     */
    private boolean isExecutionAnimation=true;//解决多次进入滚动动画的准备符


    public static void startAction(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, EMyWallet.class);
        // With CLEAR_TOP and SINGLE_TOP, a wallet screen already in the task is reused and the
        // screens above it are closed, instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.e_activity_my_wallet;
    }

    @Override
    public void initView() {
        ntb.setLeftTitle("我的钱包");
        ntb.setLeftTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        ntb.setOnBackListener(this);
        ntb.setRightTitle("资金明细");
        ntb.setRightTitleVisibility(true);

        refreshLayout.autoLoadMore();
        refreshLayout.setPrimaryColorsId(R.color.color_5780FF, R.color.color_33333, R.color.color_5780FF, R.color.color_33333);
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        refreshLayout.setEnableAutoLoadMore(true);//是否启用自动加载更多
        //设置刷新事件监听
        refreshLayout.setOnRefreshLoadMoreListener(this);

        tvBalanceId.setRunCount(40);//设置滚动间隔
    }

    private HttpParams getHttpParams() {
        // Built fresh for each request, so the pageSize value current at call time is what gets
        // sent.
        HttpParams params = ParameterHttpParams.getParams();
        params.put("userId", GetSPUtils.getUserId());
        params.put("moneyType", "3");
        params.put("pageSize", pageSize);
        params.put("rows", AppConstant.ROWS);
        return params;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRefresh) {
            pageSize = 1;
            getWalletInfoRequest("");
        }
        isRefresh = true;
    }

    @Override
    public void initData() {
        // The only load that shows a loading message; the refresh and resume loads pass an empty
        // string.
        getWalletInfoRequest("正在加载");
    }

    /**
     * 初始化加载
     *
     * @param loadingMessage 请求开始时候的提示文字
     */
    private void getWalletInfoRequest(String loadingMessage) {
        // requestType 1 is handed on to getProcessingData, which does not branch on it.
        getUserWalletInfo(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_SELECTMONEY, loadingMessage, 1);
    }

    @OnClick({R.id.all_recharge_id, R.id.all_put_forward_id, R.id.all_buy_gold_coins_id, R.id.tv_right})
    @Override
    public void onClick(View v) {
        // One handler serves the bound buttons, the title bar back listener set in initView, and
        // the popup items wired in setOnPopupViewClick.
        switch (v.getId()) {
            case R.id.all_recharge_id:
                //用户充值
                isRechargeOrPutForward = 1;
                // The picker's choice comes back through the WeChat and Alipay cases below, which
                // rely on isRechargeOrPutForward being set just above.
                openPopupWindow(ntb, true);
                break;
            case R.id.all_put_forward_id:
                //用户提现
                if (TextUtils.isEmpty(money)) {
                    // money is filled only by a successful parse, so withdrawal stops here until a
                    // load has succeeded.
                    getToastViewUtils("获取钱包可余额失败,请刷新钱包");
                    return;
                }
                isRechargeOrPutForward = 2;
                // Withdrawal skips the picker and passes type 0.
                startPutForward(0);
                break;
            case R.id.all_buy_gold_coins_id:
                //企业端购买金币
                Bundle bundle = IntentActivityUtils.getBundle();
                bundle.putInt("userType", 1);
                IntentActivityUtils.startActivity(this, UMyAccount.class, bundle);
                break;
            case R.id.tv_right:
                ECapitalDetails.startAction(mActivity);
                //钱包资金明细
                break;
            case R.id.tv_wechat_payment_id:
                //微信充值/提现
                popupWindow.dismiss();
                // Dismissing first triggers the dismiss listener, which restores the window alpha.
                // WeChat then passes type 2 and Alipay type 1, and with isRechargeOrPutForward at
                // 1 both open EUserRecharge.
                startPutForward(2);
                break;
            case R.id.tv_alipay_payment_id:
                //支付宝充值/提现
                popupWindow.dismiss();
                startPutForward(1);
                break;
            case R.id.tv_bank_card_id:
                //银行卡充值/提现
                popupWindow.dismiss();
                // The bank card choice only reports an error; setOnPopupViewClick also greys it
                // out in the picker.
                showError("暂未开通银行卡功能");
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 进入充值/提现界面
     * <p>
     * 提现时候需要传递用户的余额进去
     *
     * @param type 类型
     */
    private void startPutForward(int type) {
        // The bundle always carries type and userType 1. money is added only on the withdraw path,
        // so the withdraw screen gets the formatted withdrawable amount, not the total balance.
        Bundle bundle = IntentActivityUtils.getBundle();
        bundle.putInt("type", type);
        bundle.putInt("userType", 1);
        if (isRechargeOrPutForward == 1) {
            IntentActivityUtils.startActivity(this, EUserRecharge.class, bundle);
        } else {
            bundle.putString("money", money);
            IntentActivityUtils.startActivity(this, EUserPutForward.class, bundle);
        }
    }

    /**
     * 加载我的钱包信息
     * 缓存数据只在第一次进入时使用
     *
     * @param params                  请求参数
     * @param httpUrl                 请求地址
     * @param startNoticeLoadInterval 请求开始时候的提示文字
     * @param requestType             请求类型
     */
    private void getUserWalletInfo(HttpParams params, String httpUrl, String startNoticeLoadInterval, int requestType) {
        // onSuccess, onError and networkAnomaly each stop the refresh indicator, and onFinish does
        // it again. The indicator therefore stops whichever way the request ends.
        OkGoRequestUtils.sendPostRequestCache(mContext, params, httpUrl, startNoticeLoadInterval, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String s) {
                getFinishLoadMore();
                getProcessingData(s, requestType);
            }

            @Override
            public void onCacheSuccess(String s) {
                // Only the first cached response is treated as a success. Going through onSuccess
                // here also stops the refresh indicator and parses the data.
                if (!isUserWalletInfoInitCache) {
                    onSuccess(s);
                isUserWalletInfoInitCache = true;
            }
        }

            @Override
            public void onError(Response<String> response) {
                getFinishLoadMore();
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "服务异常,请联系客服");
    }

            @Override
            public void onFinish() {
                getFinishLoadMore();
            }

            @Override
            public void networkAnomaly() {
                getFinishLoadMore();
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "网络不可用,请检查网络");
    }
});
    }

    /**
     * 数据解析处理
     *
     * @param requestResult 数据解析
     * @param requestType   请求状态
     */
    private void getProcessingData(String requestResult, int requestType) {
        NLog.i(TAG, "getProcessingData: ====我的钱包=======>" + requestResult);
        // The whole body is mapped onto MyWalletInfo. Its code field decides between showing the
        // data and toasting the server's msg.
        MyWalletInfo myWalletInfo = GsonUtils.jsonFromJson(requestResult, MyWalletInfo.class);
        if (myWalletInfo.getCode() == AppConstant.CODE_200) {
            //请求成功
            double withdrawable;
            MyWalletInfo.DataBean walletData = myWalletInfo.getData();
            // Withdrawable is total minus frozen. For example, 120.5 and 20.25 give 100.25, which
            // the "0.00" pattern formats as "100.25".
            withdrawable = walletData.getMoney() - walletData.getFrozenMoney();
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            money = decimalFormat.format(withdrawable);
            NLog.i(TAG, "getProcessingData: =====walletData.getMoney()=====>" + walletData.getMoney() + "======" + withdrawable + "===money==" + money);
            //余额
            double balance = walletData.getMoney();
            // From 1 upward both values go through setShowNum with 2 decimals. Below 1 they go
            // straight into setText as raw doubles, so 0.5 shows as "0.5", with no animation.
            if (balance >= 1) {
                tvBalanceId.setShowNum(String.valueOf(balance), 2);
                tvFreezingAmountId.setShowNum(String.valueOf(walletData.getFrozenMoney()), 2);
                // Both views start their run together, at most once per activity instance.
                if (isExecutionAnimation) {
                    isExecutionAnimation = false;
                    tvBalanceId.startRun();
                    tvFreezingAmountId.startRun();
                }
            } else {
                tvBalanceId.setText(String.valueOf(balance));
                tvFreezingAmountId.setText(String.valueOf(walletData.getFrozenMoney()));
            }
        } else {
            //请求失败
            getToastViewUtils(myWalletInfo.getMsg());
        }
    }

    /**
     * Load-more is disabled in initView, so this is left empty.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-down always reloads page 1 with no loading message.
        pageSize = 1;
        getWalletInfoRequest("");
    }

    /**
     * 结束刷新
     */
    private void getFinishLoadMore() {
        // The binder's unbind nulls refreshLayout, so a network callback that arrives after that
        // skips these calls.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * 弹出底部充值/提现选择框
     *
     * @param view         要添加底部弹出框的父类布局
     * @param isBackground 点击底部弹出框的时候此处适用于弹出透明度
     */
    private void openPopupWindow(View view, boolean isBackground) {
        //防手抖，弹窗已显示时不再重复弹出
        if (popupWindow != null && popupWindow.isShowing()) {
            // Returns while the picker is visible, so a second tap cannot open another window over
            // it.
            return;
        }
        //窗体的布局文件
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_popup_present_type, null);
        // isBackground is passed on as the popup's focusable flag. The dismiss listener resets the
        // activity's background alpha to 1, so closing by an item or by cancel both restore the
        // screen.
        boolean focusable = isBackground;
        //窗口显示的位置
        int location = Gravity.BOTTOM;
        //生成弹窗主要类，调用此方法
        popupWindow = BottomPopupWindow.openPopupWindow(this, contentView, view, focusable, location, new PopupWindow.OnDismissListener() {
            /**
             * 此方法为：窗口消失的时候调用
             */
            @Override
            public void onDismiss() {
                //PopupWindow关闭后设置父类数值为默认数值
                BottomPopupWindow.setBackgroundAlpha(1f, EMyWallet.this);
            }
        });

        //设置窗体的布局内容
        setOnPopupViewClick(contentView);
    }

    /**
     * 设置窗体内部控件的点击事件
     *
     * @param contentView 窗体内部布局
     */
    private void setOnPopupViewClick(View contentView) {
        // Each item sends its click to this activity's onClick, where the view id picks the
        // action.
        View wechatPaymentId = contentView.findViewById(R.id.tv_wechat_payment_id);
        wechatPaymentId.setOnClickListener(this);
        View alipayPaymentId = contentView.findViewById(R.id.tv_alipay_payment_id);
        alipayPaymentId.setOnClickListener(this);
        View cancel = contentView.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(this);
        View bankCardId = contentView.findViewById(R.id.tv_bank_card_id);
        bankCardId.setOnClickListener(this);
        // The bank card item is fetched again as a TextView so it can be greyed out and struck
        // through; its click only shows an error.
        TextView bankCardId1 = (TextView) contentView.findViewById(R.id.tv_bank_card_id);
        bankCardId1.setOnClickListener(this);
        bankCardId1.setTextColor(GetIdUtils.getColorId(R.color.color_bebebe));
        bankCardId1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * 回退键
     *
     * @param keyCode 键值
     * @param event   监听
     * @return 消费或终止事件的传递
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back closes the screen directly and consumes the key; other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
