/*
 * Shows the enterprise user's messages in three tabs (recruitment, funds and system), all fetched
 * from one paged POST endpoint. Selecting a tab sets message type 1 to 3 at page 1, and
 * getPushMessageParamsList sends type, page and row count. getProcessingData then parses the reply
 * into UMyNewsInfo rows in mNewsListData, clearing the list on page 1 and appending on later
 * pages. Pull-to-refresh resets to page 1, load-more advances the page, and each failure path
 * steps the page back; replies for a type other than the current tab are dropped. System rows with
 * a nonzero status show a button that opens EDistributionPersonnel for that row's id.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.melvolor.publiclibrary.baseapp.AppConstant;
import com.melvolor.publiclibrary.commonutils.DynamicSpaceItemDecoration;
import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.publiclibrary.commonutils.GsonUtils;
import com.melvolor.publiclibrary.commonutils.IntentActivityUtils;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.TabLayoutUtils;
import com.melvolor.publiclibrary.commonutils.TimeUtil;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;
import com.melvolor.worknet.adapter.MyRVBaseAdapter;
import com.melvolor.worknet.adapter.MyRVViewHolder;
import com.melvolor.worknet.adapter.RVItemClickListener;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.melvolor.worknet.userside.mode.AdmissionInfo;
import com.melvolor.worknet.userside.mode.SystemNotificationInfo;
import com.melvolor.worknet.userside.mode.UMyNewsInfo;
import com.melvolor.worknet.userside.mode.WithdrawalsRecordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业端  我的消息
 */
public class EMyNews extends BaseActivity implements View.OnClickListener, RVItemClickListener, OnRefreshLoadMoreListener {
    private static final String TAG = EMyNews.class.getCanonicalName();

