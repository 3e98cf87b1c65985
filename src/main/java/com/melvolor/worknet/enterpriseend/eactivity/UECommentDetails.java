/*
 * Shows a paged list of comments for the user whose userId arrives in the intent's "bundle" extra.
 * initView sets up the title bar, pull-to-refresh with load-more, and a RecyclerView adapter over
 * mCommentListData, and initData then requests page 1. Refresh resets pageSize to 1 and load-more
 * raises it. Both go through getCommentListRequest and getCommentList, whose callbacks stop the
 * refresh animations and pass the JSON reply to getProcessingData. pageSize is the shared page
 * cursor: when a request fails it is stepped back, so the next load-more asks for the same page
 * again.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.melvolor.publiclibrary.baseapp.AppConstant;
import com.melvolor.publiclibrary.commonutils.GsonUtils;
import com.melvolor.publiclibrary.commonutils.ImageLoaderUtils;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.TimeUtil;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;
import com.melvolor.worknet.adapter.MyRVBaseAdapter;
import com.melvolor.worknet.adapter.MyRVViewHolder;
import com.melvolor.worknet.adapter.RVItemClickListener;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.mode.CommentListInfo;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论activity
 */
public class UECommentDetails extends BaseActivity implements View.OnClickListener, RVItemClickListener, OnRefreshLoadMoreListener {
    private  static  final String TAG=UECommentDetails.class.getCanonicalName();

    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.vv_line_1_id)
    View vvLine1Id;
    @Bind(R.id.rv_put_forward_detailed_list_id)
    RecyclerView rvPutForwardDetailedListId;
    @Bind(R.id.srl_refresh_Layout_id)
    SmartRefreshLayout srlRefreshLayoutId;//刷新




    /**
     * Raw type; it is built in setRVAdapter and is null until then, which getProcessingData
     * checks.
     */
    private MyRVBaseAdapter commentListAdapter;
    //传过来的数据
    private String userId;
    //评论list
    private List<CommentListInfo.DataBean> mCommentListData = new ArrayList<>();

    //分页从1开始
    private int pageSize = 1;//当前页
    /**
     * Set once the first cached response has been shown; every later cache hit, for any page, is
     * ignored, so only the initial load can be filled from cache. Nothing resets it.
     */
    private boolean isCommentListInitCache = false;

    /**
     * Adds no extras, so a screen opened this way gets no userId from initBundle. CLEAR_TOP with
     * SINGLE_TOP reuses an existing instance in the task and closes the activities above it,
     * rather than stacking a new one.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, UECommentDetails.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.u_e_activity_comment_details;
    }

    @Override
    public void initView() {
        ntb.setTitleText("评论");
        ntb.setTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        ntb.setLeftTitleColor(GetIdUtils.getColorId(R.color.black));
        ntb.setOnBackListener(this);

        srlRefreshLayoutId.autoLoadMore();
        //设置主题颜色
        srlRefreshLayoutId.setPrimaryColorsId(R.color.color_5780FF, R.color.color_33333, R.color.color_5780FF, R.color.color_33333);
        //是否可以刷新;
        srlRefreshLayoutId.setEnableRefresh(true);
        //是否可以加载更多
        srlRefreshLayoutId.setEnableLoadMore(true);
        //是否启用自动加载更多
        srlRefreshLayoutId.setEnableAutoLoadMore(true);

        srlRefreshLayoutId.setOnRefreshLoadMoreListener(this);

        setRVAdapter();
    }

    @Override

    public void initData() {
        // Only this first request passes loading-dialog text; refresh and load-more pass an empty
        // string.
        getCommentListRequest("正在加载");
    }

    /**
     * 获取评论列表数据
     */
    private void getCommentListRequest(String loadDialogValue) {
        // Every request uses the same URL and request code 1 and differs only in pageSize and the
        // dialog text.
        getCommentList(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_MESSAGE_SELECTUERMELIST, loadDialogValue, 1);
    }

    @Override
    public void initBundle(Bundle extras) {
        super.initBundle(extras);
        Intent intent=getIntent();
        if(intent!=null){
            Bundle bundle= intent.getBundleExtra("bundle");
            if(bundle!=null){
                userId=bundle.getString("userId");
            }
        }
    }

    /**
     * Example: after two load-mores pageSize is 3, so the params ask for page 3 with
     * AppConstant.ROWS rows for the userId that initBundle read.
     */
    private HttpParams getHttpParams() {
        HttpParams httpParams = ParameterHttpParams.getParams();
        httpParams.put("userId",userId);//用户id
        httpParams.put("pageSize",pageSize);//当前页
        httpParams.put("rows", AppConstant.ROWS);//每页条数
        return httpParams;
    }

    private void setRVAdapter() {
        // Rows come from mCommentListData. getProcessingData changes that list in place rather
        // than replacing it, then notifies this adapter.
        commentListAdapter = new MyRVBaseAdapter<CommentListInfo.DataBean>(mContext, mCommentListData, R.layout.u_rv_job_description_list__item, this) {
            @Override
            public void convert(MyRVViewHolder holder, CommentListInfo.DataBean bean, int position) {
                // Each row shows a round avatar, the user name, the message, and the creation time
                // formatted with TimeUtil.dateFormatYMD.
                ImageView imageView=holder.getImageView(R.id.iv_userheadportrait_id);
                ImageLoaderUtils.displayUserRound(mContext,imageView,bean.getUserImg());
                holder.setText(R.id.tv_user_name_id, bean.getUserName());
                holder.setText(R.id.tv_review_content_id, bean.getMsg());
                holder.setText(R.id.tv_createTime_id, TimeUtil.formatData(TimeUtil.dateFormatYMD, bean.getCreateTime()));
            }
        };
        rvPutForwardDetailedListId.setAdapter(commentListAdapter);
        rvPutForwardDetailedListId.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void setOnClickListener(View v, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * 加载更多
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is advanced before the request, so getHttpParams sends the new value.
        // Until the first page has come there is nothing to add to.
        if (mCommentListData.isEmpty()) {
            getFinishLoadMore();
            return;
        }
        ++pageSize;
        getCommentListRequest("");
    }

    /**
     * 刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to page 1 makes getProcessingData clear the list before adding the reply, so
        // the old rows stay on screen until the reply arrives.
        pageSize = 1;
        getCommentListRequest("");
    }

    /**
     * 加载完毕
     */
    private void getFinishLoadMore() {
        // The views are null after unbind, so a reply that arrives once the screen is gone does
        // nothing here. Both animations are finished because this one helper serves both refresh
        // and load-more.
        if (srlRefreshLayoutId != null) {
            srlRefreshLayoutId.finishLoadMore();
            srlRefreshLayoutId.finishRefresh();
        }
    }
    private void getCommentList(HttpParams httpParams, String url, final String loadDialogValue, final int requestCode) {
        /**
         * 加载网络请求数据
         */
        OkGoRequestUtils.sendPostRequestCache(mContext, httpParams, url, loadDialogValue, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String s) {
                // onSuccess, onError, networkAnomaly and onFinish all stop the animations, so the
                // layout is released on every outcome the callback reports.
                getFinishLoadMore();
                getProcessingData(s, requestCode);

            }

            @Override
            public void onCacheSuccess(String s) {
                // The cached page is passed to onSuccess, so it goes through the same parsing and
                // list update as a network reply.
                if (!isCommentListInitCache) {
                    onSuccess(s);
                    isCommentListInitCache = true;
                }
            }

            @Override
            public void onError(Response<String> response) {
                getFinishLoadMore();
                // Example: load-more raised pageSize from 2 to 3 and the request failed, so it
                // returns to 2 and the next load-more asks for page 3 again; the check keeps it
                // from going below 1.
                if (pageSize > 1) pageSize--;//加载失败,退回上一页
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "服务异常,请联系客服");
            }

            @Override
            public void onFinish() {
                getFinishLoadMore();
            }

            @Override
            public void networkAnomaly() {
                getFinishLoadMore();
                if (pageSize > 1) pageSize--;//加载失败,退回上一页
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "网络不可用,请检查网络");
            }
        });
    }

    private void getProcessingData(String responseData, int requestCode) {
        NLog.i(TAG, "getProcessingData: ====评论列表=======>"+responseData);
        CommentListInfo info = GsonUtils.jsonFromJson(responseData, CommentListInfo.class);
        // On code 200, page 1 replaces the list and later pages append to it. Any other code shows
        // the server message, leaves the list unchanged and steps the page back.
        if (info.getCode() == AppConstant.CODE_200) {
            if (pageSize == 1)
                mCommentListData.clear();
            mCommentListData.addAll(info.getData());
            if (commentListAdapter != null)
                commentListAdapter.notifyDataSetChanged();
        } else {
            if (pageSize > 1) pageSize--;//加载失败,退回上一页
            getToastViewUtils(info.getMsg());
        }
    }
}
