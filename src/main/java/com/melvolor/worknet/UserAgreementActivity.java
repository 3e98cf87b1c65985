/*
 * Shows the user agreement layout under a title bar with white text and a back icon. The activity
 * registers itself as the back listener, and its onClick finishes the screen when the clicked view
 * has id tv_back.
 */
package com.melvolor.worknet;

import android.view.View;

import butterknife.Bind;

import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.base.BaseActivity;

public class UserAgreementActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ntb)
    NormalTitleBar ntb;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        ntb.setTitleText("用户协议");
        ntb.setTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        ntb.setLeftTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setOnBackListener(this);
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
    public int getLayoutId() {
        return R.layout.activity_user_agreement;
    }




}
