/*
 * Shows a paged list of releases requested with workStatus "2" for the stored user, under a blue
 * title bar titled 工作中. initData builds the adapter over mHomeListData and requests page 1.
 * Pull-to-refresh resets pageSize to 1, and load-more increments it; both then go through
 * getSelectReleaseList and getMyRecruitmentInfo. The request callbacks stop the refresh
 * indicators, roll pageSize back on failure, and pass the JSON to getProcessingData, which clears
 * the list on page 1, appends the returned items and toggles the empty-state view. The item click
 * callback opens EWorkManagement with that row's releaseId.
 */
package com.melvolor.worknet.enterpriseend.efragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.melvolor.publiclibrary.commonutils.StringManipulationUtils;
import com.melvolor.publiclibrary.commonutils.TimeUtil;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;
import com.melvolor.worknet.adapter.MyRVBaseAdapter;
import com.melvolor.worknet.adapter.MyRVViewHolder;
import com.melvolor.worknet.adapter.RVItemClickListener;
import com.melvolor.worknet.base.BaseFragment;
import com.melvolor.worknet.enterpriseend.eactivity.EWorkManagement;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.melvolor.worknet.userside.mode.UHomeFragmentInfo;

import java.util.ArrayList;
import java.util.List;

public class EAtWorkFragment extends BaseFragment implements View.OnClickListener, RVItemClickListener, OnRefreshLoadMoreListener {

    /**
     * Log tag for the NLog calls that trace row rendering and raw list responses.
     */
    private static final String TAG = EAtWorkFragment.class.getCanonicalName();

    @Bind(R.id.btn)
    NormalTitleBar btn;
    @Bind(R.id.rv_e_at_work_list_id)
    RecyclerView rvEAtWorkListId;
    @Bind(R.id.srl_refresh_Layout_id)
    SmartRefreshLayout srlRefreshLayoutId;
    @Bind(R.id.tv_no_data_icon_id)
    TextView tvNoDataIconId;
    /**
     * 是否初次缓存
     */
    private boolean isMyRecruitmentInitCache = false;
    /**
     * Same list instance the adapter renders; it is only changed in place, so notifyDataSetChanged
     * is enough for the adapter to see new rows.
     */
    private List<UHomeFragmentInfo.DataBean> mHomeListData = new ArrayList<>();

    /**
     * Holds the 1-based page number that is sent as the "pageSize" parameter; the rows per page
     * come from AppConstant.ROWS. Refresh resets it, load-more increments it, and failures step it
     * back while it is above 1.
     */
    public int pageSize = 1;

