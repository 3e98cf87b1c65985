/*
 * Shows the stored user's money records as a paged list with pull-to-refresh and load-more.
 * initView wires the title bar, the refresh layout and an adapter over putForwardDetailedList, and
 * initData then requests the first page. Each request sends pageSize as the page number. Every
 * response, cached or live, ends in getProcessingData, which replaces or extends the shared list
 * and redraws it. Load-more raises pageSize before asking, and a failed load steps it back so the
 * same page is asked for next time.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.app.Activity;
import android.content.Intent;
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
 * 资金明细
 */

public class ECapitalDetails extends BaseActivity implements View.OnClickListener,
        RVItemClickListener, OnRefreshLoadMoreListener {

    private static final String TAG = ECapitalDetails.class.getCanonicalName();
    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.vv_line_1_id)
    View vvLine1Id;
    @Bind(R.id.rv_put_forward_detailed_list_id)
    RecyclerView rvPutForwardDetailedListId;
    @Bind(R.id.srl_refresh_Layout_id)
    SmartRefreshLayout srlRefreshLayoutId;
    @Bind(R.id.tv_no_data_icon_id)
    TextView tvNoDataIconId;

    private MyRVBaseAdapter putForwardDetailedListAdapter;
    private List<MyWalletInfo.DataBean.MoneyListBean> putForwardDetailedList = new ArrayList<>();
    private int pageSize = 1;

    /*是否初始化缓存*/
    private boolean isUserWalletInfoInitCache = false;

    /**
     * If an instance already exists in the task, CLEAR_TOP removes the activities above it and
     * SINGLE_TOP hands the intent to that instance rather than creating a new one.
     */
    public static void startAction(Activity mActivity) {
        Intent intent = new Intent();
        intent.setClass(mActivity, ECapitalDetails.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mActivity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.e_activity_capital_details;
    }

    @Override
    public void initView() {
        ntb.setLeftTitle("资金明细");
        ntb.setLeftTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);

        ntb.setBackVisibility(true);
        ntb.setOnBackListener(this);

        // If this starts a load-more before the first page has arrived, the empty-list check in
        // onLoadMore ends it without a request, so page 1 is not skipped.
        srlRefreshLayoutId.autoLoadMore();
        srlRefreshLayoutId.setPrimaryColorsId(R.color.color_5780FF, R.color.color_33333, R.color.color_5780FF, R.color.color_33333);
        srlRefreshLayoutId.setEnableRefresh(true);//启用下拉刷新
        srlRefreshLayoutId.setEnableLoadMore(true);//启用上拉加载
        srlRefreshLayoutId.setEnableAutoLoadMore(true);//启用自动加载更多
        srlRefreshLayoutId.setOnRefreshLoadMoreListener(this);

        setRVAdapter();
    }

    @Override
    public void initData() {
        getUserWalletInfoRequest("正在加载");
    }

    /**
     * All loads use the same URL, and only pageSize differs between the first load, a refresh and
     * a load-more. The gesture-driven calls pass an empty dialogMessage.
     */
    private void getUserWalletInfoRequest(String dialogMessage) {
        getUserWalletInfo(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_SELECTMONEY, dialogMessage, 1);
    }

    private HttpParams getHttpParams() {
        HttpParams params = ParameterHttpParams.getParams();
        params.put("userId", GetSPUtils.getUserId());
        // pageSize holds the page number, starting at 1, and rows sets how many records one page
        // holds.
        params.put("pageSize", pageSize);
        params.put("rows", AppConstant.ROWS);
        return params;
    }

    private void setRVAdapter() {
        putForwardDetailedListAdapter = new MyRVBaseAdapter<MyWalletInfo.DataBean.MoneyListBean>(mContext, putForwardDetailedList, R.layout.u_rv_bring_out_the_details_list_item, this) {
            @Override
            public void convert(MyRVViewHolder holder, MyWalletInfo.DataBean.MoneyListBean bean, int position) {
                holder.setText(R.id.tv_title_id, bean.getMoneyMsg());
                // moneyType 3 is shown as income and every other type as spending: money 50 with
                // type 3 reads "+50", and with type 1 it reads "-50".
                holder.setText(R.id.tv_money_number_id, (bean.getMoneyType() == 3 ? "+" : "-") + bean.getMoney());
                holder.setText(R.id.tv_time_id, TimeUtil.formatData(TimeUtil.dateFormatYMD, bean.getCreateTime()));
            }
        };
        rvPutForwardDetailedListId.setAdapter(putForwardDetailedListAdapter);
        rvPutForwardDetailedListId.setLayoutManager(new LinearLayoutManager(mContext));
        rvPutForwardDetailedListId.addItemDecoration(new DynamicSpaceItemDecoration(2));
    }

    @Override
    public void setOnClickListener(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The title bar's back listener is this activity, so a click on the view with id
            // tv_back closes the screen, and other ids do nothing.
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        //第一页还没有返回时不加载下一页
        if (putForwardDetailedList.isEmpty()) {
            getFinishLoadMore();
            return;
        }
        // pageSize is raised before the request so that getHttpParams sends the next page. For
        // example, after page 2 this asks for page 3, and a failure drops it back to 2.
        pageSize++;
        getUserWalletInfoRequest("");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Resetting to 1 makes getProcessingData clear the list before the fresh first page is
        // added.
        pageSize = 1;
        getUserWalletInfoRequest("");
    }

    private void getFinishLoadMore() {
        // The check skips the calls once ECapitalDetails$$ViewBinder.unbind has nulled the field.
        // Both spinners are stopped because this one helper serves refresh and load-more alike.
        if (srlRefreshLayoutId != null) {
            srlRefreshLayoutId.finishLoadMore();
            srlRefreshLayoutId.finishRefresh();
        }
    }

    /**
     * 获取资金明细的数据
     *  @param params        请求参数
     * @param url           地址
     * @param dialogMessage 对话框提示信息
     * @param requestType   请求类型
     */
    private void getUserWalletInfo(HttpParams params, String url, String dialogMessage, final int requestType) {

        OkGoRequestUtils.sendPostRequestCache(mContext, params, url, dialogMessage, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String jsonSuccess) {
                // The spinners are stopped before parsing, so they close even when the response
                // carries an error code.
                getFinishLoadMore();
                getProcessingData(jsonSuccess, requestType);
            }

            @Override
            public void onCacheSuccess(String jsonCacheSuccess) {
                //只使用首次的缓存数据
                if (!isUserWalletInfoInitCache) {
                    // The flag belongs to the activity, not to the request, so only the first
                    // cached response in the screen's life is shown. A later live response for
                    // page 1 clears the list first, so the cached rows are replaced rather than
                    // duplicated.
                    onSuccess(jsonCacheSuccess);
                    isUserWalletInfoInitCache = true;
                }
            }

            @Override
            public void onError(Response<String> response) {
                getFinishLoadMore();
                if (pageSize > 1) pageSize--;//加载失败,退回上一页
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "服务异常,请联系客服");
            }

            @Override
            public void onFinish() {
                getFinishLoadMore();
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
     * 数据处理
     */
    private void getProcessingData(String jsonSuccess, int requestType) {
        NLog.i(TAG, "getProcessingData: ====资金明细=======>" + jsonSuccess);
        MyWalletInfo myWalletInfo = GsonUtils.jsonFromJson(jsonSuccess, MyWalletInfo.class);
        // Clearing only on page 1 lets a refresh replace the list while later pages append to it.
        if (pageSize == 1) {
            putForwardDetailedList.clear();
        }
        // Any code other than CODE_200 keeps the rows already shown and reports the server's msg.
        if (myWalletInfo.getCode() == AppConstant.CODE_200) {
            MyWalletInfo.DataBean data = myWalletInfo.getData();
            putForwardDetailedList.addAll(data.getMoneyList());
        } else {
            if (pageSize > 1) pageSize--;//加载失败,退回上一页
            getToastViewUtils(myWalletInfo.getMsg());
        }
        // A refresh that clears page 1 and then gets a non-200 code leaves no rows, so the
        // empty-data view is shown.
        if (putForwardDetailedList.size() <= 0) {
            tvNoDataIconId.setVisibility(View.VISIBLE);
        } else {
            tvNoDataIconId.setVisibility(View.GONE);
        }
        // The adapter stays null until setRVAdapter runs in initView.
        if (putForwardDetailedListAdapter != null) {
            putForwardDetailedListAdapter.notifyDataSetChanged();
        }
    }
}
