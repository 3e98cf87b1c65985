/*
 * Shows one job posting to its publisher and lets them edit or delete it. The release id comes
 * from the launching intent. initData and pull-to-refresh fetch the details, and every reply
 * passes through one callback that routes on a request type: type 1 fills the views and keeps the
 * raw JSON, and type 2 is a delete whose success closes the screen. That kept JSON is the state
 * that gates editing, because until a detail request has succeeded, tapping edit only retries the
 * fetch. Deletion goes through a confirmation popup whose buttons call back into the same onClick.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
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
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.mode.DataStringInfo;
import com.melvolor.worknet.mode.SubmissionState;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.melvolor.worknet.userside.mode.UJobDetailsInfo;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * Acts as its own click listener for the bound views, the title bar back action and the popup
 * buttons, and as the refresh listener of the swipe layout.
 */
public class EEditorialPosition extends BaseActivity implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener{

    private static final String TAG = EEditorialPosition.class.getCanonicalName();
    @Bind(R.id.btn)
    NormalTitleBar btn;
    @Bind(R.id.tv_job_management_title_name_id)
    TextView tvJobManagementTitleNameId;
    @Bind(R.id.tv_price_id)
    TextView tvPriceId;
    @Bind(R.id.tv_workstatus_id)
    TextView tvWorkstatusId;
    @Bind(R.id.tv_label1_id)
    TextView tvLabel1Id;
    @Bind(R.id.tv_label2_id)
    TextView tvLabel2Id;
    @Bind(R.id.tv_release_time_id)
    TextView tvReleaseTimeId;
    @Bind(R.id.tv_title_name_id)
    TextView tvTitleNameId;
    @Bind(R.id.tv_age_id)
    TextView tvAgeId;
    @Bind(R.id.tv_number_of_recruits_id)
    TextView tvNumberOfRecruitsId;
    @Bind(R.id.tv_sex_id)
    TextView tvSexId;
    @Bind(R.id.tv_education_id)
    TextView tvEducationId;
    @Bind(R.id.tv_wages_id)
    TextView tvWagesId;
    @Bind(R.id.tv_working_hours_name_id)
    TextView tvWorkingHoursNameId;
    @Bind(R.id.tv_working_hours_id)
    TextView tvWorkingHoursId;
    @Bind(R.id.tv_working_place_name_id)
    TextView tvWorkingPlaceNameId;
    @Bind(R.id.tv_working_place_id)
    TextView tvWorkingPlaceId;
    @Bind(R.id.tv_other_requirements_name_id)
    TextView tvOtherRequirementsNameId;
    @Bind(R.id.tv_other_requirements_id)
    TextView tvOtherRequirementsId;
    @Bind(R.id.vv_number_of_comments_top_line_id)
    View vvNumberOfCommentsTopLineId;
    @Bind(R.id.tv_number_of_comments_name_id)
    TextView tvNumberOfCommentsNameId;
    @Bind(R.id.vv_number_of_comments_btn_line_id)
    View vvNumberOfCommentsBtnLineId;
    @Bind(R.id.all_job_management_id)
    AutoLinearLayout allJobManagementId;
    @Bind(R.id.srl_u_my_news_list_id)
    SwipeRefreshLayout srlUMyNewsListId;
    @Bind(R.id.tv_start_up_down_position_id)
    TextView tvStartUpDownPositionId;
    private TextView tvConfirmId;

    @Bind(R.id.tv_morning_time_name_id)
    TextView tvMorningTimeNameId;
    @Bind(R.id.tv_afternoon_time_name_id)
    TextView tvAfternoonTimeNameId;

    /**
     * Kept between taps so a repeated tap on the right image does not stack a second popup and so
     * cancel can dismiss it.
     */
    private PopupWindow confirmPopupWindow;
    private String receiptId;
    @Bind(R.id.arl_editorial_position_id)
    AutoRelativeLayout arlEditorialPositionId;
    /**
     * Uses CLEAR_TOP with SINGLE_TOP, so an existing instance in the task is brought forward
     * rather than duplicated. It adds no extras, and initBundle reads releaseId only from a
     * "bundle" extra.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, EEditorialPosition.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * First entry of the last successful detail reply, null until one arrives.
     */
    private UJobDetailsInfo.DataBean jdi = null;
    @Override
    public int getLayoutId() {
        return R.layout.e_acitivity_editorial_position;
    }

