/*
 * Runs a recruitment-details screen with two or three tabs, each shown through a fragment in
 * R.id.fl_content. initView gets the fragment manager and clears existing tabs. initData reads the
 * stored ISNO value to pick the tab count, adds the tabs and shows tab 0. Switching tabs hides
 * every created fragment and shows the chosen one, creating it on first use. currentSubscript
 * remembers the visible tab so that choosing it again does nothing. On each resume, the entry-list
 * and recommendation fragments that exist are asked to reload their data.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.Bind;

import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.SPUtils;
import com.melvolor.publiclibrary.commonutils.TabLayoutUtils;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.enterpriseend.efragment.EntryListFragment;
import com.melvolor.worknet.enterpriseend.efragment.JobManagementFragment;
import com.melvolor.worknet.enterpriseend.efragment.PlatformRecommendationFragment;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 功能：招聘详情
 */

public class ERecruitmentDetails extends BaseActivity implements View.OnClickListener {
    private static final String TAG = ERecruitmentDetails.class.getCanonicalName();
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.btn)
    NormalTitleBar btn;
    @Bind(R.id.arl_tab_id)
    AutoRelativeLayout arlTabId;
    /**
     * setChioceItem begins its transactions on this, so it must be set by initView before any tab
     * is chosen.
     */
    public FragmentManager fragmentManager;
    /**
     * Fragment fields stay null until their tab is first chosen; after that the same instance is
     * reused and only hidden or shown.
     */
    private EntryListFragment mEntryList;
    private JobManagementFragment mJobManagement;
    private PlatformRecommendationFragment mPlatformRecommendation;
    /**
     * Read from the intent's "bundle" extra; stays null when the intent has no bundle.
     */
    public String releaseId;
    /**
     * Array order is tab position, and setChioceItem uses the same indexes 0 to 2.
     */
    String[] tabText = new String[]{"报名列表", "职位管理", "平台推荐"};
    private int tabTextLength = 0;
    /**
     * -1 means no tab shown yet, which lets the first setChioceItem(0) pass its guard.
     */
    public int currentSubscript = -1;

    public static void startAction(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ERecruitmentDetails.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.e_acitivity_recruitment_details;
    }


    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (null != bundle) {
                releaseId = bundle.getString("releaseId");
                NLog.i(TAG, "initBundle: =======releaseId=====>" + releaseId);
            }
        }
    }

    @Override
    public void initView() {
        fragmentManager = getSupportFragmentManager();
        btn.setLeftTitle("招聘详情");
        btn.setLeftTitleColor(GetIdUtils.getColorId(R.color.white));
        btn.setLeftImagLeftSrc(R.mipmap.return_ico);
        btn.setBackVisibility(true);
        btn.setOnBackListener(this);
        // Clears any tabs already present, so the tabs added in initData are the only ones.
        tabLayout.removeAllTabs();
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
    public void initData() {
        int ISNO = (int) SPUtils.getParam("ISNO", 0);
        NLog.i(TAG, "initData: ===============>" + ISNO);
        // ISNO equal to 2 gives three tabs with 30 passed to reflex; any other value, including
        // the default 0, gives two tabs with 60. For example, ISNO 1 adds only "报名列表" and "职位管理",
        // so position 2 and the recommendation fragment never appear.
        if (ISNO == 2) {
            tabTextLength = 3;
            TabLayoutUtils.reflex(tabLayout, mContext, 30);
        } else {
            tabTextLength = 2;
            TabLayoutUtils.reflex(tabLayout, mContext, 60);
        }

        for (int i = 0; i < tabTextLength; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabText[i]));
        }

        // Tab的选中事件
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position is passed straight through as the fragment index.
                switch (tab.getPosition()) {
                    case 0:
                        setChioceItem(0);
                        break;

                    case 1:
                        setChioceItem(1);
                        break;
                    case 2:
                        setChioceItem(2);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Shows the entry list first; since currentSubscript starts at -1, this passes the guard
        // and creates the fragment.
        setChioceItem(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, but only for fragments already created; job management is not
        // refreshed here.
        if (null != mEntryList) {
            mEntryList.getEmployeeInfoList("");
        }

        if (null != mPlatformRecommendation) {
            mPlatformRecommendation.getRecommendList("");
        }
    }

    /*
     * 设置Fragment页面
     */
    public void setChioceItem(int index) {
        // The transaction is opened and the hides queued before the guard; if the index is already
        // current, the method returns without committing, so nothing changes.
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        //先隐藏所有的Fragment
        hideFragments(fragmentTransaction);

        switch (index) {
            case 0:
                if (currentSubscript == 0) return;
                currentSubscript = 0;

                // Trace: index 0 shown, then 1 chosen: the entry list is hidden, mJobManagement is
                // null so it is created and added. Choosing 0 again hides both and shows the
                // existing entry list.
                if (null == mEntryList) {
                    mEntryList = new EntryListFragment();
                    fragmentTransaction.add(R.id.fl_content, mEntryList);
                } else {//否则的话，是隐藏的，把它显示出来即可
                    fragmentTransaction.show(mEntryList);
                }
                break;

            case 1:

                if (currentSubscript == 1) return;
                currentSubscript = 1;

                if (null == mJobManagement) {
                    mJobManagement = new JobManagementFragment();
                    fragmentTransaction.add(R.id.fl_content, mJobManagement);
                } else {//否则的话，是隐藏的，把它显示出来即可
                    fragmentTransaction.show(mJobManagement);
                }
                break;

            case 2:
                if (currentSubscript == 2) return;
                currentSubscript = 2;

                if (null == mPlatformRecommendation) {
                    mPlatformRecommendation = new PlatformRecommendationFragment();
                    fragmentTransaction.add(R.id.fl_content, mPlatformRecommendation);
                } else {//否则的话，是隐藏的，把它显示出来即可
                    fragmentTransaction.show(mPlatformRecommendation);
                }
                break;
        }
        fragmentTransaction.commit();//提交事务
    }


    //隐藏Fragment
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        // Hides every fragment created so far; the chosen one is shown again later in the same
        // transaction.
        if (null != mEntryList) {
            fragmentTransaction.hide(mEntryList);
        }

        if (null != mJobManagement) {
            fragmentTransaction.hide(mJobManagement);
        }

        if (null != mPlatformRecommendation) {
            fragmentTransaction.hide(mPlatformRecommendation);
        }
    }


}
