/*
 * Shows one job posting to the enterprise side: a header filled from the server reply, above a
 * list of at most three comments. initView hooks up the swipe refresher and stores the host
 * EWorkManagement, whose releaseId getHttpParams reads, so it has to be set before initData fires
 * the first request. initData builds the adapter and header, then calls getJobDetailsRequest. That
 * posts through sendPostRequest and sendPostRequestNoCache, and a successful reply goes through
 * getProcessingData into getUserDataInfo, which parses it and fills the header. The parsed job
 * stays in jdi for the comment-count click handler, and pull-to-refresh repeats the same request
 * after a short delay.
 */
package com.melvolor.worknet.enterpriseend.efragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.melvolor.publiclibrary.baseapp.AppConstant;
import com.melvolor.publiclibrary.commonutils.DynamicSpaceItemDecoration;
import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.publiclibrary.commonutils.GsonUtils;
import com.melvolor.publiclibrary.commonutils.ImageLoaderUtils;
import com.melvolor.publiclibrary.commonutils.IntentActivityUtils;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.StringManipulationUtils;
import com.melvolor.publiclibrary.commonutils.TimeUtil;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.worknet.R;
import com.melvolor.worknet.adapter.RVAddHeadFooterViewAdapter;
import com.melvolor.worknet.adapter.RVItemClickListener;
import com.melvolor.worknet.adapter.RVTypeViewHolder;
import com.melvolor.worknet.base.BaseFragment;
import com.melvolor.worknet.enterpriseend.eactivity.EWorkManagement;
import com.melvolor.worknet.enterpriseend.eactivity.UECommentDetails;
import com.melvolor.worknet.mode.SubmissionState;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.melvolor.worknet.userside.mode.UJobDetailsInfo;

import java.util.ArrayList;
import java.util.List;

