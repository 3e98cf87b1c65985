/*
 * Finds the title bar by id in the source and assigns it to UserAgreementActivity's ntb, failing
 * if it is absent; unbind clears the field.
 */
package com.melvolor.worknet;

import android.view.View;

import butterknife.ButterKnife;

public class UserAgreementActivity$$ViewBinder<T extends UserAgreementActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
        target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    }

    @Override
    public void unbind(T target) {
        target.ntb = null;
    }
}
