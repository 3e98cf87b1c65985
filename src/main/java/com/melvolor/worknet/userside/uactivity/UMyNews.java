/*
 * Shows a user's messages under three tabs (admission, withdrawal and system), loaded page by page
 * from one POST endpoint into a single list that a RecyclerView displays. Tab selection,
 * pull-to-refresh and load-more each set the tab type and the page counter, then call
 * getPushMessageParamsList, which builds parameters from those fields and posts. On success, the
 * response is parsed by the type that was captured when the request was sent and mapped to
 * UMyNewsInfo rows; page 1 replaces the list and later pages append to it. Failed loads step the
 * page counter back. Back handling finishes the screen only when a stored flag is set.
 */
package com.melvolor.worknet.userside.uactivity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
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
import com.melvolor.publiclibrary.commonutils.GsonUtils;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.TabLayoutUtils;
import com.melvolor.publiclibrary.commonutils.TimeUtil;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;
import com.melvolor.worknet.adapter.MyRVBaseAdapter;
import com.melvolor.worknet.adapter.MyRVViewHolder;
import com.melvolor.worknet.adapter.RVItemClickListener;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.melvolor.worknet.userside.mode.AdmissionInfo;
import com.melvolor.worknet.userside.mode.SystemNotificationInfo;
import com.melvolor.worknet.userside.mode.UMyNewsInfo;
import com.melvolor.worknet.userside.mode.WithdrawalsRecordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:用户端消息
 */

