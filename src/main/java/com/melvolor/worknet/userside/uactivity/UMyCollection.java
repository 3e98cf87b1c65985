/*
 * Shows the signed-in worker's saved job listings as a paged list with pull-to-refresh and
 * load-more, and lets each entry be opened or removed. Page requests go through getCollection,
 * which records the requested page and hands responses to getProcessingData. That method clears
 * the shared collectionList for page 1, appends results, toggles the empty-state view and
 * refreshes the adapter. pageSize is the shared page counter: refresh, later resumes and a
 * successful removal reset it to 1, load-more raises it before the request, and failed or non-200
 * loads lower it again. The adapter renders the same list object, so each change only needs
 * notifyDataSetChanged.
 */
package com.melvolor.worknet.userside.uactivity;

import android.app.Activity;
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
import com.melvolor.publiclibrary.commonutils.GetSPUtils;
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
import com.melvolor.worknet.mode.SubmissionState;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.melvolor.worknet.userside.mode.UMyCollectionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 我的收藏
 */

public class UMyCollection extends BaseActivity implements View.OnClickListener, RVItemClickListener, OnRefreshLoadMoreListener {
    private static final String TAG = UMyCollection.class.getCanonicalName();
    @Bind(R.id.btn)
    NormalTitleBar ntb;
    @Bind(R.id.rv_u_my_collection_list_id)
    RecyclerView rvUMyCollectionListId;
    @Bind(R.id.srl_refresh_Layout_id)
    SmartRefreshLayout srlRefreshLayoutId;
    @Bind(R.id.tv_no_data_icon_id)
    TextView tvNoDataIconId;
    /**
     * Shared by reference with the adapter built in initData, so it is changed in place with clear
     * and addAll rather than reassigned; a new list object would not reach the adapter.
     */
    private List<UMyCollectionInfo.DataBean> collectionList = new ArrayList<>();
    private MyRVBaseAdapter mMyRVBaseAdapter;
    /**
     * False until the first onResume has run, so the load already started in initData is not
     * repeated when the screen first appears.
     */
    private boolean isRefresh = false;
    /**
     * Holds the 1-based page number sent under the key "pageSize", not a row count; the rows per
     * page come from AppConstant.ROWS.
     */
    private int pageSize = 1;
    /**
     * Set once the first cached response has been shown, so later cache hits on refresh or
     * load-more do not re-render cached data.
     */
    private boolean isCollectionInitCache = false;

