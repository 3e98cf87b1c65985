/*
 * Shows a paged list of released jobs for a label name passed in through the launching intent,
 * with pull-to-refresh and load-more. initBundle reads the label, initData builds the adapter over
 * mSearchResultData and sends the first request, and onResume, onRefresh and onLoadMore later ask
 * for page 1 or the next page. Every request goes through getSearchResultInfo, which records the
 * page it asked for, and getProcessingData then replaces the list for page 1 or appends to it for
 * later pages. pageSize is shared by all these paths as the current page number and is moved back
 * by one when a request for a later page fails.
 */
package com.melvolor.worknet.userside.uactivity;

import android.content.Intent;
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
import com.melvolor.publiclibrary.commonutils.GradingTextUtils;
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
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.melvolor.worknet.userside.mode.UHomeFragmentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 用户端搜索结果
 */
public class USearchResult extends BaseActivity implements View.OnClickListener, RVItemClickListener, OnRefreshLoadMoreListener {

    private static final String TAG = USearchResult.class.getCanonicalName();
    @Bind(R.id.btn)
    NormalTitleBar ntb;
    @Bind(R.id.rv_u_home_list_id)
    RecyclerView rvUHomeListId;
    @Bind(R.id.srl_refresh_Layout_id)
    SmartRefreshLayout srlRefreshLayoutId;
    @Bind(R.id.tv_no_data_icon_id)
    TextView tvNoDataIconId;
    /**
     * Renders mSearchResultData; getProcessingData checks it for null before notifying.
     */
    private MyRVBaseAdapter mMyRVBaseAdapter;
    /**
     * Backing list shared by the adapter and the row click handler, where the click position
     * indexes straight into it.
     */
    private List<UHomeFragmentInfo.DataBean> mSearchResultData = new ArrayList<>();
    /**
     * Search label from the intent bundle, also used as the title and as the labelName request
     * parameter. bundle.getString can give null for a missing key, and the TextUtils.isEmpty
     * checks treat that like empty.
     */
    private String labelName = "";
    /**
     * Current page number, starting at 1 and sent to the server under the key "pageSize"; it is
     * not a row count.
     */
    private int pageSize = 1;
    /**
     * Set once the first cached response has been shown, so later cache hits are ignored.
     */
    private boolean isSearchResultInitCache = false;

