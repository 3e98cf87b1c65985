/*
 * Binds the feedback screen's title bar, content box, tip text and submit button into the target's
 * fields by id. Submit taps are sent to the target's onClick through a debouncing listener; unbind
 * nulls the four fields.
 */
package com.melvolor.worknet.userside.uactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvolor.worknet.R;

public class UserFeedbackFeedback$$ViewBinder<T extends UserFeedbackFeedback> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
        target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
        view = finder.findRequiredView(source, R.id.et_feedback_content_id, "field 'etFeedbackContentId'");
        target.etFeedbackContentId = finder.castView(view, R.id.et_feedback_content_id, "field 'etFeedbackContentId'");
        view = finder.findRequiredView(source, R.id.tv_tips_id, "field 'tvTipsId'");
        target.tvTipsId = finder.castView(view, R.id.tv_tips_id, "field 'tvTipsId'");
        // A single lookup serves both the field and the click listener, so the description names
        // both in case the view is missing.
        view = finder.findRequiredView(source, R.id.tv_submission_id, "field 'tvSubmissionId' and method 'onClick'");
        target.tvSubmissionId = finder.castView(view, R.id.tv_submission_id, "field 'tvSubmissionId'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The submit view's click listener is not removed here, only the field references.
        target.ntb = null;
        target.etFeedbackContentId = null;
        target.tvTipsId = null;
        target.tvSubmissionId = null;
    }
}
