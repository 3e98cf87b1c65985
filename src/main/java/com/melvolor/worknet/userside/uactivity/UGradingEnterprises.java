/*
 * Lets a worker give a whole-number score to an enterprise for one receipt and submits it by POST.
 * initBundle reads receiptId and corporateHead from the "bundle" extra and shows corporateHead as
 * a round image. initView sets up the title bar and a listener that truncates ratings to whole
 * numbers. A tap on submit checks for a nonzero score, builds parameters from receiptId, the
 * stored user id and the rating, and sends them without cache. getProcessingData then toasts and
 * closes the screen on code 200, or toasts the server message otherwise.
 */
package com.melvolor.worknet.userside.uactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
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
import com.melvolor.worknet.mode.SubmissionState;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;

/**
 * 给企业打分
 */
public class UGradingEnterprises extends BaseActivity implements View.OnClickListener {
    private static final String TAG = UGradingEnterprises.class.getCanonicalName();
    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.tv_tips_title_id)
    TextView tvTipsTitleId;
    @Bind(R.id.tv_tips_id)
    TextView tvTipsId;
    @Bind(R.id.iv_userheadportrait_id)
    ImageView ivUserheadportraitId;
    @Bind(R.id.rb_interactivity_id)
    RatingBar rbInteractivityId;
    @Bind(R.id.tv_submission_id)
    TextView tvSubmissionId;
    private String corporateHead;
    /**
     * Both are set only from the "bundle" extra; without it, receiptId is still null when
     * getHttpParams runs.
     */
    private String receiptId;

    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                receiptId = bundle.getString("receiptId");
                corporateHead = bundle.getString("corporateHead");
                NLog.i(TAG, "initBundle:===corporateHead====" + corporateHead + "===receiptId====>" + receiptId);
                ImageLoaderUtils.displayUserRound(mContext, ivUserheadportraitId, corporateHead);
            }
        }
    }

    @Override
    public int getLayoutId() {


        return R.layout.u_acitivity_user_grading_fnterprises;
    }

    @Override
    public void initView() {
        ntb.setLeftTitle("给企业打分");
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        ntb.setLeftTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setOnBackListener(this);
        rbInteractivityId.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {//评分取整
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Truncates rather than rounds: a drag to 3.5 becomes 3.0, and 0.5 becomes 0,
                // which the submit check then rejects.
                ratingBar.setRating((int) ratingBar.getRating());
            }
        });
    }

    @Override
    public void initData() {

    }


    @OnClick(R.id.tv_submission_id)
    @Override
    public void onClick(View v) {
        // Reached from the title bar's back listener and from the submit listener that the binder
        // installs.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_submission_id:
                // The rating listener keeps values whole, so an untouched bar reads exactly 0 and
                // stops here with a prompt.
                if (rbInteractivityId.getRating() == 0) {
                    ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "评分给企业让更多的人看到");
                    return;
                }
                HttpParams httpParams = getHttpParams();
                sendPostRequest(httpParams, RequestUrl.HTTP_DAGUANJIA_VERSION1_RECEIPT_ADDSCORE, 1);
                break;

        }

    }

    private HttpParams getHttpParams() {
        HttpParams httpParams = ParameterHttpParams.getParams();
        httpParams.put("receiptId", receiptId);
        httpParams.put("workerUserId", GetSPUtils.getUserId());
        // The float rating is sent through String.valueOf, so four stars goes out as "4.0".
        httpParams.put("score", String.valueOf(rbInteractivityId.getRating()));
        return httpParams;
    }


    /**
     * requestType selects the request; only 1, the score submission, is handled, and any other
     * value sends nothing.
     */
    private void sendPostRequest(HttpParams httpParams, String url, int requestType) {

        if (requestType == 1) {
            sendPostRequestNoCache(httpParams, url, requestType);
        }
    }

    private void sendPostRequestNoCache(HttpParams httpParams, String url, int requestType) {
        String tips = "";
        if (requestType == 1) {
            tips = "提交评分";
        }
        // No cache is used, so only onSuccess, onError and networkAnomaly react; the error paths
        // just toast and leave the screen open for another try.
        OkGoRequestUtils.sendPostRequestNoCache(mContext, httpParams, url, tips, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void onSuccess(String s) {
                getProcessingData(s, requestType);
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

    private void getProcessingData(String s, int requestType) {
        if (requestType == 1) {
            NLog.i(TAG, "getProcessingData: ==========提交评分====>" + s);
            SubmissionState submissionState = GsonUtils.jsonFromJson(s, SubmissionState.class);
            // Success closes the screen; any other code shows the server's msg and keeps the
            // screen open so the score can be resent.
            if (submissionState.getCode() == AppConstant.CODE_200) {
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "给企业打分成功");
                finish();
            } else {
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, submissionState.getMsg());
            }
        }
    }

}
