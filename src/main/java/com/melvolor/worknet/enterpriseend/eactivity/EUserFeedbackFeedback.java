/*
 * Shows a feedback form where the user types a message and taps submit to post it to the server
 * along with the stored user id. onClick handles both the title bar's back action and the submit
 * tap. For a submit, it checks the input, builds the request parameters and hands them to
 * getFeedbackFeedback. That method's success callback passes the reply to getProcessingData, which
 * checks the result code. Only a matching code clears the box and closes the screen; every other
 * outcome just shows a toast and keeps the typed text.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.mode.SubmissionState;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;

public class EUserFeedbackFeedback extends BaseActivity implements View.OnClickListener {
    private static final String TAG = EUserFeedbackFeedback.class.getCanonicalName();

    /**
     * Clear-top plus single-top means that if this screen is already in the task, the screens
     * above it are closed and that instance is reused instead of a second one being stacked.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, EUserFeedbackFeedback.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * These fields are filled by the matching view binder and set to null on unbind, so they can
     * only be used between bind and unbind.
     */
    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.et_feedback_content_id)
    EditText etFeedbackContentId;
    @Bind(R.id.tv_tips_id)
    TextView tvTipsId;
    @Bind(R.id.tv_submission_id)
    TextView tvSubmissionId;

    @Override
    public int getLayoutId() {
        return R.layout.e_acitivity_user_feedback;
    }


    @Override
    public void initView() {
        ntb.setLeftTitle("意见反馈");
        ntb.setLeftTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        // The activity itself receives the back tap, which is why onClick keeps a tv_back case
        // that closes the screen.
        ntb.setOnBackListener(this);
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.tv_submission_id)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_submission_id:
                String content = etFeedbackContentId.getText().toString();
                // TextUtils.isEmpty only catches null or zero length, so input made only of
                // spaces, such as "   ", passes and is sent.
                if (TextUtils.isEmpty(content)) {
                    showError("请描述您遇到的问题哦。");
                } else {
                    // Shared base parameters come from ParameterHttpParams, then the three
                    // feedback fields are added. msgType 1 marks the message as feedback, and
                    // commentId carries the stored user id.
                    HttpParams params = ParameterHttpParams.getParams();
                    params.put("msgType", 1);//反馈
                    params.put("msg", content);
                    params.put("commentId", GetSPUtils.getUserId());
                    getFeedbackFeedback(params, RequestUrl.HTTP_DAGUANJIA_VERSION1_MESSAGE_ADDMESSAGE);
                }
                break;
        }
    }

    //意见反馈
    private void getFeedbackFeedback(HttpParams params, String url) {
        OkGoRequestUtils.sendPostRequestCache(mContext, params, url, "正在提交", new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String json) {
                getProcessingData(json);
            }

            // A server error only shows a toast; the text stays so the user can retry.
            @Override
            public void onError(Response<String> response) {
                getToastViewUtils("服务器异常");
            }

            @Override
            public void onCacheSuccess(String cacheData) {
            }

            @Override
            public void networkAnomaly() {
                getToastViewUtils("网络不可用,请检查网络");
            }

            @Override
            public void onFinish() {

            }
        });
    }


    private void getProcessingData(String json) {
        NLog.i(TAG, "getProcessingData: ====意见反馈=========>" + json);
        SubmissionState submissionState = GsonUtils.jsonFromJson(json, SubmissionState.class);
        // Success requires the parsed code to equal AppConstant.CODE_200. Any other code leaves
        // the screen open with its text for another attempt.
        if (submissionState.getCode() == AppConstant.CODE_200) {
            etFeedbackContentId.setText("");
            getToastViewUtils("意见反馈成功");
            finish();
        } else {
            getToastViewUtils("意见反馈失败,请重新提交");
        }
    }


}
