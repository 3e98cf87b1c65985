/*
 * Shows a job seeker's resume to an enterprise user and lets that user refuse or admit the
 * applicant. initBundle reads releaseId and workerUserId from the intent. initData builds a list
 * whose header holds the profile fields and whose rows are work experience, then posts a load
 * request, and pull-to-refresh repeats that load. Every request goes through sendPostRequest with
 * a type number (1 load, 2 refuse, 3 admit), and the success callback passes the body and that
 * number to getProcessingData to choose the parser. The load reply stores receiptId and decides
 * whether the action bar is visible, and the action requests send that receiptId with the chosen
 * status.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.melvolor.publiclibrary.baseapp.AppConstant;
import com.melvolor.publiclibrary.commonutils.DynamicSpaceItemDecoration;
import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.publiclibrary.commonutils.GradingTextUtils;
import com.melvolor.publiclibrary.commonutils.GsonUtils;
import com.melvolor.publiclibrary.commonutils.ImageLoaderUtils;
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
import com.melvolor.worknet.enterpriseend.mode.ResumeInfo;
import com.melvolor.worknet.mode.DataStringInfo;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class EResumeInfo extends BaseActivity implements View.OnClickListener, RVItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = EResumeInfo.class.getCanonicalName();

    /**
     * Header views are looked up in initData from an inflated header layout rather than bound by
     * ButterKnife, so they stay null until initData has run.
     */
    private ImageView ivEnterpriseHeadportraitId;
    private TextView tvEnterpriseNameId;
    private TextView tvCreditScoreId;
    private TextView tvCreditScoreNameId;
    private TextView tvConnectionNumberId;
    private TextView tvUserNameId;
    private TextView tvUserAgeId;
    private TextView tvSexNameId;
    private TextView tvExperienceId;
    private TextView tvSingularNumberId;

    /**
     * The adapter keeps this same list instance, and the load reply refills it with clear and
     * addAll instead of replacing it, so notifyDataSetChanged shows the new rows.
     */
    private List<ResumeInfo.DataBean.ExpListBean> expList = new ArrayList<>();

    @Bind(R.id.btn)
    NormalTitleBar ntb;
    @Bind(R.id.rv_u_my_collection_list_id)
    RecyclerView rvUMyCollectionListId;
    @Bind(R.id.srl_my_collection_id)
    SwipeRefreshLayout srlMyCollectionId;

    private RVAddHeadFooterViewAdapter mMyRVBaseAdapter;

    @Bind(R.id.tv_refuse_id)
    TextView tvRefuseId;
    @Bind(R.id.tv_employment_id)
    TextView tvEmploymentId;
    @Bind(R.id.arl_btn_id)
    AutoLinearLayout arlBtnId;
    private DataStringInfo operationResult;

    /**
     * Request keys read from the intent bundle; both stay null when no bundle extra is present.
     */
    private String releaseId;
    private String workerUserId;
    /**
     * receiptId comes from the last successful load reply. receiptStauts is set by onClick just
     * before the action params are built: 3 for refuse, 8 for admit.
     */
    private String receiptId;
    private int receiptStauts = 0;

    /**
     * Starts the screen with CLEAR_TOP and SINGLE_TOP, so an existing instance in the task is
     * brought forward instead of a new one being stacked. No bundle extra is added.
     */
    public static void startAction(Activity activity) {

        Intent intent = new Intent();
        intent.setClass(activity, EResumeInfo.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        ntb.setLeftTitle("简历");
        ntb.setLeftTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        ntb.setOnBackListener(this);
        srlMyCollectionId.setOnRefreshListener(this);
        // The spinner starts 20 px above the top and travels to 100 px down, scaling as it
        // appears.
        srlMyCollectionId.setProgressViewOffset(true, -20, 100);
        srlMyCollectionId.setColorSchemeResources(R.color.black, R.color.white, R.color.color_5780FF, R.color.color_989898);
        srlMyCollectionId.setProgressBackgroundColorSchemeResource(R.color.white);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);

        Intent intent = getIntent();
        if (intent != null && intent.getBundleExtra("bundle") != null) {//startAction 不带 bundle
            Bundle bundleExtra = intent.getBundleExtra("bundle");
            releaseId = bundleExtra.getString("releaseId");
            workerUserId = bundleExtra.getString("workerUserId");
        }
    }

    @Override
    public void initData() {

        // Each row binds only the title and experience text of one ExpListBean. The header set
        // below is drawn separately by the adapter.
        mMyRVBaseAdapter = new RVAddHeadFooterViewAdapter<ResumeInfo.DataBean.ExpListBean>(mContext, expList,
                R.layout.e_rv_job_seeker_resume_work_experience_item, this) {

            @Override
            public void convert(RVTypeViewHolder holder, boolean hasHeader, boolean hasFooter,
                                ResumeInfo.DataBean.ExpListBean item, int position) {

                holder.setText(R.id.tv_user_name_id, item.getTitle());
                holder.setText(R.id.tv_review_content_id, item.getExperienceKey());
            }
        };

        View headerView = View.inflate(mContext, R.layout.e_rv_header_job_seeker_resume_info_view, null);

        ivEnterpriseHeadportraitId = (ImageView) headerView.findViewById(R.id.iv_enterprise_headportrait_id);
        tvEnterpriseNameId = (TextView) headerView.findViewById(R.id.tv_enterprise_name_id);
        tvCreditScoreId = (TextView) headerView.findViewById(R.id.tv_credit_score_id);
        tvCreditScoreNameId = (TextView) headerView.findViewById(R.id.tv_credit_score_name_id);
        tvConnectionNumberId = (TextView) headerView.findViewById(R.id.tv_connection_number_id);

        tvUserNameId = (TextView) headerView.findViewById(R.id.tv_user_name_id);
        tvUserAgeId = (TextView) headerView.findViewById(R.id.tv_user_age_id);
        tvSexNameId = (TextView) headerView.findViewById(R.id.tv_sex_name_id);
        tvExperienceId = (TextView) headerView.findViewById(R.id.tv_experience_id);

        tvSingularNumberId = (TextView) headerView.findViewById(R.id.tv_singular_number_id);
        // This header field is not used on this screen, so it is hidden.
        tvSingularNumberId.setVisibility(View.GONE);

        mMyRVBaseAdapter.setHeaderView(headerView);
        rvUMyCollectionListId.setAdapter(mMyRVBaseAdapter);
        rvUMyCollectionListId.setLayoutManager(new LinearLayoutManager(mContext));
        rvUMyCollectionListId.addItemDecoration(new DynamicSpaceItemDecoration(15));

        getEmployeeInfoList("正在加载");
    }

    /**
     * Loads the resume as request type 1. The hint is handed to the request utility as its loading
     * text.
     */
    private void getEmployeeInfoList(String hint) {

        HttpParams params = getHttpParams();
        sendPostRequest(params, RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_SELECTEXP, hint, 1);
    }

    private HttpParams getHttpParams() {

        // Starts from the shared base params and adds the two ids. Unlike getOperationParams, it
        // adds no token.
        HttpParams params = ParameterHttpParams.getParams();
        params.put("releaseId", releaseId);
        params.put("workerUserId", workerUserId);
        return params;
    }

    @Override
    public int getLayoutId() {

        return R.layout.e_activity_job_seeker_resume_info;
    }

    /**
     * Also handles the title bar back view, because initView registers this activity as the back
     * listener. Each action sets receiptStauts first, since getOperationParams reads that field.
     */
    @OnClick({R.id.tv_refuse_id, R.id.tv_employment_id})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_refuse_id:// 拒绝
                receiptStauts = 3;
                HttpParams params = getOperationParams();
                sendPostRequest(params, RequestUrl.HTTP_DAGUANJIA_VERSION1_RECEIPT_UPDATERECEIPT, "正在拒绝", 2);
                break;
            case R.id.tv_employment_id://录取
                receiptStauts = 8;
                HttpParams params1 = getOperationParams();
                sendPostRequest(params1, RequestUrl.HTTP_DAGUANJIA_VERSION1_RECEIPT_UPDATERECEIPT, "正在录用", 3);
                break;
        }
    }

    /**
     * 录取或者拒绝参数
     */
    private HttpParams getOperationParams() {
        
        // Reads receiptStauts and receiptId from fields, so it must run after onClick has set the
        // status and after a load reply has stored receiptId.
        HttpParams params = ParameterHttpParams.getParams();
        params.put("token", GetSPUtils.getToken());
        params.put("receiptStauts", receiptStauts);
        params.put("receiptId", receiptId);
        return params;
    }

    @Override
    public void onRefresh() {
        // Waits 300 ms, hides the swipe spinner, then reloads; from there the request's own hint
        // shows progress.
        srlMyCollectionId.postDelayed(new Runnable() {

            @Override
            public void run() {
                runOnUiThread(new Runnable() {

                    public void run() {
                        srlMyCollectionId.setRefreshing(false);
                        getEmployeeInfoList("正在加载");
                    }
                });
            }
        }, 300);
    }

    /**
     * Row clicks do nothing on this screen.
     */
    @Override
    public void setOnClickListener(View v, RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * 数据请求处理
     */
    private void sendPostRequest(HttpParams params, String url, String hint, int requestType) {

        // All three types take the same no-cache path. The type matters only later, when
        // getProcessingData uses it to pick a parser and the view update.
        switch (requestType) {

            case 1:// 简历详情
                sendPostRequestNoCache(params, url, hint, requestType);
                break;

            case 2:// 拒绝
                sendPostRequestNoCache(params, url, hint, requestType);
                break;
            case 3:// 录取
                sendPostRequestNoCache(params, url, hint, requestType);
                break;
        }
    }

    private void sendPostRequestNoCache(HttpParams params, String url, String hint, final int requestType) {
        // requestType is final so the anonymous callback can hand it back in onSuccess. The cache
        // callback and onFinish do nothing, and failures only show a toast.
        OkGoRequestUtils.sendPostRequestNoCache(mContext, params, url, hint, new OkGoRequestUtils.OkGoRequestCallback() {

            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void onSuccess(String s) {

                getProcessingData(s, requestType);
            }

            @Override
            public void onError(Response<String> response) {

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

    private void getProcessingData(String result, int requestType) {

        switch (requestType) {

            case 1:// 简历详情
                NLog.i(TAG, "getProcessingData: ==========简历详情====>" + result);
                ResumeInfo resumeInfo = GsonUtils.jsonFromJson(result, ResumeInfo.class);
                // An invalid-token code sends the user to login and stops. Any other non-200 code
                // leaves the views unchanged but still reaches the list refresh below.
                if (resumeInfo.getCode() == AppConstant.CODE_TOKEN_INVALID) {
                    //重新登录
                    getProposeLogin();
                    return;
                }
                if (resumeInfo.getCode() == AppConstant.CODE_200) {

                    ResumeInfo.DataBean rData = resumeInfo.getData();
                    receiptId = rData.getReceiptId();
                    // The refuse/admit bar shows only when the receipt status from the server is
                    // 1; any other value hides it.
                    if (rData.getReceiptStauts() == 1) {   //有权限拒绝/录取按钮
                        arlBtnId.setVisibility(View.VISIBLE);
                    } else {
                        arlBtnId.setVisibility(View.GONE);
                    }
                    // The name fills both the header title and the labeled name line, and an empty
                    // or null name shows the unset text in each.
                    tvEnterpriseNameId.setText(TextUtils.isEmpty(rData.getUserName() )? "未设置" : rData.getUserName());
                    tvUserNameId.setText(TextUtils.isEmpty(rData.getUserName()) ? "姓名： 未设置" : "姓名： " + rData.getUserName());
                    // With no image URL, the header keeps the image the layout already shows.
                    if (!TextUtils.isEmpty(rData.getUserImg())) {
                        ImageLoaderUtils.displayUserRound(mContext, ivEnterpriseHeadportraitId, rData.getUserImg());
                    }
                    // A value of 0 shows the unset text without the sex label, 1 shows the male
                    // label, and any other value, such as 2, shows the female label.
                    tvSexNameId.setText(rData.getUserSex() == 0 ? "未设置" : rData.getUserSex() == 1 ? "性别： 男" : "性别： 女");
                    // Both branches give the same text for 0; for example, age 25 shows the age
                    // label followed by 25. Work experience below follows the same form, so 3
                    // shows the label, 3 and the year character.
                    tvUserAgeId.setText(rData.getUserAge() == 0 ? "年龄： 0" : "年龄： " + String.valueOf(rData.getUserAge()));
                    tvConnectionNumberId.setText(rData.getReNumOk() + "");
                    tvExperienceId.setText(rData.getUserWorkAge() == 0 ? "工作经验： 0年" : "工作经验： " + rData.getUserWorkAge() + "年");
                    tvCreditScoreId.setText(rData.getEvaluate() + "");
                    // The score number and its grade text both come from getEvaluate, so the two
                    // always match.
                    tvCreditScoreNameId.setText(GradingTextUtils.getGradingText(rData.getEvaluate()));

                    expList.clear();
                    expList.addAll(rData.getExpList());
                }
                // Runs for every reply that reaches this point, including non-200 codes, so the
                // list redraws even when no new data arrived.
                if (mMyRVBaseAdapter != null) {
                    mMyRVBaseAdapter.notifyDataSetChanged();
                }
                break;
            case 2:// 拒绝
                NLog.i(TAG, "getProcessingData: ==========拒绝====>" + result);
                // Kept in a field rather than a local variable; the refuse and admit replies share
                // it.
                operationResult = GsonUtils.jsonFromJson(result, DataStringInfo.class);
                if (operationResult.getCode() == AppConstant.CODE_TOKEN_INVALID) {
                    //重新登录
                    getProposeLogin();
                    return;
                }
                // On success, the screen closes after the toast. Otherwise the server message is
                // shown and the screen stays open.
                if (operationResult.getCode() == AppConstant.CODE_200) {
                    getToastViewUtils("拒绝成功");
                    finish();
                } else {
                    getToastViewUtils(operationResult.getMsg());
                }
                break;
            case 3:// 录取
                NLog.i(TAG, "getProcessingData: ==========录取====>" + result);
                operationResult = GsonUtils.jsonFromJson(result, DataStringInfo.class);
                if (operationResult.getCode() == AppConstant.CODE_TOKEN_INVALID) {
                    //重新登录
                    getProposeLogin();
                    return;
                }
                // Handled the same way as refuse, but with the admit toast; the screen closes only
                // on code 200.
                if (operationResult.getCode() == AppConstant.CODE_200) {
                    getToastViewUtils("录取成功");
                    finish();
                } else {
                    getToastViewUtils(operationResult.getMsg());
                }
                break;
        }
    }
}
