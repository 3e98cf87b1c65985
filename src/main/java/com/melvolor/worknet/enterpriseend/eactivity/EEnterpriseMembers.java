/*
 * Shows the enterprise membership screen: a header with the user's avatar, name, member type and
 * post count, a list of membership levels, and a purchase button. initData builds the adapter and
 * inflates the header and footer. initView sets up the title bar and refresh layout and sends the
 * first request. Each later resume and each pull-down repeats that request. Every network callback
 * stops the refresh animation. A successful response with code 200 fills the header views and
 * refills memberList, which the adapter displays. The first cached response is shown once, before
 * the network answer.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.publiclibrary.commonutils.GsonUtils;
import com.melvolor.publiclibrary.commonutils.ImageLoaderUtils;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;
import com.melvolor.worknet.adapter.RVAddHeadFooterViewAdapter;
import com.melvolor.worknet.adapter.RVItemClickListener;
import com.melvolor.worknet.adapter.RVTypeViewHolder;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.enterpriseend.mode.EEnterpriseMembersInfo;
import com.melvolor.worknet.request.ParameterHttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 企业会员界面
 */
public class EEnterpriseMembers extends BaseActivity implements View.OnClickListener, RVItemClickListener, OnRefreshLoadMoreListener {

    private static final String TAG = EEnterpriseMembers.class.getCanonicalName();
    @Bind(R.id.btn)
    NormalTitleBar ntb;
    @Bind(R.id.rv_enterprise_members_list_id)
    RecyclerView rvEnterpriseMembersListId;
    @Bind(R.id.srl_refresh_Layout_id)
    SmartRefreshLayout srlRefreshLayoutId;
    @Bind(R.id.tv_purchase_immediately_id)
    TextView tvPurchaseImmediatelyId;
    /**
     * Wraps memberList with one header view and one footer view around the level rows. It is
     * created in initData, and getProcessingData only notifies it when it is not null.
     */
    private RVAddHeadFooterViewAdapter mMyRVBaseAdapter;
    /**
     * The adapter was given this list in initData, so getProcessingData refills it in place with
     * clear/addAll instead of assigning a new list.
     */
    private List<EEnterpriseMembersInfo.DataBean.MemberListBean> memberList = new ArrayList<>();
    //头布局
    private ImageView ivHeadPortraitId;
    private TextView tvCorporateNameId;
    private TextView tvMemberTypeId;
    private TextView tvRecruitmentNumberId;

    //数据
    private int[] membershipLevelIcon = new int[]{R.mipmap.membership_level_1, R.mipmap.membership_level_2, R.mipmap.membership_level_3, R.mipmap.membership_level_4};                                               //会员等级图标

    //标识
    private boolean isRefresh = false;                  //是否刷新
    /**
     * Stays false until the first cached response has been passed to onSuccess. After that, every
     * later cache hit in this activity instance is ignored and only network responses update the
     * screen.
     */
    private boolean isCorporateMembershipInitCache = false;                 //企业会员信息是否初始请求缓存数据


    //跳转 Activity
    public static void startAction(Activity activity) {
        // With CLEAR_TOP and SINGLE_TOP, if this screen is already in the task, the activities
        // above it are closed and the existing instance is reused instead of stacking a second
        // copy.
        Intent intent = new Intent();
        intent.setClass(activity, EEnterpriseMembers.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.e_activity_enterprise_members;
    }

    @Override
    public void initData() {
        // Passing this makes the activity the item click listener, but its setOnClickListener does
        // nothing, so taps on level rows have no effect.
        mMyRVBaseAdapter = new RVAddHeadFooterViewAdapter<EEnterpriseMembersInfo.DataBean.MemberListBean>(mContext, memberList, R.layout.e_rv_membership_authority_item, this) {

            @Override
            public void convert(RVTypeViewHolder holder, boolean isSelected, boolean isFocused, EEnterpriseMembersInfo.DataBean.MemberListBean item, int position) {
                holder.setText(R.id.tv_bank_name_id, item.getMemberName());
                holder.setText(R.id.tv_requirement_id, item.getMemberLabel());

                ImageView imageView = holder.getImageView(R.id.iv_bank_icon_id);
                //设置图标
                if (position < membershipLevelIcon.length) {
                    // Only positions 0 to 3 get a level icon, taken from membershipLevelIcon by
                    // the position the adapter passes. For position 4 or more, this code sets no
                    // image.
                    imageView.setImageResource(membershipLevelIcon[position]);
                }
            }
        };
        //加载头布局
        View headView = View.inflate(mContext, R.layout.e_rv_head_enterprise_members_item, null);
        // These header views are written by getProcessingData, so initData must run before any
        // response arrives.
        ivHeadPortraitId = headView.findViewById(R.id.iv_head_portrait_id);
        tvCorporateNameId = headView.findViewById(R.id.tv_corporate_name_id);
        tvMemberTypeId = headView.findViewById(R.id.tv_member_type_id);
        tvRecruitmentNumberId = headView.findViewById(R.id.tv_recruitment_number_id);
        // The header and footer are attached before setAdapter, so the list includes them from its
        // first layout.
        mMyRVBaseAdapter.setHeaderView(headView);

        //加载尾布局
        View footView = View.inflate(mContext, R.layout.e_rv_footer_enterprise_members_item, null);
        mMyRVBaseAdapter.setFooterView(footView);

        rvEnterpriseMembersListId.setAdapter(mMyRVBaseAdapter);
        rvEnterpriseMembersListId.setLayoutManager(new LinearLayoutManager(mContext));

    }

    @Override
    public void initView() {
        ntb.setLeftTitle("成为会员");
        ntb.setLeftTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);//设置返回按钮显示
        ntb.setOnBackListener(this);

        srlRefreshLayoutId.autoLoadMore();
        srlRefreshLayoutId.setPrimaryColorsId(R.color.color_5780FF, R.color.color_33333, R.color.color_5780FF, R.color.color_33333);                           //同时设置
        srlRefreshLayoutId.setEnableRefresh(true);              //使下拉刷新起作用
        // Only pull-down is active. It calls onRefresh, which re-sends the member request, and
        // getFinishLoadMore ends the animation when the request finishes.
        srlRefreshLayoutId.setEnableLoadMore(false);              //禁用上拉加载
        srlRefreshLayoutId.setEnableAutoLoadMore(true);              //使列表滑到底部自动加载起作用
        srlRefreshLayoutId.setOnRefreshLoadMoreListener(this);

        // This is the first load. onResume skips the request on its first call, so opening the
        // screen sends one request, not two.
        getRequestCorporateMembershipInfo();
    }

