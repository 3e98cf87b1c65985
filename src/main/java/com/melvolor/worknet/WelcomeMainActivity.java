/*
 * Startup router with no visible work of its own. When both a token and a user id are stored, it
 * opens the home screen for the stored user type; otherwise it opens the login screen. It then
 * finishes itself, so back never returns here.
 */
package com.melvolor.worknet;

import android.text.TextUtils;

import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.enterpriseend.EnterpriseMain;
import com.melvolor.worknet.userside.UserSideMain;

public class WelcomeMainActivity extends BaseActivity {

    @Override
    public void initView() {
        //判断用户是否有登录过  有登录过则获取用户的类型  根据用户类型跳转到不同界面
        if (!TextUtils.isEmpty(GetSPUtils.getToken())&&!TextUtils.isEmpty(GetSPUtils.getUserId())){
            // Types other than 1 and 2 open no screen, but the activity still finishes.
            int userType = GetSPUtils.getUserType();
            switch (userType){

                case 1:
                    UserSideMain.startAction(mActivity);
                    break;
                case 2:
                    EnterpriseMain.startAction(mActivity);
                    break;
            }

        }else {
            EUUserLogin.startAction(mActivity);
        }
        finish();

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome_main;
    }
}
