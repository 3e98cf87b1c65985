/*
 * Shows a paged, pull-to-refresh list of workers for the release held by the host EWorkManagement
 * activity, and lets the user act on each row. initData builds an adapter over the shared
 * mWorkerListData list and requests page 1. onRefresh and onLoadMore reset or advance pageSize
 * before getHttpParams reads it. Every request goes through getEmployeeInfoRequest, whose callback
 * hands the response to getProcessingData with a requestType: 1 loads list data, 2 confirms
 * completion and opens EPayWages, and 3 rejects. MyOnClickListener sets receiptStauts,
 * selectedWorker and receiptid before it sends the confirm or reject request.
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
import com.melvolor.publiclibrary.commonutils.TimeUtil;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.worknet.R;
import com.melvolor.worknet.adapter.RVAddHeadFooterViewAdapter;
import com.melvolor.worknet.adapter.RVItemClickListener;
import com.melvolor.worknet.adapter.RVTypeViewHolder;
import com.melvolor.worknet.base.BaseFragment;
import com.melvolor.worknet.enterpriseend.eactivity.EPayWages;
import com.melvolor.worknet.enterpriseend.eactivity.EResumeInfo;
import com.melvolor.worknet.enterpriseend.eactivity.EWorkManagement;
import com.melvolor.worknet.enterpriseend.mode.WorkPersonnelFragmentInfo;
import com.melvolor.worknet.mode.DataStringInfo;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作人员
 */
public class WorkPersonnelFragment extends BaseFragment implements RVItemClickListener, OnRefreshLoadMoreListener {

    private final static String TAG = WorkPersonnelFragment.class.getCanonicalName();
    @Bind(R.id.rv_u_my_news_list_id)
    RecyclerView rvUMyNewsListId;
    @Bind(R.id.srl_refresh_Layout_id)
    SmartRefreshLayout srlRefreshLayoutId;
    @Bind(R.id.tv_no_data_icon_id)
    TextView tvNoDataIconId;
    /**
     * Created in initData. It must exist before a response arrives, which is why getProcessingData
     * checks it for null before notifying.
     */
    private RVAddHeadFooterViewAdapter mMyRVBaseAdapter;
    /**
     * The adapter holds this same list instance. getProcessingData clears it or appends to it in
     * place and then calls notifyDataSetChanged, so the list must never be reassigned.
     */
    private List<WorkPersonnelFragmentInfo.DataBean> mWorkerListData = new ArrayList<>();
    /**
     * Set from a row's position tag on a confirm or pay click. Case 2 of getProcessingData reads
     * it later to get the user image for EPayWages.
     */
    private WorkPersonnelFragmentInfo.DataBean selectedWorker;
    /**
     * Holds the page number sent as "pageSize", starting at 1, not a page size. It goes up on load
     * more and comes back down when a page request fails.
     */
    private int pageSize = 1;
    /**
     * Makes sure onCacheSuccess renders a cached list response only once per fragment instance.
     */
    private boolean isEmployeeInfoInitCache = false;
    private int receiptStauts = 0; //申请状态   7确认完成 4驳回申请
    /**
     * Holds the parsed result of the last confirm or reject request.
     */
    private DataStringInfo operationResult;
    /**
     * Receipt id of the worker being confirmed. It is stored so that case 2 of getProcessingData
     * can pass it to EPayWages after the request returns.
     */
    private String receiptid;
    private EWorkManagement mEWorkManagement;
    private Bundle bl;

    @Override
    protected int getLayoutResource() {
        return R.layout.e_work_personnel_fragment;
    }

