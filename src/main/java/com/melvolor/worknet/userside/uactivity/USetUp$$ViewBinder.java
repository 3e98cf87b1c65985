/*
 * Connects the settings screen's layout views to the fields of a USetUp instance and sends clicks
 * on its rows back to that instance. bind runs once per inflated layout. It finds each required
 * view by id, casts it to the field's type, and stores it on the target. Clickable rows also get a
 * listener that calls target.onClick. unbind later clears every stored field, so the activity can
 * tell its views are gone by finding a field null.
 */
package com.melvolor.worknet.userside.uactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvolor.worknet.R;

public class USetUp$$ViewBinder<T extends USetUp> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup pairs findRequiredView with castView. The quoted description names the field and,
   * for clickable rows, also 'onClick'; the finder uses it to identify which binding failed when a
   * view is absent or has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The order of these lookups does not matter, because each one reuses the local view variable
    // only until it is stored on the target.
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.tv_company_name_id, "field 'tvCompanyNameId'");
    target.tvCompanyNameId = finder.castView(view, R.id.tv_company_name_id, "field 'tvCompanyNameId'");
    view = finder.findRequiredView(source, R.id.tv_authentication_prompt_id, "field 'tvAuthenticationPromptId'");
    target.tvAuthenticationPromptId = finder.castView(view, R.id.tv_authentication_prompt_id, "field 'tvAuthenticationPromptId'");
    view = finder.findRequiredView(source, R.id.tv_real_name_authentication_status_id, "field 'tvRealNameAuthenticationStatusId'");
    target.tvRealNameAuthenticationStatusId = finder.castView(view, R.id.tv_real_name_authentication_status_id, "field 'tvRealNameAuthenticationStatusId'");
    view = finder.findRequiredView(source, R.id.arl_real_name_authentication_id, "field 'arlRealNameAuthenticationId' and method 'onClick'");
    target.arlRealNameAuthenticationId = finder.castView(view, R.id.arl_real_name_authentication_id, "field 'arlRealNameAuthenticationId'");
    // DebouncingOnClickListener drops rapid repeated taps. Every clickable row forwards to the
    // same target.onClick, which tells rows apart by v.getId().
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_security_setting_name_id, "field 'tvSecuritySettingNameId'");
    target.tvSecuritySettingNameId = finder.castView(view, R.id.tv_security_setting_name_id, "field 'tvSecuritySettingNameId'");
    view = finder.findRequiredView(source, R.id.tv_binding_cell_phone_number_id, "field 'tvBindingCellPhoneNumberId'");
    target.tvBindingCellPhoneNumberId = finder.castView(view, R.id.tv_binding_cell_phone_number_id, "field 'tvBindingCellPhoneNumberId'");
    // The bind-phone row follows the same pattern: it is stored as a field and also gets a
    // listener that routes to onClick.
    view = finder.findRequiredView(source, R.id.arl_bind_cell_phone_number_id, "field 'arlBindCellPhoneNumberId' and method 'onClick'");
    target.arlBindCellPhoneNumberId = finder.castView(view, R.id.arl_bind_cell_phone_number_id, "field 'arlBindCellPhoneNumberId'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_set_pay_pwd_id, "field 'tvSetPayPwdId'");
    target.tvSetPayPwdId = finder.castView(view, R.id.tv_set_pay_pwd_id, "field 'tvSetPayPwdId'");
    view = finder.findRequiredView(source, R.id.arl_payment_password_id, "field 'arlPaymentPasswordId' and method 'onClick'");
    target.arlPaymentPasswordId = finder.castView(view, R.id.arl_payment_password_id, "field 'arlPaymentPasswordId'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cache_size_id, "field 'tvCacheSizeId'");
    target.tvCacheSizeId = finder.castView(view, R.id.tv_cache_size_id, "field 'tvCacheSizeId'");
    view = finder.findRequiredView(source, R.id.arl_clear_cache_id, "field 'arlClearCacheId' and method 'onClick'");
    target.arlClearCacheId = finder.castView(view, R.id.arl_clear_cache_id, "field 'arlClearCacheId'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.arl_about_us_id, "field 'arlAboutUsId' and method 'onClick'");
    target.arlAboutUsId = finder.castView(view, R.id.arl_about_us_id, "field 'arlAboutUsId'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // The exit-logon entry is a TextView rather than a layout row, but it is bound and wired for
    // clicks in the same way.
    view = finder.findRequiredView(source, R.id.tv_exit_logon_id, "field 'tvExitLogonId' and method 'onClick'");
    target.tvExitLogonId = finder.castView(view, R.id.tv_exit_logon_id, "field 'tvExitLogonId'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_versionname_id, "field 'tvVersionNameId'");
    target.tvVersionNameId = finder.castView(view, R.id.tv_versionname_id, "field 'tvVersionNameId'");
    // The version-update row is bound for its click only. No field is assigned, which is why
    // unbind has no matching line for it.
    view = finder.findRequiredView(source, R.id.arl_version_update_id, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Nulls every field that bind assigned. The click listeners stay attached to the views
   * themselves. USetUp checks tvBindingCellPhoneNumberId for null before updating views from a
   * late network response.
   */
  @Override
  public void unbind(T target) {
    target.ntb = null;
    target.tvCompanyNameId = null;
    target.tvAuthenticationPromptId = null;
    target.tvRealNameAuthenticationStatusId = null;
    target.arlRealNameAuthenticationId = null;
    target.tvSecuritySettingNameId = null;
    target.tvBindingCellPhoneNumberId = null;
    target.arlBindCellPhoneNumberId = null;
    target.tvSetPayPwdId = null;
    target.arlPaymentPasswordId = null;
    target.tvCacheSizeId = null;
    target.arlClearCacheId = null;
    target.arlAboutUsId = null;
    target.tvExitLogonId = null;
    target.tvVersionNameId = null;
  }
}
