/*
 * Shows the employer's released job posts as a paged list with pull-to-refresh and load-more, and
 * opens a different screen for a tapped post depending on its work status. initView sets up the
 * title bar and the refresh layout, and initData builds the row adapter and asks for page 1. Later
 * requests come from onRefresh, onLoadMore and every onResume after the first. Each request goes
 * through getSelectReleaseList to getMyRecruitmentInfo, whose callbacks stop the spinners and pass
 * the JSON to getProcessingData, which fills the shared mHomeListData and redraws. The pageSize
 * field is the page index that all of these paths share.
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
 * @work 发布的职位(结束的,上排,工作中的)
 * 0.所有
 * 1.上拖中
 * 2.工作中
 * 3.已完成
 * 4.已下拖
 */


public class EPostsReleased extends BaseActivity implements View.OnClickListener, RVItemClickListener, OnRefreshLoadMoreListener {

    private static final String TAG = EPostsReleased.class.getCanonicalName();
    @Bind(R.id.btn)
    NormalTitleBar btn;
    @Bind(R.id.rv_e_at_work_list_id)
    RecyclerView rvEAtWorkListId;
    @Bind(R.id.srl_refresh_Layout_id)
    SmartRefreshLayout srlRefreshLayoutId;
    @Bind(R.id.tv_no_data_icon_id)
    TextView tvNoDataIconId;
    private MyBaseAdapter<String> mAdapter;
    private RVAddHeadFooterViewAdapter mMyRVBaseAdapter;
    private List<UHomeFragmentInfo.DataBean> mHomeListData = new ArrayList<>();//已发布的职位的数据

    /**
     * Page index sent with each request. It starts at 1, goes back to 1 on refresh, on resume and
     * after the first cache hit, and rises by one per load-more, so two load-mores after the first
     * load ask for page 3.
     */
    private int pageSize = 1;
    /**
     * Set after the first cached reply has been shown, so later cache hits are ignored and only
     * network replies change the list.
     */
    private boolean isMyRecruitmentInitCache = false;
    /**
     * False until the first onResume, so that resume does not send a second request beside the one
     * from initData; each later resume reloads page 1.
     */
    private boolean isRefresh = false;

