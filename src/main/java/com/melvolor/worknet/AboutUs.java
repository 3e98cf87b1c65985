package com.melvolor.worknet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvolor.publiclibrary.commonutils.TimeUtil;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.base.BaseActivity;

public class AboutUs extends BaseActivity implements View.OnClickListener {
    private final static String TAG = AboutUs.class.getCanonicalName();
    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.iv_logo_id)
    ImageView ivLogoId;
    @Bind(R.id.tv_appname_id)
    TextView tvAppnameId;
    @Bind(R.id.tv_copyright_id)
    TextView tvCopyrightId;
    @Bind(R.id.tv_company_date_id)
    TextView tvCompanyDateId;
    @Bind(R.id.tv_corporate_name)
    TextView tvCorporateName;

    public static void startAction(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, AboutUs.class);
        // If an AboutUs is already in the task, the activities above it are cleared and that
        // instance receives the intent instead of a new one being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        ntb.setTitleText("关于我们");
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        ntb.setTitleColor(GetIdUtils.getColorId(R.color.white));
        // The back control reports to this activity, so a tap reaches onClick below, which closes
        // the screen on the tv_back id.
        ntb.setOnBackListener(this);
    }

    @Override
    public void initData() {
        // The current year is formatted with dateYearFormat and parsed, so a year N gives the text
        // "2013-N"; a non-numeric result would make parseInt throw NumberFormatException.
        int year = Integer.parseInt(TimeUtil.getCurrentDate(TimeUtil.dateYearFormat));
        String current = "2013-" +year;
        tvCompanyDateId.setText(current);


    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
    }

    /**
     * The empty id list binds no views, so clicks reach this method only through the listener set
     * in initView.
     */
    @OnClick({})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.e_u_acitivity_about;
    }
}
