package com.melvolor.worknet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;

public class EUserJobHuntingIntention$$ViewBinder<T extends EUserJobHuntingIntention> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
        target.ntb = (NormalTitleBar) finder.castView(view, R.id.ntb, "field 'ntb'");
        view = (View) finder.findRequiredView(source, R.id.rv_intention_list_id, "field 'rvIntentionListId'");
        target.rvIntentionListId = (RecyclerView) finder.castView(view, R.id.rv_intention_list_id, "field 'rvIntentionListId'");
        view = (View) finder.findRequiredView(source, R.id.tv_submission_id, "field 'tvSubmissionId' and method 'onClick'");
        target.tvSubmissionId = (TextView) finder.castView(view, R.id.tv_submission_id, "field 'tvSubmissionId'");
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