    public static void startAction(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, EPostsReleased.class);
        /**
         * Intent.FLAG_ACTIVITY_SINGLE_TOP： 如果Activity已处于最前台，则调用onNewIntent()，否则启动一个新的Activity
         * Intent.FLAG_ACTIVITY_CLEAR_TOP : 如果Activity已存在于Task中，则会将其之上的Activity全都finish掉
         * */
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.e_acitivity_posts_released;
    }

    @Override
    public void initView() {
        btn.setLeftTitle("已发布的职位");
        btn.setLeftTitleColor(GetIdUtils.getColorId(R.color.white));
        btn.setLeftImagLeftSrc(R.mipmap.return_ico);//左边ico
        btn.setBackVisibility(true);//左边控件否可见
        // Back taps reach onClick, which closes the screen only for a view whose id is tv_back.
        btn.setOnBackListener(this);
        btn.setBackGroundColor(GetIdUtils.getColorId(R.color.color_5780FF));//背景颜色

        srlRefreshLayoutId.autoLoadMore();//自动触发加载更多

        srlRefreshLayoutId.setPrimaryColorsId(R.color.color_5780FF, R.color.color_33333, R.color.color_5780FF, R.color.color_33333);
        srlRefreshLayoutId.setEnableRefresh(true);//是否启用下拉刷新功能
        srlRefreshLayoutId.setEnableLoadMore(true);//是否启用上拉加载功能
        srlRefreshLayoutId.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        // Pull-down and pull-up gestures both arrive in this activity's onRefresh and onLoadMore.
        srlRefreshLayoutId.setOnRefreshLoadMoreListener(this);

    }

    /*
     * userId: 招聘人发布任务的id
     * workStatus: 0所有 1上拖中 2工作中 3已完成 4已下拖
     * */
    private void getSelectReleaseList(String tip) {

        String url = RequestUrl.HTTP_DAGUANJIA_VERSION1_RELEASE_SELECTRELEASELIST;

        HttpParams params = ParameterHttpParams.getParams();
        params.put("pageSize", pageSize);
        params.put("rows", AppConstant.ROWS);
        // No status filter is applied here, so every post comes back and each row works out its
        // own status text in convert.
        params.put("workStatus", String.valueOf(0));
        params.put("userId", GetSPUtils.getUserId());

        // requestType 1 tags the reply so that getProcessingData treats it as the post list.
        getMyRecruitmentInfo(params, url, tip, 1);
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

        // The adapter reads mHomeListData directly, so edits to that list appear after
        // notifyDataSetChanged without building a new adapter; convert fills one row from its
        // bean.
        mMyRVBaseAdapter = new RVAddHeadFooterViewAdapter<UHomeFragmentInfo.DataBean>(mContext, mHomeListData,
                R.layout.e_posts_released_list_item, this) {
            @Override
            public void convert(RVTypeViewHolder holder, boolean hasHeader, boolean hasFooter, UHomeFragmentInfo.DataBean bean, int position) {
                // Registers the row's root layout for clicks, which arrive in setOnClickListener
                // together with this position.
                holder.setAutoLinearLayoutOnClickListener(R.id.all_job_recruitment_item_id, holder, position);
                holder.setText(R.id.tv_company_id, "已报名人数：" + bean.getWorkerNumOk() + "人");
                holder.setText(R.id.tv_name_id, bean.getTitle());
                holder.setText(R.id.tv_number_of_people_id, bean.getWorkerNum() + "人");//招聘人数
                // Empty province, city or county parts are dropped. For province A, an empty city
                // and county C the prefix is AC, and the street address is appended after it.
                String address = (TextUtils.isEmpty(bean.getProvinceName()) ? "" : bean.getProvinceName()) +
                        (TextUtils.isEmpty(bean.getCityName()) ? "" : bean.getCityName()) +
                        (TextUtils.isEmpty(bean.getCountyName()) ? "" : bean.getCountyName());
                holder.setText(R.id.tv_address_id, address+bean.getAddress());
                holder.setText(R.id.tv_price_id, String.valueOf(bean.getMoney()));
                // moneyType 1 is labelled as an hourly price; every other value is labelled as a
                // per-piece price.
                holder.setText(R.id.tv_day_company_id, bean.getMoneyType() == 1 ? "元/小时" : "元/件");
                TextView label_one = holder.getTextView(R.id.tv_label1_id);
                TextView label_two = holder.getTextView(R.id.tv_label2_id);
                List<String> label_list = StringManipulationUtils.getSplit(bean.getLabel());
                /*标签*/
                if (label_list.size() > 0) {
                    label_one.setText(label_list.get(0));
                }
                if (label_list.size() > 1) {
                    label_two.setVisibility(View.VISIBLE);
                    label_two.setText(label_list.get(1));
                } else {
                    label_two.setVisibility(View.GONE);
                }

                String name_start_time = TimeUtil.formatData(TimeUtil.dateFormatYMDHMS_f2, bean.getWorkTimeOne());
                String name_end_time = TimeUtil.formatData(TimeUtil.dateFormatYMDHMS_f2, bean.getWorkTimeTwo());
                holder.setText(R.id.tv_end_start_time_id, name_start_time + "到" + name_end_time);//工作开始时间

                String create_time = TimeUtil.formatData(TimeUtil.dateFormatYYYYMMDD2, bean.getCreateTime());
                NLog.i(TAG, "convert: ====createTime=====>" + create_time);
                holder.setText(R.id.tv_createtime_id, "" + create_time);//发布时间
                //1上架中 2工作中 3已完成 4已下架

                String statusStr = "";
                // A status outside 1 to 4 leaves the state label blank.
                switch (bean.getWorkStatus()) {
                    case 1:
                        statusStr = "上架中";
                        break;
                    case 2:
                        statusStr = "工作中";
                        break;
                    case 3:
                        statusStr = "已完成";
                        break;
                    case 4:
                        statusStr = "已下架";
                        break;
                    default:
                        break;

                }

                holder.setText(R.id.tv_state_label_id, statusStr);//职位状态

            }
        };

        rvEAtWorkListId.setAdapter(mMyRVBaseAdapter);
        rvEAtWorkListId.setLayoutManager(new LinearLayoutManager(mContext));
        rvEAtWorkListId.addItemDecoration(new DynamicSpaceItemDecoration(10));
        /*访问数据*/
        getSelectReleaseList("正在加载");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Returning from a detail or edit screen reloads page 1, so changes made there show up in
        // the list.
        if (isRefresh) {
            pageSize = 1;
            getSelectReleaseList("");
        }

        isRefresh = true;
    }

    @Override
    public void setOnClickListener(View view, RecyclerView.ViewHolder vh, int position) {

        // The bundle carries only the post's releaseId to whichever screen is opened.
        Bundle bundle = IntentActivityUtils.getBundle();

        if (view.getId() == R.id.all_job_recruitment_item_id) {

            UHomeFragmentInfo.DataBean raBean = mHomeListData.get(position);
            bundle.putString("releaseId", raBean.getReleaseId());

            // Status 1 opens the recruitment details, 2 and 3 both open work management, 4 opens
            // the edit screen, and any other value opens nothing.
            switch (raBean.getWorkStatus()) {
                case 1://上架中
                    IntentActivityUtils.startActivity(mActivity, ERecruitmentDetails.class, bundle);
                    break;
                case 2://工作中
                    IntentActivityUtils.startActivity(mActivity, EWorkManagement.class, bundle);
                    break;
                case 3://已完成
                    IntentActivityUtils.startActivity(mActivity, EWorkManagement.class, bundle);
                    break;
                case 4://已下架(跳页就是编辑职位详情)
                    IntentActivityUtils.startActivity(mActivity, EEditorialPosition.class, bundle);
                    break;
                default:
                    break;
            }

        }

    }

    /**
     * 请求已发布的职位列表
     */
    private void getMyRecruitmentInfo(HttpParams params, String url, String tip, final int requestType) {

        // The cache-enabled POST helper may deliver a stored reply through onCacheSuccess as well
        // as the network reply. The tip text is passed to the helper: 正在加载 for the first load and
        // empty for the later ones.
        OkGoRequestUtils.sendPostRequestCache(mContext,
                params,
                url,
                tip,
                new OkGoRequestUtils.OkGoRequestCallback() {
                    @Override
                    public void onSuccess(String json) {
                        // Both spinners are stopped before the reply is parsed into the list.
                        getFinishLoadMore();
                        getProcessingData(json, requestType);
                    }

                    @Override
                    public void onCacheSuccess(String cacheJson) {

                        // Only the first cached reply is shown, through the same path as a network
                        // reply. pageSize is then reset to 1, so the next load-more asks for page
                        // 2.
                        if (!isMyRecruitmentInitCache) {
                            onSuccess(cacheJson);
                            pageSize = 1;
                            isMyRecruitmentInitCache = true;
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a server error the list keeps its current rows and the user only sees
                        // a toast.
                        getFinishLoadMore();
                        ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "服务异常,请联系客服");
                    }

                    @Override
                    public void onFinish() {
                        // Stops the spinners again as the request ends, whichever callback came
                        // before.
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
     * 代码处理数据
     */

    private void getProcessingData(String json, int requestType) {

        // Only requestType 1 is handled; for any other type the list and the empty view are left
        // as they are.
        if (requestType == 1) {

            NLog.i(TAG, "getProcessingData: ==========已发布的职位列表====>" + json);

            final UHomeFragmentInfo homeInfo = GsonUtils.jsonFromJson(json, UHomeFragmentInfo.class);

            // Page 1 replaces the list and later pages add to it. If page 1 brings 10 posts and
            // page 2 brings 5, the list holds 15.
            if (pageSize == 1) {//如果为第一次的才清除

                mHomeListData.clear();
            }

            // Posts are added only for code 200, so a failed page-1 reply leaves an empty list and
            // shows the no-data view.
            if (homeInfo.getCode() == AppConstant.CODE_200) {

                mHomeListData.addAll(homeInfo.getData());
            }

            // The no-data view follows the whole list rather than the last page, so an empty later
            // page keeps the rows already loaded.
            if (mHomeListData.size() <= 0) {
                tvNoDataIconId.setVisibility(View.VISIBLE);
            } else {
                tvNoDataIconId.setVisibility(View.GONE);
            }

            mMyRVBaseAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // Requests the next page, whose posts are appended because pageSize is no longer 1.
        pageSize++;
        getSelectReleaseList("");

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // Going back to page 1 makes getProcessingData clear the list before it adds the reply.
        pageSize = 1;
        getSelectReleaseList("");

    }

    /**
     * Ends both the load-more and the refresh animation. The null check covers a callback that
     * arrives after unbind has cleared the field.
     */
    private void getFinishLoadMore() {

        if (srlRefreshLayoutId != null) {
            srlRefreshLayoutId.finishLoadMore();
            srlRefreshLayoutId.finishRefresh();
        }

    }

}
