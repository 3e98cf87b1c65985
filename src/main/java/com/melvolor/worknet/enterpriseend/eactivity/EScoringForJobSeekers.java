/*
 * Lets an enterprise user give a job seeker a whole-star rating and send it to the server.
 * initBundle reads the receipt id and the seeker's avatar URL from the launching intent, initView
 * sets up the title bar and the rating bar, and onClick or the back key picks the score. Every
 * submission goes through getHttpParams, sendPostRequest and sendPostRequestNoCache, and the reply
 * lands in getProcessingData, which closes the screen only when the server returns code 200. The
 * fields rating and receiptId are shared state read when the parameters are built, so rating must
 * be set before getHttpParams runs.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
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
 * @Description 给求职者打分界面
 */

public class EScoringForJobSeekers extends BaseActivity implements View.OnClickListener{

    private static final String TAG = EScoringForJobSeekers.class.getCanonicalName();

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
    /** 评分 */
    private float rating = -1;
    /** 流水号Id */
    private String receiptId;
    /** 头像url */
    private String corporateHead;

    /**
     * Starts this screen from ac without extras. With SINGLE_TOP and CLEAR_TOP, an instance
     * already in the task is brought to the top and the activities above it are closed, instead of
     * a second copy being stacked.
     */
    public static void startAction(Activity ac) {
        Intent intent = new Intent();
        intent.setClass(ac,EScoringForJobSeekers.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ac.startActivity(intent);
    }

    @Override
    public void initView() {
        ntb.setLeftTitle("给求职者打分");
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        ntb.setLeftTitleColor(GetIdUtils.getColorId(R.color.white));
        // Registers this activity as the title bar's back listener, so back taps reach onClick.
        ntb.setOnBackListener(this);
        rbInteractivityId.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            //只保留整星评分
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Truncates to a whole star: a drag to 3.5 is reset to 3, and anything under one
                // star becomes 0, which the submit check then rejects.
                ratingBar.setRating((int) ratingBar.getRating());
            }
        });
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        Intent intent = getIntent();
        // With no intent or no "bundle" extra, receiptId and corporateHead stay null and the
        // avatar is not loaded.
        if(null!=intent){
            Bundle bundleExtra =intent.getBundleExtra("bundle");
            if(null!=bundleExtra){
                receiptId=bundleExtra.getString("receiptId");//流水号Id
                corporateHead=bundleExtra.getString("corporateHead");//头像url
                NLog.i(TAG, "initBundle:===corporateHead====" +corporateHead +"===receiptId====>" + receiptId);
                ImageLoaderUtils.displayUserRound(mContext, ivUserheadportraitId, corporateHead);
            }
        }

    }

    @Override
    public int getLayoutId() { return R.layout.e_acitivity_enterprise_scoring_for_job_seekers; }

    @Override
    public void initData() {

    }

    @Override
    @OnClick(R.id.tv_submission_id)
    public void onClick(View view) {
        switch (view.getId()){
            // The back case submits the fixed score of 4, the same path the hardware back key
            // takes.
            case R.id.tv_back: getSubmitScore(); break;
            case R.id.tv_submission_id: //提交评分
                // A zero rating means no whole star was chosen, so nothing is sent and the user is
                // prompted instead.
                if(rbInteractivityId.getRating()==0){
                    ToastViewUtils.getToastEmail().ToastShow(mContext,null,-1,"给求职者一点评价吧!");
                    return;
                }
                rating=rbInteractivityId.getRating();
                sendPostRequest(getHttpParams(),RequestUrl.HTTP_DAGUANJIA_VERSION1_RECEIPT_ADDSCORE,1);
                break;
        }
    }
    /**
     * Sends the default score of 4 without reading the rating bar, overwriting any rating chosen
     * earlier; the screen stays open until the reply reaches getProcessingData and calls finish.
     */
    private void  getSubmitScore(){
        int score=4;//满意
        rating=score;
        sendPostRequest(getHttpParams(),RequestUrl.HTTP_DAGUANJIA_VERSION1_RECEIPT_ADDSCORE,1);
    }


    /**
     * Adds receiptId, the stored user id and rating as text to the shared base parameters. A float
     * renders with a decimal point, so a rating of 4 is sent as "4.0".
     */
    private HttpParams getHttpParams(){
        HttpParams httpParams = ParameterHttpParams.getParams();
        httpParams.put("receiptId",receiptId);//流水号Id
        httpParams.put("userId", GetSPUtils.getUserId());
        httpParams.put("score",String.valueOf(rating));//评分
        return httpParams;
    }
    /**
     * Only request type 1 is handled; any other type sends nothing.
     */
    private void sendPostRequest(HttpParams httpParams, String url, final int requestType){
        if (requestType == 1) {
                sendPostRequestNoCache(httpParams, url, requestType);//无缓存
        }
    }

    //无缓存
    private void sendPostRequestNoCache(HttpParams httpParams, String url, final int requestType) {

        String  message="";
        // Type 1 labels the request as a score submission; for any other type the label stays
        // empty.
        if(requestType==1){
            message= "提交评分";
        }
        OkGoRequestUtils.sendPostRequestNoCache(mContext, httpParams, url, message, new OkGoRequestUtils.OkGoRequestCallback() {

            @Override
            public void onSuccess(String result) {
                getProcessingData(result, requestType);
            }

            // Server errors and network failures only show a toast, so the activity stays open and
            // the user can submit again.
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

            @Override
            public void onCacheSuccess(String result) {
            }
        });

    }


    /**
     * 解析json数据
     *
     * @param result
     * @param requestType 请求类型 1:执行操作反馈信息
     */
    private void getProcessingData(String result, int requestType) {
        if (requestType == 1) {
            NLog.i(TAG, "getProcessingData: ==========提交评分====>"+ result);
            SubmissionState submissionState= GsonUtils.jsonFromJson(result,SubmissionState.class);
            // Only code 200 closes the screen; any other code shows the server's message and
            // leaves the rating in place for another try.
            if(submissionState.getCode() == AppConstant.CODE_200){
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "给求职者打分成功");
                finish();
            }else{
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, submissionState.getMsg());
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            getSubmitScore();
            // Consuming the back key stops the activity from closing here; it closes later only if
            // the submission succeeds.
            return true;//不执行父类点击事件
        }
        return super.onKeyDown(keyCode, event);//继续执行父类其他点击事件
    }

}
