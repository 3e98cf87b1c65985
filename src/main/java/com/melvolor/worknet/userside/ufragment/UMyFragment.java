/*
 * Shows the signed-in user's name, phone, wallet balance, accept count and rating on the user-side
 * "me" tab, and opens the related screens when its rows are tapped. initView sets up the title
 * bar, and initData sends a POST for the user's money and profile record. The request callback
 * passes the body to getProcessingData, which parses it, fills the bound views and keeps
 * payPwdIsNo for the settings screen. The views come from UMyFragment$$ViewBinder, so they must be
 * bound before initView runs or a response arrives. A cached response is applied at most once per
 * fragment instance, while live responses are applied every time.
 */
package com.melvolor.worknet.userside.ufragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.melvolor.publiclibrary.baseapp.AppConstant;
import com.melvolor.publiclibrary.commonutils.CallUpUtils;
import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.publiclibrary.commonutils.GradingTextUtils;
import com.melvolor.publiclibrary.commonutils.GsonUtils;
import com.melvolor.publiclibrary.commonutils.ImageLoaderUtils;
import com.melvolor.publiclibrary.commonutils.IntentActivityUtils;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;
import com.melvolor.worknet.base.BaseFragment;
import com.melvolor.worknet.mode.CustomerWalletInfo;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.melvolor.worknet.userside.uactivity.UCurriculumVitae;
import com.melvolor.worknet.userside.uactivity.UMyCollection;
import com.melvolor.worknet.userside.uactivity.UMyEvaluation;
import com.melvolor.worknet.userside.uactivity.UMyNews;
import com.melvolor.worknet.userside.uactivity.UMyWallet;
import com.melvolor.worknet.userside.uactivity.USetUp;
import com.melvolor.worknet.userside.uactivity.UserFeedbackFeedback;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 描述：用户侧我页面
 */
