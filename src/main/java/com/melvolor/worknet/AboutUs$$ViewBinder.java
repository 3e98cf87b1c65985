package com.melvolor.worknet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;

/**
 * Generated binder for AboutUs; the target fields must stay non-private so it can assign them.
 */
public class AboutUs$$ViewBinder<T extends AboutUs> implements ButterKnife.ViewBinder<T> {
    public AboutUs$$ViewBinder() {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails, with the field name in the message, if the layout lacks the id, so
        // the layout must contain all six views.
        view = (View)finder.findRequiredView(source, R.id.ntb, "field \'ntb\'");
        // castView fails if the view found is not of the field's declared type.
        target.ntb = (NormalTitleBar)finder.castView(view, R.id.ntb, "field \'ntb\'");
        view = (View)finder.findRequiredView(source, R.id.iv_logo_id, "field \'ivLogoId\'");
        target.ivLogoId = (ImageView)finder.castView(view, R.id.iv_logo_id, "field \'ivLogoId\'");
        view = (View)finder.findRequiredView(source, R.id.tv_appname_id, "field \'tvAppnameId\'");
        target.tvAppnameId = (TextView)finder.castView(view, R.id.tv_appname_id, "field \'tvAppnameId\'");
        view = (View)finder.findRequiredView(source, R.id.tv_copyright_id, "field \'tvCopyrightId\'");
        target.tvCopyrightId = (TextView)finder.castView(view, R.id.tv_copyright_id, "field \'tvCopyrightId\'");
        view = (View)finder.findRequiredView(source, R.id.tv_company_date_id, "field \'tvCompanyDateId\'");
        target.tvCompanyDateId = (TextView)finder.castView(view, R.id.tv_company_date_id, "field \'tvCompanyDateId\'");
        view = (View)finder.findRequiredView(source, R.id.tv_corporate_name, "field \'tvCorporateName\'");
        target.tvCorporateName = (TextView)finder.castView(view, R.id.tv_corporate_name, "field \'tvCorporateName\'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to the views; they must not be used
        // after unbind.
        target.ntb = null;
        target.ivLogoId = null;
        target.tvAppnameId = null;
        target.tvCopyrightId = null;
        target.tvCompanyDateId = null;
        target.tvCorporateName = null;
    }
}