    private SubmissionState mst;
    /**
     * Raw JSON of the last detail reply whose code was 200 and whose data list had a non-null
     * first entry. Edit refuses to proceed while this is empty.
     */
    private String response;
    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bd = intent.getBundleExtra("bundle");
            if (null != bd) {
                releaseId = bd.getString("releaseId");
                NLog.i(TAG, "initBundle: =======releaseId=====>"+releaseId);
            }
        }

    }

    public String releaseId;
    private TextView tvContentId;
    private TextView tvTipsTitleId;
    /**
     * Routes the title bar back action to onClick and shows a right image that opens the delete
     * confirmation.
     */
    @Override
    public void initView() {
        btn.setLeftTitle("职位详情");
        btn.setLeftTitleColor(GetIdUtils.getColorId(R.color.white));
        btn.setLeftImagLeftSrc(R.mipmap.return_ico);
        btn.setBackVisibility(true);
        btn.setOnBackListener(this);
        btn.setRightImagSrc(R.mipmap.t_white_shanchu_sou);
        btn.setRightImagVisibility(true);

        srlUMyNewsListId.setOnRefreshListener(this);
        //设置Scroll动画开始和结束的位置
        srlUMyNewsListId.setProgressViewOffset(true, -20, 100);
        // The spinner cycles through these four colors on a white progress background.
        srlUMyNewsListId.setColorSchemeResources(R.color.black,R.color.white, R.color.color_5780FF, R.color.color_989898);
        srlUMyNewsListId.setProgressBackgroundColorSchemeResource(R.color.white);

        // The comment-count label and both of its divider lines start hidden. The detail reply
        // later writes moneySum into that label but does not change its visibility.
        vvNumberOfCommentsTopLineId.setVisibility(View.GONE);
        vvNumberOfCommentsBtnLineId.setVisibility(View.GONE);
        tvNumberOfCommentsNameId.setVisibility(View.GONE);
    }


    /**
     * The image_right and edit-area clicks reach this method through the binder. The popup
     * confirm, cancel and back ids reach it because this Activity is set directly as their
     * listener.
     */
    @OnClick({R.id.image_right, R.id.arl_editorial_position_id})
    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.arl_editorial_position_id:
                // With no successful detail reply kept, the user is told editing is impossible and
                // the details are fetched again, this time with an empty progress message.
                if (TextUtils.isEmpty(response)){
                    getToastViewUtils("获取职位详情失败,无法编辑职位");
                    getJobDetailsRequest("");
                    return;
                }
                // The raw detail JSON is handed to EReleaseRecruitment under "jobDetailsJsonData",
                // and this screen closes so the edit screen replaces it.
                Bundle bundle = IntentActivityUtils.getBundle();
                bundle.putString("jobDetailsJsonData",response);
                IntentActivityUtils.startActivity(mActivity, EReleaseRecruitment.class,bundle);
                finish();
            break;
            case R.id.image_right:
                openChoiceTipsPopupWindow(view,true);
            break;
            case R.id.tv_cancel_id:
                getDismissPopupWindow();
            break;
            case R.id.tv_confirm_id:
                // The delete request sends only releaseId and token, not workerUserId. Request
                // type 2 makes the reply go to the delete branch of getProcessingData.
                HttpParams params = ParameterHttpParams.getParams();
                params.put("releaseId",releaseId);
                params.put("token",GetSPUtils.getToken());
                sendPostRequest(params, RequestUrl.HTTP_DAGUANJIA_VERSION1_RELEASE_DELETERELEASE,"正在删除",2);
            break;
            // Closes the screen for the tv_back view, the same way as a successful delete.
            case R.id.tv_back:
                finish();
            break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        getJobDetailsRequest("正在加载");
    }

    /**
     * The progress text is passed straight through, so the initial load shows "正在加载" while the
     * edit-retry passes an empty one.
     */
    private void getJobDetailsRequest(String pripgress) {
        sendPostRequest(getHttpParams(),RequestUrl.HTTP_DAGUANJIA_VERSION1_RELEASE_SELECTRELEASE,pripgress,1);
    }

    /**
     * Builds the detail query from releaseId, the stored user id and token. A new params object
     * comes from ParameterHttpParams on each call, and the same set is reused by onRefresh.
     */
    private HttpParams getHttpParams() {
        HttpParams params = ParameterHttpParams.getParams();
        params.put("releaseId",releaseId);
        params.put("workerUserId", GetSPUtils.getUserId());
        params.put("token",GetSPUtils.getToken());
        return params;
    }

    /**
     * Waits 300 ms, then stops the spinner and re-requests the details. The request's own progress
     * message then stands in for the refresh indicator.
     */
    @Override
    public void onRefresh() {
        srlUMyNewsListId.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed runnable already runs on the main thread because View.postDelayed
                // posts there, so runOnUiThread executes this block immediately.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        srlUMyNewsListId.setRefreshing(false);
                        //重新请求职位详情
                        sendPostRequest(getHttpParams(),RequestUrl.HTTP_DAGUANJIA_VERSION1_RELEASE_SELECTRELEASE,"正在加载",1);
                    }
                });
            }
        },300);
    }

    /**
     * Both known request types go to the no-cache sender, and any other type sends nothing. The
     * type travels with the request only so the reply can be routed.
     */
    private void sendPostRequest(HttpParams params, String httpUrl, String httpMsage,int requestType){
        switch (requestType){
            case 1:
                sendPostRequestNoCache(params, httpUrl, httpMsage, requestType);
                break;
            case 2:
                sendPostRequestNoCache(params, httpUrl, httpMsage, requestType);
            break;
        }
    }

    /**
     * requestType is final because the anonymous callback captures it and hands it to
     * getProcessingData with the body.
     */
    private void sendPostRequestNoCache(HttpParams params, String httpUrl, String httpMsage, final int requestType) {
        OkGoRequestUtils.sendPostRequestNoCache(mContext, params, httpUrl, httpMsage, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String response) {
                getProcessingData(response,requestType);
            }

            @Override
            public void onCacheSuccess(String response) {

            }

            @Override
            public void onError(Response<String> response) {
                // Service errors and network failures only show a toast. response stays as it was,
                // so a failed refresh keeps any earlier successful details for editing.
                ToastViewUtils.getToastEmail().ToastShow(mContext,null,-1,"服务异常,请联系客服");
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void networkAnomaly() {
                ToastViewUtils.getToastEmail().ToastShow(mContext,null,-1,"网络不可用,请检查网络");
            }
        });
    }

    /**
     * Type 1 replies fill the screen. Type 2 replies are delete results: an invalid token prompts
     * for login, code 200 closes the screen, and any other code shows the server's message.
     */
    private void getProcessingData(String response,int requestType) {
        switch (requestType){
            case 1:
                NLog.i(TAG, "getProcessingData: ==========职位详情====>"+response);
                getUserDataInfo(response);
                break;
            case 2:
                NLog.i(TAG, "getProcessingData: ==========删除职位====>"+response);
                DataStringInfo jlcb = GsonUtils.jsonFromJson(response, DataStringInfo.class);
                if (jlcb.getCode() == AppConstant.CODE_TOKEN_INVALID) {
                    getProposeLogin();
                    return;
                }
                if (jlcb.getCode() == AppConstant.CODE_200) {
                    finish();
                    return;
                }
                getToastViewUtils(jlcb.getMsg());
            break;
        }
    }

    /**
     * Parses the detail reply with the same token-invalid check as delete. Only code 200 with a
     * non-empty data list and a non-null first item updates the screen, and any other reply leaves
     * the views untouched.
     */
    private void getUserDataInfo(String response) {
        UJobDetailsInfo jlcb = GsonUtils.jsonFromJson(response, UJobDetailsInfo.class);
        if (jlcb.getCode() == AppConstant.CODE_TOKEN_INVALID) {
            getProposeLogin();
            return;
        }
        if (jlcb.getCode() == AppConstant.CODE_200) {
            if (jlcb.getData().size() <=0){
                return;
            }
             jdi = jlcb.getData().get(0);
            if (jdi ==null){
                return;
            }
            this.response = response;//只保存成功取到的职位详情,供编辑使用

            receiptId = jdi.getReceiptId();
            // The comment-count label receives moneySum, even though initView keeps that label
            // hidden.
            tvNumberOfCommentsNameId.setText(String.valueOf(jdi.getMoneySum()));
            tvJobManagementTitleNameId.setText(jdi.getTitle());

            // moneyType 1 counts as hourly and any other value as piecework. For example, money 50
            // with moneyType 1 shows "50/小时", and with moneyType 2 it shows "50/件".
            String priceUnits = jdi.getMoneyType() ==1? "/小时" : "/件";
            tvWagesId.setText(jdi.getMoneyType() ==1?"计时" : "计件");
            tvPriceId.setText(jdi.getMoney()+priceUnits);
            tvNumberOfRecruitsId.setText("招聘人数： "+jdi.getWorkerNum()+"人");
            String sex ="";
            // The sex value arrives as a string and is parsed as an int. 1, 2 and 3 map to male,
            // female and unrestricted, and any other number leaves only the "性别： " prefix.
            switch (Integer.parseInt(jdi.getSex())){
                case 1:
                    sex = "男";
                    break;
                case 2:
                    sex ="女";
                    break;
                case 3:
                    sex ="不限";
                    break;
            }
            tvSexId.setText("性别： "+sex);
            // This is the text the wage label ends with, since it replaces the shorter one set a
            // few lines above.
            tvWagesId.setText(jdi.getMoneyType() ==1?"工资：  计时" : "工资：  计件");
            // The start time and both work timestamps go through TimeUtil.formatData with
            // different patterns, so the same workTimeOne supplies both the start date and the
            // start clock time.
            String startTime = TimeUtil.formatData(TimeUtil.dateFormatYMD, jdi.getStartTime());
            tvReleaseTimeId.setText(startTime);

            String workDateStart = TimeUtil.formatData(TimeUtil.dateFormatYYYYMMDD2, jdi.getWorkTimeOne());
            String workDateEnd = TimeUtil.formatData(TimeUtil.dateFormatYYYYMMDD2, jdi.getWorkTimeTwo());
            String workTimeStart = TimeUtil.formatData(TimeUtil.dateFormatHHMM, jdi.getWorkTimeOne());
            String workTimeEnd = TimeUtil.formatData(TimeUtil.dateFormatHHMM, jdi.getWorkTimeTwo());
            tvWorkingHoursId.setText("工作日期： "+workDateStart+"到"+workDateEnd+"日");
            tvMorningTimeNameId.setText("上午时间： "+jdi.getMorBeginTime()+"－"+jdi.getMorEndTime());
            tvAfternoonTimeNameId.setText("下午时间： "+jdi.getAftBeginTime()+"－"+jdi.getAftEndTime());

            // Province, city and county names are joined without separators, and the street
            // address is appended directly after them.
            String jobPlace  =jdi.getProvinceName()+jdi.getCityName()+jdi.getCountyName();
            tvWorkingPlaceId.setText(jobPlace+jdi.getAddress());
            // Only the first two labels are shown. With one label the second view is hidden, and
            // with three or more the extras are dropped.
            List<String> label = StringManipulationUtils.getSplit(jdi.getLabel());
            if (label.size() >0){
                tvLabel1Id.setText(StringManipulationUtils.getReplaceAll(label.get(0)));
            }
            if (label.size() >1){
                tvLabel2Id.setVisibility(View.VISIBLE);
                tvLabel2Id.setText(StringManipulationUtils.getReplaceAll(label.get(1)));
            }else{
                tvLabel2Id.setVisibility(View.GONE);
            }
            // Both texts are numbered and separated by a blank line, so a null field prints as the
            // literal "null" after its number.
            tvOtherRequirementsId.setText("(1)"+jdi.getWorkMsg()+"\n\n"+"(2)"+jdi.getWorkDemand());
            String jobStauts = "";
            // Status codes 1 to 4 map to listed, working, completed and delisted. Any other code
            // leaves the status label empty.
            switch (jdi.getWorkStatus()){
                case 1:
                    jobStauts="上架中";
                    break;
                case 2:
                    jobStauts= "工作中";
                    break;
                case 3:
                    jobStauts= "已完成";
                    break;
                case 4:
                    jobStauts= "下架中";
                    break;
            }
            tvWorkstatusId.setText(jobStauts);
        }
    }

    /**
     * 取消
     */
    private void getDismissPopupWindow() {
        // Safe to call when no popup was ever opened, or after the user has already closed it.
        if (confirmPopupWindow != null && confirmPopupWindow.isShowing()) {
            confirmPopupWindow.dismiss();
        }
    }
    /**
     * 选择提示
     */

    private void openChoiceTipsPopupWindow(View parent, boolean isGravityCenter) {
        // Returns early while a popup is showing, so repeated taps on the right image open only
        // one.
        if (confirmPopupWindow != null && confirmPopupWindow.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_delete_choice_tips_view, null);
        confirmPopupWindow = BottomPopupWindow.openPopupWindowGravityCenter(this, view, parent, isGravityCenter, new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Sets the Activity's background alpha back to 1 whenever the popup closes,
                // whether by cancel or by any other dismissal.
                BottomPopupWindow.setBackgroundAlpha(1f, EEditorialPosition.this);
            }
        });
        setChoiceTipsPopupViewClick(view);
    }
    /**
     * 选择提示框
     */

    private void setChoiceTipsPopupViewClick(View view) {
        // Fills the shared tips layout with the delete title and question, and makes this Activity
        // the click listener of the confirm and cancel buttons.
        tvTipsTitleId = (TextView) view.findViewById(R.id.tv_tips_title_id);
        tvTipsTitleId.setText("删除职位");
        tvContentId = (TextView) view.findViewById(R.id.tv_content_id);
        tvContentId.setText("你确定要删除该职位吗?");
        //确定
        view.findViewById(R.id.tv_confirm_id).setOnClickListener(EEditorialPosition.this);
        //取消
        view.findViewById(R.id.tv_cancel_id).setOnClickListener(EEditorialPosition.this);
        // Looks the confirm button up again to set its caption, which replaces whatever text the
        // layout gives it.
        tvConfirmId = (TextView) view.findViewById(R.id.tv_confirm_id);
        tvConfirmId.setText("确定");

    }

}
