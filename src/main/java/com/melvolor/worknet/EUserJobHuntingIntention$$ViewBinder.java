/*
 * Connects EUserJobHuntingIntention's three view fields to views found by id in the given source,
 * and fails with a descriptive message when a required view is missing or has the wrong type. bind
 * must run before the activity touches ntb, rvIntentionListId or tvSubmissionId, and unbind clears
 * those fields so the activity stops holding the views.
 */
package com.melvolor.worknet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class EUserJobHuntingIntention$$ViewBinder<T extends EUserJobHuntingIntention> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
        target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
        view = finder.findRequiredView(source, R.id.rv_intention_list_id, "field 'rvIntentionListId'");
        target.rvIntentionListId = finder.castView(view, R.id.rv_intention_list_id, "field 'rvIntentionListId'");
        view = finder.findRequiredView(source, R.id.tv_submission_id, "field 'tvSubmissionId' and method 'onClick'");
        target.tvSubmissionId = finder.castView(view, R.id.tv_submission_id, "field 'tvSubmissionId'");
        // The submit view gets a debounced listener that passes each click to the target's
        // onClick, which branches on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ntb = null;
        target.rvIntentionListId = null;
        target.tvSubmissionId = null;
    }
}
