/*
 * Shows the recruitment posts for the user id from GetSPUtils as a paged list with pull-to-refresh
 * and load-more. initView sets up the title bar and refresh layout, and initData builds the row
 * adapter over mHomeListData and asks for the first page. Every request goes through
 * getSelectReleaseList, which sends the current pageSize as the page number. Cached and fresh
 * replies both reach getProcessingData, which clears the list on page 1, appends on later pages
 * and toggles the empty-state view. pageSize is moved forward before a load-more request and moved
 * back when a request fails.
 */
package com.melvolor.worknet.enterpriseend.efragment;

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
import com.melvolor.worknet.adapter.MyRVBaseAdapter;
import com.melvolor.worknet.adapter.MyRVViewHolder;
import com.melvolor.worknet.adapter.RVItemClickListener;
import com.melvolor.worknet.base.BaseFragment;
import com.melvolor.worknet.enterpriseend.eactivity.EMyNews;
import com.melvolor.worknet.enterpriseend.eactivity.ERecruitmentDetails;
import com.melvolor.worknet.enterpriseend.eactivity.EReleaseRecruitment;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.melvolor.worknet.userside.mode.UHomeFragmentInfo;

import java.util.ArrayList;
import java.util.List;

public class EMyWantRecruitFragment extends BaseFragment implements View.OnClickListener, RVItemClickListener, OnRefreshLoadMoreListener {
    private static final String TAG = EMyWantRecruitFragment.class.getCanonicalName();