public class UMyFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.ntb)
    NormalTitleBar btn;
    @Bind(R.id.iv_userheadportrait_id)
    ImageView ivUserheadportraitId;
    @Bind(R.id.tv_username_id)
    TextView tvUsernameId;
    @Bind(R.id.tv_ID_id)
    TextView tvIDId;
    @Bind(R.id.tv_score_id)
    TextView tvScoreId;
    @Bind(R.id.tv_personal_home_page_id)
    AutoRelativeLayout tvPersonalHomePageId;
    @Bind(R.id.tv_grade_id)
    TextView tvGradeId;
    @Bind(R.id.all_grade_id)
    AutoLinearLayout allGradeId;
    @Bind(R.id.arl_userinfo_id)
    AutoRelativeLayout arlUserinfoId;
    @Bind(R.id.switch_eavesdropping_id)
    TextView switchEavesdroppingId;
    @Bind(R.id.all_eavesdropping_id)
    AutoRelativeLayout allEavesdroppingId;
    @Bind(R.id.vv_line_item_1_id)
    View vvLineItem1Id;
    @Bind(R.id.all_eavesdropping_state_id)
    AutoRelativeLayout allEavesdroppingStateId;
    @Bind(R.id.vv_line_item_3_id)
    View vvLineItem3Id;
    @Bind(R.id.all_blacklist_id)
    AutoLinearLayout allBlacklistId;
    @Bind(R.id.vv_line_item_4_id)
    View vvLineItem4Id;
    @Bind(R.id.all_share_id)
    AutoLinearLayout allShareId;
    @Bind(R.id.vv_line_item_5_id)
    View vvLineItem5Id;
    @Bind(R.id.all_feedback_feedback_id)
    AutoLinearLayout allFeedbackFeedbackId;
    @Bind(R.id.vv_line_item_6_id)
    View vvLineItem6Id;
    @Bind(R.id.all_setup_id)
    AutoLinearLayout allSetupId;
    @Bind(R.id.vv_line_item_7_id)
    View vvLineItem7Id;
    @Bind(R.id.tv_servicePhone_id)
    TextView tvServicePhoneId;
    @Bind(R.id.vv_user_line_id)
    View vvUserLineId;
    @Bind(R.id.tv_wallet_id)
    TextView tvWalletId;
    @Bind(R.id.tv_grading_text_id)
    TextView tvGradingTextId;
    @Bind(R.id.all_my_wallet_id)
    AutoLinearLayout allMyWalletId;
    private static final String TAG = UMyFragment.class.getCanonicalName();
    /**
     * This is set once the first cached body has been rendered, and later cache hits are ignored.
     * It belongs to the instance, so a newly created fragment renders the cache again.
     */
    private boolean isUserInfoInitCache = false;
    /**
     * The value stays -1 until a successful response supplies one. The settings screen gets
     * whatever value is held at tap time, so tapping settings before any data arrives passes -1.
     */
    private int payPwdIsNo = -1;


    @Override
    protected void initView() {
        //初始化标题栏
        btn.setTitleText("我");
        btn.setTitleColor(GetIdUtils.getColorId(R.color.white));
        btn.setRightImagSrc(R.mipmap.u_home_xiaoxi_ico);
        btn.setRightImagVisibility(true);
        btn.setBackVisibility(true);
        btn.setOnBackListener(this);
        btn.setOnRightImagListener(this);
        btn.setBackGroundColor(GetIdUtils.getColorId(R.color.color_5780FF));

    }

    /**
     * The layout must contain every id the binder requires, or binding throws.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.u_my_fragment;
    }

    /**
     * 填充数据
     */
    @Override
    public void initData() {
        // The text is passed on as the showMessage argument of the request utility.
        getUserInIt("正在加载");
    }


    /**
     * 获取网络数据
     */
    public void getUserInIt(String showHint) {
        // Request type 1 is the only case getProcessingData handles; any other number reaches its
        // default branch and changes nothing.
        getUserInfo(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_SELECTUSERMONEYMSG, showHint, 1);
    }


    /**
     * 创建请求体
     */
    private HttpParams getHttpParams() {
        // The request starts from ParameterHttpParams' params and adds the userId stored in
        // preferences, so the server answers for the saved user.
        HttpParams params = ParameterHttpParams.getParams();
        params.put("userId", GetSPUtils.getUserId());
        return params;
    }

    /**
     * 设置红点是否可见
     *
     * @param visibilitySpot
     */
    public void setVisibilitySpot(boolean visibilitySpot) {
        // Other code can call this to toggle the title bar's dot. It dereferences btn, which the
        // binder nulls on unbind, so it may only be called while the view is bound.
        btn.setVisibilitySpot(visibilitySpot);
    }

    /**
     * One handler serves both the ButterKnife-bound rows and the title bar listeners, dispatching
     * on the clicked view's id. Ids without a case reach default and do nothing. The avatar and
     * the resume row both open UCurriculumVitae.
     */
    @Override
    @OnClick({R.id.arl_userinfo_id, R.id.iv_userheadportrait_id, R.id.tv_personal_home_page_id, R.id.all_eavesdropping_id,
            R.id.all_eavesdropping_state_id, R.id.all_blacklist_id, R.id.all_share_id, R.id.all_feedback_feedback_id, R.id.all_setup_id,
            R.id.tv_servicePhone_id, R.id.all_grade_id, R.id.all_my_wallet_id})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_right://消息
                UMyNews.startAction(mActivity);
                break;
            case R.id.iv_userheadportrait_id://用户头像
                UCurriculumVitae.startAction(mActivity);
                break;
            case R.id.tv_personal_home_page_id://个人主页
                break;
            case R.id.all_eavesdropping_id://简历
                UCurriculumVitae.startAction(mActivity);
                break;
            case R.id.all_eavesdropping_state_id://我的评价
                UMyEvaluation.startAction(mActivity);
                break;
            case R.id.all_blacklist_id://黑名单/我的收藏
                UMyCollection.startAction(mActivity);
                break;
            case R.id.all_share_id://联系客服
                // This dials the same number that getProcessingData writes into tvServicePhoneId.
                CallUpUtils.dialerInterface(mActivity,"000-00000000");
                break;
            case R.id.all_feedback_feedback_id://问题反馈
                UserFeedbackFeedback.startAction(mActivity);
                break;
            case R.id.all_setup_id://设置
                // Unlike the other cases, settings is started with a bundle carrying payPwdIsNo.
                // For example, after a response with payPwdIsNo 1, a tap passes 1; before any
                // response it passes -1.
                Bundle bundle = IntentActivityUtils.getBundle();
                bundle.putInt("payPwdIsNo",payPwdIsNo);
                IntentActivityUtils.startActivity(mActivity, USetUp.class, bundle);
                break;
            case R.id.all_my_wallet_id://我的钱包
                UMyWallet.startAction(mActivity);
                break;
            default:
                break;
        }
    }

    /**
     * 获取用户信息
     *
     * @param showMessage
     */
    private void getUserInfo(HttpParams params, String url, String showMessage, int requestType) {
        // sendPostRequestCache can deliver a cached body through onCacheSuccess as well as the
        // live body through onSuccess. Both paths end in getProcessingData with the same
        // requestType.
        OkGoRequestUtils.sendPostRequestCache(mContext, params, url, showMessage, new OkGoRequestUtils.OkGoRequestCallback() {

            @Override
            public void onSuccess(String body) {
                getProcessingData(body, requestType);
            }

            @Override
            public void onCacheSuccess(String body) {
                // Only the first cache hit for this instance is rendered. onSuccess here is the
                // callback's own method, so cached and network bodies share one parsing path.
                if (!isUserInfoInitCache) {
                    onSuccess(body);
                    isUserInfoInitCache = true;
                }

            }

            // Failures only show a toast; the views keep the values from an earlier response or
            // their layout defaults.
            @Override
            public void networkAnomaly() {
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "网络不可用,请检查网络");
            }

            @Override
            public void onError(Response<String> response) {
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "服务异常,请联系客服");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 解析用户数据
     *
     * @param body
     */
    private void getProcessingData(String body, int requestType) {
        // requestType selects the parser, and 1, the user wallet record, is the only known value.
        switch (requestType) {
            /**
             * 用户信息
             */
            case 1:
                NLog.i(TAG, "getProcessingData: ==========用户信息列表====>" + body);
                // GsonUtils maps the body onto CustomerWalletInfo. A code other than
                // AppConstant.CODE_200 leaves every view and payPwdIsNo unchanged.
                CustomerWalletInfo userInfo = GsonUtils.jsonFromJson(body, CustomerWalletInfo.class);
                if (userInfo.getCode() == AppConstant.CODE_200) {
                    CustomerWalletInfo.DataBean data = userInfo.getData();
                    payPwdIsNo = data.getPayPwdIsNo();
                    // The ID row shows the phone saved in preferences, not a value from this
                    // response.
                    tvIDId.setText(GetSPUtils.getUserPhone());
                    // TextUtils.isEmpty is true for both null and empty text, so either case shows
                    // "未设置" instead of a blank name.
                    tvUsernameId.setText(TextUtils.isEmpty(data.getUserName()) ? "未设置" : data.getUserName());
                    tvServicePhoneId.setText("000-00000000");
                    // Money, accept count and evaluate become text through String.valueOf, so they
                    // appear in Java's default format with no rounding or units added.
                    tvWalletId.setText(String.valueOf(data.getMoney()));
                    tvGradeId.setText(String.valueOf(data.getAcceptNum()));
                    tvScoreId.setText(String.valueOf(data.getEvaluate()));
                    // The same evaluate value drives both the raw score and the grading text that
                    // GradingTextUtils derives from it.
                    tvGradingTextId.setText(GradingTextUtils.getGradingText(data.getEvaluate()));
                    // The avatar is loaded only when an image URL is present; otherwise the image
                    // view keeps what it already showed.
                    if (!TextUtils.isEmpty(data.getUserImg())) {
                        ImageLoaderUtils.displayUserRound(mContext, ivUserheadportraitId, data.getUserImg());
                    }


                }
                break;
            default:
                break;
        }
    }


}