    @Override
    protected void initView() {
        // The host activity must be EWorkManagement, or this cast throws. Its releaseId is read
        // for every list request and for resume navigation.
        mEWorkManagement = (EWorkManagement) getActivity();
        srlRefreshLayoutId.autoLoadMore();//自动加载
        //设置下拉上拉刷新周期文本的同步颜色id
        srlRefreshLayoutId.setPrimaryColorsId(R.color.color_5780FF, R.color.color_33333, R.color.color_5780FF, R.color.color_33333);
        srlRefreshLayoutId.setEnableRefresh(true);//是否启用下拉刷新功能
        srlRefreshLayoutId.setEnableLoadMore(true);//是否启用上拉加载功能
        srlRefreshLayoutId.setEnableAutoLoadMore(true);//是否在滚动到底部时自动加载
        srlRefreshLayoutId.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {
        // Binds each row from mWorkerListData and passes this fragment as the RVItemClickListener.
        // Each row gets fresh MyOnClickListener instances that use view tags to find out which row
        // was clicked.
        mMyRVBaseAdapter = new RVAddHeadFooterViewAdapter<WorkPersonnelFragmentInfo.DataBean>(mContext, mWorkerListData, R.layout.e_work_personnel_list_item, this) {
            @Override
            public void convert(RVTypeViewHolder holder, boolean hasHeader, boolean hasFooter, WorkPersonnelFragmentInfo.DataBean bean, int dataPosition) {
                AutoRelativeLayout allJobItemId = holder.getAutoRelativeLayout(R.id.all_job_item_id);
                // The worker user id is stored as a string tag. MyOnClickListener reads it back
                // for the resume screen.
                allJobItemId.setTag(bean.getWorkerUserId() + "");
                allJobItemId.setOnClickListener(new MyOnClickListener());
                TextView driBack = holder.getTextView(R.id.tv_reject_application_id);
                TextView tvConfirmAn = holder.getTextView(R.id.tv_confirm_completion_id);
                TextView tvGoWork = holder.getTextView(R.id.tv_at_work_id);
                TextView goPay = holder.getTextView(R.id.tv_go_pay_id);
                TextView paid = holder.getTextView(R.id.tv_paid_id);
                // Recycled rows can still show this view from an earlier bind, so it is hidden by
                // default here and shown only when the status is 99.
                paid.setVisibility(View.GONE);
                TextView automatic = holder.getTextView(R.id.tv_tips_automatic_confirmation_id);
                driBack.setOnClickListener(new MyOnClickListener());
                tvConfirmAn.setOnClickListener(new MyOnClickListener());
                goPay.setOnClickListener(new MyOnClickListener());
                // The reject button carries the receipt id itself. The confirm and pay buttons
                // carry the row's data position, which onClick parses as an index into
                // mWorkerListData.
                driBack.setTag(bean.getReceiptId());
                goPay.setTag(dataPosition + "");
                tvConfirmAn.setTag(dataPosition + "");
                holder.setText(R.id.tv_user_name_id, bean.getUserName());
                // A sex value of 1 picks the first label; any other value, including 0, picks the
                // second.
                holder.setText(R.id.tv_user_sex_id, bean.getUserSex() == 1 ? "男" : "女");
                holder.setText(R.id.tv_user_singular_number_id, bean.getUserAge() + "岁");
                WorkPersonnelFragmentInfo.DataBean.ExperienceKeyBean experienceKey = bean.getExperienceKey();
                // Assumes getExperienceKey never returns null. A missing title shows the
                // placeholder text even if other experience fields are set.
                if (!TextUtils.isEmpty(experienceKey.getTitle())) {
                    holder.setText(R.id.tv_job_content_id, experienceKey.getStartTime() +
                            "到" + experienceKey.getEndTime() + "在" +
                            experienceKey.getCompanyName() +
                            "负责" + experienceKey.getExperienceKey());
                } else {
                    holder.setText(R.id.tv_job_content_id, "暂未填写工作经历");
                }
                holder.setText(R.id.tv_post_name_id, TextUtils.isEmpty(experienceKey.getStartTime()) ? "开始工作:    时间未填写" : "开始工作:    " + experienceKey.getStartTime());
                // The entryOkTime millis are formatted as the completion time. Status 4 overwrites
                // this text just below.
                String formatData = TimeUtil.formatData(TimeUtil.dateFormatYMDHMS, bean.getEntryOkTime());
                TextView tvApplicationCompletion = holder.getTextView(R.id.tv_application_completion_id);
                tvApplicationCompletion.setText("申请完成: " + formatData);
                // The status picks which action views are visible. 7 shows only the pay button, 4
                // only the at-work label, and 99 only the paid label. Any other status shows
                // reject, confirm and the auto-confirm tip.
                if (bean.getReceiptStauts() == 7) {
                    //设置状态
                    goPay.setVisibility(View.VISIBLE);
                    tvGoWork.setVisibility(View.GONE);
                    driBack.setVisibility(View.GONE);
                    tvConfirmAn.setVisibility(View.GONE);
                    automatic.setVisibility(View.GONE);
                } else if (bean.getReceiptStauts() == 4) {
                    //正在工作中
                    tvApplicationCompletion.setText("申请完成: " + "正在工作中");
                    tvGoWork.setVisibility(View.VISIBLE);
                    goPay.setVisibility(View.GONE);
                    driBack.setVisibility(View.GONE);
                    tvConfirmAn.setVisibility(View.GONE);
                    automatic.setVisibility(View.GONE);
                } else if (bean.getReceiptStauts() == 99) {
                    tvGoWork.setVisibility(View.GONE);
                    goPay.setVisibility(View.GONE);
                    driBack.setVisibility(View.GONE);
                    tvConfirmAn.setVisibility(View.GONE);
                    automatic.setVisibility(View.GONE);
                    paid.setVisibility(View.VISIBLE);
                } else {
                    goPay.setVisibility(View.GONE);
                    tvGoWork.setVisibility(View.GONE);
                    driBack.setVisibility(View.VISIBLE);
                    tvConfirmAn.setVisibility(View.VISIBLE);
                    automatic.setVisibility(View.VISIBLE);
                }
                // The countdown text is only updated when entryOkTime is positive; otherwise the
                // tip keeps whatever text it had before.
                if (bean.getEntryOkTime() > 0) {
                    long timeMillis = TimeUtil.getTimeStame();
                    // 60 * 30 * 1000 is 1,800,000 ms, or 30 minutes, added to entryOkTime. For
                    // example, entryOkTime 1,000,000 gives a target of 2,800,000. Zero or negative
                    // results from getOffectMinutes are shown as 0.
                    int min = TimeUtil.getOffectMinutes(bean.getEntryOkTime() + 60 * 30 * 1000, timeMillis);
                    if (min > 0) {
                        automatic.setText("提示：  " + min + "分钟后自动确认");
                    } else {
                        automatic.setText("提示：  " + 0 + "分钟后自动确认");
                    }
                }
                NLog.i(TAG, "convert: ========>" + bean.getReceiptStauts());
            }
        };
        rvUMyNewsListId.setAdapter(mMyRVBaseAdapter);
        rvUMyNewsListId.setLayoutManager(new LinearLayoutManager(mContext));
        rvUMyNewsListId.addItemDecoration(new DynamicSpaceItemDecoration(10));
        // Loads the first page with a loading text. The cache callback may fill the list before
        // the network reply arrives.
        getEmployeeInfoList("正在加载");
    }

    /**
     * Always resets to page 1 before requesting. It is used for the first load, for pull-down
     * refresh, and after a successful confirm or reject.
     */
    public void getEmployeeInfoList(String text) {
        pageSize = 1;
        getEmployeeInfoRequest(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_RECEIPT_SELECTRECEIPTLIST, text, 1);
    }

    /**
     * Reads pageSize when called, so callers must change pageSize before building the params. The
     * "receiptStauts" filter is always sent as the string "11".
     */
    private HttpParams getHttpParams() {
        HttpParams params = ParameterHttpParams.getParams();
        params.put("pageSize", pageSize);
        params.put("rows", AppConstant.ROWS);
        params.put("releaseId", mEWorkManagement.releaseId);
        params.put("receiptStauts", String.valueOf(11));
        return params;
    }

    /**
     * Row clicks are handled by MyOnClickListener on individual views, so this adapter callback
     * does nothing.
     */
    @Override
    public void setOnClickListener(View v, RecyclerView.ViewHolder holder, int viewType) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Without a loaded first page, advancing would skip page 1. The spinner is closed so the
        // layout does not stay stuck loading.
        if (mWorkerListData.size() <= 0) {//第一页还没加载完
            getFinishLoadMore();
            return;
        }
        // Increments first because getHttpParams reads the new value. For example, going from page
        // 1 to 2 requests page 2, and a failure later brings it back to 1.
        pageSize += 1;
        // 直接请求下一页，不重置页码
        getEmployeeInfoRequest(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_RECEIPT_SELECTRECEIPTLIST, "", 1);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageSize = 1;
        getEmployeeInfoList("");
    }

