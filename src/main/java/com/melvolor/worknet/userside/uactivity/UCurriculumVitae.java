/*
 * Shows and edits a user's résumé profile. It uses a ListView whose header holds the avatar, name,
 * sex, age, working years, phone and a grid of job intentions, whose rows are work experiences,
 * and whose footer adds an experience. initData builds both adapters and sends a cached POST for
 * the user's record, and getProcessingData parses the reply into shared lists and notifies the
 * adapters. Picking an avatar uploads the image and keeps the returned URL, which the submit
 * button sends with the form once verificationUserInfo passes. Child screens started with request
 * code 1000 trigger a reload when they return a true "success" extra.
 */
package com.melvolor.worknet.userside.uactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.melvolor.publiclibrary.baseapp.AppConstant;
import com.melvolor.publiclibrary.commonutils.GetPictureUtils;
import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.publiclibrary.commonutils.GsonUtils;
import com.melvolor.publiclibrary.commonutils.ImageLoaderUtils;
import com.melvolor.publiclibrary.commonutils.IntentActivityUtils;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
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
import com.melvolor.worknet.mode.DataStringInfo;
import com.melvolor.worknet.mode.UploadPictureInfo;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.melvolor.worknet.userside.mode.HotWorkListDataInfo;
import com.melvolor.worknet.userside.mode.UCurriculumVitaeInfo;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户-个人履历简介
 */
public class UCurriculumVitae extends BaseActivity implements View.OnClickListener {

    private static final String TAG = UCurriculumVitae.class.getCanonicalName();