    @Override
    public void initView() {
        ntb.setTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        ntb.setLeftTitleColor(GetIdUtils.getColorId(R.color.black));

        // Back presses reach onClick below, which finishes on the tv_back id.
        ntb.setOnBackListener(this);

        srlRefreshLayoutId.autoLoadMore();
        srlRefreshLayoutId.setPrimaryColorsId(R.color.color_5780FF, R.color.color_33333,
                R.color.color_5780FF, R.color.color_33333);
        srlRefreshLayoutId.setEnableRefresh(true);//启用刷新
        srlRefreshLayoutId.setEnableLoadMore(true);//启用加载更多
        srlRefreshLayoutId.setEnableAutoLoadMore(true);//启用自动加载更多
        // Both gestures land in onRefresh and onLoadMore, which share getPageSizeSearchResult.
        srlRefreshLayoutId.setOnRefreshLoadMoreListener(this);
    }


    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                labelName = bundle.getString("labelName");
                // Needs ntb already bound; without a bundle the title and labelName stay
                // unchanged.
                ntb.setTitleText(labelName);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads page 1 with an empty title, but only when a label is
        // set.
        if (!TextUtils.isEmpty(labelName)) {
            pageSize = 1;
            getPageSizeSearchResult("");
        }
    }

    @Override
    public void initData() {

        mMyRVBaseAdapter = new MyRVBaseAdapter<UHomeFragmentInfo.DataBean>(mContext, mSearchResultData, R.layout.u_activity_home_list, this) {

            @Override
            public void convert(MyRVViewHolder holder, UHomeFragmentInfo.DataBean info, int position) {

                // Registers the row container's click with its position so setOnClickListener can
                // find the tapped job.
                holder.setAutoLinearLayoutOnClickListener(R.id.all_job_item_id, holder, position);
                holder.setText(R.id.tv_company_id, "雇主   " + info.getUserName());
                holder.setText(R.id.tv_name_id, info.getTitle());
                holder.setText(R.id.tv_price_id, String.valueOf(info.getMoney()));

                String createTime = TimeUtil.formatData(TimeUtil.dateFormatYYYYMMDD2, info.getCreateTime());
                NLog.i(TAG, "convert: ====createTime=====>" + createTime);

                holder.setText(R.id.tv_createtime_id, "发布" + createTime);
                // moneyType 1 is shown as per hour; every other value is shown as per piece.
                holder.setText(R.id.tv_moneyType_id, info.getMoneyType() == 1 ? "元/小时" : "元/件");

                String endTime = TimeUtil.formatData(TimeUtil.dateFormatYMDHMS_f2, info.getWorkTimeTwo());
                holder.setText(R.id.tv_end_start_time_id, (TimeUtil.formatData(TimeUtil.dateFormatYMDHMS_f2, info.getWorkTimeOne()) + "到" + endTime));

                // Province, city and county names are joined with no separator, then the street
                // address is appended.
                String address = info.getProvinceName() + info.getCityName() + info.getCountyName();
                holder.setText(R.id.tv_address_id, address + info.getAddress());
                holder.setText(R.id.tv_number_of_people_id, info.getWorkerNum() + "人");

                TextView tvLabel1 = holder.getTextView(R.id.tv_label1_id);
                TextView tvLabel2 = holder.getTextView(R.id.tv_label2_id);
                // Only the first two labels are shown. For a split of [A, B, C], A and B appear
                // and C is dropped; with one label the second TextView is hidden.
                List<String> listSplit = StringManipulationUtils.getSplit(info.getLabel());
                if (listSplit.size() > 0)
                    tvLabel1.setText(listSplit.get(0));
                if (listSplit.size() > 1) {
                    tvLabel2.setVisibility(View.VISIBLE);
                    tvLabel2.setText(listSplit.get(1));
                } else {
                    tvLabel2.setVisibility(View.GONE);
                }

                holder.setText(R.id.tv_score_id, String.valueOf(info.getEvaluate()));
                // The same evaluate value feeds both the number and the grading text.
                holder.setText(R.id.tv_grading_text_id, GradingTextUtils.getGradingText(info.getEvaluate()));

            }
        };

        rvUHomeListId.setAdapter(mMyRVBaseAdapter);
        rvUHomeListId.setLayoutManager(new LinearLayoutManager(mContext));
        //此方法用于item的间隔
        rvUHomeListId.addItemDecoration(new DynamicSpaceItemDecoration(10));
        // The first load passes "正在加载" as the request title; refreshes and page turns pass an
        // empty one.
        getPageSizeSearchResult("正在加载");
    }

    /**
     * 分页获取当前列表的数据
     */
    private void getPageSizeSearchResult(String title) {
        // Parameters come from the current pageSize and labelName at call time, and request type 1
        // makes the response be handled as list data.
        HttpParams httpParams = getHttpParams();
        String url = RequestUrl.HTTP_DAGUANJIA_VERSION1_RELEASE_SELECTRELEASELIST;
        getSearchResultInfo(httpParams, url, title, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.u_activity_search_result;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }

    //加载更多
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        //第一页还没回来（列表为空）时不翻页
        if (mSearchResultData.isEmpty()) {
            getFinishLoadMore();
            return;
        }
        // The page moves forward before the request. If it fails, onError, networkAnomaly or a
        // non-200 code moves it back, so 2 goes to 3 for the request and returns to 2 on error.
        pageSize++;
        getPageSizeSearchResult("");
    }

    //刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Page 1 makes getProcessingData clear the old rows before adding the new ones.
        pageSize = 1;
        getPageSizeSearchResult("");
    }


    /**
     * Closes both indicators whichever one started. The null check covers calls after unbind has
     * cleared the fields.
     */
    private void getFinishLoadMore() {
        if (srlRefreshLayoutId != null) {
            srlRefreshLayoutId.finishLoadMore();
            srlRefreshLayoutId.finishRefresh();
        }
    }

    @Override
    public void setOnClickListener(View view, RecyclerView.ViewHolder viewHolder, int position) {

        NLog.i(TAG, "setOnClickListener: ========position=====>" + position);

        switch (view.getId()) {
            case R.id.all_job_item_id:
                Bundle bundle = IntentActivityUtils.getBundle();
                bundle.putInt("type", 1);
                // The position indexes mSearchResultData directly, so it must match what the
                // adapter shows; type 1 and the releaseId go to UJobDetails.
                bundle.putString("releaseId", mSearchResultData.get(position).getReleaseId());
                IntentActivityUtils.startActivity(mActivity, UJobDetails.class, bundle);
                break;
            default:
                break;
        }
    }

    private HttpParams getHttpParams() {
        HttpParams httpParams = ParameterHttpParams.getParams();
        // The key pageSize carries the page number and rows carries the page length; the third
        // page sends pageSize=3 and rows=AppConstant.ROWS.
        httpParams.put("pageSize", pageSize);
        httpParams.put("rows", AppConstant.ROWS);
        // With an empty label the key is left out rather than sent empty.
        if (!TextUtils.isEmpty(labelName))
            httpParams.put("labelName", labelName);
        httpParams.put("workStatus", String.valueOf(1));
        return httpParams;

    }

    /**
     * 分页请求列表数据
     */
    private void getSearchResultInfo(HttpParams httpParams, String url, String title, final int requestType) {
        //本次请求的页码，响应回来时按它决定是否清空列表
        final int requestPage = pageSize;
        OkGoRequestUtils.sendPostRequestCache(mContext, httpParams, url, title, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onCacheSuccess(String cacheData) {
                // 缓存数据只在首次加载时使用
                if (!isSearchResultInitCache) {
                    onSuccess(cacheData);
                    // Cached data is handled as a first page, so the next load-more asks for page
                    // 2.
                    pageSize = 1;
                    isSearchResultInitCache = true;
                }

            }

            @Override
            public void onSuccess(String result) {
                // Indicators close before the response is parsed.
                getFinishLoadMore();
                getProcessingData(result, requestType, requestPage);
            }

            @Override
            public void onError(Response<String> response) {
                // The rollback uses the current pageSize and never goes below 1.
                if (pageSize > 1) pageSize--;//加载失败，页码退回
                getFinishLoadMore();
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "服务异常,请联系客服");
            }

            @Override
            public void onFinish() {
                // Runs after every outcome, so the indicators are closed even if a path above did
                // not close them.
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

    /**
     * 返回数据进行处理
     */
    private void getProcessingData(String result, int requestType, int requestPage) {
        // A null view means unbind has already run, so a response that arrives after the screen is
        // gone is dropped.
        if (tvNoDataIconId == null) {//界面已销毁
            return;
        }

        switch (requestType) {
            case 1:
                // 列表数据
                NLog.i(TAG, "getProcessingData: ==========评论信息列表====>" + result);
                UHomeFragmentInfo homeFragmentInfo = GsonUtils.jsonFromJson(result, UHomeFragmentInfo.class);
                if (homeFragmentInfo.getCode() == AppConstant.CODE_200) {
                    // A refresh has requestPage 1, so the old rows are replaced; a load-more for
                    // page 3 appends its rows to those of pages 1 and 2.
                    if (requestPage == 1)
                        mSearchResultData.clear();
                    mSearchResultData.addAll(homeFragmentInfo.getData());
                } else if (pageSize > 1) {
                    pageSize--;//加载失败，页码退回
                }
                //无数据时显示空提示
                if (mSearchResultData.size() <= 0) {
                    tvNoDataIconId.setVisibility(View.VISIBLE);
                } else {
                    tvNoDataIconId.setVisibility(View.GONE);
                }
                if (mMyRVBaseAdapter != null) {
                    mMyRVBaseAdapter.notifyDataSetChanged();
                }
                break;
            // Only logged; nothing in this class sends request type 2.
            case 2:
                NLog.i(TAG, "getProcessingData: ==========取消评论====>" + result);
                break;
        }


    }
}
