/*
 * Shows one job posting to a worker and lets them collect it, sign up or cancel, re-apply, confirm
 * an order, finish the work, rate the employer and comment. initBundle reads releaseId, and
 * initData builds the comment list with a header view, then requests the job details (type 1) and
 * the worker's real-name status (type 9). Every request goes through sendPostRequest to
 * sendPostRequestNoCache, whose callback hands the JSON and the numeric type to getProcessingData.
 * Most successful actions re-request the details. getUserDataInfo then stores jdi and receiptId
 * and redraws the header and bottom bar from rcStatus, which onClick also reads to choose the
 * action.
 */
package com.melvolor.worknet.userside.uactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.melvolor.publiclibrary.baseapp.AppConstant;
import com.melvolor.publiclibrary.commonutils.CompoundDrawablesUtils;
import com.melvolor.publiclibrary.commonutils.DynamicSpaceItemDecoration;
import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.publiclibrary.commonutils.GradingTextUtils;
import com.melvolor.publiclibrary.commonutils.GsonUtils;
import com.melvolor.publiclibrary.commonutils.ImageLoaderUtils;
import com.melvolor.publiclibrary.commonutils.IntentActivityUtils;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.StringManipulationUtils;
import com.melvolor.publiclibrary.commonutils.TimeUtil;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.publiclibrary.commonwidget.BottomPopupWindow;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;
import com.melvolor.worknet.adapter.RVAddHeadFooterViewAdapter;
import com.melvolor.worknet.adapter.RVItemClickListener;
import com.melvolor.worknet.adapter.RVTypeViewHolder;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.enterpriseend.eactivity.UECommentDetails;
import com.melvolor.worknet.mode.SubmissionState;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.melvolor.worknet.userside.mode.RealNameAuthenticationInfo;
import com.melvolor.worknet.userside.mode.UJobDetailsInfo;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：用户端 === 职位详情
 */
public class UJobDetails extends BaseActivity implements View.OnClickListener, RVItemClickListener, OnRefreshLoadMoreListener {

    /**
     * Tag for every NLog call in this screen.
     */
    private static final String TAG = UJobDetails.class.getCanonicalName();

    @Bind(R.id.btn)
    NormalTitleBar ntb;

    @Bind(R.id.rv_u_my_collection_list_id)
    RecyclerView rvUMyCollectionListId;

    @Bind(R.id.srl_refresh_Layout_id)
    SmartRefreshLayout srlRefreshLayoutId;

    //收藏职位
    @Bind(R.id.tv_collection_position_id)
    TextView tvCollectionPositionId;

    //收藏职位布局
    @Bind(R.id.arl_collection_position_id)
    AutoRelativeLayout arlCollectionPositionId;

    //我要报名布局
    @Bind(R.id.arl_my_registration_id)
    AutoRelativeLayout arlMyRegistrationId;

    //完成取消
    @Bind(R.id.tv_complete_cancellation_id)
    TextView tvCompleteCancellationId;

    //完成工作布局
    @Bind(R.id.arl_finish_the_work_id)
    AutoRelativeLayout arlFinishTheWorkId;

    //有效时间
    @Bind(R.id.tv_effective_time_id)
    TextView tvEffectiveTimeId;

    //有效时间布局
    @Bind(R.id.arl_effective_time_id)
    AutoRelativeLayout arlEffectiveTimeId;

    //确认接单布局---操作布局
    @Bind(R.id.tv_confirm_receipt_id)
    TextView tvConfirmReceiptId;
    //确认接单布局
    @Bind(R.id.arl_confirm_receipt_id)
    AutoLinearLayout arlConfirmReceiptId;

    //评论内容
    @Bind(R.id.et_comment_content_id)
    EditText etCommentContentId;

    //发送评论
    @Bind(R.id.tv_send_id)
    TextView tvSendId;

    //提交评论布局
    @Bind(R.id.arl_comment_list_id)
    AutoRelativeLayout arlCommentListId;

    //底部按钮布局
    @Bind(R.id.arl_btn_id)
    AutoRelativeLayout arlBtnId;

    /**
     * Reused Bundle for extras when opening the comment-details and grading screens; each use
     * takes a fresh one from IntentActivityUtils.getBundle().
     */
    Bundle bl;

    private ImageView ivEnterpriseHeadportraitId;
    TextView tvEnterpriseNameId;
    TextView tvInfoNameId;
    TextView tvjobDetailsTitleNameId;
    TextView tvPriceTypeId;

    TextView tvLabel1Id;
    TextView tvLabel2Id;

    TextView tvScoreId;
    TextView tvGradingTextId;
    TextView tvNumberOfRecruitsId;
    TextView tvSexId;
    TextView tvEducationId;

    TextView tvWagesId;
    TextView tvWorkingHoursId;
    TextView tvMorningTimeNameId;
    TextView tvAfternoonTimeNameId;
    TextView tvWorkingPlaceId;
    TextView tvOtherRequirementsId;
    TextView tvNumberOfCommentsNameId;
    /**
     * Only the comment-send branch fills this field; other methods build their own local
     * HttpParams.
     */
    private HttpParams params;

    /**
     * Backing list shared with mMyRVBaseAdapter; it is cleared and refilled in place so the
     * adapter keeps seeing the same list object.
     */
    private List<UJobDetailsInfo.DataBean.MessageListBean> mCommentListData = new ArrayList<>();