    /**
     * The four bound fields are filled by the view binder and set to null on unbind.
     */
    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.lv_user_list_info_id)
    ListView lvUserListInfoId;//数据展示列表
    @Bind(R.id.tv_submission_id)
    TextView tvSubmissionId;//提交
    @Bind(R.id.arl_btn_id)
    AutoRelativeLayout arlBtnId;

    /**
     * Holds the last parsed profile reply of type 1 or 3.
     */
    private UCurriculumVitaeInfo ucvi;//用户个人履列数据
    private MyBaseAdapter<UCurriculumVitaeInfo.DataBean.ExperienceListBean> mAdapter;
    /**
     * Backs mAdapter; getProcessingData clears and refills this same list object so the adapter
     * keeps a valid reference.
     */
    private List<UCurriculumVitaeInfo.DataBean.ExperienceListBean> workExperienceDatas = new ArrayList<>();//工作经验列表数据源
    private View headerView;//用户信息部分-头部
    private ImageView ivUserheadportraitId;//头像
    private EditText etUserNameId;//姓名
    private TextView tvSexId;//性别
    private EditText etAgeId;//年龄
    private EditText etWorkingYearId;//工龄
    private TextView tvPhoneNumberId;//手机号码
    NoScrollGridView sgPositionIntentionListId;//求职意向列表
    /**
     * Scratch values rewritten on each grid convert call; they carry nothing from one item to the
     * next.
     */
    private int bgColorId;
    private int tvColorId;
    /**
     * -1 means no sex chosen, 1 male and 2 female, as sent in userSex; verificationUserInfo
     * rejects -1.
     */
    private int sexType = -1;//性别
    /**
     * Set from the loaded profile or from a successful avatar upload; it must be non-empty for
     * submission to pass verification.
     */
    private String userHeadPortraitUrl;//头像Url
    /**
     * These three are copied from the edit texts only inside verificationUserInfo, then read when
     * the submit parameters are built.
     */
    private String userName;//姓名
    private String age;//年龄
    private String workingYear;//年限

    private MyBaseAdapter<HotWorkListDataInfo> mHotWorkMyAdapter;

    /**
     * Backs mHotWorkMyAdapter and is rebuilt from the comma-separated label of each profile reply.
     */
    private List<HotWorkListDataInfo> hotWorkList = new ArrayList<>();//职位意向列表数据源

    /**
     * Set once the first cached reply has been rendered, so later cache hits in getUserInfo are
     * ignored and only network replies update the screen.
     */
    private boolean isUserInfoInitCache;//用户信息初始缓存
    TextView tvTypeTitleId;//标题
    TextView tvMaleId;//男
    TextView tvFemaleId;//女
    /**
     * The sex chooser, kept so a second open can be refused while it shows and so the option
     * clicks can close it.
     */
    private PopupWindow popupWindow;

    @Override
    public int getLayoutId() {
        return R.layout.u_acitivity_user_curriculum_vitae;
    }

    /**
     * Starts as an empty bean so the footer and row click handlers can read getExperienceId before
     * the profile loads; each successful reply replaces it with its first data element.
     */
    private UCurriculumVitaeInfo.DataBean di = new UCurriculumVitaeInfo.DataBean();

    /**
     * CLEAR_TOP together with SINGLE_TOP brings an existing instance forward and drops the
     * activities above it instead of stacking a second copy.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, UCurriculumVitae.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        ntb.setTitleText("个人资料");
        ntb.setTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        ntb.setLeftTitleColor(GetIdUtils.getColorId(R.color.black));
        // The title bar's back listener is this activity, so its click is handled by onClick.
        ntb.setOnBackListener(this);
    }

    @Override
    public void initData() {
        // Each row shows the title and experienceKey of one experience.
        mAdapter = new MyBaseAdapter<UCurriculumVitaeInfo.DataBean.ExperienceListBean>(mContext, workExperienceDatas, R.layout.u_rv_resume_item) {
            @Override
            public void convert(MyViewHolder holder, UCurriculumVitaeInfo.DataBean.ExperienceListBean listBean, int position) {
                holder.setText(R.id.tv_title_name_id, listBean.getTitle());
                holder.setText(R.id.tv_experiencekey_name_id, listBean.getExperienceKey());
            }
        };
        // The header is inflated once and its child views are kept in fields, because
        // getProcessingData writes the loaded profile straight into them.
        headerView = View.inflate(mContext, R.layout.u_user_info_header, null);
        ivUserheadportraitId = (ImageView) headerView.findViewById(R.id.iv_userheadportrait_id);
        etUserNameId = (EditText) headerView.findViewById(R.id.et_user_name_id);
        tvSexId = (TextView) headerView.findViewById(R.id.tv_sex_id);
        etAgeId = (EditText) headerView.findViewById(R.id.et_age_id);
        etWorkingYearId = (EditText) headerView.findViewById(R.id.et_working_year_id);
        tvPhoneNumberId = (TextView) headerView.findViewById(R.id.tv_phone_number_id);
        sgPositionIntentionListId = (NoScrollGridView) headerView.findViewById(R.id.sg_position_intention_list_id);

        ivUserheadportraitId.setOnClickListener(this);
        tvPhoneNumberId.setOnClickListener(this);
        tvSexId.setOnClickListener(this);
        // Re-selecting job intentions opens the intention screen with loginType -1 under request
        // code 1000, so onActivityResult can reload the profile when that screen reports success.
        headerView.findViewById(R.id.tv_re_selection_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = IntentActivityUtils.getBundle();
                bundle.putInt("loginType", -1);
                IntentActivityUtils.startActivity(mActivity, EUserJobHuntingIntention.class, 1000, bundle);
            }
        });

        // Header and footer are added before setAdapter; with one header, every row position is
        // shifted up by one.
        lvUserListInfoId.addHeaderView(headerView);
        View view = View.inflate(mContext, R.layout.u_user_info_footer_view, null);
        // Adding an experience passes only experienceId, unlike a row click, which also passes
        // that item's id, dates, title, key and company.
        view.findViewById(R.id.arl_add_work_experience_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = IntentActivityUtils.getBundle();
                bundle.putString("experienceId", di.getExperienceId());
                IntentActivityUtils.startActivity(mActivity, UUserProjectExperience.class, 1000, bundle);
            }
        });

        lvUserListInfoId.addFooterView(view);
        lvUserListInfoId.setAdapter(mAdapter);
        lvUserListInfoId.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NLog.i(TAG, "onItemClick: =====position=====>" + position);
                // Position 0 is the header and position size+1 is the footer. For example, with 3
                // experiences, positions 1 to 3 map to list indexes 0 to 2, and positions 0 and 4
                // are ignored.
                if (position < 1 || position > workExperienceDatas.size()) {
                    return;//点击的是头部或底部
                }
                UCurriculumVitaeInfo.DataBean.ExperienceListBean ui = workExperienceDatas.get(position - 1);
                Bundle bundle = IntentActivityUtils.getBundle();
                bundle.putString("experienceId", di.getExperienceId());
                bundle.putInt("id", ui.getId());
                bundle.putString("experienceKey", ui.getExperienceKey());
                bundle.putString("startTime", ui.getStartTime());
                bundle.putString("endTime", ui.getEndTime());
                bundle.putString("title", ui.getTitle());
                bundle.putString("companyName", ui.getCompanyName());
                IntentActivityUtils.startActivity(mActivity, UUserProjectExperience.class, 1000, bundle);
            }
        });

        // Runs before the request so the grid already has its adapter when the reply notifies it.
        setHotWorkScrollGridViewAdapter();//设置职位意向的适配器

        // Request type 1 loads the profile with a loading message and fills the header fields.
        sendPostRequest(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_SELECTUSERID, 1);
    }

    /**
     * Common parameters plus userId, shared by the first load and the reload after a child screen.
     */
    private HttpParams getHttpParams() {
        HttpParams params = ParameterHttpParams.getParams();
        params.put("userId", GetSPUtils.getUserId());

        return params;
    }

    /**
     * Only the submit view is bound by annotation. The avatar, phone, sex and popup views register
     * this method with setOnClickListener, so one switch on the view id serves them all; the phone
     * view has no case and does nothing.
     */
    @OnClick({R.id.tv_submission_id})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_userheadportrait_id:
                GetPictureUtils.getPictureSelector(mActivity, true, true);
                break;
            case R.id.tv_sex_id://选择性别
                // The chooser is anchored to the title bar and opened at the bottom.
                openPopupWindow(ntb, true);
                break;
            case R.id.tv_submission_id://提交
                // Verification also copies name, age and working years from the edit texts into
                // fields and demands an avatar URL and a sex. That makes each empty check below
                // pass, so every optional field is sent.
                if (!verificationUserInfo()) return;
                HttpParams params = ParameterHttpParams.getParams();
                params.put("userId", GetSPUtils.getUserId());//	true	String	用户id
                params.put("token", GetSPUtils.getToken());
                if (!TextUtils.isEmpty(userHeadPortraitUrl)) {
                    params.put("userImg", userHeadPortraitUrl);//	false	String	头像
                }

                if (!TextUtils.isEmpty(userName)) {
                    params.put("userName", userName);//	false	String	姓名
                }

                if (sexType != -1) {
                    params.put("userSex", sexType);//	false	String	性别1为男，2为女
                }

                if (!TextUtils.isEmpty(age)) {
                    params.put("userAge", age);//	false	String	年龄
                }

                if (!TextUtils.isEmpty(workingYear)) {
                    params.put("userWorkAge", workingYear);//	false	String	工龄
                }

                // Called directly with type 2 rather than through sendPostRequest;
                // getProcessingData case 2 handles the reply.
                getUpdateUserInfo(params, RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_UPDATEUSER, 2);
                break;
            case R.id.tv_cancel:
                getPopupWindowDismiss();
                break;
            // Choosing 男 or 女 updates the header label and sexType at once; the value is only sent
            // when the form is submitted.
            case R.id.tv_value_1_id://男
                tvSexId.setText("男");
                sexType = 1;
                getPopupWindowDismiss();
                break;
            case R.id.tv_value_2_id://女
                tvSexId.setText("女");
                sexType = 2;
                getPopupWindowDismiss();
                break;
        }
    }

    /**
     * Does nothing when the popup was never created or is already hidden.
     */
    private void getPopupWindowDismiss() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * 验证用户资料
     *
     * @return
     */
    private boolean verificationUserInfo() {
        // Checks run in the order avatar, name, sex, age, working years, and stop at the first
        // failure with a toast; age and working years are read from their boxes only after the
        // earlier checks pass.
        userName = etUserNameId.getText().toString();
        if (TextUtils.isEmpty(userHeadPortraitUrl)) {
            getToastViewUtils("请上传头像");
            return false;
        } else if (TextUtils.isEmpty(userName)) {
            getToastViewUtils("请输入姓名");
            return false;
        } else if (sexType == -1) {
            getToastViewUtils("请选择性别");
            return false;
        }

        age = etAgeId.getText().toString();
        if (TextUtils.isEmpty(age)) {
            getToastViewUtils("请输入年龄");
            return false;
        }

        workingYear = etWorkingYearId.getText().toString();
        if (TextUtils.isEmpty(workingYear)) {
            getToastViewUtils("请输入工作年限");
            return false;
        }

        return true;
    }


    private void openPopupWindow(View parent, boolean isOutside) {
        // Refuses to open a second chooser while one is showing.
        if (popupWindow != null && popupWindow.isShowing()) return;
        //加载弹出框的布局
        final View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_bottom_selection, null);
        // The dismiss listener sets the window background alpha back to 1 when the popup closes.
        popupWindow = BottomPopupWindow.openPopupWindow(this, popupView, parent, isOutside, Gravity.BOTTOM,
                new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        BottomPopupWindow.setBackgroundAlpha(1f, UCurriculumVitae.this);
                    }
                });
        // The popup layout has three value slots; the third and its divider are hidden here,
        // leaving male and female.
        setOnPopupViewClick(popupView);
    }

    /**
     * 设置popupWindow事件
     */
    private void setOnPopupViewClick(View view) {
        tvTypeTitleId = (TextView) view.findViewById(R.id.tv_type_title_id);
        view.findViewById(R.id.vv_line_3_id).setVisibility(View.GONE);
        view.findViewById(R.id.tv_value_3_id).setVisibility(View.GONE);
        tvMaleId = (TextView) view.findViewById(R.id.tv_value_1_id);
        tvFemaleId = (TextView) view.findViewById(R.id.tv_value_2_id);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        tvMaleId.setText("男");
        tvMaleId.setOnClickListener(this);
        tvFemaleId.setText("女");
        tvFemaleId.setOnClickListener(this);
        tvTypeTitleId.setText("选择性别");
    }

    /**
     * 设置职位意向的适配器
     */
    private void setHotWorkScrollGridViewAdapter() {
        mHotWorkMyAdapter = new MyBaseAdapter<HotWorkListDataInfo>(mContext, hotWorkList, R.layout.u_gv_post_label_item) {

            @SuppressLint("NewApi")
            @Override
            public void convert(MyViewHolder holder, HotWorkListDataInfo listData, int position) {
                TextView tvGvTypeNameId = holder.getTextView(R.id.tv_gv_type_name_id);
                // The text view's id is replaced by the item position.
                tvGvTypeNameId.setId(position);
                tvGvTypeNameId.setText(listData.getHotWorkName());

                // Defaults are reset on each call so a recycled view loses a previous selected
                // style; selected items get the selected shape and white text.
                bgColorId = R.drawable.btn_post_label_line_shape;
                tvColorId = R.color.color_666666;
                if (listData.isSelect()) {
                    bgColorId = R.drawable.btn_post_label_select_line_shape;
                    tvColorId = R.color.white;
                }

                tvGvTypeNameId.setBackground(GetIdUtils.getDrawableId(bgColorId));
                tvGvTypeNameId.setTextColor(GetIdUtils.getColorId(tvColorId));
            }
        };

        sgPositionIntentionListId.setAdapter(mHotWorkMyAdapter);
    }


    /**
     * post请求
     *
     * @param params      参数
     * @param pathUrl     请求url
     * @param requestType 请求方式
     */
    private void sendPostRequest(HttpParams params, String pathUrl, int requestType) {
        // Type 1 loads the profile with a loading message and type 2 submits; type 3 does not pass
        // through here, because onActivityResult calls getUserInfo directly.
        switch (requestType) {
            case 1://post，请求用户信息
                getUserInfo(params, pathUrl, "正在加载", requestType);
                break;
            case 2://提交资料
                getUpdateUserInfo(params, pathUrl, requestType);
                break;
        }
    }

    /**
     * 提交用户资料
     *
     * @param params
     * @param pathUrl
     * @param requestType
     */
    private void getUpdateUserInfo(HttpParams params, String pathUrl, final int requestType) {
        // The submission uses no cache, so the cache callback is empty, and success goes to
        // getProcessingData with the caller's request type.
        OkGoRequestUtils.sendPostRequestNoCache(mContext, params, pathUrl, "正在提交", new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onCacheSuccess(String json) {
            }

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
            public void onFinish() {
            }
        });
    }

    /**
     * 从服务器获取数据
     *
     * @param params
     * @param pathUrl
     * @param loadingText
     * @param requestType
     */
    private void getUserInfo(HttpParams params, String pathUrl, String loadingText, final int requestType) {
        // The cached reply goes through onSuccess only the first time in this activity's life;
        // after that only network replies reach getProcessingData.
        OkGoRequestUtils.sendPostRequestCache(mContext, params, pathUrl, loadingText, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onCacheSuccess(String json) {
                if (!isUserInfoInitCache) {
                    onSuccess(json);
                    isUserInfoInitCache = true;
                }
            }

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
            public void onFinish() {
            }
        });
    }

    /**
     * 处理数据
     *
     * @param json
     * @param requestType
     */
    private void getProcessingData(String json, int requestType) {
        // Type 1 is the first load and fills the header; type 2 is the submission reply; type 3 is
        // the reload after a child screen and refreshes only the experience list and intentions,
        // leaving what the user has typed in the header untouched.
        switch (requestType) {
            case 1://请求用户信息
                NLog.i(TAG, "getProcessingData: ==========用户信息列表====>" + json);
                ucvi = GsonUtils.jsonFromJson(json, UCurriculumVitaeInfo.class);
                // An invalid-token code asks the user to log in and skips every update.
                if (ucvi.getCode() == AppConstant.CODE_TOKEN_INVALID) {//登录信息失效
                    getProposeLogin();
                    return;
                }

                if (ucvi.getCode() == AppConstant.CODE_200) {
                    // Only the first element of data is used; an empty array shows an error toast
                    // and leaves the screen as it was.
                    if (ucvi.getData().size() <= 0) {
                        ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "获取信息失败,请联系客服");
                        return;
                    }
                    di = ucvi.getData().get(0);

                    if (headerView != null) {
                        userHeadPortraitUrl = di.getUserImg();
                        if (!TextUtils.isEmpty(di.getUserImg())) {
                            ImageLoaderUtils.displayUserRound(mContext, ivUserheadportraitId, di.getUserImg());
                        }

                        // Server value 0 means unset: it becomes -1 so verification asks for a
                        // choice, and the label shows 未设置. Value 1 shows 男 and any other value
                        // shows 女.
                        sexType = (di.getUserSex() == 0 ? -1 : di.getUserSex());
                        etUserNameId.setText((TextUtils.isEmpty(di.getUserName()) ? "" : di.getUserName()));
                        tvSexId.setText(di.getUserSex() == 0 ? "未设置" : (di.getUserSex() == 1 ? "男" : "女"));
                        // A zero age or working years shows an empty box rather than 0, so the
                        // user must type a value before submitting.
                        etAgeId.setText((di.getUserAge() == 0 ? "" : String.valueOf(di.getUserAge())));
                        etWorkingYearId.setText((di.getUserWorkAge() == 0 ? "" : String.valueOf(di.getUserWorkAge())));
                        tvPhoneNumberId.setText(di.getUserPhone());
                    }

                    // Cleared and refilled in place rather than replaced, because the adapter
                    // holds this list.
                    workExperienceDatas.clear();
                    workExperienceDatas.addAll(di.getExperienceList());

                    //职位意向
                    if (!TextUtils.isEmpty(di.getLabel())) {//	false	array	职位意向，例：java-后台,前端-ui
                        // The label is split on commas, then each part on a hyphen. For
                        // java-后台,前端-ui this adds two entries: 后台 and java, then ui and 前端, passed
                        // as the second and third constructor arguments, each with 0 first and
                        // false last.
                        String[] split = di.getLabel().split(",");
                        hotWorkList.clear();
                        for (int i = 0; i < split.length; i++) {
                            String[] split1 = split[i].split("-");
                            NLog.i(TAG, split1[0] + "====" + split1[1] + "=====职位意向=====>" + split[i]);
                            hotWorkList.add(new HotWorkListDataInfo(0, split1[1], split1[0], false));
                        }
                    }
                    // Both adapters are notified after the lists change, so the grid and the list
                    // redraw.
                    if (mHotWorkMyAdapter != null) {
                        mHotWorkMyAdapter.notifyDataSetChanged();
                    }

                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 2://提交
                NLog.i(TAG, "getProcessingData: ==========提交资料====>" + json);
                DataStringInfo dataStringInfo = GsonUtils.jsonFromJson(json, DataStringInfo.class);
                if (dataStringInfo.getCode() == AppConstant.CODE_TOKEN_INVALID) {//登录信息失效
                    getProposeLogin();
                    return;
                }

                // On success the screen closes; otherwise the server's message is shown.
                if (dataStringInfo.getCode() == AppConstant.CODE_200) {//成功
                    getToastViewUtils("完善资料成功");
                    finish();
                } else {//提示后端返回Msg信息
                    getToastViewUtils(dataStringInfo.getMsg());
                }
                break;
            case 3:
                // Same parsing as type 1 but without writing the header fields; a code other than
                // 200 shows the server message.
                ucvi = GsonUtils.jsonFromJson(json, UCurriculumVitaeInfo.class);
                if (ucvi.getCode() == AppConstant.CODE_TOKEN_INVALID) {//登录信息失效
                    getProposeLogin();
                    return;
                }

                if (ucvi.getCode() == AppConstant.CODE_200) {
                    if (ucvi.getData().size() <= 0) {
                        ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "获取信息失败,请联系客服");
                        return;
                    }
                    di = ucvi.getData().get(0);
                    workExperienceDatas.clear();
                    workExperienceDatas.addAll(di.getExperienceList());

                    //职位意向
                    if (!TextUtils.isEmpty(di.getLabel())) {//	false	array	职位意向，例：java-后台,前端-ui
                        String[] split = di.getLabel().split(",");
                        hotWorkList.clear();
                        for (int i = 0; i < split.length; i++) {
                            String[] split1 = split[i].split("-");
                            NLog.i(TAG, split1[0] + "====" + split1[1] + "=====职位意向=====>" + split[i]);
                            hotWorkList.add(new HotWorkListDataInfo(0, split1[1], split1[0], false));
                        }
                    }
                    if (mHotWorkMyAdapter != null) {
                        mHotWorkMyAdapter.notifyDataSetChanged();
                    }

                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    getToastViewUtils(ucvi.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Request code 1000 covers the intention and experience screens; a true success extra
            // reloads with type 3 and no loading text. This check runs before the result code
            // test, so the reload depends only on the extra.
            if (requestCode == 1000 && data.getBooleanExtra("success", false)) {//刷新界面
                getUserInfo(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_SELECTUSERID, "", 3);
            }

            // Only RESULT_OK continues to the avatar handling below.
            if (resultCode != RESULT_OK) {
                return;
            }
            // Code 188 is handled as the picture selector's result, and only the first selected
            // item is used.
            if (resultCode == RESULT_OK && requestCode == 188) {//上传头像
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                String urlStr = "";
                // The compressed path is taken only when the item reports that it was compressed.
                if (selectList.get(0).isCompressed()) {
                    urlStr = selectList.get(0).getCompressPath();
                }
                NLog.i(TAG, "onActivityResult: ==getCompressPath======>" + selectList.get(0).getCompressPath());

                HttpParams params = ParameterHttpParams.getParams();
                params.put("userId", GetSPUtils.getUserId());
                params.put("files", new File(urlStr));

                // The upload's reply, not the local file path, sets userHeadPortraitUrl.
                getUpdatePicture(params, RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_UPLOADIMG);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 头像上传请求
     *
     * @param params
     * @param requestUrl
     */
    private void getUpdatePicture(HttpParams params, String requestUrl) {
        NLog.i(TAG, "getUpdatePicture: =======url==>" + requestUrl + params.toString());
        // Sent as a multipart request with no cache and no loading text.
        OkGoRequestUtils.sendPostMultipartRequestNoCache(mContext, params, requestUrl, "", new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onCacheSuccess(String jsonStr) {

            }

            @Override
            public void onSuccess(String response) {
                NLog.i(TAG, "onSuccess: ====response=========>" + response);
                UploadPictureInfo upi = GsonUtils.jsonFromJson(response, UploadPictureInfo.class);
                // On success the returned URL becomes userHeadPortraitUrl, which verification
                // requires and which submission sends as userImg.
                if (upi.getCode() == AppConstant.CODE_200) {
                    userHeadPortraitUrl = upi.getData();
                    ImageLoaderUtils.displayUserRound(mContext, ivUserheadportraitId, upi.getData());
                } else {
                    ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, upi.getMsg());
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
}
