/*
 * Feedback screen with a title bar whose back clicks and a submit button both come to this
 * activity's onClick. Submit rejects empty text with a toast; otherwise it sends the common
 * parameters plus message type, text and the stored user id to the message endpoint.
 * getProcessingData parses the reply: on code 200 it clears the box, confirms and closes the
 * screen, and for any other code it asks the user to resubmit. Server errors and a missing network
 * only show a toast and leave the text in place so it can be sent again.
 */
package com.melvolor.worknet.userside.uactivity;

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
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.mode.SubmissionState;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;

public class UserFeedbackFeedback extends BaseActivity implements View.OnClickListener {
    private static final String TAG = UserFeedbackFeedback.class.getCanonicalName();
    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.et_feedback_content_id)
    EditText etFeedbackContentId;
    @Bind(R.id.tv_tips_id)
    TextView tvTipsId;
    @Bind(R.id.tv_submission_id)
    TextView tvSubmissionId;

    public static void startAction(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, UserFeedbackFeedback.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.u_acitivity_user_feedback;
    }

    @Override
    public void initView() {
        ntb.setTitleText("意见反馈");
        ntb.setTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        ntb.setLeftTitleColor(GetIdUtils.getColorId(R.color.black));
        // Passing this routes the title bar's back clicks to onClick below, where the tv_back case
        // finishes the screen.
        ntb.setOnBackListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    @OnClick(R.id.tv_submission_id)
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_submission_id:
                String feedbackContent = etFeedbackContentId.getText().toString();
                // TextUtils.isEmpty only checks for zero length, so text made only of spaces
                // passes and is submitted.
                if (TextUtils.isEmpty(feedbackContent)) {
                    ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "请描述您遇到的问题哦。");
                    return;
                }
                HttpParams params = ParameterHttpParams.getParams();
                params.put("msgType", 1);
                params.put("msg", feedbackContent);
                // commentId carries the user id read from GetSPUtils.
                params.put("commentId", GetSPUtils.getUserId());
                getFeedbackFeedback(params, RequestUrl.HTTP_DAGUANJIA_VERSION1_MESSAGE_ADDMESSAGE);
                break;
            case R.id.tv_back:
                finish();
                break;

        }
    }

    /**
     * 意见反馈
     */
    private void getFeedbackFeedback(HttpParams params, String url) {
        // "正在提交" is shown as loading text while the request runs.
        OkGoRequestUtils.sendPostRequestCache(mContext, params, url, "正在提交", new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String s) {
                getProcessingData(s);
            }

            // A cached reply is ignored, so only a live server answer can count as a successful
            // submission.
            @Override
            public void onCacheSuccess(String cacheValue) {

            }

            @Override
            public void onError(Response<String> response) {
                getToastViewUtils("服务异常,请联系客服");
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


    private void getProcessingData(String s) {
        NLog.i(TAG, "getProcessingData: ====意见反馈=========>" + s);
        SubmissionState submissionState = GsonUtils.jsonFromJson(s, SubmissionState.class);
        // Only code CODE_200 counts as success; any other parsed code leaves the text in place for
        // a retry.
        if (submissionState.getCode() == AppConstant.CODE_200) {
            //清空数据
            etFeedbackContentId.setText("");
            ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "意见反馈成功");
            finish();
        } else {
            ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "意见反馈失败,请重新提交");

        }
    }
}