    private MyRVBaseAdapter mMyRVBaseAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.e_at_work_fragment;
    }

    @Override
    protected void initView() {
        btn.setLeftTitle("工作中");
        btn.setLeftTitleColor(GetIdUtils.getColorId(R.color.white));
        btn.setTvLeftVisiable(true);
        btn.setOnRightImagListener(this);
        btn.setBackGroundColor(GetIdUtils.getColorId(R.color.color_5780FF));

        srlRefreshLayoutId.autoLoadMore();
        srlRefreshLayoutId.setPrimaryColorsId(
                R.color.color_5780FF,
                R.color.color_33333,
                R.color.color_5780FF,
                R.color.color_33333);
        srlRefreshLayoutId.setEnableRefresh(true);
        srlRefreshLayoutId.setEnableLoadMore(true);
        srlRefreshLayoutId.setEnableAutoLoadMore(true);
        // The fragment itself handles both the pull-to-refresh and the load-more callbacks.
        srlRefreshLayoutId.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {
        // The adapter gets the shared list, the row layout and this fragment as its item click
        // listener; convert fills one row from its DataBean.
        mMyRVBaseAdapter = new MyRVBaseAdapter<UHomeFragmentInfo.DataBean>(mContext, mHomeListData, R.layout.e_at_work_list_item, this) {
            @Override
            public void convert(MyRVViewHolder holder, UHomeFragmentInfo.DataBean dataBean, int position) {
                // Registers the row container with this position, so a tap reaches
                // setOnClickListener below with an index into mHomeListData.
                holder.setAutoLinearLayoutOnClickListener(R.id.all_job_recruitment_item_id, holder, position);

                holder.setText(R.id.tv_company_id, "工作人数：" + dataBean.getWorkerNumOk() + "人");
                // The start date uses a date-only format here, while the time range below formats
                // the same start value with dateFormatYMDHMS_f2.
                String ordinaryDate = TimeUtil.formatData(TimeUtil.dateFormatYYYYMMDD2, dataBean.getWorkTimeOne());
                NLog.i(TAG, "convert: ====createTime=====>" + ordinaryDate);
                holder.setText(R.id.tv_start_time_id, "" + ordinaryDate);
                holder.setText(R.id.tv_name_id, dataBean.getTitle());
                holder.setText(R.id.tv_number_of_people_id, dataBean.getWorkerNum() + "人");

                // Empty or null province, city and county parts become "", so they never add text;
                // the street address is then appended. For example, province "A", city "", county
                // "C" and address "D" give "ACD".
                StringBuilder region = (new StringBuilder()).append(TextUtils.isEmpty(dataBean.getProvinceName()) ? "" : dataBean.getProvinceName()).append(TextUtils.isEmpty(dataBean.getCityName()) ? "" : dataBean.getCityName()).append(TextUtils.isEmpty(dataBean.getCountyName()) ? "" : dataBean.getCountyName());
                holder.setText(R.id.tv_address_id, region.append(dataBean.getAddress()).toString());

                String endTimeFormatted = TimeUtil.formatData(TimeUtil.dateFormatYMDHMS_f2, dataBean.getWorkTimeTwo());
                holder.setText(R.id.tv_end_start_time_id, TimeUtil.formatData(TimeUtil.dateFormatYMDHMS_f2, dataBean.getWorkTimeOne()) + "到" + endTimeFormatted);
                holder.setText(R.id.tv_price_id, String.valueOf(dataBean.getMoney()));
                int type = dataBean.getMoneyType();
                // A moneyType of 1 shows the per-hour unit, and any other value shows the
                // per-piece unit.
                holder.setText(R.id.tv_day_company_id, type == 1 ? "元/小时" : "元/件");


                TextView label1 = holder.getTextView(R.id.tv_label1_id);
                TextView label2 = holder.getTextView(R.id.tv_label2_id);
                // The label string is split into parts. The first part goes to label1 and the
                // second to label2, which is hidden when fewer than two parts exist.
                List<String> labelList = StringManipulationUtils.getSplit(dataBean.getLabel());

                if (labelList.size() > 0) {
                    label1.setText(labelList.get(0));
                }

                if (labelList.size() > 1) {
                    label2.setVisibility(View.VISIBLE);
                    label2.setText(labelList.get(1));
                } else {
                    label2.setVisibility(View.GONE);
                }

                // Every row in this list gets the same 工作中 state text.
                holder.setText(R.id.tv_state_label_id, "工作中");
            }
        };
        rvEAtWorkListId.setAdapter(mMyRVBaseAdapter);
        rvEAtWorkListId.setLayoutManager(new LinearLayoutManager(mContext));
        rvEAtWorkListId.addItemDecoration(new DynamicSpaceItemDecoration(10));
        // Only the first load passes a visible loading hint; refresh and load-more pass "".
        getSelectReleaseList("正在加载");
    }

    public void getSelectReleaseList(String loadHint) {
        // Request type 1 is the only type getProcessingData acts on.
        getMyRecruitmentInfo(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_RELEASE_SELECTRELEASELIST, loadHint, 1);
    }

    private HttpParams getHttpParams() {
        // Starts from the shared base parameters, then adds the page number, rows per page, the
        // status sent as the string "2", and the user id from shared preferences.
        HttpParams params = ParameterHttpParams.getParams();
        params.put("pageSize", pageSize);
        params.put("rows", AppConstant.ROWS);
        params.put("workStatus", String.valueOf(2));
        params.put("userId", GetSPUtils.getUserId());
        return params;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Stops the indicators without advancing the page when page 1 has not produced any rows
        // yet.
        if (mHomeListData.size() <= 0) {//第一页还没加载完
            getFinishLoadMore();
            return;
        }
        // For example, 1 becomes 2 and page 2 is requested; if that request fails, the callbacks
        // set it back to 1.
        pageSize++;
        getSelectReleaseList("");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Setting page 1 makes getProcessingData clear the list before adding the fresh results.
        pageSize = 1;
        getSelectReleaseList("");
    }

    private void getFinishLoadMore() {
        // The views are null after unbind, and callbacks can still arrive after that, so the
        // indicators are only touched while the layout exists.
        if (srlRefreshLayoutId != null) {
            srlRefreshLayoutId.finishLoadMore();
            srlRefreshLayoutId.finishRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void setOnClickListener(View view, RecyclerView.ViewHolder holder, int position) {
        Bundle bundle = IntentActivityUtils.getBundle();
        bundle.putInt("type", 1);
        // position indexes mHomeListData directly, so adapter positions must stay in step with the
        // list's order.
        bundle.putString("releaseId", mHomeListData.get(position).getReleaseId());
        IntentActivityUtils.startActivity(mActivity, EWorkManagement.class, bundle);
    }

    private void getMyRecruitmentInfo(HttpParams httpParams, String url, String loadHint, int requestType) {
        // The cached variant can deliver a stored response through onCacheSuccess in addition to
        // the network result through onSuccess.
        OkGoRequestUtils.sendPostRequestCache(mContext, httpParams, url, loadHint, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String json) {
                getFinishLoadMore();
                getProcessingData(json, requestType);
            }

            @Override
            public void onCacheSuccess(String json) {
                // Only the first cached response is rendered. pageSize is then put back to 1, so
                // the next load-more still asks for page 2.
                if (!isMyRecruitmentInitCache) {
                    onSuccess(json);
                    pageSize = 1;
                    isMyRecruitmentInitCache = true;
                }
            }

            @Override
            public void onError(Response<String> response) {
                getFinishLoadMore();
                // For example, load-more moved the page from 2 to 3 and failed; the page returns
                // to 2, so the next load-more asks for page 3 again.
                if (pageSize > 1) pageSize--;//加载失败,页码退回
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "服务异常,请联系客服");
            }

            @Override
            public void onFinish() {
                // Stops the indicators once more when the request finishes.
                getFinishLoadMore();
            }

            @Override
            public void networkAnomaly() {
                getFinishLoadMore();
                if (pageSize > 1) pageSize--;//加载失败,页码退回
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "网络不可用,请检查网络");
            }
        });
    }

    /**
     * 处理数据
     *
     * @param data 返回值
     */
    private void getProcessingData(String data, int requestType) {
        if (requestType == 1) {
            NLog.i(TAG, "getProcessingData: ==========工作中列表====>" + data);
            // A null view means the layout was unbound, so the response is dropped.
            if (tvNoDataIconId == null) return;//界面已销毁
            UHomeFragmentInfo releaseListInfo = GsonUtils.jsonFromJson(data, UHomeFragmentInfo.class);
            // Clearing happens before the code check, so a non-200 reply on page 1 leaves the list
            // empty and shows the empty-state view.
            if (pageSize == 1) {
                mHomeListData.clear();
            }
            if (releaseListInfo.getCode() == AppConstant.CODE_200) {
                mHomeListData.addAll(releaseListInfo.getData());
            } else if (pageSize > 1) {
                pageSize--;//加载失败,页码退回
            }

            // The empty-state view reflects the merged list rather than the latest page, so an
            // empty later page keeps the earlier rows visible.
            if (mHomeListData.size() <= 0) {
                tvNoDataIconId.setVisibility(View.VISIBLE);
            } else {
                tvNoDataIconId.setVisibility(View.GONE);
            }
            // A full data-set change is signalled because rows may have been both cleared and
            // appended.
            mMyRVBaseAdapter.notifyDataSetChanged();
        }
    }
}
