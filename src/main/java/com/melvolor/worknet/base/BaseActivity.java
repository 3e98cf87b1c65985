/*
 * Template for screens. onCreate inflates getLayoutId, binds views, registers with AppManager,
 * then calls initBundle, initView and initData in that order, so initView can use bound views and
 * initData can use values taken in initBundle. onDestroy unbinds and unregisters. The helpers show
 * toasts, hand a result Intent back to the caller, and force a new login by clearing saved login
 * info, finishing every tracked activity and opening the login screen.
 */
package com.melvolor.worknet.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.melvolor.publiclibrary.baseapp.AppManager;
import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.publiclibrary.commonutils.ToastViewUtils;
import com.melvolor.worknet.EUUserLogin;

/**
 * 所有界面的基类：加载布局、绑定控件、登记到AppManager，
 * 然后依次调用 initBundle → initView → initData。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Both fields hold this same instance, typed as Context and as Activity for subclasses.
     */
    public Context mContext = this;
    public Activity mActivity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede ButterKnife.bind, because binding looks the views up in the inflated
        // layout.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        // getBundleExtra returns null when the starting Intent has no "bundle" extra, so
        // initBundle overrides must handle null.
        initBundle(getIntent().getBundleExtra("bundle"));
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife.unbind resets the bound view fields, so the destroyed layout is no longer
        // reachable through them.
        ButterKnife.unbind(this);
        AppManager.getAppManager().removeActivity(this);
    }

    /*布局id*/
    public abstract int getLayoutId();

    /*初始化控件*/
    public abstract void initView();

    /*初始化数据*/
    public abstract void initData();

    /*界面传过来的数据（Intent 里的 "bundle"）*/
    public void initBundle(Bundle bundle) {
    }

    /*提示*/
    public void getToastViewUtils(String text) {
        // All three show helpers route here, so errors, successes and warnings look the same; null
        // and -1 are passed as the other toast arguments.
        ToastViewUtils.getToastEmail().ToastShow(mContext, null, -1, text);
    }

    public void showError(String text) {
        getToastViewUtils(text);
    }

    public void showSuccess(String text) {
        getToastViewUtils(text);
    }

    public void showWarn(String text) {
        getToastViewUtils(text);
    }

    /**
     * 登录失效（code == -1）：清除登录信息，关闭所有界面，重新登录
     */
    public void getProposeLogin() {
        getToastViewUtils("登录已失效，请重新登录");
        goLogin();
    }

    /**
     * 用户确认退出登录后调用（type 1：退出登录）：清除登录信息，关闭所有界面，打开登录界面
     */
    public void getProposeLogin(int type) {
        // type is not read, and unlike the no-argument overload no toast is shown.
        goLogin();
    }

    private void goLogin() {
        GetSPUtils.getEmptyLoginPreservationInfo();
        // This activity is among those finished, yet it can still start the login screen below
        // because finish only schedules destruction.
        AppManager.getAppManager().finishAllActivity();
        EUUserLogin.startAction(this);
    }

    /**
     * 返回上一界面：结果里带 "success" 和 "bundle"
     */
    public void getFinish(int resultCode, boolean success) {
        // With a null bundle, the result Intent carries only "success".
        getFinish(resultCode, success, null);
    }

    public void getFinish(int resultCode, boolean success, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtra("success", success);
        if (bundle != null) {
            // 复制一份：IntentActivityUtils.getBundle() 是共用的，下次调用会被清空
            intent.putExtra("bundle", new Bundle(bundle));
        }
        // setResult comes before finish so that the caller receives resultCode and the intent.
        setResult(resultCode, intent);
        finish();
    }

    /*透明状态栏*/
    public void setTranslucentStatusBar() {
        // FLAG_TRANSLUCENT_STATUS exists only from KITKAT, so on older devices the call is skipped
        // and the status bar stays as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
