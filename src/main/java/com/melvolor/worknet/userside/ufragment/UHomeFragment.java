/*
 * Shows the worker-side home list of job postings, paged from the server into a RecyclerView
 * inside a pull-to-refresh layout, with three filter tabs above it. The tabs open a salary-sort
 * popup list or a hot-label popup grid, or reset the filters; each choice sets the type, label and
 * pageSize fields that getHttpParams reads when getSelectReleaseList posts the next request.
 * Network responses, or the first cached one per request kind, go through sendPostRequest's
 * callbacks into getProcessingData, which fills mHomeListData or hotWorkList and refreshes the
 * matching adapter. Refresh resets to page 1, load-more advances pageSize, and failed page loads
 * step it back.
 */
package com.melvolor.worknet.userside.ufragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.melvolor.publiclibrary.baseapp.AppConstant;
import com.melvolor.publiclibrary.commonutils.CompoundDrawablesUtils;
import com.melvolor.publiclibrary.commonutils.DynamicSpaceItemDecoration;
import com.melvolor.publiclibrary.commonutils.GradingTextUtils;
import com.melvolor.publiclibrary.commonutils.GsonUtils;
import com.melvolor.publiclibrary.commonutils.IntentActivityUtils;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.NoticeUtils;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.StringManipulationUtils;
import com.melvolor.publiclibrary.commonutils.TimeUtil;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NoScrollGridView;
import com.melvolor.publiclibrary.commonwidget.NoScrollListview;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.publiclibrary.commonwidget.PopupWindowUtils;
import com.melvolor.worknet.R;
import com.melvolor.worknet.adapter.MyRVBaseAdapter;
import com.melvolor.worknet.adapter.MyRVViewHolder;
import com.melvolor.worknet.adapter.RVItemClickListener;
import com.melvolor.worknet.base.BaseFragment;
import com.melvolor.worknet.base.MyBaseAdapter;
import com.melvolor.worknet.base.MyViewHolder;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.melvolor.worknet.userside.mode.HotWorkListDataInfo;
import com.melvolor.worknet.userside.mode.SalaryListDataInfo;
import com.melvolor.worknet.userside.mode.UHomeFragmentInfo;
import com.melvolor.worknet.userside.mode.UHotSearchInfo;
import com.melvolor.worknet.userside.uactivity.UJobDetails;
import com.melvolor.worknet.userside.uactivity.UMyNews;
import com.melvolor.worknet.userside.uactivity.UUserSearch;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class UHomeFragment extends BaseFragment implements View.OnClickListener, RVItemClickListener, OnRefreshLoadMoreListener {
    private static final String TAG = UHomeFragment.class.getCanonicalName();

    @Bind(R.id.btn)
    NormalTitleBar btn;
    @Bind(R.id.all_home_type)
    AutoLinearLayout allHomeType;
    /**
     * Backs the job list adapter; getProcessingData replaces it on page 1 and appends to it on
     * later pages.
     */
    private List<UHomeFragmentInfo.DataBean> mHomeListData = new ArrayList<>();
    @Bind(R.id.rv_u_home_list_id)
    RecyclerView rvUHomeListId;
    @Bind(R.id.srl_refresh_Layout_id)
    SmartRefreshLayout srlRefreshLayoutId;
    @Bind(R.id.vv_line_1_id)
    View vvLine1Id;
    @Bind(R.id.tv_pay_by_salary_id)
    TextView tvPayBySalaryId;
    @Bind(R.id.arl_pay_by_salary_id)
    AutoRelativeLayout arlPayBySalaryId;
    @Bind(R.id.tv_hot_work_id)
    TextView tvHotWorkId;
    @Bind(R.id.arl_hot_work_id)
    AutoRelativeLayout arlHotWorkId;
    @Bind(R.id.tv_latest_release_id)
    TextView tvLatestReleaseId;
    @Bind(R.id.arl_latest_release_id)
    AutoRelativeLayout arlLatestReleaseId;
    @Bind(R.id.tv_no_data_icon_id)
    TextView tvNoDataIconId;
    private MyRVBaseAdapter mMyRVBaseAdapter;
    private View hotWorkView;
    private PopupWindow mHotWorkPopupWindowView;
    private PopupWindow mSalaryPopupWindowView;
    /**
     * The three tab labels in tab order, filled in initView; selectTypeState highlights by
     * position in this list.
     */
    private List<TextView> tvList = new ArrayList<>();
    /**
     * Hot labels from the server; each entry's select flag is the popup's working state, committed
     * into labelSelect and label only by the arl_my_registration_id click.
     */
    private List<HotWorkListDataInfo> hotWorkList = new ArrayList<>();
    private MyBaseAdapter mHotWorkMyAdapter;
    /**
     * These color, icon and view fields, down to imgId, are reassigned on every item bind or tab
     * highlight and carry no state between calls.
     */
    private int bgColorId;
    private int tvColorId;
    private TextView tvGvTypeNameId;
    private List<SalaryListDataInfo> salarylistData = new ArrayList<>();
    private MyBaseAdapter mMySalaryAdapter;
    private AutoRelativeLayout arlSalaryItem;
    private ImageView ivSelectIconId;
    private View lineView;
    private TextView tv;
    private int imgId;
    private PopupWindow openPushPromptPopupWindow;

    @Override
    protected int getLayoutResource() {
        return R.layout.u_home_fragment;
    }


    /**
     * Message what == 0 shows the push prompt anchored to the title bar; other values are ignored.
     */
    private Handler showPopWindowHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) openPushPromptPopupWindow(btn, false);
        }
    };

    private void openPushPromptPopupWindow(View view, boolean isOnclick) {
        // Returns early while the prompt is showing, so repeated triggers don't stack windows;
        // otherwise a fresh view is inflated and a new window is built.
        if (openPushPromptPopupWindow != null && openPushPromptPopupWindow.isShowing()) return;
        View openPushPromptPopupView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_open_push_prompt, null);
        openPushPromptPopupWindow = PopupWindowUtils.getNewPopWindow(openPushPromptPopupView, view, isOnclick);
        // Buttons are bound after the window is stored, since both handlers dismiss through the
        // openPushPromptPopupWindow field.
        setopenPushPromptPopupViewClick(openPushPromptPopupView);

    }

    private void setopenPushPromptPopupViewClick(View openPushPromptPopupView) {
        openPushPromptPopupView.findViewById(R.id.tv_cancel_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (openPushPromptPopupWindow.isShowing())
                    openPushPromptPopupWindow.dismiss();
            }
        });
        openPushPromptPopupView.findViewById(R.id.tv_confirm_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the prompt before leaving for the settings screen.
                if (openPushPromptPopupWindow.isShowing())
                    openPushPromptPopupWindow.dismiss();
                //打开应用详情权限界面
                NoticeUtils.getAppDetailSettingIntent(mContext);
            }
        });
    }

    @Override
    protected void initView() {
        btn.setTitleText("");
        btn.setTitleColor(GetIdUtils.getColorId(R.color.black));
        btn.setRightImagSrc(R.mipmap.u_home_xiaoxi_ico);
        btn.setRightImagVisibility(true);
        btn.setBackVisibility(true);
        btn.setLeftImagRightSrc(mContext, R.mipmap.u_home_sousuo_ico);
        btn.setOnBackListener(this);
        // Both title bar listeners point to this fragment's onClick, which routes them by view id.
        btn.setOnRightImagListener(this);
        btn.setBackGroundColor(GetIdUtils.getColorId(R.color.color_5780FF));
        srlRefreshLayoutId.autoLoadMore();//开始进入加载第一页
        srlRefreshLayoutId.setPrimaryColorsId(R.color.color_5780FF, R.color.color_33333, R.color.color_5780FF, R.color.color_33333);
        srlRefreshLayoutId.setEnableRefresh(true);
        srlRefreshLayoutId.setEnableLoadMore(true);
        srlRefreshLayoutId.setEnableAutoLoadMore(true);
        // Refresh and load-more gestures call back into onRefresh and onLoadMore below.
        srlRefreshLayoutId.setOnRefreshLoadMoreListener(this);

        // Cleared first so a repeated initView does not add the tabs twice.
        tvList.clear();
        tvList.add(tvPayBySalaryId);
        tvList.add(tvHotWorkId);
        tvList.add(tvLatestReleaseId);

        salarylistData.clear();
        // Salary sort options; a pick stores the option's id (1 to 4) in type, which is sent as
        // the request's "type" parameter.
        salarylistData.add(new SalaryListDataInfo(1, "计件工资最高", false));
        salarylistData.add(new SalaryListDataInfo(2, "计件工资最低", false));
        salarylistData.add(new SalaryListDataInfo(3, "计时工资最高", false));
        salarylistData.add(new SalaryListDataInfo(4, "计时工资最低", false));

        // Fetches the hot labels up front; onRefresh repeats this only while hotWorkList is still
        // empty.
        getTypeLabel();

    }

    /**
     * -1 means no salary sort is chosen, and getHttpParams then leaves "type" out.
     */
    private int type = -1;
    /**
     * Joined ids of the committed hot labels; empty means no label filter is sent.
     */
    private String label = "";//搜索
    /**
     * Committed hot label ids, used to restore the popup's selection when it is reopened.
     */
    private List<String> labelSelect = new ArrayList<>();

    @Override
    public void initData() {
        // Rows bind to the job item layout; this fragment is passed as the click listener, so row
        // taps reach setOnClickListener with their position.
        mMyRVBaseAdapter = new MyRVBaseAdapter<UHomeFragmentInfo.DataBean>(mContext, mHomeListData, R.layout.u_activity_home_list, this) {
            @Override
            public void convert(MyRVViewHolder holder, UHomeFragmentInfo.DataBean data, int position) {
                // Registers the row container with its position, which setOnClickListener uses to
                // find the releaseId.
                holder.setAutoLinearLayoutOnClickListener(R.id.all_job_item_id, holder, position);
                holder.setText(R.id.tv_company_id, "雇主" + "   " + data.getUserName());
                holder.setText(R.id.tv_name_id, data.getTitle());
                holder.setText(R.id.tv_price_id, String.valueOf(data.getMoney()));
                String createTime = TimeUtil.formatData(TimeUtil.dateFormatYYYYMMDD2, data.getCreateTime());
                NLog.i(TAG, "convert: ====createTime=====>" + createTime);
                holder.setText(R.id.tv_createtime_id, "发布" + createTime);
                // moneyType 1 is shown as an hourly rate; any other value is shown as a per-piece
                // rate.
                holder.setText(R.id.tv_moneyType_id, data.getMoneyType() == 1 ? "元/小时" : "元/件");

                String timeOneTure = TimeUtil.formatData(TimeUtil.dateFormatYMDHMS_f2, data.getWorkTimeOne());
                String timeTwoTure = TimeUtil.formatData(TimeUtil.dateFormatYMDHMS_f2, data.getWorkTimeTwo());
                holder.setText(R.id.tv_end_start_time_id, timeOneTure + "到" + timeTwoTure);
                // Province, city and county are each skipped when empty, then the street address
                // is appended; with an empty county the text is province, city, address.
                String locationName = (TextUtils.isEmpty(data.getProvinceName()) ? "" : data.getProvinceName())
                        + (TextUtils.isEmpty(data.getCityName()) ? "" : data.getCityName())
                        + (TextUtils.isEmpty(data.getCountyName()) ? "" : data.getCountyName());
                holder.setText(R.id.tv_address_id, locationName + data.getAddress());
                holder.setText(R.id.tv_number_of_people_id, data.getWorkerNum() + "人");
                TextView label01 = holder.getTextView(R.id.tv_label1_id);
                TextView label02 = holder.getTextView(R.id.tv_label2_id);
                // Only the first two labels are shown: with none, label01's text is left as it
                // was; with one, label02 is hidden; with two or more, both are shown.
                List<String> split = StringManipulationUtils.getSplit(data.getLabel());
                if (split.size() > 0)
                    label01.setText(split.get(0));
                if (split.size() > 1) {
                    label02.setVisibility(View.VISIBLE);
                    label02.setText(split.get(1));
                } else
                    label02.setVisibility(View.GONE);
                holder.setText(R.id.tv_score_id, String.valueOf(data.getEvaluate()));
                holder.setText(R.id.tv_grading_text_id, GradingTextUtils.getGradingText(data.getEvaluate()));
            }
        };
        rvUHomeListId.setAdapter(mMyRVBaseAdapter);
        rvUHomeListId.setLayoutManager(new LinearLayoutManager(mContext));
        rvUHomeListId.addItemDecoration(new DynamicSpaceItemDecoration(10));
        // Starts the first page request with the current filters and a loading message.
        getSelectReleaseList("正在加载");

    }

    /**
     * One dispatcher for the three ButterKnife-bound tabs, the title bar buttons and the popup
     * views that register this fragment as their listener.
     */
    @Override
    @OnClick({R.id.arl_pay_by_salary_id, R.id.arl_hot_work_id, R.id.arl_latest_release_id})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back://搜索
                UUserSearch.startAction(mActivity);
                break;
            case R.id.image_right:
                UMyNews.startAction(mActivity);
                break;
            case R.id.v_hotWork_view_id:
                getHotWorkPopupWindowViewDismiss();
                break;
            case R.id.arl_my_registration_id:
                getHotWorkPopupWindowViewDismiss();
                // Commits the popup's toggles: gathers the compiling id of each selected entry,
                // joins them into label and reloads from page 1.
                labelSelect.clear();
                for (HotWorkListDataInfo entity : hotWorkList) {
                    if (entity.isSelect()) labelSelect.add(entity.getCompilingId());
                }
                label = StringManipulationUtils.getJoinerOnJoin(labelSelect);
                pageSize = 1;
                getSelectReleaseList("正在加载");
                break;
            case R.id.arl_collection_position_id:
                // Clears every label filter and selection flag, then reloads page 1 with no label.
                label = "";
                labelSelect.clear();
                for (HotWorkListDataInfo entity : hotWorkList) {
                    entity.setSelect(false);
                }
                mHotWorkMyAdapter.notifyDataSetChanged();
                pageSize = 1;
                getSelectReleaseList("正在加载");
                break;

            case R.id.v_salary_view_id:
                getSalaryPopupWindowViewDismiss();
                break;
            case R.id.arl_pay_by_salary_id:
                // With no sort applied, selection flags left from an earlier pick are cleared so
                // the list opens unmarked.
                if (type == -1) getEmptyTheMedianSalary();
                selectTypeState(0);
                // The first tap inflates the popup and its list adapter; later taps toggle the
                // same window under the divider line.
                if (mSalaryPopupWindowView == null) {
                    View salaryView = View.inflate(mContext, R.layout.view_popup_salary, null);
                    salaryView.findViewById(R.id.v_salary_view_id).setOnClickListener(this);
                    mSalaryPopupWindowView = PopupWindowUtils.getNewPopWindow(vvLine1Id, salaryView);
                    setSalaryScrollGridViewAdapter((NoScrollListview) salaryView.findViewById(R.id.lv_salary_type_id));
                } else {
                    if (mSalaryPopupWindowView.isShowing())
                        mSalaryPopupWindowView.dismiss();
                    else
                        mSalaryPopupWindowView.showAsDropDown(vvLine1Id);
                    // Rebinds so the rows reflect flags that getEmptyTheMedianSalary may have just
                    // cleared.
                    mMySalaryAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.arl_hot_work_id:
                // Choosing the hot tab drops any salary sort; label filters are kept.
                type = -1;
                selectTypeState(1);
                // Built on first use, the same way as the salary popup, with three click targets
                // routed back to onClick.
                if (mHotWorkPopupWindowView == null || hotWorkView == null) {
                    hotWorkView = View.inflate(mContext, R.layout.view_popup_hot_work, null);
                    hotWorkView.findViewById(R.id.v_hotWork_view_id).setOnClickListener(this);
                    hotWorkView.findViewById(R.id.arl_collection_position_id).setOnClickListener(this);
                    hotWorkView.findViewById(R.id.arl_my_registration_id).setOnClickListener(this);
                    mHotWorkPopupWindowView = PopupWindowUtils.getNewPopWindow(vvLine1Id, hotWorkView);
                    setHotWorkScrollGridViewAdapter((NoScrollGridView) hotWorkView.findViewById(R.id.sg_label_type_id));
                } else {
                    if (mHotWorkPopupWindowView.isShowing())
                        mHotWorkPopupWindowView.dismiss();
                    else
                        mHotWorkPopupWindowView.showAsDropDown(vvLine1Id);
                    // On reopen, flags are reset from labelSelect, so toggles made without
                    // committing are discarded.
                    for (HotWorkListDataInfo entity : hotWorkList) {
                        if (labelSelect.contains(entity.getCompilingId()))
                            entity.setSelect(true);
                        else
                            entity.setSelect(false);
                    }
                    mHotWorkMyAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.arl_latest_release_id:
                // Resets type, label and labelSelect, then reloads page 1 unfiltered.
                selectTypeState(2);
                type = -1;
                label = "";
                labelSelect.clear();
                pageSize = 1;
                getSelectReleaseList("正在加载");
                break;
            default:
                break;
        }
    }

    public void setVisibilitySpot(boolean visibility) {
        btn.setVisibilitySpot(visibility);
    }


    /**
     * Unselects every salary option; the result is always true.
     */
    private boolean getEmptyTheMedianSalary() {
        for (SalaryListDataInfo entity : salarylistData) {
            entity.setSelect(false);
        }
        return true;
    }

    private void getHotWorkPopupWindowViewDismiss() {
        if (mHotWorkPopupWindowView != null && mHotWorkPopupWindowView.isShowing()) {
            mHotWorkPopupWindowView.dismiss();
        }
    }

    private void getSalaryPopupWindowViewDismiss() {
        if (mSalaryPopupWindowView != null && mSalaryPopupWindowView.isShowing()) {
            mSalaryPopupWindowView.dismiss();
        }
    }

    private void setHotWorkScrollGridViewAdapter(NoScrollGridView sgLabelTypeId) {
        mHotWorkMyAdapter = new MyBaseAdapter<HotWorkListDataInfo>(mContext, hotWorkList, R.layout.u_gv_post_label_item) {
            @SuppressLint("NewApi")
            @Override
            public void convert(MyViewHolder holder, HotWorkListDataInfo data, int position) {
                TextView tvGvTypeNameId = holder.getTextView(R.id.tv_gv_type_name_id);
                // The position is stored as the view id so the click listener can read it back
                // with getId and index hotWorkList; the third chip gets id 2.
                tvGvTypeNameId.setId(position);
                tvGvTypeNameId.setText(data.getHotWorkName());
                bgColorId = R.drawable.btn_post_label_line_shape;
                tvColorId = R.color.color_666666;
                if (data.isSelect()) {
                    bgColorId = R.drawable.btn_post_label_select_line_shape;
                    tvColorId = R.color.white;
                }
                tvGvTypeNameId.setBackground(GetIdUtils.getDrawableId(bgColorId));
                tvGvTypeNameId.setTextColor(GetIdUtils.getColorId(tvColorId));
                tvGvTypeNameId.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = v.getId();
                        HotWorkListDataInfo data1 = hotWorkList.get(id);
                        // Only flips the flag; the list is not filtered until the commit click in
                        // onClick.
                        if (data1.isSelect()) data1.setSelect(false);
                        else data1.setSelect(true);
                        mHotWorkMyAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        sgLabelTypeId.setAdapter(mHotWorkMyAdapter);
    }

    private void setSalaryScrollGridViewAdapter(NoScrollListview lvSalaryTypeId) {
        mMySalaryAdapter = new MyBaseAdapter<SalaryListDataInfo>(mContext, salarylistData, R.layout.u_lv_salary_item) {
            @Override
            public void convert(MyViewHolder holder, SalaryListDataInfo data, int position) {
                arlSalaryItem = holder.getAutoRelativeLayout(R.id.arl_salary_item_id);
                ivSelectIconId = holder.getImageView(R.id.iv_select_icon_id);
                tvGvTypeNameId = holder.getTextView(R.id.tv_salary_name_id);
                lineView = holder.getViewLine(R.id.vv_line_item_id);
                lineView.setVisibility(View.VISIBLE);
                ivSelectIconId.setVisibility(View.GONE);
                bgColorId = R.color.white;
                tvColorId = R.color.color_33333;
                if (data.isSelect()) {
                    bgColorId = R.color.color_81b1f2;
                    tvColorId = R.color.white;
                    ivSelectIconId.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.GONE);
                }
                tvGvTypeNameId.setTextColor(GetIdUtils.getColorId(tvColorId));
                tvGvTypeNameId.setText(data.getSalaryName());
                arlSalaryItem.setBackgroundColor(GetIdUtils.getColorId(bgColorId));
            }
        };
        lvSalaryTypeId.setAdapter(mMySalaryAdapter);
        lvSalaryTypeId.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                // Makes the tapped option the only selected one; tapping position 2 selects the
                // option with id 3 and clears the rest.
                for (int i = 0; i < salarylistData.size(); i++) {
                    if (i == position)
                        salarylistData.get(i).setSelect(true);
                    else
                        salarylistData.get(i).setSelect(false);
                }
                mMySalaryAdapter.notifyDataSetChanged();
                if (mSalaryPopupWindowView.isShowing())
                    mSalaryPopupWindowView.dismiss();
                // The picked option's id becomes the sort type for the reload from page 1.
                type = salarylistData.get(position).getId();
                pageSize = 1;
                getSelectReleaseList("正在加载");
            }
        });
    }

    public void getSelectReleaseList(String loadingText) {
        // Request type 1 routes the response to the job list branch of getProcessingData.
        sendPostRequest(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_RELEASE_SELECTRELEASELIST, loadingText, 1);
    }

    /**
     * Builds on the shared base params; with type 2 and an empty label it sends pageSize, rows,
     * type=2 and workStatus=1.
     */
    private HttpParams getHttpParams() {
        HttpParams httpParams = ParameterHttpParams.getParams();
        httpParams.put("pageSize", pageSize);
        httpParams.put("rows", AppConstant.ROWS);
        // The label and type parameters are sent only when a filter is set.
        if (!TextUtils.isEmpty(label)) httpParams.put("label", label);
        if (type != -1) httpParams.put("type", type);
        httpParams.put("workStatus", String.valueOf(1));
        return httpParams;
    }

    // state: 0 工资 1 热门 2 最新
    private void selectTypeState(int state) {
        // Highlights the tab at index state with blue text and an upward icon and sets the others
        // to grey with a downward icon; state 1 highlights only tvHotWorkId.
        for (int i = 0; i < tvList.size(); i++) {
            tvColorId = R.color.color_989898;
            imgId = R.mipmap.downward_icon_icon;
            if (i == state) {
                tvColorId = R.color.color_5780FF;
                imgId = R.mipmap.icon_upwards_icon;
            }
            tv = tvList.get(i);
            tv.setTextColor(GetIdUtils.getColorId(tvColorId));
            CompoundDrawablesUtils.setFollowDrawables(mContext, tv, imgId, 3);
        }
    }

    /**
     * The page number, sent as "pageSize"; the row count per page is sent separately as rows.
     */
    public int pageSize = 1;

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // While the first page has not come yet (the list is still empty) nothing is paged on.
        if (mHomeListData.size() <= 0) {
            getFinishLoadMore();
            return;
        }
        // Advances the page before requesting; the error paths in getRecruitmentInfo step it back,
        // so a failed page 2 returns to 1.
        pageSize++;
        getSelectReleaseList("");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Page 1 makes getProcessingData replace the list rather than append to it.
        pageSize = 1;
        getSelectReleaseList("");
        // Retries the hot label request only while that list has not been filled.
        if (hotWorkList.size() <= 0) getTypeLabel();
    }

    private void getFinishLoadMore() {
        // Skips the calls once unbind has nulled the field, since responses can arrive after the
        // views are gone.
        if (null != srlRefreshLayoutId) {
            srlRefreshLayoutId.finishLoadMore();
            srlRefreshLayoutId.finishRefresh();
        }
    }

    @Override
    public void setOnClickListener(View view, RecyclerView.ViewHolder viewHolder, int position) {
        NLog.i(TAG, "setOnClickListener: ========position=====>" + position);
        switch (view.getId()) {
            case R.id.all_job_item_id:
                Bundle bundle = IntentActivityUtils.getBundle();
                bundle.putInt("type", 1);
                // position indexes mHomeListData, the same list the adapter renders.
                bundle.putString("releaseId", mHomeListData.get(position).getReleaseId());
                IntentActivityUtils.startActivity(mActivity, UJobDetails.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Each request kind has its own flag, so each renders at most its first cached response.
     */
    private boolean isUserInfoInitCache = false;

    /**
     * requestType picks the handler: 1 job list, 2 hot labels, 3 user info; any other value sends
     * nothing.
     */
    private void sendPostRequest(HttpParams httpParams, final String url, String loadingText, final int requestType) {
        switch (requestType) {
            case 1://获取招聘信息
                getRecruitmentInfo(httpParams, url, loadingText, requestType);
                break;
            case 2:
                getHotSearch(httpParams, url, requestType);
                break;
            case 3://获取用户信息
                getUserInfo(httpParams, url, loadingText, requestType);
                break;
        }
    }

    private void getTypeLabel() {
        // Sends the same params as the job list request, including the current page and filters.
        sendPostRequest(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_SELECTHOTLABEL, "", 2);
    }

    private void getUserInfo(HttpParams httpParams, final String url, String loadingText, final int requestType) {
        OkGoRequestUtils.sendPostRequestCache(mContext, httpParams, url, loadingText, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String result) {
                getProcessingData(result, requestType);
            }

            @Override
            public void onCacheSuccess(String result) {
                // Only the first cached response per fragment instance is passed to onSuccess;
                // later cache hits are ignored.
                if (!isUserInfoInitCache) {
                    onSuccess(result);
                    isUserInfoInitCache = true;
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "服务异常,请联系客服");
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

    private boolean isHotSearchInitCache = false;

    private void getHotSearch(HttpParams httpParams, final String url, final int requestType) {
        OkGoRequestUtils.sendPostRequestCache(mContext, httpParams, url, "", new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String result) {
                getProcessingData(result, requestType);
            }

            @Override
            public void onCacheSuccess(String result) {
                if (!isHotSearchInitCache) {
                    onSuccess(result);
                    isHotSearchInitCache = true;
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "服务异常,请联系客服");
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

    private boolean isRecruitmentInfoInitCache = false;

    private void getRecruitmentInfo(HttpParams httpParams, final String url, String loadingText, final int requestType) {
        OkGoRequestUtils.sendPostRequestCache(mContext, httpParams, url, loadingText, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String result) {
                // Stops both the refresh and load-more indicators before rendering.
                getFinishLoadMore();
                getProcessingData(result, requestType);
            }

            @Override
            public void onCacheSuccess(String result) {
                // Renders the first cached job list once, then sets the page back to 1 so the next
                // request starts from the first page.
                if (!isRecruitmentInfoInitCache) {
                    onSuccess(result);
                    pageSize = 1;
                    isRecruitmentInfoInitCache = true;
                }
            }

            @Override
            public void onError(Response<String> response) {
                getFinishLoadMore();
                // A failed load-more steps the page back, so the next one asks for it again.
                if (pageSize > 1) pageSize--;
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "服务异常,请联系客服");
            }

            @Override
            public void onFinish() {
                getFinishLoadMore();
            }

            @Override
            public void networkAnomaly() {
                getFinishLoadMore();
                // Same step-back as onError, so a lost connection doesn't skip a page.
                if (pageSize > 1) pageSize--;
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "网络不可用,请检查网络");
            }
        });
    }


    /**
     * Parses the JSON with GsonUtils into the model for request type 1 or 2; type 3 matches
     * neither case and is dropped.
     */
    private void getProcessingData(String str, final int requestType) {
        switch (requestType) {
            case 1://返回招聘信息
                // A response that arrives after the fragment's views were unbound is dropped.
                if (tvNoDataIconId == null) return;
                NLog.i(TAG, "getProcessingData: ==========招聘信息列表====>" + str);
                UHomeFragmentInfo uHomeFragmentInfo = GsonUtils.jsonFromJson(str, UHomeFragmentInfo.class);
                // Page 1 replaces the list, and later pages append; page 2's rows go after page
                // 1's.
                if (pageSize == 1) mHomeListData.clear();
                // A code other than 200 adds nothing, leaving the list empty on page 1 or
                // unchanged on later pages.
                if (uHomeFragmentInfo.getCode() == AppConstant.CODE_200)
                    mHomeListData.addAll(uHomeFragmentInfo.getData());
                // The no-data marker is shown only when the whole list is empty.
                if (mHomeListData.size() <= 0) tvNoDataIconId.setVisibility(View.VISIBLE);
                else tvNoDataIconId.setVisibility(View.GONE);
                if (mMyRVBaseAdapter != null) mMyRVBaseAdapter.notifyDataSetChanged();
                break;
            case 2://热门搜索
                NLog.i(TAG, "getProcessingData: ==========热门搜索====>" + str);
                UHotSearchInfo uHotSearchInfo = GsonUtils.jsonFromJson(str, UHotSearchInfo.class);
                // Hot labels are replaced only on code 200; otherwise the previous list stays.
                if (uHotSearchInfo.getCode() == AppConstant.CODE_200) {
                    hotWorkList.clear();
                    for (String entity : uHotSearchInfo.getData()) {
                        // Each entry is split on "-", and its two parts fill a new, unselected
                        // label entry.
                        String[] split = entity.split("-");
                        hotWorkList.add(new HotWorkListDataInfo(0, split[1], split[0], false));
                    }
                }
                if (mHotWorkMyAdapter != null) mHotWorkMyAdapter.notifyDataSetChanged();
                break;
        }
    }
}
