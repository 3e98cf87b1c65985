/*
 * Connects an EUUserRegister instance to its inflated layout. bind looks up each required view by
 * resource id and casts it into the target field of the same name. It also gives six of those
 * views a click listener that forwards to the target's single onClick. unbind nulls all eleven
 * fields, so the activity's view fields are only usable between the two calls.
 */
package com.melvolor.worknet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class EUUserRegister$$ViewBinder<T extends EUUserRegister> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for every lookup, so each click listener has to be attached right
    // after its own lookup and before the variable is reassigned.
    View view;
    // findRequiredView fails, with the quoted description in the error, when the id is absent from
    // the source, so the layout must keep every one of these ids.
    view = finder.findRequiredView(source, R.id.iv_head_portrait_id, "field 'ivHeadPortraitId'");
    target.ivHeadPortraitId = finder.castView(view, R.id.iv_head_portrait_id, "field 'ivHeadPortraitId'");
    view = finder.findRequiredView(source, R.id.tv_job_seeker_id, "field 'tvJobSeekerId' and method 'onClick'");
    target.tvJobSeekerId = finder.castView(view, R.id.tv_job_seeker_id, "field 'tvJobSeekerId'");
    // DebouncingOnClickListener drops rapid repeat taps before doClick runs. Every listener calls
    // the same target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone_number_id, "field 'etPhoneNumberId'");
    target.etPhoneNumberId = finder.castView(view, R.id.et_phone_number_id, "field 'etPhoneNumberId'");
    view = finder.findRequiredView(source, R.id.et_code_id, "field 'etCodeId'");
    target.etCodeId = finder.castView(view, R.id.et_code_id, "field 'etCodeId'");
    view = finder.findRequiredView(source, R.id.tv_code_id, "field 'tvCodeId' and method 'onClick'");
    target.tvCodeId = finder.castView(view, R.id.tv_code_id, "field 'tvCodeId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_id, "field 'tvLoginId' and method 'onClick'");
    target.tvLoginId = finder.castView(view, R.id.tv_login_id, "field 'tvLoginId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no_account_yet_id, "field 'tvNoAccountYetId'");
    target.tvNoAccountYetId = finder.castView(view, R.id.tv_no_account_yet_id, "field 'tvNoAccountYetId'");
    view = finder.findRequiredView(source, R.id.arl_login_id, "field 'arlLoginId' and method 'onClick'");
    target.arlLoginId = finder.castView(view, R.id.arl_login_id, "field 'arlLoginId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_enterprise_id, "field 'tvEnterpriseId' and method 'onClick'");
    target.tvEnterpriseId = finder.castView(view, R.id.tv_enterprise_id, "field 'tvEnterpriseId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_logon_text_tips_id, "field 'tvLogonTextTipsId'");
    target.tvLogonTextTipsId = finder.castView(view, R.id.tv_logon_text_tips_id, "field 'tvLogonTextTipsId'");
    view = finder.findRequiredView(source, R.id.tv_logon_text_registered, "field 'tvLogonTextRegistered' and method 'onClick'");
    target.tvLogonTextRegistered = finder.castView(view, R.id.tv_logon_text_registered, "field 'tvLogonTextRegistered'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivHeadPortraitId = null;
    target.tvJobSeekerId = null;
    target.etPhoneNumberId = null;
    target.etCodeId = null;
    target.tvCodeId = null;
    target.tvLoginId = null;
    target.tvNoAccountYetId = null;
    target.arlLoginId = null;
    target.tvEnterpriseId = null;
    target.tvLogonTextTipsId = null;
    target.tvLogonTextRegistered = null;
  }
}
