/*
 * Shows an enterprise's membership details and the plans it can buy, and runs the purchase through
 * Alipay or WeChat. initData builds a list adapter with a header view and requests the member
 * info; each later response is tagged with a request type and handled in getProcessingData.
 * Clicking a plan stores its id and price in memberId and money and opens a popup of payment
 * options. Choosing an option posts an order request, and its reply either starts Alipay on a
 * worker thread, whose result returns through mHandler, or sends a PayReq to WeChat. A successful
 * Alipay payment, a pull-to-refresh or any resume after the first reloads the member info.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.publiclibrary.commonutils.GsonUtils;
import com.melvolor.publiclibrary.commonutils.ImageLoaderUtils;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.publiclibrary.commonwidget.BottomPopupWindow;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;
import com.melvolor.worknet.adapter.RVAddHeadFooterViewAdapter;
import com.melvolor.worknet.adapter.RVItemClickListener;
import com.melvolor.worknet.adapter.RVTypeViewHolder;
import com.melvolor.worknet.alipay.PayResult;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.enterpriseend.mode.EEnterpriseMembersInfo;
import com.melvolor.worknet.mode.AlipayPayOrderInfo;
import com.melvolor.worknet.mode.WeChatPaymentInfo;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 企业购买会员
 */
public class EPurchaseMember extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, RVItemClickListener {
    private static final String TAG = EPurchaseMember.class.getCanonicalName();
    /**
     * Message.what value that the Alipay worker thread uses so mHandler can recognise the payment
     * result.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Bind(R.id.btn)
    NormalTitleBar ntb;
    @Bind(R.id.rv_enterprise_members_list_id)
    RecyclerView rvEnterpriseMembersListId;
    @Bind(R.id.srl_my_account_id)
    SwipeRefreshLayout srlMyAccountId;

    /**
     * The same list instance is handed to the adapter, so responses refill it in place rather than
     * replacing it.
     */
    private List<EEnterpriseMembersInfo.DataBean.MemberListBean> memberList=new ArrayList<>();
    private RVAddHeadFooterViewAdapter mMyRVBaseAdapter;
    private PopupWindow popupWindow;
    /**
     * memberId and money are written by the item click and read by both payment requests, so they
     * always hold the last plan clicked below the contract threshold.
     */
    private int memberId;
    private double money;
    private HttpParams params;

    private ImageView ivHeadPortraitId;
    private TextView tvCorporateNameId;
    private TextView tvMemberTypeId;
    private TextView tvRecruitmentNumberId;
    /**
     * Index 0 is the default icon, and indexes 1 to 3 are picked by specific member ids in the
     * adapter.
     */
    private int[] membershipLevelIcon={R.mipmap.membership_level_1,R.mipmap.membership_level_2
            ,R.mipmap.membership_level_3,R.mipmap.membership_level_4};

    /**
     * Starts false so the first onResume skips the reload; it stays true for every later resume.
     */
    private boolean isRefresh=false;
    private IWXAPI api;//微信 API

     /*跳转方法*/
    public static void startAction(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, EPurchaseMember.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing instance in the task is brought forward and
        // the activities above it are closed, instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.e_activity_purchase_members;
    }

