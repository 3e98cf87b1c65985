/*
 * Wires the scoring screen's views to EScoringForJobSeekers. bind looks up each required view in
 * the source, casts it into the matching field and routes clicks on the submit text to the
 * activity's onClick; unbind clears the same six fields so the activity no longer holds the views.
 * bind must run before any field is used, and a missing id makes findRequiredView fail at bind
 * time rather than leaving a null field.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvolor.worknet.R;

public class EScoringForJobSeekers$$ViewBinder<T extends EScoringForJobSeekers> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.ntb = finder.castView(view=finder.findRequiredView(source, R.id.ntb, "field 'ntb'"), R.id.ntb, "field 'ntb'");
    target.tvTipsTitleId = finder.castView(view=finder.findRequiredView(source, R.id.tv_tips_title_id, "field 'tvTipsTitleId'"), R.id.tv_tips_title_id, "field 'tvTipsTitleId'");
    target.tvTipsId = finder.castView(view=finder.findRequiredView(source, R.id.tv_tips_id, "field 'tvTipsId'"), R.id.tv_tips_id, "field 'tvTipsId'");
    target.ivUserheadportraitId = finder.castView(view=finder.findRequiredView(source, R.id.iv_userheadportrait_id, "field 'ivUserheadportraitId'"), R.id.iv_userheadportrait_id, "field 'ivUserheadportraitId'");
    target.rbInteractivityId = finder.castView(view=finder.findRequiredView(source, R.id.rb_interactivity_id, "field 'rbInteractivityId'"), R.id.rb_interactivity_id, "field 'rbInteractivityId'");
    // The submit view is both stored and given a listener, so it is looked up once and reused for
    // the cast and for the click hookup.
    view=finder.findRequiredView(source, R.id.tv_submission_id, "field 'tvSubmissionId' and method 'onClick'");
    target.tvSubmissionId = finder.castView(view, R.id.tv_submission_id, "field 'tvSubmissionId'");
    // The debouncing listener drops a repeat click that arrives right after one it has just
    // handled, which keeps a fast double tap from posting the score twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ntb = null;
    target.tvTipsTitleId = null;
    target.tvTipsId = null;
    target.ivUserheadportraitId = null;
    target.rbInteractivityId = null;
    target.tvSubmissionId = null;
  }
}