public class EJobDetailsFragment extends BaseFragment implements RVItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = EJobDetailsFragment.class.getCanonicalName();
    @Bind(R.id.rv_u_my_news_list_id)
    RecyclerView rvUMyNewsListId;
    @Bind(R.id.srl_u_my_news_list_id)
    SwipeRefreshLayout srlUMyNewsListId;
    /**
     * Host activity, cast in initView; it supplies releaseId for each request and shows the login
     * prompt when the token is reported invalid.
     */
    private EWorkManagement mEWorkManagement;
    private RVAddHeadFooterViewAdapter mMyRVBaseAdapter;
    /**
     * Passed to the adapter at construction; getUserDataInfo clears and refills this same list,
     * then calls notifyDataSetChanged.
     */
    private List<UJobDetailsInfo.DataBean.MessageListBean> mMessageListData = new ArrayList<>();
    /**
     * These TextViews live in the header view inflated in initData, not in the fragment layout, so
     * they are looked up by hand instead of being bound.
     */
    TextView tvJobManagementTitleNameId;
    TextView tvPriceId;
    TextView tvReleaseTimeId;
    TextView tvLabel1Id;
    TextView tvLabel2Id;
    TextView tvWorkstatusId;
    TextView tvAgeId;
    TextView tvSexId;
    TextView tvNumberOfRecruitsId;
    TextView tvEducationId;
    TextView tvWagesId;
    TextView tvWorkingHoursId;
    TextView tvMorningTimeNameId;
    TextView tvAfternoonTimeNameId;
    TextView tvWorkingPlaceId;
    TextView tvOtherRequirementsId;
    TextView tvNumberOfCommentsNameId;
    /**
     * First data entry of the latest successful reply, null before one arrives; the comment-count
     * click handler reads its userId.
     */
    private UJobDetailsInfo.DataBean jdi = null;
    View vvNumberOfCommentsTopLineId, vvNumberOfCommentsBtnLineId;
    private String receiptId;
    private SubmissionState mst;

    @Override
    protected int getLayoutResource() {
        return R.layout.e_job_details_fragment;
    }

    @Override
    protected void initView() {
        mEWorkManagement = (EWorkManagement) getActivity();
        srlUMyNewsListId.setOnRefreshListener(this);
        // The spinner scales in as it appears and travels from 20 px above the top to 100 px below
        // it.
        srlUMyNewsListId.setProgressViewOffset(true, -20, 100);
        srlUMyNewsListId.setColorSchemeResources(R.color.black, R.color.white, R.color.color_5780FF, R.color.color_989898);
        srlUMyNewsListId.setProgressBackgroundColorSchemeResource(R.color.white);
    }

    @Override
    public void initData() {
        // Each row shows one comment: the avatar drawn round, the user name, the message, and the
        // creation time formatted with dateFormatYMD.
        mMyRVBaseAdapter = new RVAddHeadFooterViewAdapter<UJobDetailsInfo.DataBean.MessageListBean>(mContext, mMessageListData, R.layout.u_rv_job_description_list__item, this) {
            @Override
            public void convert(RVTypeViewHolder holder, boolean hasHeader, boolean hasFooter, UJobDetailsInfo.DataBean.MessageListBean bean, int newPosition) {
                ImageView intelligenceManHeadId = holder.getImageView(R.id.iv_userheadportrait_id);
                ImageLoaderUtils.displayUserRound(mContext, intelligenceManHeadId, bean.getUserImg());
                holder.setText(R.id.tv_user_name_id, bean.getUserName());
                holder.setText(R.id.tv_review_content_id, bean.getMsg());
                holder.setText(R.id.tv_createTime_id, TimeUtil.formatData(TimeUtil.dateFormatYMD, bean.getCreateTime()));

            }
        };
        // The header holds every job field and is inflated with no parent because the adapter
        // attaches it through setHeaderView.
        View headView = View.inflate(mContext, R.layout.e_job_management_info_view, null);
        tvJobManagementTitleNameId = (TextView) headView.findViewById(R.id.tv_job_management_title_name_id);
        tvPriceId = (TextView) headView.findViewById(R.id.tv_price_id);
        tvReleaseTimeId = (TextView) headView.findViewById(R.id.tv_release_time_id);
        tvLabel1Id = (TextView) headView.findViewById(R.id.tv_label1_id);
        tvLabel2Id = (TextView) headView.findViewById(R.id.tv_label2_id);
        tvWorkstatusId = (TextView) headView.findViewById(R.id.tv_workstatus_id);
        tvAgeId = (TextView) headView.findViewById(R.id.tv_age_id);
        tvSexId = (TextView) headView.findViewById(R.id.tv_sex_id);
        tvNumberOfRecruitsId = (TextView) headView.findViewById(R.id.tv_number_of_recruits_id);
        tvEducationId = (TextView) headView.findViewById(R.id.tv_education_id);
        tvWagesId = (TextView) headView.findViewById(R.id.tv_wages_id);
        tvWorkingHoursId = (TextView) headView.findViewById(R.id.tv_working_hours_id);
        tvMorningTimeNameId = (TextView) headView.findViewById(R.id.tv_morning_time_name_id);
        tvAfternoonTimeNameId = (TextView) headView.findViewById(R.id.tv_afternoon_time_name_id);
        tvWorkingPlaceId = (TextView) headView.findViewById(R.id.tv_working_place_id);
        tvOtherRequirementsId = (TextView) headView.findViewById(R.id.tv_other_requirements_id);
        vvNumberOfCommentsTopLineId = headView.findViewById(R.id.vv_number_of_comments_top_line_id);
        vvNumberOfCommentsBtnLineId = headView.findViewById(R.id.vv_number_of_comments_btn_line_id);
        tvNumberOfCommentsNameId = (TextView) headView.findViewById(R.id.tv_number_of_comments_name_id);
        // Opens UECommentDetails with the poster's userId taken from jdi; this label is made
        // visible only in getUserDataInfo's status-3 branch, after jdi has been assigned.
        tvNumberOfCommentsNameId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle mBundle = IntentActivityUtils.getBundle();
                mBundle.putString("userId", jdi.getUserId());
                IntentActivityUtils.startActivity(mActivity, UECommentDetails.class, mBundle);
            }
        });
        // The comment-count row and its two divider lines start hidden, and only a job with work
        // status 3 reveals them.
        vvNumberOfCommentsTopLineId.setVisibility(View.GONE);
        vvNumberOfCommentsBtnLineId.setVisibility(View.GONE);
        tvNumberOfCommentsNameId.setVisibility(View.GONE);
        mMyRVBaseAdapter.setHeaderView(headView);
        rvUMyNewsListId.setAdapter(mMyRVBaseAdapter);
        rvUMyNewsListId.setLayoutManager(new LinearLayoutManager(mContext));
        rvUMyNewsListId.addItemDecoration(new DynamicSpaceItemDecoration(1));
        // The string is the tip text handed to OkGoRequestUtils while the first load runs.
        getJobDetailsRequest("正在加载");
    }

    /**
     * Always uses request type 1, which is the type sendPostRequest and getProcessingData act on.
     */
    public void getJobDetailsRequest(String message) {
        sendPostRequest(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_RELEASE_SELECTRELEASE, message, 1);
    }

    /**
     * Adds the host's release ID and the stored user ID and token to the base parameters.
     * releaseId is read on every call, so a refresh uses whatever value the host holds at that
     * moment.
     */
    private HttpParams getHttpParams() {
        HttpParams mHttpParams = ParameterHttpParams.getParams();
        mHttpParams.put("releaseId", mEWorkManagement.releaseId);
        mHttpParams.put("workerUserId", GetSPUtils.getUserId());
        mHttpParams.put("token", GetSPUtils.getToken());
        return mHttpParams;
    }

    @Override
    public void onRefresh() {
        // Waits 300 ms, then stops the pull spinner and sends the same request again; the spinner
        // is stopped before the reply arrives.
        srlUMyNewsListId.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;//界面已关闭
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        srlUMyNewsListId.setRefreshing(false);
                        getJobDetailsRequest("正在加载");
                    }
                });
            }
        }, 300);
    }

    /**
     * 发送请求
     */
    private void sendPostRequest(HttpParams mHttpParams, String URL, String tipStr, final int requestType) {
        // Any other request type falls through and nothing is sent.
        if (requestType == 1) {
            sendPostRequestNoCache(mHttpParams, URL, tipStr, requestType);
        }
    }

    /**
     * @param tipStr 提示信息
     *               无缓存
     */
    private void sendPostRequestNoCache(HttpParams mHttpParams, String URL, String tipStr, final int requestType) {
        // Successful replies go to getProcessingData. A server error or a missing network each
        // shows its own toast, and the cache and finish callbacks do nothing.
        OkGoRequestUtils.sendPostRequestNoCache(mContext, mHttpParams, URL, tipStr,
                new OkGoRequestUtils.OkGoRequestCallback() {
                    @Override
                    public void onSuccess(String response) {
                        getProcessingData(response, requestType);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "服务异常,请联系客服");
                    }

                    @Override
                    public void onCacheSuccess(String response) {

                    }

                    @Override
                    public void networkAnomaly() {
                        ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "网络不可用,请检查网络");
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void getProcessingData(String response, int requestType) {
        if (requestType == 1) {
            // The raw reply is logged before it is parsed.
            NLog.i(TAG, "getProcessingData: ==========职位详情====>" + response);
            getUserDataInfo(response);
        }
    }

    private void getUserDataInfo(String response) {
        // An invalid-token code asks the host to prompt for login, and code 200 fills the header;
        // any other code leaves the screen as it was.
        UJobDetailsInfo ujd = GsonUtils.jsonFromJson(response, UJobDetailsInfo.class);
        if (ujd.getCode() == AppConstant.CODE_TOKEN_INVALID) {
            if (mEWorkManagement != null) mEWorkManagement.getProposeLogin();
        } else if (ujd.getCode() == AppConstant.CODE_200) {
            // An empty data list or a null first entry returns early and keeps the previous
            // contents on screen.
            if (ujd.getData().size() <= 0) return;
            jdi = ujd.getData().get(0);
            if (jdi == null) return;
            receiptId = ujd.getData().get(0).getReceiptId();
            tvNumberOfCommentsNameId.setText(String.valueOf(jdi.getMoneySum()));
            tvJobManagementTitleNameId.setText(jdi.getTitle());
            String price = "";
            // Money type 1 picks the per-hour unit and any other value the per-piece unit; for
            // example, money 20 with type 1 shows "20元/小时".
            if (jdi.getMoneyType() == 1) {
                price = "元/小时";
            } else {
                price = "元/件";
            }
            tvPriceId.setText(jdi.getMoney() + price);
            // The label string is split by StringManipulationUtils. The first piece fills label 1,
            // which is left unchanged when there are no pieces. A second piece shows label 2,
            // otherwise label 2 is hidden, and any further pieces are ignored.
            List<String> stringList = StringManipulationUtils.getSplit(jdi.getLabel());
            if (stringList.size() > 0) {
                String labelName = StringManipulationUtils.getReplaceAll(stringList.get(0));
                tvLabel1Id.setText(labelName);
            }
            if (stringList.size() > 1) {
                String labelName = StringManipulationUtils.getReplaceAll(stringList.get(1));
                tvLabel2Id.setVisibility(View.VISIBLE);
                tvLabel2Id.setText(labelName);
            } else {
                tvLabel2Id.setVisibility(View.GONE);
            }
            String number = "招聘人数： " + jdi.getWorkerNum() + "人";
            tvNumberOfRecruitsId.setText(number);
            String sex = "";
            // Sex codes 1, 2 and 3 map to male, female and no limit; any other number leaves the
            // value after the prefix empty, and the string must parse as an integer.
            switch (Integer.parseInt(jdi.getSex())) {
                case 1:
                    sex = "男";
                    break;
                case 2:
                    sex = "女";
                    break;
                case 3:
                    sex = "不限";
                    break;
            }
            tvSexId.setText("性别： " + sex);
            String workType = null;
            // This uses the same money-type test as the price, labelling the wage as hourly for 1
            // and piece-rate otherwise.
            if (jdi.getMoneyType() == 1) {
                workType = "工资：  计时";
            } else {
                workType = "工资：  计件";
            }
            tvWagesId.setText(workType);
            // The start time is shown as the release date, while the two work dates use
            // dateFormatYYYYMMDD2 and are joined into a from–to range.
            String releaseTime = TimeUtil.formatData(TimeUtil.dateFormatYMD, jdi.getStartTime());
            tvReleaseTimeId.setText(releaseTime);
            String workTimeOne = TimeUtil.formatData(TimeUtil.dateFormatYYYYMMDD2, jdi.getWorkTimeOne());
            String workTimeTwo = TimeUtil.formatData(TimeUtil.dateFormatYYYYMMDD2, jdi.getWorkTimeTwo());
            String workDate = "工作日期： " + workTimeOne + "到" + workTimeTwo + "日";
            tvWorkingHoursId.setText(workDate);
            tvMorningTimeNameId.setText("上午时间： " + jdi.getMorBeginTime() + "－" + jdi.getMorEndTime());
            tvAfternoonTimeNameId.setText("下午时间： " + jdi.getAftBeginTime() + "－" + jdi.getAftEndTime());
            String sheng = jdi.getProvinceName();
            // Province, city, county and street address are joined with no separators.
            String shi = jdi.getCityName() + jdi.getCountyName();
            tvWorkingPlaceId.setText(sheng + shi + jdi.getAddress());
            // The work message and work demand are numbered (1) and (2) and separated by a blank
            // line.
            tvOtherRequirementsId.setText("(1)" + jdi.getWorkMsg() + "\n\n(2)" + jdi.getWorkDemand());
            // Shows the message count, for example 5 gives "评论(5)"; this replaces the moneySum
            // text written into the same view earlier in this method.
            tvNumberOfCommentsNameId.setText("评论(" + jdi.getMessageNum() + ")");
            String workStatusName = "";
            // Statuses 1 to 4 each get a label; any other value shows an empty status.
            switch (jdi.getWorkStatus()) {
                case 1:
                    workStatusName = "上架中";
                    break;
                case 2:
                    workStatusName = "工作中";
                    break;
                case 3:
                    workStatusName = "已完成";
                    break;
                case 4:
                    workStatusName = "已下架";
                    break;
            }
            tvWorkstatusId.setText(workStatusName);
            // Only status 3 touches the comments: the list is cleared and refilled with at most
            // the first three messages, so 5 messages give 3 rows, and the comment-count row is
            // shown. For other statuses the list and the row keep whatever they showed before.
            if (jdi.getWorkStatus() == 3) {
                mMessageListData.clear();
                for (int i = 0; i < jdi.getMessageList().size(); i++) {
                    if (i < 3) {
                        mMessageListData.add(jdi.getMessageList().get(i));
                    }
                }
                mMyRVBaseAdapter.notifyDataSetChanged();
                vvNumberOfCommentsTopLineId.setVisibility(View.VISIBLE);
                vvNumberOfCommentsBtnLineId.setVisibility(View.VISIBLE);
                tvNumberOfCommentsNameId.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Row clicks are ignored.
     */
    @Override
    public void setOnClickListener(View v, RecyclerView.ViewHolder holder, int position) {

    }
}
