/*
 * Connects the activity's layout views to its fields and click handler through ButterKnife's
 * Finder. bind looks up each required view by resource id in source and casts it into the matching
 * field on target. For the two date labels, the submit label and the title bar's right image, bind
 * also attaches a DebouncingOnClickListener that forwards to target.onClick. unbind sets all
 * twelve fields that bind filled back to null, so the activity stops holding view references.
 */
package com.melvolor.worknet.userside.uactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class UUserProjectExperience$$ViewBinder<T extends UUserProjectExperience> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error when the id is not in source, and the quoted
    // description names the field or method in that error, so a layout that lacks any of these ids
    // cannot be bound.
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.tv_user_name_id, "field 'tvUserNameId'");
    target.tvUserNameId = finder.castView(view, R.id.tv_user_name_id, "field 'tvUserNameId'");
    view = finder.findRequiredView(source, R.id.et_title_id, "field 'etTitleId'");
    target.etTitleId = finder.castView(view, R.id.et_title_id, "field 'etTitleId'");
    view = finder.findRequiredView(source, R.id.tv_company_name_id, "field 'tvCompanyNameId'");
    target.tvCompanyNameId = finder.castView(view, R.id.tv_company_name_id, "field 'tvCompanyNameId'");
    view = finder.findRequiredView(source, R.id.et_companyName_id, "field 'etCompanyNameId'");
    target.etCompanyNameId = finder.castView(view, R.id.et_companyName_id, "field 'etCompanyNameId'");
    view = finder.findRequiredView(source, R.id.tv_start_time_name_id, "field 'tvStartTimeNameId'");
    target.tvStartTimeNameId = finder.castView(view, R.id.tv_start_time_name_id, "field 'tvStartTimeNameId'");
    view = finder.findRequiredView(source, R.id.tv_startTime_id, "field 'tvStartTimeId' and method 'onClick'");
    target.tvStartTimeId = finder.castView(view, R.id.tv_startTime_id, "field 'tvStartTimeId'");
    // ButterKnife's debouncing listener ignores a second tap that arrives before the first has
    // been handled, so a quick double tap produces one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_time_name_id, "field 'tvEndTimeNameId'");
    target.tvEndTimeNameId = finder.castView(view, R.id.tv_end_time_name_id, "field 'tvEndTimeNameId'");
    view = finder.findRequiredView(source, R.id.tv_endTime_id, "field 'tvEndTimeId' and method 'onClick'");
    target.tvEndTimeId = finder.castView(view, R.id.tv_endTime_id, "field 'tvEndTimeId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_describing_work_content_id, "field 'etDescribingWorkContentId'");
    target.etDescribingWorkContentId = finder.castView(view, R.id.et_describing_work_content_id, "field 'etDescribingWorkContentId'");
    view = finder.findRequiredView(source, R.id.tv_submission_id, "field 'tvSubmissionId' and method 'onClick'");
    target.tvSubmissionId = finder.castView(view, R.id.tv_submission_id, "field 'tvSubmissionId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.arl_btn_id, "field 'arlBtnId'");
    target.arlBtnId = finder.castView(view, R.id.arl_btn_id, "field 'arlBtnId'");
    // image_right is looked up only to attach a listener, because no field holds it; that is why
    // unbind has no line for it.
    view = finder.findRequiredView(source, R.id.image_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay on the views and still point
    // at target.
    target.ntb = null;
    target.tvUserNameId = null;
    target.etTitleId = null;
    target.tvCompanyNameId = null;
    target.etCompanyNameId = null;
    target.tvStartTimeNameId = null;
    target.tvStartTimeId = null;
    target.tvEndTimeNameId = null;
    target.tvEndTimeId = null;
    target.etDescribingWorkContentId = null;
    target.tvSubmissionId = null;
    target.arlBtnId = null;
  }
}