    @Override
    public void initData() {
        //注册到微信的appid
         api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", true);
        api.registerApp("WECHAT_APP_ID");

        mMyRVBaseAdapter=new RVAddHeadFooterViewAdapter<EEnterpriseMembersInfo.DataBean.MemberListBean>(mContext,memberList,R.layout.e_rv_membership_price_item,this) {
            @Override
            public void convert(RVTypeViewHolder holder, boolean isSelect, boolean isLastItem, EEnterpriseMembersInfo.DataBean.MemberListBean bean, int position) {
                // Binds the row's click area to its position; the click comes back through
                // setOnClickListener of this activity.
                holder.setAutoRelativeLayoutOnClickListener(R.id.arl_change_the_bank_id,holder,position);
                holder.setText(R.id.tv_bank_name_id,bean.getMemberName());//会员名字
                TextView tvRequirementId=holder.getText(R.id.tv_requirement_id);
                tvRequirementId.setText(bean.getMemberLabel());//会员描述
                holder.setText(R.id.tv_price_id,""+bean.getMemberMoney());//会员价格
                ImageView iv = holder.getImageView(R.id.iv_bank_icon_id);
                /*按会员id设置等级图标，其它id用普通会员图标*/
                int memberId = bean.getMemberId();
                // Ids 2, 3 and 99 map to icons 1, 2 and 3; any other id, for example 1 or 4, falls
                // to default and gets icon 0.
                switch (memberId){
                    case 2:
                        iv.setImageResource(membershipLevelIcon[1]);
                        break;
                    case 3:
                        iv.setImageResource(membershipLevelIcon[2]);
                        break;
                    case 99:
                        iv.setImageResource(membershipLevelIcon[3]);
                        break;
                    default:
                        iv.setImageResource(membershipLevelIcon[0]);
                        break;
                }
                View viewLine = holder.getView(R.id.vv_line_1_id);
                AutoRelativeLayout arlPrice = holder.getAutoRelativeLayout(R.id.arl_price_id);
                TextView tvPurchase = holder.getText(R.id.tv_purchase_id);
                // Plans priced at 50000 or more hide the divider, price and purchase button and
                // show a contract notice in place of the label set above; the click handler blocks
                // these plans with the same threshold.
                if (bean.getMemberMoney() >= 50000) {//需要签约后可购买
                    viewLine.setVisibility(View.GONE);
                    arlPrice.setVisibility(View.GONE);
                    tvPurchase.setVisibility(View.GONE);
                    tvRequirementId.setText("请联系客服，完成签约");
                }else{
                    // Rows are recycled, so views hidden for an expensive plan must be shown again
                    // when the row is reused for a cheaper one.
                    viewLine.setVisibility(View.VISIBLE);
                    arlPrice.setVisibility(View.VISIBLE);
                    tvPurchase.setVisibility(View.VISIBLE);
                }
            }
        };
        //设置头部
        View headView = View.inflate(mContext, R.layout.e_rv_head_purchase_members_item, null);
         ivHeadPortraitId  = (ImageView) headView.findViewById(R.id.iv_head_portrait_id);
         tvCorporateNameId  = (TextView) headView.findViewById(R.id.tv_corporate_name_id);
         tvMemberTypeId  = (TextView) headView.findViewById(R.id.tv_member_type_id);
         tvRecruitmentNumberId  = (TextView) headView.findViewById(R.id.tv_recruitment_number_id);
        mMyRVBaseAdapter.setHeaderView(headView);

        rvEnterpriseMembersListId.setAdapter(mMyRVBaseAdapter);
        rvEnterpriseMembersListId.setLayoutManager(new LinearLayoutManager(mContext));

        // First load of the member info; later loads come from refresh, resume or a successful
        // Alipay payment.
        getRequestCorporateMembershipInfo();
    }
    /*网络请求企业会员数据*/
    private void getRequestCorporateMembershipInfo(){
        String url="https://203.0.113.10/DaGuanJia/version1/user/selectMemberAll";
        getCorporateMembershipInfo(getHttpParams(),url, "正在加载", 1);
    }
    private HttpParams getHttpParams() {
        HttpParams params = ParameterHttpParams.getParams();
        params.put("userId", GetSPUtils.getUserId());
        // The list request always sends type 1, while the WeChat order request sends type 2 in its
        // own parameters.
        params.put("type", String.valueOf(1));
        return params;
    }

