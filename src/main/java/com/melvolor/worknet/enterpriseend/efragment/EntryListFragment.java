/*
 * Shows a paged list of applicants for one job posting and lets the employer change each
 * applicant's status or start the job. initView sets up pull-to-refresh and load-more and requests
 * page 1, and initData builds a RecyclerView adapter over mEntryListData. List responses go
 * through getEmployeeInfoRequest into getProcessingData, which replaces or appends rows depending
 * on pageSize. Row buttons (refuse, hire, eliminate) and the top button post status changes
 * through sendPostRequest, and getProcessingData, keyed by a request-type code, handles their
 * replies and reloads page 1. The host activity must be an ERecruitmentDetails, which supplies
 * releaseId and shows login prompts and result messages.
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
import com.melvolor.publiclibrary.commonutils.IntentActivityUtils;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.worknet.R;
import com.melvolor.worknet.adapter.RVAddHeadFooterViewAdapter;
import com.melvolor.worknet.adapter.RVItemClickListener;
import com.melvolor.worknet.adapter.RVTypeViewHolder;
import com.melvolor.worknet.base.BaseFragment;
import com.melvolor.worknet.enterpriseend.eactivity.ERecruitmentDetails;
import com.melvolor.worknet.enterpriseend.eactivity.EResumeInfo;
import com.melvolor.worknet.enterpriseend.mode.EntryListFragmentInfo;
import com.melvolor.worknet.mode.SubmissionState;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

//入职列表
public class EntryListFragment extends BaseFragment implements RVItemClickListener, View.OnClickListener, OnRefreshLoadMoreListener {
    private static final String TAG = EntryListFragment.class.getCanonicalName();
    @Bind(R.id.rv_u_my_news_list_id)
    RecyclerView rvUMyNewsListId;//报名人员列表
    @Bind(R.id.srl_refresh_Layout_id)
    SmartRefreshLayout srlRefreshLayoutId;//上拉或者下拉
    @Bind(R.id.tv_start_up_down_position_id)
    TextView tvStartUpDownPositionId;
    @Bind(R.id.arl_btn_operation_id)
    AutoRelativeLayout arlBtnOperationId;//顶部操作按钮
    @Bind(R.id.tv_no_data_icon_id)
    TextView tvNoDataIconId;//无数据
    /**
     * The adapter is built over this same list instance, so it is cleared and filled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<EntryListFragmentInfo.DataBean> mEntryListData = new ArrayList<>();
    private RVAddHeadFooterViewAdapter mMyRVBaseAdapter;
    /**
     * Holds the last parsed reply to a refuse or hire request; the eliminate and start-work
     * replies are parsed into locals instead.
     */
    private SubmissionState operationResult;
    /**
     * Status sent with the next row operation; onClick sets it to 3, 8 or 6 just before
     * getOperationParams reads it.
     */
    private int receiptStauts = 0;//要提交的报名状态
    /**
     * Current 1-based page index, sent under the parameter name "pageSize" while "rows" carries
     * the page length; onLoadMore increments it and the failure paths step it back.
     */
    private int pageSize = 1;//页签
    /**
     * Becomes true after the first cached list reply has been shown, so later cache hits are
     * ignored and only network replies update the list.
     */
    private boolean isEmployeeInfoInitCache = false;//获取缓存用
    private ERecruitmentDetails mERecruitmentDetails;
    @Override
    protected int getLayoutResource() {
        return R.layout.e_fntry_list_fragment;
    }

    @Override
    protected void initView() {
        // The cast throws if any other activity hosts this fragment; releaseId, the login prompt
        // and the result messages all come through this reference.
        mERecruitmentDetails = (ERecruitmentDetails) getActivity();
        //上拉和下拉视图
        srlRefreshLayoutId.autoLoadMore();
        srlRefreshLayoutId.setPrimaryColorsId(R.color.color_5780FF, R.color.color_33333, R.color.color_5780FF, R.color.color_33333);
        srlRefreshLayoutId.setEnableRefresh(true);//启用下拉刷新
        srlRefreshLayoutId.setEnableLoadMore(true);//启用上拉加载
        srlRefreshLayoutId.setEnableAutoLoadMore(true);//开启自动加载功能
        srlRefreshLayoutId.setOnRefreshLoadMoreListener(this);
        tvNoDataIconId.setText("暂无报名人员");
        // The first load resets to page 1 and shows a loading prompt; both cached and network
        // replies arrive in getEmployeeInfoRequest's callback.
        getEmployeeInfoList("正在加载");
    }

    //请求网络加载数据，接口刷新
    public void getEmployeeInfoList(String nameText) {
        // Every call here starts from page 1, so getProcessingData clears the old rows before
        // adding the new ones.
        pageSize = 1;
        getEmployeeInfoRequest(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_RECEIPT_SELECTRECEIPTLIST, nameText, 1);
    }

    /**
     * pageSize is read when this runs, so callers must update it first; onLoadMore increments it
     * before calling.
     */
    private HttpParams getHttpParams() {
        HttpParams params = ParameterHttpParams.getParams();
        params.put("pageSize", pageSize);
        params.put("rows", AppConstant.ROWS);
        params.put("releaseId", mERecruitmentDetails.releaseId);
        return params;
    }

    @Override
    public void initData() {
        // convert fills one row from a DataBean in three steps: it sets the text fields, tags the
        // clickable views with ids, then sets button visibility from the applicant's status.
        mMyRVBaseAdapter = new RVAddHeadFooterViewAdapter<EntryListFragmentInfo.DataBean>(mContext, mEntryListData,
                R.layout.e_recruitment_details_list_item, this) {
            @Override
            public void convert(RVTypeViewHolder holder, boolean hasHeader, boolean hasFooter, EntryListFragmentInfo.DataBean dataBean, int position) {
                TextView tvUserResumeId = holder.getTextView(R.id.tv_user_resume_id);//获取简历
                // The worker id is stored as a String so onClick can put it straight into the
                // resume screen's bundle.
                tvUserResumeId.setTag(String.valueOf(dataBean.getWorkerUserId()));
                tvUserResumeId.setOnClickListener(EntryListFragment.this);
                TextView tvRefuseId = holder.getText(R.id.tv_refuse_id);//拒绝
                TextView tvEmploymentId = holder.getText(R.id.tv_employment_id);//录用
                TextView tvEliminateId = holder.getText(R.id.tv_eliminate_id);//剔除
                TextView tvAlreadyCancelId = holder.getText(R.id.tv_already_cancel_id);//已取消
                TextView tvInviteHimId = holder.getText(R.id.tv_invite_him_id);//邀请他
                TextView tvNotAdmittedId = holder.getText(R.id.tv_not_admitted_id);//未录用
                TextView tvCannotClickTextId = holder.getText(R.id.tv_cannot_click_text_id);//不可选择
                // Hidden first because holders are recycled; only statuses 4 to 8 show it again.
                tvCannotClickTextId.setVisibility(View.GONE);
                holder.setText(R.id.tv_user_name_id, dataBean.getUserName());//获取 昵称
                // A value of 0 means no sex is set, and the text is left alone; 1 shows the male
                // label and any other non-zero value shows the female label.
                if (dataBean.getUserSex() != 0) {
                    holder.setText(R.id.tv_user_sex_id, dataBean.getUserSex() == 1 ? "男" : "女");//获取 性别
                }
                holder.setText(R.id.tv_user_age_id, dataBean.getUserAge()+"");//获取 年龄
                holder.setText(R.id.tv_user_singular_number_id, "接单数： " + dataBean.getWorkNum() + "单");//获取 接单数单位(单)
                holder.setText(R.id.tv_user_credit_score_id, String.valueOf(dataBean.getEvaluate()));//获取 信用评分
                holder.setText(R.id.tv_user_credit_score_name_id, GradingTextUtils.getGradingText(dataBean.getEvaluate()));//获取 信用评分 等第
                // The row expects getExperienceKey() to be non-null, and an empty title marks
                // missing work experience.
                EntryListFragmentInfo.DataBean.ExperienceKeyBean experienceKey = dataBean.getExperienceKey();
                holder.setText(R.id.tv_post_name_id, TextUtils.isEmpty(experienceKey.getTitle()) ? "" : experienceKey.getTitle());//岗位
                // When a title exists, the line joins the start time, end time, company and
                // description with connecting words; otherwise a fixed placeholder is shown.
                if (!TextUtils.isEmpty(dataBean.getExperienceKey().getTitle())) {
                    holder.setText(R.id.tv_job_content_id, experienceKey.getStartTime()+ "到" + experienceKey.getEndTime() + "在" + experienceKey.getCompanyName() + "负责" + experienceKey.getExperienceKey());//工作经历
                } else {
                    holder.setText(R.id.tv_job_content_id, "暂未填写工作经历");//工作经历
                }

                tvEliminateId.setOnClickListener(EntryListFragment.this);
                tvRefuseId.setOnClickListener(EntryListFragment.this);
                tvEmploymentId.setOnClickListener(EntryListFragment.this);
                // All three action buttons carry the receipt id as their tag; onClick tells them
                // apart by view id and sends the tag as receiptId.
                tvEliminateId.setTag(dataBean.getReceiptId());  //剔除
                tvRefuseId.setTag(dataBean.getReceiptId());     //拒绝
                tvEmploymentId.setTag(dataBean.getReceiptId());//录用
                int receiptStauts = dataBean.getReceiptStauts();//获取业务状态
                // Status 1 shows refuse and hire, 2 shows eliminate, 3 shows the not-admitted
                // label, and 4 to 8 hide every button and show a status text. A value outside 1 to
                // 8 matches no case, so the buttons keep whatever visibility the recycled holder
                // last had.
                switch (receiptStauts) {
                    case 1://1报名
                        tvRefuseId.setVisibility(View.VISIBLE);
                        tvEmploymentId.setVisibility(View.VISIBLE);
                        tvEliminateId.setVisibility(View.GONE);
                        tvAlreadyCancelId.setVisibility(View.GONE);
                        tvInviteHimId.setVisibility(View.GONE);
                        tvNotAdmittedId.setVisibility(View.GONE);
                        break;
                    case 2:
                        tvRefuseId.setVisibility(View.GONE);
                        tvEmploymentId.setVisibility(View.GONE);
                        tvEliminateId.setVisibility(View.VISIBLE);
                        tvAlreadyCancelId.setVisibility(View.GONE);
                        tvInviteHimId.setVisibility(View.GONE);
                        tvNotAdmittedId.setVisibility(View.GONE);
                        break;
                    case 3://3未录用
                        tvRefuseId.setVisibility(View.GONE);
                        tvEmploymentId.setVisibility(View.GONE);
                        tvEliminateId.setVisibility(View.GONE);
                        tvAlreadyCancelId.setVisibility(View.GONE);
                        tvInviteHimId.setVisibility(View.GONE);
                        tvNotAdmittedId.setVisibility(View.VISIBLE);
                        break;
                    case 4://4工作中
                        tvRefuseId.setVisibility(View.GONE);
                        tvEmploymentId.setVisibility(View.GONE);
                        tvEliminateId.setVisibility(View.GONE);
                        tvAlreadyCancelId.setVisibility(View.GONE);
                        tvInviteHimId.setVisibility(View.GONE);
                        tvNotAdmittedId.setVisibility(View.GONE);
                        tvCannotClickTextId.setVisibility(View.VISIBLE);
                        tvCannotClickTextId.setText("工作中");
                        break;
                    case 5://5已完成
                        tvRefuseId.setVisibility(View.GONE);
                        tvEmploymentId.setVisibility(View.GONE);
                        tvEliminateId.setVisibility(View.GONE);
                        tvAlreadyCancelId.setVisibility(View.GONE);
                        tvInviteHimId.setVisibility(View.GONE);
                        tvNotAdmittedId.setVisibility(View.GONE);
                        tvCannotClickTextId.setVisibility(View.VISIBLE);
                        tvCannotClickTextId.setText("已完成");
                        break;
                    case 6://6已拒绝
                        tvRefuseId.setVisibility(View.GONE);
                        tvEmploymentId.setVisibility(View.GONE);
                        tvEliminateId.setVisibility(View.GONE);
                        tvAlreadyCancelId.setVisibility(View.GONE);
                        tvInviteHimId.setVisibility(View.GONE);
                        tvNotAdmittedId.setVisibility(View.GONE);
                        tvCannotClickTextId.setVisibility(View.VISIBLE);
                        tvCannotClickTextId.setText("已拒绝");
                        break;
                    case 7://7企业确认工作完成
                        tvRefuseId.setVisibility(View.GONE);
                        tvEmploymentId.setVisibility(View.GONE);
                        tvEliminateId.setVisibility(View.GONE);
                        tvAlreadyCancelId.setVisibility(View.GONE);
                        tvInviteHimId.setVisibility(View.GONE);
                        tvNotAdmittedId.setVisibility(View.GONE);
                        tvCannotClickTextId.setVisibility(View.VISIBLE);
                        tvCannotClickTextId.setText("企业确认工作完成");
                        break;
                    case 8://8待求职者确认
                        tvRefuseId.setVisibility(View.GONE);
                        tvEmploymentId.setVisibility(View.GONE);
                        tvEliminateId.setVisibility(View.GONE);
                        tvAlreadyCancelId.setVisibility(View.GONE);
                        tvInviteHimId.setVisibility(View.GONE);
                        tvNotAdmittedId.setVisibility(View.GONE);
                        tvCannotClickTextId.setVisibility(View.VISIBLE);
                        tvCannotClickTextId.setText("待求职者确认");
                        break;
                }
            }
        };

        rvUMyNewsListId.setAdapter(mMyRVBaseAdapter);
        rvUMyNewsListId.setLayoutManager(new LinearLayoutManager(mContext));
        rvUMyNewsListId.addItemDecoration(new DynamicSpaceItemDecoration(10));//设置格子间距
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With no rows loaded there is nothing to page from, so only the spinner stops and
        // pageSize stays at 1.
        if (mEntryListData.size() <= 0) {//第一页还没加载完
            getFinishLoadMore();
            return;
        }
        // For example, after page 1 loads, pageSize becomes 2 and page 2 is requested; if onError,
        // networkAnomaly or a non-200 code follows, pageSize drops back to 1.
        pageSize++;
        getEmployeeInfoRequest(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_RECEIPT_SELECTRECEIPTLIST, "", 1);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageSize = 1;
        getEmployeeInfoList("");
    }

    /**
     * 停止上拉和下拉
     */
    private void getFinishLoadMore() {
        // The field is null after unbind, and a network callback can still arrive after the view
        // is gone.
        if (srlRefreshLayoutId != null) {
            //刷新结束，并且带成功数据动画。
            srlRefreshLayoutId.finishLoadMore();
            srlRefreshLayoutId.finishRefresh();
        }
    }

    /**
     * Whole-row clicks trigger no action; the buttons inside each row are wired to onClick in
     * convert.
     */
    @Override
    public void setOnClickListener(View v, RecyclerView.ViewHolder holder, int position) {
        v.getId();
    }

    @Override
    @OnClick({R.id.arl_btn_operation_id})
    public void onClick(View v) {
        // Handles both the top button, bound by ButterKnife, and the row buttons wired in convert;
        // the row cases depend on the tags set there.
        switch (v.getId()) {
            case R.id.tv_refuse_id://拒绝
                // receiptStauts has to be assigned before getOperationParams reads it; convert
                // shows these values as case 3, 8 and 6 respectively.
                receiptStauts = 3;
                sendPostRequest(getOperationParams(v.getTag().toString()), RequestUrl.HTTP_DAGUANJIA_VERSION1_RECEIPT_UPDATERECEIPT, "正在拒绝", 2);
                break;
            case R.id.tv_employment_id://录用
                receiptStauts = 8;
                sendPostRequest(getOperationParams(v.getTag().toString()), RequestUrl.HTTP_DAGUANJIA_VERSION1_RECEIPT_UPDATERECEIPT, "正在录用", 3);
                break;
            case R.id.tv_eliminate_id://淘汰
                receiptStauts = 6;
                sendPostRequest(getOperationParams(v.getTag().toString()), RequestUrl.HTTP_DAGUANJIA_VERSION1_RECEIPT_UPDATERECEIPT, "正在剔除", 4);
                break;
            case R.id.arl_btn_operation_id://顶部操作按钮
                // Start is blocked locally when no rows are loaded; only rows already in
                // mEntryListData are counted.
                if (mEntryListData.size() <= 0) {
                    ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "暂无工作人员,无法开始工作");
                    return;
                }
                HttpParams params = ParameterHttpParams.getParams();
                params.put("token", GetSPUtils.getToken());
                params.put("workStatus", String.valueOf(2));
                params.put("releaseId", mERecruitmentDetails.releaseId);
                sendPostRequest(params, RequestUrl.HTTP_DAGUANJIA_VERSION1_RELEASE_UPDATESTATUS, "正在开始", 5);
                break;
            // Opens the resume screen for the worker whose id convert stored in the tag, and
            // passes along the posting's releaseId.
            case R.id.tv_user_resume_id:
                Bundle bundle = IntentActivityUtils.getBundle();
                bundle.putString("releaseId",mERecruitmentDetails.releaseId);
                bundle.putString("workerUserId",v.getTag().toString());
                IntentActivityUtils.startActivity(mActivity, EResumeInfo.class,bundle);
        }
    }

    /**
     * 构建进行操作的Params
     *
     * @param receiptId 报名记录的id
     */
    private HttpParams getOperationParams(String receiptId) {
        HttpParams params = ParameterHttpParams.getParams();
        params.put("token", GetSPUtils.getToken());
        params.put("receiptStauts", receiptStauts);
        params.put("receiptId", receiptId);
        return params;
    }

    /**
     * 加载第一页、刷新数据
     *
     * @param params      入参
     * @param url         请求地址
     */
    private void getEmployeeInfoRequest(HttpParams params, String url, String promptMessage, final int requestType) {
        // The list request allows a cached reply; whether the reply comes from cache or network,
        // the rows end up in getProcessingData under the given request type.
        OkGoRequestUtils.sendPostRequestCache(mContext, params, url, promptMessage, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String content) {
                getFinishLoadMore();//停止上拉和下拉
                getProcessingData(content, requestType);
            }

            @Override
            public void onCacheSuccess(String cacheContent) {
                // Only the first cache hit in this fragment's life is shown; it goes through
                // onSuccess like a network reply, and then pageSize is reset to 1.
                if (!isEmployeeInfoInitCache) {
                    onSuccess(cacheContent);
                    pageSize = 1;
                    isEmployeeInfoInitCache = true;
                }
            }

            @Override
            public void onError(Response<String> response) {
                getFinishLoadMore();
                // A failed load-more hands the page back; for example, 3 returns to 2, so the next
                // pull asks for page 3 again, and page 1 is never decremented.
                if (pageSize > 1) pageSize--;//加载失败,页码退回
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "服务异常,请联系客服");
            }

            @Override
            public void onFinish() {
                // Both animations stop on every outcome; onSuccess and the failure callbacks do
                // the same.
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
     * 按请求类型发送一个无缓存请求
     *
     * @param params 入参
     * @param url    请求链接
     */
    private void sendPostRequest(HttpParams params, String url, String promptMessage, final int requestType) {
        // Types 2 to 5 all go to the uncached request, and any other type sends nothing.
        switch (requestType) {
            case 2:
                sendPostRequestNoCache(params, url, promptMessage, requestType);
                break;
            case 3:
                sendPostRequestNoCache(params, url, promptMessage, requestType);
                break;
            case 4:
                sendPostRequestNoCache(params, url, promptMessage, requestType);
                break;
            case 5:
                sendPostRequestNoCache(params, url, promptMessage, requestType);
                break;
        }

    }

    /**
     * 发送一个无缓存请求
     *
     * @param params 入参
     * @param url    请求链接
     */
    private void sendPostRequestNoCache(HttpParams params, final String url, String promptMessage, final int requestType) {
        // Status changes never use the cache; only a success reply is parsed, and failures show a
        // toast and leave the list as it is.
        OkGoRequestUtils.sendPostRequestNoCache(mContext, params, url, promptMessage, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String content) {
                getProcessingData(content, requestType);
            }

            @Override
            public void onError(Response<String> response) {
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "服务异常,请联系客服");
            }

            @Override
            public void onCacheSuccess(String cacheContent) {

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

    /**
     * 处理Json数据
     *
     * @param json 数据
     */
    private void getProcessingData(String json, int requestType) {
        // Branches on the type given by the original request: 1 for the list, 2 refuse, 3 hire, 4
        // eliminate, 5 start work.
        switch (requestType) {
            case 1://1报名人员列表
                NLog.i(TAG, "getProcessingData: ==========报名列表" + "====>" + json);
                // tvNoDataIconId is null after unbind, so a reply arriving after the view is
                // destroyed is dropped before it is parsed.
                if (tvNoDataIconId == null) return;//界面已销毁
                EntryListFragmentInfo entryListFragmentInfo = GsonUtils.jsonFromJson(json, EntryListFragmentInfo.class);
                // On the token-expiry code the host activity is asked to prompt for login, and the
                // rows and pageSize stay as they are.
                if (entryListFragmentInfo.getCode() == AppConstant.CODE_TOKEN_INVALID) {
                    if (mERecruitmentDetails!=null){
                        mERecruitmentDetails.getProposeLogin();
                    }
                    return;
                } else if (entryListFragmentInfo.getCode() == AppConstant.CODE_200) {//请求成功
                    // Page 1 replaces the rows and later pages append; for example, a refresh over
                    // 10 old rows with 10 new ones ends with 10, while loading page 2 ends with
                    // 20.
                    if (pageSize == 1) {
                        mEntryListData.clear();//如果是第一页清空旧的数据
                    }
                    mEntryListData.addAll(entryListFragmentInfo.getData());
                } else if (pageSize > 1) {
                    pageSize--;//加载失败,页码退回
                }
                // The empty-state label follows what the list actually holds, including after a
                // failed reload that kept the earlier rows.
                if (mEntryListData.size() <= 0) {
                    tvNoDataIconId.setVisibility(View.VISIBLE);
                } else {
                    tvNoDataIconId.setVisibility(View.GONE);
                }
                // If the adapter is still null, the rows are already in mEntryListData and appear
                // once the adapter wraps that list.
                if (mMyRVBaseAdapter!=null){
                    mMyRVBaseAdapter.notifyDataSetChanged();
                }
                break;
            case 2://拒绝
                NLog.i(TAG, "getProcessingData: ==========拒绝" + "====>" + json);
                operationResult = GsonUtils.jsonFromJson(json, SubmissionState.class);
                if (operationResult.getCode() == AppConstant.CODE_TOKEN_INVALID) {
                    if (mERecruitmentDetails!=null){
                        mERecruitmentDetails.getProposeLogin();
                    }
                    return;
                } else if (operationResult.getCode() == AppConstant.CODE_200) {
                    if (mERecruitmentDetails!=null){
                        mERecruitmentDetails.showSuccess("拒绝成功");
                    }
                } else {
                    if (mERecruitmentDetails!=null){
                        mERecruitmentDetails.showError(operationResult.getMsg());
                    }
                }
                // Page 1 is reloaded whatever the outcome, so every row's buttons match the status
                // the server now reports.
                getEmployeeInfoList("");
                break;
            case 3://录用
                NLog.i(TAG, "getProcessingData: ==========录取" + "====>" + json);
                operationResult = GsonUtils.jsonFromJson(json, SubmissionState.class);
                if (operationResult.getCode() == AppConstant.CODE_TOKEN_INVALID) {
                    if (mERecruitmentDetails!=null){
                        mERecruitmentDetails.getProposeLogin();
                    }
                    return;
                } else if (operationResult.getCode() == AppConstant.CODE_200) {
                    if (mERecruitmentDetails!=null){
                        mERecruitmentDetails.showSuccess("录取成功");
                    }
                } else {
                    if (mERecruitmentDetails!=null){
                        mERecruitmentDetails.showError(operationResult.getMsg());
                    }
                }
                getEmployeeInfoList("");
                break;
            case 4://剔除
                NLog.i(TAG, "getProcessingData: ==========剔除" + "====>" + json);
                SubmissionState eliminateResult = GsonUtils.jsonFromJson(json, SubmissionState.class);
                if (eliminateResult.getCode() == AppConstant.CODE_TOKEN_INVALID) {
                    if (mERecruitmentDetails!=null){
                        mERecruitmentDetails.getProposeLogin();
                    }
                    return;
                } else if (eliminateResult.getCode() == AppConstant.CODE_200) {
                    if (mERecruitmentDetails!=null){
                        mERecruitmentDetails.showSuccess("剔除成功");
                    }
                } else {
                    if (mERecruitmentDetails!=null){
                        mERecruitmentDetails.showError(eliminateResult.getMsg());
                    }
                }
                getEmployeeInfoList("");
                break;
            case 5://开始
                NLog.i(TAG, "getProcessingData: ==========开始工作" + "====>" + json);
                // Unlike the other operations, the reload starts before the reply is parsed, and a
                // 200 reply then closes the host activity.
                getEmployeeInfoList("");
                SubmissionState startWorkResult = GsonUtils.jsonFromJson(json, SubmissionState.class);
                if (startWorkResult.getCode() == AppConstant.CODE_TOKEN_INVALID) {
                    if (mERecruitmentDetails!=null){
                        mERecruitmentDetails.getProposeLogin();
                    }
                    return;
                } else if (startWorkResult.getCode() == AppConstant.CODE_200) {
                    // getActivity() returns null once the fragment is detached, and the finish
                    // call is skipped in that case.
                    if (getActivity() == null) return;//界面已关闭
                    getActivity().finish();
                }
                else {
                    if (mERecruitmentDetails!=null){
                        mERecruitmentDetails.showError(startWorkResult.getMsg());
                    }
                }
                break;
        }
    }
}
