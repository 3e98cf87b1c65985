/*
 * Hosts the enterprise-side main screen: three bottom tabs switch between recruiting, at-work and
 * profile fragments in one container, and a red dot on two of those fragments mirrors a stored
 * push flag. initView wires the tab views, registers with EventBus and installs the push click
 * handler, whose custom action can open the messages screen. initData then selects tabs so
 * fragments exist, and setChioceItem is the single path that creates, shows and hides fragments
 * while tracking the selected index in currentSubscript. onResume and the EventBus subscriber both
 * refresh the red dot from shared preferences, and the back key needs two presses within two
 * seconds to close every activity.
 */
package com.melvolor.worknet.enterpriseend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvolor.publiclibrary.baseapp.AppManager;
import com.melvolor.publiclibrary.commonutils.GetSPUtils;
import com.melvolor.publiclibrary.commonutils.GsonUtils;
import com.melvolor.publiclibrary.commonutils.IntentActivityUtils;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.ProcessUtils;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.worknet.R;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.enterpriseend.eactivity.EMyNews;
import com.melvolor.worknet.enterpriseend.efragment.EAtWorkFragment;
import com.melvolor.worknet.enterpriseend.efragment.EMyFragment;
import com.melvolor.worknet.enterpriseend.efragment.EMyWantRecruitFragment;
import com.melvolor.worknet.mode.EBNotificationMessage;
import com.melvolor.worknet.mode.NotificationMessageInfo;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 企业端(主界面)
 */

