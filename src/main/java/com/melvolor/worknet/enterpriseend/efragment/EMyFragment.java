/*
 * Builds a profile tab titled "我" that shows the stored user's name, phone, avatar, membership
 * icon and name, surplus and evaluation values with a text grade, and a wallet balance, plus rows
 * that open related screens. initView styles the title bar. initData then posts the stored user id
 * to the user-lookup URL. The response, cached or from the network, goes through getProcessingData
 * into the bound views. onClick serves both the bound rows and the title bar and switches on the
 * tapped view's id. The view fields are valid only between the ViewBinder's bind and unbind.
 */
package com.melvolor.worknet.enterpriseend.efragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.melvolor.publiclibrary.commonutils.CallUpUtils;
import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.publiclibrary.commonutils.GradingTextUtils;
import com.melvolor.publiclibrary.commonutils.GsonUtils;
import com.melvolor.publiclibrary.commonutils.ImageLoaderUtils;
import com.melvolor.publiclibrary.commonutils.IntentActivityUtils;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.SPUtils;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;
import com.melvolor.worknet.base.BaseFragment;
import com.melvolor.worknet.enterpriseend.eactivity.ECompletedWork;
import com.melvolor.worknet.enterpriseend.eactivity.EEnterpriseInfo;
import com.melvolor.worknet.enterpriseend.eactivity.EEnterpriseMembers;
import com.melvolor.worknet.enterpriseend.eactivity.EMyNews;
import com.melvolor.worknet.enterpriseend.eactivity.EMyWallet;
import com.melvolor.worknet.enterpriseend.eactivity.EPostsReleased;
import com.melvolor.worknet.enterpriseend.eactivity.EPurchaseMember;
import com.melvolor.worknet.enterpriseend.eactivity.ESetUp;
import com.melvolor.worknet.enterpriseend.eactivity.EUserFeedbackFeedback;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.melvolor.worknet.userside.mode.UCurriculumVitaeInfo;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.DecimalFormat;
import java.util.List;

