/*
 * Shows the signed-in worker's jobs, paged from the server and split into a pending tab and an
 * evaluated tab. Tab selection, pull-to-refresh, load-more and resume each set messageType and
 * pageSize, then call getPageSizeCommentListInfo. That method builds the request parameters from
 * those fields at the moment of the call. The response callback drops any reply whose tab no
 * longer matches the current one. Otherwise it parses the reply, replaces the shared list on page
 * 1 or appends to it on later pages, updates the empty-state text and refreshes the adapter. The
 * same list also backs the row click handler.
 */
package com.melvolor.worknet.userside.uactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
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
import com.melvolor.publiclibrary.commonutils.GradingTextUtils;
import com.melvolor.publiclibrary.commonutils.GsonUtils;
import com.melvolor.publiclibrary.commonutils.IntentActivityUtils;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.StringManipulationUtils;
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
import com.melvolor.worknet.userside.mode.UHomeFragmentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评价
 */
public class UMyEvaluation extends BaseActivity implements View.OnClickListener, RVItemClickListener, OnRefreshLoadMoreListener {

    private static final String TAG = UMyEvaluation.class.getCanonicalName();
    @Bind(R.id.btn)
    NormalTitleBar ntb;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.rv_u_home_list_id)
    RecyclerView rvUHomeListId;
    @Bind(R.id.srl_refresh_Layout_id)
    SmartRefreshLayout srlRefreshLayoutId;
    @Bind(R.id.tv_no_data_icon_id)
    TextView tvNoDataIconId;
    /**
     * Tab index maps to the server's messageType: index 0 sends 2 (pending), index 1 sends 1
     * (evaluated).
     */
    String[] tabText = {"待评价", "已评价",};
    private MyRVBaseAdapter mMyRVBaseAdapter;
    /**
     * Shared by the adapter and setOnClickListener, so a click position indexes straight into it;
     * it is only cleared when a successful page-1 reply arrives.
     */
    private List<UHomeFragmentInfo.DataBean> mEvaluationListData = new ArrayList<>();
    /**
     * Starts false so the first onResume after creation skips a second request, because initData
     * already loads page 1; every later resume reloads page 1.
     */
    private boolean isRefresh = false;
    /**
     * Starts at 2 to match the first tab, so the initial load fetches pending items.
     */
    private int messageType = 2;
    /**
     * Despite the name, this is the 1-based page number sent as "pageSize"; the count per page
     * goes in "rows".
     */
    private int pageSize = 1;
    private boolean isCommentInitCache = false;

    /**
     * SINGLE_TOP together with CLEAR_TOP reuses an existing instance in the task and clears the
     * activities above it, instead of stacking a new copy.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, UMyEvaluation.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.u_activity_my_evaluation;
    }

    @Override
    public void initView() {
        ntb.setTitleText("我的评价");
        ntb.setTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        ntb.setLeftTitleColor(GetIdUtils.getColorId(R.color.black));
        ntb.setOnBackListener(this);

        srlRefreshLayoutId.autoLoadMore();
        srlRefreshLayoutId.setPrimaryColorsId(R.color.color_5780FF, R.color.color_33333, R.color.color_5780FF, R.color.color_33333);
        srlRefreshLayoutId.setEnableRefresh(true);
        srlRefreshLayoutId.setEnableLoadMore(true);
        srlRefreshLayoutId.setEnableAutoLoadMore(true);
        // One listener handles both gestures; it routes them to onRefresh and onLoadMore below.
        srlRefreshLayoutId.setOnRefreshLoadMoreListener(this);


    }

    @Override
    public void initData() {
        // The tabs are added before the selection listener is attached, so the automatic selection
        // of the first tab fires no request. The call at the end of this method does the first
        // load.
        for (int i = 0; i < tabText.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabText[i]));
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A position other than 0 or 1 would leave messageType at 0, which sets no
                // empty-state text in getProcessingData; only two tabs exist, so that case never
                // arises here.
                messageType = 0;
                switch (tab.getPosition()) {
                    case 0:
                        messageType = 2;
                        break;
                    case 1:
                        messageType = 1;
                        break;
                    default:
                        break;
                }
                // Going back to page 1 makes the reply replace the previous tab's rows instead of
                // being appended to them.
                pageSize = 1;
                getPageSizeCommentListInfo("正在加载");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        TabLayoutUtils.reflex(tabLayout,mContext,65f);



        // The adapter reads mEvaluationListData directly, so notifyDataSetChanged after each
        // change is enough. Passing this as the listener sends row clicks to setOnClickListener.
        mMyRVBaseAdapter = new MyRVBaseAdapter<UHomeFragmentInfo.DataBean>(mContext, mEvaluationListData, R.layout.u_rv_my_evaluation_list, this) {
            @Override
            public void convert(MyRVViewHolder holder, UHomeFragmentInfo.DataBean dataBean, int position) {
                // Clicks on the row container report the adapter position, which
                // setOnClickListener uses as an index into the list.
                holder.setAutoLinearLayoutOnClickListener(R.id.all_job_item_id, holder, position);
                holder.setText(R.id.tv_company_id, "雇主   " + dataBean.getUserName());
                holder.setText(R.id.tv_name_id, dataBean.getTitle());
                holder.setText(R.id.tv_price_id, String.valueOf(dataBean.getMoney()));
                String createTime = TimeUtil.formatData(TimeUtil.dateFormatYYYYMMDD2, dataBean.getCreateTime());
                NLog.i(TAG, "convert: ====createTime=====>" + createTime);
                holder.setText(R.id.tv_createtime_id, "发布" + createTime);
                holder.setText(R.id.tv_moneyType_id, dataBean.getMoneyType() == 1 ? "元/小时" : "元/件");

                String strWorkTimeTwo = TimeUtil.formatData(TimeUtil.dateFormatYMDHMS_f2, dataBean.getWorkTimeTwo());
                holder.setText(R.id.tv_end_start_time_id, TimeUtil.formatData(TimeUtil.dateFormatYMDHMS_f2, dataBean.getWorkTimeOne()) + "到" + strWorkTimeTwo);
                // The address parts are joined with no separators. For example, province "A", city
                // "B", county "C" and address "D" show as "ABCD".
                String strAddress = dataBean.getProvinceName() + dataBean.getCityName() + dataBean.getCountyName();
                holder.setText(R.id.tv_address_id, strAddress + dataBean.getAddress());
                holder.setText(R.id.tv_number_of_people_id, dataBean.getWorkerNum() + "人");
                TextView tv_label1_text = holder.getTextView(R.id.tv_label1_id);
                TextView tv_label2_text = holder.getTextView(R.id.tv_label2_id);
                // The second label is shown only when the split yields at least two parts; the
                // first label is set when at least one part exists.
                List<String> listSplit = StringManipulationUtils.getSplit(dataBean.getLabel());
                if (listSplit.size() > 0) {
                    tv_label1_text.setText(listSplit.get(0));
                }
                if (listSplit.size() > 1) {
                    tv_label2_text.setVisibility(View.VISIBLE);
                    tv_label2_text.setText(listSplit.get(1));
                } else {
                    tv_label2_text.setVisibility(View.GONE);
                }
                //评分
                holder.setText(R.id.tv_score_id, String.valueOf(dataBean.getEvaluate()));
                holder.setText(R.id.tv_grading_text_id, GradingTextUtils.getGradingText(dataBean.getEvaluate()));
                TextView tv_comment_button_text = holder.getTextView(R.id.tv_comment_button_id);
                // isMessage 0 gives a grey "去查看" button and 1 gives a white "去评价" button; the
                // button is styled only for these two values.
                switch (dataBean.getIsMessage()) {
                    case 0://去查看
                        tv_comment_button_text.setText("去查看");
                        tv_comment_button_text.setTextColor(GetIdUtils.getColorId(R.color.color_6E6E6E));
                        tv_comment_button_text.setBackgroundDrawable(GetIdUtils.getDrawableId(R.drawable.delivery_state_label_shape));
                        break;
                    case 1://去评价
                        tv_comment_button_text.setText("去评价");
                        tv_comment_button_text.setTextColor(GetIdUtils.getColorId(R.color.white));
                        tv_comment_button_text.setBackgroundDrawable(GetIdUtils.getDrawableId(R.drawable.btn_label_see_shape));
                        break;
                }
            }
        };

        rvUHomeListId.setAdapter(mMyRVBaseAdapter);
        rvUHomeListId.setLayoutManager(new LinearLayoutManager(mContext));
        rvUHomeListId.addItemDecoration(new DynamicSpaceItemDecoration(10));
        // Performs the first load for the default tab, using messageType 2 and page 1.
        getPageSizeCommentListInfo("正在加载");
    }

    /**
     * Every list request is sent with requestType 1, so getProcessingData takes its list branch.
     * The parameters capture pageSize and messageType as they are when this is called.
     */
    private void getPageSizeCommentListInfo(String strInfo) {
        HttpParams httpParams = getHttpParams();
        String url = RequestUrl.HTTP_DAGUANJIA_VERSION1_RELEASE_SELECTRELEASELIST;
        getCommentListInfo(httpParams, url, strInfo, 1);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 with no loading text whenever the screen returns to the foreground after
        // the first resume.
        if (isRefresh) {
            pageSize = 1;
            getPageSizeCommentListInfo("");
        }
        isRefresh = true;
    }

    @Override
    public void onClick(View v) {
        // The title bar reports its back control under the id tv_back, and that closes the screen.
        if (v.getId() == R.id.tv_back) {
            finish();
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Moves to the next page; because pageSize is no longer 1, the reply is appended rather
        // than replacing the list.
        pageSize++;
        getPageSizeCommentListInfo("");
    }

    /**
     * 刷新加载
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Page 1 makes the reply clear the list before adding rows.
        pageSize = 1;
        getPageSizeCommentListInfo("");
    }

    private void getFinishLoadMore() {
        // The binder's unbind nulls this field, so a reply that arrives after the screen is gone
        // does nothing here.
        if (srlRefreshLayoutId != null) {
            srlRefreshLayoutId.finishLoadMore(); //结束加载
            srlRefreshLayoutId.finishRefresh();//结束刷新
        }
    }

    @Override
    public void setOnClickListener(View parentView, RecyclerView.ViewHolder vh, int position) {
        NLog.i(TAG, "setOnClickListener: ========position=====>" + position);
        int viewId = parentView.getId();
        if (viewId == R.id.all_job_item_id) {
            Bundle bundle = IntentActivityUtils.getBundle();
            bundle.putInt("type", 1);
            // position is the adapter position, so it assumes the list still holds the row that
            // was displayed. The detail screen receives type 1 and the row's releaseId.
            bundle.putString("releaseId", mEvaluationListData.get(position).getReleaseId());
            IntentActivityUtils.startActivity(mActivity, UJobDetails.class, bundle);
        }
    }

    private HttpParams getHttpParams() {
        // The base parameters come from ParameterHttpParams; this method adds paging, the tab
        // filter and the current user's id.
        HttpParams params = ParameterHttpParams.getParams();
        params.put("pageSize", pageSize);//当前页
        params.put("rows", AppConstant.ROWS);//条数
        params.put("messageType", messageType);
        params.put("workerUserId", GetSPUtils.getUserId());
        return params;
    }

    private void getCommentListInfo(HttpParams httpParams, String url, String strInfo, int requestType) {
        //本次请求的标签，切换标签后旧标签的响应不再处理
        final int requestMessageType = messageType;
        OkGoRequestUtils.sendPostRequestNoCache(mContext, httpParams, url, strInfo, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String json) {
                // The refresh and load-more indicators are stopped even for a stale reply, before
                // the tab check discards it.
                getFinishLoadMore();
                if (requestMessageType != messageType) return;
                getProcessingData(json, requestType);
            }

            @Override
            public void onCacheSuccess(String json) {
            }

            @Override
            public void onError(Response<String> response) {
                getFinishLoadMore();
                // On failure the list is left as it was, and the user only sees a toast.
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

    private void getProcessingData(String json, int requestType) {
        if (tvNoDataIconId == null) {//界面已销毁
            return;
        }
        switch (requestType) {
            case 1:
                NLog.i(TAG, "getProcessingData: ==========评论信息列表====>" + json);
                // A code other than 200 leaves the list unchanged, but the empty-state text and
                // visibility below are still updated.
                UHomeFragmentInfo uHomeFragmentInfo = GsonUtils.jsonFromJson(json, UHomeFragmentInfo.class);
                if (uHomeFragmentInfo.getCode() == AppConstant.CODE_200) {
                    // For example, page 1 returning 10 rows gives 10, load-more page 2 adding 10
                    // gives 20, and a refresh returns to page 1, clears the list and leaves 10.
                    if (pageSize == 1) {
                        mEvaluationListData.clear();
                    }
                    mEvaluationListData.addAll(uHomeFragmentInfo.getData());
                }
                // The empty-state message follows the tab currently selected.
                switch (messageType) {
                    case 1:
                        tvNoDataIconId.setText("暂无已评价");
                        break;
                    case 2:
                        tvNoDataIconId.setText("暂无待评价");
                        break;
                    default:
                        break;
                }
                // The placeholder shows only when the list is empty after merging, so a load-more
                // page that comes back empty still keeps earlier rows visible.
                if (mEvaluationListData.size() <= 0) {
                    tvNoDataIconId.setVisibility(View.VISIBLE);
                } else {
                    tvNoDataIconId.setVisibility(View.GONE);
                }
                if (mMyRVBaseAdapter != null) {
                    mMyRVBaseAdapter.notifyDataSetChanged();
                }
                break;
            // Only logs the reply; no call in this class sends requestType 2.
            case 2:
                NLog.i(TAG, "getProcessingData: ==========取消评论====>" + json);
                break;
            default:
                break;
        }
    }
}
