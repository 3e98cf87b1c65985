/*
 * Shows the current user's job applications as a paged, pull-to-refresh list that can be filtered
 * by a status tab. A tab change, a pull to refresh, or a load-more first sets the shared page
 * number and status filter. It then calls getDeliveryList, which builds parameters in
 * getHttpParams and posts them through OkGoRequestUtils with caching. Each response goes through
 * getProcessingData, which parses it, replaces or appends to mDeliveryListData, toggles the
 * no-data view and refreshes the adapter. Failed loads step the page number back so the next
 * load-more asks for the same page again. Tapping a row opens UJobDetails for that job's
 * releaseId.
 */
package com.melvolor.worknet.userside.ufragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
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
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.melvolor.worknet.userside.mode.UDeliveryFragmentInfo;
import com.melvolor.worknet.userside.uactivity.UJobDetails;

import java.util.ArrayList;
import java.util.List;

public class UDeliveryFragment extends BaseFragment implements View.OnClickListener, RVItemClickListener, OnRefreshLoadMoreListener {
    private static final String TAG = UDeliveryFragment.class.getCanonicalName();
    @Bind(R.id.btn)
    NormalTitleBar btn;
    /**
     * The array order must match the positions handled in onTabSelected, since each label's index
     * is what selects its status code.
     */
    String[] tabText = {"全部", "已报名", "已录取", "未录取", "工作中", "已完成","已拒绝"};
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.rv_u_home_list_id)
    RecyclerView rvUDeliveryListId;
    @Bind(R.id.srl_refresh_Layout_id)
    SmartRefreshLayout srlRefreshLayoutId;

    private MyRVBaseAdapter mMyRVBaseAdapter;
    /**
     * This list is handed to the adapter in initData and then changed in place by
     * getProcessingData, which clears it for page 1 and appends to it for later pages.
     */
    private List<UDeliveryFragmentInfo.DataBean> mDeliveryListData = new ArrayList<>();
    /**
     * A value of -1 means no filter: getHttpParams then leaves out the receiptStauts parameter
     * entirely.
     */
    private int workStatus = -1;

    /**
     * This holds the 1-based page number that is sent as the "pageSize" parameter; the row count
     * per page comes from AppConstant.ROWS.
     */
    public int pageSize = 1;
    @Bind(R.id.tv_no_data_icon_id)
    TextView tvNoDataIconId;

    @Override
    protected void initView() {
        btn.setTitleText("投递");
        btn.setTitleColor(GetIdUtils.getColorId(R.color.white));
        btn.setBackVisibility(true);
        btn.setOnBackListener(this);
        btn.setOnRightImagListener(this);
        btn.setBackGroundColor(GetIdUtils.getColorId(R.color.color_5780FF));

        // Clears the tab strip so that the loop in initData starts from an empty set of tabs.
        tabLayout.removeAllTabs();
        // If this fires onLoadMore before the first page has arrived, the empty-list guard in
        // onLoadMore only finishes the animation.
        srlRefreshLayoutId.autoLoadMore();
        srlRefreshLayoutId.setPrimaryColorsId(R.color.color_5780FF,
                R.color.color_33333, R.color.color_5780FF, R.color.color_33333);
        srlRefreshLayoutId.setEnableRefresh(true);
        srlRefreshLayoutId.setEnableLoadMore(true);
        srlRefreshLayoutId.setEnableAutoLoadMore(true);
        srlRefreshLayoutId.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {
        // Tabs are added before the listener is attached, so the first tab's automatic selection
        // sends no request; the initial load comes from the call at the end of initData.
        for (int i = 0; i < tabText.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabText[i]));
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Maps a tab position to the status code sent to the server, for example position
                // 2 gives 10 and position 5 gives 9. Positions outside 0 to 6 leave workStatus
                // unchanged.
                switch (tab.getPosition()) {
                    case 0:
                        workStatus = -1;
                        break;
                    case 1:
                        workStatus = 1;
                        break;
                    case 2:
                        workStatus = 10;
                        break;
                    case 3:
                        workStatus = 3;
                        break;
                    case 4:
                        workStatus = 4;
                        break;
                    case 5:
                        workStatus = 9;
                        break;
                    case 6:
                        workStatus = 6;
                        break;

                }
                NLog.i(TAG, "onTabSelected: =======workStatus=======>" + workStatus);
                // Returning to page 1 makes getProcessingData clear the old filter's rows before
                // adding the new ones.
                pageSize = 1;
                getDeliveryList("正在加载");

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Passing this as the listener routes row clicks to setOnClickListener below.
        mMyRVBaseAdapter = new MyRVBaseAdapter<UDeliveryFragmentInfo.DataBean>(mContext,
                mDeliveryListData, R.layout.u_activity_delivery_list, this) {
            @Override
            public void convert(MyRVViewHolder holder, UDeliveryFragmentInfo.DataBean bean, int position) {
                // Registers the row root with its adapter position; setOnClickListener uses that
                // position to index mDeliveryListData.
                holder.setAutoLinearLayoutOnClickListener(R.id.all_job_item_id, holder, position);
                holder.setText(R.id.tv_company_id, "雇主" + "   " + bean.getUserName());
                holder.setText(R.id.tv_name_id, bean.getTitle());
                holder.setText(R.id.tv_price_id, String.valueOf(bean.getMoney()));

                String createTime = TimeUtil.formatData(TimeUtil.dateFormatYYYYMMDD2, bean.getCreateTime());
                NLog.i(TAG, "convert: ====createTime=====>" + createTime);
                holder.setText(R.id.tv_createtime_id, "发布" + createTime);
                holder.setText(R.id.tv_moneyType_id, bean.getMoneyType() == 1 ? "元/小时" : "元/件");
                String workEndTime = TimeUtil.formatData(TimeUtil.dateFormatYMDHMS_f2, bean.getWorkTimeTwo());
                holder.setText(R.id.tv_end_start_time_id, TimeUtil.formatData(TimeUtil.dateFormatYMDHMS_f2, bean.getWorkTimeOne()) + "到" + workEndTime);
                // Null or empty province, city and county parts are skipped rather than printed.
                // For example, province "A", city null and county "C" give "AC", and the street
                // address is then appended.
                String address = (TextUtils.isEmpty(bean.getProvinceName()) ? "" : bean.getProvinceName())
                        + (TextUtils.isEmpty(bean.getCityName()) ? "" : bean.getCityName())
                        + (TextUtils.isEmpty(bean.getCountyName()) ? "" : bean.getCountyName());
                holder.setText(R.id.tv_address_id, address + bean.getAddress());
                holder.setText(R.id.tv_number_of_people_id, bean.getWorkerNum() + "人");
                TextView textView = holder.getTextView(R.id.tv_label1_id);
                TextView textView1 = holder.getTextView(R.id.tv_label2_id);

                // The first label fills label1, and label2 is shown only when there are at least
                // two labels.
                List<String> list = StringManipulationUtils.getSplit(bean.getLabel());
                if (list.size() > 0) {
                    textView.setText(list.get(0));
                }
                if (list.size() > 1) {
                    textView1.setVisibility(View.VISIBLE);
                    textView1.setText(list.get(1));
                } else {
                    textView1.setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_score_id, String.valueOf(bean.getEvaluate()));
                holder.setText(R.id.tv_grading_text_id, GradingTextUtils.getGradingText(bean.getEvaluate()));
//投递状态：1 已报名，2 已录取，3 未录取，4 工作中，5 已完成，6 已拒绝，7 企业已确认完成，8 确认接单，99 已支付
switch (bean.getReceiptStauts()){
    case 1:
        holder.setText(R.id.tv_receipt_stauts_id,"已报名");
        break;
        case 2:
        holder.setText(R.id.tv_receipt_stauts_id,"已录取");
        break;
        case 3:
        holder.setText(R.id.tv_receipt_stauts_id,"未录取");
        break;
        case 4:
        holder.setText(R.id.tv_receipt_stauts_id,"工作中");
        break;
        case 5:
        holder.setText(R.id.tv_receipt_stauts_id,"已完成");
        break;
        case 6:
        holder.setText(R.id.tv_receipt_stauts_id,"已拒绝");
        break;
        case 7:
        holder.setText(R.id.tv_receipt_stauts_id,"企业已确认完成");
        break;
        case 8:
        holder.setText(R.id.tv_receipt_stauts_id,"确认接单");
        break;
        case 99:
            holder.setText(R.id.tv_receipt_stauts_id,"已支付");
        break;
}
NLog.i(TAG, "convert: =====已支付===>"+bean.getReceiptStauts());

            }
        };
        rvUDeliveryListId.setAdapter(mMyRVBaseAdapter);
        rvUDeliveryListId.setLayoutManager(new LinearLayoutManager(mContext));
        rvUDeliveryListId.addItemDecoration(new DynamicSpaceItemDecoration(10));
        getDeliveryList("正在加载");
    }

    /**
     * Every list load goes through here as request type 1, the only type that sendPostRequest
     * dispatches.
     */
    public void getDeliveryList(String loadMessage) {
        sendPostRequest(getHttpParams(),
                RequestUrl.HTTP_DAGUANJIA_VERSION1_RECEIPT_SELECTWORKERUSERID,
                loadMessage,
                1);

    }

    /****
     * 参数
     * @return
     */
    private HttpParams getHttpParams() {
        // Example: on the "已录取" tab at page 2, this sends pageSize=2, rows=AppConstant.ROWS,
        // receiptStauts=10 and the stored user id.
        HttpParams httpParam = ParameterHttpParams.getParams();
        httpParam.put("pageSize", pageSize);
        httpParam.put("rows", AppConstant.ROWS);//每页显示的条数
        if (workStatus != -1) {
            httpParam.put("receiptStauts", workStatus);
        }
        httpParam.put("workerUserId", GetSPUtils.getUserId());
        return httpParam;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        //第一页还没回来（列表为空）时不翻页
        if (mDeliveryListData.size() <= 0) {
            getFinishLoadMore();
            return;
        }
        // Advances the page before requesting it; onError and networkAnomaly undo this on failure,
        // so a failed page 3 leaves pageSize at 2.
        pageSize = pageSize + 1;
        getDeliveryList("");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the response replace the list instead of appending to it.
        pageSize = 1;
        getDeliveryList("");
    }

    private void getFinishLoadMore() {
        // The binder nulls this field on unbind, and network callbacks can still arrive after
        // that, so this null check avoids a crash.
        if (srlRefreshLayoutId != null) {
            srlRefreshLayoutId.finishLoadMore();
            srlRefreshLayoutId.finishRefresh();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.u_delivery_fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    @Override
    public void setOnClickListener(View v, RecyclerView.ViewHolder viewHolder, int position) {
        switch (v.getId()) {
            // Opens the job details screen with type 1 and the releaseId of the tapped row.
            case R.id.all_job_item_id:
                Bundle bundle = IntentActivityUtils.getBundle();
                bundle.putInt("type", 1);
                bundle.putString("releaseId", mDeliveryListData.get(position).getReleaseId());
                IntentActivityUtils.startActivity(mActivity, UJobDetails.class, bundle);
                break;
            default:
                break;

        }

    }
    /**
     * Makes sure only the first cached response is rendered during this fragment instance's
     * lifetime.
     */
    private boolean isDeliveryRecruitmentInitCache = false;

    private void sendPostRequest(HttpParams httpParams, String url,
                                 String loadMessage, int requestType) {
        switch (requestType) {
            case 1://投递
                getDeliveryRecruitment(httpParams, url, loadMessage, requestType);
                break;
            default:
                break;
        }
    }
    /****
     * 投递
     *
     * @param httpParams
     * @param url
     * @param loadMessage
     * @param requestType
     */
    private void getDeliveryRecruitment(HttpParams httpParams, String url,
                                        String loadMessage, int requestType) {
        // Each callback ends the refresh and load-more animations, so the layout never stays stuck
        // in a loading state whichever path the request takes.
        OkGoRequestUtils.sendPostRequestCache(mContext, httpParams,
                url, loadMessage, new OkGoRequestUtils.OkGoRequestCallback() {


                    @Override
                    public void onSuccess(String s) {
                        getFinishLoadMore();
                        getProcessingData(s, requestType);
                    }

                    @Override
                    public void onCacheSuccess(String s) {
                        // onSuccess runs with the current pageSize, so a cache hit on page 1
                        // replaces the list. pageSize is then forced to 1 and the flag is set,
                        // which causes later cache hits to be ignored.
                        if (!isDeliveryRecruitmentInitCache) {
                            onSuccess(s);
                            pageSize = 1;
                            isDeliveryRecruitmentInitCache = true;
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        getFinishLoadMore();
                        if (pageSize > 1) pageSize--;//加载失败，页码退回
                        ToastViewUtils.getToastEmail().ToastShow(mContext, null,
                                -1, "服务异常,请联系客服");
                    }

                    @Override
                    public void onFinish() {
                        getFinishLoadMore();
                    }

                    @Override
                    public void networkAnomaly() {
                        getFinishLoadMore();
                        if (pageSize > 1) pageSize--;//加载失败，页码退回
                        ToastViewUtils.getToastEmail().ToastShow(mContext, null,
                                -1, "网络不可用,请检查网络");
                    }
                });
    }

    private void getProcessingData(String json, int requestType) {
        switch (requestType) {
            case 1://投递

                //页面已解绑（离开）后到达的结果不再处理
                if (tvNoDataIconId == null) return;
                NLog.i(TAG, "getProcessingData: ========投递==招聘信息状态列表====>" + json);
                // The response is parsed in full before the code is checked; the data is added
                // only when the code equals CODE_200.
                UDeliveryFragmentInfo deliveryInfo = GsonUtils.jsonFromJson(json, UDeliveryFragmentInfo.class);
                // Page 1 replaces the list and later pages append to it. This clear runs before
                // the code check, so a failed page-1 response leaves the list empty.
                if (pageSize == 1) {
                    mDeliveryListData.clear();
                }
                if (deliveryInfo.getCode() == AppConstant.CODE_200) {
                    mDeliveryListData.addAll(deliveryInfo.getData());
                }
                // The no-data view follows the list size after the merge; for example, a non-200
                // response on page 1 shows it, while one on page 3 keeps the rows already loaded.
                if (mDeliveryListData.size() <= 0) {
                    tvNoDataIconId.setVisibility(View.VISIBLE);
                } else {
                    tvNoDataIconId.setVisibility(View.GONE);
                }
                // The adapter is re-notified after every processed response, so the list reflects
                // the clear and append done above.
                if (mMyRVBaseAdapter != null) {
                    mMyRVBaseAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;

        }
    }


}
