/*
 * Main user-side screen with three bottom tabs, each showing a fragment in R.id.fl_content. A tab
 * click calls setChioceItem, which hides every fragment already created. It then adds the chosen
 * fragment on first use or shows it again, and updates which tab checkbox is checked.
 * currentSubscript records the shown tab so repeat taps do nothing. The activity subscribes to
 * EventBus between initView and onDestroy, and it redraws the red dot from a stored preference on
 * each event and on each resume. Every resume after the first also reloads the fragments' data.
 * Pressing back twice within two seconds finishes all activities.
 */
package com.melvolor.worknet.userside;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.worknet.R;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.mode.EBNotificationMessage;
import com.melvolor.worknet.userside.ufragment.UDeliveryFragment;
import com.melvolor.worknet.userside.ufragment.UHomeFragment;
import com.melvolor.worknet.userside.ufragment.UMyFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserSideMain extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag taken from the class's canonical name.
     */
    private static final String TAG = UserSideMain.class.getCanonicalName();

    /**
     * Bound by UserSideMain$$ViewBinder; the per-tab controls this class actually updates are
     * found separately in initView.
     */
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


    /**
     * Each tab container holds its own views with the shared ids icon and text, so these are
     * looked up inside each container.
     */
    private CheckBox cbTabHome;
    private CheckBox cbTabDelivery;
    private CheckBox cbTabMy;
    private TextView tvTabHome;
    private TextView tvTabDelivery;
    private TextView tvTabMy;
    /**
     * Fragments are created lazily on first selection and then kept, hidden and re-shown; null
     * means that tab has never been opened.
     */
    private UHomeFragment mUHome;//首页
    private UDeliveryFragment mUDelivery;//投递
    private UMyFragment mUMy;//我的

    public FragmentManager fragmentManager;
    /**
     * Index of the shown tab, 0 to 2; starting at -1 lets the first setChioceItem(0) pass the
     * same-tab check.
     */
    public int currentSubscript = -1;
    /**
     * Starts false so the first onResume, which runs right after creation, skips the reload; every
     * later resume reloads.
     */
    private boolean isRefresh = false;//是否刷新

    /**
     * 页面跳转
     */
    public static void startAction(Activity activity) {
        // Explicit intent naming this class, started from the caller's activity.
        Intent intent = new Intent();
        intent.setClass(activity, UserSideMain.class);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        // Registration is needed for onAsyncEventBus to receive events and is undone in onDestroy.
        EventBus.getDefault().register(this);//订阅
        fragmentManager = getSupportFragmentManager();

        findViewById(R.id.tab_home).setOnClickListener(this);
        findViewById(R.id.tab_delivery).setOnClickListener(this);
        findViewById(R.id.tab_my).setOnClickListener(this);

        //控件初始化
        cbTabHome = (CheckBox) findViewById(R.id.tab_home).findViewById(R.id.icon);
        cbTabDelivery = (CheckBox) findViewById(R.id.tab_delivery).findViewById(R.id.icon);
        cbTabMy = (CheckBox) findViewById(R.id.tab_my).findViewById(R.id.icon);

        tvTabHome = (TextView) findViewById(R.id.tab_home).findViewById(R.id.text);
        tvTabDelivery = (TextView) findViewById(R.id.tab_delivery).findViewById(R.id.text);
        tvTabMy = (TextView) findViewById(R.id.tab_my).findViewById(R.id.text);

        //图标和文字初始化
        cbTabHome.setButtonDrawable(R.drawable.main_tab_button_home);
        cbTabDelivery.setButtonDrawable(R.drawable.main_tab_button_delivery);
        cbTabMy.setButtonDrawable(R.drawable.main_tab_button_my);

        tvTabHome.setText("首页");
        tvTabDelivery.setText("投递");
        tvTabMy.setText("我的");
        // Matches initData, which selects tab 0.
        cbTabHome.setChecked(true);
    }

    @Override
    public void initData() {
        // Because currentSubscript is still -1, this adds UHomeFragment and commits.
        setChioceItem(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.u_userside_activity_tab_main;
    }

    /**
     * The annotation lists no ids; clicks reach this method through the setOnClickListener calls
     * in initView.
     */
    @OnClick({})
    @Override
    public void onClick(View v) {
        // Maps each tab container id to its tab index; other ids are ignored.
        switch (v.getId()) {
            case R.id.tab_home:
                setChioceItem(0);
                break;
            case R.id.tab_delivery:
                setChioceItem(1);
                break;
            case R.id.tab_my:
                setChioceItem(2);
                break;
            default:
                break;
        }
    }

    /**
     * 选中状态
     */
    private void setTabCheckBox(boolean home, boolean delivery, boolean my) {
        // setChioceItem passes exactly one true, keeping one tab checked.
        cbTabHome.setChecked(home);
        cbTabDelivery.setChecked(delivery);
        cbTabMy.setChecked(my);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets each created fragment to page 1 and reloads it; fragments never opened are
        // skipped.
        if (isRefresh) {
            if (null != mUHome) {
                mUHome.pageSize = 1;
                mUHome.getSelectReleaseList("");
            }

            if (null != mUDelivery) {
                mUDelivery.pageSize = 1;
                mUDelivery.getDeliveryList("");
            }

            if (null != mUMy) {
                mUMy.getUserInIt("");
            }
        }
        // Set only after the check, so the first resume leaves the fragments alone.
        isRefresh = true;

        // The red dot is re-read on every resume, including the first.
        setVisibilitySpot();
    }

    /**
     * 设置显示哪个窗口
     *
     * @param number 选中位置
     */
    public void setChioceItem(int number) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // The hides were queued before this switch. If the same tab is chosen again, the early
        // return skips commit, so the hides are dropped and the tab stays visible. For example,
        // tapping tab 1 while on tab 1 changes nothing. A number outside 0 to 2 commits only the
        // hides, which leaves no fragment shown and currentSubscript unchanged.
        switch (number) {
            case 0:
                if (currentSubscript == number) {
                    return;
                }
                currentSubscript = number;
                if (mUHome == null) {
                    mUHome = new UHomeFragment();
                    transaction.add(R.id.fl_content, mUHome);
                } else {
                    transaction.show(mUHome);
                }
                setTabCheckBox(true, false, false);
                break;
            case 1:
                if (currentSubscript == number) {
                    return;
                }
                currentSubscript = number;
                if (mUDelivery == null) {
                    mUDelivery = new UDeliveryFragment();
                    transaction.add(R.id.fl_content, mUDelivery);
                } else {
                    transaction.show(mUDelivery);
                }
                setTabCheckBox(false, true, false);
                break;
            case 2:
                if (currentSubscript == number) {
                    return;
                }
                currentSubscript = number;
                if (mUMy == null) {
                    mUMy = new UMyFragment();
                    transaction.add(R.id.fl_content, mUMy);
                } else {
                    transaction.show(mUMy);
                    // Only re-showing the My tab reloads user info here; on first add the fragment
                    // is just added.
                    mUMy.getUserInIt("");
                }
                setTabCheckBox(false, false, true);
                break;
            default:
                break;
        }
        // Applies the hides and the add or show together in one transaction.
        transaction.commit();
    }

    /**
     * ASYNC delivers this off the main thread, so the view update is posted with runOnUiThread.
     * The event's isVisible is only logged; the dot state comes from the stored preference.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAsyncEventBus(EBNotificationMessage mEBMessage) {
        NLog.i(TAG, "onAsyncEventBus: ====isVisible=====>" + mEBMessage.isVisible());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setVisibilitySpot();
            }
        });
    }

    /**
     * 设置是否显示小红点
     */
    public void setVisibilitySpot() {
        // A stored value of 1 shows the dot in the home and My fragments; any other value hides
        // it. Fragments not yet created are skipped.
        Integer pushNewNews = GetSPUtils.getPushNewNewsKey();
        NLog.i(TAG, "setVisibilitySpot: =============>"+pushNewNews);
        if (null != mUHome) {
            mUHome.setVisibilitySpot(pushNewNews == 1 ? true : false);
        }
        if (null != mUMy) {
            mUMy.setVisibilitySpot(pushNewNews == 1 ? true : false);
        }
    }

    /**
     * 隐藏所有的Fragment，避免fragment的重叠
     *
     * @param transaction transaction
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Only created fragments are hidden; null ones were never added.
        if (mUHome != null) {
            transaction.hide(mUHome);
        }
        if (mUDelivery != null) {
            transaction.hide(mUDelivery);
        }
        if (mUMy != null) {
            transaction.hide(mUMy);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解除
    }

    /**
     * Time of the last back-press prompt; 0 makes the first press always prompt.
     */
    private long exitTime = 0;//再按一次退出

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Worked example with presses at 10000 ms, 11500 ms and 14000 ms. At 10000, the gap from 0
        // exceeds 2000, so it shows the prompt and sets exitTime to 10000. At 11500, the gap is
        // 1500, so all activities finish. Had that second press come at 14000, the gap of 4000
        // would show the prompt again. Returning true consumes the back key, so the default back
        // handling does not run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                // The prompt text is followed by the app name resource.
                Toast.makeText(getApplicationContext(), "再按一次退出" + GetIdUtils.getStringId(R.string.app_name), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().finishAllActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