    private RVAddHeadFooterViewAdapter mMyRVBaseAdapter;

    /**
     * Kept so the show methods can refuse to open a second copy while one is showing, and so
     * dismissPopupWindow can close either one.
     */
    private PopupWindow cancelApplicationPopupWindow, confirmPopupWindow;

    private View headerView;
    /**
     * Job id from the launching Intent; stays null if the Intent carries no "bundle" extra, and is
     * then sent as null in every request.
     */
    private String releaseId;
    /**
     * Receipt id of this worker's application, copied from each detail response; it is null until
     * the first details arrive, so operation and comment requests sent before that carry no
     * receipt.
     */
    private String receiptId;
    private SubmissionState mst;
    private int type = 0, userStauts;
    /**
     * Target status read by getOperationParams at call time. onClick sets it just before each
     * update request: 0 cancel, 1 re-apply, 2 confirm order, 5 apply for completion.
     */
    private int receiptStauts = 0;
    private TextView tvTipsTitleId, tvContentId, tvConfirmId;
    /**
     * False on the first onResume so the load started in initData is not doubled; true afterwards,
     * so each later resume refetches the details.
     */
    private boolean isRefresh = false;

    /**
     * Latest job details; null until the first successful type 1 response, which is why click
     * handlers that read it return early while it is null.
     */
    private UJobDetailsInfo.DataBean jdi = null;
    /**
     * Employer avatar URL from the details, passed to the grading screen.
     */
    private String corporateHead;
    /**
     * Starts as an empty bean so the registration click can read a status before the type 9
     * response replaces it with the first returned entry.
     */
    private RealNameAuthenticationInfo.DataBean di = new RealNameAuthenticationInfo.DataBean();

    @Override
    public int getLayoutId() {
        return R.layout.u_activity_job_details;
    }

