/*
 * Connects the UBindingPhoneNumber activity to its layout through ButterKnife. bind looks up each
 * required view by id in the source, casts it into the matching target field and hooks click
 * listeners on the two clickable views. unbind clears those same fields, so the activity stops
 * holding the views.
 */
package com.melvolor.worknet.userside.uactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvolor.worknet.R;

public class UBindingPhoneNumber$$ViewBinder<T extends com.melvolor.worknet.userside.uactivity.UBindingPhoneNumber> implements ButterKnife.ViewBinder<T> {
  /**
   * In each findRequiredView call, the quoted text names the field, and the method where there is
   * one, for the error raised when that id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.et_phone_number_id, "field 'etPhoneNumberId'");
    target.etPhoneNumberId = finder.castView(view, R.id.et_phone_number_id, "field 'etPhoneNumberId'");
    view = finder.findRequiredView(source, R.id.et_code_id, "field 'etCodeId'");
    target.etCodeId = finder.castView(view, R.id.et_code_id, "field 'etCodeId'");
    view = finder.findRequiredView(source, R.id.tv_code_id, "field 'tvCodeId' and method 'onClick'");
    target.tvCodeId = finder.castView(view, R.id.tv_code_id, "field 'tvCodeId'");
    // Both clickable views forward to the same target.onClick, which tells them apart by view id.
    // The debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.all_account_verification_id, "field 'allAccountVerificationId'");
    target.allAccountVerificationId = finder.castView(view, R.id.all_account_verification_id, "field 'allAccountVerificationId'");
    view = finder.findRequiredView(source, R.id.tv_submission_id, "field 'tvSubmissionId' and method 'onClick'");
    target.tvSubmissionId = finder.castView(view, R.id.tv_submission_id, "field 'tvSubmissionId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone_number_name_id, "field 'tvPhoneNumberNameId'");
    target.tvPhoneNumberNameId = finder.castView(view, R.id.tv_phone_number_name_id, "field 'tvPhoneNumberNameId'");
  }

  /**
   * Because these fields become null here, the activity's timer callbacks check tvCodeId for null
   * before touching it.
   */
  @Override public void unbind(T target) {
    target.ntb = null;
    target.etPhoneNumberId = null;
    target.etCodeId = null;
    target.tvCodeId = null;
    target.allAccountVerificationId = null;
    target.tvSubmissionId = null;
    target.tvPhoneNumberNameId = null;
  }
}
