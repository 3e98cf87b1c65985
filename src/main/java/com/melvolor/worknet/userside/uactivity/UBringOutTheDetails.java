/*
 * Shows a paged list of the user's withdrawal records, fetched by POST, reloaded by
 * pull-to-refresh and extended by load-more. initView sets up the title bar and refresh layout and
 * installs the adapter over putForwardDetailedList; initData then requests page 1. Every request
 * goes through getPresentationDetails, whose callback stops the spinners and passes the JSON to
 * getProcessingData. That method fills the list and toggles the empty-state text. pageSize is the
 * shared page cursor: the handlers move it forward or back, and getHttpParams reads it when each
 * request is built.
 */
package com.melvolor.worknet.userside.uactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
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
import com.melvolor.worknet.userside.mode.MyWalletInfo;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 提现明细
 */
public class UBringOutTheDetails extends BaseActivity implements View.OnClickListener, RVItemClickListener, OnRefreshLoadMoreListener {
    private static final String TAG = UBringOutTheDetails.class.getCanonicalName();
    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.vv_line_1_id)
    View vvLine1Id;
    @Bind(R.id.rv_put_forward_detailed_list_id)
    RecyclerView rvPutForwardDetailedListId;
    @Bind(R.id.srl_refresh_Layout_id)
    SmartRefreshLayout srlRefreshLayoutId;
    private MyRVBaseAdapter putForwardDetailedListAdapter;
    private List<MyWalletInfo.DataBean.MoneyListBean> putForwardDetailedList = new ArrayList<>();
    /**
     * Set once the first cached response has been shown; it is never reset, so later cache hits
     * for this screen instance are ignored.
     */
    private boolean isUserWalletInfoInitCache = false;
    /**
     * Page index sent as "pageSize". It starts at 1, goes up on load-more (and back down when that
     * load fails) and goes back to 1 on refresh.
     */
    private int pageSize = 1;
    @Bind(R.id.tv_no_data_icon_id)
    TextView tvNoDataIconId;


    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing instance instead of stacking a second copy. No
     * "bundle" extra is added here, so initBundle sets no title text for launches made this way.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, UBringOutTheDetails.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }


    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                // A missing userType reads as -1 and, like any value other than 1, takes the
                // centred-title branch; 1 puts the same text in the left title slot.
                int userType = bundle.getInt("userType", -1);
                if (userType == 1) {
                    ntb.setLeftTitle("提现明细");
                } else {
                    ntb.setTitleText("提现明细");
                }
            }

        }
    }

    @Override
    public int getLayoutId() {

        return R.layout.u_activity_bring_out_the_details;
    }

    @Override
    public void initView() {
        ntb.setTitleColor(GetIdUtils.getColorId( R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        ntb.setLeftTitleColor(GetIdUtils.getColorId( R.color.white));
        ntb.setOnBackListener(this);
        srlRefreshLayoutId.autoLoadMore();
        srlRefreshLayoutId.setPrimaryColorsId(R.color.color_5780FF, R.color.color_33333,
                R.color.color_5780FF, R.color.color_33333);//设置主题颜色
        srlRefreshLayoutId.setEnableRefresh(true);
        srlRefreshLayoutId.setEnableLoadMore(true);//是否启用上拉加载功能
        srlRefreshLayoutId.setEnableAutoLoadMore(true);//是否在滚动到底部时自动加载更多
        srlRefreshLayoutId.setOnRefreshLoadMoreListener(this);
        setRVAdapter();

    }

    @Override
    public void initData() {
        getPresentationDetails("正在加载");
    }

    /**
     * Builds parameters from the current pageSize and posts to the withdrawal-list endpoint;
     * initData passes a loading text as msg, while refresh and load-more pass an empty one.
     */
    private void getPresentationDetails(String msg) {
        HttpParams httpParams = getHttpParams();
        getPresentationDetails(httpParams, msg, RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_SELECTMONEY);
    }

    private HttpParams getHttpParams() {
        HttpParams httpParams = ParameterHttpParams.getParams();
        httpParams.put("userId", GetSPUtils.getUserId());
        // moneyType is sent as the string "2", and rows is the fixed page length from
        // AppConstant.ROWS; pageSize carries the page index, not a size.
        httpParams.put("moneyType", String.valueOf(2));
        httpParams.put("pageSize", pageSize);
        httpParams.put("rows", AppConstant.ROWS);
        return httpParams;
    }

    @Override
    public void setOnClickListener(View v, RecyclerView.ViewHolder holder, int postion) {

    }

    private void setRVAdapter() {
        // Each row shows the record's message, its amount via String.valueOf, and its creation
        // time formatted with TimeUtil's year-month-day pattern.
        putForwardDetailedListAdapter = new MyRVBaseAdapter<MyWalletInfo.DataBean.MoneyListBean>(mContext, putForwardDetailedList, R.layout.u_rv_bring_out_the_details_list_item, this) {
            @Override
            public void convert(MyRVViewHolder holder, MyWalletInfo.DataBean.MoneyListBean entity, int position) {
                holder.setText(R.id.tv_title_id, entity.getMoneyMsg());
                holder.setText(R.id.tv_money_number_id, String.valueOf(entity.getMoney()));
                holder.setText(R.id.tv_time_id, TimeUtil.formatData(TimeUtil.dateFormatYMD, entity.getCreateTime()));
            }
        };
        rvPutForwardDetailedListId.setAdapter(putForwardDetailedListAdapter);
        rvPutForwardDetailedListId.setLayoutManager(new LinearLayoutManager(mContext));
        rvPutForwardDetailedListId.addItemDecoration(new DynamicSpaceItemDecoration(2));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // 第一页还没回来（列表为空）时不翻页，免得第一页被当成后面的页追加
        if (putForwardDetailedList.isEmpty()) {
            getFinishLoadMore();
            return;
        }
        // Example: with page 1 shown, load-more sends page 2; if onError, networkAnomaly or a
        // non-200 reply follows, the cursor moves back to 1, so the next load-more asks for page 2
        // again.
        pageSize++;
        getPresentationDetails("");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Refresh restarts from page 1, which makes getProcessingData clear the list before adding
        // the new rows.
        pageSize = 1;
        getPresentationDetails("");
    }

    private void getFinishLoadMore() {
        // Both spinners are stopped together because refresh and load-more share this; the field
        // is null after unbind, so late callbacks return here.
        if (srlRefreshLayoutId == null) {
            return;
        }
        srlRefreshLayoutId.finishLoadMore();
        srlRefreshLayoutId.finishRefresh();
    }

    private void getPresentationDetails(HttpParams httpParams, String msg, String url) {
        OkGoRequestUtils.sendPostRequestCache(mContext, httpParams, url, msg, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String s) {
                getFinishLoadMore();
                getProcessingData(s);
            }

            @Override
            public void onCacheSuccess(String s) {
                // Only the first cached response is replayed through onSuccess, which gives the
                // screen content before the network reply; that replay runs getProcessingData with
                // whatever pageSize holds at the time.
                if (!isUserWalletInfoInitCache) {
                    onSuccess(s);
                    isUserWalletInfoInitCache = true;
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (pageSize > 1) pageSize--;//加载失败，页码退回
                getFinishLoadMore();
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "服务异常,请联系客服");
            }

            @Override
            public void onFinish() {
                getFinishLoadMore();
            }

            @Override
            public void networkAnomaly() {
                if (pageSize > 1) pageSize--;//加载失败，页码退回
                getFinishLoadMore();
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "网络不可用,请检查网络");
            }
        });
    }
    private void getProcessingData(String s) {
        NLog.i(TAG, "getProcessingData: ====我的钱包===提现明细====>" + s);
        // unbind sets this field to null when the screen is torn down, so a reply that arrives
        // later is logged and dropped instead of touching views.
        if (tvNoDataIconId == null) {//界面已销毁
            return;
        }
        MyWalletInfo mMyWalletInfo = GsonUtils.jsonFromJson(s, MyWalletInfo.class);
        // The list is cleared for page 1 before the code is checked, so a refresh whose reply is
        // not 200 leaves an empty list and shows the empty-state text.
        if (pageSize == 1) {
            putForwardDetailedList.clear();
        }
        if (mMyWalletInfo.getCode() == AppConstant.CODE_200) {
            MyWalletInfo.DataBean data = mMyWalletInfo.getData();
            putForwardDetailedList.addAll(data.getMoneyList());
        } else {
            if (pageSize > 1) pageSize--;//加载失败，页码退回
            getToastViewUtils(mMyWalletInfo.getMsg());
        }
        // The empty-state text depends on the whole list, not on this page: a load-more that
        // returns no rows keeps the earlier rows visible and the text hidden.
        if (putForwardDetailedList.size() <= 0) {
            tvNoDataIconId.setVisibility(View.VISIBLE);
        } else {
            tvNoDataIconId.setVisibility(View.GONE);
        }
        if (putForwardDetailedListAdapter != null) {
            putForwardDetailedListAdapter.notifyDataSetChanged();
        }
    }

}
