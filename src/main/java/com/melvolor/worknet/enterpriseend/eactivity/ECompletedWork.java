/*
 * Shows the current user's jobs in work status 3 as a paged list with pull-to-refresh and
 * load-more. Each request posts the shared page counter and the status filter through a cached
 * POST helper. Its result is parsed in getProcessingData into mHomeListData, which the adapter
 * renders. Refresh, onResume and the first cached reply reset the counter to 1, which makes the
 * list clear; load-more raises it, and failures step it back. Tapping a row opens a screen chosen
 * by that row's status and passes its releaseId.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.melvolor.publiclibrary.baseapp.AppConstant;
import com.melvolor.publiclibrary.commonutils.DynamicSpaceItemDecoration;
import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.publiclibrary.commonutils.GsonUtils;
import com.melvolor.publiclibrary.commonutils.IntentActivityUtils;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.StringManipulationUtils;
import com.melvolor.publiclibrary.commonutils.TimeUtil;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;
import com.melvolor.worknet.adapter.RVAddHeadFooterViewAdapter;
import com.melvolor.worknet.adapter.RVItemClickListener;
import com.melvolor.worknet.adapter.RVTypeViewHolder;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.base.MyBaseAdapter;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.melvolor.worknet.userside.mode.UHomeFragmentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 已完成工作
 */
public class ECompletedWork extends BaseActivity implements View.OnClickListener, RVItemClickListener, OnRefreshLoadMoreListener {
    /**
     * Log tag used for the NLog output in convert and getProcessingData.
     */
    private static final String TAG = ECompletedWork.class.getCanonicalName();
    @Bind(R.id.btn)
    NormalTitleBar btn;
    @Bind(R.id.rv_e_at_work_list_id)
    RecyclerView rvEAtWorkListId;
    @Bind(R.id.srl_refresh_Layout_id)
    SmartRefreshLayout srlRefreshLayoutId;
    /**
     * The adapter holds this same list, so getProcessingData only changes it and then notifies.
     * Click positions index into it.
     */
    private List<UHomeFragmentInfo.DataBean> mHomeListData = new ArrayList<>();
    private RVAddHeadFooterViewAdapter mMyRVBaseAdapter;
    private MyBaseAdapter<String> mAdapter;
    /**
     * Page number, starting at 1, sent under the "pageSize" key. onLoadMore raises it, refresh
     * resets it to 1, and failures lower it again but never below 1.
     */
    private int pageSize = 1;
    /**
     * Set after the first cached reply so that any later cached replies are ignored.
     */
    private boolean isMyRecruitmentInitCache = false;
    /**
     * Stays false until the first onResume. After that, each later resume reloads page 1.
     */
    private boolean isRefresh = false;
    @Bind(R.id.tv_no_data_icon_id)
    TextView tvNoDataIconId;

    /**
     * With CLEAR_TOP and SINGLE_TOP, an instance already in the task is brought forward with the
     * activities above it closed, instead of a second instance being stacked.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ECompletedWork.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.e_acitivity_completed_work;
    }

    @Override
    public void initView() {
        // Back presses on this title bar reach onClick through setOnBackListener(this), where the
        // tv_back id closes the screen.
        btn.setLeftTitle("已完成工作");
        btn.setLeftTitleColor(GetIdUtils.getColorId(R.color.white));
        btn.setLeftImagLeftSrc(R.mipmap.return_ico);
        btn.setBackVisibility(true);
        btn.setOnBackListener(this);
        btn.setBackGroundColor(GetIdUtils.getColorId(R.color.color_5780FF));

        // This fires onLoadMore right away, while the list is still empty, which is why onLoadMore
        // has its empty-list guard.
        srlRefreshLayoutId.autoLoadMore();
        //颜色
        srlRefreshLayoutId.setPrimaryColorsId(R.color.color_5780FF, R.color.color_33333, R.color.color_5780FF, R.color.color_33333);
        //启用   刷新
        srlRefreshLayoutId.setEnableRefresh(true);
        //启用   加载
        srlRefreshLayoutId.setEnableLoadMore(true);
        //启用   自动加载更多
        srlRefreshLayoutId.setEnableAutoLoadMore(true);
        //刷新监听
        srlRefreshLayoutId.setOnRefreshLoadMoreListener(this);
    }

    /**
     * 获取  已完成的招聘列表
     */
    private void getSelectReleaseList(String tips) {
        // requestType 1 is the only value getProcessingData handles; any other value would leave
        // the response unused.
        HttpParams params = getHttpParams();
        getMyRecruitmentInfo(params, RequestUrl.HTTP_DAGUANJIA_VERSION1_RELEASE_SELECTRELEASELIST, tips, 1);
    }

