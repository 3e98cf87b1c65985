/*
 * Connects the enterprise-rating screen's views to its fields and connects its submit button to
 * the activity's onClick. bind resolves six views by resource id, failing if any is missing, and
 * casts each one to its field's declared type. The submit view gets a DebouncingOnClickListener,
 * which ignores rapid repeat clicks, so quick double taps are less likely to send the score twice.
 * unbind nulls all six fields but leaves the click listener on the view.
 */
package com.melvolor.worknet.userside.uactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;

// Generated code from Butter Knife. Do not modify!
public class UGradingEnterprises$$ViewBinder<T extends com.melvolor.worknet.userside.uactivity.UGradingEnterprises> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.tv_tips_title_id, "field 'tvTipsTitleId'");
    target.tvTipsTitleId = finder.castView(view, R.id.tv_tips_title_id, "field 'tvTipsTitleId'");
    view = finder.findRequiredView(source, R.id.tv_tips_id, "field 'tvTipsId'");
    target.tvTipsId = finder.castView(view, R.id.tv_tips_id, "field 'tvTipsId'");
    view = finder.findRequiredView(source, R.id.iv_userheadportrait_id, "field 'ivUserheadportraitId'");
    target.ivUserheadportraitId = finder.castView(view, R.id.iv_userheadportrait_id, "field 'ivUserheadportraitId'");
    view = finder.findRequiredView(source, R.id.rb_interactivity_id, "field 'rbInteractivityId'");
    target.rbInteractivityId = finder.castView(view, R.id.rb_interactivity_id, "field 'rbInteractivityId'");
    // The description names both the field and onClick, so an error about a missing view mentions
    // both uses.
    view = finder.findRequiredView(source, R.id.tv_submission_id, "field 'tvSubmissionId' and method 'onClick'");
    target.tvSubmissionId = finder.castView(view, R.id.tv_submission_id, "field 'tvSubmissionId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ntb = null;
    target.tvTipsTitleId = null;
    target.tvTipsId = null;
    target.ivUserheadportraitId = null;
    target.rbInteractivityId = null;
    target.tvSubmissionId = null;
  }
}