    /**
     * @描述 请求企业会员信息
     */
    private void getRequestCorporateMembershipInfo() {
        // The request uses the user parameters from getHttpParams. The type value 1 is passed
        // along to getProcessingData.
        getCorporateMembershipInfo(getHttpParams(), "https://203.0.113.10/DaGuanJia/version1/user/selectMemberAll", 1);
    }

    /**
     * @描述 请求参数
     */
    private HttpParams getHttpParams() {
        HttpParams httpParams = ParameterHttpParams.getParams();
        // The userId comes from stored preferences, so the server returns the membership data of
        // the signed-in user.
        httpParams.put("userId", GetSPUtils.getUserId());
        return httpParams;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume isRefresh is false, so nothing is sent and the flag is only set.
        // From the second resume on, for example after coming back from EPurchaseMember, the data
        // is reloaded.
        if (isRefresh) {
            getRequestCorporateMembershipInfo();
        }
        isRefresh = true;
    }

    @OnClick(R.id.tv_purchase_immediately_id)
    public void onClick(View v) {
        // Dispatches by view id. The back id finishes the screen, and the purchase id opens
        // EPurchaseMember. Any other id does nothing.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_purchase_immediately_id:       //立即购买
                EPurchaseMember.startAction(mActivity);
                break;
        }
    }

    //事件
    @Override
    public void setOnClickListener(View itemView, RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * @描述 获取企业会员信息
     */
    private void getCorporateMembershipInfo(HttpParams parameterHttpParams, String url, int requestType) {
        // The cached POST shows the loading text while it runs. It can deliver both a cached body
        // and a network body to the callback below.
        OkGoRequestUtils.sendPostRequestCache(mContext, parameterHttpParams, url, "正在加载", new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String s) {
                // The refresh animation is stopped before parsing, so it ends even if handling the
                // body fails.
                getFinishLoadMore();
                getProcessingData(s, requestType);
            }

            @Override
            public void onCacheSuccess(String s) {
                // The cached body goes through the same success path, once per instance, so the
                // screen fills quickly before the network reply replaces it.
                if (!isCorporateMembershipInitCache) {
                    onSuccess(s);
                    isCorporateMembershipInitCache = true;
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A server error only stops the refresh and shows a toast. The list and header
                // keep what they showed before.
                getFinishLoadMore();
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "服务异常,请联系客服");
            }

            @Override
            public void onFinish() {
                // onFinish runs after the other callbacks as well; calling finish again on the
                // refresh layout is harmless.
                getFinishLoadMore();
            }

            @Override
            public void networkAnomaly() {
                getFinishLoadMore();
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "网络不可用,请检查网络");
            }
        });
    }

    /**
     * @描述 对请求到的企业会员信息进行处理
     */
    private void getProcessingData(String json, int requestType) {
        NLog.i(TAG, "getProcessingData: ====企业会员=======>" + json);
        EEnterpriseMembersInfo enterpriseMembersInfo = GsonUtils.jsonFromJson(json, EEnterpriseMembersInfo.class);
        // Only code 200 updates the screen. Any other code shows the server's msg text and leaves
        // the current content as it is.
        if (enterpriseMembersInfo.getCode() == 200) {
            EEnterpriseMembersInfo.DataBean data = enterpriseMembersInfo.getData();
            //设置头像
            if (!TextUtils.isEmpty(data.getUserImg())) {
                ImageLoaderUtils.displayUserRound(mContext, ivHeadPortraitId, data.getUserImg());
            }
            tvCorporateNameId.setText(data.getUserName());
            tvMemberTypeId.setText(data.getMemberName());
            // The count is appended to a fixed label. For example, memberNum 5 shows the label
            // followed by 5.
            tvRecruitmentNumberId.setText("已发布条数" + data.getMemberNum());

            // The list is cleared before refilling, so a refresh replaces the rows instead of
            // adding duplicates. notifyDataSetChanged then redraws the header, rows and footer.
            memberList.clear();
            memberList.addAll(data.getMemberList());
            if (mMyRVBaseAdapter != null) {
                mMyRVBaseAdapter.notifyDataSetChanged();
            }


        } else {
            getToastViewUtils(enterpriseMembersInfo.getMsg());
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-down sends the same request as the first load. The spinner stops in
        // getFinishLoadMore.
        getRequestCorporateMembershipInfo();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    /**
     * @描述 停止加载更多
     */
    private void getFinishLoadMore() {
        // Both finish calls are made because a request can be started by pull-down refresh, by the
        // first load or by a resume, and each shares this one exit point.
        if (srlRefreshLayoutId != null) {
            srlRefreshLayoutId.finishLoadMore();
            srlRefreshLayoutId.finishRefresh();
        }
    }
}