    private HttpParams getHttpParams() {
        HttpParams params = ParameterHttpParams.getParams();
        // The page number travels as "pageSize", while the rows per page come from
        // AppConstant.ROWS.
        params.put("pageSize", pageSize);
        params.put("rows", AppConstant.ROWS);
        // 工作状态 1 为 上架中，2 为 工作中，3 为 已完成，4 为 已下架
        params.put("workStatus", String.valueOf(3));
        params.put("userId", GetSPUtils.getUserId());
        return params;
    }

    @OnClick({})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_back) {
            finish();
        }
    }

    @Override
    public void initData() {
        //给RecycleView  设置适配器
        mMyRVBaseAdapter = new RVAddHeadFooterViewAdapter<UHomeFragmentInfo.DataBean>(mContext, mHomeListData, R.layout.e_completed_work_list_item, this) {
            @Override
            public void convert(RVTypeViewHolder holder, boolean isHeader, boolean isFooter, UHomeFragmentInfo.DataBean data, int position) {
                //条目点击事件
                holder.setAutoLinearLayoutOnClickListener(R.id.all_job_item_id, holder, position);
                //已报名人数
                holder.setText(R.id.tv_company_id, "已报名人数：" + data.getWorkerNumOk() + "人");
                //标题
                holder.setText(R.id.tv_name_id, data.getTitle());
                //需求人数
                holder.setText(R.id.tv_number_of_people_id, data.getWorkerNum() + "人");
                //工作地点
                String addressCounty = TextUtils.isEmpty(data.getProvinceName()) ? "" : data.getProvinceName();
                // Empty parts are skipped: province "A", empty city and county "C" give "AC", and
                // the detail address is appended to that.
                addressCounty += TextUtils.isEmpty(data.getCityName()) ? "" : data.getCityName();
                addressCounty += TextUtils.isEmpty(data.getCountyName()) ? "" : data.getCountyName();
                String addressDetails = data.getAddress();
                holder.setText(R.id.tv_address_id, addressCounty + addressDetails);
                //工作报酬
                holder.setText(R.id.tv_price_id, String.valueOf(data.getMoney()));
                //工作报酬类型 1 为按小时， 其他为按件
                holder.setText(R.id.tv_day_company_id, data.getMoneyType() == 1 ? "元/小时" : "元/件");
                //标签
                TextView label1 = holder.getTextView(R.id.tv_label1_id);
                TextView label2 = holder.getTextView(R.id.tv_label2_id);
                // A label string that splits into three parts shows only the first two. The else
                // branches reset both views because rows are reused and may still show an earlier
                // item's labels.
                List<String> list = StringManipulationUtils.getSplit(data.getLabel());
                if (list.size() > 0) label1.setText(list.get(0));
                else label1.setText("");
                if (list.size() > 1) {
                    label2.setVisibility(View.VISIBLE);
                    label2.setText(list.get(1));
                } else {
                    label2.setVisibility(View.GONE);
                }
                //工作时间
                String endTime = TimeUtil.formatData(TimeUtil.dateFormatYMDHMS_f2, data.getWorkTimeTwo());
                // Start and end times use the same format and are joined with "到".
                holder.setText(R.id.tv_end_start_time_id, TimeUtil.formatData(TimeUtil.dateFormatYMDHMS_f2, data.getWorkTimeOne()) + "到" + endTime);
                //创建时间
                String startTime = TimeUtil.formatData(TimeUtil.dateFormatYYYYMMDD2, data.getCreateTime());
                NLog.i(TAG, "convert: ====createTime=====>" + startTime);
                holder.setText(R.id.tv_createtime_id, startTime + "");
                //此条目的状态 1 上架中，2 工作中，3 已完成，4 已下架
                String workStatus = "";
                // A status outside 1–4 leaves the status label empty.
                switch (data.getWorkStatus()) {
                    case 1:
                        workStatus = "上架中";
                        break;
                    case 2:
                        workStatus = "工作中";
                        break;
                    case 3:
                        workStatus = "已完成";
                        break;
                    case 4:
                        workStatus = "已下架";
                        break;
                }
                holder.setText(R.id.tv_state_label_id, workStatus);
            }
        };
        rvEAtWorkListId.setAdapter(mMyRVBaseAdapter);
        rvEAtWorkListId.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds a spacing of 10 between rows.
        rvEAtWorkListId.addItemDecoration(new DynamicSpaceItemDecoration(10));
        //请求网络
        getSelectReleaseList("正在加载");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRefresh) {
            pageSize = 1;
            getSelectReleaseList("");
        }
        isRefresh = true;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        //第一页还没有返回时不加载下一页
        if (mHomeListData.isEmpty()) {
            getFinishLoadMore();
            return;
        }
        // The counter is raised before the request, and onError or networkAnomaly lowers it again
        // on failure.
        pageSize = pageSize + 1;
        getSelectReleaseList("");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // With the counter at 1, getProcessingData clears the list before adding the reply.
        pageSize = 1;
        getSelectReleaseList("");
    }

    //关闭刷新
    private void getFinishLoadMore() {
        // The binder's unbind sets this field to null, so the check stops later network callbacks
        // from using a released view.
        if (srlRefreshLayoutId != null) {
            // Both indicators are closed because this single helper serves refresh and load-more
            // alike.
            srlRefreshLayoutId.finishLoadMore();
            srlRefreshLayoutId.finishRefresh();
        }
    }

    @Override
    public void setOnClickListener(View v, RecyclerView.ViewHolder holder, int position) {
        Bundle bundle = IntentActivityUtils.getBundle();
        if (v.getId() == R.id.all_job_item_id) {
            //条目点击事件  传人 工作集合ID
            UHomeFragmentInfo.DataBean itemInfo = mHomeListData.get(position);
            bundle.putString("releaseId", itemInfo.getReleaseId());
            //按条目的状态跳转 1 上架中，2 工作中，3 已完成，4 已下架
            switch (itemInfo.getWorkStatus()) {
                case 1://上架中
                    IntentActivityUtils.startActivity(mActivity, ERecruitmentDetails.class, bundle);
                    break;
                case 2://工作中
                    IntentActivityUtils.startActivity(mActivity, EWorkManagement.class, bundle);
                    break;
                case 3://已完成
                    IntentActivityUtils.startActivity(mActivity, EWorkManagement.class, bundle);
                    break;
                case 4://已下架
                    IntentActivityUtils.startActivity(mActivity, EEditorialPosition.class, bundle);
                    break;
            }
        }
    }

    /**
     * 请求招聘列表数据
     */
    private void getMyRecruitmentInfo(HttpParams params, String urlApi, String tips, int requestType) {
        // onSuccess, onError and networkAnomaly each close the indicators, and onFinish closes
        // them again.
        OkGoRequestUtils.sendPostRequestCache(mContext, params, urlApi, tips, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String result) {
                getFinishLoadMore();
                getProcessingData(result, requestType);
            }

            @Override
            public void onCacheSuccess(String result) {
                // The first cached reply is handled like a network reply, and then the counter is
                // set back to 1 so the next load-more asks for page 2.
                if (!isMyRecruitmentInitCache) {
                    //先加载缓存
                    onSuccess(result);
                    pageSize = 1;
                    isMyRecruitmentInitCache = true;
                }
            }

            @Override
            public void onError(Response<String> response) {
                getFinishLoadMore();
                // For example, if loading page 3 fails the counter drops back to 2, so the next
                // load-more retries page 3.
                if (pageSize > 1) pageSize--;//加载失败,退回上一页
                // The same toast helper is used here and in networkAnomaly, each with its own
                // message.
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

    //处理数据
    private void getProcessingData(String result, int requestType) {
        if (requestType == 1) {
            NLog.i(TAG, "getProcessingData: ==========我的招聘信息列表====>" + result);
            // The response is parsed into the same model class that the list items come from.
            UHomeFragmentInfo info = GsonUtils.jsonFromJson(result, UHomeFragmentInfo.class);
            // Only page 1 clears the list; later pages are appended. So page 2 with 10 rows after
            // a first page of 10 leaves 20 items.
            if (pageSize == 1) mHomeListData.clear();
            // A non-200 code adds nothing. On page 1 this leaves the list empty and shows the
            // no-data view.
            if (info.getCode() == AppConstant.CODE_200) {
                mHomeListData.addAll(info.getData());
            }
            if (mHomeListData.size() <= 0) {
                //没有数据
                tvNoDataIconId.setVisibility(View.VISIBLE);
            } else {
                //隐藏没有数据
                tvNoDataIconId.setVisibility(View.GONE);
            }
            // The whole list is redrawn, because items may have been cleared as well as appended.
            mMyRVBaseAdapter.notifyDataSetChanged();
        }
    }
}
