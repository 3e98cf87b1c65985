/*
 * Shows the user's WeChat and Alipay accounts, lets them add one through a bottom popup, and lets
 * them switch into a delete mode to choose one account and remove it. Data comes from a POST
 * request made by sendPostRequestCache and is parsed in getProcessingData, which refills mAList,
 * the list the adapter draws. One onClick switch serves the bound views, the title bar's back and
 * right image, and the popup's options. isDeleteState and selectionId are shared by taps, back
 * handling and list rows, and every change of delete mode resets them through
 * getRestoreAddAccountStatus. With operationType 1 the screen acts as a picker and passes results
 * back through getFinish.
 */
package com.melvolor.worknet.userside.uactivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.melvolor.publiclibrary.baseapp.AppConstant;
import com.melvolor.publiclibrary.commonutils.DynamicSpaceItemDecoration;
import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.publiclibrary.commonutils.GsonUtils;
import com.melvolor.publiclibrary.commonutils.IntentActivityUtils;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.OkGoRequestUtils;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.publiclibrary.commonwidget.BottomPopupWindow;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NoScrollRecyclerView;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;
import com.melvolor.worknet.adapter.MyRVBaseAdapter;
import com.melvolor.worknet.adapter.MyRVViewHolder;
import com.melvolor.worknet.adapter.RVItemClickListener;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.mode.SubmissionState;
import com.melvolor.worknet.request.ParameterHttpParams;
import com.melvolor.worknet.request.RequestUrl;
import com.melvolor.worknet.userside.mode.MyAccountInfo;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class UMyAccount extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, RVItemClickListener {
    private static final String TAG = UMyAccount.class.getCanonicalName();
    @Bind(R.id.btn)
    NormalTitleBar ntb;
    @Bind(R.id.rv_u_my_account_list_id)
    NoScrollRecyclerView rvUMyAccountListId;
    @Bind(R.id.srl_my_account_id)
    SwipeRefreshLayout srlMyAccountId;
    @Bind(R.id.iv_add_account_icon_id)
    ImageView ivAddAccountIconId;
    @Bind(R.id.arl_add_account_id)
    AutoRelativeLayout arlAddAccountId;
    @Bind(R.id.iv_restriction_hints_ico_id)
    ImageView ivRestrictionHintsIcoId;
    @Bind(R.id.arl_restriction_hints_ico_id)
    AutoRelativeLayout arlRestrictionHintsIcoId;
    @Bind(R.id.tv_delete_account_id)
    TextView tvDeleteAccountId;

    /**
     * Rows shown by the adapter; each page-1 reply clears and refills it, its size caps adding at
     * three, and its emptiness decides the isexistence value sent back on leaving.
     */
    private List<MyAccountInfo.DataBean> mAList = new ArrayList<>();
    /**
     * Page number sent as pageSize in the list request; every load sets it to 1 and nothing in
     * this class raises it, so each reply replaces the list.
     */
    private int pageSize = 1;
    /**
     * Read from the launch bundle, -1 when absent; 1 makes row taps and leaving the screen return
     * data to the caller through getFinish.
     */
    private int operationType = -1;
    /**
     * Also from the bundle; 1 puts the heading in the left title slot, any other value in the
     * title text, and the value is passed on to the add-account screen.
     */
    private int userType;
    /**
     * True while the delete button shows and the add row and hints are hidden; row taps then
     * select an account instead of picking it.
     */
    private boolean isDeleteState = false;
    private MyRVBaseAdapter mMyRVBaseAdapter;
    private PopupWindow popupWindow;
    /**
     * Card id of the row chosen in delete mode; -1 means none is chosen and stops the delete
     * request.
     */
    private int selectionId = -1;

    /**
     * SINGLE_TOP with CLEAR_TOP reuses an instance already in the task instead of stacking a copy.
     * No bundle is attached, so operationType stays -1, userType stays 0 and initBundle sets no
     * title.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, UMyAccount.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    public void initBundle(Bundle extras) {
        super.initBundle(extras);
        Intent intent = getIntent();
        // Without a "bundle" extra neither type is read and no heading is set.
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                operationType = bundle.getInt("operationType", -1);
                userType = bundle.getInt("userType", -1);
                if (userType == 1) ntb.setLeftTitle("我的账户");
                else ntb.setTitleText("我的账户");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.u_activity_my_account;
    }

    @Override
    public void initData() {
        mMyRVBaseAdapter = new MyRVBaseAdapter<MyAccountInfo.DataBean>(mContext, mAList, R.layout.u_rv_my_account_list_item, this) {
            @Override
            public void convert(MyRVViewHolder holder, MyAccountInfo.DataBean bean, int position) {
                // The whole row is registered for taps together with its position, which comes
                // back in setOnClickListener.
                holder.setAutoLinearLayoutOnClickListener(R.id.all_account_item_id, holder, position);
                holder.setText(R.id.tv_bank_name_id, bean.getCardName());
                holder.setText(R.id.tv_cardNum_id, "账号：" + bean.getCardNum());
                ImageView shape = holder.getImageView(R.id.iv_delete_selected_icon_id);
                // The selection mark shows only for the bean flagged selected, which happens only
                // in delete mode.
                if (bean.isSelection()) {
                    shape.setVisibility(View.VISIBLE);
                } else shape.setVisibility(View.GONE);

                ImageView ivBankIcon = holder.getImageView(R.id.iv_bank_icon_id);
                // Card type 1 gets the WeChat icon and 2 the Alipay icon; other values leave the
                // image as it was.
                switch (bean.getCardType()) {
                    case 1:
                        ivBankIcon.setImageResource(R.mipmap.wechat_icon);
                        break;
                    case 2:
                        ivBankIcon.setImageResource(R.mipmap.alipay_icon);
                        break;
                }
            }
        };
        rvUMyAccountListId.setAdapter(mMyRVBaseAdapter);
        rvUMyAccountListId.setLayoutManager(new LinearLayoutManager(mContext));
        rvUMyAccountListId.addItemDecoration(new DynamicSpaceItemDecoration(24));

        // The list is first loaded as soon as the adapter is attached.
        getUserAccountsData("正在加载");
    }

    private void getUserAccountsData(String loadingText) {
        // Every load restarts at page 1, so the reply replaces mAList; request type 1 sends it to
        // the list branch of getProcessingData.
        pageSize = 1;
        sendPostRequestCache(getHttpParams(), RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_SELECTCARDLIST, loadingText, 1);
    }

    private HttpParams getHttpParams() {
        HttpParams params = ParameterHttpParams.getParams();
        // userId comes from stored preferences, and rows is the fixed page length from
        // AppConstant.
        params.put("userId", GetSPUtils.getUserId());
        params.put("pageSize", pageSize);
        params.put("rows", AppConstant.ROWS);
        return params;
    }

    @Override
    public void initView() {
        ntb.setTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        ntb.setOnBackListener(this);
        ntb.setRightImagSrc(R.mipmap.t_white_shanchu_sou);
        ntb.setRightImagVisibility(true);
        ntb.setOnRightImagListener(this);
        srlMyAccountId.setOnRefreshListener(this);
        // The refresh spinner is scaled and moves from an offset of -20 to 100.
        srlMyAccountId.setProgressViewOffset(true, -20, 100);
        srlMyAccountId.setColorSchemeResources(R.color.black, R.color.white, R.color.color_5780FF, R.color.color_989898);
        srlMyAccountId.setProgressBackgroundColorSchemeResource(R.color.white);
    }

    /**
     * Taps arrive from the two bound views, the title bar's back and right image wired in
     * initView, and the popup options wired in setOnPopupViewClick; the view id picks the case.
     */
    @OnClick({R.id.arl_add_account_id, R.id.tv_delete_account_id})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.arl_add_account_id:
                // Example: with three accounts loaded, size() is 3, so a warning shows and the
                // popup never opens.
                if (mAList.size() >= 3) {
                    showWarn("最多只可以绑定三个账户");
                    return;
                }
                openPopupWindow(ntb, true);
                break;
            // The right title image toggles delete mode; both directions clear any chosen row so
            // an old selectionId can't carry over.
            case R.id.image_right:
                if (!isDeleteState) {
                    isDeleteState = true;
                    tvDeleteAccountId.setVisibility(View.VISIBLE);
                    arlRestrictionHintsIcoId.setVisibility(View.GONE);
                    arlAddAccountId.setVisibility(View.GONE);
                    getRestoreAddAccountStatus();
                } else {
                    isDeleteState = false;
                    tvDeleteAccountId.setVisibility(View.GONE);
                    arlRestrictionHintsIcoId.setVisibility(View.VISIBLE);
                    arlAddAccountId.setVisibility(View.VISIBLE);
                    getRestoreAddAccountStatus();
                }
                break;
            case R.id.tv_delete_account_id:
                // Entering delete mode sets selectionId to -1, so tapping delete before choosing a
                // row only shows an error.
                if (selectionId == -1) {
                    showError("请选择要删除的账户");
                    return;
                }
                HttpParams params = ParameterHttpParams.getParams();
                params.put("cardId", selectionId);
                params.put("token", GetSPUtils.getToken());
                // Request type 2 routes the reply to the delete branch, which reloads the list on
                // success.
                sendPostRequestCache(params, RequestUrl.HTTP_DAGUANJIA_VERSION1_USER_DELTECARD, "正在删除", 2);
                break;
            case R.id.tv_back:
                // The title bar's back first only leaves delete mode, without closing the screen.
                if (isDeleteState) {
                    isDeleteState = false;
                    tvDeleteAccountId.setVisibility(View.GONE);
                    arlRestrictionHintsIcoId.setVisibility(View.VISIBLE);
                    arlAddAccountId.setVisibility(View.VISIBLE);
                    getRestoreAddAccountStatus();
                    return;
                }
                // A picker caller is told through isexistence whether any account exists, 1 or -1,
                // before the screen finishes.
                if (operationType == 1) {
                    Bundle bundle = IntentActivityUtils.getBundle();
                    bundle.putInt("isexistence", mAList.size() > 0 ? 1 : -1);
                    getFinish(1004, true, bundle);
                }
                finish();
                break;
            case R.id.tv_wechat_payment_id:
                // Each popup option dismisses the popup before acting; add types 1 and 2 match the
                // card types used for the WeChat and Alipay icons.
                popupWindow.dismiss();
                startAddAccount(1);
                break;
            case R.id.tv_alipay_payment_id:
                popupWindow.dismiss();
                startAddAccount(2);
                break;
            case R.id.tv_bank_card_id:
                popupWindow.dismiss();
                showError("暂未开通添加银行卡功能");
                break;
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Clears selectionId and the flag on every bean, then redraws so no selection mark remains.
     */
    private void getRestoreAddAccountStatus() {
        selectionId = -1;
        for (MyAccountInfo.DataBean dataBean : mAList) {
            dataBean.setSelection(false);
        }
        mMyRVBaseAdapter.notifyDataSetChanged();
    }

    private void startAddAccount(int addType) {
        Bundle bundle = IntentActivityUtils.getBundle();
        bundle.putInt("addtype", addType);
        bundle.putInt("userType", userType);
        // Started for a result under ADD_ACCOUNT_1001, which onActivityResult checks before
        // reloading.
        IntentActivityUtils.startActivity(this, UAddAccount.class, AppConstant.ADD_ACCOUNT_1001, bundle);
    }

    private void openPopupWindow(View v, boolean isOutside) {
        // A popup that is still showing is not opened twice; a dismissed one is replaced by a
        // newly inflated view.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View inflate = LayoutInflater.from(this).inflate(R.layout.view_popup_present_type, null);
        popupWindow = BottomPopupWindow.openPopupWindow(this, inflate, v, isOutside, Gravity.BOTTOM, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Sets the activity's background alpha back to 1 whenever the popup closes.
                BottomPopupWindow.setBackgroundAlpha(1f, UMyAccount.this);
            }
        });
        // Listeners go on the newly inflated view, so each popup gets its own wiring.
        setOnPopupViewClick(inflate);
    }

    private void setOnPopupViewClick(View inflate) {
        inflate.findViewById(R.id.tv_wechat_payment_id).setOnClickListener(this);
        inflate.findViewById(R.id.tv_alipay_payment_id).setOnClickListener(this);
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(this);
        TextView tvBank = (TextView) inflate.findViewById(R.id.tv_bank_card_id);
        tvBank.setOnClickListener(this);
        // The bank-card option is greyed and struck through; tapping it only shows a not-available
        // message.
        tvBank.setTextColor(GetIdUtils.getColorId(R.color.color_bebebe));
        tvBank.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void onRefresh() {
        // The spinner stays for 300 ms, is then stopped, and the list reloads from page 1.
        srlMyAccountId.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        srlMyAccountId.setRefreshing(false);
                        getUserAccountsData("正在更新");
                    }
                });
            }
        }, 300);
    }

    @Override
    public void setOnClickListener(View v, RecyclerView.ViewHolder vh, int position) {
        switch (v.getId()) {
            case R.id.all_account_item_id:
                if (isDeleteState) {
                    for (int i = 0; i < mAList.size(); i++) {
                        MyAccountInfo.DataBean myAccountInfo = mAList.get(i);
                        if (i == position) {
                            selectionId = myAccountInfo.getCardId();
                            myAccountInfo.setSelection(true);
                        } else {
                            myAccountInfo.setSelection(false);
                        }
                    }
                    mMyRVBaseAdapter.notifyDataSetChanged();
                } else if (operationType == 1) {
                    MyAccountInfo.DataBean myAccountInfo = mAList.get(position);
                    Bundle bundle = IntentActivityUtils.getBundle();
                    bundle.putString("cardName", myAccountInfo.getCardName());
                    bundle.putString("cardNum", myAccountInfo.getCardNum());
                    bundle.putInt("cardType", myAccountInfo.getCardType());
                    bundle.putInt("cardId", myAccountInfo.getCardId());
                    getFinish(1004, true, bundle);
                }
                break;
        }
    }

    /**
     * Set after the first cached reply is used, so within one screen instance the cache is applied
     * once and later cache callbacks, from either request type, are ignored.
     */
    private boolean isGetUserAccountsInitCache = false;

    /**
     * Shared by the list (type 1) and delete (type 2) requests; requestType tells
     * getProcessingData how to parse the body.
     */
    private void sendPostRequestCache(HttpParams httpParams, String url, String loadingText, final int requestType) {
        OkGoRequestUtils.sendPostRequestCache(mContext, httpParams, url, loadingText, new OkGoRequestUtils.OkGoRequestCallback() {
            @Override
            public void onSuccess(String s) {
                getProcessingData(s, requestType);
            }

            @Override
            public void onCacheSuccess(String s) {
                if (!isGetUserAccountsInitCache) {
                    onSuccess(s);
                    isGetUserAccountsInitCache = true;
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Failures only show a toast; the list and delete mode stay as they were.
                ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, "服务异常,请联系客服");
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

    private void getProcessingData(String s, int requestType) {
        switch (requestType) {
            case 1:
                NLog.i(TAG, "getProcessingData: ====用户账户=======>" + s);
                MyAccountInfo myAccountInfo = GsonUtils.jsonFromJson(s, MyAccountInfo.class);
                // A token-invalid code leads to getProposeLogin; any code other than that or 200
                // shows the server's message.
                if (myAccountInfo.getCode() == AppConstant.CODE_TOKEN_INVALID) {
                    getProposeLogin();
                } else if (myAccountInfo.getCode() == AppConstant.CODE_200) {
                    // Only page 1 clears first, and since pageSize is always 1 here each reply
                    // replaces the list.
                    if (pageSize == 1) mAList.clear();
                    mAList.addAll(myAccountInfo.getData());
                    if (mMyRVBaseAdapter != null) mMyRVBaseAdapter.notifyDataSetChanged();
                } else getToastViewUtils(myAccountInfo.getMsg());
                break;
            case 2:
                NLog.i(TAG, "getProcessingData: ====删除账户=======>" + s);
                SubmissionState submissionState = GsonUtils.jsonFromJson(s, SubmissionState.class);
                // Same code handling as the list, but a failure shows a fixed message instead of
                // the server's text.
                if (submissionState.getCode() == AppConstant.CODE_TOKEN_INVALID) {
                    getProposeLogin();
                } else if (submissionState.getCode() == AppConstant.CODE_200) {
                    getToastViewUtils("删除账户成功");
                    // The reload after a successful delete passes empty loading text.
                    getUserAccountsData("");
                } else {
                    getToastViewUtils("删除账户失败,请重新提交");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppConstant.ADD_ACCOUNT_1001) {
            try {
                // data is null when the add screen closes without setting a result; the exception
                // that follows is caught and no reload happens.
                if (data.getBooleanExtra("success", false)) {
                    getUserAccountsData("正在更新");
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // The hardware back key follows the title bar's back: in delete mode it only leaves that
        // mode and consumes the key; otherwise a picker caller gets the isexistence result and the
        // base class handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isDeleteState) {
                isDeleteState = false;
                tvDeleteAccountId.setVisibility(View.GONE);
                arlRestrictionHintsIcoId.setVisibility(View.VISIBLE);
                arlAddAccountId.setVisibility(View.VISIBLE);
                getRestoreAddAccountStatus();
                return true;
            }
            if (operationType == 1) {
                Bundle bundle = IntentActivityUtils.getBundle();
                bundle.putInt("isexistence", mAList.size() > 0 ? 1 : -1);
                getFinish(1004, true, bundle);
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
