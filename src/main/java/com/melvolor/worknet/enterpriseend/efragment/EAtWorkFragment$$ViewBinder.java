/*
 * Binds the fragment's four annotated view fields to views in the inflated layout and later
 * releases them. bind looks up each required id through the finder and casts the view to the
 * field's declared type. unbind clears the same four fields, so the fragment stops holding those
 * views after its layout is gone.
 */
package com.melvolor.worknet.enterpriseend.efragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melvolor.worknet.R;

public class EAtWorkFragment$$ViewBinder<T extends EAtWorkFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is missing from the
        // source, so every id here must exist in the bound layout.
        view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
        target.btn = finder.castView(view, R.id.btn, "field 'btn'");
        view = finder.findRequiredView(source, R.id.rv_e_at_work_list_id, "field 'rvEAtWorkListId'");
        target.rvEAtWorkListId = finder.castView(view, R.id.rv_e_at_work_list_id, "field 'rvEAtWorkListId'");
        view = finder.findRequiredView(source, R.id.srl_refresh_Layout_id, "field 'srlRefreshLayoutId'");
        target.srlRefreshLayoutId = finder.castView(view, R.id.srl_refresh_Layout_id, "field 'srlRefreshLayoutId'");
        view = finder.findRequiredView(source, R.id.tv_no_data_icon_id, "field 'tvNoDataIconId'");
        target.tvNoDataIconId = finder.castView(view, R.id.tv_no_data_icon_id, "field 'tvNoDataIconId'");
    }

    @Override
    public void unbind(T target) {
        target.btn = null;
        target.rvEAtWorkListId = null;
        target.srlRefreshLayoutId = null;
        target.tvNoDataIconId = null;
    }
}
