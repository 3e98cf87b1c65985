/*
 * Connects the views of the settings screen's layout to an ESetUp instance and routes taps on six
 * of them to its single onClick handler. bind looks up each view by resource id through the
 * Finder, casts it into the matching field, and attaches a debouncing click listener where a click
 * is wanted. unbind later nulls the nine view fields. bind has to run before the activity reads
 * any of those fields, or they are still null.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvolor.worknet.R;

/**
 * The type parameter lets the same binder fill the fields of ESetUp or of any subclass of it,
 * because every field and onClick it touches is declared on ESetUp.
 */
public class ESetUp$$ViewBinder<T extends ESetUp> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error instead of returning null when the id is absent
        // from the layout, and the text argument only names the field or method in that error
        // message.
        view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
        target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
        view = finder.findRequiredView(source, R.id.tv_security_setting_name_id, "field 'tvSecuritySettingNameId'");
        target.tvSecuritySettingNameId = finder.castView(view, R.id.tv_security_setting_name_id, "field 'tvSecuritySettingNameId'");
        view = finder.findRequiredView(source, R.id.arl_bind_cell_phone_number_id, "field 'arlBindCellPhoneNumberId' and method 'onClick'");
        target.arlBindCellPhoneNumberId = finder.castView(view, R.id.arl_bind_cell_phone_number_id, "field 'arlBindCellPhoneNumberId'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap on a row runs target.onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.arl_payment_password_id, "field 'arlPaymentPasswordId' and method 'onClick'");
        target.arlPaymentPasswordId = finder.castView(view, R.id.arl_payment_password_id, "field 'arlPaymentPasswordId'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_exit_logon_id, "field 'tvExitLogonId' and method 'onClick'");
        target.tvExitLogonId = finder.castView(view, R.id.tv_exit_logon_id, "field 'tvExitLogonId'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_userphone_id, "field 'tvUserphoneId'");
        target.tvUserphoneId = finder.castView(view, R.id.tv_userphone_id, "field 'tvUserphoneId'");
        view = finder.findRequiredView(source, R.id.tv_set_pay_pwd_id, "field 'tvSetPayPwdId'");
        target.tvSetPayPwdId = finder.castView(view, R.id.tv_set_pay_pwd_id, "field 'tvSetPayPwdId'");
        view = finder.findRequiredView(source, R.id.tv_cache_size_id, "field 'tvCacheSizeId'");
        target.tvCacheSizeId = finder.castView(view, R.id.tv_cache_size_id, "field 'tvCacheSizeId'");
        view = finder.findRequiredView(source, R.id.tv_versionname_id, "field 'tvVersionNameId'");
        target.tvVersionNameId = finder.castView(view, R.id.tv_versionname_id, "field 'tvVersionNameId'");
        // These last three rows are click targets only: no field holds them, which is why unbind
        // has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.arl_about_us_id, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.arl_clear_cache_id, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.arl_version_update_id, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the nine fields are nulled; the click listeners set in bind stay attached to their
     * views, which keep referring to target.
     */
    @Override
    public void unbind(T target) {
        target.ntb = null;
        target.tvSecuritySettingNameId = null;
        target.arlBindCellPhoneNumberId = null;
        target.arlPaymentPasswordId = null;
        target.tvExitLogonId = null;
        target.tvUserphoneId = null;
        target.tvSetPayPwdId = null;
        target.tvCacheSizeId = null;
        target.tvVersionNameId = null;
    }
}
