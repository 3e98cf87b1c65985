/*
 * Shows and submits a user's real-name verification: name, ID number, and front and back ID card
 * photos. initView requests the stored profile, first from cache and then from the network, and
 * getProcessingData fills the form, locking it when the status is 2. Tapping either card image
 * records imgType and opens the card camera. onActivityResult passes the returned path to
 * getUpdatePicture, whose upload response lands in idCardImgPositive or idCardImgBack according to
 * imgType. Submitting checks all four values in verificationRealNameInfo, posts them, and on code
 * 200 finishes with getFinish(1006, true).
 */
package com.melvolor.worknet.userside.uactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.melvolor.publiclibrary.baseapp.AppConstant;
import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.publiclibrary.commonutils.GsonUtils;
import com.melvolor.publiclibrary.commonutils.ImageLoaderUtils;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.mode.DataStringInfo;
import com.melvolor.worknet.mode.UploadPictureInfo;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.melvolor.worknet.userside.mode.RealNameAuthenticationInfo;
import com.wildma.idcardcamera.camera.CameraActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;

/**
 * 用户端-实名认证
 */
public class URealNameAuthentication extends BaseActivity implements View.OnClickListener {
    private static final String TAG = URealNameAuthentication.class.getCanonicalName();
    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.tv_company_name_id)
    TextView tvCompanyNameId;
    @Bind(R.id.et_idname_id)
    EditText etIdnameId;
    @Bind(R.id.et_certificates_number_id)
    EditText etCertificatesNumberId;
    @Bind(R.id.tv_authentication_prompt_id)
    TextView tvAuthenticationPromptId;
    @Bind(R.id.iv_idcardimgpositive_id)
    ImageView ivIdcardimgpositiveId;
    @Bind(R.id.arl_full_face_photo_id)
    AutoRelativeLayout arlFullFacePhotoId;
    @Bind(R.id.iv_idcardimgback_id)
    ImageView ivIdcardimgbackId;
    @Bind(R.id.arl_negative_photo_id)
    AutoRelativeLayout arlNegativePhotoId;
    @Bind(R.id.tv_submission_id)
    TextView tvSubmissionId;
    /**
     * idName and certificatesNumber are refreshed from the edit texts only when a submit is
     * validated. The two image fields hold values set either by the profile load or by a
     * successful upload, and both must be non-empty to submit.
     */
    private String idName;
    private String certificatesNumber;
    private String idCardImgPositive;
    private String idCardImgBack;
    /**
     * Set after the first cached profile response is shown, so later cached callbacks are ignored.
     */
    private boolean isUserInfoInitCache = false;
    /**
     * Starts as an empty bean so it is non-null before the profile loads; it is replaced by the
     * first element of the response data.
     */
    private RealNameAuthenticationInfo.DataBean dataBean = new RealNameAuthenticationInfo.DataBean();
    /**
     * Says which card side the next upload result belongs to, 1 for front and 2 for back. It is
     * set in onClick just before the camera opens and read when the upload succeeds.
     */
    private int imgType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.u_acitivity_real_name_authentication;
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        Intent intent = getIntent();
        if (intent != null) {
            intent.getBundleExtra("bundle");
        }
    }

    @Override
    public void initView() {
        ntb.setTitleText("实名认证");
        ntb.setTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        ntb.setOnBackListener(this);
        // Loads the current profile as requestType 1, so the form is filled, and possibly locked,
        // as soon as the screen is built.
        sendPostRequest(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_SELECTUSERID, 1);
    }

    private HttpParams getHttpParams() {
        HttpParams params = ParameterHttpParams.getParams();
        params.put("userId", GetSPUtils.getUserId());
        return params;
    }

    @Override
    public void initData() {

    }

    /**
     * initView registers this activity as the title bar's back listener. A click arriving with the
     * id tv_back therefore finishes with getFinish(1006, false), without submitting.
     */
    @OnClick({R.id.iv_idcardimgback_id, R.id.iv_idcardimgpositive_id, R.id.tv_submission_id})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.tv_back://返回
                getFinish(1006, false);
                break;
            case R.id.tv_submission_id://提交
                // Submission proceeds only when every field passes; otherwise the validator has
                // already shown a prompt.
                if (!verificationRealNameInfo()) {
                    return;
                }
                getRealNameAuthentication();
                break;
            case R.id.iv_idcardimgpositive_id://照片正面
                // imgType must be set before the camera opens, because the later upload callback
                // uses it to pick the target image and field.
                imgType = 1;
                CameraActivity.toCameraActivity(mActivity, 1);
                break;
            case R.id.iv_idcardimgback_id://背面
                imgType = 2;
                CameraActivity.toCameraActivity(mActivity, 2);
                break;
        }
    }

    private void getRealNameAuthentication() {
        HttpParams params = ParameterHttpParams.getParams();
        params.put("userId", GetSPUtils.getUserId());
        params.put("token", GetSPUtils.getToken());
        // verificationRealNameInfo has just ensured that all four values are non-empty, so on the
        // submit path every guard passes and all four are sent.
        if (!TextUtils.isEmpty(idName)) {
            params.put("idName", idName);
        }
        if (!TextUtils.isEmpty(certificatesNumber)) {
            params.put("idCard", certificatesNumber);
        }
        if (!TextUtils.isEmpty(idCardImgPositive)) {
            params.put("idCardImgPositive", idCardImgPositive);
        }
        if (!TextUtils.isEmpty(idCardImgBack)) {
            params.put("idCardImgBack", idCardImgBack);
        }
        // Sent as requestType 2; getProcessingData finishes the screen on code 200 or otherwise
        // shows the server message.
        getUpdateUserInfo(params, RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_UPDATEIDCARD, 2);
    }

    private boolean verificationRealNameInfo() {//审核
        // Overwrites the stored fields with trimmed text, so input of only spaces counts as empty.
        // The checks run name, ID number, front photo, back photo, and the first missing one shows
        // its prompt and stops the submit.
        idName = etIdnameId.getText().toString().trim();
        certificatesNumber = etCertificatesNumberId.getText().toString().trim();
        if (TextUtils.isEmpty(idName)) {
            getToastViewUtils("请输入真实姓名");
            return false;
        }
        if (TextUtils.isEmpty(certificatesNumber)) {
            getToastViewUtils("请输入证件号");
            return false;
        }
        if (TextUtils.isEmpty(idCardImgPositive)) {
            getToastViewUtils("请上传正面照");
            return false;
        }
        if (TextUtils.isEmpty(idCardImgBack)) {
            getToastViewUtils("请上传反面照");
            return false;
        }
        return true;
    }

    /**
     * Dispatches by requestType. In this class it is only called with 1, from initView, while
     * submission calls getUpdateUserInfo directly.
     */
    private void sendPostRequest(HttpParams params, String url, int requestType) {
        switch (requestType) {
            default:
                break;
            case 1://用户信息列表
                getUserInfo(params, url, "正在加载", requestType);
                break;
            case 2://上传实名认证
                getUpdateUserInfo(params, url, requestType);
                break;
        }
    }

    private void getUpdateUserInfo(HttpParams params, String url, int requestType) {
        // Uses the no-cache post, so onCacheSuccess stays empty. Errors and lost network only show
        // a toast and leave the form as it was.
        OkGoRequestUtils.sendPostRequestNoCache(mContext, params, url, "正在提交", new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String response) {
                getProcessingData(response, requestType);
            }

            @Override
            public void onCacheSuccess(String response) {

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

    private void getUserInfo(HttpParams params, String url, String message, int requestType) {
        OkGoRequestUtils.sendPostRequestCache(mContext, params, url, message, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String response) {
                getProcessingData(response, requestType);
            }

            @Override
            public void onCacheSuccess(String response) {
                // Example: the cached profile arrives, is shown and sets the flag; any further
                // cached callback is skipped. A network response arriving through onSuccess is
                // always processed and refills the form.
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

    /**
     * Parses the raw response by requestType: 1 as RealNameAuthenticationInfo to fill the form,
     * and 2 as DataStringInfo to report the submit result. Other values do nothing.
     */
    private void getProcessingData(String response, int requestType) {
        switch (requestType) {
            default:
                break;
            case 1://用户信息列表
                NLog.i(TAG, "getProcessingData: ==========用户信息列表====>" + response);
                // The code is checked before the data; an invalid token sends the user to login
                // and skips filling the form.
                RealNameAuthenticationInfo taskInfo = GsonUtils.jsonFromJson(response, RealNameAuthenticationInfo.class);
                if (taskInfo.getCode() == AppConstant.CODE_TOKEN_INVALID) {//登录失效,退出登陆
                    getProposeLogin();
                    return;
                }
                if (taskInfo.getCode() == AppConstant.CODE_200) {
                    // An empty data list is treated as a failure; otherwise only the first element
                    // is used.
                    if (taskInfo.getData().size() <= 0) {
                        ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "获取信息失败,请联系客服");
                        return;
                    }
                    dataBean = taskInfo.getData().get(0);
                    etIdnameId.setText(TextUtils.isEmpty(dataBean.getIdName()) ? " " : dataBean.getIdName());
                    etCertificatesNumberId.setText(TextUtils.isEmpty(dataBean.getIdCard()) ? "" : dataBean.getIdCard());
                    // Server image values are copied into the upload fields, so an existing
                    // profile can be resubmitted without retaking photos.
                    if (!TextUtils.isEmpty(dataBean.getIdCardImgPositive())) {
                        idCardImgPositive = dataBean.getIdCardImgPositive();
                        ImageLoaderUtils.displayUserFillet(mContext, ivIdcardimgpositiveId,
                                dataBean.getIdCardImgPositive(), 6f);
                    }
                    if (!TextUtils.isEmpty(dataBean.getIdCardImgBack())) {
                        idCardImgBack = dataBean.getIdCardImgBack();
                        ImageLoaderUtils.displayUserFillet(mContext, ivIdcardimgbackId,
                                dataBean.getIdCardImgBack(), 6f);
                    }
                    // Status 2 disables both text fields and both image taps and hides submit, so
                    // the profile cannot be changed from this screen.
                    if (dataBean.getUserStauts() == 2) {//已认证,禁止编辑信息
                        setNonEditableEditText(etIdnameId);
                        setNonEditableEditText(etCertificatesNumberId);
                        ivIdcardimgpositiveId.setClickable(false);
                        ivIdcardimgbackId.setClickable(false);
                        tvSubmissionId.setVisibility(View.GONE);
                    }
                }
                break;
            case 2://上传实名认证
                NLog.i(TAG, "getProcessingData: ==========实名认证====>" + response);
                DataStringInfo stringInfo = GsonUtils.jsonFromJson(response, DataStringInfo.class);
                if (stringInfo.getCode() == AppConstant.CODE_TOKEN_INVALID) {//登录失效,退出登陆
                    getProposeLogin();
                    return;
                }
                // Any code other than 200 or token-invalid keeps the screen open and shows the
                // server's message.
                if (stringInfo.getCode() == AppConstant.CODE_200) {
                    getToastViewUtils("提交成功，完善个人资料有利于加快审核进度");
                    getFinish(1006, true);
                } else {
                    getToastViewUtils(stringInfo.getMsg());
                }
                break;
        }
    }

    private void setNonEditableEditText(EditText editText) {
        // Clearing the key listener stops typing, and turning off focusability stops the cursor
        // and keyboard, so the text stays visible but read-only.
        editText.setFocusableInTouchMode(false);
        editText.setKeyListener(null);
        editText.setClickable(false);
        editText.setFocusable(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results without data. Only the pair 17 and 18 is taken as a captured card image,
        // and a non-empty path triggers the upload. Exceptions while reading the path are only
        // printed.
        if (data == null) {
            return;
        }
        //获取图片路径，上传图片
        if (requestCode == 17 && resultCode == 18) {
            try {
                String path = CameraActivity.getImagePath(data);
                NLog.i(TAG, "onActivityResult: =====path======>" + path);
                if (!TextUtils.isEmpty(path)) {
                    getIdentityCardPhotos(path);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void getIdentityCardPhotos(final String path) {//上傳身份證圖片
        try {
            // onActivityResult already runs on the main thread, so runOnUiThread executes the
            // Runnable at once. An exception thrown inside it reaches the catch below, which
            // toasts the path and message.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    HttpParams params = ParameterHttpParams.getParams();
                    params.put("userId", GetSPUtils.getUserId());
                    // The captured image file is sent as the multipart part named files, together
                    // with the user id.
                    params.put("files", new File(path));
                    getUpdatePicture(params, RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_UPLOADIMG);
                }
            });
        } catch (Exception e) {
            getToastViewUtils(path + "==Exception=" + e.getMessage());
        }
    }

    private void getUpdatePicture(HttpParams params, String url) {
        NLog.i(TAG, "getUpdatePicture: =======url==>" + url + params.toString());
        OkGoRequestUtils.sendPostMultipartRequestNoCache(mContext, params, url, "正在保存", new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String response) {
                NLog.i(TAG, "onSuccess: ====response=========>" + response);
                UploadPictureInfo pictureInfo = GsonUtils.jsonFromJson(response, UploadPictureInfo.class);
                // On code 200 the returned data string is stored as the value submitted later and
                // is shown in the matching image, chosen by imgType when the camera was opened.
                // Any other code toasts the server message and keeps the previous value.
                if (pictureInfo.getCode() == AppConstant.CODE_200) {
                    switch (imgType) {
                        case 1:
                            idCardImgPositive = pictureInfo.getData();
                            ImageLoaderUtils.displayRound(mContext, ivIdcardimgpositiveId, pictureInfo.getData());
                            break;
                        case 2:
                            idCardImgBack = pictureInfo.getData();
                            ImageLoaderUtils.displayRound(mContext, ivIdcardimgbackId, pictureInfo.getData());
                            break;
                    }
                } else {
                    ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, pictureInfo.getMsg());
                }
            }

            @Override
            public void onCacheSuccess(String response) {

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
