/*
 * Runs a job-management screen with two tabs, staff and job details, each backed by a fragment
 * that is created on first use in the fl_content container. initBundle reads releaseId from the
 * intent's "bundle" extra. initView stores fragmentManager, which setChioceItem needs, and sets up
 * the title bar. initData adds the tabs, wires tab selection to setChioceItem and opens the first
 * tab. onResume asks whichever fragments already exist to reload their data.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.Bind;

import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.TabLayoutUtils;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;
import com.melvolor.worknet.base.BaseActivity;
import com.melvolor.worknet.base.MyBaseAdapter;
import com.melvolor.worknet.enterpriseend.efragment.EJobDetailsFragment;
import com.melvolor.worknet.enterpriseend.efragment.WorkPersonnelFragment;

/**
 * 工作详情管理的activity
 */
public class EWorkManagement extends BaseActivity implements  View.OnClickListener {

   private  static  final String TAG=EWorkManagement.class.getCanonicalName();

    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.btn)
    NormalTitleBar btn;

    /**
     * Tab labels in display order; each label's index is the position that setChioceItem switches
     * on, so reordering them changes which fragment a tab opens.
     */
    String[] tabText = {"工作人员", "职位详情"};
    private MyBaseAdapter<String> mAdapter;

    private  EJobDetailsFragment mJobDetails;
    private  WorkPersonnelFragment mWorkPersonnel;
    public FragmentManager fragmentManager;
    /**
     * Index of the tab whose fragment is showing; -1 means none yet, so the first setChioceItem(0)
     * is never skipped.
     */
    public int currentSubscript = -1;//当前下表
    public  String releaseId;//传过来的id

    @Override
    public void initView() {
        fragmentManager = getSupportFragmentManager();
        btn.setLeftTitle("工作管理");
        btn.setLeftTitleColor(GetIdUtils.getColorId(R.color.white));
        btn.setLeftImagLeftSrc(R.mipmap.return_ico);
        btn.setBackVisibility(true);
        btn.setOnBackListener(this);
        tabLayout.removeAllTabs();
    }

    @Override
    public void initBundle(Bundle extras) {
        super.initBundle(extras);
       Intent intent= getIntent();
       if(intent!=null){
           Bundle bundle=intent.getBundleExtra("bundle");
           if(bundle!=null){
               releaseId=bundle.getString("releaseId");
               NLog.i(TAG, "initBundle: =======releaseId=====>"+releaseId);
           }
       }
    }

    @Override
    public int getLayoutId() {
        return R.layout.e_acitivity_work_management_details;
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
        for (int i = 0; i < tabText.length; i++)
            tabLayout.addTab(tabLayout.newTab().setText(tabText[i]));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions other than 0 and 1 do nothing, and unselect and reselect are ignored,
                // so tapping the current tab never reloads it.
                switch (tab.getPosition()) {
                    case 0:
                        setChioceItem(0);
                        break;
                    case 1:
                        setChioceItem(1);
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
        TabLayoutUtils.reflex(tabLayout, mContext, 60);
        // The listener is attached only after the tabs are added, so this explicit call is what
        // shows the staff fragment first.
        setChioceItem(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only fragments that setChioceItem has already created are reloaded.
        if(mWorkPersonnel!=null){
            mWorkPersonnel.getEmployeeInfoList("");
        }
        if(mJobDetails!=null){
            mJobDetails.getJobDetailsRequest("");
        }
    }

    public void setWorkNumber(int newNumber) {

    }

    /**
     * Example: from tab 0, setChioceItem(1) hides the staff fragment, adds the job-details
     * fragment on first use or shows it afterwards, sets currentSubscript to 1 and commits.
     * Calling it with the current index returns before commit, so the queued hides are never
     * applied and the visible fragment stays.
     */
    public void setChioceItem(int tabLayoutPosition){
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch ( tabLayoutPosition){
           case 0:
               if (currentSubscript == 0){
                   return;
               }
               currentSubscript = tabLayoutPosition;
               if (mWorkPersonnel == null) {
                   mWorkPersonnel = new WorkPersonnelFragment();
                   transaction.add(R.id.fl_content, mWorkPersonnel);
               } else {
                   transaction.show(mWorkPersonnel);
               }
               break;
           case 1:
               if (currentSubscript == 1){
                   return;
               }
               currentSubscript = tabLayoutPosition;
               if (mJobDetails == null) {
                   mJobDetails = new EJobDetailsFragment();
                   transaction.add(R.id.fl_content, mJobDetails);
               } else {
                   transaction.show(mJobDetails);
               }
               break;
       }
       transaction.commit();
    }

    /**
     * Queues a hide for each fragment that exists; the caller then adds or shows the chosen one in
     * the same transaction, so only that one ends up visible.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (mWorkPersonnel != null)
            transaction.hide(mWorkPersonnel);
        if (mJobDetails != null)
            transaction.hide(mJobDetails);
    }

}
