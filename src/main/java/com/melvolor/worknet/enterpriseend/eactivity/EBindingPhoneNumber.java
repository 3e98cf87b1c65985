/*
 * Two-step screen for changing the bound phone number. One layout is relabeled between verifying
 * the old number and binding a new one, and isOldNumberStep says which step shows. The submit view
 * toggles between the steps. Both the title bar back path in onClick and the hardware back key
 * return from step two to step one before closing the screen. startAction opens it, and the
 * entered text is not read in this class.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;
import com.melvolor.worknet.base.BaseActivity;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 绑定手机号
 */

public class EBindingPhoneNumber extends BaseActivity implements View.OnClickListener {

    private static final String TAG = EBindingPhoneNumber.class.getCanonicalName();
    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.et_phone_number_id)
    EditText etPhoneNumberId;
    @Bind(R.id.et_code_id)
    EditText etCodeId;
    @Bind(R.id.tv_code_id)
    TextView tvCodeId;
    @Bind(R.id.all_account_verification_id)
    AutoLinearLayout allAccountVerificationId;
    @Bind(R.id.tv_submission_id)
    TextView tvSubmissionId;
    @Bind(R.id.tv_phone_number_name_id)
    TextView tvPhoneNumberNameId;

    /**
     * True on step one (verify old number) and false on step two (bind new number).
     */
    private boolean isOldNumberStep = true;


    private int addtype = -1;


    @Override
    public int getLayoutId() {
        return R.layout.e_acitivity_binding_phone_number;
    }

    @Override
    public void initView() {

        // This title matches the step one text, which fits the initial isOldNumberStep value of
        // true.
        ntb.setTitleText("验证旧手机号");
        ntb.setTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        ntb.setLeftTitleColor(GetIdUtils.getColorId(R.color.black));
        ntb.setOnBackListener(this);
    }

    /**
     * CLEAR_TOP combined with SINGLE_TOP reuses an instance already on the back stack and closes
     * the activities above it, instead of creating another.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, EBindingPhoneNumber.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {

    }


    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
    }

    @Override
    @OnClick(R.id.tv_submission_id)
    public void onClick(View v) {


        switch (v.getId()) {

            case R.id.tv_back:
                // From step two, back restores the step one title, label and button text; from
                // step one it closes the screen.
                if (!isOldNumberStep) {
                    isOldNumberStep = true;
                    ntb.setTitleText("验证旧手机号");
                    tvPhoneNumberNameId.setText("原手机号码");
                    tvSubmissionId.setText("下一步");

                } else {

                    finish();
                }

                break;

            case R.id.tv_submission_id:
                // Example: the first press moves to step two and shows the new number labels. The
                // second press returns everything to step one, so the presses alternate.
                if (isOldNumberStep) {
                    isOldNumberStep = false;
                    ntb.setTitleText("绑定新手机号");
                    tvPhoneNumberNameId.setText("输入新手机号");
                    tvSubmissionId.setText("提交");
                } else {
                    isOldNumberStep = true;
                    ntb.setTitleText("验证旧手机号");
                    tvPhoneNumberNameId.setText("原手机号码");
                    tvSubmissionId.setText("下一步");

                }

                break;


        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same reset as the tv_back case in onClick. Returning true consumes the key, so the
            // activity stays open on step one.
            if (!isOldNumberStep) {
                isOldNumberStep = true;
                ntb.setTitleText("验证旧手机号");
                tvPhoneNumberNameId.setText("原手机号码");
                tvSubmissionId.setText("下一步");
                return true;

            }
            return super.onKeyDown(keyCode, event);

        }
        return super.onKeyDown(keyCode, event);
    }
}
