/*
 * Shows the details of one job posting for an employer and lets them take the posting down. On
 * start and on each pull-to-refresh, the fragment posts the host's releaseId with the user id and
 * token, then fills its labels from the first record in the reply. A tap on the operation button
 * opens a centered popup; its confirm button posts a status change. If that succeeds, the host
 * activity closes; otherwise the server message goes to the host. A request type number, 1 for
 * loading details and 2 for taking the post down, travels with each request and picks how its
 * reply is handled.
 */
package com.melvolor.worknet.enterpriseend.efragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.melvolor.publiclibrary.baseapp.AppConstant;
import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.publiclibrary.commonutils.GsonUtils;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.StringManipulationUtils;
import com.melvolor.publiclibrary.commonutils.TimeUtil;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.publiclibrary.commonwidget.BottomPopupWindow;
import com.melvolor.worknet.R;
import com.melvolor.worknet.adapter.RVAddHeadFooterViewAdapter;
import com.melvolor.worknet.adapter.RVItemClickListener;
import com.melvolor.worknet.base.BaseFragment;
import com.melvolor.worknet.enterpriseend.eactivity.ERecruitmentDetails;
import com.melvolor.worknet.mode.SubmissionState;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.melvolor.worknet.userside.mode.UJobDetailsInfo;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class JobManagementFragment extends BaseFragment implements RVItemClickListener,SwipeRefreshLayout.OnRefreshListener
        ,View.OnClickListener {

    private static final String TAG = JobManagementFragment.class.getCanonicalName();
    /**
     * Host activity, which supplies releaseId and shows errors; it is set in initView and read by
     * every request.
     */
    private ERecruitmentDetails mERecruitmentDetails;

    @Bind(R.id.tv_job_management_title_name_id)     //标题
            TextView tvJobManagementTitleNameId;
    @Bind(R.id.tv_price_id)     //价格
            TextView tvPriceId;
    @Bind(R.id.tv_label1_id)    //标签
            TextView tvLabel1Id;
    @Bind(R.id.tv_label2_id)
    TextView tvLabel2Id;
    @Bind(R.id.tv_release_time_id)      //发布时间
    TextView tvReleaseTimeId;
    @Bind(R.id.tv_title_name_id)     //标题
            TextView tvTitleNameId;
    @Bind(R.id.tv_age_id)
    TextView tvAgeId;
    @Bind(R.id.tv_number_of_recruits_id)    //招聘人数
            TextView tvNumberOfRecruitsId;
    @Bind(R.id.tv_sex_id)       //性别
            TextView tvSexId;
    @Bind(R.id.tv_education_id)
    TextView tvEducationId;
    @Bind(R.id.tv_wages_id)     //工资/计时/计件
            TextView tvWagesId;
    @Bind(R.id.tv_working_hours_name_id)
    TextView tvWorkingHoursNameId;      //工作时间
    @Bind(R.id.tv_working_hours_id)
    TextView tvWorkingHoursId;
    @Bind(R.id.tv_working_place_name_id)        //工作地点
            TextView tvWorkingPlaceNameId;
    @Bind(R.id.tv_working_place_id)
    TextView tvWorkingPlaceId;

    @Bind(R.id.tv_other_requirements_name_id)    //其他要求
            TextView tvOtherRequirementsNameId;
    @Bind(R.id.tv_other_requirements_id)    //需求
            TextView tvOtherRequirementsId;
    //----------------------评论-----
    @Bind(R.id.vv_number_of_comments_top_line_id)
    View vvNumberOfCommentsTopLineId;
    @Bind(R.id.tv_number_of_comments_name_id)   //评论
            TextView tvNumberOfCommentsNameId;
    @Bind(R.id.vv_number_of_comments_btn_line_id)
    View vvNumberOfCommentsBtnLineId;

    @Bind(R.id.all_job_management_id)
    AutoLinearLayout allJobManagementId;
    @Bind(R.id.srl_u_my_news_list_id)   //刷新
            SwipeRefreshLayout srlUMyNewsListId;
    @Bind(R.id.tv_start_up_down_position_id)    //上下架操作
    TextView tvStartUpDownPositionId;
    @Bind(R.id.arl_btn_operation_id)
    AutoRelativeLayout arlBtnOperationId;
    @Bind(R.id.tv_workstatus_id)        //职位状态
            TextView tvWorkstatusId;
    @Bind(R.id.tv_morning_time_name_id)  //上午时间
            TextView tvMorningTimeNameId;


    @Bind(R.id.tv_afternoon_time_name_id)       //下午时间
            TextView tvAfternoonTimeNameId;

    private RVAddHeadFooterViewAdapter mMyRVBaseAdapter;
    private List<String> mDeliveryListData = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.e_job_management_fragment;
    }

    @Override
    protected void initView() {

        // The cast makes hosting this fragment in any other activity fail at once, with a
        // ClassCastException.
        mERecruitmentDetails = (ERecruitmentDetails) getActivity();

        srlUMyNewsListId.setOnRefreshListener(this);
        // With scale true, the spinner grows in, moving from 20 px above the top down to 100 px.
        srlUMyNewsListId.setProgressViewOffset(true,-20, 100);
        srlUMyNewsListId.setColorSchemeResources(R.color.black, R.color.white, R.color.color_5780FF,
                R.color.color_989898);
        srlUMyNewsListId.setProgressBackgroundColorSchemeResource(R.color.white);
        // The comment-count row and both of its dividers start hidden. setUserDataInfo still
        // writes text into the count label, but that text stays invisible.
        vvNumberOfCommentsTopLineId.setVisibility(View.GONE);
        vvNumberOfCommentsBtnLineId.setVisibility(View.GONE);
        tvNumberOfCommentsNameId.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        sendPostRequest(getHttpParams(),RequestUrl.HTTP_DAGUANJIA_VERSION1_RELEASE_SELECTRELEASE,"正在加载",1);
    }

    /**
     * getParams supplies the shared base parameters, which are then extended. mERecruitmentDetails
     * must already be set by initView, or reading releaseId throws.
     */
    private HttpParams getHttpParams() {
        HttpParams params = ParameterHttpParams.getParams();
        params.put("releaseId", mERecruitmentDetails.releaseId);
        params.put("workerUserId", GetSPUtils.getUserId());    //工人的id
        params.put("token",GetSPUtils.getToken());
        return params;
    }


    @Override
    public void onRefresh() {
        // The 300 ms delay lets the pull gesture settle. When it runs, it stops only if the
        // fragment has left its activity. The spinner is hidden before the reload starts, so the
        // user sees only the request's own loading message.
        srlUMyNewsListId.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;//界面已关闭
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        srlUMyNewsListId.setRefreshing(false);
                        sendPostRequest(getHttpParams(),RequestUrl.HTTP_DAGUANJIA_VERSION1_RELEASE_SELECTRELEASE,"正在加载",1);
                    }
                });
            }
        }, 300);
    }



    @Override
    public void setOnClickListener(View view, RecyclerView.ViewHolder holder, int position) {
        switch (view.getId()) {
            case R.id.fl_my_ll_view_id:
                break;
        }
    }


    @OnClick(R.id.arl_btn_operation_id)
    @Override
    public void onClick(View v) {
        // The fragment itself is the listener for the main button and for the popup's two buttons,
        // so all three are routed through this switch.
        switch (v.getId()) {
            case R.id.arl_btn_operation_id:
                //下架
                startLowerPostsPopupWindow(v,true);
                break;
            case R.id.tv_cancel_id:     //取消
                dismissPopupWindow();
                break;
            // The popup closes before the request is sent. A workStatus of 4 is the value shown as
            // "已下架" in setUserDataInfo's status table.
            case R.id.tv_confirm_id:    //同意
                dismissPopupWindow();
                HttpParams params = ParameterHttpParams.getParams();
                params.put("token",GetSPUtils.getToken());
                params.put("workStatus",String.valueOf(4));
                params.put("releaseId",mERecruitmentDetails.releaseId);
                sendPostRequest(params,RequestUrl.HTTP_DAGUANJIA_VERSION1_RELEASE_UPDATESTATUS,"正在下架",2);
                break;
        }
    }

    private void dismissPopupWindow() {
        //for6 关闭弹框
        if(lowerPostsPopupWindow != null) {
            if (lowerPostsPopupWindow.isShowing()) {
                lowerPostsPopupWindow.dismiss();
            }
        }
    }

    /**
     * isReceipt is not changed anywhere in this class, so the first popup message is the one
     * shown.
     */
    private boolean isReceipt = true;
    private void startLowerPostsPopupWindow(View v, boolean gravityCenter) {

            // Returning while the popup is showing keeps a second tap from stacking another window
            // over it. A window that was closed is replaced by a new one.
            if (lowerPostsPopupWindow != null && lowerPostsPopupWindow.isShowing()) {
                return;
            }
            //for1 获取布局
            View view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_exit_logon_view, null);
            //for2 创建居中的popupWindow
            lowerPostsPopupWindow = BottomPopupWindow.openPopupWindowGravityCenter(mActivity, view, v,
                    gravityCenter, new PopupWindow.OnDismissListener() {
                        // The listener puts the background alpha back to 1.0 however the popup
                        // closes, whether by confirm, by cancel or by tapping outside.
                        @Override
                        public void onDismiss() {
                            //for8 恢复背景透明度
                            BottomPopupWindow.setBackgroundAlpha(1.0f, mActivity);
                        }
                    });
            //for9 设置点击事件
            setConfirmOnPopupViewClick(view, 2);

    }

    private TextView tvTipsTitleId;
    private TextView tvContentId;
    private TextView tvConfirmId;

    private void setConfirmOnPopupViewClick(View v, int type) {
        // The views are looked up in the newly inflated popup layout, not in the fragment's own
        // layout. The type argument is not read.
        tvTipsTitleId = (TextView) v.findViewById(R.id.tv_tips_title_id);
        tvTipsTitleId.setText("温馨提示");
        tvContentId = (TextView) v.findViewById(R.id.tv_content_id);
        if (isReceipt) {
            tvContentId.setText("您确定要下架该职位吗（如果已经录取了求职者,下架会影响您的信誉分）");
        } else {
            tvContentId.setText("下架已接单的招聘会被扣分，您确定吗？");
        }
        // Both buttons call back into onClick, where the ids tv_confirm_id and tv_cancel_id choose
        // the action.
        v.findViewById(R.id.tv_confirm_id).setOnClickListener(this);
        v.findViewById(R.id.tv_cancel_id).setOnClickListener(this);
        tvConfirmId = (TextView) v.findViewById(R.id.tv_confirm_id);
        tvConfirmId.setText("确定");
    }

    private void sendPostRequest(HttpParams params, String sendUrl, final String message, final int requestType) {

        // Types 1 and 2 both take the uncached path, and any other type sends nothing. requestType
        // is carried through to the reply handler.
        switch (requestType) {
            case 1:
                sendPostRequestNoCache(params,sendUrl,message,requestType);
                break;
            case 2:
                sendPostRequestNoCache(params,sendUrl,message,requestType);
                break;
        }
    }

    private void sendPostRequestNoCache(HttpParams params, String sendUrl, final String message, final int requestType) {
        // message is handed to the helper, and the callback passes the reply body and requestType
        // to getProcessingData. Server errors and network failures each show a toast and nothing
        // more.
        OkGoRequestUtils.sendPostRequestNoCache(mContext, params, sendUrl, message, new OkGoRequestUtils.OkGoRequestCallback() {

            @Override
            public void onCacheSuccess(String data) {

            }

            @Override
            public void onSuccess(String data) {
                getProcessingData(data, requestType);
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

    private void getProcessingData(String json, int requestType) {

        switch (requestType) {
            case 1:
                NLog.i(TAG,"getProcessingData: ==========职位详情====>"+json);
                getUserDataInfo(json);
                break;
            case 2:
                NLog.i(TAG,"getProcessingData: ==========下架职位====>"+json);
                // The status reply is parsed as a SubmissionState. Code 200 means the posting was
                // taken down, so the host activity is closed and its details are not reloaded.
                SubmissionState data = GsonUtils.jsonFromJson(json,SubmissionState.class);
                if (data.getCode() == AppConstant.CODE_200) {
                    ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "下架成功，可到已发布职位中重新编辑");
                    // The toast is shown before this check, so the user still sees it even when
                    // the fragment has already left its activity.
                    if (getActivity() == null) return;//界面已关闭
                    getActivity().finish();
                } else {
                    // On any other code, the server's msg goes to the host's showError.
                    if (mERecruitmentDetails != null) {
                        mERecruitmentDetails.showError(data.getMsg());
                    }
                }
                break;
        }

    }

    // 设置界面数据
    private String receiptId;
    private void getUserDataInfo(String json) {
        // A reply other than code 200, or one with an empty data list, leaves jdi and the screen
        // unchanged. When the reply holds several records, only the first is shown.
        final UJobDetailsInfo ujd = GsonUtils.jsonFromJson(json,UJobDetailsInfo.class);
        if (ujd.getCode() == AppConstant.CODE_200) { // 请求成功
            if (ujd.getData().size() > 0) {
                jdi = ujd.getData().get(0);
                setUserDataInfo();
            }
        }
    }

    private UJobDetailsInfo.DataBean jdi = null;
    private void setUserDataInfo() {
        // After unbind sets the bound fields to null, a reply that arrives late is dropped here
        // instead of writing into released views.
        if (tvJobManagementTitleNameId == null) return;//界面已销毁
        if (jdi != null) {
            receiptId = jdi.getReceiptId();
            tvNumberOfCommentsNameId.setText(String.valueOf(jdi.getMoneySum()));
            tvJobManagementTitleNameId.setText(jdi.getTitle());

            // A moneyType of 1 means hourly and any other value means piecework. For example,
            // money 15 with type 1 shows "15元/小时", and with type 2 it shows "15元/件".
            String wagesString = jdi.getMoneyType() == 1 ? "元/小时" : "元/件";
            tvWagesId.setText(jdi.getMoneyType() == 1 ? "计时" : "计件");
            tvPriceId.setText(jdi.getMoney() + wagesString);
            tvNumberOfRecruitsId.setText("招聘人数： " + jdi.getWorkerNum() + "人");    //招聘人数
            String sex = "";
            // Sex arrives as a numeric string, so text that is not a number throws
            // NumberFormatException. A number other than 1, 2 or 3 leaves the text after the
            // prefix empty.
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
            // This second setText on tvWagesId replaces the one above, so the prefixed "工资：" form
            // is what appears.
            tvWagesId.setText(jdi.getMoneyType() == 1 ? "工资：  计时" : "工资：  计件");

            tvReleaseTimeId.setText(TimeUtil.formatData(TimeUtil.dateFormatYMD, jdi.getStartTime()));
            String workTimeOne = TimeUtil.formatData(TimeUtil.dateFormatYYYYMMDD2, jdi.getWorkTimeOne());
            String workTimeTwo = TimeUtil.formatData(TimeUtil.dateFormatYYYYMMDD2, jdi.getWorkTimeTwo());
            String morningStartTime = TimeUtil.formatData(TimeUtil.dateFormatHHMM, jdi.getWorkTimeOne());
            String morningEndTime = TimeUtil.formatData(TimeUtil.dateFormatHHMM, jdi.getWorkTimeTwo());
            tvWorkingHoursId.setText("工作日期： " + workTimeOne + "到" + workTimeTwo + "日");    //工作日期
            tvMorningTimeNameId.setText("上午时间： "+jdi.getMorBeginTime()+"－"+jdi.getMorEndTime());
            tvAfternoonTimeNameId.setText("下午时间： "+jdi.getAftBeginTime()+"－"+jdi.getAftEndTime());
            String workingPlace = jdi.getProvinceName() + jdi.getCityName() + jdi.getCountyName();
            tvWorkingPlaceId.setText(workingPlace + jdi.getAddress());  //工作地点
            // Only the first two labels are used. With no labels, label 1 keeps its earlier text;
            // with one label, label 2 is hidden; with two or more, label 2 is shown.
            List<String> strings = StringManipulationUtils.getSplit(jdi.getLabel());
            if (strings.size() > 0) {
                tvLabel1Id.setText(StringManipulationUtils.getReplaceAll(strings.get(0)));
            }
            if (strings.size() > 1) {
                tvLabel2Id.setVisibility(View.VISIBLE);
                tvLabel2Id.setText(StringManipulationUtils.getReplaceAll(strings.get(1)));
            } else {
                tvLabel2Id.setVisibility(View.GONE);
            }
            //其他要求
            tvOtherRequirementsId.setText("(1)" + jdi.getWorkMsg() + "\n\n(2)" + jdi.getWorkDemand());

            //workStatus ： 1 上架中 2 工作中 3 已完成 4 已下架
            String workStatus = "";
            // A status outside 1 to 4 leaves the status label empty.
            switch (jdi.getWorkStatus()) {
                case 1:
                    workStatus = "上架中";
                    break;
                case 2:
                    workStatus = "工作中";
                    break;
                case 3:
                    workStatus = "已完成";
                    break;
                case 4:
                    workStatus = "已下架";
                    break;
            }
            tvWorkstatusId.setText(workStatus);
        }
    }


    /**
     * Holds the most recent confirmation popup, or null before the first tap. Both opening and
     * dismissing check this field.
     */
    private PopupWindow lowerPostsPopupWindow;
    private SubmissionState mst;
}