    /**
     * The views are null after unbind, and callbacks can arrive after that. Both spinners are
     * closed because the same callback serves both refresh and load more.
     */
    private void getFinishLoadMore() {
        if (srlRefreshLayoutId != null) {
            srlRefreshLayoutId.finishLoadMore(); //上拉刷新结束
            srlRefreshLayoutId.finishRefresh(); //下拉刷新结束
        }
    }

    /**
     * Sends the current receiptStauts field, so the click handler must set it before calling this.
     */
    private HttpParams getOperationParams(String receiptId) {
        HttpParams params = ParameterHttpParams.getParams();
        params.put("token", GetSPUtils.getToken());
        params.put("receiptStauts", receiptStauts);
        params.put("receiptId", receiptId);
        return params;
    }

    /**
     * 请求数据
     *
     * @param loadingText 加载文本
     */
    private void sendPostRequest(HttpParams params, String url, String loadingText, int requestType) {
        // All three request types go through the same network call. requestType only chooses the
        // parse branch in getProcessingData, and any other value sends nothing.
        switch (requestType) {
            case 1:
                getEmployeeInfoRequest(params, url, loadingText, requestType);
                break;
            case 2:
                getEmployeeInfoRequest(params, url, loadingText, requestType);
                break;
            case 3:
                getEmployeeInfoRequest(params, url, loadingText, requestType);
                break;
        }

    }

