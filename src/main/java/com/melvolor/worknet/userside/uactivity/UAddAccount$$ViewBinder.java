/*
 * Connects the UAddAccount screen's views to its fields. bind looks up each view by resource id in
 * the given source, casts it to the field's declared type and stores it on the target. It also
 * gives the submit view a debounced click listener that forwards to the target's onClick. unbind
 * sets the same eleven fields back to null, which lets the activity detect a cleared screen in a
 * late network callback by testing etCardholderNameId.
 */
package com.melvolor.worknet.userside.uactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;
import com.zhy.autolayout.AutoLinearLayout;

public class UAddAccount$$ViewBinder<T extends UAddAccount> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for every lookup. Each pair of lines finds a required view by
        // id and then casts it to the field's type, and the quoted string names the field in any
        // lookup error.
        View view;
        view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
        target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
        view = finder.findRequiredView(source, R.id.et_phone_number_id, "field 'etPhoneNumberId'");
        target.etPhoneNumberId = finder.castView(view, R.id.et_phone_number_id, "field 'etPhoneNumberId'");
        view = finder.findRequiredView(source, R.id.et_code_id, "field 'etCodeId'");
        target.etCodeId = finder.castView(view, R.id.et_code_id, "field 'etCodeId'");
        view = finder.findRequiredView(source, R.id.tv_code_id, "field 'tvCodeId'");
        target.tvCodeId = finder.castView(view, R.id.tv_code_id, "field 'tvCodeId'");
        view = finder.findRequiredView(source, R.id.all_account_verification_id, "field 'allAccountVerificationId'");
        target.allAccountVerificationId = finder.castView(view, R.id.all_account_verification_id, "field 'allAccountVerificationId'");
        view = finder.findRequiredView(source, R.id.tv_cardholder_name_id, "field 'tvCardholderNameId'");
        target.tvCardholderNameId = finder.castView(view, R.id.tv_cardholder_name_id, "field 'tvCardholderNameId'");
        view = finder.findRequiredView(source, R.id.et_cardholder_name_id, "field 'etCardholderNameId'");
        target.etCardholderNameId = finder.castView(view, R.id.et_cardholder_name_id, "field 'etCardholderNameId'");
        view = finder.findRequiredView(source, R.id.tv_account_number_name_id, "field 'tvAccountNumberNameId'");
        target.tvAccountNumberNameId = finder.castView(view, R.id.tv_account_number_name_id, "field 'tvAccountNumberNameId'");
        view = finder.findRequiredView(source, R.id.et_account_number_id, "field 'etAccountNumberId'");
        target.etAccountNumberId = finder.castView(view, R.id.et_account_number_id, "field 'etAccountNumberId'");
        view = finder.findRequiredView(source, R.id.all_add_account_id, "field 'allAddAccountId'");
        target.allAddAccountId = finder.castView(view, R.id.all_add_account_id, "field 'allAddAccountId'");
        // The description also names onClick because this one view both fills a field and receives
        // the listener set below.
        view = finder.findRequiredView(source, R.id.tv_submission_id, "field 'tvSubmissionId' and method 'onClick'");
        target.tvSubmissionId = finder.castView(view, R.id.tv_submission_id, "field 'tvSubmissionId'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not
        // reach onClick twice and send two submit requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view itself is passed on, so the target's onClick sees
                // R.id.tv_submission_id and takes its submit branch.
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Every field bound above is cleared here, so the target holds none of these view
        // references after unbind.
        target.ntb = null;
        target.etPhoneNumberId = null;
        target.etCodeId = null;
        target.tvCodeId = null;
        target.allAccountVerificationId = null;
        target.tvCardholderNameId = null;
        target.etCardholderNameId = null;
        target.tvAccountNumberNameId = null;
        target.etAccountNumberId = null;
        target.allAddAccountId = null;
        target.tvSubmissionId = null;
    }
}