    @Override
    public void initView() {

        // Back clicks are routed to this activity's onClick, where the tv_back case finishes the
        // screen.
        ntb.setTitleText("职位详情");
        ntb.setTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        ntb.setLeftTitleColor(GetIdUtils.getColorId(R.color.black));
        ntb.setOnBackListener(this);

        srlRefreshLayoutId.autoLoadMore();
        srlRefreshLayoutId.setPrimaryColorsId(R.color.color_5780FF, R.color.color_33333, R.color.color_5780FF, R.color.color_33333); //设置默认主题颜色
        // Only pull-down refresh is active; onLoadMore is empty, so the list never pages.
        srlRefreshLayoutId.setEnableRefresh(true);//启用顶部刷新
        srlRefreshLayoutId.setEnableLoadMore(false);//禁止底部加载
        srlRefreshLayoutId.setEnableAutoLoadMore(true);
        // A pull-down calls onRefresh, which refetches the details; every request callback ends
        // the refresh through getFinishLoadMore.
        srlRefreshLayoutId.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initBundle(Bundle extras) {
        super.initBundle(extras);
        Intent intent = getIntent();

        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                releaseId = bundle.getString("releaseId");
                NLog.i(TAG, "initBundle:=======releaseId====>" + releaseId);
            }
        }
    }

    @Override
    public void initData() {
        mMyRVBaseAdapter = new RVAddHeadFooterViewAdapter<UJobDetailsInfo.DataBean.MessageListBean>(mContext, mCommentListData, R.layout.u_rv_job_description_list__item, this) {
            @Override
            public void convert(RVTypeViewHolder holder, boolean header, boolean footer, UJobDetailsInfo.DataBean.MessageListBean data, int position) {

                ImageView ivUserHeadportraitId = holder.getImageView(R.id.iv_userheadportrait_id);
                // Each comment row shows the commenter's round avatar, name, text and creation
                // date formatted with dateFormatYMD.
                ImageLoaderUtils.displayUserRound(mContext, ivUserHeadportraitId, data.getUserImg());

                holder.setText(R.id.tv_user_name_id, data.getUserName());
                holder.setText(R.id.tv_review_content_id, data.getMsg());
                holder.setText(R.id.tv_createTime_id, TimeUtil.formatData(TimeUtil.dateFormatYMD, data.getCreateTime()));
            }
        };

        headerView = View.inflate(mContext, R.layout.u_job_details_enterprise_info_view, null);

        ivEnterpriseHeadportraitId = (ImageView) headerView.findViewById(R.id.iv_enterprise_headportrait_id);
        tvEnterpriseNameId = (TextView) headerView.findViewById(R.id.tv_enterprise_name_id);
        tvInfoNameId = (TextView) headerView.findViewById(R.id.tv_info_name_id);
        tvjobDetailsTitleNameId = (TextView) headerView.findViewById(R.id.tv_job_details_title_name_id);
        tvPriceTypeId = (TextView) headerView.findViewById(R.id.tv_price_type_id);
        tvLabel1Id = (TextView) headerView.findViewById(R.id.tv_label1_id);
        tvLabel2Id = (TextView) headerView.findViewById(R.id.tv_label2_id);
        tvScoreId = (TextView) headerView.findViewById(R.id.tv_score_id);
        tvGradingTextId = (TextView) headerView.findViewById(R.id.tv_grading_text_id);
        tvNumberOfRecruitsId = (TextView) headerView.findViewById(R.id.tv_number_of_recruits_id);
        tvSexId = (TextView) headerView.findViewById(R.id.tv_sex_id);
        tvEducationId = (TextView) headerView.findViewById(R.id.tv_education_id);

        tvWagesId = (TextView) headerView.findViewById(R.id.tv_wages_id);
        tvWorkingHoursId = (TextView) headerView.findViewById(R.id.tv_working_hours_id);
        tvMorningTimeNameId = (TextView) headerView.findViewById(R.id.tv_morning_time_name_id);
        tvAfternoonTimeNameId = (TextView) headerView.findViewById(R.id.tv_afternoon_time_name_id);
        tvWorkingPlaceId = (TextView) headerView.findViewById(R.id.tv_working_place_id);
        tvOtherRequirementsId = (TextView) headerView.findViewById(R.id.tv_other_requirements_id);
        tvNumberOfCommentsNameId = (TextView) headerView.findViewById(R.id.tv_number_of_comments_name_id);

        // Tapping the comment count opens the employer's comment page, keyed by the poster's
        // userId from the loaded details.
        tvNumberOfCommentsNameId.setOnClickListener(new View.OnClickListener() {//商家评论详情
            @Override
            public void onClick(View v) {
                if (jdi == null) return;//职位详情未加载
                bl = IntentActivityUtils.getBundle();
                bl.putString("userId", jdi.getUserId());
                IntentActivityUtils.startActivity(mActivity, UECommentDetails.class, bl);
            }
        });

        // The header must be attached before the adapter is set on the RecyclerView, so the first
        // layout already includes the job-info header above the comments.
        mMyRVBaseAdapter.setHeaderView(headerView);
        rvUMyCollectionListId.setAdapter(mMyRVBaseAdapter);
        rvUMyCollectionListId.setLayoutManager(new LinearLayoutManager(mContext));

        // 添加RecyclerView分割线
        rvUMyCollectionListId.addItemDecoration(new DynamicSpaceItemDecoration(0));

        getDataInfoRequest("正在加载");

        // This local shadows the params field; it carries only the stored user id for the
        // real-name lookup.
        HttpParams params = ParameterHttpParams.getParams();
        params.put("userId", GetSPUtils.getUserId());
        sendPostRequest(params, RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_SELECTUSERID, "", 9);//获取是否实名认证信息
    }

    /**
     * 获取职位详情
     */
    private void getDataInfoRequest(String waitTint) {
        sendPostRequest(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_RELEASE_SELECTRELEASE, waitTint, 1);
    }

    /**
     * Handles the four bound views, the back control, and the popup buttons wired in
     * setConfirmOnPopupViewClick, all told apart by view id.
     */
    @OnClick({R.id.arl_collection_position_id, R.id.arl_finish_the_work_id, R.id.arl_my_registration_id, R.id.tv_send_id})
    @Override
    public void onClick(View view) {
        String tintText = "";
        switch (view.getId()) {

            case R.id.arl_finish_the_work_id://完成工作

                if (jdi == null) return;//职位详情未加载
                NLog.i(TAG, "onClick: ===完成工作===rcStatus============>" + jdi.getRcStatus());

                // The single bottom button's action depends on the application status. Example:
                // status 4 after the work period ends sets receiptStauts 5 and sends request type
                // 5. Status 3 or 6 with workStatus 1 sets receiptStauts 1 and sends type 8.
                // Statuses 0, 2, 5 and 7 do nothing here.
                switch (jdi.getRcStatus()) {
                case 0://未报名
                    break;
                case 1://已报名
                    //取消报名
                    startWhetherCancelPopupWindow(view, true);
                    break;
                case 2://已录取
                    break;
                case 3://未录取
                    if (jdi.getWorkStatus() == 1) {
                        receiptStauts = 1;
                        sendPostRequest(getOperationParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_RECEIPT_UPDATERECEIPT, "重新报名", 8);
                    }
                    break;
                case 4://已接单
                    // Completion may only be requested once isComplete reports the scheduled end
                    // has passed.
                    if (!isComplete()) {
                        getToastViewUtils("工作时间未到期，无法申请完成工作");
                        return;
                    }
                    //申请完成 ==>5
                    receiptStauts = 5;
                    sendPostRequest(getOperationParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_RECEIPT_UPDATERECEIPT, "完成工作", 5);
                    break;
                case 5://完成工作
                    break;
                case 6://企业已拒绝
                    if (jdi.getWorkStatus() == 1) {
                        receiptStauts = 1;
                        sendPostRequest(getOperationParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_RECEIPT_UPDATERECEIPT, "重新报名", 8);
                    }
                    NLog.i(TAG, "getUserDataInfo: =======getWorkStatus============>" + jdi.getWorkStatus());
                    break;
                case 7://企业已确认完成
                    break;
                // Sends receiptStauts 2 as request type 7.
                case 8://确认接单
                    receiptStauts = 2;
                    sendPostRequest(getOperationParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_RECEIPT_UPDATERECEIPT, "确认接单", 7);
                    break;
                }
                break;

            case R.id.arl_collection_position_id://收藏职位
                if (jdi == null) return;//职位详情未加载
                tintText = "";
                // The status only picks the prompt text; both cases call the same add-collection
                // URL. The icon is flipped locally when the type 2 response succeeds. A status
                // other than 0 or 1 sends an empty prompt.
                switch (jdi.getCoStatus()) {
                case 0://去收藏
                    tintText = "正在收藏";
                    break;
                case 1://取消收藏
                    tintText = "取消收藏";
                    break;
                }
                sendPostRequest(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_RECEIPT_ADDCOLLECTION, tintText, 2);
                break;
            case R.id.arl_my_registration_id:
                // Sign-up is gated by the real-name status from the type 9 response: only status 2
                // sends the registration request (type 3), statuses 1, 3 and 4 show a toast, and
                // any other value does nothing.
                switch (di.getUserStauts()) {
                case 1://未绑定
                    getToastViewUtils("请在设置中完成实名认证");
                    break;
                case 2://未审核
                    sendPostRequest(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_RECEIPT_ADDRECEIPT, "正在报名", 3);
                    break;
                case 3://未通过
                    getToastViewUtils("您没有通过审核请重新提交");
                    break;
                case 4://审核中
                    getToastViewUtils("您的认证正在审核，请耐心等待");
                    break;
                }
                break;

            case R.id.tv_send_id://发表评论
                String commentContent = etCommentContentId.getText().toString();
                // An empty comment is rejected locally before any request is built.
                if (TextUtils.isEmpty(commentContent)) {
                    getToastViewUtils("评论内容不能为空");
                    return;
                }
                params = ParameterHttpParams.getParams();
                params.put("msgType", 2);
                params.put("msg", commentContent);
                params.put("commentId", GetSPUtils.getUserId());
                params.put("releaseId", releaseId);
                params.put("receiptId", receiptId);
                sendPostRequest(params, RequestUrl.HTTP_DAGUANJIA_VERSION1_MESSAGE_ADDMESSAGE, "发布评论", 6);
                break;

            case R.id.tv_back:
                finish();
                break;

            case R.id.all_to_evaluate_id://去评分
                // The rating popup is closed first, then the grading screen opens with the receipt
                // id and employer avatar. The next onResume refetches the details, so the popup is
                // not reopened once a rating exists.
                dismissPopupWindow();
                bl = IntentActivityUtils.getBundle();
                bl.putString("receiptId", receiptId);
                bl.putString("corporateHead", corporateHead);
                IntentActivityUtils.startActivity(mActivity, UGradingEnterprises.class, bl);
                break;

            case R.id.tv_cancel_id:
                dismissPopupWindow();
                break;

            case R.id.tv_confirm_id:
                // The popup is closed before the request, and receiptStauts 0 is set because
                // getOperationParams reads it when called.
                dismissPopupWindow();
                receiptStauts = 0;
                sendPostRequest(getOperationParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_RECEIPT_UPDATERECEIPT, "取消报名", 4);

                break;

        }
    }

    /**
     * Closes whichever popup is showing; a window never created or already closed is left alone.
     */
    private void dismissPopupWindow() {
        if (cancelApplicationPopupWindow != null && cancelApplicationPopupWindow.isShowing()) {
            cancelApplicationPopupWindow.dismiss();
        }

        if (confirmPopupWindow != null && confirmPopupWindow.isShowing()) {
            confirmPopupWindow.dismiss();
        }
    }

    @NonNull
    private HttpParams getHttpParams() {
        HttpParams params = ParameterHttpParams.getParams();
        params.put("releaseId", releaseId);
        params.put("workerUserId", GetSPUtils.getUserId());
        params.put("token", GetSPUtils.getToken());
        return params;
    }

    @NonNull
    private HttpParams getOperationParams() {
        HttpParams params = ParameterHttpParams.getParams();
        params.put("receiptId", receiptId);
        params.put("receiptStauts", receiptStauts);
        params.put("token", GetSPUtils.getToken());
        return params;
    }

    private void openConfirmPopupWindow(View view, boolean isOutside) {
        // Returning early keeps repeated detail refreshes in status 5 from stacking several rating
        // popups.
        if (confirmPopupWindow != null && confirmPopupWindow.isShowing())
            return;
        final View popupView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_confirm_view, null);
        confirmPopupWindow = BottomPopupWindow.openPopupWindowGravityCenter(this, popupView, view, isOutside, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the window background alpha to 1.0 when the popup closes.
                BottomPopupWindow.setBackgroundAlpha(1.0f, UJobDetails.this);
            }
        });
        // Type 1 wires only the "rate" button of this layout to onClick.
        setConfirmOnPopupViewClick(popupView, 1);
    }

    private void startWhetherCancelPopupWindow(View view, boolean isOutside) {
        if (cancelApplicationPopupWindow != null && cancelApplicationPopupWindow.isShowing())
            return;
        final View popupView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_exit_logon_view, null);
        cancelApplicationPopupWindow = BottomPopupWindow.openPopupWindowGravityCenter(this, popupView, view, isOutside, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BottomPopupWindow.setBackgroundAlpha(1.0f, UJobDetails.this);
            }
        });
        // Type 2 fills in the prompt texts and wires the confirm and cancel buttons of the shared
        // layout.
        setConfirmOnPopupViewClick(popupView, 2);

    }

    /**
     * 设置弹窗的点击事件
     *
     * @param contentView 根布局
     * @param type        1：评分弹窗，2：取消报名弹窗
     */
    private void setConfirmOnPopupViewClick(View contentView, int type) {
        switch (type) {
        case 1:
            //去评分
            contentView.findViewById(R.id.all_to_evaluate_id).setOnClickListener(this);
            break;
        case 2:
            tvTipsTitleId = (TextView) contentView.findViewById(R.id.tv_tips_title_id);
            tvTipsTitleId.setText("提示");
            tvContentId = (TextView) contentView.findViewById(R.id.tv_content_id);
            tvContentId.setText("您取消该职位报名吗?");
            contentView.findViewById(R.id.tv_confirm_id).setOnClickListener(this);
            contentView.findViewById(R.id.tv_cancel_id).setOnClickListener(this);
            tvConfirmId = (TextView) contentView.findViewById(R.id.tv_confirm_id);
            tvConfirmId.setText("确定");
            break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        getDataInfoRequest("正在加载");//获取职位详情
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isRefresh) {
            getDataInfoRequest("");//获取职位详情
        }
        isRefresh = true;

    }

    /**
     * Ends both the load-more and refresh animations. The null check covers callbacks that arrive
     * after the views were unbound.
     */
    private void getFinishLoadMore() {
        if (srlRefreshLayoutId != null) {
            srlRefreshLayoutId.finishLoadMore();//完成加载更多
            srlRefreshLayoutId.finishRefresh();
        }
    }

    @Override
    public void setOnClickListener(View view, RecyclerView.ViewHolder selfHolder, int position) {


    }


    /**
     * @param params  参数
     * @param url     地址
     * @param message 提示信息
     */
    private void sendPostRequest(HttpParams params, String url, String message, final int requestType) {
        switch (requestType) {
        case 1://获取职位详情
            sendPostRequestNoCache(params, url, message, requestType);
            break;

        case 2://收藏职位
            sendPostRequestNoCache(params, url, message, requestType);
            break;
        case 3://我要报名
            sendPostRequestNoCache(params, url, message, requestType);
            break;
        case 4://取消报名
            sendPostRequestNoCache(params, url, message, requestType);
            break;
        case 5://申请完成工作
            sendPostRequestNoCache(params, url, message, requestType);
            break;
        case 6://提交评论
            sendPostRequestNoCache(params, url, message, requestType);
            break;
        case 7://确认接单
            sendPostRequestNoCache(params, url, message, requestType);
            break;
        case 8://重新报名
            sendPostRequestNoCache(params, url, message, requestType);
            break;
        case 9://获取是否实名认证
            sendPostRequestNoCache(params, url, message, requestType);
            break;

        }
    }

    /**
     * @param params  参数
     * @param url     地址
     * @param message 提示信息
     */
    private void sendPostRequestNoCache(HttpParams params, String url, String message, final int requestType) {

        // Each outcome, including success, error, network failure and finish, calls
        // getFinishLoadMore, so a pull-down refresh is ended whatever happens. The cache callback
        // is left empty.
        OkGoRequestUtils.sendPostRequestNoCache(mContext, params, url, message, new OkGoRequestUtils.OkGoRequestCallback() {

            @Override
            public void onSuccess(String s) {
                getFinishLoadMore();//完成刷新动作
                getProcessingData(s, requestType);
            }

            @Override
            public void onError(Response<String> response) {
                getFinishLoadMore();//完成刷新动作
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "服务异常,请联系客服");
            }

            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void onFinish() {
                getFinishLoadMore();//完成刷新动作
            }

            @Override
            public void networkAnomaly() {
                getFinishLoadMore();//完成刷新动作
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "网络不可用,请检查网络");
            }

        });

    }

    /**
     * @param json        请求结果
     * @param requestType 请求状态
     */
    private void getProcessingData(String json, int requestType) {

        switch (requestType) {
        case 1://获取职位详情
            NLog.i(TAG, "getProcessingData: ==========职位详情====>" + json);
            getUserDataInfo(json);
            break;

        case 2://收藏职位
            NLog.i(TAG, "getProcessingData: ==========职位收藏====>" + json);
            // jdi is non-null here because the collect click returns early without it.
            SubmissionState sState = GsonUtils.jsonFromJson(json, SubmissionState.class);
            if (sState.getCode() == AppConstant.CODE_TOKEN_INVALID) {
                getProposeLogin();
                return;
            }
            if (sState.getCode() == AppConstant.CODE_200) {
                // Flips the collection flag locally instead of refetching: 1 becomes 0, and 0 or
                // any other value becomes 1. For example, 0 becomes 1, and setCollectionStatus
                // shows the selected icon.
                jdi.setCoStatus(jdi.getCoStatus() == 1 ? 0 : 1);
                setCollectionStatus(jdi.getCoStatus());
            }
            break;
        case 3://我要报名
            NLog.i(TAG, "getProcessingData: ==========我要报名====>" + json);
            // The parsed result is kept in the shared mst field, which types 4, 5, 7 and 8 also
            // overwrite.
            mst = GsonUtils.jsonFromJson(json, SubmissionState.class);
            if (mst.getCode() == AppConstant.CODE_TOKEN_INVALID) {
                getProposeLogin();
                return;
            }
            if (mst.getCode() == AppConstant.CODE_200) {
                getToastViewUtils("报名成功");
                getDataInfoRequest("");
            } else {
                getToastViewUtils(mst.getMsg());
            }
            break;

        case 4://取消报名
            NLog.i(TAG, "getProcessingData: ====职位详情======取消报名====>" + json);
            mst = GsonUtils.jsonFromJson(json, SubmissionState.class);
            if (mst.getCode() == AppConstant.CODE_TOKEN_INVALID) {
                getProposeLogin();
                return;
            }
            if (mst.getCode() == AppConstant.CODE_200) {
                getDataInfoRequest("");
            } else {
                getToastViewUtils(mst.getMsg());
            }
            break;
        case 5://申请完成工作
            NLog.i(TAG, "getProcessingData: ====职位详情======完成工作====>" + json);
            mst = GsonUtils.jsonFromJson(json, SubmissionState.class);
            if (mst.getCode() == AppConstant.CODE_TOKEN_INVALID) {
                getProposeLogin();
                return;
            }
            if (mst.getCode() == AppConstant.CODE_200) {
                getDataInfoRequest("");
            } else {
                getToastViewUtils(mst.getMsg());
            }
            break;
        case 6://提交评论
            NLog.i(TAG, "getProcessingData: ====职位详情======提交评论====>" + json);
            SubmissionState submissionState = GsonUtils.jsonFromJson(json, SubmissionState.class);
            if (submissionState.getCode() == AppConstant.CODE_TOKEN_INVALID) {
                getProposeLogin();
                return;
            }
            if (submissionState.getCode() == AppConstant.CODE_200) {
                showSuccess("评论成功");
                // The refetch reloads the comment list and count from the server.
                getDataInfoRequest("");
            } else {
                showError("评论失败");
            }
            break;
        case 7://确认接单
            NLog.i(TAG, "getProcessingData: ====职位详情======确认接单====>" + json);
            mst = GsonUtils.jsonFromJson(json, SubmissionState.class);
            if (mst.getCode() == AppConstant.CODE_TOKEN_INVALID) {
                getProposeLogin();
                return;
            }
            if (mst.getCode() == AppConstant.CODE_200) {
                getDataInfoRequest("");
            } else {
                getToastViewUtils(mst.getMsg());
            }
            break;
        case 8://重新报名
            mst = GsonUtils.jsonFromJson(json, SubmissionState.class);
            if (mst.getCode() == AppConstant.CODE_TOKEN_INVALID) {
                getProposeLogin();
                return;
            }
            if (mst.getCode() == AppConstant.CODE_200) {
                getToastViewUtils("重新报名成功");
                getDataInfoRequest("");
            } else {
                getToastViewUtils(mst.getMsg());
            }
            break;

        case 9://获取是否实名认证
            NLog.i(TAG, "getProcessingData: ==========获取是否实名认证====>" + json);
            // There is no token check here. On success only the first entry is used; an empty list
            // shows a toast and keeps the default di.
            RealNameAuthenticationInfo nai = GsonUtils.jsonFromJson(json, RealNameAuthenticationInfo.class);
            if (nai.getCode() == AppConstant.CODE_200) {
                if (nai.getData().size() <= 0) {
                    getToastViewUtils("获取信息失败,请联系客服");
                    return;
                }

                di = nai.getData().get(0);

            } else {
                getToastViewUtils(nai.getMsg());
            }
            break;
        }
    }

    private void getUserDataInfo(String json) {
        // Returns when the views have been unbound, so a response arriving after the screen closed
        // changes nothing.
        if (arlBtnId == null) return;//页面已关闭（控件已解绑）

        UJobDetailsInfo mudi = GsonUtils.jsonFromJson(json, UJobDetailsInfo.class);
        if (mudi.getCode() == AppConstant.CODE_200) {

            // Non-200 answers and an empty data list leave the screen as it was.
            if (mudi.getData().size() <= 0) return;

            jdi = mudi.getData().get(0);

            if (jdi == null) return;

            mCommentListData.clear();
            //最多显示前三条评论
            for (int i = 0; i < jdi.getMessageList().size(); i++) {
                if (i < 3)
                    mCommentListData.add(jdi.getMessageList().get(i));
            }
            mMyRVBaseAdapter.notifyDataSetChanged();

            //获取操作id
            receiptId = jdi.getReceiptId();

            //商家评价
            tvNumberOfCommentsNameId.setText(String.valueOf(jdi.getMoneySum()));

            //企业头像
            corporateHead = jdi.getUserImg();

            ImageLoaderUtils.displayUserRound(mContext, ivEnterpriseHeadportraitId, jdi.getUserImg());
            tvEnterpriseNameId.setText(jdi.getUserName());
            tvInfoNameId.setText(jdi.getUserMsg());
            tvjobDetailsTitleNameId.setText(jdi.getTitle());

            // moneyType 1 means per hour and any other value per piece; money 20 with type 1 shows
            // "20元/小时".
            String moneyUnit = jdi.getMoneyType() == 1 ? "元/小时" : "元/件";

            tvPriceTypeId.setText(jdi.getMoney() + moneyUnit);

            tvScoreId.setText(String.valueOf(jdi.getEvaluate()));
            tvGradingTextId.setText(GradingTextUtils.getGradingText(jdi.getEvaluate()));
            tvNumberOfRecruitsId.setText("招聘人数： " + jdi.getWorkerNum() + "人");

            String sex = "";
            // The sex code arrives as a string: 1, 2 and 3 map to a label, other numbers leave it
            // blank, and non-numeric text makes Integer.parseInt throw NumberFormatException.
            switch (Integer.parseInt(jdi.getSex())) {
            case 1:
                sex = "男";
                break;
            case 2:
                sex = "女";
                break;
            case 3:
                sex = "不限";
                break;
            }

            tvSexId.setText("性别： " + sex);

            tvWagesId.setText(jdi.getMoneyType() == 1 ? "工资：  计时" : "工资：  计件");

            //设置收藏状态
            setCollectionStatus(jdi.getCoStatus());

            String workingHoursStart = TimeUtil.formatData(TimeUtil.dateFormatYYYYMMDD2, jdi.getWorkTimeOne());
            String workingHoursEnd = TimeUtil.formatData(TimeUtil.dateFormatYYYYMMDD2, jdi.getWorkTimeTwo());
            tvWorkingHoursId.setText("工作日期： " + workingHoursStart + "到" + workingHoursEnd + "日");
            tvMorningTimeNameId.setText("上午时间： " + jdi.getMorBeginTime() + "－" + jdi.getMorEndTime());
            tvAfternoonTimeNameId.setText("下午时间： " + jdi.getAftBeginTime() + "－" + jdi.getAftEndTime());

            String address = jdi.getProvinceName() + jdi.getCityName() + jdi.getCountyName();
            tvWorkingPlaceId.setText(address + jdi.getAddress());
            // Job description and requirements are shown as two numbered paragraphs separated by a
            // blank line.
            tvOtherRequirementsId.setText("(1)" + jdi.getWorkMsg() + "\n\n(2)" + jdi.getWorkDemand());
            tvNumberOfCommentsNameId.setText("评论(" + jdi.getMessageNum() + ")");

            //获取有效时间
            if (jdi.getEntryTime() > 0) {
                long timeStame = TimeUtil.getTimeStame();

                long effectiveTime = jdi.getEntryTime() + (29 * 60 * 1000);
                int remainingMinutes = TimeUtil.getOffectMinutes(effectiveTime, timeStame);
                if (remainingMinutes > 0) {
                    tvEffectiveTimeId.setText(remainingMinutes + "分钟内有效");
                } else {
                    tvEffectiveTimeId.setText("0分钟内有效");
                }
                NLog.i(TAG, "getUserDataInfo: ===currentTimeMillis==" + timeStame + "===entryTime===" + effectiveTime + "=====remainingMinutes===" + remainingMinutes + "=====" + jdi.getEntryTime());
            }

            // The first label always goes to label1, and a second label shows label2, otherwise it
            // is hidden. Further labels are ignored, and an empty list leaves label1's old text.
            List<String> labelList = StringManipulationUtils.getSplit(jdi.getLabel());

            if (labelList.size() > 0) {
                tvLabel1Id.setText(StringManipulationUtils.getReplaceAll(labelList.get(0)));
            }
            if (labelList.size() > 1) {
                tvLabel2Id.setVisibility(View.VISIBLE);
                tvLabel2Id.setText(StringManipulationUtils.getReplaceAll(labelList.get(1)));
            } else {
                tvLabel2Id.setVisibility(View.GONE);
            }


            // Resets the button colour, clickability and visibility on each load, because statuses
            // 3 and 6 grey the button. Without this, a refresh into another status would keep the
            // grey style.
            tvCompleteCancellationId.setTextColor(GetIdUtils.getColorId(R.color.white));//取消报名
            arlFinishTheWorkId.setBackgroundColor(GetIdUtils.getColorId(R.color.color_577FFf));
            arlFinishTheWorkId.setClickable(true);
            tvCompleteCancellationId.setVisibility(View.VISIBLE);
            // The status decides which bottom rows are visible and the button text; any status
            // outside 0–8 hides the whole bottom bar.
            switch (jdi.getRcStatus()) {
            case 0://未报名
                arlBtnId.setVisibility(View.VISIBLE);
                arlFinishTheWorkId.setVisibility(View.GONE);
                arlCommentListId.setVisibility(View.GONE);
                arlConfirmReceiptId.setVisibility(View.GONE);
                break;
            case 1://已报名
                arlBtnId.setVisibility(View.VISIBLE);
                arlFinishTheWorkId.setVisibility(View.VISIBLE);
                arlCommentListId.setVisibility(View.GONE);
                tvCompleteCancellationId.setText("取消报名");
                arlConfirmReceiptId.setVisibility(View.GONE);
                break;
            case 2://已录取
                arlBtnId.setVisibility(View.VISIBLE);
                arlFinishTheWorkId.setVisibility(View.VISIBLE);
                arlCommentListId.setVisibility(View.GONE);
                tvCompleteCancellationId.setText("已录取");
                arlConfirmReceiptId.setVisibility(View.GONE);
                break;
            case 3://未录取
                arlBtnId.setVisibility(View.VISIBLE);
                arlFinishTheWorkId.setVisibility(View.VISIBLE);
                arlCommentListId.setVisibility(View.GONE);
                arlConfirmReceiptId.setVisibility(View.GONE);
                if (jdi.getWorkStatus() == 1) {
                    tvCompleteCancellationId.setText("未录取(点击重新报名)");
                } else {
                    tvCompleteCancellationId.setText("未录取");
                    tvCompleteCancellationId.setTextColor(GetIdUtils.getColorId(R.color.color_999999));
                    arlFinishTheWorkId.setBackgroundColor(GetIdUtils.getColorId(R.color.color_d8d8d8));
                }
                break;
            case 4://已接单
                arlBtnId.setVisibility(View.VISIBLE);
                arlFinishTheWorkId.setVisibility(View.VISIBLE);
                arlCommentListId.setVisibility(View.GONE);
                tvCompleteCancellationId.setText("完成工作");
                tvCompleteCancellationId.setTextColor(GetIdUtils.getColorId(R.color.white));
                arlConfirmReceiptId.setVisibility(View.GONE);
                break;
            case 5://完成工作
                arlBtnId.setVisibility(View.VISIBLE);
                arlFinishTheWorkId.setVisibility(View.VISIBLE);
                arlConfirmReceiptId.setVisibility(View.GONE);
                tvCompleteCancellationId.setVisibility(View.GONE);
                // In status 5 the reply status can override the rating status. Rated but no reply
                // (1, 0) keeps the bar visible with the comment box. Unrated with a reply (0, 1)
                // opens the rating popup and hides the bar. A reply status other than 0 or 1
                // leaves the decision to the rating alone.
                int hideButtons = -1;
                switch (jdi.getEvaluateNum()) {
                case 0://没有评分
                    // Anchored to the title bar with isOutside false. Reopening is blocked while a
                    // popup shows, and each resume refetch re-runs this check until a rating
                    // exists.
                    openConfirmPopupWindow(ntb, false);
                    break;
                case 1://已有评分
                    hideButtons = 1;
                    break;
                }

                //回复状态决定是否隐藏底部按钮
                switch (jdi.getMeStatus()) {
                case 0://没有回复
                    arlCommentListId.setVisibility(View.VISIBLE);
                    hideButtons = -1;
                    break;
                case 1://已有回复
                    arlCommentListId.setVisibility(View.GONE);
                    hideButtons = 1;
                    break;
                }
                if (hideButtons == 1) {
                    arlBtnId.setVisibility(View.GONE);
                }
                break;
            case 6://企业已拒绝
                arlBtnId.setVisibility(View.VISIBLE);
                arlFinishTheWorkId.setVisibility(View.VISIBLE);
                arlCommentListId.setVisibility(View.GONE);
                arlConfirmReceiptId.setVisibility(View.GONE);
                if (jdi.getWorkStatus() == 1) {
                    tvCompleteCancellationId.setText("已拒绝(点击重新报名)");
                } else {
                    tvCompleteCancellationId.setText("已拒绝");
                    tvCompleteCancellationId.setTextColor(GetIdUtils.getColorId(R.color.color_999999));
                    arlFinishTheWorkId.setBackgroundColor(GetIdUtils.getColorId(R.color.color_d8d8d8));
                }
                NLog.i(TAG, "getUserDataInfo: =======getWorkStatus============>" + jdi.getWorkStatus());
                break;
            case 7://企业已确认完成
                arlBtnId.setVisibility(View.VISIBLE);
                arlFinishTheWorkId.setVisibility(View.VISIBLE);
                arlCommentListId.setVisibility(View.GONE);
                tvCompleteCancellationId.setText("企业已确认完成");
                arlFinishTheWorkId.setBackgroundColor(GetIdUtils.getColorId(R.color.color_bebebe));
                arlConfirmReceiptId.setVisibility(View.GONE);
                break;
            case 8://确认接单
                arlBtnId.setVisibility(View.VISIBLE);
                arlFinishTheWorkId.setVisibility(View.VISIBLE);
                arlCommentListId.setVisibility(View.GONE);
                tvCompleteCancellationId.setText("确认接单");
                arlConfirmReceiptId.setVisibility(View.VISIBLE);
                break;
            default:
                arlBtnId.setVisibility(View.GONE);
                break;
            }

        }

    }

    private void setCollectionStatus(int coStatus) {
        // Same unbind guard as getUserDataInfo, since the collect response may arrive after the
        // screen is closed.
        if (tvCollectionPositionId == null) return;//页面已关闭（控件已解绑）

        // 0 shows the plain icon and 1 the selected one; any other value leaves the icon
        // unchanged.
        switch (coStatus) {

        case 0://未收藏
            CompoundDrawablesUtils.setFollowDrawables(mContext, tvCollectionPositionId, R.mipmap.collection_shoucang_ico, 1);
            break;
        case 1://已经收藏
            CompoundDrawablesUtils.setFollowDrawables(mContext, tvCollectionPositionId, R.mipmap.collection_shoucang_select_ico, 1);
            break;
        }
    }

    /**
     * Reads jdi without a null check; its only caller, the status 4 click, runs after onClick has
     * returned early for a null jdi. The end date and current time are compared as formatted
     * strings through TimeUtil.
     */
    private boolean isComplete() {
        String today = TimeUtil.getCurrentDay();

        String endDate = TimeUtil.formatData(TimeUtil.dateFormatYMD, jdi.getWorkTimeTwo());
        String hourAndMinute = TimeUtil.getHourAndMinute();

        NLog.i(TAG, "日期==" + TimeUtil.compareDate2(endDate, today) + "==小时分钟==" + TimeUtil.compareTwoTime(jdi.getAftEndTime(), hourAndMinute) + "===getUserDataInfo: ======endDate====>" + endDate + "=======" + today + "==hourAndMinute==" + hourAndMinute + "==aftEndTime==" + jdi.getAftEndTime());

        boolean complete = false;
        //结束日期已过，或结束当天已过下午结束时间
        if (TimeUtil.compareDate2(endDate, today) == -1
                || TimeUtil.compareDate2(endDate, today) == 0 && TimeUtil.compareTwoTime(jdi.getAftEndTime(), hourAndMinute) != 1)
            complete = true;

        NLog.i(TAG, "getUserDataInfo: ======isComplete====>" + complete);

        return complete;
    }
}