public class UMyNews extends BaseActivity implements View.OnClickListener, RVItemClickListener, OnRefreshLoadMoreListener {
    private static final String TAG = UMyNews.class.getCanonicalName();
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.btn)
    NormalTitleBar btn;
    @Bind(R.id.rv_u_my_news_list_id)
    RecyclerView rvUMyNewsListId;
    @Bind(R.id.srl_refresh_Layout_id)
    SmartRefreshLayout srlRefreshLayoutId;
    @Bind(R.id.tv_no_data_icon_id)
    TextView tvNoDataIconId;
    private MyRVBaseAdapter mMyRVBaseAdapter;
    /**
     * Tab order fixes the type codes: position 0, 1 and 2 become type 1, 2 and 3, which match the
     * switch cases in getProcessingData.
     */
    String[] tabText = {"录用信息", "提现信息", "系统信息"};
    /**
     * The adapter holds this list, so it is only cleared and refilled in place, never reassigned;
     * all three tabs share it.
     */
    private List<UMyNewsInfo> mNewsListData = new ArrayList<>();
    /**
     * Always set together with type. type is sent as a request parameter, while requestType picks
     * the response parser.
     */
    private int requestType = 1;
    private int type = 1;
    /**
     * This is the page number sent as "pageSize". It starts at 1, load-more raises it, refresh and
     * tab changes reset it, and failures lower it, but never below 1.
     */
    private int pageSize = 1;

    public static void startAction(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, UMyNews.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing instance in the task to the front and drops
        // the activities above it, rather than stacking a second message screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);

    }

    @Override
    public int getLayoutId() {
        return R.layout.u_acitivity_user_my_news;
    }

    @Override
    public void initView() {
        btn.setTitleText("我的消息");
        btn.setTitleColor(GetIdUtils.getColorId(R.color.white));
        btn.setLeftImagLeftSrc(R.mipmap.return_ico);
        btn.setBackVisibility(true);
        btn.setLeftTitleColor(GetIdUtils.getColorId(R.color.black));
        // Routes the title bar's back control to onClick below.
        btn.setOnBackListener(this);
        // Clears any tabs declared in the layout so that only the three added in initData appear.
        tabLayout.removeAllTabs();
        srlRefreshLayoutId.autoLoadMore();
        srlRefreshLayoutId.setPrimaryColorsId(R.color.color_5780FF, R.color.color_33333, R.color.color_5780FF, R.color.color_33333);
        srlRefreshLayoutId.setEnableRefresh(true);
        srlRefreshLayoutId.setEnableLoadMore(true);
        srlRefreshLayoutId.setEnableAutoLoadMore(true);
        srlRefreshLayoutId.setOnRefreshLoadMoreListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                // The screen closes only when the stored flag is true; otherwise the click does
                // nothing.
                boolean resetDataMessage = GetSPUtils.getResetNotificationMessage();
                if (resetDataMessage) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void initData() {
        for (int i = 0; i < tabText.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabText[i]));
        }
        // The listener is attached after the tabs are added, so the first tab, which is
        // auto-selected on add, does not fire a request; the first load is the explicit call at
        // the end of initData.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // For example, the third tab has position 2, which gives type 3 and the
                // system-message parser.
                type = tab.getPosition() + 1;
                requestType = type;
                // Page 1 makes getProcessingData clear the rows of the previous tab before filling
                // in the new ones.
                pageSize = 1;
                getPushMessageParamsList("正在加载");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        TabLayoutUtils.reflex(tabLayout, mContext, 12);
        mMyRVBaseAdapter = new MyRVBaseAdapter<UMyNewsInfo>(mContext, mNewsListData, R.layout.u_activity_my_news_list_item, this) {
            @Override
            public void convert(MyRVViewHolder holder, final UMyNewsInfo data, int position) {
                // Every row shows the same three UMyNewsInfo fields, whichever tab produced it.
                holder.setText(R.id.tv_content_id, data.getContent());
                holder.setText(R.id.tv_title_id, data.getTitle());
                holder.setText(R.id.tv_time_id, data.getTime());
            }
        };
        rvUMyNewsListId.setAdapter(mMyRVBaseAdapter);
        rvUMyNewsListId.setLayoutManager(new LinearLayoutManager(mContext));
        rvUMyNewsListId.addItemDecoration(new DynamicSpaceItemDecoration(10));
        // The initial load uses the defaults: type 1 (admission) and page 1.
        getPushMessageParamsList("正在加载");
    }


    @Override
    public void setOnClickListener(View v, RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * ====加载数据====
     *
     * @param refreshLayout 下一页
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, after page 1, load-more asks for page 2; if that request fails, the error
        // handlers set the counter back to 1 so the next load-more asks for page 2 again.
        pageSize++;
        getPushMessageParamsList("");
    }

    /**
     * ====加载数据====
     *
     * @param refreshLayout 刷新页面
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageSize = 1;
        getPushMessageParamsList("");
    }

    /**
     * Stops both the load-more and refresh indicators, since either one may have started the
     * request. The null check covers callbacks that arrive after the view fields have been cleared
     * by unbind.
     */
    private void getFinishLoadMore() {
        if (srlRefreshLayoutId != null) {
            srlRefreshLayoutId.finishLoadMore();
            srlRefreshLayoutId.finishRefresh();
        }
    }

    /*====================网络部分=======================*/

    /**
     * ====数据请求====
     */
    private void getPushMessageParamsList(String loadingText) {
        // All tabs post to the same URL, and the type parameter tells them apart. The current
        // requestType travels with the request so the reply is parsed for the tab that asked for
        // it.
        getPushMessageList(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_RECEIPT_SELECTHISTORYWOREKER, loadingText, requestType);
    }

    /**
     * Parameters are rebuilt from the current fields on every call. For example, load-more on the
     * withdrawal tab after page 1 sends pageSize=2, type=2, rows=AppConstant.ROWS and the stored
     * user id.
     */
    private HttpParams getHttpParams() {
        HttpParams params = ParameterHttpParams.getParams();
        params.put("pageSize", pageSize);
        params.put("rows", AppConstant.ROWS);
        params.put("workerUserId", GetSPUtils.getUserId());
        params.put("type", type);
        return params;
    }

    /**
     * ====数据请求====
     */
    private void getPushMessageList(HttpParams params, String url, String loadingText, final int requestType) {
        // The requestType parameter shadows the field and is captured by this callback, so a tab
        // switch during the request does not change which parser handles the reply.
        OkGoRequestUtils.sendPostRequestCache(mContext, params, url, loadingText, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onCacheSuccess(String s) {
            }

            @Override
            public void onSuccess(String s) {
                getFinishLoadMore();
                getProcessingData(s, requestType);
            }

            @Override
            public void onError(Response<String> response) {
                if (pageSize > 1) pageSize--;//加载失败，页码退回
                getFinishLoadMore();
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "服务异常,请联系客服");
            }

            @Override
            public void onFinish() {
                // Runs on both outcomes, so the indicators stop even if neither onSuccess nor an
                // error path reached getFinishLoadMore.
                getFinishLoadMore();
            }

            @Override
            public void networkAnomaly() {
                if (pageSize > 1) pageSize--;//加载失败，页码退回
                getFinishLoadMore();
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "网络不可用,请检查网络");
            }
        });
    }

    private void getProcessingData(String s, int requestType) {
        if (tvNoDataIconId == null) {//界面已销毁
            return;
        }
        // Each case sets its own empty-state text, parses its own response model, clears the list
        // on page 1, appends rows on code 200, and otherwise steps the page back and shows the
        // server message.
        switch (requestType) {
            case 1:
                tvNoDataIconId.setText("暂无录用信息");
                NLog.i(TAG, "getProcessingData: =====录用信息========>" + s);
                AdmissionInfo admission = GsonUtils.jsonFromJson(s, AdmissionInfo.class);
                // The clear happens before the code is checked, so a failed page-1 reply leaves
                // the list empty and shows the empty-state label.
                if (pageSize == 1) {
                    mNewsListData.clear();
                }
                if (admission.getCode() == AppConstant.CODE_200) {
                    for (AdmissionInfo.DataBean mData : admission.getData()) {
                        // The admission message becomes the row content, and createTime is
                        // formatted with TimeUtil.dateFormatYMDHMS.
                        mNewsListData.add(new UMyNewsInfo(mData.getTitle(), mData.getMessage(), TimeUtil.formatData(TimeUtil.dateFormatYMDHMS, mData.getCreateTime())));
                    }
                } else {
                    if (pageSize > 1) pageSize--;//加载失败，页码退回
                    getToastViewUtils(admission.getMsg());
                }
                break;
            case 2:
                tvNoDataIconId.setText("暂无提现记录");
                NLog.i(TAG, "getProcessingData: =====提现记录========>" + s);
                WithdrawalsRecordInfo withdrawalsRecord = GsonUtils.jsonFromJson(s, WithdrawalsRecordInfo.class);
                if (pageSize == 1) {
                    mNewsListData.clear();
                }
                if (withdrawalsRecord.getCode() == AppConstant.CODE_200) {
                    for (WithdrawalsRecordInfo.DataBean mData : withdrawalsRecord.getData()) {
                        // For withdrawals, the row content comes from moneyMsg.
                        mNewsListData.add(new UMyNewsInfo(mData.getTitle(), mData.getMoneyMsg(), TimeUtil.formatData(TimeUtil.dateFormatYMDHMS, mData.getCreateTime())));
                    }
                } else {
                    if (pageSize > 1) pageSize--;//加载失败，页码退回
                    getToastViewUtils(withdrawalsRecord.getMsg());
                }
                break;
            case 3:
                tvNoDataIconId.setText("暂无系统记录");
                NLog.i(TAG, "getProcessingData: =====系统记录========>" + s);
                SystemNotificationInfo systemNotification = GsonUtils.jsonFromJson(s, SystemNotificationInfo.class);
                if (pageSize == 1) {
                    mNewsListData.clear();
                }
                if (systemNotification.getCode() == AppConstant.CODE_200) {
                    for (SystemNotificationInfo.DataBean mData : systemNotification.getData()) {
                        // For system notices, the row content comes from systemMsg.
                        mNewsListData.add(new UMyNewsInfo(mData.getTitle(), mData.getSystemMsg(), TimeUtil.formatData(TimeUtil.dateFormatYMDHMS, mData.getCreateTime())));
                    }
                } else {
                    if (pageSize > 1) pageSize--;//加载失败，页码退回
                    getToastViewUtils(systemNotification.getMsg());
                }
                break;
        }
        // Uses the list as it stands after this reply, so the label appears only when no page has
        // produced rows.
        if (mNewsListData.size() <= 0) {
            tvNoDataIconId.setVisibility(View.VISIBLE);
        } else {
            tvNoDataIconId.setVisibility(View.GONE);
        }
        //刷新列表
        if (mMyRVBaseAdapter != null) {
            // A full data-set notification is used because a page-1 reply may have replaced every
            // row, not just appended some.
            mMyRVBaseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // The back key is always consumed, so the default back handling never runs; the screen
        // closes only when the stored reset flag is true, the same rule as the title-bar back
        // control.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean resetDataMessage = GetSPUtils.getResetNotificationMessage();
            if (resetDataMessage) {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