public class EnterpriseMain extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.separater_line)
    View separaterLine;
    @Bind(R.id.icon)
    CheckBox icon;
    @Bind(R.id.tab_bottom_tip_redcircle)
    TextView tabBottomTipRedcircle;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.tab_button_zone)
    LinearLayout tabButtonZone;
    @Bind(R.id.content_view)
    LinearLayout contentView;

    private static final String TAG = EnterpriseMain.class.getCanonicalName();
    /**
     * Starts false so the first onResume, which follows initData, skips reloading fragments that
     * have just been created.
     */
    private boolean isRefresh = false;
    /**
     * Time of the last first back press in milliseconds; 0 makes the first press always show the
     * exit hint.
     */
    private long exitTime = 0;

    //底部导航栏设置状态
    private CheckBox cbTabRecruit, cbTabAtWork, cbTabMy;
    private TextView tvTabRecruit, tvTabAtWork, tvTabMy;
    /**
     * -1 means no tab is selected yet, so the first setChioceItem call for any index proceeds.
     */
    public int currentSubscript = -1;//fragment下标

    //管理fragments
    public FragmentManager fragmentManager;
    private EMyWantRecruitFragment mEMyWantRecruit;
    private EAtWorkFragment mEAtWork;
    private EMyFragment mEMy;

    @Override
    public int getLayoutId() {
        return R.layout.e_enterprise_end_activity_tab_main;
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; without it onAsyncEventBus never receives
        // red-dot events.
        EventBus.getDefault().register(this);
        fragmentManager = getSupportFragmentManager();
        findViewById(R.id.tab_recruit).setOnClickListener(this);
        findViewById(R.id.tab_at_work).setOnClickListener(this);
        findViewById(R.id.tab_my).setOnClickListener(this);

        // Each tab container holds its own icon and text children with shared ids, so they are
        // looked up inside that tab rather than from the activity root.
        cbTabRecruit = (CheckBox) findViewById(R.id.tab_recruit).findViewById(R.id.icon);
        cbTabAtWork = (CheckBox) findViewById(R.id.tab_at_work).findViewById(R.id.icon);
        cbTabMy = (CheckBox) findViewById(R.id.tab_my).findViewById(R.id.icon);

        tvTabRecruit = (TextView) findViewById(R.id.tab_recruit).findViewById(R.id.text);
        tvTabAtWork = (TextView) findViewById(R.id.tab_at_work).findViewById(R.id.text);
        tvTabMy = (TextView) findViewById(R.id.tab_my).findViewById(R.id.text);

        cbTabRecruit.setButtonDrawable(R.drawable.main_tab_button_home);
        cbTabAtWork.setButtonDrawable(R.drawable.main_tab_button_delivery);
        cbTabMy.setButtonDrawable(R.drawable.main_tab_button_my);

        tvTabRecruit.setText("我的招聘");
        tvTabAtWork.setText("工作中");
        tvTabMy.setText("我的");

        // Marks the recruiting tab checked before any fragment is shown; initData later settles
        // the final checked state through setTabCheckBox.
        cbTabRecruit.setChecked(true);

        final PushAgent mPushAgent = PushAgent.getInstance(mContext);
        String deviceToken = mPushAgent.getRegistrationId();
        NLog.i(TAG, "initView: =====getDeviceToken======>" + deviceToken);
        // The first three overrides keep the default push handling by calling super and only add
        // logging of the message extras.
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
                NLog.i(TAG, msg.toString() + "=initView: =====launchApp======>" + msg.extra.toString());
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                super.openUrl(context, msg);
                NLog.i(TAG, "initView: =====openUrl======>" + msg.extra.toString());
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
                NLog.i(TAG, "initView: =====openActivity======>" + msg.extra.toString());
            }

            @Override
            public void dealWithCustomAction(final Context context, final UMessage msg) {
                NLog.i(TAG, "dealWithCustomAction: ======msg.getRaw()============>" + msg.getRaw());
                // Custom actions are handled only for a logged-in user: token and user id must be
                // non-empty and the stored user type must equal 2; otherwise the message is
                // ignored.
                if (!TextUtils.isEmpty(GetSPUtils.getToken()) && !TextUtils.isEmpty(GetSPUtils.getUserId()) && GetSPUtils.getUserType() == 2) {

                    // Posted to the UI thread because it starts activities and touches activity
                    // state from the push callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            NotificationMessageInfo notificationMessageInfo = GsonUtils.jsonFromJson(msg.getRaw().toString(), NotificationMessageInfo.class);
                            // The custom type arrives as a string and is parsed to an int; only
                            // type 1 leads to any navigation, and a non-numeric value makes
                            // parseInt throw.
                            if (Integer.parseInt(notificationMessageInfo.getBody().getCustom().getType()) == 1) {
                                if (ProcessUtils.isProessRunning(context, "com.melvolor.worknet")) { //程序存活
                                    // Skips opening EMyNews when it is already open, so repeated
                                    // notifications do not stack copies of that screen.
                                    if (!AppManager.getAppManager().isOpenActivity(EMyNews.class)) {   //当前不是我的消息界面
                                        Intent intent = new Intent();
                                        intent.setClass(mContext,EMyNews.class);
                                        intent.putExtra("type", 1);  //1:打开我的消息界面
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(intent);
                                    }
                                    NLog.i(TAG, "launchApp: =====判断进程存在========>");
                                } else {
                                    // When the process check fails, EnterpriseMain is started with
                                    // a bundle carrying type 1 instead of opening EMyNews
                                    // directly.
                                    Bundle bundle = IntentActivityUtils.getBundle();
                                    bundle.putInt("type",1);
                                    IntentActivityUtils.startActivity(mActivity, EnterpriseMain.class, bundle);
                                    NLog.i(TAG, "launchApp: =====判断进程不存在========>");
                                }

                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void initData() {
        // Trace: currentSubscript goes -1 to 2, adding EMyFragment, then 2 to 0, adding and
        // showing EMyWantRecruitFragment while hiding the profile; both fragments then exist, so
        // setVisibilitySpot can reach both.
        setChioceItem(2); //先添加我的界面,再切换到我的招聘界面
        setChioceItem(0);
    }

    public static void startAction(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, EnterpriseMain.class);
        activity.startActivity(intent);
    }

    /**
     * Each tab id maps to a fixed fragment index: recruit 0, at work 1, my 2.
     */
    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_recruit:
                setChioceItem(0);
                break;
            case R.id.tab_at_work:
                setChioceItem(1);
                break;
            case R.id.tab_my:
                setChioceItem(2);
                break;
        }
    }

    private void setTabCheckBox(boolean recruit, boolean atWork, boolean my) {
        cbTabRecruit.setChecked(recruit);
        cbTabAtWork.setChecked(atWork);
        cbTabMy.setChecked(my);
    }

    /**
     * On every resume after the first, resets pageSize to 1 and reloads lists in each fragment
     * created so far, reloads profile data, and always refreshes the red dot.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isRefresh) {
            if (mEMyWantRecruit != null) {
                mEMyWantRecruit.pageSize = 1;
                mEMyWantRecruit.getSelectReleaseList("");
            }
            if (mEAtWork != null) {
                mEAtWork.pageSize = 1;
                mEAtWork.getSelectReleaseList("");
            }
            if (mEMy != null) {
                mEMy.getUserInIt("");
            }

        }
        isRefresh = true;
        setVisibilitySpot();
    }

    /**
     * Builds a single transaction that hides every existing fragment, then adds the chosen
     * fragment on first use or shows it afterwards, and syncs the tab check boxes.
     */
    public void setChioceItem(int index) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        switch (index) {
            case 0:
                // Returning before commit discards the pending hides, so choosing the already
                // selected tab changes nothing on screen.
                if (currentSubscript == 0) {
                    return;
                } else {
                    currentSubscript = index;
                }
                if (mEMyWantRecruit == null) {
                    mEMyWantRecruit = new EMyWantRecruitFragment();
                    fragmentTransaction.add(R.id.fl_content, mEMyWantRecruit);
                } else {
                    fragmentTransaction.show(mEMyWantRecruit);
                }
                setTabCheckBox(true, false, false);
                break;
            case 1:
                if (currentSubscript == 1) {
                    return;
                } else {
                    currentSubscript = index;
                }
                if (mEAtWork == null) {
                    mEAtWork = new EAtWorkFragment();
                    fragmentTransaction.add(R.id.fl_content, mEAtWork);
                } else {
                    fragmentTransaction.show(mEAtWork);
                }
                setTabCheckBox(false, true, false);
                break;
            case 2:
                if (currentSubscript == 2) { //已选中时不重复切换
                    return;
                } else {
                    currentSubscript = index;
                }
                if (mEMy == null) {
                    mEMy = new EMyFragment();
                    fragmentTransaction.add(R.id.fl_content, mEMy);
                } else {
                    fragmentTransaction.show(mEMy);
                    // Profile data is reloaded each time an existing profile fragment is shown
                    // again; a freshly added one is not reloaded here.
                    mEMy.getUserInIt("");
                }
                setTabCheckBox(false, false, true);
                break;
        }
        // An index outside 0 to 2 still reaches this commit, hiding every fragment while
        // currentSubscript keeps its old value.
        fragmentTransaction.commit();
    }

    /**
     * Null checks cover fragments not created yet, since each one is only built when its tab is
     * first chosen.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (mEMyWantRecruit != null) {
            transaction.hide(mEMyWantRecruit);
        }
        if (mEAtWork != null) {
            transaction.hide(mEAtWork);
        }
        if (mEMy != null) {
            transaction.hide(mEMy);
        }
    }

    /**
     * ASYNC delivery runs this on a background thread, so the view update is posted to the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAsyncEventBus(EBNotificationMessage eventBusBean) {
        NLog.i(TAG, "onAsyncEventBus: ====isVisible=====>" + eventBusBean.isVisible());
        // The event's own flag is only logged; the dot state is reread from shared preferences.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setVisibilitySpot();
            }
        });

    }

    /**
     * 设置是否可见小红点
     */
    public void setVisibilitySpot() {
        // A stored value of 1 shows the dot; any other value hides it. Only the recruiting and
        // profile fragments are updated, and only once they have been created.
        Integer isVisible = GetSPUtils.getPushNewNewsKey();
        NLog.i(TAG, "setVisibilitySpot: =====pushNewNewsKey========>" + isVisible);
        if (mEMyWantRecruit != null) {
            mEMyWantRecruit.setVisibilitySpot(isVisible == 1);
        }
        if (mEMy != null) {
            mEMy.setVisibilitySpot(isVisible == 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: first press at 10000 ms with exitTime 0 shows the hint and stores 10000; a
            // press at 11500 is 1500 ms later, within 2000, so every activity is finished.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出" + GetIdUtils.getStringId(R.string.app_name), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().finishAllActivity();
            }
            // Consuming the back key down stops the default back handling from finishing this
            // activity on the first press.
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }
}
