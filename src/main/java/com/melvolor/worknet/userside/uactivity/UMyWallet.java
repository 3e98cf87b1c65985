/*
 * Shows the user's wallet: a title bar, a balance header with withdraw and buy buttons, and a
 * paged list of income records inside a pull-to-refresh layout. initView builds the header and
 * calls setRVAdapter, which attaches the adapter and sends the first request. Each request reads
 * pageSize through getHttpParams, and each callback passes the page it was sent with to
 * getProcessingData. That method clears the list on page 1, updates the balance and money, appends
 * records and redraws. Refresh, load-more and every resume after the first reload through the same
 * path.
 */
package com.melvolor.worknet.userside.uactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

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
import com.melvolor.publiclibrary.commonutils.TimeUtil;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.publiclibrary.commonwidget.BottomPopupWindow;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.publiclibrary.view.DcTextViewRunNumber;
import com.melvolor.worknet.R;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.base.MyBaseAdapter;
import com.melvolor.worknet.base.MyViewHolder;
import com.melvolor.worknet.enterpriseend.eactivity.EUserPutForward;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.melvolor.worknet.userside.mode.MyWalletInfo;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包
 */
public class UMyWallet extends BaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener {
    private static final String TAG = UMyWallet.class.getCanonicalName();

    @Bind(R.id.ntb)
    NormalTitleBar ntb;

    @Bind(R.id.lv_income_details_list_id)
    ListView lvIncomeDetailsListId;

    AutoLinearLayout allPutForwardId;
    AutoLinearLayout allBuyGoldCoinsId;
    DcTextViewRunNumber tvBalanceId;
    @Bind(R.id.srl_refresh_Layout_id)
    SmartRefreshLayout srlRefreshLayoutId;
    private MyBaseAdapter putForwardDetailedListAdapter;
    private PopupWindow popupWindow;

    /**
     * This list is handed to the adapter in setRVAdapter, and getProcessingData clears and fills
     * it in place, so calling notifyDataSetChanged is enough to redraw.
     */
    private List<MyWalletInfo.DataBean.MoneyListBean> putForwardDetailedList = new ArrayList<>();
    /**
     * Holds the current page number, sent to the server under the key "pageSize". It starts at 1,
     * onLoadMore increments it, and refresh and resume reset it to 1.
     */
    private int pageSize = 1;
    /**
     * Stays false through the first onResume, so that resume doesn't repeat the request initView
     * already sent.
     */
    private boolean isRefresh = false;
    /**
     * Stays null until a response with code 200 arrives; onClick refuses to start a withdrawal
     * while it is empty.
     */
    private String money;
    private Bundle bundle;
    /**
     * Set once the first cached response has been shown, so later cache hits are ignored.
     */
    private boolean isUserWalletInfoInitCache = false;
    private boolean isExecutionAnimation = true;

    @Override
    public int getLayoutId() {
        return R.layout.u_activity_my_wallet;
    }

    @Override
    public void initData() {

    }

    public static void startAction(Activity mActivity) {
        Intent intent = new Intent();
        intent.setClass(mActivity, UMyWallet.class);

        // If an instance already exists in the task, CLEAR_TOP with SINGLE_TOP removes the
        // activities above it and reuses it instead of stacking a second wallet screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mActivity.startActivity(intent);
    }

    /**
     * 初始化View
     */
    @Override
    public void initView() {
        ntb.setTitleText("我的钱包");
        ntb.setTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        ntb.setOnBackListener(this);

        srlRefreshLayoutId.autoLoadMore();
        srlRefreshLayoutId.setPrimaryColorsId(R.color.color_5780FF, R.color.color_33333, R.color.color_5780FF, R.color.color_33333);
        srlRefreshLayoutId.setEnableRefresh(true);
        srlRefreshLayoutId.setEnableLoadMore(true);
        srlRefreshLayoutId.setEnableAutoLoadMore(true);
        srlRefreshLayoutId.setOnRefreshLoadMoreListener(this);

        // The header has no parent and goes in as a ListView header, so the balance scrolls with
        // the records. It is added before setRVAdapter calls setAdapter, the order older ListView
        // versions require.
        View inflate = View.inflate(mContext, R.layout.u_lv_list_add_head_view, null);
        tvBalanceId = (DcTextViewRunNumber) inflate.findViewById(R.id.tv_balance_id);
        allPutForwardId = (AutoLinearLayout) inflate.findViewById(R.id.all_put_forward_id);
        allBuyGoldCoinsId = (AutoLinearLayout) inflate.findViewById(R.id.all_buy_gold_coins_id);
        allBuyGoldCoinsId.setOnClickListener(this);
        allPutForwardId.setOnClickListener(this);
        lvIncomeDetailsListId.addHeaderView(inflate);
        tvBalanceId.setRunCount(40);
        setRVAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes, such as returning from the withdraw screen, reload page 1 without a
        // loading message.
        if (isRefresh) {
            pageSize = 1;
            getUserWalletList("");
        }
        isRefresh = true;
    }

