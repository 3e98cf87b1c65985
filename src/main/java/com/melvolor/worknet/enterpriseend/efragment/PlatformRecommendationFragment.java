/*
 * Shows a pageable list of platform-recommended workers inside an ERecruitmentDetails host, and
 * lets the employer open a worker's resume or invite that worker. initData builds the adapter and
 * requests page one. Pull-to-refresh restarts at page one, while load-more advances the shared
 * pageSize counter. Every list reply reaches getProcessingData with type code 1, which replaces or
 * extends mRecommendListData. Tapping a row's invite view posts a non-cached request whose reply
 * arrives with type code 2 and, on success, reloads page one; the host's releaseId goes into both
 * the resume screen and the invite request.
 */
package com.melvolor.worknet.enterpriseend.efragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.melvolor.publiclibrary.baseapp.AppConstant;
import com.melvolor.publiclibrary.commonutils.DynamicSpaceItemDecoration;
import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.publiclibrary.commonutils.GradingTextUtils;
import com.melvolor.publiclibrary.commonutils.GsonUtils;
import com.melvolor.publiclibrary.commonutils.IntentActivityUtils;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.worknet.R;
import com.melvolor.worknet.adapter.RVAddHeadFooterViewAdapter;
import com.melvolor.worknet.adapter.RVItemClickListener;
import com.melvolor.worknet.adapter.RVTypeViewHolder;
import com.melvolor.worknet.base.BaseFragment;
import com.melvolor.worknet.enterpriseend.eactivity.ERecruitmentDetails;
import com.melvolor.worknet.enterpriseend.eactivity.EResumeInfo;
import com.melvolor.worknet.enterpriseend.mode.PlatformRecommendationFragmentInfo;
import com.melvolor.worknet.mode.DataStringInfo;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * description：平台推荐--人才推荐
 */
public class PlatformRecommendationFragment extends BaseFragment implements RVItemClickListener, View.OnClickListener, OnRefreshLoadMoreListener {
    private static final String TAG = PlatformRecommendationFragment.class.getCanonicalName();
    @Bind(R.id.rv_u_my_news_list_id)
    RecyclerView rvUMyNewsListId;
    @Bind(R.id.srl_refresh_Layout_id)
    SmartRefreshLayout srlRefreshLayoutId;
    @Bind(R.id.tv_start_up_down_position_id)
    TextView tvStartUpDownPositionId;
    @Bind(R.id.arl_btn_operation_id)
    AutoRelativeLayout arlBtnOperationId;
    @Bind(R.id.tv_no_data_icon_id)
    TextView tvNoDataIconId;
    /**
     * Backing list shared with the adapter. It is cleared only when a page-one reply succeeds, and
     * otherwise grows as pages are appended.
     */
    private List<PlatformRecommendationFragmentInfo.DataBean> mRecommendListData = new ArrayList<>();
    private RVAddHeadFooterViewAdapter mMyRVBaseAdapter;
    /**
     * One-based page number sent under the "pageSize" key. It is raised before a load-more request
     * and stepped back when that request fails, so after a failed page 3 the next load-more asks
     * for page 3 again.
     */
    private int pageSize = 1;
    /**
     * Set once the first cached reply has been shown, so that later cached replies from the
     * cache-backed list request are ignored.
     */
    private boolean isRecommendInitCache = false;
    private ERecruitmentDetails mERecruitmentDetails;


    @Override
    protected int getLayoutResource() {
        return R.layout.e_fntry_list_fragment;
    }

    @Override
    protected void initView() {
        // The cast assumes the host activity is ERecruitmentDetails; any other host throws
        // ClassCastException here.
        mERecruitmentDetails = (ERecruitmentDetails) getActivity();
        srlRefreshLayoutId.autoLoadMore();//自动触发加载更多
        srlRefreshLayoutId.setPrimaryColorsId(R.color.color_5780FF, R.color.color_33333, R.color.color_5780FF, R.color.color_33333);
        srlRefreshLayoutId.setEnableRefresh(true);
        srlRefreshLayoutId.setEnableLoadMore(true);
        srlRefreshLayoutId.setEnableAutoLoadMore(true);
        srlRefreshLayoutId.setOnRefreshLoadMoreListener(this);
        arlBtnOperationId.setVisibility(View.GONE);
        tvNoDataIconId.setText("暂无平台推荐人员");//没有数据时提示的文字
    }