    @Override
    public void initView() {
        ntb.setLeftTitle("购买会员");
        ntb.setLeftTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        // The activity is the back listener, so the title bar's back control reaches onClick,
        // whose tv_back case finishes the activity.
        ntb.setOnBackListener(this);

        srlMyAccountId.setOnRefreshListener(this);
        // The spinner's start and end offsets are passed in pixels.
        srlMyAccountId.setProgressViewOffset(true, -20, 100);
        srlMyAccountId .setColorSchemeResources(R.color.black, R.color.white, R.color.color_5780FF, R.color.color_989898);
        srlMyAccountId.setProgressBackgroundColorSchemeResource(R.color.white);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_alipay_payment_id://支付宝支付
                // Each payment choice closes the popup before starting the order request; the
                // numbers passed are the payment type codes.
                popupWindow.dismiss();/*支付方式 1.支付宝 2.微信 3.银行卡支付*/
                 startPaymentMethod(1);
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_wechat_payment_id: /*微信支付*/
                popupWindow.dismiss();
                startPaymentMethod(2);
                break;
            case R.id.tv_bank_card_id:        /*银行卡支付*/
                popupWindow.dismiss();
                startPaymentMethod(3);
                break;
            case R.id.tv_cancel://取消支付
                popupWindow.dismiss();
                break;
        }
    }

    /*开始购买*/
    private void startPurchaseMember(){
        // Builds the Alipay order request from the stored plan; its reply is handled as request
        // type 2.
        HttpParams params = ParameterHttpParams.getParams();
        params.put("userId", GetSPUtils.getUserId());
        params.put("money",money);//充值金额
        params.put("member",memberId);//会员id

        String url="https://203.0.113.10/DaGuanJia/version1/user/purchaseMemebr";
        getCorporateMembershipInfo(params,url, "正在生成订单", 2);
    }
    /*支付接口*/
    private void startPaymentMethod(int type) {
        /*支付方式 1.支付宝 2.微信，其它方式不处理*/
        switch (type) {
            case 1:
                startPurchaseMember();
                break;
            case 2:
                // The WeChat order request uses the same user, amount and plan fields plus type 2,
                // and its reply is handled as request type 3.
                params = ParameterHttpParams.getParams();
                params.put("userId", GetSPUtils.getUserId());
                params.put("money",money);//充值金额
                params.put("member",memberId);//会员id
                params.put("type",2);

                String url="https://203.0.113.10/DaGuanJia/version1/pay/userrecharge";
                getCorporateMembershipInfo(params,url, "正在生成订单", 3);
                break;
        }
    }


    /**
     * 创建 openPopupWindow
     */
    private void openPopupWindow(View view, boolean isParentNearby) {
        // Returns early while the popup is already showing, so a second click cannot open another
        // one on top.
        if (popupWindow != null && popupWindow.isShowing())
            return;
        View v = LayoutInflater.from(this).inflate(R.layout.view_popup_present_type, null);
        popupWindow = BottomPopupWindow.openPopupWindow(this, v, view, isParentNearby, Gravity
                .BOTTOM, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // When the popup closes, the activity's background alpha is set back to 1.
                BottomPopupWindow.setBackgroundAlpha(1, EPurchaseMember.this);
            }

        });
        // The payment option clicks must be wired on the inflated view that was passed into the
        // popup.
        setOnPopupViewClick(v);
    }

    /**
     * 控件初始化 设置点击事件
     */
    private void setOnPopupViewClick(View view) {
        view.findViewById(R.id.tv_wechat_payment_id).setOnClickListener(this);//微信支付
        view.findViewById(R.id.tv_alipay_payment_id).setOnClickListener(this);//支付宝支付
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);//取消支付
        TextView tvBankCardId = (TextView) view.findViewById(R.id.tv_bank_card_id);
        tvBankCardId.setOnClickListener(this);/*银行卡支付*/
        // The bank card option is drawn grey with a strike-through line, though its click still
        // reaches onClick.
        tvBankCardId.setTextColor(GetIdUtils.getColorId(R.color.color_bebebe));
        tvBankCardId.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

    }

    @Override
    public void onRefresh() {
        // After a 300 ms delay the spinner is stopped and the member info is requested again; the
        // request shows its own loading text.
        srlMyAccountId.postDelayed(new Runnable() {
            @Override
            public void run() {
                EPurchaseMember.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        srlMyAccountId.setRefreshing(false);
                        getRequestCorporateMembershipInfo();
                    }
                });
            }
        }, 300);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipping the first resume keeps it from repeating the initData load; later resumes, such
        // as returning from a payment app, fetch fresh membership data.
        if (isRefresh){
            /*刷新企业会员信息*/
            getRequestCorporateMembershipInfo();
        }
        isRefresh=true;
    }

    @Override
    public void setOnClickListener(View view, final RecyclerView.ViewHolder holder, int position) {
         EEnterpriseMembersInfo.DataBean.MemberListBean bean = memberList.get(position);
           // Returns before memberId and money are set, so plans at 50000 or more never reach the
           // payment popup and only show a toast.
           if (bean.getMemberMoney() >= 50000) {//需要签约后可购买
               getToastViewUtils("需要与平台签名,请联系客服");
               return;
           }
         memberId = bean.getMemberId();
         money = bean.getMemberMoney();

        // The popup is anchored to the title bar.
        openPopupWindow(ntb, true);
    }
    /*企业会员界面请求服务器，获取企业会员信息*/
    private void getCorporateMembershipInfo(HttpParams params,String url,String msErrorInfo, final int requestType){
        // All three requests share this callback; requestType, captured as final, tells
        // getProcessingData how to parse the reply (1 member info, 2 Alipay order, 3 WeChat
        // order).
        OkGoRequestUtils.sendPostRequestNoCache(mContext,params, url, msErrorInfo, new OkGoRequestUtils.OkGoRequestCallback() {

            @Override
            public void onCacheSuccess(String cacheString) {

            }

            @Override
            public void onSuccess(String jsonString) {
                getProcessingData(jsonString,requestType);
            }

            @Override
            public void onError(Response<String> response) {
                // Server errors and network failures only show a toast; no retry is made and the
                // list keeps its previous content.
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
    /*用于处理本类数据请求的方法*/
    private void getProcessingData(String response, int requestType) {
        switch (requestType) {
            case 1:
                NLog.i(TAG, "getProcessingData: ====企业会员=======>" + response);
                EEnterpriseMembersInfo entMemberInfo = GsonUtils.jsonFromJson(response, EEnterpriseMembersInfo.class);
                // Any code other than 200 shows the server's message and leaves the header and
                // list unchanged.
                if (entMemberInfo.getCode()==200){/*请求成功*/
                    EEnterpriseMembersInfo.DataBean  data = entMemberInfo.getData();
                    //企业会员基本信息
                    String userImg = data.getUserImg();//头像
                    if (!TextUtils.isEmpty(userImg)){
                        ImageLoaderUtils.displayUserRound(mContext,ivHeadPortraitId,userImg);
                    }
                    tvCorporateNameId .setText(data.getUserName());
                    tvMemberTypeId .setText(data.getMemberName());
                    // The member count is shown with a unit suffix appended, for example 5 becomes
                    // "5条".
                    tvRecruitmentNumberId .setText(data.getMemberNum()+"条");
                    //刷新数据
                    memberList.clear();
                    memberList.addAll(data.getMemberList());
                    if (mMyRVBaseAdapter!=null){
                        mMyRVBaseAdapter.notifyDataSetChanged();
                    }
                }else{
                    getToastViewUtils(entMemberInfo.getMsg());
                }
                break;
            case 2: /*支付宝下单*/
                NLog.i(TAG, "getProcessingData: ====企业会员购买=======>" + response);
                AlipayPayOrderInfo alipayPayOrderInfo = GsonUtils.jsonFromJson(response, AlipayPayOrderInfo.class);
                // On code 200 the data string is the order info passed to the Alipay SDK.
                if (alipayPayOrderInfo.getCode()==200){/*请求成功 调起支付宝支付*/
                    startPay(alipayPayOrderInfo.getData());
                }else{
                    getToastViewUtils(alipayPayOrderInfo.getMsg());
                }
                break;
            case 3:
                NLog.i(TAG, "getProcessingData: ==微信==充值====response===>" + response);
                WeChatPaymentInfo weChatPaymentInfo = GsonUtils.jsonFromJson(response, WeChatPaymentInfo.class);
                 if (weChatPaymentInfo.getCode() == 200) {//请求成功 调起微信SDK 然后起支付
                     try {
                         PayReq request = new PayReq();
                         // The WeChat request fields are copied from the server's reply.
                         request.appId = weChatPaymentInfo.getData().getAppid();
                         request.partnerId = weChatPaymentInfo.getData().getPartnerid();
                         request.prepayId = weChatPaymentInfo.getData().getPrepayid();
                         request.nonceStr = weChatPaymentInfo.getData().getNoncestr();
                         request.timeStamp = weChatPaymentInfo.getData().getTimestamp();
                         // The package value is the fixed string used for WeChat app payment
                         // requests.
                         request.packageValue = "Sign=WXPay";
                         request.sign = weChatPaymentInfo.getData().getSign();
                         request.extData = "app data"; // optional
                         getToastViewUtils("正在调起支付，请等待...");
                         NLog.i(TAG, "getProcessingData: =====req====>"+request.toString());
                         // sendReq hands the request to the WeChat app; the payment result is not
                         // handled in this class.
                         api.sendReq(request);
                    } catch (Exception e) {
                         NLog.e("PAY_GET", "异常：" + e.getMessage());
                         getToastViewUtils("调起支付失败...");
                    }
                 }else{
                     getToastViewUtils(weChatPaymentInfo.getMsg());
                 }
                break;
        }
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // The result status arrives as a string and is parsed to an int so the switch
                    // can compare it with the numeric codes.
                    String resultStatus = payResult.getResultStatus();
                    int resultStatusNumber = Integer.parseInt(resultStatus);
                    String stateTxt = "";
                    // 判断resultStatus 为9000则代表支付成功
                    switch (resultStatusNumber) {
                        case 9000:
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            stateTxt = "购买支付成功";
                            // Only status 9000 reloads the member info; every other status just
                            // shows its message.
                            getRequestCorporateMembershipInfo();/*刷新企业会员信息*/
                            break;
                        case 8000:
                            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                            stateTxt = "正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态";
                            break;
                        case 4000:
                            // 该笔订单支付失败
                            stateTxt = "购买支付失败";
                            break;
                        case 6001:
                            // 该笔订单被用户中途取消支付操作
                            stateTxt = "取消支付";
                            break;
                        case 6004:
                            // 该笔订单支付结果未知（可能已经支付成功）
                            stateTxt = "购买结果未知（有可能已经购买成功），请查询购买记录信息中订单的充值状态";
                            break;
                        case 6002:
                            // 网络连接出错
                            stateTxt = "网络连接出错";
                            break;
                        default:
                            // 其它支付错误
                            stateTxt = "其它支付错误";
                            break;
                    }
                    NLog.i(TAG, "resultInfo===" + resultInfo + ": ====成功=resultStatus==>" + resultStatus + "====stateTxt=" + stateTxt);
                    // Every status, including unknown ones that fall to the default text, ends in
                    // one toast.
                    getToastViewUtils(stateTxt);
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * 支付宝开启支付
     */
    public void startPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                // The second argument asks the Alipay SDK to show its loading indicator while
                // paying.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                NLog.i(TAG, "==============调用支付宝支付==============>" + result.toString());
                Message msg = Message.obtain(mHandler, SDK_PAY_FLAG, result);
                msg.sendToTarget();
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
