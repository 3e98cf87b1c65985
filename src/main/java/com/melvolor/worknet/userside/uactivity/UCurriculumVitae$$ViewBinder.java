/*
 * Looks up the four views of the UCurriculumVitae layout by id and casts each into the matching
 * activity field, then routes clicks on the submit view to the activity's onClick. unbind nulls
 * the same four fields so the activity stops holding the views. Each lookup is required, so a
 * layout without one of these ids fails when bind runs.
 */
package com.melvolor.worknet.userside.uactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvolor.worknet.R;

public class UCurriculumVitae$$ViewBinder<T extends UCurriculumVitae> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.lv_user_list_info_id, "field 'lvUserListInfoId'");
    target.lvUserListInfoId = finder.castView(view, R.id.lv_user_list_info_id, "field 'lvUserListInfoId'");
    view = finder.findRequiredView(source, R.id.tv_submission_id, "field 'tvSubmissionId' and method 'onClick'");
    target.tvSubmissionId = finder.castView(view, R.id.tv_submission_id, "field 'tvSubmissionId'");
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.arl_btn_id, "field 'arlBtnId'");
    target.arlBtnId = finder.castView(view, R.id.arl_btn_id, "field 'arlBtnId'");
  }

  @Override public void unbind(T target) {
    target.ntb = null;
    target.lvUserListInfoId = null;
    target.tvSubmissionId = null;
    target.arlBtnId = null;
  }
}