    @Override
    public void initData() {
        // The anonymous adapter maps each DataBean onto one row. The fragment is passed as the
        // item-click listener and is also set as the click listener for the resume and invite
        // views, whose tags carry the worker's user id as a string.
        mMyRVBaseAdapter = new RVAddHeadFooterViewAdapter<PlatformRecommendationFragmentInfo.DataBean>(mContext, mRecommendListData, R.layout.e_recruitment_details_list_item, this) {
            @Override
            public void convert(RVTypeViewHolder holder, boolean hasHeader, boolean hasFooter, PlatformRecommendationFragmentInfo.DataBean bean, int position) {
                TextView tvUserResume;
                tvUserResume = holder.getTextView(R.id.tv_user_resume_id);//查看简历
                // The tag is read back in onClick and used as workerUserId, both for the resume
                // screen and for the invite request.
                tvUserResume.setTag(String.valueOf(bean.getUserId()));
                tvUserResume.setOnClickListener(PlatformRecommendationFragment.this);
                TextView mRecommend = holder.getText(R.id.tv_invite_him_id);//邀请
                mRecommend.setTag("" + bean.getUserId());

                holder.setText(R.id.tv_user_name_id, bean.getUserName());
                // Sex code 1 shows male; any other value, including 0 or an unknown code, shows
                // female.
                holder.setText(R.id.tv_user_sex_id, bean.getUserSex() == 1 ? "男" : "女");
                holder.setText(R.id.tv_user_singular_number_id, "接单数： 0单");
                holder.setText(R.id.tv_user_credit_score_id, String.valueOf(bean.getEvaluate()));
                // The evaluate score is shown both as a raw number and as the grading text that
                // GradingTextUtils derives from it.
                holder.setText(R.id.tv_user_credit_score_name_id, String.valueOf(GradingTextUtils.getGradingText(bean.getEvaluate())));

                // The experience object is read without a null check, so each bean must carry one.
                // An empty title or key shows as an empty string.
                holder.setText(R.id.tv_post_name_id, TextUtils.isEmpty(bean.getExperienceKey().getTitle()) ? "" : bean.getExperienceKey().getTitle());
                holder.setText(R.id.tv_job_content_id, TextUtils.isEmpty(bean.getExperienceKey().getExperienceKey()) ? "" : bean.getExperienceKey().getExperienceKey());
                mRecommend.setVisibility(View.VISIBLE);
                mRecommend.setOnClickListener(PlatformRecommendationFragment.this);
            }
        };
        rvUMyNewsListId.setAdapter(mMyRVBaseAdapter);
        rvUMyNewsListId.setLayoutManager(new LinearLayoutManager(mContext));
        rvUMyNewsListId.addItemDecoration(new DynamicSpaceItemDecoration(10));

        getRecommendList("正在加载");//第一次进入
    }

    /**
     * @param toastText 刷新时， 提示文字
     */
    public void getRecommendList(String toastText) {
        // Resets to page one before the params are built, so this call always fetches the first
        // page however far load-more had advanced.
        pageSize = 1;
        getRecommendRequest(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_PUSHLIST, toastText, 1);
    }

    /**
     * Params carry the current page, the fixed row count per page and the signed-in user id.
     * pageSize is read when the params are built, so it must already hold the wanted page.
     */
    private HttpParams getHttpParams() {
        HttpParams mParams = ParameterHttpParams.getParams();
        mParams.put("pageSize", pageSize);
        mParams.put("rows", AppConstant.ROWS);
        mParams.put("userId", GetSPUtils.getUserId());
        return mParams;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // A load-more before any row has arrived only stops the footer animation, so no later page
        // is requested ahead of page one.
        if (mRecommendListData.size() <= 0) {//第一页还没加载完
            getFinishLoadMore();
            return;
        }
        pageSize++;
        getRecommendRequest(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_PUSHLIST, "", 1);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageSize = 1;
        getRecommendList("");
    }

    /**
     * 关闭刷新
     */
    private void getFinishLoadMore() {
        // Both finish calls are made whichever gesture started the request. The null check skips
        // them after unbind has cleared the view fields.
        if (srlRefreshLayoutId != null) {
            srlRefreshLayoutId.finishLoadMore();
            srlRefreshLayoutId.finishRefresh();
        }
    }

