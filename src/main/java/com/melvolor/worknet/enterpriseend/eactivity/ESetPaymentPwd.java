/*
 * Shows the payment password screen, with a white title and a back arrow on its title bar.
 * startAction opens it with no extras. The title bar's back listener is this activity, and onClick
 * closes the screen when the tap carries the tv_back id. The hardware back key is passed straight
 * on to the default handling.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;
import com.melvolor.worknet.base.BaseActivity;

/**
 * @Description 设置支付密码
 */

public class ESetPaymentPwd extends BaseActivity implements View.OnClickListener {
    private static final String TAG = ESetPaymentPwd.class.getCanonicalName();
    @Bind(R.id.ntb)
    NormalTitleBar ntb;

    private boolean isNextStep=true;
    /**
     * SINGLE_TOP with CLEAR_TOP reuses an instance already in the task and closes the activities
     * above it, rather than stacking a new copy.
     */
    public static void startAction(Activity ac) {
        Intent intent = new Intent();
        intent.setClass(ac, ESetPaymentPwd.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ac.startActivity(intent);
    }


    @Override
    public void initView() {
        ntb.setTitleText("支付密码");
        ntb.setTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        ntb.setLeftTitleColor(GetIdUtils.getColorId(R.color.black));
        // Back taps on the title bar come to onClick through this listener.
        ntb.setOnBackListener(this);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.e_acitivity_set_payment_pwd;
    }

    @Override
    public void initData() {

    }

    @Override
    @OnClick(R.id.tv_submission_id)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return super.onKeyDown(keyCode, event);//继续执行父类其他点击事件
        }
        return super.onKeyDown(keyCode, event);//继续执行父类其他点击事件
    }

}
