/*
 * Shows a paged list of the staff the platform assigned for one system, and lets the enterprise
 * agree or disagree with that assignment. initBundle reads the system id, initView sets up the
 * title bar and the refresh layout, and initData builds the list adapter and sends the first list
 * request. Every request goes through sendOperationRequest with a type: 1 loads the list, 2 agrees
 * and 3 disagrees. sendPostRequest stops the refresh indicators on every outcome and passes the
 * response to getProcessingData, which updates the list and, through setVisibility, the buttons or
 * the result text. pageSize is shared by the refresh handlers and the list handling: when it is 1,
 * the next list response replaces the rows instead of adding to them.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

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
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;
import com.melvolor.worknet.adapter.RVAddHeadFooterViewAdapter;
import com.melvolor.worknet.adapter.RVItemClickListener;
import com.melvolor.worknet.adapter.RVTypeViewHolder;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.base.MyBaseAdapter;
import com.melvolor.worknet.enterpriseend.mode.PlatformAssignmentStaffInfo;
import com.melvolor.worknet.mode.DataStringInfo;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class EDistributionPersonnel extends BaseActivity implements View.OnClickListener
        , RVItemClickListener, OnRefreshLoadMoreListener {

    private static final String TAG = EDistributionPersonnel.class.getCanonicalName();

    @Bind(R.id.btn)
    NormalTitleBar btn;
    @Bind(R.id.rv_e_at_work_list_id)
    RecyclerView rvEAtWorkListId;
    @Bind(R.id.srl_refresh_Layout_id)
    SmartRefreshLayout srlRefreshLayoutId;
    @Bind(R.id.tv_no_data_icon_id)
    TextView tvNoDataIconId;
    @Bind(R.id.tv_disagree_with_distribution_id)
    TextView tvDisagreeWithDistributionId;
    @Bind(R.id.tv_agreed_distribution_id)
    TextView tvAgreedDistributionId;
    @Bind(R.id.tv_prompt_results_id)
    TextView tvPromptResultsId;
    @Bind(R.id.all_distribution_id)
    AutoLinearLayout allDistributionId;
    private MyBaseAdapter<String> mAdapter;
    private RVAddHeadFooterViewAdapter mMyRVBaseAdapter;
    /**
     * The adapter holds this same list instance, so it is only cleared and added to, never
     * reassigned, and notifyDataSetChanged follows each change.
     */
    private List<PlatformAssignmentStaffInfo.DataBean.ListBean> mStaffListData = new ArrayList<>();
    /**
     * Page counter: 1 means the next list response replaces the rows, and load-more raises it so
     * the response is appended.
     */
    private int pageSize = 1;
    private HttpParams params;
    /**
     * Holds the last parsed agree or disagree response.
     */
    private DataStringInfo dsi;
    /**
     * Stays 0 when the intent carries no bundle or no "systemId" key, and goes out with every
     * request.
     */
    private int systemId = 0;

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundleExtra = intent.getBundleExtra("bundle");
            if (bundleExtra != null) {
                systemId = bundleExtra.getInt("systemId", 0);

            }
        }
    }

    @Override
    public void initView() {
        btn.setLeftTitle("平台分配工作人员");
        btn.setLeftTitleColor(GetIdUtils.getColorId(R.color.white));
        btn.setLeftImagLeftSrc(R.mipmap.return_ico);
        btn.setBackVisibility(true);
        // Back presses on the title bar come to this activity's onClick.
        btn.setOnBackListener(this);
        btn.setBackGroundColor(GetIdUtils.getColorId(R.color.color_5780FF));
        srlRefreshLayoutId.autoLoadMore();
        srlRefreshLayoutId.setPrimaryColorsId(R.color.color_5780FF, R.color.color_33333, R.color.color_5780FF, R.color.color_33333);
        // Pull-down refresh is on and load-more is switched off here, and both gestures report to
        // this activity through the listener set last.
        srlRefreshLayoutId.setEnableRefresh(true);
        srlRefreshLayoutId.setEnableLoadMore(false);
        srlRefreshLayoutId.setEnableAutoLoadMore(true);
        srlRefreshLayoutId.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Every type sends userId and systemId. Types 2 and 3 also add systemStatus equal to the type
     * as a string, so type 3 sends systemStatus "3". Type 1, or any other value, adds nothing
     * more.
     */
    private HttpParams getHttpParams(int requestType) {
        HttpParams params = ParameterHttpParams.getParams();
        //公共参数
        params.put("userId", GetSPUtils.getUserId());
        params.put("systemId", systemId);
        switch (requestType) {
            case 1:
                break;
            case 2:
                params.put("systemStatus", String.valueOf(2));
                break;
            case 3:
                params.put("systemStatus", String.valueOf(3));
                break;
        }
        return params;
    }

    /**
     * Types 2 and 3 share one update URL and differ only in systemStatus, and a type outside 1–3
     * sends nothing. posttitle is the progress text: the list reloads started by gestures pass "".
     */
    private void sendOperationRequest(int requestType, String posttitle) {
        switch (requestType) {
            case 1:
                sendPostRequest(getHttpParams(1), RequestUrl.HTTP_DAGUANJIA_VERSION1_RELEASE_SELECTRECOMPEOPLEALL, posttitle, requestType);
                break;
            case 2:
                sendPostRequest(getHttpParams(2), RequestUrl.HTTP_DAGUANJIA_VERSION1_RELEASE_UPDATESYSTEMHISTORY, posttitle, requestType);
                break;
            case 3:
                sendPostRequest(getHttpParams(3), RequestUrl.HTTP_DAGUANJIA_VERSION1_RELEASE_UPDATESYSTEMHISTORY, posttitle, requestType);
                break;
        }
    }

    @Override
    @OnClick({R.id.tv_disagree_with_distribution_id, R.id.tv_agreed_distribution_id})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_disagree_with_distribution_id:
                sendOperationRequest(3, "正在提交");
                break;
            case R.id.tv_agreed_distribution_id:
                sendOperationRequest(2, "正在提交");
                break;
            case R.id.tv_back:
                getFinish(1007, false);
                break;
        }
    }

    @Override
    public void initData() {
        // Rows are built over mStaffListData, and this activity receives row clicks.
        mMyRVBaseAdapter = new RVAddHeadFooterViewAdapter<PlatformAssignmentStaffInfo.DataBean.ListBean>
                (mContext, mStaffListData, R.layout.e_distribution_personnel_list_item, this) {
            @Override
            public void convert(RVTypeViewHolder holder, boolean hasHeader, boolean hasFooter
                    , PlatformAssignmentStaffInfo.DataBean.ListBean item, int position) {
                holder.setText(R.id.tv_user_name_id,item.getUserName());
                // A sex value of "0" shows 男, and any other value shows 女.
                holder.setText(R.id.tv_user_sex_id,item.getUserSex().equals("0")?"男":"女");
                holder.setText(R.id.tv_user_age_id,item.getUserAge() + "");
                holder.setText(R.id.tv_user_credit_score_id,item.getEvaluate() + "");
                // The same evaluate string is shown as the score and parsed as a double to choose
                // the grade label beside it.
                holder.setText(R.id.tv_user_credit_score_name_id, GradingTextUtils.getGradingText(Double.parseDouble(item.getEvaluate())));
                PlatformAssignmentStaffInfo.DataBean.ListBean.ExperienceKeyBean experienceKey = item.getExperienceKey();
                // An empty experience title leaves the post name blank and shows the "not filled
                // in" text. Otherwise the start time, end time, company and content are joined
                // into one sentence.
                holder.setText(R.id.tv_post_name_id, TextUtils.isEmpty(experienceKey.getTitle()) ? "" : experienceKey.getTitle());
                if (!TextUtils.isEmpty(item.getExperienceKey().getTitle())) {
                    holder.setText(R.id.tv_job_content_id, experienceKey.getStartTime() + "到" + experienceKey.getEndTime() + "在" + experienceKey.getCompanyName() + "负责" + experienceKey.getExperienceKey());
                } else {
                    holder.setText(R.id.tv_job_content_id, "暂未填写工作经历");
                }
            }
        };
        rvEAtWorkListId.setAdapter(mMyRVBaseAdapter);
        rvEAtWorkListId.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds a spacing of 10 between rows.
        rvEAtWorkListId.addItemDecoration(new DynamicSpaceItemDecoration(10));

        // Loads the first page, since pageSize starts at 1 and the list is still empty.
        sendOperationRequest(1, "正在加载");
    }

    @Override
    public int getLayoutId() {
        return R.layout.e_acitivity_distribution_personnel;
    }

    @Override
    public void setOnClickListener(View view, RecyclerView.ViewHolder holder, int position) {

    }

    private void sendPostRequest(HttpParams params, String url, String postTitle, int requestType) {
        // No cache is used, so onCacheSuccess is left empty. Each other callback stops the
        // indicators, so a spinner never stays on after success, error or loss of network. Only
        // success passes the data on.
        OkGoRequestUtils.sendPostRequestNoCache(mContext, params, url,
                postTitle, new OkGoRequestUtils.OkGoRequestCallback() {

                    @Override
                    public void onSuccess(String data) {
                        getFinishLoadMore();
                        getProcessingData(data, requestType);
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

                    @Override
                    public void onCacheSuccess(String data) {

                    }
                });
    }

    /**
     * On page 1 the list is cleared before the code is checked, so a failed first page shows the
     * no-data view. For example, a refresh that returns 3 staff shows 3 rows, and a load-more with
     * pageSize 2 that returns 2 more shows 5. The list response's systemStatus also decides
     * whether the buttons or the result text appear.
     */
    private void getProcessingData(String data, int requestType) {
        switch (requestType) {
            case 1:
                NLog.i(TAG, "getProcessingData: ==========分配工作人员列表====>" + data);
                PlatformAssignmentStaffInfo staffInfo = GsonUtils.jsonFromJson(data, PlatformAssignmentStaffInfo.class);
                if (pageSize == 1) {
                    mStaffListData.clear();
                }
                if (staffInfo.getCode() == AppConstant.CODE_200) {
                    PlatformAssignmentStaffInfo.DataBean dataBean = staffInfo.getData();
                    mStaffListData.addAll(dataBean.getList());
                    setVisibility(dataBean.getSystemStatus());
                }
                if (mStaffListData.size() <= 0) {
                    tvNoDataIconId.setVisibility(View.VISIBLE);
                } else {
                    tvNoDataIconId.setVisibility(View.GONE);
                }
                mMyRVBaseAdapter.notifyDataSetChanged();
                break;
            case 2:
                NLog.i(TAG, "getProcessingData: ==========同意平台分配====>" + data);
                // When the update succeeds, the screen switches to the matching result text on its
                // own without reloading the list. Otherwise the server's message is shown.
                dsi = GsonUtils.jsonFromJson(data, DataStringInfo.class);
                if (dsi.getCode() == AppConstant.CODE_200) {
                    setVisibility(2);
                } else {
                    getToastViewUtils(dsi.getMsg());
                }
                break;
            case 3:
                NLog.i(TAG, "getProcessingData: ==========不同意平台分配====>" + data);
                dsi = GsonUtils.jsonFromJson(data, DataStringInfo.class);
                if (dsi.getCode() == AppConstant.CODE_200) {
                    setVisibility(3);
                } else {
                    getToastViewUtils(dsi.getMsg());
                }
                break;
        }
    }

    /**
     * Status 1 means no decision yet, so both buttons show and the prompt is hidden. Any other
     * value hides the buttons and shows the prompt. Text is set only for 2 (agreed) and 3
     * (disagreed), so other values keep whatever the prompt already held.
     */
    private void setVisibility(int systemStatus) {
        switch (systemStatus) {
            case 1:
                tvDisagreeWithDistributionId.setVisibility(View.VISIBLE);
                tvAgreedDistributionId.setVisibility(View.VISIBLE);
                tvPromptResultsId.setVisibility(View.GONE);
                break;
            default:
                tvDisagreeWithDistributionId.setVisibility(View.GONE);
                tvAgreedDistributionId.setVisibility(View.GONE);
                tvPromptResultsId.setVisibility(View.VISIBLE);
                if (systemStatus == 2) {
                    tvPromptResultsId.setText("您已同意平台分配");
                }
                if (systemStatus == 3) {
                    tvPromptResultsId.setText("您已不同意平台分配");
                }
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The counter is raised before the request so that getProcessingData appends instead of
        // clearing.
        pageSize++;
        sendOperationRequest(1, "");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 before the request makes the response replace the current rows.
        pageSize = 1;
        sendOperationRequest(1, "");
    }

    private void getFinishLoadMore() {
        // unbind sets this field to null, and network callbacks can arrive after that. Both
        // indicators are stopped because the request may have come from either gesture or from
        // neither.
        if (srlRefreshLayoutId != null) {
            srlRefreshLayoutId.finishLoadMore();
            srlRefreshLayoutId.finishRefresh();
        }
    }
}
