/*
 * Binds the home fragment's views for ButterKnife. bind looks up each required view in source by
 * resource id, casts it to the target field's type and stores it on the target. For the three tab
 * layouts it also attaches a debouncing click listener that forwards to target.onClick. unbind
 * nulls every field again, so code in the fragment can test a field for null to tell that the
 * views are gone.
 */
package com.melvolor.worknet.userside.ufragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvolor.worknet.R;

public class UHomeFragment$$ViewBinder<T extends UHomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field, and the method too when a click is bound, so a
        // missing view can be reported by name.
        view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
        target.btn = finder.castView(view, R.id.btn, "field 'btn'");
        view = finder.findRequiredView(source, R.id.all_home_type, "field 'allHomeType'");
        target.allHomeType = finder.castView(view, R.id.all_home_type, "field 'allHomeType'");
        view = finder.findRequiredView(source, R.id.rv_u_home_list_id, "field 'rvUHomeListId'");
        target.rvUHomeListId = finder.castView(view, R.id.rv_u_home_list_id, "field 'rvUHomeListId'");
        view = finder.findRequiredView(source, R.id.srl_refresh_Layout_id, "field 'srlRefreshLayoutId'");
        target.srlRefreshLayoutId = finder.castView(view, R.id.srl_refresh_Layout_id, "field 'srlRefreshLayoutId'");
        view = finder.findRequiredView(source, R.id.vv_line_1_id, "field 'vvLine1Id'");
        // The field is a plain View, so the view found is assigned as is, with no cast.
        target.vvLine1Id = view;
        view = finder.findRequiredView(source, R.id.tv_pay_by_salary_id, "field 'tvPayBySalaryId'");
        target.tvPayBySalaryId = finder.castView(view, R.id.tv_pay_by_salary_id, "field 'tvPayBySalaryId'");
        view = finder.findRequiredView(source, R.id.arl_pay_by_salary_id, "field 'arlPayBySalaryId' and method 'onClick'");
        target.arlPayBySalaryId = finder.castView(view, R.id.arl_pay_by_salary_id, "field 'arlPayBySalaryId'");
        // Taps are debounced by ButterKnife before they reach the fragment's shared onClick, which
        // tells the three tabs apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_hot_work_id, "field 'tvHotWorkId'");
        target.tvHotWorkId = finder.castView(view, R.id.tv_hot_work_id, "field 'tvHotWorkId'");
        view = finder.findRequiredView(source, R.id.arl_hot_work_id, "field 'arlHotWorkId' and method 'onClick'");
        target.arlHotWorkId = finder.castView(view, R.id.arl_hot_work_id, "field 'arlHotWorkId'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_latest_release_id, "field 'tvLatestReleaseId'");
        target.tvLatestReleaseId = finder.castView(view, R.id.tv_latest_release_id, "field 'tvLatestReleaseId'");
        view = finder.findRequiredView(source, R.id.arl_latest_release_id, "field 'arlLatestReleaseId' and method 'onClick'");
        target.arlLatestReleaseId = finder.castView(view, R.id.arl_latest_release_id, "field 'arlLatestReleaseId'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_no_data_icon_id, "field 'tvNoDataIconId'");
        target.tvNoDataIconId = finder.castView(view, R.id.tv_no_data_icon_id, "field 'tvNoDataIconId'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same twelve fields that bind set, including the tab layouts whose click
        // listeners were attached in bind.
        target.btn = null;
        target.allHomeType = null;
        target.rvUHomeListId = null;
        target.srlRefreshLayoutId = null;
        target.vvLine1Id = null;
        target.tvPayBySalaryId = null;
        target.arlPayBySalaryId = null;
        target.tvHotWorkId = null;
        target.arlHotWorkId = null;
        target.tvLatestReleaseId = null;
        target.arlLatestReleaseId = null;
        target.tvNoDataIconId = null;
    }
}