    private void getEmployeeInfoRequest(HttpParams httpParams, String url, String loadingText, int requestType) {
        // requestType is captured by the callback, so each response is parsed according to the
        // action that started it, even if another request is sent meanwhile.
        OkGoRequestUtils.sendPostRequestCache(mContext, httpParams, url, loadingText, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String responseMsg) {
                getFinishLoadMore();
                getProcessingData(responseMsg, requestType);
            }

            @Override
            public void onCacheSuccess(String responseMsg) {
                // Only the first cached reply is rendered. It runs the normal onSuccess path, then
                // resets pageSize to 1 so later paging starts from the first page.
                if (!isEmployeeInfoInitCache) {
                    onSuccess(responseMsg);
                    pageSize = 1;
                    isEmployeeInfoInitCache = true;
                }
            }

            @Override
            public void onError(Response<String> response) {
                getFinishLoadMore();
                // Only list requests beyond page 1 roll back. For example, a failed request for
                // page 3 returns pageSize to 2, so the next load more asks for page 3 again.
                if (requestType == 1 && pageSize > 1) pageSize--;//加载失败,页码退回
                //响应错误 如404,request on failure
                ToastViewUtils.getToastEmail()
                        .ToastShow(mContext, null, -1, "服务异常,请联系客服");
            }

            @Override
            public void onFinish() {
                // Runs in addition to the success and error paths, so the spinners close even if
                // neither ran.
                getFinishLoadMore();
            }

            @Override
            public void networkAnomaly() {
                getFinishLoadMore();
                if (requestType == 1 && pageSize > 1) pageSize--;//加载失败,页码退回
                //无网络显示文本
                ToastViewUtils.getToastEmail()
                        .ToastShow(mContext, null, -1, "网络不可用,请检查网络");
            }

        });
    }

    /**
     * 处理数据
     */
    private void getProcessingData(String responseMsg, int requestType) {
        switch (requestType) {
            case 1:
                NLog.i(TAG, "getProcessingData: ==========工作人员====>" + responseMsg);
                // If the view is already unbound, the response is dropped before it can touch the
                // list or views.
                if (tvNoDataIconId == null) return;//界面已销毁
                //getEmployeeInfoList 数据
                WorkPersonnelFragmentInfo mWorkPersonnelFragmentInfo = GsonUtils.jsonFromJson(responseMsg, WorkPersonnelFragmentInfo.class);
                // On an invalid token the host activity handles login, and the list and empty view
                // stay as they were.
                if (mWorkPersonnelFragmentInfo.getCode() == AppConstant.CODE_TOKEN_INVALID) {// token失效
                    if (mEWorkManagement != null) {
                        mEWorkManagement.getProposeLogin();
                    }
                    return;
                }
                if (mWorkPersonnelFragmentInfo.getCode() == AppConstant.CODE_200) {
                    // Page 1 replaces the data and later pages append to it. For example, 10 rows
                    // from page 1 plus 10 from page 2 give 20 rows.
                    if (pageSize == 1) {
                        mWorkerListData.clear();
                    }
                    mWorkerListData.addAll(mWorkPersonnelFragmentInfo.getData());
                } else if (pageSize > 1) {
                    pageSize--;//加载失败,页码退回
                }
                // The empty-state view is checked after every list reply, including failed ones,
                // so a failed first page still shows it.
                if (mWorkerListData.size() <= 0) {
                    tvNoDataIconId.setVisibility(View.VISIBLE);
                } else {
                    tvNoDataIconId.setVisibility(View.GONE);
                }
                if (mMyRVBaseAdapter != null) {
                    mMyRVBaseAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                NLog.i(TAG, "getProcessingData: ==========确认完成====>" + responseMsg);
                operationResult = GsonUtils.jsonFromJson(responseMsg, DataStringInfo.class);
                if (operationResult.getCode() == AppConstant.CODE_TOKEN_INVALID) {// token失效
                    if (mEWorkManagement != null) {
                        mEWorkManagement.getProposeLogin();
                    }
                    return;
                }
                // On success the list reloads from page 1, and EPayWages opens using receiptid and
                // selectedWorker, which the confirm click stored before sending.
                if (operationResult.getCode() == AppConstant.CODE_200) {
                    getEmployeeInfoList("");
                    Bundle bundle = IntentActivityUtils.getBundle();
                    bundle.putString("receiptid", receiptid);
                    bundle.putString("corporateHead", selectedWorker.getUserImg());
                    IntentActivityUtils.startActivity(mActivity, EPayWages.class, bundle);
                    NLog.i(TAG, "initBundle: ======receiptid====>" + receiptid);

                } else {
                    ToastViewUtils.getToastEmail()
                            .ToastShow(mContext, null, -1, operationResult.getMsg());
                }
                break;
            case 3:
                NLog.i(TAG, "getProcessingData: ==========驳回申请====>" + responseMsg);
                operationResult = GsonUtils.jsonFromJson(responseMsg, DataStringInfo.class);
                if (operationResult.getCode() == AppConstant.CODE_TOKEN_INVALID) {// token失效
                    if (mEWorkManagement != null) {
                        mEWorkManagement.getProposeLogin();
                    }
                    return;
                }
                // A successful reject only reloads the list; it opens no other screen.
                if (operationResult.getCode() == AppConstant.CODE_200) {
                    getEmployeeInfoList("");
                } else {
                    ToastViewUtils.getToastEmail()
                            .ToastShow(mContext, null, -1, operationResult.getMsg());
                }
                break;
        }
    }


    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Dispatches on view id because one listener class serves the row container and its
            // three buttons.
            switch (v.getId()) {
                case R.id.all_job_item_id:
                    bl = IntentActivityUtils.getBundle();
                    bl.putString("releaseId", mEWorkManagement.releaseId);
                    bl.putString("workerUserId", v.getTag().toString());
                    IntentActivityUtils.startActivity(mActivity, EResumeInfo.class, bl);
                    break;
                case R.id.tv_reject_application_id:
                    // The status must be set before getOperationParams reads it. Type 3 sends the
                    // reply to the reject branch.
                    receiptStauts = 4;
                    sendPostRequest(getOperationParams(v.getTag().toString()), RequestUrl.HTTP_DAGUANJIA_VERSION1_RECEIPT_UPDATERECEIPT, "正在驳回", 3);
                    break;
                case R.id.tv_confirm_completion_id:
                    // The position tag is parsed back into an index into mWorkerListData.
                    // selectedWorker and receiptid are stored for use once the confirm reply
                    // arrives.
                    selectedWorker = mWorkerListData.get(Integer.parseInt(v.getTag().toString()));
                    receiptStauts = 7;
                    receiptid = selectedWorker.getReceiptId();
                    sendPostRequest(getOperationParams(receiptid), RequestUrl.HTTP_DAGUANJIA_VERSION1_RECEIPT_UPDATERECEIPT, "确认完成", 2);
                    break;
                case R.id.tv_go_pay_id:
                    // Opens the payment screen directly without any request, using the row's
                    // receipt id and user image.
                    selectedWorker = mWorkerListData.get(Integer.parseInt(v.getTag().toString()));
                    bl = IntentActivityUtils.getBundle();
                    bl.putString("receiptid", selectedWorker.getReceiptId());
                    bl.putString("corporateHead", selectedWorker.getUserImg());
                    IntentActivityUtils.startActivity(mActivity, EPayWages.class, bl);
                    break;
                default:
                    break;
            }
        }
    }

}
