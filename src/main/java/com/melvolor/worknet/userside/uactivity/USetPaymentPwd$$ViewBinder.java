/*
 * Binds USetPaymentPwd's title bar, three password fields and submit button from the source by id,
 * casting each into the matching field. It also routes submit-button clicks to the activity's
 * onClick, and unbind nulls all five fields.
 */
package com.melvolor.worknet.userside.uactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvolor.worknet.R;

public class USetPaymentPwd$$ViewBinder<T extends com.melvolor.worknet.userside.uactivity.USetPaymentPwd> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.et_pwd_id, "field 'etPwdId'");
    target.etPwdId = finder.castView(view, R.id.et_pwd_id, "field 'etPwdId'");
    view = finder.findRequiredView(source, R.id.et_confirm_pwd_id, "field 'etConfirmPwdId'");
    target.etConfirmPwdId = finder.castView(view, R.id.et_confirm_pwd_id, "field 'etConfirmPwdId'");
    // The description names both the field and the method, so a missing submit view is reported
    // for both uses.
    view = finder.findRequiredView(source, R.id.tv_submission_id, "field 'tvSubmissionId' and method 'onClick'");
    target.tvSubmissionId = finder.castView(view, R.id.tv_submission_id, "field 'tvSubmissionId'");
    // ButterKnife's DebouncingOnClickListener drops clicks that come in rapid succession, so a
    // quick double tap reaches onClick only once and cannot send the password request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_confirm_password_pwd_id, "field 'etConfirmPasswordPwdId'");
    target.etConfirmPasswordPwdId = finder.castView(view, R.id.et_confirm_password_pwd_id, "field 'etConfirmPasswordPwdId'");
  }

  @Override
  public void unbind(T target) {
    target.ntb = null;
    target.etPwdId = null;
    target.etConfirmPwdId = null;
    target.tvSubmissionId = null;
    target.etConfirmPasswordPwdId = null;
  }
}
