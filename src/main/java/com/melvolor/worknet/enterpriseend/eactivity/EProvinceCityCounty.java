/*
 * Runs a three-step address picker: provinces, then the cities of the chosen province, then the
 * counties of the chosen city, each fetched from the server by POST. requestDataType holds the
 * current level; getInItData builds the request for that level, getProvinceCityCounty sends it,
 * and getProcessingData parses the reply into provinceCityCountyList and refreshes the adapter. A
 * tap on a row records its name and id, moves requestDataType one level down and loads the next
 * list. A tap at county level hands the joined name and the collected ids to getFinish with code
 * 1003. Pull-to-refresh reloads the current level.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.melvolor.publiclibrary.baseapp.AppConstant;
import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.publiclibrary.commonutils.GsonUtils;
import com.melvolor.publiclibrary.commonutils.IntentActivityUtils;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;
import com.melvolor.worknet.adapter.MyRVBaseAdapter;
import com.melvolor.worknet.adapter.MyRVViewHolder;
import com.melvolor.worknet.adapter.RVItemClickListener;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.enterpriseend.mode.CityDataInfo;
import com.melvolor.worknet.enterpriseend.mode.CountyDataInfo;
import com.melvolor.worknet.enterpriseend.mode.ProvinceCityCountyInfo;
import com.melvolor.worknet.enterpriseend.mode.ProvinceDataInfo;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;

import java.util.ArrayList;
import java.util.List;

public class EProvinceCityCounty extends BaseActivity implements View.OnClickListener, RVItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = EProvinceCityCounty.class.getCanonicalName();
    @Bind(R.id.btn)
    NormalTitleBar ntb;
    @Bind(R.id.rv_u_my_collection_list_id)
    RecyclerView rvUMyCollectionListId;
    @Bind(R.id.srl_my_collection_id)
    SwipeRefreshLayout srlMyCollectionId;
    //省-市-县 选择
    public static void startAction(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, EProvinceCityCounty.class);
        // With CLEAR_TOP and SINGLE_TOP, an instance already in the task is brought forward and
        // the activities above it are dropped, instead of a second picker being stacked.
        intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * All three levels are converted to the same id/name pair, so one adapter and one row layout
     * serve provinces, cities and counties.
     */
    private List<ProvinceCityCountyInfo> provinceCityCountyList = new ArrayList<>(); // 当前显示的列表项
    private MyRVBaseAdapter mMyRVBaseAdapter;
    private String requestUrl;
    /**
     * The code sets only 0, 1 or 2. The value picks both the URL that is requested and how the
     * reply is parsed, and each row tap advances it.
     */
    private int requestDataType = 0; //0 表示请求省列表 1表示请求市列表 2表示请求县列表
    private String provinceNo; // 选中省的省编号
    private String cityNo; // 选中市的市编号
    /**
     * Built by plain concatenation with no separator: picking P, then C, then X gives "PCX".
     */
    private String provinceCityCountyName; // 选中省市县的名
    /**
     * Ids are appended in tap order: province, then city, then county. The list goes into the
     * result bundle unchanged.
     */
    private ArrayList<String> provincenoCitynoCountyListId = new ArrayList<>();// 选中  省 市 县的 stringId
    /**
     * Reset to 1 before every request, so each reply replaces the list instead of appending to it,
     * and the loading message is shown.
     */
    private int pageSize=1;

    @Override
    public int getLayoutId() {
        return R.layout.e_activity_province_city_county;
    }

    @Override
    public void initView() {
        ntb.setLeftTitle("选择地址");
        ntb.setLeftTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        // The back control reports to onClick, which finishes the activity on R.id.tv_back.
        ntb.setOnBackListener(this);
        srlMyCollectionId.setOnRefreshListener(this);
        srlMyCollectionId.setProgressViewOffset(true, -20, 100); //第一个参数:是否需要缩放动画；第二个参数：刷新框起始高度；第三个参数：旋转一周后需要移动到的高度
        srlMyCollectionId.setColorSchemeResources(R.color.black, R.color.white, R.color.color_5780FF, R.color.color_989898);// 设置进度圆环的颜色
        srlMyCollectionId.setProgressBackgroundColorSchemeResource(R.color.white);// 设置进度圆环的背景色
    }

    @Override
    public void initData() {
        // Each row shows the name and carries the string id as the TextView tag. The activity is
        // passed as the item-click listener, so row taps arrive in setOnClickListener with the row
        // position.
        mMyRVBaseAdapter = new MyRVBaseAdapter<ProvinceCityCountyInfo>(mContext, provinceCityCountyList, R.layout.e_rv_province_city_county_list_item, this) {
            @Override
            public void convert(MyRVViewHolder holder, ProvinceCityCountyInfo provinceCityCountyInfo, int position) {
                holder.setAutoRelativeLayoutOnClickListener(R.id.all_province_city_county_item_id, holder, position);
                TextView textView = holder.getTextView(R.id.tv_name_id);
                textView.setTag(provinceCityCountyInfo.getStringId());
                textView.setText(provinceCityCountyInfo.getName());
            }
        };
        rvUMyCollectionListId.setAdapter(mMyRVBaseAdapter);
        rvUMyCollectionListId.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is created and attached before the first request, so the null check in
        // getProcessingData passes when the reply arrives.
        getInItData();
    }

    private void getInItData() {
        HttpParams params = ParameterHttpParams.getParams();
        // Every request carries the stored token. An expired token comes back as
        // CODE_TOKEN_INVALID and is handled in getProcessingData.
        params.put("token", GetSPUtils.getToken());
        //判断一下是获取省列表，市列表还是县列表
        switch (requestDataType) {
            case 0://获取省列表
                requestUrl = RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_SELECTPROVINCE;
                break;
            case 1://获取市列表
                // Relies on the provinceNo that the province tap stored before it moved
                // requestDataType to 1.
                params.put("provinceNo", provinceNo);
                requestUrl = RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_SELECTCITY;
                break;
            case 2://获取县列表
                // Relies on the cityNo that the city tap stored before it moved requestDataType to
                // 2.
                params.put("cityNo", cityNo);
                requestUrl = RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_SELECTCOUNTY;
                break;
        }
        pageSize = 1;
        // The level is passed along, but getProcessingData reads the field's value at the time the
        // reply arrives.
        getProvinceCityCounty(params, requestUrl, requestDataType);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // After 300 ms the spinner is stopped and the current level is fetched again with the same
        // provinceNo and cityNo.
        srlMyCollectionId.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        srlMyCollectionId.setRefreshing(false);
                        getInItData();
                    }
                });
            }
        }, 300);
    }

    @Override
    public void setOnClickListener(View parent, RecyclerView.ViewHolder holder, int position) {
        //单击后判断一下 "点击item后显示的是省list==>还是市list==>还是县list;
        ProvinceCityCountyInfo provinceCityCountyInfo = provinceCityCountyList.get(position);
        // The position indexes provinceCityCountyList, so it must refer to the rows the adapter
        // last displayed.
        switch (requestDataType) {
            case 0://表示是省列表，
                // At province level the name is assigned rather than appended, so it starts with
                // the chosen province.
                provinceCityCountyName = provinceCityCountyInfo.getName();
                provinceNo = provinceCityCountyInfo.getStringId();
                // Moving to level 1 makes the getInItData call at the end fetch this province's
                // cities.
                requestDataType = 1;
                provincenoCitynoCountyListId.add(provinceCityCountyInfo.getStringId());
                break;
            case 1://表示是市列表，
                provinceCityCountyName = provinceCityCountyName + provinceCityCountyInfo.getName();
                cityNo = provinceCityCountyInfo.getStringId();
                requestDataType = 2;
                provincenoCitynoCountyListId.add(provinceCityCountyInfo.getStringId());
                break;
            case 2://表示是县列表，
                provinceCityCountyName = provinceCityCountyName + provinceCityCountyInfo.getName();
                provincenoCitynoCountyListId.add(provinceCityCountyInfo.getStringId());

                // Result bundle: the joined name under "provinceCityCountyName" and the collected
                // ids under "provincenoCitynoCountyListId", passed to getFinish with 1003 and
                // true.
                Bundle bundle = IntentActivityUtils.getBundle();
                bundle.putString("provinceCityCountyName", provinceCityCountyName);
                bundle.putStringArrayList("provincenoCitynoCountyListId", provincenoCitynoCountyListId);
                getFinish(1003, true, bundle);
                break;
        }


        NLog.i(TAG, "setOnClickListener: =======provinceCityCountyName======>" + provinceCityCountyName);
        // Loads the list for whatever level requestDataType now holds.
        getInItData();
    }

    /* 请求 省/市/县 列表 */
    private void getProvinceCityCounty(HttpParams params, String requestUrl, final int requestDataType) {
        String loadingMessage = "";
        // Later pages would load without a message. Because pageSize is always reset to 1 first,
        // every request here shows "正在加载".
        if (pageSize == 1) {
            loadingMessage = "正在加载";
        }
        // Only onSuccess feeds data in. Cached replies in onCacheSuccess are ignored, and errors
        // show a toast while the current list stays as it was.
        OkGoRequestUtils.sendPostRequestCache(mContext, params, requestUrl, loadingMessage, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String response) {
                getProcessingData(response);
            }

            @Override
            public void onError(Response<String> response) {
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "服务异常,请联系客服");
            }

            @Override
            public void networkAnomaly() {
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "网络不可用,请检查网络");
            }

            @Override
            public void onCacheSuccess(String response) {
            }

            @Override
            public void onFinish() {
            }

        });
    }

    /**
     * The three branches differ only in the response class and in which id and name fields they
     * copy. The list is cleared before the code is checked, so a reply with neither CODE_200 nor
     * CODE_TOKEN_INVALID leaves an empty list on screen.
     */
    private void getProcessingData(String response) {
        switch (requestDataType) {
            case 0://表示是省列表
                NLog.i(TAG, "getProcessingData: ===获取省列表====response====>" + response);
                ProvinceDataInfo provinceDataInfo = GsonUtils.jsonFromJson(response, ProvinceDataInfo.class);
                if (pageSize == 1) {
                    provinceCityCountyList.clear();
                }
                // An invalid token hands off to getProposeLogin and returns before the adapter is
                // notified.
                if (provinceDataInfo.getCode() == AppConstant.CODE_TOKEN_INVALID) {
                    getProposeLogin();
                    return;
                } else if (provinceDataInfo.getCode() == AppConstant.CODE_200) {
                    List<ProvinceDataInfo.DataBean> data = provinceDataInfo.getData();
                    for (ProvinceDataInfo.DataBean dataBean : data) {
                        // Each row's id is provinceNo, which a tap later stores for the city
                        // request.
                        provinceCityCountyList.add(new ProvinceCityCountyInfo(dataBean.getProvinceNo(), dataBean.getProvinceName()));
                    }
                }
                if (mMyRVBaseAdapter != null) {
                    mMyRVBaseAdapter.notifyDataSetChanged();
                }
                break;
            case 1://表示是市列表，
                NLog.i(TAG, "getProcessingData: ===获取市列表====response====>" + response);
                CityDataInfo cityDataInfo = GsonUtils.jsonFromJson(response, CityDataInfo.class);
                if (pageSize == 1) {
                    provinceCityCountyList.clear();
                }
                if (cityDataInfo.getCode() == AppConstant.CODE_TOKEN_INVALID) {
                    getProposeLogin();
                    return;
                } else if (cityDataInfo.getCode() == AppConstant.CODE_200) {
                    List<CityDataInfo.DataBean> data = cityDataInfo.getData();
                    for (CityDataInfo.DataBean dataBean : data) {
                        // Each row's id is cityNo, which a tap later stores for the county
                        // request.
                        provinceCityCountyList.add(new ProvinceCityCountyInfo(dataBean.getCityNo(), dataBean.getCityName()));
                    }
                }
                if (mMyRVBaseAdapter != null) {
                    mMyRVBaseAdapter.notifyDataSetChanged();
                }
                break;
            case 2://表示是县列表，
                NLog.i(TAG, "getProcessingData: ===获取县列表====response====>" + response);
                CountyDataInfo countyDataInfo = GsonUtils.jsonFromJson(response, CountyDataInfo.class);
                if (pageSize == 1) {
                    provinceCityCountyList.clear();
                }
                if (countyDataInfo.getCode() == AppConstant.CODE_TOKEN_INVALID) {
                    getProposeLogin();
                    return;
                } else if (countyDataInfo.getCode() == AppConstant.CODE_200) {
                    List<CountyDataInfo.DataBean> data = countyDataInfo.getData();
                    for (CountyDataInfo.DataBean dataBean : data) {
                        // County rows end the chain. Their id is only appended to the result ids.
                        provinceCityCountyList.add(new ProvinceCityCountyInfo(dataBean.getCountyNo(), dataBean.getCountyName()));
                    }
                }
                if (mMyRVBaseAdapter != null) {
                    mMyRVBaseAdapter.notifyDataSetChanged();
                }

                break;
        }

    }
}