    @Bind(R.id.btn)
    NormalTitleBar btn;
    @Bind(R.id.rv_u_my_news_list_id)
    RecyclerView rvUMyNewsListId;
    @Bind(R.id.srl_refresh_Layout_id)
    SmartRefreshLayout srlRefreshLayoutId;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.tv_no_data_icon_id)
    TextView tvNoDataIconId;

    private MyRVBaseAdapter mMyRVBaseAdapter;
    /**
     * Tab order maps to message type: positions 0, 1 and 2 become types 1, 2 and 3 in
     * onTabSelected.
     */
    String tabText[] = {"招聘信息", "资金信息", "系统信息"};

    /**
     * Backing list handed to the adapter; getProcessingData clears it on page 1, appends on later
     * pages, and notifies the adapter afterwards.
     */
    private List<UMyNewsInfo> mNewsListData = new ArrayList<>();
    /**
     * Read from the launching intent's "type" extra; only the value 1 changes behavior, by opening
     * the system tab in initData.
     */
    private int dataType = -1;//1: 打开系统信息

    /**
     * Type attached to the outgoing request and captured as listType for its reply; every code
     * path that sets it also sets type to the same value.
     */
    private int requestType = 1;
    /**
     * Message type of the selected tab. It is sent to the server and compared against each reply,
     * so late replies from another tab are ignored.
     */
    private int type = 1;
    /**
     * One-based page number, not a row count; the row count is AppConstant.ROWS. Load-more
     * increments it and failed loads step it back, never below 1.
     */
    private int pageSize = 1;

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to -1 when the extra is absent, which selects the recruitment tab.
            dataType = intent.getIntExtra("type", -1);
            NLog.i(TAG, "initBundle: =======dataType====>" + dataType);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls see the new extras; this method
        // itself does not reload the list.
        setIntent(intent);

    }

    /**
     * 设置一些信息
     */
    @Override
    public void initView() {
        btn.setLeftTitle("我的消息");
        btn.setLeftTitleColor(GetIdUtils.getColorId(R.color.white));

        btn.setLeftImagLeftSrc(R.mipmap.return_ico);
        btn.setBackVisibility(true);
        // Back-arrow clicks go to onClick, which acts only on the tv_back id.
        btn.setOnBackListener(this);

        tabLayout.removeAllTabs();
        // If this runs onLoadMore before the first page has arrived, the empty-list check there
        // ends it without sending a request.
        srlRefreshLayoutId.autoLoadMore();//第一次进入触发自动加载
        srlRefreshLayoutId.setPrimaryColorsId(R.color.color_5780FF, R.color.color_33333, R.color.color_5780FF, R.color.color_33333);
        srlRefreshLayoutId.setEnableRefresh(true);
        srlRefreshLayoutId.setEnableLoadMore(true);
        srlRefreshLayoutId.setEnableAutoLoadMore(true);//开启自动加载功能
        srlRefreshLayoutId.setOnRefreshLoadMoreListener(this);
    }

    /**
     * 监听
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_back) {//返回
            // The screen closes only when this stored flag is set; otherwise the click does
            // nothing.
            if (GetSPUtils.getResetNotificationMessage()) {//界面销毁
                finish();
            }
        }
    }

    @Override
    public void initData() {
        for (int i = 0; i < tabText.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabText[i]));
        }
        // The listener is attached after the tabs are added, so adding them does not trigger any
        // loads.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selection restarts at page 1 of the new type. For example, tab position 2
                // gives type 3, and the reply for type 3 replaces the list.
                type = tab.getPosition() + 1;
                requestType = type;
                pageSize = 1;
                NLog.i(TAG, "onTabSelected: ====getPosition=========>" + tab.getPosition());

                getPushMessageParamsList("正在加载");

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        TabLayoutUtils.reflex(tabLayout, mContext, 12);

        mMyRVBaseAdapter = new MyRVBaseAdapter<UMyNewsInfo>(mContext, mNewsListData, R.layout.e_activity_my_news_list_item, this) {
            @Override
            public void convert(MyRVViewHolder holder, UMyNewsInfo model, int position) {
                // Rows from every tab share this layout; only system rows carry a real id and
                // status.
                holder.setText(R.id.tv_content_id, model.getContent());
                holder.setText(R.id.tv_title_id, model.getTitle());
                holder.setText(R.id.tv_time_id, model.getTime());
                TextView marginTextView = holder.getTextView(R.id.tv_query_assignment_personnel_id);
                // The row id travels on the button's tag as a string, and MyOnClickListener parses
                // it back to an int.
                marginTextView.setTag(String.valueOf(model.getId()));
                marginTextView.setOnClickListener(new MyOnClickListener());
                // A zero status hides the button, which is always the case for recruitment and
                // funds rows.
                if (model.getSystemStatus() != 0) {
                    marginTextView.setVisibility(View.VISIBLE);
                } else {
                    marginTextView.setVisibility(View.GONE);
                }
            }
        };
        rvUMyNewsListId.setAdapter(mMyRVBaseAdapter);

        rvUMyNewsListId.setLayoutManager(new LinearLayoutManager(mContext));
        // 设置每个item的间隔
        rvUMyNewsListId.addItemDecoration(new DynamicSpaceItemDecoration(10));

        // Both branches select the tab and also call getPushMessageData, which sets type and page
        // itself, so the first load does not depend on whether select() fires the listener.
        if (dataType == 1) {
            //系统消息
            tabLayout.getTabAt(2).select();
            getPushMessageData(3);
        } else {
            //招聘信息
            tabLayout.getTabAt(0).select();
            getPushMessageData(1);
        }
    }

    /**
     * Switches to the given type at page 1 and sends the request. type and requestType are set
     * first because getHttpParams and the captured listType read them.
     */
    private void getPushMessageData(int requestType) {
        this.requestType = requestType;
        type = requestType;
        pageSize = 1;
        getPushMessageParamsList("正在加载");
    }

    /**
     * 获取推送消息
     */
    private void getPushMessageParamsList(String toast) {
        // All three types use one endpoint and differ only by the type parameter.
        getPushMessageList(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_RECEIPT_SELECTHISTORYCOM, toast, requestType);
    }

    private HttpParams getHttpParams() {
        // Starts from the shared base parameters and adds paging and filter fields. For example,
        // the second page of system messages sends pageSize 2 and type 3.
        HttpParams httpParams = ParameterHttpParams.getParams();
        httpParams.put("pageSize", pageSize);
        httpParams.put("rows", AppConstant.ROWS);//默认20行
        httpParams.put("userId", GetSPUtils.getUserId());
        httpParams.put("type", type);
        return httpParams;
    }

    /**
     * Every callback path ends the refresh and load-more spinners. The error and offline paths
     * also undo the page increment, so the same page is requested next time.
     */
    private void getPushMessageList(HttpParams httpParams, String requestUrl, String toastMessage, final int listType) {
        //OkGoRequestUtils工具类进行请求
        OkGoRequestUtils.sendPostRequestNoCache(mContext, httpParams, requestUrl, toastMessage, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String responseData) {
                // The spinners are stopped before parsing, so they end even if parsing fails.
                getFinishLoadMore();
                getProcessingData(responseData, listType);
            }

            @Override
            public void onError(Response<String> data) {
                getFinishLoadMore();
                if (pageSize > 1) pageSize--;//加载失败,退回上一页
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "服务异常,请联系客服");
            }

            @Override
            public void onFinish() {
                getFinishLoadMore();

            }

            @Override
            public void onCacheSuccess(String responseData) {

            }

            @Override
            public void networkAnomaly() {
                getFinishLoadMore();
                if (pageSize > 1) pageSize--;//加载失败,退回上一页
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "网络不可用,请检查网络");
            }
        });
    }

    /**
     * listType is fixed when the request is sent and picks the response model. A response for a
     * tab that is no longer selected is dropped. Codes 1 and 2 always build items with id 0 and
     * systemStatus 0, so the assignment button stays hidden on those tabs.
     */
    private void getProcessingData(String responseData, int listType) {
        if (listType != type) return;//已切换到其他标签,丢弃旧标签的数据

        switch (listType) {
            case 1:
                //招聘信息
                tvNoDataIconId.setText("暂无招聘信息");

                NLog.i(TAG, "getProcessingData: =====招聘信息========>" + responseData);
                AdmissionInfo admissionInfo = GsonUtils.jsonFromJson(responseData, AdmissionInfo.class);
                // The first page replaces the list and later pages append to it: a successful page
                // 3 adds its rows after the two pages already shown.
                if (pageSize == 1) {
                    mNewsListData.clear();
                }
                // A non-200 code leaves the list unchanged, except that page 1 has already been
                // cleared, so a failed first page shows the empty notice.
                if (admissionInfo.getCode() == AppConstant.CODE_200) {
                    for (AdmissionInfo.DataBean dataBean : admissionInfo.getData()) {

                        mNewsListData.add(new UMyNewsInfo(
                                0,
                                dataBean.getTitle(),
                                dataBean.getMessage(),
                                TimeUtil.formatData(TimeUtil.dateFormatYMDHMS, dataBean.getCreateTime()),
                                0));
                    }

                } else {
                    // Undo the page increment so the next load-more asks for this page again.
                    if (pageSize > 1) pageSize--;//加载失败,退回上一页
                    getToastViewUtils(admissionInfo.getMsg());

                }
                break;
            case 2:
                //资金信息  提现记录
                tvNoDataIconId.setText("暂无资金信息");

                NLog.i(TAG, "getProcessingData: =====资金信息========>" + responseData);
                WithdrawalsRecordInfo withdrawalsRecordInfo = GsonUtils.jsonFromJson(responseData, WithdrawalsRecordInfo.class);
                if (pageSize == 1) {
                    mNewsListData.clear();
                }
                if (withdrawalsRecordInfo.getCode() == AppConstant.CODE_200) {
                    for (WithdrawalsRecordInfo.DataBean dataBean : withdrawalsRecordInfo.getData()) {

                        mNewsListData.add(new UMyNewsInfo(
                                0,
                                dataBean.getTitle(),
                                dataBean.getMoneyMsg(),
                                TimeUtil.formatData(TimeUtil.dateFormatYMDHMS, dataBean.getCreateTime()),
                                0));
                    }

                } else {
                    if (pageSize > 1) pageSize--;//加载失败,退回上一页
                    getToastViewUtils(withdrawalsRecordInfo.getMsg());
                }
                break;
            case 3:
                //系统记录
                tvNoDataIconId.setText("暂无系统信息");

                NLog.i(TAG, "getProcessingData: =====系统记录========>" + responseData);
                SystemNotificationInfo systemNotificationInfo = GsonUtils.jsonFromJson(responseData, SystemNotificationInfo.class);
                if (pageSize == 1) {
                    mNewsListData.clear();
                }
                if (systemNotificationInfo.getCode() == AppConstant.CODE_200) {
                    for (SystemNotificationInfo.DataBean dataBean : systemNotificationInfo.getData()) {

                        // Only system rows pass a real id and status, and these drive the
                        // assignment button in the adapter.
                        mNewsListData.add(new UMyNewsInfo(
                                dataBean.getSystemId(),//这是ID
                                dataBean.getTitle(),
                                dataBean.getSystemMsg(),
                                TimeUtil.formatData(TimeUtil.dateFormatYMDHMS, dataBean.getCreateTime()),
                                dataBean.getSystemStatus()));
                    }

                } else {
                    if (pageSize > 1) pageSize--;//加载失败,退回上一页
                    getToastViewUtils(systemNotificationInfo.getMsg());

                }
                break;
            default:
                break;
        }

        // The empty-notice text was set above for the current type, so it names the right
        // category.
        if (mNewsListData.size() <= 0) {
            tvNoDataIconId.setVisibility(View.VISIBLE);
        } else {
            tvNoDataIconId.setVisibility(View.GONE);

        }
        if (mMyRVBaseAdapter != null) {
            mMyRVBaseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Each load-more asks for the next page, and the response appends to the list because
        // pageSize is no longer 1. Until the first page has come there is nothing to add to.
        if (mNewsListData.isEmpty()) {
            getFinishLoadMore();
            return;
        }
        // For example, after page 1 this requests page 2; if that fails, an error callback puts
        // pageSize back to 1.
        pageSize = pageSize + 1;
        getPushMessageParamsList("");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh restarts at page 1 of the current type, so its reply replaces the list.
        pageSize = 1;
        getPushMessageParamsList("");
    }

    /**
     * 加载结束
     */
    private void getFinishLoadMore() {
        // One helper ends both spinners because a request may come from either gesture; the field
        // is null after the binder's unbind.
        if (srlRefreshLayoutId != null) {
            srlRefreshLayoutId.finishLoadMore();
            srlRefreshLayoutId.finishRefresh();
        }
    }

    /**
     * Called when an activity you launched exits, giving you the requestCode
     * you started it with, the resultCode it returned, and any additional
     * data from it.  The <var>resultCode</var> will be
     * {@link #RESULT_CANCELED} if the activity explicitly returned that,
     * didn't return any result, or crashed during its operation.
     * <p>
     * <p>You will receive this call immediately before onResume() when your
     * activity is re-starting.
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     * @see #startActivityForResult
     * @see #createPendingResult
     * @see #setResult(int)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
    }

    /**
     * 按键接口(按下)
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // The back key is always consumed, so the system never closes the screen on its own; the
        // screen finishes only when the stored flag is set, as with the back arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键
            if (GetSPUtils.getResetNotificationMessage()) {//界面销毁
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 获取布局Id
     */
    @Override
    public int getLayoutId() {
        return R.layout.e_acitivity_user_my_news;
    }

    /**
     * Whole-row clicks have no action; only the row's assignment button, wired in convert,
     * responds.
     */
    @Override
    public void setOnClickListener(View v, RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * 查看人员分配
     */
    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_query_assignment_personnel_id) {
                // The tag holds the row id set in convert; only system rows with a nonzero status
                // show this button.
                String systemId = v.getTag().toString();
                int tag = Integer.parseInt(systemId);
                Bundle bundle = IntentActivityUtils.getBundle();
                bundle.putInt("systemId", tag);
                // Opens EDistributionPersonnel with the id under "systemId" and request code 1007.
                IntentActivityUtils.startActivity(mActivity, EDistributionPersonnel.class, 1007, bundle);
            }
        }
    }
}