    public static void startAction(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, UMyCollection.class);
        // With CLEAR_TOP together with SINGLE_TOP, an instance already in the task is brought
        // forward with the activities above it closed, instead of a second copy being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        ntb.setTitleText("我的收藏");
        ntb.setTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        ntb.setLeftTitleColor(GetIdUtils.getColorId(R.color.black));
        // Back taps arrive at onClick, which finishes the activity on R.id.tv_back.
        ntb.setOnBackListener(this);
        // autoLoadMore starts a load-more that can reach onLoadMore before the first page has
        // arrived; onLoadMore's empty-list check handles that case.
        srlRefreshLayoutId.autoLoadMore();
        srlRefreshLayoutId.setPrimaryColorsId(R.color.color_5780FF, R.color.color_33333, R.color.color_5780FF, R.color.color_33333);
        srlRefreshLayoutId.setEnableRefresh(true);
        srlRefreshLayoutId.setEnableLoadMore(true);
        srlRefreshLayoutId.setEnableAutoLoadMore(true);
        srlRefreshLayoutId.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {
        // The adapter reads collectionList and reports row taps to this activity's
        // setOnClickListener.
        mMyRVBaseAdapter = new MyRVBaseAdapter<UMyCollectionInfo.DataBean>(
                mContext, collectionList, R.layout.u_rv_my_collection_list_item, this) {
            @Override
            public void convert(MyRVViewHolder holder, UMyCollectionInfo.DataBean bean, int position) {
                UMyCollectionInfo.DataBean.ReleaseListBean releaseList = bean.getReleaseList();
                // Registers the whole row so that a tap reaches setOnClickListener with this row's
                // position.
                holder.setAutoLinearLayoutOnClickListener(R.id.all_job_item_id, holder, position);
                holder.setText(R.id.tv_company_id, "雇主   "+releaseList.getUserName());
                holder.setText(R.id.tv_name_id, releaseList.getTitle());
                holder.setText(R.id.tv_price_id, String.valueOf(releaseList.getMoney()));
                String createTimeText = TimeUtil.formatData(TimeUtil.dateFormatYYYYMMDD2, releaseList.getCreateTime());
                NLog.i(TAG, "convert: ====createTime=====>" + createTimeText);
                holder.setText(R.id.tv_createtime_id, "发布" + createTimeText);
                // A moneyType of 1 labels the price per hour; any other value labels it per piece.
                holder.setText(R.id.tv_moneyType_id, (releaseList.getMoneyType() == 1 ? "元/小时" : "元/件"));
                String workTimeTwoText = TimeUtil.formatData(TimeUtil.dateFormatYMDHMS_f2, releaseList.getWorkTimeTwo());
                holder.setText(R.id.tv_end_start_time_id, TimeUtil.formatData(TimeUtil.dateFormatYMDHMS_f2, releaseList.getWorkTimeOne()) + "到" + workTimeTwoText);
                // Empty region parts are skipped instead of printed; for example, province "A", an
                // empty city and county "C" give "AC" before the street address.
                String addressText = (TextUtils.isEmpty(bean.getProvinceName()) ? "" : bean.getProvinceName()) + (TextUtils.isEmpty(bean.getCityName()) ? "" : bean.getCityName()) + (TextUtils.isEmpty(bean.getCountyName()) ? "" : bean.getCountyName());
                holder.setText(R.id.tv_address_id, addressText+releaseList.getAddress());
                holder.setText(R.id.tv_number_of_people_id, releaseList.getWorkerNum() + "人");
                TextView tvLabel1Id = holder.getTextView(R.id.tv_label1_id);
                TextView tvLabel2Id = holder.getTextView(R.id.tv_label2_id);
                // At most two labels are shown. With none, the first label keeps whatever text its
                // view already had, and the second label is hidden unless at least two exist.
                List<String> label = StringManipulationUtils.getSplit(releaseList.getLabel());
                if (label.size() > 0) {
                    tvLabel1Id.setText(label.get(0));
                }
                if (label.size() > 1) {
                    tvLabel2Id.setVisibility(View.VISIBLE);
                    tvLabel2Id.setText(label.get(1));
                } else {
                    tvLabel2Id.setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_score_id, String.valueOf(releaseList.getEvaluate()));
                holder.setText(R.id.tv_grading_text_id, GradingTextUtils.getGradingText(releaseList.getEvaluate()));
                TextView tvCancelCollectionId = holder.getTextView(R.id.tv_cancel_collection_id);
                // position is captured when the row is bound. Removal sends that entry's releaseId
                // with the worker id and token, and on success sendPostRequestNoCache reloads from
                // page 1.
                tvCancelCollectionId.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HttpParams params = ParameterHttpParams.getParams();
                        params.put("releaseId", collectionList.get(position).getReleaseId());
                        params.put("workerUserId", GetSPUtils.getUserId());
                        params.put("token", GetSPUtils.getToken());
                        sendPostRequestNoCache(params, RequestUrl.HTTP_DAGUANJIA_VERSION1_RECEIPT_ADDCOLLECTION, "正在取消");
                    }
                });
            }
        };
        rvUMyCollectionListId.setAdapter(mMyRVBaseAdapter);
        rvUMyCollectionListId.setLayoutManager(new LinearLayoutManager(mContext));
        rvUMyCollectionListId.addItemDecoration(new DynamicSpaceItemDecoration(10));
        // Initial page-1 load with a loading message; later reloads pass an empty message.
        getInItData("获取收藏");
    }

    private void getInItData(String loadText) {
        HttpParams params = getHttpParams();
        getCollection(params, RequestUrl.HTTP_DAGUANJIA_VERSION1_RECEIPT_SELECTCOLLECTIONUSERID, loadText, 1);
    }

    /**
     * @return 参数
     */
    private HttpParams getHttpParams() {
        // The params are rebuilt from the current pageSize on each call, so callers must set
        // pageSize before calling getInItData.
        HttpParams params = ParameterHttpParams.getParams();
        params.put("pageSize", pageSize);
        params.put("rows", AppConstant.ROWS);
        params.put("workerUserId", GetSPUtils.getUserId());
        return params;
    }

    @Override
    public int getLayoutId() {
        return R.layout.u_activity_my_collection;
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
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        //第一页还没回来（列表为空）时不翻页
        if (collectionList.isEmpty()) {
            getFinishLoadMore();
            return;
        }
        // The page is advanced before the request. The error paths in getCollection and the
        // non-200 path in getProcessingData step it back, so a failed page is requested again next
        // time.
        pageSize++;
        getInItData("");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes getProcessingData clear the list before it adds the fresh first
        // page.
        pageSize = 1;
        getInItData("");
    }

    private void getFinishLoadMore() {
        // The field is null after unbind, so callbacks that arrive after the screen is gone do
        // nothing here.
        if (srlRefreshLayoutId != null) {
            srlRefreshLayoutId.finishLoadMore();
            // Both animations are stopped, because this method serves refresh and load-more alike.
            srlRefreshLayoutId.finishRefresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On later resumes, such as returning from UJobDetails, the list reloads from page 1 so
        // that any changes appear.
        if (isRefresh) {
            pageSize = 1;
            getInItData("");
        }
        isRefresh = true;
    }

    @Override
    public void setOnClickListener(View v, RecyclerView.ViewHolder holder, int position) {
        switch (v.getId()) {
            case R.id.all_job_item_id:
                Bundle bundle = IntentActivityUtils.getBundle();
                bundle.putInt("type", 1);
                // Opens job details with type 1 and the tapped row's releaseId.
                bundle.putString("releaseId", collectionList.get(position).getReleaseId());
                IntentActivityUtils.startActivity(mActivity, UJobDetails.class, bundle);
                break;
        }
    }


    /**
     * 获取列表
     */
    private void getCollection(HttpParams params, String url, String loadText, int type) {
        //本次请求的页码，响应回来时按它决定是否清空列表
        final int requestPage = pageSize;
        // Cached responses are offered first. Only the first one received is shown, by routing it
        // through onSuccess; for page 1 the network response then clears and replaces it.
        OkGoRequestUtils.sendPostRequestCache(mContext, params, url, loadText, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String response) {
                getFinishLoadMore();
                getProcessingData(response, requestPage);
            }

            @Override
            public void onCacheSuccess(String response) {
                if (!isCollectionInitCache) {
                    onSuccess(response);
                    isCollectionInitCache = true;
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
                // Stops the spinners whatever the outcome, since success and error also call
                // getFinishLoadMore.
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
     * 处理收藏列表
     *
     * @param response 解析数据
     * @param requestPage 该响应对应请求的页码
     */
    private void getProcessingData(String response, int requestPage) {
        NLog.i(TAG, "getProcessingData: ===获取收藏列表====response====>" + response);
        if (tvNoDataIconId == null) {//界面已销毁
            return;
        }
        UMyCollectionInfo releaseInfo = GsonUtils.jsonFromJson(response, UMyCollectionInfo.class);
        // The list is cleared before the response code is checked, so a failed page-1 response
        // leaves it empty and shows the no-data view.
        if (requestPage == 1) {
            collectionList.clear();
        }
        if (releaseInfo.getCode() == AppConstant.CODE_200) {
            collectionList.addAll(releaseInfo.getData());
        } else if (pageSize > 1) {
            pageSize--;//加载失败，页码退回
        }
        // The no-data view is toggled after every response, so it also reappears when a removal
        // empties the list.
        if (collectionList.size() <= 0) {
            tvNoDataIconId.setVisibility(View.VISIBLE);
        } else {
            tvNoDataIconId.setVisibility(View.GONE);
        }
        if (mMyRVBaseAdapter != null) {
            mMyRVBaseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 发起post请求
     *
     * @param params
     * @param url
     */
    private void sendPostRequestNoCache(HttpParams params, String url, String loadText) {
        OkGoRequestUtils.sendPostRequestNoCache(mContext, params, url, loadText, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String response) {
                NLog.i(TAG, "getProcessingData: ===取消收藏列表====response====>" + response);
                SubmissionState releaseInfo = GsonUtils.jsonFromJson(response, SubmissionState.class);
                // An invalid token hands off to getProposeLogin and skips the reload.
                if (releaseInfo.getCode() == AppConstant.CODE_TOKEN_INVALID) {
                    getProposeLogin();
                    return;
                }
                if (releaseInfo.getCode() == AppConstant.CODE_200) {
                    // A successful removal reloads from page 1, so the removed entry leaves the
                    // list and the remaining rows are bound again.
                    pageSize = 1;
                    getInItData("");
                }

            }

            @Override
            public void onCacheSuccess(String response) {

            }

            @Override
            public void onError(Response<String> response) {
                // Removal failures only show a toast, and the list stays as it was.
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
}
