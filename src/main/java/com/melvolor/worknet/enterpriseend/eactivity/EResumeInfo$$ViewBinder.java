/*
 * Wires the resume screen's views for ButterKnife. bind looks up each required view in the source
 * by id and casts it into the matching field of the activity. It also attaches debounced click
 * listeners to the refuse and admit text views, and both listeners forward to the activity's
 * onClick. unbind nulls the same six fields.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvolor.worknet.R;

public class EResumeInfo$$ViewBinder<T extends EResumeInfo>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports a missing id using this description string, so the string must
        // name the field that the view fills.
        view = finder.findRequiredView(source, R.id.btn, "field 'ntb'");
        target.ntb = finder.castView(view, R.id.btn, "field 'ntb'");
        view = finder.findRequiredView(source, R.id.rv_u_my_collection_list_id, "field 'rvUMyCollectionListId'");
        target.rvUMyCollectionListId = finder.castView(view, R.id.rv_u_my_collection_list_id, "field 'rvUMyCollectionListId'");
        view = finder.findRequiredView(source, R.id.srl_my_collection_id, "field 'srlMyCollectionId'");
        target.srlMyCollectionId = finder.castView(view, R.id.srl_my_collection_id, "field 'srlMyCollectionId'");
        view = finder.findRequiredView(source, R.id.tv_refuse_id, "field 'tvRefuseId' and method 'onClick'");
        target.tvRefuseId = finder.castView(view, R.id.tv_refuse_id, "field 'tvRefuseId'");
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // current one, so a quick double tap on refuse sends one request, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_employment_id, "field 'tvEmploymentId' and method 'onClick'");
        target.tvEmploymentId = finder.castView(view, R.id.tv_employment_id, "field 'tvEmploymentId'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.arl_btn_id, "field 'arlBtnId'");
        target.arlBtnId = finder.castView(view, R.id.arl_btn_id, "field 'arlBtnId'");
    }

    /**
     * Clears every field that bind set, so the activity stops holding these views after unbinding.
     * The click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.ntb = null;
        target.rvUMyCollectionListId = null;
        target.srlMyCollectionId = null;
        target.tvRefuseId = null;
        target.tvEmploymentId = null;
        target.arlBtnId = null;
    }
}
