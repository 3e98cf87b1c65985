/*
 * Binds the six view fields of an AboutUs screen from a layout source and clears them again. bind
 * looks up each id through the Finder, which treats every one of them as required, then casts the
 * found view to the field's declared type. unbind nulls the same six fields so the target no
 * longer holds view references, and bind must run before any of these fields are read.
 */
package com.melvolor.worknet;

import android.view.View;

import butterknife.ButterKnife;

public class AboutUs$$ViewBinder<T extends AboutUs> implements ButterKnife.ViewBinder<T> {
    public AboutUs$$ViewBinder() {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the target field, so a missing or wrongly typed view can be
        // reported by field name rather than by bare id.
        view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
        target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
        view = finder.findRequiredView(source, R.id.iv_logo_id, "field 'ivLogoId'");
        target.ivLogoId = finder.castView(view, R.id.iv_logo_id, "field 'ivLogoId'");
        view = finder.findRequiredView(source, R.id.tv_appname_id, "field 'tvAppnameId'");
        target.tvAppnameId = finder.castView(view, R.id.tv_appname_id, "field 'tvAppnameId'");
        view = finder.findRequiredView(source, R.id.tv_copyright_id, "field 'tvCopyrightId'");
        target.tvCopyrightId = finder.castView(view, R.id.tv_copyright_id, "field 'tvCopyrightId'");
        view = finder.findRequiredView(source, R.id.tv_company_date_id, "field 'tvCompanyDateId'");
        target.tvCompanyDateId = finder.castView(view, R.id.tv_company_date_id, "field 'tvCompanyDateId'");
        view = finder.findRequiredView(source, R.id.tv_corporate_name, "field 'tvCorporateName'");
        target.tvCorporateName = finder.castView(view, R.id.tv_corporate_name, "field 'tvCorporateName'");
    }

    @Override
    public void unbind(T target) {
        // Each field assigned in bind is reset here, so a field added to bind also needs a
        // matching line in this method.
        target.ntb = null;
        target.ivLogoId = null;
        target.tvAppnameId = null;
        target.tvCopyrightId = null;
        target.tvCompanyDateId = null;
        target.tvCorporateName = null;
    }
}
