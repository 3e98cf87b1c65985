/*
 * Wires each @Bind field of an EAddAccount to its view in the layout and routes clicks on the
 * submit view to the activity's onClick. bind looks up each view by id in source, casts it to the
 * field's type and stores it on target. unbind clears the same eleven fields so the activity stops
 * holding views. bind has to run before any code touches these fields, or they are still null.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvolor.worknet.R;

public class EAddAccount$$ViewBinder<T extends com.melvolor.worknet.enterpriseend.eactivity.EAddAccount> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the given description if the id is absent from
    // source, and castView fails if the view is not of the field's type. A layout missing any of
    // these ids therefore cannot bind.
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
    view = finder.findRequiredView(source, R.id.tv_submission_id, "field 'tvSubmissionId' and method 'onClick'");
    target.tvSubmissionId = finder.castView(view, R.id.tv_submission_id, "field 'tvSubmissionId'");
    // Only the submit view gets a listener. The debouncing listener drops a click that comes too
    // soon after the previous one, then passes the view to target.onClick, where its id picks the
    // branch.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, in the same order; no click listener is removed here.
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
