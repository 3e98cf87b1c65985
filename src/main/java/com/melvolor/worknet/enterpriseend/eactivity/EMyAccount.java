/*
 * Shows the user's account screen: a fixed list of three placeholder rows, a title bar with back
 * and delete icons, and an add-account row. Tapping the add row opens a bottom popup offering
 * WeChat, Alipay or bank card. Choosing one closes the popup and opens EAddAccount with a type
 * number. The delete icon switches the screen into a delete layout. Pull-to-refresh reloads
 * nothing and only stops the spinner after a short delay.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvolor.publiclibrary.commonutils.IntentActivityUtils;
import com.melvolor.publiclibrary.commonwidget.BottomPopupWindow;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NoScrollRecyclerView;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;
import com.melvolor.worknet.adapter.MyRVBaseAdapter;
import com.melvolor.worknet.adapter.MyRVViewHolder;
import com.melvolor.worknet.adapter.RVItemClickListener;
import com.melvolor.worknet.base.BaseActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 我的账户界面
 */
public class EMyAccount extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, RVItemClickListener {

    private static final String TAG = EMyAccount.class.getCanonicalName();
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
    private MyRVBaseAdapter mMyRVBaseAdapter;
    private List<String> mAccountListData = new ArrayList<>();
    /**
     * The popup is null until the first tap on the add row. The cancel and payment-option cases
     * use it, and they can only come from views inside a popup that openPopupWindow has already
     * assigned here.
     */
    private PopupWindow popupWindow;

    //跳转 Activity
    public static void startAction(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, EMyAccount.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.e_activity_my_account;
    }

    @Override
    public void initData() {

        // Three empty strings give three rows. convert binds nothing, so each row shows only what
        // its item layout defines.
        for (int i = 0; i < 3; i++) {
            mAccountListData.add("");
        }

        mMyRVBaseAdapter = new MyRVBaseAdapter<String>(mContext, mAccountListData, R.layout.e_rv_my_account_list_item, this) {

            @Override
            public void convert(MyRVViewHolder holder, String s, int position) {

            }
        };

        rvUMyAccountListId.setAdapter(mMyRVBaseAdapter);
        rvUMyAccountListId.setLayoutManager(new LinearLayoutManager(mContext));

    }

    @Override
    public void initView() {


        //标题栏设置
        ntb.setTitleText("我的账户");
        ntb.setTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);//设置返回按钮显示
        ntb.setOnBackListener(this);
        //右侧删除按钮
        ntb.setRightImagSrc(R.mipmap.t_white_shanchu_sou);
        ntb.setRightImagVisibility(true);
        // The back and right-icon clicks go to onClick, where the switch handles them by the
        // tv_back and image_right ids.
        ntb.setOnRightImagListener(this);

        //下拉刷新设置进度条显示的位置
        srlMyAccountId.setOnRefreshListener(this);
        // The spinner is scaled and travels from -20 to 100 pixels below the top of the layout.
        srlMyAccountId.setProgressViewOffset(true, -20, 100);
        srlMyAccountId.setColorSchemeResources(R.color.black, R.color.white, R.color.color_5780FF, R.color.color_989898);
        srlMyAccountId.setProgressBackgroundColorSchemeResource(R.color.white);

    }

    @OnClick(R.id.arl_add_account_id)
    public void onClick(View v) {
        switch (v.getId()) {
            // The popup is anchored on the title bar with the background shade turned on.
            case R.id.arl_add_account_id:                   //添加账户
                openPopupWindow(ntb, true);
                break;
            case R.id.tv_back:                      //返回
                finish();
                break;
            // Delete mode shows the delete text and hides the hint and add rows. Nothing in this
            // class switches them back.
            case R.id.image_right:                      //删除
                tvDeleteAccountId.setVisibility(View.VISIBLE);
                arlRestrictionHintsIcoId.setVisibility(View.GONE);
                arlAddAccountId.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:                      //取消弹出框
                popupWindow.dismiss();
                break;
            // Each payment option dismisses the popup first, then passes its type: Alipay 1,
            // WeChat 2, bank card 3.
            case R.id.tv_wechat_payment_id:           //微信支付
                popupWindow.dismiss();
                startAddAccount(2);
                break;
            case R.id.tv_alipay_payment_id:                //支付宝支付
                popupWindow.dismiss();
                startAddAccount(1);
                break;
            case R.id.tv_bank_card_id:                //银行卡支付
                popupWindow.dismiss();
                startAddAccount(3);
                break;

        }
    }

    /**
     * @描述 添加账户界面跳转
     */
    private void startAddAccount(int addType) {
        // The type number is stored under the key addtype for EAddAccount to read.
        Bundle bundle = IntentActivityUtils.getBundle();
        bundle.putInt("addtype", addType);
        IntentActivityUtils.startActivity(this, EAddAccount.class, bundle);
    }

    /**
     * @描述 打开弹出框
     */
    private void openPopupWindow(View parentView, boolean backgroundShade) {

        // An open popup is never stacked with a second one. After it has been dismissed, each tap
        // inflates and shows a new popup.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        //加载popupWindow布局
        View view = LayoutInflater.from(this).inflate(R.layout.view_popup_present_type, null);
        //打开弹出框
        popupWindow = BottomPopupWindow.openPopupWindow(this, view, parentView, backgroundShade, Gravity.BOTTOM, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // Window transparency is reset to fully opaque whenever the popup closes, whether
                // by an option, by cancel or by tapping outside it.
                BottomPopupWindow.setBackgroundAlpha(1f, EMyAccount.this);
            }
        });

        // Each open inflates a new layout, so the option listeners must be attached again every
        // time.
        setOnPopupViewClick(view);
    }

    /**
     * @描述  设置弹出框点击事件
     */
    private void setOnPopupViewClick(View view) {

        view.findViewById(R.id.tv_wechat_payment_id).setOnClickListener(this);
        view.findViewById(R.id.tv_alipay_payment_id).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_bank_card_id).setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        // No data is requested. After 300 ms the spinner is hidden on the UI thread, so a pull
        // only shows a short animation.
        srlMyAccountId.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        srlMyAccountId.setRefreshing(false);
                    }
                });
            }
        }, 300);
    }

    //事件
    @Override
    public void setOnClickListener(View itemView, RecyclerView.ViewHolder holder, int position) {

    }
}