    /**
     * 设置适配器
     */
    private void setRVAdapter() {
        putForwardDetailedListAdapter = new MyBaseAdapter<MyWalletInfo.DataBean.MoneyListBean>(mContext,
                putForwardDetailedList, R.layout.u_income_details_list_item) {
            @Override
            public void convert(MyViewHolder holder, MyWalletInfo.DataBean.MoneyListBean bean, int position) {
                holder.setText(R.id.tv_title_id, bean.getMoneyMsg());
                holder.setText(R.id.tv_money_number_id, String.valueOf(bean.getMoney()));
                holder.setText(R.id.tv_time_id, TimeUtil.formatData(TimeUtil.dateFormatYMD, bean.getCreateTime()));
            }
        };
        lvIncomeDetailsListId.setAdapter(putForwardDetailedListAdapter);
        // Only this first load passes a non-empty message; refresh, load-more and resume pass "".
        getUserWalletList("正在加载");
    }

    /**
     * pageSize is read when the request is built. For example, after two load-mores it sends 3.
     * moneyType is always "3", and rows comes from AppConstant.ROWS.
     */
    private HttpParams getHttpParams() {
        HttpParams params = ParameterHttpParams.getParams();
        params.put("userId", GetSPUtils.getUserId());
        params.put("moneyType", String.valueOf(3));
        params.put("pageSize", pageSize);
        params.put("rows", AppConstant.ROWS);
        return params;
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                this.finish();
                break;
            case R.id.all_put_forward_id:
                // The withdraw button works only after a successful response has set money;
                // otherwise it shows a toast and does nothing.
                if (TextUtils.isEmpty(money)) {
                    getToastViewUtils("获取钱包可余额失败,请刷新钱包");
                    return;
                }

                // Opens EUserPutForward with type 0, the current balance string and userType 2.
                bundle = IntentActivityUtils.getBundle();
                bundle.putInt("type", 0);
                bundle.putString("money", money);
                bundle.putInt("userType", 2);
                IntentActivityUtils.startActivity(this, EUserPutForward.class, bundle);
                break;
            case R.id.all_buy_gold_coins_id:

                bundle = IntentActivityUtils.getBundle();
                bundle.putInt("userType", 2);
                IntentActivityUtils.startActivity(mActivity, UMyAccount.class, bundle);
                break;
            // The popup cases can only fire after openPopupWindow has assigned popupWindow and
            // registered this listener on its content view.
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
            case R.id.tv_wechat_payment_id:
                popupWindow.dismiss();
                // Each option closes the popup first, then starts a withdrawal with code 2 for
                // WeChat, 1 for Alipay or 3 for a bank card.
                startPutForward(2);
                break;
            case R.id.tv_alipay_payment_id:
                popupWindow.dismiss();
                startPutForward(1);
                break;
            case R.id.tv_bank_card_id:
                popupWindow.dismiss();
                startPutForward(3);
                break;
        }
    }

    /**
     * 查询用户的余额数据和收支明细
     */
    private void getUserWalletList(String message) {
        String url = RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_SELECTMONEY;
        getUserWalletInfo(getHttpParams(), url, message, 1);
    }

    /**
     * 启动发起提现功能
     *
     * @param type 提现方式    1.支付宝 ２微信 3银行卡
     */
    private void startPutForward(int type) {
        Bundle bundle = IntentActivityUtils.getBundle();
        bundle.putInt("type", type);
        bundle.putInt("userType", 2);
        IntentActivityUtils.startActivity(this, EUserPutForward.class, bundle);
    }

    /**
     * 用户钱包数据数据
     *
     * @param params
     * @param url
     * @param message
     */
    private void getUserWalletInfo(HttpParams params, String url, String message, final int requestType) {
        //本次请求的页码，响应回来时按它决定是否清空列表
        final int requestPage = pageSize;
        // sendPostRequestCache can deliver a cached body through onCacheSuccess as well as the
        // network body through onSuccess. Every callback calls getFinishLoadMore, so the refresh
        // and load-more indicators stop whichever way the request ends.
        OkGoRequestUtils.sendPostRequestCache(mContext, params, url, message, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String s) {
                getFinishLoadMore();
                getProcessingData(s, requestType, requestPage);
            }

            @Override
            public void onCacheSuccess(String s) {
                // Only the first cache hit in this activity's life is shown, through onSuccess.
                // After that only network responses update the screen.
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

    private void getProcessingData(String s, int requestType, int requestPage) {
        NLog.i(TAG, "getProcessingData: ====我的钱包=======>" + s);
        MyWalletInfo myWalletInfo = GsonUtils.jsonFromJson(s, MyWalletInfo.class);

        // The clear runs before the code check, so a failed page-1 response also empties the list.
        // For example, refreshing over 10 rows gets a non-200 code: the list clears, the message
        // is toasted and the adapter redraws it empty.
        if (requestPage == 1) {
            putForwardDetailedList.clear();
        }
        if (myWalletInfo.getCode() == AppConstant.CODE_200) {
            MyWalletInfo.DataBean myWalletInfoData = myWalletInfo.getData();
            // This is the value the withdraw button later sends to EUserPutForward.
            money = String.valueOf(myWalletInfoData.getMoney());
            // 第一次设置动画以后第二次从新请求就不要动画了
            if (myWalletInfoData.getMoney() >= 1) {
                tvBalanceId.setShowNum(String.valueOf(myWalletInfoData.getMoney()), 2);
                if (isExecutionAnimation) {
                    isExecutionAnimation = false;
                    tvBalanceId.startRun();
                }
            } else {
                // Balances below 1 skip the running-number view. For example, 0.5 is shown
                // directly as "0.5".
                tvBalanceId.setText(String.valueOf(myWalletInfoData.getMoney()));
            }
            // On pages after the first nothing is cleared, so page 2's records are added below
            // page 1's.
            putForwardDetailedList.addAll(myWalletInfoData.getMoneyList());
        } else {
            getToastViewUtils(myWalletInfo.getMsg());
        }
        // The redraw runs for both success and error codes, so a list that was just cleared is
        // shown empty.
        if (putForwardDetailedListAdapter != null) {
            putForwardDetailedListAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is incremented before the request, so the request and its captured requestPage
        // both use the new page.
        pageSize++;
        getUserWalletList("");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to page 1 makes getProcessingData clear the old records when the response
        // arrives.
        pageSize = 1;
        getUserWalletList("");
    }

    /**
     * 刷新完成加载完成
     */
    private void getFinishLoadMore() {
        // After unbind the field is null, so a late callback skips stopping the indicators.
        if (srlRefreshLayoutId != null) {
            srlRefreshLayoutId.finishLoadMore();
            srlRefreshLayoutId.finishRefresh();
        }
    }

    /**
     * 提现方式选择弹窗
     */
    private void openPopupWindow(View view, boolean isChooseTime) {

        // A second tap while the popup is showing returns early instead of opening another window.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        View contentView = LayoutInflater.from(this).inflate(R.layout.view_popup_present_type, null);
        popupWindow = BottomPopupWindow.openPopupWindow(this, contentView, view, isChooseTime, Gravity.BOTTOM, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss the activity background alpha is set back to 1.0, fully opaque.
                BottomPopupWindow.setBackgroundAlpha(1.0f, UMyWallet.this);
            }
        });

        setOnPopupViewClick(contentView);
    }

    /**
     * All four options route through onClick, which tells them apart by view id.
     */
    private void setOnPopupViewClick(View contentView) {
        contentView.findViewById(R.id.tv_wechat_payment_id).setOnClickListener(this);
        contentView.findViewById(R.id.tv_alipay_payment_id).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.tv_bank_card_id).setOnClickListener(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back finishes the activity directly and returns true so the event goes no further.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
