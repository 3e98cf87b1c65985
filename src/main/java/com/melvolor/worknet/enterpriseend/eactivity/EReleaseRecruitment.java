/*
 * Runs the screen where an employer fills in and publishes a job posting, or edits one when
 * job-detail JSON arrives in the launching intent. initBundle prefills the form from that JSON,
 * and initView requests the user's profile, whose label string becomes the selectable
 * position-intention grid. Clicks drive sex, pricing, date and time choices that update shared
 * fields such as sexType, payType, labeltwoIdList and the province/city/county code list. On
 * submit, verificationReleaseRecruitmentInfo copies and checks the inputs, those copies are
 * posted, and the server code decides between finishing, a toast, a login prompt or a popup
 * routing to the wallet or membership screen.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.LinkagePicker;
import cn.qqtheme.framework.util.ConvertUtils;
import cn.qqtheme.framework.util.DateUtils;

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
import com.melvolor.publiclibrary.commonwidget.NoScrollGridView;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.EUserJobHuntingIntention;
import com.melvolor.worknet.R;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.base.MyBaseAdapter;
import com.melvolor.worknet.base.MyViewHolder;
import com.melvolor.worknet.mode.SubmissionState;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.melvolor.worknet.userside.mode.HotWorkListDataInfo;
import com.melvolor.worknet.userside.mode.UCurriculumVitaeInfo;
import com.melvolor.worknet.userside.mode.UJobDetailsInfo;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布招聘Activity
 */

