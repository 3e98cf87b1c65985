/*
 * Connects the views of the password-recovery screen's layout to the fields of an
 * EReclaimPaymentPwd instance and routes two of those views' clicks into its onClick. bind looks
 * up each id in source, casts it to the field's type and stores it on the target. The code-button
 * and submit views also get click listeners. unbind clears the same six fields afterwards.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;

public class EReclaimPaymentPwd$$ViewBinder<T extends com.melvolor.worknet.enterpriseend.eactivity.EReclaimPaymentPwd> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field in that error, so a layout missing any of these ids breaks binding.
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.tv_phone_number_name_id, "field 'tvPhoneNumberNameId'");
    target.tvPhoneNumberNameId = finder.castView(view, R.id.tv_phone_number_name_id, "field 'tvPhoneNumberNameId'");
    view = finder.findRequiredView(source, R.id.et_phone_number_id, "field 'etPhoneNumberId'");
    target.etPhoneNumberId = finder.castView(view, R.id.et_phone_number_id, "field 'etPhoneNumberId'");
    view = finder.findRequiredView(source, R.id.et_code_id, "field 'etCodeId'");
    target.etCodeId = finder.castView(view, R.id.et_code_id, "field 'etCodeId'");
    // One lookup serves both the field and the click listener, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.tv_code_id, "field 'tvCodeId' and method 'onClick'");
    target.tvCodeId = finder.castView(view, R.id.tv_code_id, "field 'tvCodeId'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, then passes the view to target.onClick, where it is told apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submission_id, "field 'tvSubmissionId' and method 'onClick'");
    target.tvSubmissionId = finder.castView(view, R.id.tv_submission_id, "field 'tvSubmissionId'");
    // Shares the same target.onClick as the code button, so which button was pressed is decided
    // there by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.ntb = null;
    target.tvPhoneNumberNameId = null;
    target.etPhoneNumberId = null;
    target.etCodeId = null;
    target.tvCodeId = null;
    target.tvSubmissionId = null;
  }
}
