/*
 * Screen for adding an account whose kind is the int "addtype" inside the launch intent's "bundle"
 * extra. initBundle relabels the title and fields for each type. Types 1 and 2 use one form, while
 * type 3 runs in two steps: submit swaps the account form for the verification form and sets
 * isNextStep. The title bar back path in onClick and the hardware back key both undo that step
 * before letting the screen close.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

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
 * 企业端添加账号
 */

public class EAddAccount extends BaseActivity implements View.OnClickListener {


    private static final String TAG = EAddAccount.class.getCanonicalName();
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
    @Bind(R.id.tv_cardholder_name_id)
    TextView tvCardholderNameId;
    @Bind(R.id.et_cardholder_name_id)
    EditText etCardholderNameId;
    @Bind(R.id.tv_account_number_name_id)
    TextView tvAccountNumberNameId;
    @Bind(R.id.et_account_number_id)
    EditText etAccountNumberId;
    @Bind(R.id.all_add_account_id)
    AutoLinearLayout allAddAccountId;
    @Bind(R.id.tv_submission_id)
    TextView tvSubmissionId;

    /**
     * 1:添加支付宝，2:添加微信，3:添加银行卡 (其中添加支付宝和微信类似)
     */
    private int addtype = -1;
    /**
     * Set only when type 3 has moved to the verification step. Either back path resets it, so a
     * second back press finishes the activity.
     */
    private boolean isNextStep = false;


    @Override
    public int getLayoutId() {
        return R.layout.e_acitivity_add_account;
    }

    @Override
    public void initView() {
        ntb.setTitleColor(GetIdUtils.getColorId(R.color.white));
        ntb.setLeftImagLeftSrc(R.mipmap.return_ico);
        ntb.setBackVisibility(true);
        ntb.setLeftTitleColor(GetIdUtils.getColorId(R.color.black));
        ntb.setOnBackListener(this);
    }

    @Override
    public void initData() {

    }


    /**
     * 接受传递过来的消息
     */
    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle mBundle = intent.getBundleExtra("bundle");
            if (mBundle != null) {
                // A missing bundle or key leaves addtype at -1, so no case matches. The labels
                // then stay as the layout defines them, submit does nothing and back closes the
                // screen. Every case writes to bound views, so binding must already have happened
                // when this runs.
                addtype = mBundle.getInt("addtype", -1);
                switch (addtype) {

                    case 1:
                        ntb.setTitleText("添加支付宝");
                        tvCardholderNameId.setText("真实姓名：");
                        etCardholderNameId.setHint("请输入支付宝真实姓名");
                        tvAccountNumberNameId.setText("支付宝账号：");
                        etAccountNumberId.setHint("请输入支付宝账号");
                        break;
                    case 2:
                        ntb.setTitleText("添加微信");
                        tvCardholderNameId.setText("微信账号：");
                        etCardholderNameId.setHint("请输入微信昵称");
                        tvAccountNumberNameId.setText("微信账号：");
                        etAccountNumberId.setHint("请输入微信账号");
                        break;
                    case 3:
                        ntb.setTitleText("添加银行卡");
                        // Type 3 keeps the layout's field labels. Only the submit view is renamed,
                        // because pressing it switches to the second form.
                        tvSubmissionId.setText("下一步");

                        break;


                }
            }
        }
    }

    @Override
    @OnClick(R.id.tv_submission_id)
    public void onClick(View v) {


        // Serves both the submit view and the title bar back listener set in initView; the tv_back
        // case is the back path.
        switch (v.getId()) {

            case R.id.tv_back:
                // Example: with type 3, one submit press leaves isNextStep true. Back then shows
                // the account form again and clears the flag, and the next back press finishes.
                if (addtype == 3 && isNextStep) {

                    allAccountVerificationId.setVisibility(View.GONE);
                    allAddAccountId.setVisibility(View.VISIBLE);
                    isNextStep = false;

                } else {

                    finish();
                }

                break;

            case R.id.tv_submission_id:
                if (addtype == 3) {
                    isNextStep = true;
                    allAccountVerificationId.setVisibility(View.VISIBLE);
                    allAddAccountId.setVisibility(View.GONE);
                }


                break;


        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Mirrors the tv_back case of onClick so the hardware key and the title bar back
            // behave alike. Returning true consumes the key, so the activity stays open.
            if (addtype == 3 && isNextStep) {
                allAccountVerificationId.setVisibility(View.GONE);
                allAddAccountId.setVisibility(View.VISIBLE);
                isNextStep = false;
                return true;
            }
            return super.onKeyDown(keyCode, event);

        }
        return super.onKeyDown(keyCode, event);
    }
}
