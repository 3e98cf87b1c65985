/*
 * Binds the feedback screen's title bar, input box, tip label and submit label to the target
 * activity's fields, and sends submit clicks to the activity's onClick. The unbind method sets
 * those fields back to null so the activity stops holding the views.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;

public class EUserFeedbackFeedback$$ViewBinder<T extends com.melvolor.worknet.enterpriseend.eactivity.EUserFeedbackFeedback> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for each lookup: it is found first as a plain View, then cast to
    // the field's declared type.
    View view;
    // findRequiredView fails with an error that names the quoted field if the layout has no view
    // with this id, so a layout change shows up at bind time.
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.et_feedback_content_id, "field 'etFeedbackContentId'");
    target.etFeedbackContentId = finder.castView(view, R.id.et_feedback_content_id, "field 'etFeedbackContentId'");
    view = finder.findRequiredView(source, R.id.tv_tips_id, "field 'tvTipsId'");
    target.tvTipsId = finder.castView(view, R.id.tv_tips_id, "field 'tvTipsId'");
    view = finder.findRequiredView(source, R.id.tv_submission_id, "field 'tvSubmissionId' and method 'onClick'");
    target.tvSubmissionId = finder.castView(view, R.id.tv_submission_id, "field 'tvSubmissionId'");
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, so a fast double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ntb = null;
    target.etFeedbackContentId = null;
    target.tvTipsId = null;
    target.tvSubmissionId = null;
  }
}