    @Bind(R.id.btn)
    NormalTitleBar btn;
    @Bind(R.id.vv_line_1_id)
    View vvLine1Id;
    @Bind(R.id.rv_u_home_list_id)
    RecyclerView rvUHomeListId;
    @Bind(R.id.srl_refresh_Layout_id)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.tv_no_data_icon_id)
    TextView tvNoDataIconId;
    /**
     * initData hands this list instance to the adapter, and the item click handler reads releaseId
     * from it by position, so updates are made in place and followed by notifyDataSetChanged.
     */
    private   List<UHomeFragmentInfo.DataBean> mHomeListData = new ArrayList<>();
    /**
     * This is the page number sent under the pageSize key, starting at 1; the page length goes in
     * rows.
     */
    public int pageSize = 1;
    private MyRVBaseAdapter mMyRVBaseAdapter;
    /**
     * This flag is set once the first cached reply has been shown, so later cache deliveries are
     * ignored.
     */
    private boolean isMyRecruitmentInitCache = false;

    @Override
    protected void initView() {
        btn.setLeftTitle("我要招聘");
        btn.setLeftTitleColor(GetIdUtils.getColorId(R.color.white));
        btn.setRightImagSrc(R.mipmap.u_home_xiaoxi_ico);
        btn.setRightImagVisibility(true);
        btn.setTvLeftVisiable(true);
        btn.setRight2ImagSrc(R.mipmap.release_recruitment);
        btn.setRight2ImagVisibility(true);

        btn.setOnRightImagListener(this);
        btn.setOnRight2ImagListener(this);
        btn.setBackGroundColor(GetIdUtils.getColorId(R.color.color_5780FF));

        // autoLoadMore triggers load-more while the first page is still loading; onLoadMore
        // returns early until the list has rows.
        refreshLayout.autoLoadMore();
        refreshLayout.setPrimaryColorsId(R.color.color_5780FF, R.color.color_33333, R.color.color_5780FF, R.color.color_33333);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        // The fragment gets both gestures, and each one ends through getFinishLoadMore when its
        // request reports back.
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {
        // The row binder fills each item from a DataBean and makes the whole item clickable. It
        // passes the position so setOnClickListener can look up the same entry in mHomeListData.
        mMyRVBaseAdapter = new MyRVBaseAdapter<UHomeFragmentInfo.DataBean>(mContext, mHomeListData, R.layout.e_my_want_recruit_list_item, EMyWantRecruitFragment.this) {
            @Override
            public void convert(MyRVViewHolder holder, UHomeFragmentInfo.DataBean bean, int position) {
                holder.setAutoLinearLayoutOnClickListener(R.id.all_job_recruitment_item_id, holder, position);//条目单击监听
                holder.setText(R.id.tv_company_id, "已报名人数：" + bean.getWorkerNumOk() + "人");
                holder.setText(R.id.tv_name_id, bean.getTitle());
                holder.setText(R.id.tv_number_of_people_id, bean.getWorkerNum() + "人");
                //------------设置详细地址--
                String madeinProvinceName = TextUtils.isEmpty(bean.getProvinceName()) ? ("") : bean.getProvinceName();
                String madeinCityName = TextUtils.isEmpty(bean.getCityName()) ? ("") : (bean.getCityName());
                String madeinAreaName = TextUtils.isEmpty(bean.getCountyName()) ? ("") : (bean.getCountyName());
                // Empty region names become empty strings so no null text is joined in. For
                // example, province A, an empty city and county C give "AC", with the street
                // address then appended.
                String address = madeinProvinceName + madeinCityName + madeinAreaName;
                holder.setText(R.id.tv_address_id, address + bean.getAddress());
                holder.setText(R.id.tv_price_id, String.valueOf(bean.getMoney()));
                // A moneyType of 1 selects the per-hour unit, and any other value, including 0,
                // shows the per-piece unit.
                holder.setText(R.id.tv_day_company_id, bean.getMoneyType() == 1 ? "元/小时" : "元/件");
                //标签
                TextView tvLabel1Id = holder.getTextView(R.id.tv_label1_id);
                TextView tvLabel2Id = holder.getTextView(R.id.tv_label2_id);
                // Up to two labels are shown. The second label view stays hidden unless the split
                // yields at least two parts.
                List<String> split = StringManipulationUtils.getSplit(bean.getLabel());
                if (split.size() > 0) {
                    tvLabel1Id.setText(split.get(0));
                }
                if (split.size() > 1) {
                    tvLabel2Id.setVisibility(View.VISIBLE);
                    tvLabel2Id.setText(split.get(1));
                } else {
                    tvLabel2Id.setVisibility(View.GONE);
                }

                // The work period is shown as start, then the joining text, then end, both with
                // the same pattern; the creation time uses a separate pattern.
                String endTime = TimeUtil.formatData(TimeUtil.dateFormatYMDHMS_f2, bean.getWorkTimeTwo());
                holder.setText(R.id.tv_end_start_time_id, TimeUtil.formatData(TimeUtil.dateFormatYMDHMS_f2, bean.getWorkTimeOne()) + "到" + endTime);
                String createTime = TimeUtil.formatData(TimeUtil.dateFormatYYYYMMDD2, bean.getCreateTime());
                NLog.i(TAG, "convert: ====createTime=====>" + createTime);
                holder.setText(R.id.tv_createtime_id, "" + createTime);
                holder.setText(R.id.tv_state_label_id, "上架中");

            }

        };
        rvUHomeListId.setAdapter(mMyRVBaseAdapter);
        //创建默认的线性LayoutManager
        rvUHomeListId.setLayoutManager(new LinearLayoutManager(mContext));
        //添加分割线
        rvUHomeListId.addItemDecoration(new DynamicSpaceItemDecoration(15));
        // This first load shows a loading message, while refresh and load-more pass an empty text.
        getSelectReleaseList("正在加载");
    }

    /**
     * @param loadingText 加载进度的提示字段
     */
    public void getSelectReleaseList(String loadingText) {
        // requestType 1 sends the reply to the list branch of getProcessingData.
        getMyRecruitmentInfo(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_RELEASE_SELECTRELEASELIST, loadingText, 1);
    }

    /**
     * 传递小红点状态
     *
     * @param isVisibility
     */
    public void setVisibilitySpot(boolean isVisibility) {
        btn.setVisibilitySpot(isVisibility);
    }

    @OnClick({})
    @Override
    public void onClick(View v) {
        // This handles the title bar's two right-hand images, whose listeners were set in
        // initView. The first opens EMyNews with type -1, and the second opens the release screen.
        switch (v.getId()) {
            case R.id.image_right:
                Intent intent = new Intent();
                intent.setClass(mContext, EMyNews.class);
                intent.putExtra("type", -1);
                mContext.startActivity(intent);
                break;
            /**
             * 发布招聘
             */
            case R.id.image_right2:

                EReleaseRecruitment.startAction(mActivity);
                break;
            default:
                break;
        }
    }

    @Override
    public void setOnClickListener(View view, RecyclerView.ViewHolder holder, int position) {
        switch (view.getId()) {
            case R.id.all_job_recruitment_item_id:
                // Position indexes mHomeListData, so it depends on the list matching the rows the
                // adapter last drew.
                Bundle bundle = IntentActivityUtils.getBundle();
                bundle.putInt("type", 1);
                bundle.putString("releaseId", mHomeListData.get(position).getReleaseId());
                IntentActivityUtils.startActivity(mActivity, ERecruitmentDetails.class, bundle);
                break;
        }
    }

    /**
     * 参数
     */
    private HttpParams getHttpParams() {
        // Paging, the status filter 1 and the user id are added to the base parameters. pageSize
        // is read at call time, so callers change it before calling.
        HttpParams params = ParameterHttpParams.getParams();
        params.put("pageSize", pageSize);//页数
        params.put("rows", AppConstant.ROWS);//每页多少条
        params.put("workStatus", String.valueOf(1));
        params.put("userId", GetSPUtils.getUserId());

        return params;
    }


    /**
     * 获取我的招聘信息
     */
    private void getMyRecruitmentInfo(HttpParams params, String url, String loadingText, final int requestType) {
        //---------------带有加载缓存的POST请求
        OkGoRequestUtils.sendPostRequestCache(mContext, params, url, loadingText, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String data) {
                // Stop any refresh or load-more spinner before the list is redrawn.
                getFinishLoadMore();
                getProcessingData(data, requestType);
            }

            @Override
            public void onCacheSuccess(String data) {
                // Only the first cache delivery is shown. pageSize is then set to 1, so the
                // network reply that follows is also treated as page 1 and replaces the cached
                // rows.
                if (!isMyRecruitmentInitCache) {
                    onSuccess(data);
                    pageSize = 1;
                    isMyRecruitmentInitCache = true;
                }
            }

            @Override
            public void onError(Response<String> response) {
                getFinishLoadMore();
                // This undoes the increment made by onLoadMore so the next attempt asks for the
                // same page; for example, a failed page 3 returns pageSize to 2. It never goes
                // below 1.
                if (pageSize > 1) pageSize--;//加载失败,页码退回
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "服务异常,请联系客服");
            }

            @Override
            public void onFinish() {
                // onFinish also follows success or error, so every path finishes the spinner here.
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
     * 处理获取的数据
     *
     * @param data
     */
    private void getProcessingData(String data, int requestType) {
        switch (requestType) {
            case 1:
                NLog.i(TAG, "getProcessingData: ==========我的招聘信息列表====>" + data);
                // The views are unbound (the screen was left during the request): nothing to show.
                if (tvNoDataIconId == null) return;
                UHomeFragmentInfo info = GsonUtils.jsonFromJson(data, UHomeFragmentInfo.class);
                // Page 1 (first load, refresh or cache) replaces the list, and later pages append.
                // The clear happens before the code check, so a refresh answered with a non-200
                // code leaves the list empty and shows the empty view.
                if (pageSize == 1) {
                    mHomeListData.clear();
                }
                if (info.getCode() == AppConstant.CODE_200) {
                    mHomeListData.addAll(info.getData());
                } else if (pageSize > 1) {
                    pageSize--;//加载失败,页码退回
                }
                if (mHomeListData.size() <= 0) {
                    tvNoDataIconId.setVisibility(View.VISIBLE);
                } else {
                    tvNoDataIconId.setVisibility(View.GONE);
                }
                mMyRVBaseAdapter.notifyDataSetChanged();

                break;
            default:
                break;
        }

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.e_my_want_recruit_fragment;
    }

    /**
     * 上拉加载更多
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Until the first page has come (autoLoadMore at start fires while it loads), there is no
        // next page to ask for.
        if (mHomeListData.size() <= 0) {
            getFinishLoadMore();
            return;
        }
        // Advance to the next page before requesting; the failure paths decrement it again.
        pageSize++;
        getSelectReleaseList("");
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // Refresh restarts from page 1, which makes getProcessingData clear the list before adding
        // the reply.
        pageSize = 1;
        getSelectReleaseList("");
    }

    /**
     * 隐藏控件
     */
    private void getFinishLoadMore() {
        // A callback can arrive after the views were unbound, when refreshLayout is null. Both
        // finish calls are made because the same callbacks end either gesture.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }
}