public class EMyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The canonical class name serves as the log tag for the NLog call in getProcessingData.
     */
    private static final String TAG = EMyFragment.class.getCanonicalName();
    @Bind(R.id.ntb)
    NormalTitleBar btn;
    @Bind(R.id.iv_userheadportrait_id)
    ImageView ivUserheadportraitId;
    @Bind(R.id.tv_username_id)
    TextView tvUsernameId;
    @Bind(R.id.tv_ID_id)
    TextView tvIDId;
    @Bind(R.id.tv_score_id)
    ImageView tvScoreId;
    @Bind(R.id.tv_personal_home_page_id)
    AutoRelativeLayout tvPersonalHomePageId;
    @Bind(R.id.vv_user_line_id)
    View vvUserLineId;
    @Bind(R.id.all_my_wallet_id)
    AutoLinearLayout allMyWalletId;
    @Bind(R.id.tv_grade_id)
    TextView tvGradeId;
    @Bind(R.id.all_grade_id)
    AutoLinearLayout allGradeId;
    @Bind(R.id.tv_credit_score_id)
    TextView tvCreditScoreId;
    @Bind(R.id.tv_user_credit_score_name_id)
    TextView tvUserCreditScoreNameId;
    @Bind(R.id.all_credit_score_id)
    AutoLinearLayout allCreditScoreId;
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
    @Bind(R.id.vv_line_item_8_id)
    View vvLineItem8Id;
    @Bind(R.id.all_completed_work_id)
    AutoLinearLayout allCompletedWorkId;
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
    @Bind(R.id.tv_wallet_id)
    TextView tvWalletId;
    @Bind(R.id.tv_cell_phone_number_id)
    TextView tvCellPhoneNumberId;
    @Bind(R.id.tv_memberName_id)
    TextView tvMemberNameId;


    /**
     * Order matters. getProcessingData maps member ids 1 to 3 onto indexes 0 to 2 and id 99 onto
     * index 3, so reordering the array swaps the icons shown.
     */
    private int[] membershipLevelIcon = {
            R.mipmap.membership_level_1,
            R.mipmap.membership_level_2,
            R.mipmap.membership_level_3,
            R.mipmap.membership_level_4};

    /**
     * Becomes true after the first cached response is drawn. From then on, cache hits for this
     * fragment instance are ignored and only network results update the views.
     */
    private boolean isUserInfoInitCache = false;
    /**
     * Holds the first data entry of the last successful response. It starts as an empty bean
     * rather than null.
     */
    private UCurriculumVitaeInfo.DataBean di = new UCurriculumVitaeInfo.DataBean();

    @Override
    protected void initView() {
        btn.setLeftTitle("我");
        btn.setLeftTitleColor(GetIdUtils.getColorId(R.color.white));
        btn.setRightImagSrc(R.mipmap.u_home_xiaoxi_ico);
        btn.setRightImagVisibility(true);
        btn.setBackVisibility(true);
        // Both back and right-image taps on the title bar are delivered to this fragment's
        // onClick.
        btn.setOnBackListener(this);
        btn.setOnRightImagListener(this);
        btn.setBackGroundColor(GetIdUtils.getColorId(R.color.color_5780FF));
    }

    @Override
    public void initData() {
        // The string is the loading-dialog text, passed through getUserInIt to the request helper.
        getUserInIt("正在加载");
    }

    public void getUserInIt(String msg) {
        // Uses request type 1, the only type getProcessingData parses, so this is the one path
        // that fills the profile views. Calling it again to refresh skips cached data once
        // isUserInfoInitCache is set.
        HttpParams params = getHttpParams();
        getUserInfo(params, RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_SELECTUSERID, msg, 1);
    }

    //设置右上角红点
    public void setVisibilitySpot(boolean isVisibility) {
        btn.setVisibilitySpot(isVisibility);
    }

    //构建带用户id的请求参数
    private HttpParams getHttpParams() {
        HttpParams params = ParameterHttpParams.getParams();
        // The lookup is keyed by the userId read from stored preferences, added on top of the
        // common parameters from ParameterHttpParams.
        params.put("userId", GetSPUtils.getUserId());
        return params;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.e_my_fragment;
    }


    @Override
    @OnClick({R.id.all_blacklist_id, R.id.all_eavesdropping_state_id,
            R.id.all_completed_work_id, R.id.all_my_wallet_id,
            R.id.all_share_id, R.id.all_setup_id, R.id.all_eavesdropping_id,
            R.id.all_feedback_feedback_id, R.id.tv_personal_home_page_id,
            R.id.iv_userheadportrait_id})
    public void onClick(View v) {
        // The annotation's ten ids match the ViewBinder's listeners. R.id.image_right is not among
        // them, so it arrives through another listener such as the title bar's. Any id with no
        // case falls through and does nothing.
        switch (v.getId()) {
            case R.id.tv_personal_home_page_id://购买会员
                EPurchaseMember.startAction(mActivity);
                break;
            case R.id.all_my_wallet_id://我的钱包
                EMyWallet.startAction(mActivity);
                break;
            case R.id.all_eavesdropping_id://企业信息
                EEnterpriseInfo.startAction(mActivity);
                break;
            case R.id.all_eavesdropping_state_id://企业成员
                EEnterpriseMembers.startAction(mActivity);
                break;
            case R.id.all_blacklist_id://已发布的职位
                EPostsReleased.startAction(mActivity);
                break;
            case R.id.all_completed_work_id://完成的工作
                ECompletedWork.startAction(mActivity);
                break;
            case R.id.all_share_id://咨询电话
                // Dials a fixed number through CallUpUtils. getProcessingData writes the same
                // number into tvCellPhoneNumberId.
                CallUpUtils.dialerInterface(mActivity, "000-00000000");
                break;
            case R.id.all_feedback_feedback_id://反馈建议
                EUserFeedbackFeedback.startAction(mActivity);
                break;
            case R.id.all_setup_id://设置页面
                IntentActivityUtils.startActivity(mActivity, ESetUp.class);
                break;
            case R.id.iv_userheadportrait_id:
                // The avatar tap opens the same screen as the all_eavesdropping_id row.
                EEnterpriseInfo.startAction(mActivity);
                break;
            case R.id.image_right:
                Intent intent = new Intent();
                intent.setClass(mContext, EMyNews.class);
                intent.putExtra("type", -1);
                mContext.startActivity(intent);
                break;
        }
    }

    //根据Url获取用户信息列表
    private void getUserInfo(HttpParams params, String msg, String dialogMsg, final int
            requestType) {
        OkGoRequestUtils.sendPostRequestCache(mContext, params, msg, dialogMsg, new OkGoRequestUtils
                .OkGoRequestCallback() {
            @Override
            public void onSuccess(String data) {
                getProcessingData(data, requestType);
            }

            @Override
            public void onCacheSuccess(String data) {
                // The first cached payload is drawn through the same onSuccess path as a network
                // result. The flag is set after that call, so the cache is drawn at most once per
                // fragment instance.
                if (!isUserInfoInitCache) {
                    onSuccess(data);
                    isUserInfoInitCache = true;
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(Response<String> response) {
                // Server errors and network failures only show a toast. The views keep whatever
                // they showed before.
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "服务异常,请联系客服");
            }

            @Override
            public void networkAnomaly() {
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "网络不可用,请检查网络");
            }
        });
    }

    //解析用户信息网络请求返回的数据
    private void getProcessingData(String data, int requestType) {
        // Any requestType other than 1 ignores the data.
        if (requestType == 1) {
            NLog.i(TAG, "getProcessingData: ==========用户信息列表====>" + data);
            UCurriculumVitaeInfo jsonFromJson = GsonUtils.jsonFromJson(data, UCurriculumVitaeInfo
                    .class);
            final int code = jsonFromJson.getCode();
            // A non-200 code drops the response without any message. Only a 200 with an empty data
            // list shows the failure toast.
            if (code == 200) {
                if (jsonFromJson.getData().size() > 0) {
                    di = jsonFromJson.getData().get(0);
                    // TextUtils.isEmpty is true for both null and "", so in either case the
                    // placeholder "未设置" is shown.
                    tvUsernameId.setText(TextUtils.isEmpty(di.getUserName()) ? "未设置" : di
                            .getUserName());
                    tvIDId.setText(di.getUserPhone());
                    // The avatar is replaced only when an image URL is present. Otherwise the
                    // previous image stays.
                    if (!TextUtils.isEmpty(di.getUserImg())) {
                        ImageLoaderUtils.displayUserRound(mContext, ivUserheadportraitId, di
                                .getUserImg());
                    }
                    List<UCurriculumVitaeInfo.DataBean.MemberBean> member = di.getMember();
                    // Surplus, evaluation, grade text, phone, wallet and icon are set only when
                    // the member list has at least one entry. With an empty list they keep what
                    // the layout or an earlier response put there.
                    if (member.size() > 0) {
                        UCurriculumVitaeInfo.DataBean.MemberBean memberBean = member.get(0);
                        SPUtils.setParam("ISNO", memberBean.getIsNo());
                        tvGradeId.setText(di.getSurplus() + "");
                        tvCreditScoreId.setText(di.getEvaluate() + "");
                        // GradingTextUtils turns the numeric evaluation into its text grade, shown
                        // beside the number set on the line above.
                        tvUserCreditScoreNameId.setText(GradingTextUtils.getGradingText(di
                                .getEvaluate()));
                        tvCellPhoneNumberId.setText("000-00000000");
                        // The pattern "0.00" always prints two decimals, at least one integer
                        // digit and no grouping. For example, 12.5 becomes "12.50", 0 becomes
                        // "0.00" and 1234.5 becomes "1234.50".
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");
                        String s = decimalFormat.format(di.getMoney());//format 返回的是字符串
                        tvWalletId.setText(s + "");
                        int memberId = memberBean.getMemberId();
                        // For example, memberId 2 shows membership_level_2 and memberId 99 shows
                        // membership_level_4. Any other id leaves the icon as it was.
                        switch (memberId) {
                            case 1:
                                tvScoreId.setImageResource(membershipLevelIcon[0]);
                                break;
                            case 2:
                                tvScoreId.setImageResource(membershipLevelIcon[1]);
                                break;
                            case 3:
                                tvScoreId.setImageResource(membershipLevelIcon[2]);
                                break;
                            case 99:
                                tvScoreId.setImageResource(membershipLevelIcon[3]);
                                break;
                        }
                    }
                    //当前会员
                    List<UCurriculumVitaeInfo.DataBean.MemberBean> member2 = di.getMember();
                    // The member name is shown from the first entry of the same list, again only
                    // when the list is not empty.
                    if (member2.size() > 0) {
                        UCurriculumVitaeInfo.DataBean.MemberBean memberBean = member2.get(0);
                        tvMemberNameId.setText(memberBean.getMemberName());
                    }
                } else {
                    // Shown when the server answers 200 but the data list is empty. The views keep
                    // their previous content.
                    ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "获取信息失败,请联系客服");
                }
            }
        }
    }
}
