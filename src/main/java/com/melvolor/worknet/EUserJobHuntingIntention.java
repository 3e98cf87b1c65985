/*
 * Lets a user pick job-intention labels, then either saves them to an existing account or
 * completes registration and login. initBundle reads the registration extras and requests the
 * category list, and getProcessingData fills datas from the reply. The RecyclerView builds one
 * grid per category, and each chip in a grid toggles its label in or out of labeltwoIdList, up to
 * six labels. Submitting needs at least three ids: loginType -1 sends an update with the stored
 * user id and token, and any other value registers, logs in, saves the session and opens the home
 * screen for the returned user type. sendPostRequest and getProcessingData share an integer type
 * code (1 list, 2 register, 3 login) that decides how each response is handled.
 */
package com.melvolor.worknet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.melvolor.publiclibrary.baseapp.AppConstant;
import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.publiclibrary.commonutils.GsonUtils;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.SPUtils;
import com.melvolor.publiclibrary.commonutils.StringManipulationUtils;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NoScrollGridView;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.adapter.MyRVBaseAdapter;
import com.melvolor.worknet.adapter.MyRVViewHolder;
import com.melvolor.worknet.adapter.RVItemClickListener;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.base.MyBaseAdapter;
import com.melvolor.worknet.base.MyViewHolder;
import com.melvolor.worknet.enterpriseend.EnterpriseMain;
import com.melvolor.worknet.mode.DataStringInfo;
import com.melvolor.worknet.mode.EUUserLoginInfo;
import com.melvolor.worknet.mode.EUUserRegisterInfo;
import com.melvolor.worknet.mode.EUserJobHuntingIntentionInfo;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.melvolor.worknet.userside.UserSideMain;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class EUserJobHuntingIntention extends BaseActivity implements View.OnClickListener, RVItemClickListener,
        AdapterView.OnItemClickListener{
    @Bind(R.id.ntb)  NormalTitleBar ntb;
    private static final String TAG = EUserJobHuntingIntention.class.getCanonicalName();
    @Bind(R.id.rv_intention_list_id) RecyclerView rvIntentionListId;
    @Bind(R.id.tv_submission_id) TextView tvSubmissionId;
    /**
     * Categories from the label-list response, each holding its second-level labels; click
     * handling reads beans from here by outer and inner position.
     */
    private List<EUserJobHuntingIntentionInfo.DataBean> datas = new ArrayList<>();
    private MyRVBaseAdapter myRVBaseAdapter;
    /**
     * Icons for the first seven category rows, indexed by row position.
     */
    private int[]titleImgId={R.mipmap.yingxiao_ico,R.mipmap.lvyou_ico,R.mipmap.wuiliu_ico,R.mipmap.jiazheng_ico,
                              R.mipmap.tese_ico,R.mipmap.zhuangxiu_ico,R.mipmap.qita_ico};
    /**
     * Holds only the grid adapter built most recently; clicks find adapters through listAdapter
     * instead.
     */
    private MyBaseAdapter mMyAdapter;
    //  注册时的用户类型 1表示用户 2表示企业，-1表示修改已登录用户的求职意向
    private int loginType=-1;
    // 验证码
    private String code;
    //手机号码
    private String userPhone;
    private boolean isInitCache=false;
    /**
     * Ids of the selected second-level labels in the order they were picked, joined into the label
     * parameter on submit; MyOnClickListener keeps it in step with each bean's select flag.
     */
    private List<String> labeltwoIdList =new ArrayList<>();
    /**
     * Grid adapter for each category row, indexed by outer position, so a chip click can refresh
     * the grid that chip belongs to.
     */
    private List<MyBaseAdapter>listAdapter=new ArrayList<>();

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The extras are optional: without the "bundle" extra, loginType stays -1 and code and
        // userPhone stay null, which sends submit down the update path.
        if (getIntent() != null) {
            Intent intent = getIntent();
            Bundle bundleExtra = intent.getBundleExtra("bundle");
            if (bundleExtra != null) {
                loginType=bundleExtra.getInt("loginType",-1);
                code=bundleExtra.getString("code");
                userPhone=bundleExtra.getString("userPhone");

            }
        }
        // Clears selection and adapter state before reloading, so no ids from an earlier list
        // remain alongside the new data.
        listAdapter.clear();
        labeltwoIdList.clear();
        String url  = RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_SELECTLABELONE;
        int type = 1;
        // Type 1 sends this request through the cached call and has its reply parsed as the
        // category list.
        sendPostRequest(ParameterHttpParams.getParams(), url,type);
    }

    @Override
    public void initView() {
        ntb.setTitleText("求职意向");
        ntb.setTitleColor(GetIdUtils.getColorId(R.color.white));
        myRVBaseAdapter = new MyRVBaseAdapter<EUserJobHuntingIntentionInfo.DataBean>(mContext, datas,
                R.layout.u_rv_job_hunting_intention_item, this) {

            @Override
            public void convert(final MyRVViewHolder holder,  EUserJobHuntingIntentionInfo.DataBean dataBean, int position) {
                holder.setText(R.id.tv_type_name_id,dataBean.getLabelOneName());
                // Icons appear only when there are at least seven categories. Example: with 9
                // categories rows 0 to 6 get icons and rows 7 and 8 do not; with 5 categories no
                // row gets one, because 7 <= 5 is false.
                if (titleImgId.length<=datas.size() && position<titleImgId.length){
                    holder.setFollowDrawables(mContext,R.id.tv_type_name_id,titleImgId[position],1);
                }
                // Every bind builds a new grid adapter for this row's labels and registers it at
                // this row's position.
                setScrollGridViewAdapter( holder.getNoScrollGridView(R.id.sg_type_list_id),dataBean.getLabeltwoList(),position);

            }

        };
        rvIntentionListId.setAdapter(myRVBaseAdapter);
        rvIntentionListId.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void setScrollGridViewAdapter( NoScrollGridView scrollGridView,
                                          final List<EUserJobHuntingIntentionInfo.DataBean.LabeltwoListBean> list, final int outerPosition) {
        // Selected beans draw the filled shape with white text and the others the white outlined
        // shape with grey text; the look is recomputed from isSelect on every bind.
        mMyAdapter = new MyBaseAdapter<EUserJobHuntingIntentionInfo.DataBean.LabeltwoListBean>(mContext, list, R.layout
                .u_gv_job_hunting_intention_item) {
            @SuppressLint("NewApi")
            @Override
            public void convert(MyViewHolder holder,  EUserJobHuntingIntentionInfo.DataBean.LabeltwoListBean dataBean, int position) {
                final TextView textView = holder.getTextView(R.id.tv_gv_type_name_id);
                if (dataBean.isSelect()){
                    textView.setBackground(GetIdUtils.getDrawableId(R.drawable.et_code_line_shape));
                    textView.setTextColor(GetIdUtils.getColorId(R.color.white));

                }else {
                    textView.setBackground(GetIdUtils.getDrawableId(R.drawable.btn_white_line_shape));
                    textView.setTextColor(GetIdUtils.getColorId(R.color.color_666666));

                }
                textView.setText(dataBean.getLabelTwoName());
                // 标签存内层下标，id存外层下标，供点击时定位数据
                textView.setTag(String.valueOf(position));
                textView.setId(outerPosition);
                textView.setOnClickListener(new MyOnClickListener());
            }
        };
        // 按分类下标存放：行被回收重绑时换掉旧的适配器，点击时刷新的是正在显示的网格
        while (listAdapter.size() <= outerPosition) {
            listAdapter.add(null);
        }
        listAdapter.set(outerPosition, mMyAdapter);
        scrollGridView.setAdapter(mMyAdapter);
        scrollGridView.setOnItemClickListener(this);

    }
    // （内部类监听）设置RecyclerView中View的添加点击事件
    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Recovers the inner index from the tag and the outer index from the id set in
            // convert, then reads the bean from datas.
            int position = Integer.parseInt(v.getTag().toString());
            int outerPosition = v.getId();
            EUserJobHuntingIntentionInfo.DataBean.LabeltwoListBean labeltwoListBean = datas.get(outerPosition).getLabeltwoList().get(position);
            // When six ids are already held, selecting a seventh is refused with a toast, but
            // deselecting still works.
            if (labeltwoIdList.size() >= 6&&!labeltwoListBean.isSelect()){
                ToastViewUtils.getToastEmail().ToastShow(mContext,null,-1,"最多选择六个求职意向");
                return;
            }
           // If the label is unselected and its id is not yet listed, the id is appended;
           // otherwise every matching id is removed.
           if (labeltwoIdList.size() < 6&&!labeltwoListBean.isSelect()
                   &&!labeltwoIdList.contains(labeltwoListBean.getLabeltwoId())){
               labeltwoIdList.add(labeltwoListBean.getLabeltwoId());
           }else {
               for (int i = 0; i < labeltwoIdList.size(); i++) {
                   if (labeltwoIdList.get(i).equals(labeltwoListBean.getLabeltwoId())) {
                       labeltwoIdList.remove(i);
                   }

               }

           }
            // The flag flips after the list changes, so both move together; for example, picking a
            // fourth label leaves four ids and that bean marked selected.
            if (labeltwoListBean.isSelect()){
                labeltwoListBean.setSelect(false);
            }else {
                labeltwoListBean.setSelect(true);
            }

            // Refreshes only the tapped category's grid, so the chip redraws in its new state.
            listAdapter.get(outerPosition).notifyDataSetChanged();
            NLog.i(TAG, "onClick: ======>outerPosition==外下标==" + outerPosition+"==position=="+position);


        }
    }

    @Override
    public void setOnClickListener(View v, RecyclerView.ViewHolder holder, int position) {

    }

    @OnClick({R.id.tv_submission_id})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submission_id:
                // A submission must hold three to six ids; the upper limit is already enforced
                // while selecting.
                if (labeltwoIdList.size() < 3 ) {
                    ToastViewUtils.getToastEmail().ToastShow(mContext,null,-1,"最少选择三个求职意向");
                    return;
                }
                String label = StringManipulationUtils.getJoinerOnJoin(labeltwoIdList);

                // loginType -1 means an already logged-in user editing their labels, so the stored
                // user id and token go with the request.
                if (loginType==-1){
                    //请求地址
                    String url = RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_UPDATEUSER;
                    HttpParams params = ParameterHttpParams.getParams();
                    params.put("userId", GetSPUtils.getUserId());
                    params.put("token", GetSPUtils.getToken());
                    params.put("label", label);
                    getUpdateUserInfo(params,url);
                    return;
                }
                NLog.i(TAG, "onClick: ===注册===="+"求职意向=======>" + label);
                // Registration sends the phone and code from the extras, with loginType as the
                // user type (1 user, 2 enterprise).
                String url = RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_ADDUSER;
                int type = 2;
                HttpParams params = ParameterHttpParams.getParams();
                params.put("userPhone", userPhone);
                params.put("userType", loginType);
                params.put("cod", code);
                params.put("label", label);
                sendPostRequest(params,url,type);
                break;
        }
    }

    /**
     * Posts the new labels without cache. A token-invalid code calls getProposeLogin and stops
     * there; code 200 shows a success toast and calls getFinish with
     * AppConstant.jobIntentionResult and true.
     */
    private void getUpdateUserInfo(HttpParams params, String url) {

        OkGoRequestUtils.sendPostRequestNoCache(mContext, params, url, "正在保存", new OkGoRequestUtils
                .OkGoRequestCallback() {
            @Override
            public void onSuccess(String s) {
                NLog.i(TAG, "onSuccess: =====修改=========>" + s);
                DataStringInfo dataStringInfo = GsonUtils.jsonFromJson(s, DataStringInfo.class);
                if (dataStringInfo.getCode() == AppConstant.CODE_TOKEN_INVALID) {
                    getProposeLogin();
                    return;
                }
                if (dataStringInfo.getCode() == AppConstant.CODE_200){
                    getToastViewUtils("保存成功");
                    getFinish(AppConstant.jobIntentionResult,true);
                }

            }

            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void onError(Response<String> response) {
                ToastViewUtils.getToastEmail().ToastShow(mContext,null,-1,"服务异常,请联系客服");
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void networkAnomaly() {
                ToastViewUtils.getToastEmail().ToastShow(mContext,null,-1,"网络不可用,请检查网络");

            }
        });
    }

    /**
     * Type 1 fetches the category list through the cached request; because onCacheSuccess is
     * empty, only the onSuccess reply reaches getProcessingData. Types 2 and 3 go through
     * getLoginRegister, and any other type sends nothing.
     */
    private void sendPostRequest(HttpParams params, String url, final int type) {

        switch (type){
            case 1:
                OkGoRequestUtils.sendPostRequestCache(this, params, url, "正在加载", new OkGoRequestUtils
                        .OkGoRequestCallback() {
                    @Override
                    public void onSuccess(String s) {
                        getProcessingData(s, type);

                    }

                    @Override
                    public void onCacheSuccess(String s) {


                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastViewUtils.getToastEmail().ToastShow(mContext,null,-1,"服务异常,请联系客服");

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void networkAnomaly() {
                        ToastViewUtils.getToastEmail().ToastShow(mContext,null,-1,"网络不可用,请检查网络");

                    }
                });
                break;
            case 2:
                getLoginRegister(params, url, type);
                break;
            case 3:
                getLoginRegister(params, url, type);
                break;
        }
    }

    /**
     * Picks the progress text from type (registering for 2, logging in for 3, empty otherwise) and
     * passes type on, so getProcessingData parses the reply with the matching model.
     */
    private void getLoginRegister(HttpParams params, String url, final int type) {
        String content = "";
        switch (type){
            case 2:
                content = "正在注册";
                break;
            case 3:
                content = "正在登录";
                break;
        }
        OkGoRequestUtils.sendPostRequestNoCache(this, params, url,content , new OkGoRequestUtils
                .OkGoRequestCallback() {
            @Override
            public void onSuccess(String s) {
                getProcessingData(s, type);

            }

            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void onError(Response<String> response) {
                ToastViewUtils.getToastEmail().ToastShow(mContext,null,-1,"服务异常,请联系客服");

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void networkAnomaly() {
                ToastViewUtils.getToastEmail().ToastShow(mContext,null,-1,"网络不可用,请检查网络");

            }
        });

    }

    /**
     * Parses json according to type. Case 1 replaces datas only on code 200, so a failed reload
     * leaves the previous list showing.
     */
    private void getProcessingData(String json, int type) {
        switch (type){
            case 1:
                NLog.i(TAG, "getProcessingData: ==========获取标签列表====>" + json);
                EUserJobHuntingIntentionInfo intentionInfo = GsonUtils.jsonFromJson(json,
                        EUserJobHuntingIntentionInfo.class);
                if (intentionInfo.getCode() == AppConstant.CODE_200){
                    datas.clear();
                    datas.addAll(intentionInfo.getData());
                    myRVBaseAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                NLog.i(TAG, "getProcessingData: ==========提交注册====>" + json);
                EUUserRegisterInfo euUserRegisterInfo = GsonUtils.jsonFromJson(json,
                        EUUserRegisterInfo.class);
                // A successful registration leads straight into login with the same phone and
                // code, plus the push registration id as alias and alias type 1, sent as type 3.
                if (euUserRegisterInfo.getCode() == AppConstant.CODE_200){
                    HttpParams params = ParameterHttpParams.getParams();
                    params.put("userPhone", userPhone);
                    params.put("cod", code);
                    params.put ("alias",  PushAgent.getInstance(this).getRegistrationId() );
                    params.put("aliasType", String.valueOf(1));
                    String url = RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_LOGIN;
                    int types = 3;
                    sendPostRequest(params, url, types);

                }else {
                    // Any other code shows the server's message, and the user stays on this
                    // screen.
                    getToastViewUtils(euUserRegisterInfo.getMsg());
                }


                break;
            case 3:
                NLog.i(TAG, "getProcessingData: ==========登录====>");
                EUUserLoginInfo euUserLoginInfo = GsonUtils.jsonFromJson(json, EUUserLoginInfo.class);
                // Saves phone, user id, token and user type to preferences, then opens the home
                // screen for type 1 or 2; no screen opens for any other type, but the activity
                // still finishes.
                if (euUserLoginInfo.getCode() == AppConstant.CODE_200) {
                    EUUserLoginInfo.DataBean dataBean  = euUserLoginInfo.getData();
                    //保存手机号
                    SPUtils.setParam("userPhone", dataBean.getUserPhone());
                    //保存用户id
                    SPUtils.setParam("userid", dataBean.getUserId());
                    //保存token
                    SPUtils.setParam("token", dataBean .getToken());
                    //保存用户类型
                    SPUtils.setParam("userType", dataBean .getUserType());
                    switch (dataBean .getUserType()){
                        case 1:
                            UserSideMain.startAction(mActivity);
                            break;
                        case 2:
                            EnterpriseMain.startAction(mActivity);
                            break;
                    }
                    finish();

                }
                break;

        }


    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // The back case only breaks out to the same super call used for every other key, so back
        // behaves as the base class defines.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ToastViewUtils.getToastEmail().ToastShow(mContext,null,-1,position + "===position===Tag==" + view.getTag().toString());
    }

    @Override
    public int getLayoutId() {
        return R.layout.e_u_acitivity_job_hunting_intention;
    }
}