public class EReleaseRecruitment extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag for every NLog call in this activity.
     */
    private static final String TAG = EReleaseRecruitment.class.getCanonicalName();
    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.tv_tips_name1_id)
    TextView tvTipsName1Id;
    @Bind(R.id.tv_user_name_id)
    TextView tvUserNameId;
    @Bind(R.id.tv_hands_on_background_name_id)
    TextView tvHandsOnBackgroundNameId;
    @Bind(R.id.tv_detailed_address_name_id)
    TextView tvDetailedAddressNameId;
    @Bind(R.id.vv_line_10_id)
    View vvLine10Id;
    @Bind(R.id.tv_sex_name_id)
    TextView tvSexNameId;
    @Bind(R.id.tv_salary_type_name_id)
    TextView tvSalaryTypeNameId;
    @Bind(R.id.tv_salary_name_id)
    TextView tvSalaryNameId;
    @Bind(R.id.et_salary_amount_id)
    EditText etSalaryAmountId;
    @Bind(R.id.tv_phone_number_name_id)
    TextView tvPhoneNumberNameId;
    @Bind(R.id.tv_end_time_name_id)
    TextView tvEndTimeNameId;
    @Bind(R.id.tv_position_intention_name_id)
    TextView tvPositionIntentionNameId;
    @Bind(R.id.tv_re_selection_id)
    TextView tvReSelectionId;
    @Bind(R.id.sg_position_intention_list_id)
    NoScrollGridView sgPositionIntentionListId;
    @Bind(R.id.tv_work_experience_tips_name_id)
    TextView tvWorkExperienceTipsNameId;
    @Bind(R.id.tv_company_introduction_id)
    TextView tvCompanyIntroductionId;
    @Bind(R.id.tv_job_requirements_name_id)
    TextView tvJobRequirementsNameId;
    @Bind(R.id.tv_job_requirements_id)
    TextView tvJobRequirementsId;
    @Bind(R.id.tv_submission_id)
    TextView tvSubmissionId;
    @Bind(R.id.arl_btn_id)
    AutoRelativeLayout arlBtnId;
    @Bind(R.id.vv_line_1_id)
    View vvLine1Id;
    @Bind(R.id.et_company_title_id)
    EditText etCompanyTitleId;
    @Bind(R.id.vv_line_4_id)
    View vvLine4Id;
    @Bind(R.id.et_selection_site_id)
    TextView etSelectionSiteId;
    @Bind(R.id.et_detailed_address_id)
    EditText etDetailedAddressId;
    @Bind(R.id.vv_line_7_id)
    View vvLine7Id;
    @Bind(R.id.tv_male_id)
    TextView tvMaleId;
    @Bind(R.id.tv_female_id)
    TextView tvFemaleId;
    @Bind(R.id.tv_unlimited_id)
    TextView tvUnlimitedId;
    @Bind(R.id.vv_line_11_id)
    View vvLine11Id;
    @Bind(R.id.tv_pay_for_time_id)
    TextView tvPayForTimeId;
    @Bind(R.id.tv_payment_by_piecework_id)
    TextView tvPaymentByPieceworkId;
    @Bind(R.id.vv_line_12_id)
    View vvLine12Id;
    @Bind(R.id.tv_type_day_id)
    TextView tvTypeDayId;
    @Bind(R.id.vv_line_5_id)
    View vvLine5Id;
    @Bind(R.id.tv_start_time_id)
    TextView tvStartTimeId;
    @Bind(R.id.vv_line_13_id)
    View vvLine13Id;
    @Bind(R.id.tv_end_time_id)
    TextView tvEndTimeId;
    @Bind(R.id.vv_line_6_id)
    View vvLine6Id;
    @Bind(R.id.et_job_content_id)
    EditText etJobContentId;
    @Bind(R.id.et_job_requirements_id)
    EditText etJobRequirementsId;
    @Bind(R.id.arl_total_id)
    AutoRelativeLayout arlTotalId;
    @Bind(R.id.vv_total_line_id)
    View vvTotalLineId;
    @Bind(R.id.tv_total_name_id)
    TextView tvTotalNameId;
    @Bind(R.id.vv_line_19_id)
    View vvLine19Id;
    @Bind(R.id.et_total_id)
    EditText etTotalId;
    @Bind(R.id.tv_piece_name_id)
    TextView tvPieceNameId;
    @Bind(R.id.tv_number_of_people_name_id)
    TextView tvNumberOfPeopleNameId;
    @Bind(R.id.vv_line_22_id)
    View vvLine22Id;
    @Bind(R.id.et_number_of_people_address_id)
    EditText etNumberOfPeopleAddressId;
    @Bind(R.id.tv_type_people_id)
    TextView tvTypePeopleId;
    @Bind(R.id.tv_morning_begins_time_id)
    TextView tvMorningBeginsTimeId;
    @Bind(R.id.tv_morning_end_time_id)
    TextView tvMorningEndTimeId;
    @Bind(R.id.tv_afternoon_begins_time_id)
    TextView tvAfternoonBeginsTimeId;
    @Bind(R.id.tv_end_of_afternoon_time_id)
    TextView tvEndOfAfternoonTimeId;

    /**
     * Launches an empty form: no bundle extra is attached, so initBundle finds nothing to prefill.
     * CLEAR_TOP with SINGLE_TOP reuses an instance already in the task, removing the activities
     * above it, instead of stacking a second copy.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, EReleaseRecruitment.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }


    /**
     * Adapter over hotWorkList. It is null until initData creates it, which is why later refreshes
     * check it first.
     */
    private MyBaseAdapter mHotWorkMyAdapter;

    /**
     * Title and body pairs for the tips popup: setChoiceTipsPopupViewClick shows the positions
     * pair for type 1 and the balance pair for type 0.
     */
    private String popupNumberOfPositionsTitle = "提示";
    private String popupNumberOfPositionsContent = "您当月的招聘次数已用完，开通会员以获取更多招聘次数";
    private String popupBalanceInsufficientTitle = "余额不足";
    private String popupBalanceInsufficientContent = "发布职位需在钱包了冻结相应的工资作为保证金，钱包余额不足，请补足后重新发布。";
    /**
     * Holds the male, female and unlimited buttons; getSexState walks this list to highlight one
     * and dim the rest.
     */
    private List<TextView> tvSexlist = new ArrayList<>();
    /**
     * Only one tips popup is shown at a time. Opening returns early while this one is showing, and
     * dismissing does nothing when it is null or hidden.
     */
    private PopupWindow confirmPopupWindow;
    private TextView tvContentId;
    private TextView tvConfirmId, tvTipsTitleId;
    private String releaseId, jobDetailsJsonData;
    private UJobDetailsInfo.DataBean jdi = null;
    /**
     * Sex code sent as "sex": 1 male, 2 female, 3 unlimited. It stays 3 unless the edit data or a
     * tap changes it.
     */
    private int sexType = 3;
    /**
     * Pricing code sent as "moneyType": 1 by time, 2 by piece. Only getPayButtonSelect writes it,
     * and a value of 2 also makes goodsNum required and sent.
     */
    private int payType = 1;
    /**
     * Wheel data for the time picker, rebuilt on every open. minutes is also rebuilt each time the
     * hour wheel asks for its second column.
     */
    private ArrayList<String> hours = new ArrayList<>();
    private ArrayList<String> minutes = new ArrayList<>();
    /**
     * Chooses which screen the popup's confirm button opens: 0 wallet, 1 membership. It is -1
     * before any popup has been filled.
     */
    private int confirmType = -1;
    private SubmissionState mst;
    // 热门职位列表
    private List<HotWorkListDataInfo> hotWorkList = new ArrayList<>();
    /**
     * Scratch resource ids reused by the grid adapter for each item it draws.
     */
    private int bgColorId, tvColorId;
    /**
     * Set after the first cached profile response is applied. Later cache hits during this
     * activity's life are then ignored, and only network responses rebuild the grid.
     */
    private boolean isUserInfoInitCache = false;
    /**
     * Profile record from the latest successful user-info response; its label string feeds the
     * intention grid.
     */
    private UCurriculumVitaeInfo.DataBean di = new UCurriculumVitaeInfo.DataBean();
    /**
     * Compiling ids of the selected intention labels, at most two. They are joined into the
     * "label" parameter on submit and cleared whenever the grid is rebuilt.
     */
    private List<String> labeltwoIdList = new ArrayList<>();
    /**
     * Province, city and county codes in that order. Submit reads entries 0, 1 and 2, so both
     * writers, the edit data and the address picker result, keep that order.
     */
    private List<String> provincenoCitynoCountyListId = new ArrayList<>();
    /**
     * Snapshots of the form taken during validation. The submit branch posts these copies, so it
     * only makes sense after verificationReleaseRecruitmentInfo has returned true.
     */
    private String companyTitleId, selectionSiteId, detailedAddressId, salaryAmountId, numberOfPeopleAddressId, totalId,
            startTimeId, endTimeId, morningBeginsTimeId, morningEndTimeId, afternoonBeginsTimeId, endOfAfternoonTimeId,
            jobContentId, jobRequirementsId;
    /**
     * Scratch reference reused inside getSexState's loop.
     */
    private TextView tv;

    /**
     * Reads the bound view fields to fill the sex list, so it depends on the views having been
     * bound before it runs.
     */
    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Filled before setJobDetails below selects one. Order matters: getSexState uses list
        // positions 0, 1 and 2 as male, female and unlimited.
        tvSexlist.clear();
        tvSexlist.add(tvMaleId);
        tvSexlist.add(tvFemaleId);
        tvSexlist.add(tvUnlimitedId);
        // An edit launch carries a nested "bundle" extra holding "jobDetailsJsonData". Without it
        // the form stays empty and releaseId stays null, so submit creates a new posting.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle1 = intent.getBundleExtra("bundle");
            if (bundle1 != null) {
                jobDetailsJsonData = bundle1.getString("jobDetailsJsonData");
                NLog.i(TAG, "initBundle: ============>" + jobDetailsJsonData);
                setJobDetails(jobDetailsJsonData);
            }
        }
    }

    /**
     * Fills the form from a job-details response. It uses the response only when the code is
     * CODE_200 and at least one record is present, and then takes only the first record. releaseId
     * is kept so submit sends it with the edited posting.
     */
    private void setJobDetails(String jobDetailsJsonData) {
        UJobDetailsInfo mUserJobDetails = GsonUtils.jsonFromJson(jobDetailsJsonData, UJobDetailsInfo.class);
        if (mUserJobDetails.getCode() == AppConstant.CODE_200) {
            if (mUserJobDetails.getData().size() <= 0) {
                return;
            }
            jdi = mUserJobDetails.getData().get(0);
            if (jdi != null) {
                releaseId = jdi.getReleaseId();
                etCompanyTitleId.setText(jdi.getTitle());
                // Cleared before adding so the three codes sit at indices 0 to 2, where the submit
                // step reads them.
                provincenoCitynoCountyListId.clear();
                provincenoCitynoCountyListId.add(jdi.getProvinceNo());
                provincenoCitynoCountyListId.add(jdi.getCityNo());
                provincenoCitynoCountyListId.add(jdi.getCountyNo());
                // The displayed location is the three names run together with no separator. Only
                // the code list is submitted; this text is just checked for being non-empty.
                String provinceCityCountyName = jdi.getProvinceName() + jdi.getCityName() + jdi.getCountyName();
                etSelectionSiteId.setText(provinceCityCountyName);
                etDetailedAddressId.setText(jdi.getAddress());
                // Concatenating with an empty string turns the numeric values into text for the
                // fields.
                etSalaryAmountId.setText(jdi.getMoney() + "");
                etTotalId.setText(jdi.getGoodsNum() + "");

                // Work dates are formatted with TimeUtil.dateFormatYMD before display; validation
                // later compares this same text against today.
                String startTime = TimeUtil.formatData(TimeUtil.dateFormatYMD, jdi.getWorkTimeOne());
                String endTime = TimeUtil.formatData(TimeUtil.dateFormatYMD, jdi.getWorkTimeTwo());
                tvStartTimeId.setText(startTime);
                tvEndTimeId.setText(endTime);
                tvMorningBeginsTimeId.setText(jdi.getMorBeginTime());
                tvMorningEndTimeId.setText(jdi.getMorEndTime());
                tvAfternoonBeginsTimeId.setText(jdi.getAftBeginTime());
                tvEndOfAfternoonTimeId.setText(jdi.getAftEndTime());
                etJobContentId.setText(jdi.getWorkMsg());
                etJobRequirementsId.setText(jdi.getWorkDemand());
                // Server sex codes 1 to 3 map to list indices 0 to 2, and getSexState stores index
                // + 1. For example "2" becomes index 1 and sexType 2 again. Any other code
                // highlights no button and leaves sexType at its default of 3.
                switch (Integer.parseInt(jdi.getSex())) {
                    case 1: // 男
                        getSexState(0);
                        break;
                    case 2: // 女
                        getSexState(1);
                        break;
                    case 3: // 不限
                        getSexState(2);
                        break;
                    default:
                        break;
                }

                // A moneyType other than 1 or 2 leaves both pricing buttons unstyled and payType
                // at 1.
                switch (jdi.getMoneyType()) {
                    case 1: // 计时
                        getTimingPayment();
                        break;
                    case 2: // 计件
                        getPieceRatePayment();
                        break;
                    default:
                        break;
                }
                // After the pricing switch, which resets the headcount field.
                etNumberOfPeopleAddressId.setText(jdi.getWorkerNum() + "");
            }
        }
    }


    /**
     * Sets up the title bar with this activity as the back listener. It then requests the user's
     * profile (request type 1), whose labels fill the intention grid.
     */
    @Override
    public void initView() {
        ntb.setLeftTitle("发布招聘");
        ntb.setLeftTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        ntb.setOnBackListener(this);
        labeltwoIdList.clear();
        sendPostRequest(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_SELECTUSERID, "正在加载", 1);
    }

    /**
     * Common request parameters plus the stored user id. Used for the profile request here and
     * again after the intention screen reports success.
     */
    private HttpParams getHttpParams() {
        HttpParams httpParams = ParameterHttpParams.getParams();
        httpParams.put("userId", GetSPUtils.getUserId());
        return httpParams;
    }

    /**
     * Attaches the grid adapter over hotWorkList. The profile response may fill that list later,
     * and the adapter is then told to refresh.
     */
    @Override
    public void initData() {
        setHotWorkScrollGridViewAdapter();
    }

    /**
     * Single dispatcher, telling callers apart only by view id. It serves the fourteen bound
     * views, the tips popup's confirm and cancel buttons (registered in
     * setChoiceTipsPopupViewClick) and the title bar's back action.
     */
    @OnClick({R.id.et_selection_site_id, R.id.tv_male_id, R.id.tv_re_selection_id, R.id.tv_pay_for_time_id, R.id.tv_start_time_id, R.id.tv_submission_id,
            R.id.tv_female_id, R.id.tv_payment_by_piecework_id, R.id.tv_end_time_id, R.id.tv_unlimited_id, R.id.tv_morning_begins_time_id, R.id.tv_morning_end_time_id, R.id.tv_afternoon_begins_time_id, R.id.tv_end_of_afternoon_time_id})
    @Override
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.et_selection_site_id: // 选择地址
                // Request code 1003 is matched in onActivityResult, which copies the chosen names
                // and codes back.
                IntentActivityUtils.startActivity(mActivity, EProvinceCityCounty.class, 1003);
                break;
            case R.id.tv_cancel_id: // 取消
                getDismissPopupWindow();
                break;
            case R.id.tv_confirm_id: // 确定
                // The popup is closed first. Then confirmType, fixed when the popup was filled,
                // chooses where to go.
                getDismissPopupWindow();
                switch (confirmType) {
                    case 0: // 我的钱包
                        EMyWallet.startAction(mActivity);
                        break;
                    case 1: // 企业会员
                        EEnterpriseMembers.startAction(mActivity);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_male_id: // 男
                getSexState(0);
                break;
            case R.id.tv_female_id: // 女
                getSexState(1);
                break;
            case R.id.tv_unlimited_id: // 不限
                getSexState(2);
                break;
            case R.id.tv_re_selection_id: // 求职意向
                // Opens the intention screen with loginType -1 and request code
                // jobIntentionResult. A successful result reloads the profile so the grid shows
                // the new labels.
                bundle = IntentActivityUtils.getBundle();
                bundle.putInt("loginType", -1);
                IntentActivityUtils.startActivity(mActivity, EUserJobHuntingIntention.class, AppConstant.jobIntentionResult, bundle);
                break;
            case R.id.tv_pay_for_time_id: // 按时计价
                getTimingPayment();
                break;
            case R.id.tv_payment_by_piecework_id: // 按件计价
                getPieceRatePayment();
                break;
            case R.id.tv_morning_begins_time_id: // 上午开始时间
                onBusinessTimePicker(1);
                break;
            case R.id.tv_morning_end_time_id: // 上午结束时间
                onBusinessTimePicker(2);
                break;
            case R.id.tv_afternoon_begins_time_id: // 下午开始时间
                onBusinessTimePicker(3);
                break;
            case R.id.tv_end_of_afternoon_time_id: // 下午结束时间
                onBusinessTimePicker(4);
                break;
            case R.id.tv_start_time_id: // 开始时间
                tvEndTimeId.getText().toString();
                getSelectionDate(0);
                break;
            case R.id.tv_end_time_id: // 结束时间
                tvStartTimeId.getText().toString();
                getSelectionDate(1);
                break;
            case R.id.tv_submission_id: // 提交
                // Validation also copies the form into the snapshot fields read below. On any
                // failure it has already shown a toast, so this branch simply returns.
                if (!verificationReleaseRecruitmentInfo()) return;
                HttpParams httpParams = ParameterHttpParams.getParams();
                httpParams.put("userId", GetSPUtils.getUserId());  //用户id
                httpParams.put("token", GetSPUtils.getToken());
                // releaseId is set only for an edit launch; without it the request is a new
                // posting.
                if (!TextUtils.isEmpty(releaseId))
                    httpParams.put("releaseId", releaseId);  //发布的id（添加不需要传）
                httpParams.put("title", companyTitleId);   //标题
                httpParams.put("address", detailedAddressId);   //详细地址
                httpParams.put("sex", String.valueOf(sexType));   //性别要求（1:男 2:女 3:不限）
                httpParams.put("moneyType", String.valueOf(payType));   //计价类型（1:按时 2:计件）
                httpParams.put("money", salaryAmountId);   //工资（单位元）
                httpParams.put("label", StringManipulationUtils.getJoinerOnJoin(labeltwoIdList));   //工种标签
                httpParams.put("workTimeOne", startTimeId);   //开始时间
                httpParams.put("workTimeTwo", endTimeId);   //结束时间
                httpParams.put("workMsg", jobContentId);   //工作内容
                httpParams.put("workDemand", jobRequirementsId);   //工作要求
                httpParams.put("workerNum", numberOfPeopleAddressId);   //工作人数
                httpParams.put("morBeginTime", morningBeginsTimeId);   //早上开始时间
                httpParams.put("morEndTime", morningEndTimeId);   //早上结束时间
                httpParams.put("aftBeginTime", afternoonBeginsTimeId);   //下午开始时间
                httpParams.put("aftEndTime", endOfAfternoonTimeId);   //下午结束时间
                // Codes are read by position from the province/city/county list, which comes
                // either from the edit data or from the address picker result.
                httpParams.put("provinceNo", provincenoCitynoCountyListId.get(0));   //省编号
                httpParams.put("cityNo", provincenoCitynoCountyListId.get(1));   //市编号
                httpParams.put("countyNo", provincenoCitynoCountyListId.get(2));   //县编号
                // The piece count is sent only for piecework pricing, matching the check that
                // requires it only when payType is 2.
                if (payType == 2) httpParams.put("goodsNum", totalId); //计件数量
                sendPostRequest(httpParams, RequestUrl.HTTP_DAGUANJIA_VERSION1_RELEASE_ADDRELEASE, "正在加载", 2);
                break;
            default:
                break;
        }
    }

    /**
     * Switches to piecework: shows the total-count row, sets payType 2 and the per-piece unit, and
     * pins the headcount to 1 with editing disabled.
     */
    private void getPieceRatePayment() {
        arlTotalId.setVisibility(View.VISIBLE);
        vvTotalLineId.setVisibility(View.VISIBLE);
        getPayButtonSelect(1);
        tvTypeDayId.setText("元/件");
        etNumberOfPeopleAddressId.setText("1");
        etNumberOfPeopleAddressId.setCursorVisible(false);
        etNumberOfPeopleAddressId.setFocusable(false);
        etNumberOfPeopleAddressId.setFocusableInTouchMode(false);
    }

    /**
     * Switches to time pricing: hides the total-count row, sets payType 1 and the per-hour unit,
     * and reopens the headcount for editing with focus. The headcount is reset to "0", which fails
     * the later above-zero check until the user types a positive number.
     */
    private void getTimingPayment() {
        arlTotalId.setVisibility(View.GONE);
        vvTotalLineId.setVisibility(View.GONE);
        getPayButtonSelect(0);
        tvTypeDayId.setText("元/小时");
        etNumberOfPeopleAddressId.setText("0");
        etNumberOfPeopleAddressId.setFocusable(true);
        etNumberOfPeopleAddressId.setCursorVisible(true);
        etNumberOfPeopleAddressId.setFocusableInTouchMode(true);
        etNumberOfPeopleAddressId.requestFocus();
    }

    /**
     * Highlights the button at index type, dims the others and sets sexType to index + 1; for
     * example type 2 gives sexType 3. A type outside 0 to 2 dims all three and leaves sexType
     * unchanged.
     */
    @SuppressLint("NewApi")
    private void getSexState(int type) {
        for (int i = 0; i < tvSexlist.size(); i++) {
            tv = tvSexlist.get(i);
            if (type == i) {
                sexType = i + 1;
                tv.setTextColor(GetIdUtils.getColorId(R.color.white));
                tv.setBackground(GetIdUtils.getDrawableId(R.drawable.et_code_line_shape));
            } else {
                tv.setTextColor(GetIdUtils.getColorId(R.color.color_999999));
                tv.setBackground(GetIdUtils.getDrawableId(R.drawable.btn_gray_6px_line_shape));
            }
        }
    }

    /**
     * type: 0 计价   1 按件价
     *
     * @param type
     */
    @SuppressLint("NewApi")
    private void getPayButtonSelect(int type) {
        // Styles the chosen button as selected, sets payType to type + 1 and passes the other
        // index to getPayButtonNoSelect to dim that button. For example type 1 sets payType 2 and
        // dims the time button.
        switch (type) {
            case 0: // 按时计价
                payType = 1;
                tvPayForTimeId.setTextColor(GetIdUtils.getColorId(R.color.white));
                tvPayForTimeId.setBackground(GetIdUtils.getDrawableId(R.drawable.et_code_line_shape));
                getPayButtonNoSelect(1);
                break;
            case 1: // 按件计价
                payType = 2;
                tvPaymentByPieceworkId.setTextColor(GetIdUtils.getColorId(R.color.white));
                tvPaymentByPieceworkId.setBackground(GetIdUtils.getDrawableId(R.drawable.et_code_line_shape));
                getPayButtonNoSelect(0);
                break;
            default:
                break;
        }
    }

    @SuppressLint("NewApi")
    private void getPayButtonNoSelect(int type) {
        // Only restores the unselected style; payType is left to getPayButtonSelect.
        switch (type) {
            case 0: // 按时计价
                tvPayForTimeId.setTextColor(GetIdUtils.getColorId(R.color.color_999999));
                tvPayForTimeId.setBackground(GetIdUtils.getDrawableId(R.drawable.btn_gray_6px_line_shape));
                break;
            case 1: // 按件计价
                tvPaymentByPieceworkId.setTextColor(GetIdUtils.getColorId(R.color.color_999999));
                tvPaymentByPieceworkId.setBackground(GetIdUtils.getDrawableId(R.drawable.btn_gray_6px_line_shape));
                break;
            default:
                break;
        }
    }

    /**
     * typeDate 0：开始时间
     * typeDate 1：结束时间
     *
     * @param typeDate
     */
    private void getSelectionDate(final int typeDate) {
        // Today's year, month and day are read separately and parsed as ints to bound the picker.
        // The selectable range runs from today to 2060-12-01, and the picker opens on today.
        int currentYear = Integer.parseInt(TimeUtil.getCurrentDate(TimeUtil.dateYearFormat));
        int currentMonth = Integer.parseInt(TimeUtil.getCurrentDate(TimeUtil.dateMonthFormat));
        int currentDay = Integer.parseInt(TimeUtil.getCurrentDate(TimeUtil.dateDayFormat));
        NLog.i(TAG, "onYearMonthDayPicker: ==年==>" + currentYear + "==月==" + currentMonth + "==日==" + currentDay);
        final DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setRangeEnd(2060, 12, 1);
        picker.setRangeStart(currentYear, currentMonth, currentDay);
        picker.setSelectedItem(currentYear, currentMonth, currentDay);
        picker.setResetWhileWheel(false);
        picker.setTextColor(GetIdUtils.getColorId(R.color.color_577FFf));
        picker.setTitleTextColor(GetIdUtils.getColorId(R.color.color_577FFf));
        picker.setDividerColor(GetIdUtils.getColorId(R.color.color_577FFf));
        picker.setLabelTextColor(GetIdUtils.getColorId(R.color.color_577FFf));
        picker.setSubmitTextColor(GetIdUtils.getColorId(R.color.color_577FFf));
        picker.setCancelTextColor(GetIdUtils.getColorId(R.color.color_577FFf));
        picker.setTopLineColor(GetIdUtils.getColorId(R.color.color_577FFf));
        picker.setTitleTextSize(16);
        picker.setSubmitTextSize(16);
        picker.setCancelTextSize(16);
        picker.setTopHeight(50);
        // typeDate picks the title here and, in the listener below, which label receives the
        // result.
        switch (typeDate) {
            case 0:
                picker.setTitleText("开始日期");
                break;
            case 1:
                picker.setTitleText("结束日期");
                break;
            default:
                break;
        }

        // The date text is year, month and day joined by dashes and written into the start or end
        // label. The order of the two dates is not checked here; that happens at submit.
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                String time = year + "-" + month + "-" + day;
                switch (typeDate) {
                    case 0:
                        tvStartTimeId.setText(time);
                        break;
                    case 1:
                        tvEndTimeId.setText(time);
                        break;
                    default:
                        break;
                }
            }
        });
        // While the wheels turn, the title shows the live selection, replacing the start or end
        // title set above.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

    /**
     * 营业时间选择  typeDate 1: 上午开始时间  2：上午结束时间 3：下午开始时间  4：下午结束时间
     */
    public void onBusinessTimePicker(final int typeDate) {
        // Both lists are cleared because the picker reuses the same list instances on every open.
        hours.clear();
        minutes.clear();
        int min = 0;
        int max = 24;
        // Morning pickers (1, 2) offer hours 00 to 12 and afternoon pickers (3, 4) offer 12 to 24,
        // both ends included. That is 13 entries each, zero-padded by fillZero.
        if (typeDate >= 3) {
            min = 12;
        } else {
            max = 12;
        }
        for (int i = min; i <= max; i++) {
            hours.add(DateUtils.fillZero(i));
        }
        LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {
            @Override
            @NonNull
            public List<String> provideFirstData() {
                return hours;
            }

            @Override
            @NonNull
            public List<String> provideSecondData(int firstIndex) {
                // firstIndex is the hour's position in the list, not the hour. Index 12 is the
                // last entry (12 in the morning list, 24 in the afternoon list) and offers only
                // 00, while every earlier hour offers 00 and 30. So the latest morning choice is
                // 12:00 and the latest afternoon choice 24:00.
                minutes.clear();
                minutes.add("00");
                if (firstIndex < 12) {
                    minutes.add("30");
                }
                return minutes;
            }

            @Override
            public boolean isOnlyTwo() {
                // Only two columns are used, so provideThirdData just returns null.
                return true;
            }

            @Override
            @Nullable
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                return null;
            }
        };
        final LinkagePicker picker = new LinkagePicker<>(this, provider);
        picker.setCycleDisable(true);
        picker.setUseWeight(true);

        picker.setTitleTextSize(16);
        picker.setSubmitTextSize(16);
        picker.setCancelTextSize(16);
        picker.setTextColor(GetIdUtils.getColorId(R.color.color_577FFf));
        picker.setTitleTextColor(GetIdUtils.getColorId(R.color.color_577FFf));
        picker.setDividerColor(GetIdUtils.getColorId(R.color.color_577FFf));
        picker.setLabelTextColor(GetIdUtils.getColorId(R.color.color_577FFf));
        picker.setSubmitTextColor(GetIdUtils.getColorId(R.color.color_577FFf));
        picker.setCancelTextColor(GetIdUtils.getColorId(R.color.color_577FFf));
        picker.setTopLineColor(GetIdUtils.getColorId(R.color.color_577FFf));
        picker.setTopHeight(50);

        picker.setLabel("时", "分");
        // Each open starts at the first hour and 00, whatever time the label already shows.
        picker.setSelectedIndex(0, 0);
        picker.setContentPadding(10, 0);
        switch (typeDate) {
            case 1:
                picker.setTitleText("上午(开始)时间");
                break;
            case 2:
                picker.setTitleText("上午(结束)时间");
                break;
            case 3:
                picker.setTitleText("下午(开始)时间");
                break;
            case 4:
                picker.setTitleText("下午(结束)时间");
                break;
            default:
                break;
        }
        picker.setOnStringPickListener(new LinkagePicker.OnStringPickListener() {
            @Override
            public void onPicked(String first, String second, String third) {
                // The result is hour:minute, for example "08:30", written into the label chosen by
                // typeDate.
                String time = first + ":" + second;
                switch (typeDate) {
                    case 1:
                        tvMorningBeginsTimeId.setText(time);
                        break;
                    case 2:
                        tvMorningEndTimeId.setText(time);
                        break;
                    case 3:
                        tvAfternoonBeginsTimeId.setText(time);
                        break;
                    case 4:
                        tvEndOfAfternoonTimeId.setText(time);
                        break;
                    default:
                        break;
                }
            }
        });
        picker.show();
    }

    private void getDismissPopupWindow() {
        if (confirmPopupWindow == null || !confirmPopupWindow.isShowing()) return;
        confirmPopupWindow.dismiss();
    }

    /**
     * @param view
     * @param id
     * @param type type 0：我的钱包  1：开通会员
     */
    private void openChoiceTipsPopupWindow(View view, boolean id, int type) {
        // Inflates the tips layout and shows it centred over the given anchor; the dismiss
        // listener sets the window background alpha back to 1. Calls while a popup is showing are
        // ignored, so confirmType cannot change under an open popup.
        if (confirmPopupWindow != null && confirmPopupWindow.isShowing()) return;
        View chooseInvoiceView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_choice_tips_view, null);
        confirmPopupWindow = BottomPopupWindow.openPopupWindowGravityCenter(EReleaseRecruitment.this, chooseInvoiceView, view, id, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BottomPopupWindow.setBackgroundAlpha(1f, EReleaseRecruitment.this);
            }
        });
        setChoiceTipsPopupViewClick(chooseInvoiceView, type);
    }

    /**
     * Stores type as confirmType for the confirm click and points both popup buttons at this
     * activity's onClick, which handles tv_confirm_id and tv_cancel_id. Type 0 shows the balance
     * texts with a recharge button; type 1 shows the positions texts with a membership button.
     */
    private void setChoiceTipsPopupViewClick(View view, int type) {
        confirmType = type;
        tvTipsTitleId = (TextView) view.findViewById(R.id.tv_tips_title_id);
        tvContentId = (TextView) view.findViewById(R.id.tv_content_id);
        tvConfirmId = (TextView) view.findViewById(R.id.tv_confirm_id);
        tvConfirmId.setOnClickListener(this);
        view.findViewById(R.id.tv_cancel_id).setOnClickListener(this);
        switch (type) {
            case 0: // 我的钱包余额不足
                tvTipsTitleId.setText(popupBalanceInsufficientTitle);
                tvContentId.setText(popupBalanceInsufficientContent);
                tvConfirmId.setText("去充值");
                break;
            case 1: // 招聘次数已用完
                tvTipsTitleId.setText(popupNumberOfPositionsTitle);
                tvContentId.setText(popupNumberOfPositionsContent);
                tvConfirmId.setText("开通会员");
                break;
            default:
                break;
        }
    }

    /**
     * =================================意向职位列表=====================================
     */
    private void setHotWorkScrollGridViewAdapter() {
        // 创建adapter
        mHotWorkMyAdapter = new MyBaseAdapter<HotWorkListDataInfo>(mContext, hotWorkList, R.layout.u_gv_post_label_item) {
            // Applies the default style first, then the selected style if the item is marked. The
            // position goes into the view tag as text so the shared click listener can find the
            // item again.
            @SuppressLint("NewApi")
            @Override
            public void convert(MyViewHolder helper, HotWorkListDataInfo item, int position) {
                //设置数据
                TextView tv = helper.getTextView(R.id.tv_gv_type_name_id);
                tv.setText(item.getHotWorkName());
                bgColorId = R.drawable.btn_post_label_line_shape;
                tvColorId = R.color.color_666666;
                if (item.isSelect()) {
                    bgColorId = R.drawable.btn_post_label_select_line_shape;
                    tvColorId = R.color.white;
                }
                tv.setBackground(GetIdUtils.getDrawableId(bgColorId));
                tv.setTextColor(GetIdUtils.getColorId(tvColorId));
                tv.setTag(String.valueOf(position));
                tv.setOnClickListener(new MyOnClickListener());

            }
        };
        sgPositionIntentionListId.setAdapter(mHotWorkMyAdapter);
    }

    //点击事件
    private class MyOnClickListener implements View.OnClickListener {
        /**
         * Toggles one label, with a cap of two. Tapping an unselected label when two are already
         * chosen only shows a toast; an unselected label whose id is not yet listed is added;
         * otherwise its id is removed. For example, with A and B chosen, tapping C is refused and
         * tapping A removes it. The item's select flag is then flipped and the grid redrawn.
         */
        @Override
        public void onClick(View v) {
            // The tag holds the adapter position as text, set in convert.
            int position = Integer.parseInt(v.getTag().toString());
            HotWorkListDataInfo hxwli = hotWorkList.get(position);
            if (labeltwoIdList.size() >= 2 && !hxwli.isSelect()) {
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "最多选择二个求职意向");
                return;
            } else if (labeltwoIdList.size() < 2 && !hxwli.isSelect() && !labeltwoIdList.contains(hxwli.getCompilingId())) {
                labeltwoIdList.add(hxwli.getCompilingId());
            } else {
                for (int i = 0; i < labeltwoIdList.size(); i++) {
                    if (labeltwoIdList.get(i).equals(hxwli.getCompilingId())) {
                        labeltwoIdList.remove(i);
                    }
                }
            }
            if (hxwli.isSelect()) {
                hxwli.setSelect(false);
            } else {
                hxwli.setSelect(true);
            }
            if (null != mHotWorkMyAdapter) {
                mHotWorkMyAdapter.notifyDataSetChanged();
            }
            NLog.i(TAG, "onClick: ======>==外下标====position==" + position);
        }
    }

    /**
     * 获取信息
     *
     * @param httpParams   post的请求数据
     * @param Url          请求Url地址
     * @param content      正在加载提示语
     * @param requestType: 1:获取用户信息  2:发布招聘
     */
    private void sendPostRequest(HttpParams httpParams, String Url, String content, final int requestType) {
        // Routes by request type: 1 fetches the profile with a cache and the given loading text; 2
        // posts the release without a cache and with a fixed loading text.
        switch (requestType) {
            case 1:
                getUserInfo(httpParams, Url, content, requestType);
                break;
            case 2:
                getReleaseRecruitment(httpParams, Url, requestType);
                break;
            default:
                break;
        }
    }

    /**
     * 发布招聘
     *
     * @param httpParams  请求参数
     * @param Url         Url地址
     * @param requestType 请求类型
     */
    private void getReleaseRecruitment(HttpParams httpParams, String Url, final int requestType) {
        // Uncached POST. The success JSON goes to getProcessingData as type 2; errors and network
        // failures only show a toast.
        OkGoRequestUtils.sendPostRequestNoCache(mContext, httpParams, Url, "正在发布", new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String json) {
                getProcessingData(json, requestType);
            }

            @Override
            public void onError(Response<String> response) {
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "服务异常,请联系客服");
            }

            @Override
            public void networkAnomaly() {
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "网络不可用,请检查网络");
            }

            @Override
            public void onCacheSuccess(String json) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取用户信息
     *
     * @param httpParams  请求参数
     * @param Url         Url地址
     * @param content     等待提示
     * @param requestType 请求类型
     */
    private void getUserInfo(HttpParams httpParams, String Url, String content, final int requestType) {
        // Cached POST for the profile. A cached response is handled like a network one, but only
        // the first time.
        OkGoRequestUtils.sendPostRequestCache(mContext, httpParams, Url, content, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String json) {
                getProcessingData(json, requestType);
            }

            @Override
            public void onCacheSuccess(String json) {
                // Without this flag, every cache hit would rebuild the grid and clear the chosen
                // labels.
                if (!isUserInfoInitCache) {
                    onSuccess(json);
                    isUserInfoInitCache = true;
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "服务异常,请联系客服");
            }

            @Override
            public void networkAnomaly() {
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "网络不可用,请检查网络");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 处理返回的json数据
     *
     * @param json        json数据
     * @param requestType requestType: 1:获取用户信息  2:发布招聘
     */
    private void getProcessingData(String json, int requestType) {

        // Type 1 rebuilds the intention grid from the profile; type 2 interprets the result of the
        // release.
        switch (requestType) {
            case 1: // 获取用户信息
                NLog.i(TAG, "getProcessingData: ==========用户信息列表====>" + json);
                UCurriculumVitaeInfo uci = GsonUtils.jsonFromJson(json, UCurriculumVitaeInfo.class);
                // An invalid-token code hands off to getProposeLogin and stops there.
                if (uci.getCode() == AppConstant.CODE_TOKEN_INVALID) {
                    getProposeLogin();
                    return;
                }
                if (uci.getCode() == AppConstant.CODE_200) {
                    if (uci.getData().size() <= 0) {
                        ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "获取信息失败,请联系客服");
                        return;
                    }
                    di = uci.getData().get(0);
                    // The label field holds comma-separated entries, each made of two parts joined
                    // by '-'. For example "x-y" gives types[0] "x" and types[1] "y" for the new
                    // item. An empty label leaves the existing grid as it was.
                    if (!TextUtils.isEmpty(di.getLabel())) {
                        String[] two = di.getLabel().split(",");
                        hotWorkList.clear();
                        for (String allType : two) {
                            String[] types = allType.split("-");
                            NLog.i(TAG, types[0] + "====" + types[1] + "=====职位意向=====>" + allType);
                            hotWorkList.add(new HotWorkListDataInfo(0, types[1], types[0], false));
                        }
                        // Rebuilt items start unselected, so the selected ids are dropped to keep
                        // the two in step.
                        labeltwoIdList.clear();
                        if (null != mHotWorkMyAdapter) {
                            mHotWorkMyAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case 2: // 发布招聘
                NLog.i(TAG, "getProcessingData: ==========发布招聘====>" + json);
                SubmissionState ss = GsonUtils.jsonFromJson(json, SubmissionState.class);
                // Code -1 prompts a login; 503 opens the membership popup (type 1); 504 opens the
                // wallet popup (type 0); 200 shows a toast and closes the screen. Any other code
                // shows the server's message.
                if (ss.getCode() == -1) {
                    getProposeLogin();
                    return;
                }
                if (ss.getCode() == 503) { // 职位数量
                    openChoiceTipsPopupWindow(ntb, true, 1);
                    return;
                }
                if (ss.getCode() == 504) { // 余额不足
                    openChoiceTipsPopupWindow(ntb, true, 0);
                    return;
                }
                if (ss.getCode() == 200) {
                    ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "发布招聘成功,请注意求职消息");
                    finish();
                } else {
                    ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, ss.getMsg());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 验证发布招聘信息
     *
     * @return
     */
    private boolean verificationReleaseRecruitmentInfo() {
        // Copies every form value into the snapshot fields, then checks them in a fixed order; the
        // first failure shows its toast and returns false. The time-of-day values are copied
        // later, once the date checks pass.
        companyTitleId = etCompanyTitleId.getText().toString();
        selectionSiteId = etSelectionSiteId.getText().toString();
        detailedAddressId = etDetailedAddressId.getText().toString();
        salaryAmountId = etSalaryAmountId.getText().toString();
        numberOfPeopleAddressId = etNumberOfPeopleAddressId.getText().toString();
        totalId = etTotalId.getText().toString();
        startTimeId = tvStartTimeId.getText().toString();
        endTimeId = tvEndTimeId.getText().toString();
        jobContentId = etJobContentId.getText().toString();
        jobRequirementsId = etJobRequirementsId.getText().toString();
        if (TextUtils.isEmpty(companyTitleId)) {
            getToastViewUtils("请输入职位");
            return false;
        } else if (TextUtils.isEmpty(selectionSiteId)) {
            getToastViewUtils("请选择地点");
            return false;
        } else if (TextUtils.isEmpty(detailedAddressId)) {
            getToastViewUtils("请输入详细地址");
            return false;
        } else if (TextUtils.isEmpty(salaryAmountId)) {
            getToastViewUtils("请先填写薪资");
            return false;
        } else {
            try {
                // The salary must parse as a number above zero: "abc" gives the format toast and
                // "0" gives the not-above-zero toast.
                if (Double.parseDouble(salaryAmountId) <= (double) 0) {
                    getToastViewUtils("薪资不能小于等于零");
                    return false;
                }
            } catch (Exception e) {
                getToastViewUtils("薪资输入格式不正确");
                return false;
            }
        }
        if (TextUtils.isEmpty(numberOfPeopleAddressId)) {
            getToastViewUtils("请输入人数");
            return false;
        }
        // The headcount must be a positive integer. With time pricing the field is reset to "0",
        // so it is refused until edited.
        if (Integer.parseInt(numberOfPeopleAddressId) <= 0) {
            getToastViewUtils("人数不能小于等于零");
            return false;
        }
        // The total count is required only for piecework (payType 2).
        if (payType == 2 && TextUtils.isEmpty(totalId)) {
            getToastViewUtils("请输入总件数");
            return false;
        }
        if (TextUtils.isEmpty(startTimeId)) {
            getToastViewUtils("请选择开始日期");
            return false;
        } else if (TextUtils.isEmpty(endTimeId)) {
            getToastViewUtils("请选择结束日期");
            return false;
        } else {
            // Both dates must compare as later than today, meaning compareDate must return 1, so
            // picking today is refused. After that, a start later than the end is refused.
            String currentDay = TimeUtil.getCurrentDay();
            if (TimeUtil.compareDate(startTimeId, currentDay) != 1) {
                getToastViewUtils("开始日期必须大于当前日期");
                return false;
            }
            if (TimeUtil.compareDate(endTimeId, currentDay) != 1) {
                getToastViewUtils("结束日期必须大于当前日期");
                return false;
            }
            if (TimeUtil.compareDate(startTimeId, endTimeId) == 1) {
                getToastViewUtils("结束日期必须大于开始日期");
                return false;
            }
        }
        morningBeginsTimeId = tvMorningBeginsTimeId.getText().toString();
        morningEndTimeId = tvMorningEndTimeId.getText().toString();
        afternoonBeginsTimeId = tvAfternoonBeginsTimeId.getText().toString();
        endOfAfternoonTimeId = tvEndOfAfternoonTimeId.getText().toString();
        if (TextUtils.isEmpty(morningBeginsTimeId)) {
            getToastViewUtils("请选择上午开始时间");
            return false;
        } else if (TextUtils.isEmpty(morningEndTimeId)) {
            getToastViewUtils("请选择上午结束时间");
            return false;
        } else if (TextUtils.isEmpty(afternoonBeginsTimeId)) {
            getToastViewUtils("请选择下午开始时间");
            return false;
        } else if (TextUtils.isEmpty(endOfAfternoonTimeId)) {
            getToastViewUtils("请选择下午结束时间");
            return false;
        } else {
            // Refused when compareTwoTime reports the start after the end within the same
            // half-day.
            if (TimeUtil.compareTwoTime(morningBeginsTimeId, morningEndTimeId) == 1) {
                getToastViewUtils("上午结束时间必须大于上午开始时间");
                return false;
            }
            if (TimeUtil.compareTwoTime(afternoonBeginsTimeId, endOfAfternoonTimeId) == 1) {
                getToastViewUtils("下午结束时间必须大于下午开始时间");
                return false;
            }
        }
        // At least one label must be chosen; the grid's click listener limits the choice to two.
        if (labeltwoIdList.size() <= 0) {
            getToastViewUtils("请在职位标签下面展示标签中选择一到两个标签");
            return false;
        }
        if (TextUtils.isEmpty(jobContentId)) {
            getToastViewUtils("请输入工作内容");
            return false;
        } else if (TextUtils.isEmpty(jobRequirementsId)) {
            getToastViewUtils("请输入工作要求");
            return false;
        }
        // The location text can be non-empty while the code list is empty, so the codes are
        // checked separately.
        if (provincenoCitynoCountyListId.size() <= 0) {
            getToastViewUtils("请重新选择地点");
            return false;
        }
        return true;
    }

    /**
     * Handles results from the two screens this one starts. A null data intent is ignored, and
     * resultCode is not consulted: only the "success" extra decides.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        // The address picker returns a bundle with the display name and the codes. The codes
        // replace the current list in province, city, county order.
        if (requestCode == 1003) { // 选择地址
            boolean success = data.getBooleanExtra("success", false);
            if (success) {
                Bundle bundle = data.getBundleExtra("bundle");
                String provinceCityCountyName = bundle.getString("provinceCityCountyName");
                etSelectionSiteId.setText(provinceCityCountyName);
                provincenoCitynoCountyListId.clear();
                provincenoCitynoCountyListId.addAll(bundle.getStringArrayList("provincenoCitynoCountyListId"));
                NLog.i(TAG, "onActivityResult: =======provinceCityCountyName========>" + provinceCityCountyName);
            }
        }
        if (requestCode == AppConstant.jobIntentionResult) { // 求职意向
            boolean success = data.getBooleanExtra("success", false);
            if (success) {
                // Requests the profile again with no loading text; the response rebuilds the grid
                // and clears the chosen labels.
                sendPostRequest(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_SELECTUSERID, "", 1);
            }
        }
    }

    /**
     * Layout inflated for this screen; it holds every id the binder looks up, since any missing
     * one fails at bind time.
     */
    @Override
    public int getLayoutId() {
        return R.layout.e_acitivity_release_recruitment;
    }
}