    @Override
    public void setOnClickListener(View view, RecyclerView.ViewHolder holder, int position) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_user_resume_id://查看简历
                Bundle mBundle = IntentActivityUtils.getBundle();
                // releaseId comes from the host activity, and workerUserId comes from the row tag
                // set in convert.
                mBundle.putString("releaseId", mERecruitmentDetails.releaseId);
                mBundle.putString("workerUserId", v.getTag().toString());
                IntentActivityUtils.startActivity(mActivity, EResumeInfo.class, mBundle);
                break;
            case R.id.tv_invite_him_id://邀请
                // The invite uses the non-cached path with type code 2, so its reply is handled by
                // the invite branch of getProcessingData.
                sendPostRequest(getRecommendParams(v.getTag().toString()), RequestUrl.HTTP_DAGUANJIA_VERSION1_RECEIPT_PUSHADDRC, "正在邀请", 2);
                break;
        }
    }

    private HttpParams getRecommendParams(String toString) {
        HttpParams mParams = ParameterHttpParams.getParams();
        mParams.put("token", GetSPUtils.getToken());
        mParams.put("workerUserId", toString);//工人的id
        mParams.put("releaseId", mERecruitmentDetails.releaseId);//发布招聘的id
        return mParams;
    }

    /**
     * get post 请求
     *
     * @param httpParams   请求参数
     * @param requestUrl   地址
     * @param loadingProgressText 请求时的等待
     * @param interfaceTypeId     方法区分类
     */
    private void getRecommendRequest(HttpParams httpParams, String requestUrl, final String loadingProgressText, final int interfaceTypeId) {
        // List requests use the cache-backed call. The same callback handles both cached and
        // network replies, and the type code routes each body into getProcessingData.
        OkGoRequestUtils.sendPostRequestCache(mContext, httpParams, requestUrl, loadingProgressText, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String s) {
                getFinishLoadMore();
                getProcessingData(s, interfaceTypeId);
            }

            @Override
            public void onCacheSuccess(String s) {
                // Only the first cached reply is replayed through onSuccess, which fills the list
                // from cache. pageSize is then reset to 1 so that counting restarts at the first
                // page.
                if (!isRecommendInitCache) {
                    onSuccess(s);
                    pageSize=1;
                    isRecommendInitCache = true;
                }
            }

            @Override
            public void onError(Response<String> response) {
                getFinishLoadMore();
                // For example, a failed load of page 4 leaves pageSize at 3, while a failure on
                // page one keeps it at 1.
                if (pageSize > 1) pageSize--;//加载失败,页码退回
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "服务异常,请联系客服");
            }

            @Override
            public void onFinish() {
                getFinishLoadMore();
            }

            @Override
            public void networkAnomaly() {
                getFinishLoadMore();
                if (pageSize > 1) pageSize--;//加载失败,页码退回
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "网络不可用,请检查网络");
            }
        });
    }

    /**
     * 点击事件传参请求
     *
     * @param mParams  请求参数
     * @param interfaceUrl    地址
     * @param showText 提示文字
     * @param typeId  方法区分类 id
     */
    private void sendPostRequest(HttpParams mParams, String interfaceUrl, String showText, int typeId) {
        // Only type code 2 is dispatched; any other code sends nothing.
        if (typeId == 2) {
            sendPostRequestNoCache(mParams, interfaceUrl, showText, typeId);
        }
    }

    private void sendPostRequestNoCache(HttpParams mParams, String interfaceUrl, String showText, final int typeId) {

        // No cache is used, and onCacheSuccess and onFinish do nothing, so the invite result comes
        // only from the network reply.
        OkGoRequestUtils.sendPostRequestNoCache(mContext, mParams, interfaceUrl, showText, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String s) {
                getProcessingData(s, typeId);
            }

            @Override
            public void onError(Response<String> response) {
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "服务异常,请联系客服");
            }

            @Override
            public void onCacheSuccess(String s) {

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

    /**
     * @param s        返回值
     * @param typeCode 方法区别码
     */
    private void getProcessingData(String s, int typeCode) {
        switch (typeCode) {
            case 1://平台推荐
                NLog.i(TAG, "getProcessingData: ==========平台推荐====>" + s);
                // unbind nulls tvNoDataIconId, so a reply that arrives after the view is gone is
                // dropped before any parsing or UI work.
                if (tvNoDataIconId == null) return;//界面已销毁
                PlatformRecommendationFragmentInfo mListDataInfo = GsonUtils.jsonFromJson(s, PlatformRecommendationFragmentInfo.class);
                // An invalid token asks the host to prompt for login and leaves both the list and
                // pageSize unchanged.
                if (mListDataInfo.getCode() == AppConstant.CODE_TOKEN_INVALID) {
                    if (mERecruitmentDetails != null) {
                        mERecruitmentDetails.getProposeLogin();
                    }
                    return;
                }
                if (mListDataInfo.getCode() == AppConstant.CODE_200) {
                    // Page one replaces the list and later pages append to it. A non-200 code on
                    // page 2 moves pageSize back to 1, so the next load-more retries page 2.
                    if (pageSize == 1) {
                        mRecommendListData.clear();
                    }
                    mRecommendListData.addAll(mListDataInfo.getData());
                } else if (pageSize > 1) {
                    pageSize--;//加载失败,页码退回
                }

                // The empty-data label depends on the whole list, not the last page, so an empty
                // later page keeps it hidden.
                if (mRecommendListData.size() <= 0) {
                    tvNoDataIconId.setVisibility(View.VISIBLE);
                } else {
                    tvNoDataIconId.setVisibility(View.GONE);
                }

                if (mMyRVBaseAdapter != null) {
                    mMyRVBaseAdapter.notifyDataSetChanged();
                }

                break;

            case 2://邀请的
                NLog.i(TAG, "getProcessingData: ==========邀请他====>" + s);
                DataStringInfo mBaseObject = GsonUtils.jsonFromJson(s, DataStringInfo.class);
                if (mBaseObject.getCode() == AppConstant.CODE_TOKEN_INVALID) {
                    if (mERecruitmentDetails != null) {
                        mERecruitmentDetails.getProposeLogin();
                    }
                    return;
                }
                if (mBaseObject.getCode() == AppConstant.CODE_200) {
                    ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "邀请成功");
                    // A successful invite reloads page one with a loading message, and the loaded
                    // pages are replaced once that reply succeeds.
                    getRecommendList("正在加载");
                } else {
                    if (mERecruitmentDetails != null) {
                        // Any other code hands the server's message to the host, which shows it.
                        mERecruitmentDetails.showError(mBaseObject.getMsg());
                    }
                }
                break;
        }
    }

}
