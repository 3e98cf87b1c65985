/*
 * Activity for adding, editing or deleting one work-experience entry. initBundle reads an optional
 * "bundle" extra, and an id other than -1 switches the screen to edit mode, which prefills the
 * form and shows a delete icon. onClick routes each tap: the date labels open a DatePicker that
 * writes the chosen date back into the label, the submit label validates the form and posts it,
 * and the delete icon posts the id. Both requests go through getAddWorkExperience, and its success
 * callback hands the response body to getProcessingData, which picks a parser by request type and
 * calls getFinish on code 200.
 */
package com.melvolor.worknet.userside.uactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.melvolor.publiclibrary.baseapp.AppConstant;
import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.publiclibrary.commonutils.GsonUtils;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.TimeUtil;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.mode.DataStringInfo;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.melvolor.worknet.userside.mode.UUserProjectExperienceInfo;
import com.zhy.autolayout.AutoRelativeLayout;

import org.feezu.liuli.timeselector.TimeSelector;

/**
 * 工作经历
 */
public class UUserProjectExperience extends BaseActivity implements View.OnClickListener {

    private static final String TAG = UUserProjectExperience.class.getCanonicalName();
    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.tv_user_name_id)
    TextView tvUserNameId;
    @Bind(R.id.et_title_id)
    EditText etTitleId;
    @Bind(R.id.tv_company_name_id)
    TextView tvCompanyNameId;
    @Bind(R.id.et_companyName_id)
    EditText etCompanyNameId;
    @Bind(R.id.tv_start_time_name_id)
    TextView tvStartTimeNameId;
    @Bind(R.id.tv_startTime_id)
    TextView tvStartTimeId;
    @Bind(R.id.tv_end_time_name_id)
    TextView tvEndTimeNameId;
    @Bind(R.id.tv_endTime_id)
    TextView tvEndTimeId;
    @Bind(R.id.et_describing_work_content_id)
    EditText etDescribingWorkContentId;
    @Bind(R.id.tv_submission_id)
    TextView tvSubmissionId;
    @Bind(R.id.arl_btn_id)
    AutoRelativeLayout arlBtnId;

    /**
     * These four strings and title are filled by isVerifyThatItIsEmpty and read by getHttpParams,
     * so they hold current form values only after a validation that returned true.
     */
    private String companyName;
    private String title;
    private String experienceKey;
    private String startTime;
    private String endTime;
    /**
     * -1 marks a new entry. A bundle id of any other value turns on prefill in initBundle and adds
     * "id" to the save parameters, and the delete request sends this value.
     */
    private int id = -1;
    /**
     * Sent with a save only when it is non-empty, so a new entry sends neither this nor id.
     */
    String experienceId = "";
    private TimeSelector timeSelector;


    /**
     * CLEAR_TOP with SINGLE_TOP reuses an instance already in the task and clears the activities
     * above it. No "bundle" extra is set here, so a screen opened this way starts in add mode.
     */
    public static void startAction(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, UUserProjectExperience.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }


    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        Intent intent = getIntent();
        // With no intent or no bundle, id stays -1 and experienceId stays "", which leaves the
        // form empty for a new entry.
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                id = bundle.getInt("id", -1);
                experienceId = bundle.getString("experienceId", "");
                // This code writes into bound views, so the views must already be bound when
                // initBundle runs.
                if (id != -1) {
                    ntb.setRightImagVisibility(true);
                    etTitleId.setText(bundle.getString("title"));
                    etDescribingWorkContentId.setText(bundle.getString("experienceKey"));
                    tvStartTimeId.setText(bundle.getString("startTime"));
                    tvEndTimeId.setText(bundle.getString("endTime"));
                    etCompanyNameId.setText(bundle.getString("companyName"));
                    ntb.setOnBackListener(this);
                    ntb.setRightImagSrc(R.mipmap.t_white_shanchu_sou);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.u_acitivity_user_project_experience;
    }


    @Override
    public void initView() {
        ntb.setTitleText("工作经历");
        ntb.setTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        // The back listener is this activity, and its onClick has an R.id.tv_back case that calls
        // getFinish(1000, false).
        ntb.setOnBackListener(this);
    }

    @Override
    public void initData() {

    }


    /**
     * tv_back is not in this list, so the binder does not wire it; that case depends on the
     * listener passed to ntb.
     */
    @OnClick({R.id.tv_submission_id, R.id.tv_startTime_id, R.id.tv_endTime_id, R.id.image_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_right://删除
                // Delete sends only the entry id on top of the shared base parameters, and request
                // type 2 selects the delete parser and the "正在删除" progress text.
                HttpParams params = ParameterHttpParams.getParams();
                params.put("id", id);
                getAddWorkExperience(params, RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_DELETEEXP, 2);
                break;
            case R.id.tv_back:
                getFinish(1000, false);
                break;
            case R.id.tv_startTime_id://开始时间
                getSelectionDate(0);
                break;
            case R.id.tv_endTime_id://结束时间
                getSelectionDate(1);
                break;
            case R.id.tv_submission_id://保存
                // A failed validation has already shown its own toast, so the method simply
                // returns without sending anything.
                if (!isVerifyThatItIsEmpty()) {
                    return;
                }
                // New and edited entries use the same URL; the difference is whether getHttpParams
                // adds id and experienceId.
                getAddWorkExperience(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_ADDEXPERIENCE, 1);
                break;

        }
    }

    /**
     * 选择日期
     *
     * @param typeDate 0-开始时间，1-结束时间
     */
    private void getSelectionDate(int typeDate) {
        // Any typeDate other than 0 or 1 still opens the picker, but the chosen date is dropped
        // because the pick switch has no default.
        onYearMonthDayPicker(typeDate);
    }

    /**
     * 年月
     *
     * @param typeDate 0-开始时间，1-结束时间
     */
    public void onYearMonthDayPicker(final int typeDate) {
        // Today's year, month and day are parsed from TimeUtil's formatted strings. They serve
        // both as the range end, so a future date cannot be chosen, and as the date selected when
        // the picker opens.
        final int year = Integer.parseInt(TimeUtil.getCurrentDate(TimeUtil.dateYearFormat));
        final int month = Integer.parseInt(TimeUtil.getCurrentDate(TimeUtil.dateMonthFormat));
        int day = Integer.parseInt(TimeUtil.getCurrentDate(TimeUtil.dateDayFormat));

        NLog.i(TAG, "onYearMonthDayPicker: ==年==>" + year + "==月==" + month + "==日==" + day);
        final DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setRangeEnd(year, month, day);

        picker.setRangeStart(1994, 10, 1);
        picker.setSelectedItem(year, month, day);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picker passes year, month and day as strings, which are joined with hyphens
                // into the label text. isVerifyThatItIsEmpty later reads that text back and passes
                // it to TimeUtil.compare_date2.
                String date = year + "-" + month + "-" + day;
                switch (typeDate) {
                    case 0://开始时间
                        tvStartTimeId.setText(date);
                        break;
                    case 1:
                        tvEndTimeId.setText(date);
                        break;
                }

            }
        });
        // As each wheel turns, the title shows the date being picked: it combines the wheel's new
        // value with the picker's current selection for the other two parts.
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

    private HttpParams getHttpParams() {
        HttpParams params = ParameterHttpParams.getParams();
        // userId comes from GetSPUtils; the remaining form values come from the fields that
        // validation filled.
        params.put("userId", GetSPUtils.getUserId());
        if (id != -1) {
            params.put("id", id);
        }
        if (!TextUtils.isEmpty(experienceId)) {
            params.put("experienceId", experienceId);
        }
        params.put("experienceKey", experienceKey);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("title", title);
        params.put("companyName", companyName);
        return params;
    }

    /**
     * 验证是否为空
     */
    private boolean isVerifyThatItIsEmpty() {
        //所担任职务
        title = etTitleId.getText().toString();
        // Checks run in the order title, company, start, end, date order, description. The first
        // failure shows a toast and returns false, and any later fields keep the values from an
        // earlier attempt.
        if (TextUtils.isEmpty(title)) {
            ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1,
                    "请填写所担任的职位");
            return false;
        }

        companyName = etCompanyNameId.getText().toString();
        if (TextUtils.isEmpty(companyName)) {
            ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1,
                    "请填写公司名称");
            return false;
        }

        //开始时间
        startTime = tvStartTimeId.getText().toString();
        if (TextUtils.isEmpty(startTime)) {
            ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1,
                    "请选择开始时间");
            return false;
        }

        //结束时间
        endTime = tvEndTimeId.getText().toString();
        if (TextUtils.isEmpty(endTime)) {
            ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1,
                    "请选择结束时间");
            return false;
        }

        //比较时间大小
        if (TimeUtil.compare_date2(startTime, endTime) == 1) {
            getToastViewUtils("开始时间大于结束时间");
            return false;
        }

        //描述工作内容
        experienceKey = etDescribingWorkContentId.getText().toString();
        if (TextUtils.isEmpty(experienceKey)) {
            ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1,
                    "请填写描述工作内容");
            return false;
        }
        return true;
    }


    /**
     * 请求数据
     *
     * @param params      请求参数
     * @param url         请求地址
     * @param requestType 1-添加工作经验，2-删除工作经验
     */
    private void getAddWorkExperience(HttpParams params, String url, final int requestType) {

        // This text is the progress message passed to the request helper; a requestType other than
        // 1 or 2 leaves it empty.
        String sendDate = "";
        switch (requestType) {
            case 1:
                sendDate = "正在保存";
                break;
            case 2:
                sendDate = "正在删除";
                break;
        }
        // onCacheSuccess and onFinish do nothing. onError and networkAnomaly show a generic toast
        // and leave the screen as it is, so the user can retry.
        OkGoRequestUtils.sendPostRequestNoCache(mContext, params, url, sendDate, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String data) {
                getProcessingData(data, requestType);
            }

            @Override
            public void onCacheSuccess(String data) {

            }

            @Override
            public void onError(Response<String> response) {
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1,
                        "服务异常,请联系客服");
            }

            @Override
            public void networkAnomaly() {
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1,
                        "网络不可用,请检查网络");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 处理数据
     *
     * @param data      返回的数据
     * @param resultTag 1-添加工作经验，2-删除工作经验
     */
    private void getProcessingData(String data, int resultTag) {
        switch (resultTag) {
            case 1://添加工作经验
                NLog.i(TAG, "getProcessingData: ==========添加工作经验====>" + data);
                // Both response types are read only through getCode and getMsg. A code of 200
                // leads to getFinish(1000, true), and any other code shows the server's msg.
                UUserProjectExperienceInfo infoOne = GsonUtils.jsonFromJson(data, UUserProjectExperienceInfo.class);
                if (infoOne.getCode() == AppConstant.CODE_200) {
                    getFinish(1000, true);
                } else {
                    ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1,
                            infoOne.getMsg());
                }
                break;
            case 2://删除工作经验
                NLog.i(TAG, "getProcessingData: ==========删除简历成功====>" + data);
                DataStringInfo infoTwo = GsonUtils.jsonFromJson(data, DataStringInfo.class);
                if (infoTwo.getCode() == AppConstant.CODE_200) {
                    // Only a delete shows a success toast before getFinish; a successful save goes
                    // straight to getFinish.
                    getToastViewUtils("删除简历成功");
                    getFinish(1000, true);
                } else {
                    ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1,
                            infoTwo.getMsg());
                }
                break;
        }
    }
}
