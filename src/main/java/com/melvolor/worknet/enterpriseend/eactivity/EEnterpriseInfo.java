/*
 * Shows and edits an enterprise account's company profile: logo, name, phone, industry, region,
 * detailed address, introduction, business license and a grid of job-intention labels. initData
 * first sets up the label grid adapter, then requests the user record; getProcessingData routes
 * each response by a request-type number (1 = load, 2 = submit, 3 = refresh labels). Picker
 * results come back through onActivityResult: region names and codes go into the form, and
 * selected images are uploaded. The upload's reply URL goes to the logo or license slot chosen
 * earlier through imgType. On submit, the form is validated before a single update request is
 * built from the cached field strings.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Also acts as its own click listener, so the title bar's back action and the bound views share
 * one onClick switch.
 */
public class EEnterpriseInfo extends BaseActivity implements View.OnClickListener {
    private final static String TAG = EEnterpriseInfo.class.getCanonicalName();

    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.tv_tips_name1_id)
    TextView tvTipsName1Id;
    @Bind(R.id.tv_head_name_id)
    TextView tvHeadNameId;
    @Bind(R.id.iv_userheadportrait_id)
    ImageView ivUserheadportraitId;
    @Bind(R.id.tv_user_name_id)
    TextView tvUserNameId;
    @Bind(R.id.vv_line_1_id)
    View vvLine1Id;
    @Bind(R.id.et_corporate_name_id)
    EditText etCorporateNameId;
    @Bind(R.id.tv_hands_on_background_name_id)
    TextView tvHandsOnBackgroundNameId;
    @Bind(R.id.vv_line_4_id)
    View vvLine4Id;
    @Bind(R.id.et_company_phone_id)
    EditText etCompanyPhoneId;
    @Bind(R.id.tv_phone_number_name_id)
    TextView tvPhoneNumberNameId;
    @Bind(R.id.vv_line_5_id)
    View vvLine5Id;
    @Bind(R.id.et_industry_id)
    EditText etIndustryId;
    @Bind(R.id.tv_position_intention_name_id)
    TextView tvPositionIntentionNameId;
    @Bind(R.id.vv_line_6_id)
    View vvLine6Id;
    @Bind(R.id.tv_re_selection_id)
    TextView tvReSelectionId;
    @Bind(R.id.sg_position_intention_list_id)
    NoScrollGridView sgPositionIntentionListId;
    @Bind(R.id.et_detailed_address_id)
    EditText etCompanyAddressId;
    @Bind(R.id.tv_work_experience_tips_name_id)
    TextView tvWorkExperienceTipsNameId;
    @Bind(R.id.tv_company_introduction_id)
    TextView tvCompanyIntroductionId;
    @Bind(R.id.et_company_profile_id)
    EditText etCompanyProfileId;
    @Bind(R.id.tv_business_license_title_id)
    TextView tvBusinessLicenseTitleId;
    @Bind(R.id.iv_upload_business_license_id)
    ImageView ivUploadBusinessLicenseId;
    @Bind(R.id.arl_upload_business_license_id)
    AutoRelativeLayout arlUploadBusinessLicenseId;
    @Bind(R.id.tv_submission_id)
    TextView tvSubmissionId;
    @Bind(R.id.arl_btn_id)
    AutoRelativeLayout arlBtnId;
    @Bind(R.id.iv_xiangjo_pic_id)
    ImageView ivXiangjoPicId;
    @Bind(R.id.et_selection_site_id)
    TextView etSelectionSiteId;

    /**
     * Backing list for the label grid. It is cleared and refilled in place, never replaced,
     * because the adapter holds this same list instance.
     */
    private List<HotWorkListDataInfo> hotWorkList = new ArrayList<>();

    /**
     * Created once in setHotWorkScrollGridViewAdapter, which initData calls before any response
     * can arrive; later code still null-checks it before notifying.
     */
    private MyBaseAdapter mHotWorkMyAdapter;

    /**
     * Makes a cached user-info reply fill the form at most once per activity instance. After the
     * first cached reply, later cache callbacks (including the label refresh) are ignored and only
     * network replies are handled.
     */
    private boolean isUserInfoInitCache = false;

    /**
     * Copies of the form texts, filled by verificationEnterpriseInfo and read by
     * getSubmitModifiedUserInfo. selectionSiteId is validated but never sent.
     */
    private String corporateNameId;
    private String companyPhoneId;
    private String industryId;
    private String companyAddressId;
    private String companyProfileId;
    private String selectionSiteId;
    /**
     * Server URLs of the logo and business license. They come from the loaded record or from an
     * upload reply, and both must be non-empty for validation to pass.
     */
    private String userHeadPortraitUrl;
    private String businessLicenseUrl;

    /**
     * The first record of the last successful user-info reply; it starts as an empty bean.
     */
    private UCurriculumVitaeInfo.DataBean di = new UCurriculumVitaeInfo.DataBean();

    /**
     * Which image the next upload reply belongs to: 1 = logo, 2 = business license, 0 before any
     * picker was opened (a reply then updates neither).
     */
    private int imgType = 0;
    /**
     * Region codes returned by the picker, in province, city, county order. They are only filled
     * by the picker result, not by the loaded record, so region codes are sent only after a new
     * selection.
     */
    private List<String> provincenoCitynoCountyListId = new ArrayList<>();
    /**
     * Scratch values reused by the adapter for each item; they are reset on every convert call, so
     * no item inherits the previous item's colors.
     */
    private int bgColorId;
    private int tvColorId;

    /**
     * Uses standard Android flags: if an instance is already in the task, the activities above it
     * are cleared and that instance is reused rather than a second one created.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, EEnterpriseInfo.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.e_acitivity_enterprise_info;
    }

    @Override
    public void initView() {
        // The title bar's back callback is this activity, so a back press arrives at onClick.
        ntb.setLeftTitle("公司信息");
        ntb.setLeftTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        ntb.setOnBackListener(this);
    }

    @Override
    public void initData() {
        // The adapter must exist before the request, because a reply may notify it straight away.
        setHotWorkScrollGridViewAdapter();
        // Request type 1 sends the reply to getUserInfoData, which fills the whole form.
        getUserInfo(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_SELECTUSERID, "正在加载", 1);

    }

    /**
     * Base parameters from ParameterHttpParams plus the stored user id; used for both the initial
     * load and the label refresh.
     */
    private HttpParams getHttpParams() {
        HttpParams params = ParameterHttpParams.getParams();
        params.put("userId", GetSPUtils.getUserId());
        return params;
    }

    @OnClick({R.id.et_selection_site_id, R.id.tv_re_selection_id, R.id.iv_userheadportrait_id,
            R.id.iv_upload_business_license_id, R.id.tv_submission_id})
    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. The two image cases record in imgType which slot
        // the upload will fill before opening the picker, because the picker result does not say
        // which button started it.
        switch (view.getId()) {
            case R.id.et_selection_site_id:
                // Request code 1003 is matched in onActivityResult to read back the region names
                // and codes.
                IntentActivityUtils.startActivity(mActivity, EProvinceCityCounty.class, 1003);
                break;
            case R.id.tv_re_selection_id:
                Bundle bundle = IntentActivityUtils.getBundle();
                // Passes -1 as loginType to the intention screen; a successful result triggers a
                // type-3 label refresh.
                bundle.putInt("loginType", -1);
                IntentActivityUtils.startActivity(mActivity, EUserJobHuntingIntention.class, AppConstant.jobIntentionResult, bundle);
                break;
            case R.id.iv_userheadportrait_id:
                imgType = 1;
                GetPictureUtils.getPictureSelector(mActivity, true, true);
                break;
            case R.id.iv_upload_business_license_id:
                imgType = 2;
                // The logo and license pickers are opened with different boolean options; either
                // way the result comes back under request code 188.
                GetPictureUtils.getPictureSelector(mActivity, false, false);
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_submission_id:
                // Validation shows its own message for the first empty field, so a failure just
                // stops here.
                if (!verificationEnterpriseInfo()) {
                    return;
                }
                getSubmitModifiedUserInfo();
                break;
        }
    }

    /**
     * 提交修改后的资料
     */
    private void getSubmitModifiedUserInfo() {
        // Sends user id and token, then each profile value only when non-empty. This is called
        // only after validation passes, so the text and URL guards all succeed in the shown flow.
        HttpParams params = ParameterHttpParams.getParams();
        params.put("userId", GetSPUtils.getUserId());
        params.put("token", GetSPUtils.getToken());
        if (!TextUtils.isEmpty(corporateNameId)) {
            params.put("userName", corporateNameId);
        }
        if (!TextUtils.isEmpty(userHeadPortraitUrl)) {
            params.put("userImg", userHeadPortraitUrl);
        }
        if (!TextUtils.isEmpty(businessLicenseUrl)) {
            params.put("userComImg", businessLicenseUrl);
        }
        if (!TextUtils.isEmpty(companyPhoneId)) {
            params.put("contact", companyPhoneId);
        }
        if (!TextUtils.isEmpty(industryId)) {
            params.put("industry", industryId);
        }
        if (!TextUtils.isEmpty(companyAddressId)) {
            params.put("address", companyAddressId);
        }
        if (!TextUtils.isEmpty(companyProfileId)) {
            params.put("userMsg", companyProfileId);
        }

        // Sends as many region codes as the picker returned. For example, a list of two codes
        // sends provinceNo and cityNo but no countyNo; an empty list sends none.
        if (provincenoCitynoCountyListId.size() >= 1) {
            params.put("provinceNo", provincenoCitynoCountyListId.get(0));
        }

        if (provincenoCitynoCountyListId.size() >= 2) {
            params.put("cityNo", provincenoCitynoCountyListId.get(1));
        }

        if (provincenoCitynoCountyListId.size() >= 3) {
            params.put("countyNo", provincenoCitynoCountyListId.get(2));
        }
        // Request type 2: on success the screen shows a confirmation and closes.
        getUpdateUserInfo(params, RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_UPDATEUSER, 2);
    }

    /**
     * 公司资料数据校验
     *
     * @return 真假
     */
    private boolean verificationEnterpriseInfo() {
        // Snapshots all six inputs into fields first, so the submit step uses exactly the values
        // that were validated.
        corporateNameId = etCorporateNameId.getText().toString();
        companyPhoneId = etCompanyPhoneId.getText().toString();
        industryId = etIndustryId.getText().toString();
        selectionSiteId = etSelectionSiteId.getText().toString();
        companyAddressId = etCompanyAddressId.getText().toString();
        companyProfileId = etCompanyProfileId.getText().toString();

        // The checks run in form order, logo first and license last. Only the first failure is
        // shown; whitespace-only text counts as filled.
        if (TextUtils.isEmpty(userHeadPortraitUrl)) {
            getToastViewUtils("请上传公司Logo");
            return false;
        }

        if (TextUtils.isEmpty(corporateNameId)) {
            getToastViewUtils("请输入公司名称");
            return false;
        }

        if (TextUtils.isEmpty(companyPhoneId)) {
            getToastViewUtils("请输入公司电话");
            return false;
        }

        if (TextUtils.isEmpty(industryId)) {
            getToastViewUtils("请输入所属行业");
            return false;
        }

        if (TextUtils.isEmpty(selectionSiteId)) {
            getToastViewUtils("请选择公司地址");
            return false;
        }

        if (TextUtils.isEmpty(companyAddressId)) {
            getToastViewUtils("请输入详细地址");
            return false;
        }
        if (TextUtils.isEmpty(companyProfileId)) {
            getToastViewUtils("请输入公司简介");
            return false;
        }

        if (TextUtils.isEmpty(businessLicenseUrl)) {
            getToastViewUtils("请上传营业执照");
            return false;
        }
        return true;
    }

    /**
     * 热门工种
     */
    private void setHotWorkScrollGridViewAdapter() {
        // The adapter keeps a reference to hotWorkList, so later in-place changes show up after
        // notifyDataSetChanged.
        mHotWorkMyAdapter = new MyBaseAdapter<HotWorkListDataInfo>(mContext, hotWorkList, R.layout.u_gv_post_label_item) {
            @SuppressLint("NewApi")
            @Override
            public void convert(MyViewHolder holder, HotWorkListDataInfo t, int position) {
                TextView tvItem = holder.getTextView(R.id.tv_gv_type_name_id);
                // Overwrites the item view's id with its position, so each cell's id equals its
                // index in the grid.
                tvItem.setId(position);
                tvItem.setText(t.getHotWorkName());

                // Unselected style is the default. Labels built from server data are always
                // unselected, so the selected branch applies only to items flagged elsewhere.
                bgColorId = R.drawable.btn_post_label_line_shape;
                tvColorId = R.color.color_666666;

                if (t.isSelect()) {
                    bgColorId = R.drawable.btn_post_label_select_line_shape;
                    tvColorId = R.color.white;
                }
                tvItem.setBackground(GetIdUtils.getDrawableId(bgColorId));
                tvItem.setTextColor(GetIdUtils.getColorId(tvColorId));
            }
        };
        sgPositionIntentionListId.setAdapter(mHotWorkMyAdapter);
    }

    private void getUserInfo(final HttpParams params, final String url, String loadingText, final int requestType) {

        // Uses the caching request variant. A cached reply can fill the form before the network
        // reply, which then fills it again through onSuccess.
        OkGoRequestUtils.sendPostRequestCache(mContext, params, url, loadingText, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String response) {
                getProcessingData(response, requestType);
            }

            @Override
            public void onCacheSuccess(String response) {
                // The flag is set after onSuccess runs, so one cached reply is handled even if
                // parsing it throws.
                if (!isUserInfoInitCache) {
                    onSuccess(response);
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

    private void getUpdateUserInfo(final HttpParams params, final String url, final int requestType) {

        // The submit uses the non-cached variant and no onCacheSuccess handling, so a stale reply
        // can never count as a successful save.
        OkGoRequestUtils.sendPostRequestNoCache(mContext, params, url, "正在提交", new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String response) {
                getProcessingData(response, requestType);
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
            public void onCacheSuccess(String response) {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Routes a reply by request type. Types 2 and 3 handle an invalid-token code by handing off to
     * getProposeLogin before any other check; type 1 does the same inside getUserInfoData.
     */
    private void getProcessingData(String response, int requestType) {
        DataStringInfo info;
        UCurriculumVitaeInfo mCurriculumVitaeInfo;
        switch (requestType) {
            case 1:
                NLog.i(TAG, "getProcessingData: ==========用户信息列表====>" + response);
                getUserInfoData(response);
                break;
            case 2:
                NLog.i(TAG, "getProcessingData: ==========提交资料====>" + response);
                info = GsonUtils.jsonFromJson(response, DataStringInfo.class);
                if (info.getCode() == AppConstant.CODE_TOKEN_INVALID) {
                    getProposeLogin();
                    return;
                }
                // Any code other than the token and success codes is silently ignored, and the
                // screen stays open.
                if (info.getCode() == AppConstant.CODE_200) {
                    getToastViewUtils("资料完善成功");
                    finish();
                }
                break;
            case 3:
                // The label refresh parses the same record as the initial load but only rebuilds
                // the label grid, leaving the typed form values as they are.
                mCurriculumVitaeInfo = GsonUtils.jsonFromJson(response, UCurriculumVitaeInfo.class);

                if (mCurriculumVitaeInfo.getCode() == AppConstant.CODE_TOKEN_INVALID) {
                    getProposeLogin();
                    return;
                }
                if (mCurriculumVitaeInfo.getCode() == AppConstant.CODE_200) {
                    // An empty data array on a success code shows a failure toast and changes
                    // nothing.
                    if (mCurriculumVitaeInfo.getData().size() <= 0) {
                        ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "获取信息失败,请联系客服");
                        return;
                    }
                    di = mCurriculumVitaeInfo.getData().get(0);
                    if (!TextUtils.isEmpty(di.getLabel())) {
                        // Labels are a comma-separated string of id-name pairs such as
                        // 12-Cook,15-Driver, giving items named Cook and Driver with ids 12 and
                        // 15. A pair without a dash throws when index 1 is read.
                        String labels[] = di.getLabel().split(",");
                        hotWorkList.clear();
                        for (String label : labels) {
                            String idAndName[] = label.split("-");
                            hotWorkList.add(new HotWorkListDataInfo(0, idAndName[1], idAndName[0], false));
                        }
                        if (mHotWorkMyAdapter != null) {
                            mHotWorkMyAdapter.notifyDataSetChanged();
                        }

                    }
                }
                break;
        }
    }

    /**
     * 处理数据
     *
     * @param response
     */
    private void getUserInfoData(String response) {
        UCurriculumVitaeInfo mCurriculumVitaeInfo;
        mCurriculumVitaeInfo = GsonUtils.jsonFromJson(response, UCurriculumVitaeInfo.class);

        if (mCurriculumVitaeInfo.getCode() == AppConstant.CODE_TOKEN_INVALID) {
            getProposeLogin();
            return;
        }
        if (mCurriculumVitaeInfo.getCode() == AppConstant.CODE_200) {
            if (mCurriculumVitaeInfo.getData().size() <= 0) {
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "获取信息失败,请联系客服");
                return;
            }
            // Only the first record is used; any others are ignored.
            di = mCurriculumVitaeInfo.getData().get(0);

            // The logo URL is taken only when present, so an empty value keeps whatever was
            // already set.
            if (!TextUtils.isEmpty(di.getUserImg())) {
                userHeadPortraitUrl = di.getUserImg();
                ImageLoaderUtils.displayUserRound(mContext, ivUserheadportraitId, di.getUserImg());
            }

            //地址
            String site = (TextUtils.isEmpty(di.getProvinceName()) ? "" : di.getProvinceName())
                    + (TextUtils.isEmpty(di.getCityName()) ? "" : di.getCityName())
                    + (TextUtils.isEmpty(di.getCountyName()) ? "" : di.getCountyName());
            // Region names are joined with no separator, and missing parts are skipped. For
            // example, province A, no city and county C gives AC.
            etSelectionSiteId.setText(TextUtils.isEmpty(site) ? "" : site);
            etCorporateNameId.setText(TextUtils.isEmpty(di.getUserName()) ? "" : di.getUserName());
            etCompanyPhoneId.setText(TextUtils.isEmpty(di.getContact()) ? "" : di.getContact());
            etIndustryId.setText(di.getIndustry());
            etCompanyAddressId.setText(di.getAddress());
            etCompanyProfileId.setText(di.getUserMsg());
            // Unlike the logo, the license URL is always overwritten, so a missing value clears it
            // and submit validation will then ask for the license.
            businessLicenseUrl = di.getUserComImg();
            ImageLoaderUtils.displayUserFillet(mContext, ivUploadBusinessLicenseId, di.getUserComImg(), 6.0F);

            // Same id-name parsing as the type-3 refresh; with no label string the grid keeps its
            // current items.
            if (!TextUtils.isEmpty(di.getLabel())) {
                String labels[] = di.getLabel().split(",");
                hotWorkList.clear();
                for (String label : labels) {
                    String idAndName[] = label.split("-");
                    hotWorkList.add(new HotWorkListDataInfo(0, idAndName[1], idAndName[0], false));
                }
                if (mHotWorkMyAdapter != null) {
                    mHotWorkMyAdapter.notifyDataSetChanged();
                }

            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result intent, none of the three branches runs, including image results.
        if (data == null) return;
//返回地址+id
        if (requestCode == 1003) {
            // Only a success flag from the region picker updates the form. The bundle supplies
            // both the display text and the code list, which replaces any earlier codes.
            boolean success = data.getBooleanExtra("success", false);
            if (success) {
                Bundle bundle = data.getBundleExtra("bundle");
                String site = bundle.getString("provinceCityCountyName");
                ArrayList<String> provincenoCitynoCountyListId = bundle.getStringArrayList("provincenoCitynoCountyListId");
                etSelectionSiteId.setText(site);
                this.provincenoCitynoCountyListId.clear();
                this.provincenoCitynoCountyListId.addAll(provincenoCitynoCountyListId);
            }

        }

        //重新选择意向后刷新标签
        if (requestCode == AppConstant.jobIntentionResult && data != null) {
            // A successful intention change reloads the record with an empty loading text, as
            // request type 3.
            boolean success = data.getBooleanExtra("success", false);
            if (success) {
                getUserInfo(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_SELECTUSERID, "", 3);
            }
        }

        // Picture results also need RESULT_OK. Only the first selected item is used, and an empty
        // selection would throw on get(0).
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            String path = "";

            // Uploads the compressed file when the picker produced one, otherwise the original
            // path.
            if (selectList.get(0).isCompressed()) {
                path = selectList.get(0).getCompressPath();
            } else {//未压缩时用原图
                path = selectList.get(0).getPath();
            }

            HttpParams params = ParameterHttpParams.getParams();
            params.put("userId", GetSPUtils.getUserId());
            // The file goes out as a multipart part named files, together with the user id.
            params.put("files", new File(path));
            getUpdatePicture(params, RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_UPLOADIMG);

        }
    }

    private void getUpdatePicture(final HttpParams params, final String url) {
        // The upload reply's data field is the stored image URL. It only updates the form; the
        // profile itself changes on the next submit.
        OkGoRequestUtils.sendPostMultipartRequestNoCache(mContext, params, url, "正在加载", new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String response) {
                NLog.i(TAG, "onSuccess: ====response=========>" + response);
                UploadPictureInfo info = GsonUtils.jsonFromJson(response, UploadPictureInfo.class);
                if (info.getCode() == AppConstant.CODE_200) {
                    // Reads imgType when the reply arrives, so picking the other image type before
                    // this reply lands sends the URL to the newer slot.
                    switch (imgType) {
                        case 1:
                            userHeadPortraitUrl = info.getData();
                            ImageLoaderUtils.displayUserRound(mContext, ivUserheadportraitId, info.getData());
                            break;
                        case 2:
                            businessLicenseUrl = info.getData();
                            ImageLoaderUtils.displayUserFillet(mContext, ivUploadBusinessLicenseId, info.getData(), 6.0F);
                            break;
                    }
                } else {
                    // Failure codes show the server's own message text.
                    ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, info.getMsg());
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
            public void onCacheSuccess(String cacheResponse) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

}
