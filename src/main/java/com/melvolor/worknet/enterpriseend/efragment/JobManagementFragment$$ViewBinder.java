/*
 * Shows the details of one job posting from the host activity and lets the employer take it down.
 * Each required view is looked up by id, cast to its field type and stored on the fragment. Only
 * the operation button gets a click handler, and it forwards to the fragment's onClick. unbind
 * later clears every field that bind set, so code holding the fragment can test a field for null
 * to tell whether its views are still attached.
 */
package com.melvolor.worknet.enterpriseend.efragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvolor.worknet.R;

/**
 * T is the fragment type, or a subclass of it, whose package-visible fields are written directly,
 * so those fields must not be private.
 */
public class JobManagementFragment$$ViewBinder<T extends JobManagementFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; the found view must stay in it until it is cast, or,
    // for the button, until its listener is set.
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // inflated layout, so a layout edit that drops any of these ids breaks binding for the whole
    // fragment, not just that field.
    view = finder.findRequiredView(source, R.id.tv_job_management_title_name_id, "field 'tvJobManagementTitleNameId'");
    target.tvJobManagementTitleNameId = finder.castView(view, R.id.tv_job_management_title_name_id, "field 'tvJobManagementTitleNameId'");
    view = finder.findRequiredView(source, R.id.tv_price_id, "field 'tvPriceId'");
    target.tvPriceId = finder.castView(view, R.id.tv_price_id, "field 'tvPriceId'");
    view = finder.findRequiredView(source, R.id.tv_label1_id, "field 'tvLabel1Id'");
    target.tvLabel1Id = finder.castView(view, R.id.tv_label1_id, "field 'tvLabel1Id'");
    view = finder.findRequiredView(source, R.id.tv_label2_id, "field 'tvLabel2Id'");
    target.tvLabel2Id = finder.castView(view, R.id.tv_label2_id, "field 'tvLabel2Id'");
    view = finder.findRequiredView(source, R.id.tv_release_time_id, "field 'tvReleaseTimeId'");
    target.tvReleaseTimeId = finder.castView(view, R.id.tv_release_time_id, "field 'tvReleaseTimeId'");
    view = finder.findRequiredView(source, R.id.tv_title_name_id, "field 'tvTitleNameId'");
    target.tvTitleNameId = finder.castView(view, R.id.tv_title_name_id, "field 'tvTitleNameId'");
    view = finder.findRequiredView(source, R.id.tv_age_id, "field 'tvAgeId'");
    target.tvAgeId = finder.castView(view, R.id.tv_age_id, "field 'tvAgeId'");
    view = finder.findRequiredView(source, R.id.tv_number_of_recruits_id, "field 'tvNumberOfRecruitsId'");
    target.tvNumberOfRecruitsId = finder.castView(view, R.id.tv_number_of_recruits_id, "field 'tvNumberOfRecruitsId'");
    view = finder.findRequiredView(source, R.id.tv_sex_id, "field 'tvSexId'");
    target.tvSexId = finder.castView(view, R.id.tv_sex_id, "field 'tvSexId'");
    view = finder.findRequiredView(source, R.id.tv_education_id, "field 'tvEducationId'");
    target.tvEducationId = finder.castView(view, R.id.tv_education_id, "field 'tvEducationId'");
    view = finder.findRequiredView(source, R.id.tv_wages_id, "field 'tvWagesId'");
    target.tvWagesId = finder.castView(view, R.id.tv_wages_id, "field 'tvWagesId'");
    view = finder.findRequiredView(source, R.id.tv_working_hours_name_id, "field 'tvWorkingHoursNameId'");
    target.tvWorkingHoursNameId = finder.castView(view, R.id.tv_working_hours_name_id, "field 'tvWorkingHoursNameId'");
    view = finder.findRequiredView(source, R.id.tv_working_hours_id, "field 'tvWorkingHoursId'");
    target.tvWorkingHoursId = finder.castView(view, R.id.tv_working_hours_id, "field 'tvWorkingHoursId'");
    view = finder.findRequiredView(source, R.id.tv_working_place_name_id, "field 'tvWorkingPlaceNameId'");
    target.tvWorkingPlaceNameId = finder.castView(view, R.id.tv_working_place_name_id, "field 'tvWorkingPlaceNameId'");
    view = finder.findRequiredView(source, R.id.tv_working_place_id, "field 'tvWorkingPlaceId'");
    target.tvWorkingPlaceId = finder.castView(view, R.id.tv_working_place_id, "field 'tvWorkingPlaceId'");
    view = finder.findRequiredView(source, R.id.tv_other_requirements_name_id, "field 'tvOtherRequirementsNameId'");
    target.tvOtherRequirementsNameId = finder.castView(view, R.id.tv_other_requirements_name_id, "field 'tvOtherRequirementsNameId'");
    view = finder.findRequiredView(source, R.id.tv_other_requirements_id, "field 'tvOtherRequirementsId'");
    target.tvOtherRequirementsId = finder.castView(view, R.id.tv_other_requirements_id, "field 'tvOtherRequirementsId'");
    // The two divider views are stored as plain View with no castView step, matching their
    // declared field type.
    view = finder.findRequiredView(source, R.id.vv_number_of_comments_top_line_id, "field 'vvNumberOfCommentsTopLineId'");
    target.vvNumberOfCommentsTopLineId = view;
    view = finder.findRequiredView(source, R.id.tv_number_of_comments_name_id, "field 'tvNumberOfCommentsNameId'");
    target.tvNumberOfCommentsNameId = finder.castView(view, R.id.tv_number_of_comments_name_id, "field 'tvNumberOfCommentsNameId'");
    view = finder.findRequiredView(source, R.id.vv_number_of_comments_btn_line_id, "field 'vvNumberOfCommentsBtnLineId'");
    target.vvNumberOfCommentsBtnLineId = view;
    view = finder.findRequiredView(source, R.id.all_job_management_id, "field 'allJobManagementId'");
    target.allJobManagementId = finder.castView(view, R.id.all_job_management_id, "field 'allJobManagementId'");
    view = finder.findRequiredView(source, R.id.srl_u_my_news_list_id, "field 'srlUMyNewsListId'");
    target.srlUMyNewsListId = finder.castView(view, R.id.srl_u_my_news_list_id, "field 'srlUMyNewsListId'");
    view = finder.findRequiredView(source, R.id.tv_start_up_down_position_id, "field 'tvStartUpDownPositionId'");
    target.tvStartUpDownPositionId = finder.castView(view, R.id.tv_start_up_down_position_id, "field 'tvStartUpDownPositionId'");
    // The description names both the field and the method, so an error report for this id covers
    // both bindings.
    view = finder.findRequiredView(source, R.id.arl_btn_operation_id, "field 'arlBtnOperationId' and method 'onClick'");
    target.arlBtnOperationId = finder.castView(view, R.id.arl_btn_operation_id, "field 'arlBtnOperationId'");
    // The listener is set on the found view itself, and the field is cast from that same view.
    // DebouncingOnClickListener drops taps that arrive too quickly, so one fast double tap calls
    // target.onClick once instead of opening two confirmation popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Binding continues after the click setup, so a missing id here still fails after the listener
    // is already attached.
    view = finder.findRequiredView(source, R.id.tv_workstatus_id, "field 'tvWorkstatusId'");
    target.tvWorkstatusId = finder.castView(view, R.id.tv_workstatus_id, "field 'tvWorkstatusId'");
    view = finder.findRequiredView(source, R.id.tv_morning_time_name_id, "field 'tvMorningTimeNameId'");
    target.tvMorningTimeNameId = finder.castView(view, R.id.tv_morning_time_name_id, "field 'tvMorningTimeNameId'");
    view = finder.findRequiredView(source, R.id.tv_afternoon_time_name_id, "field 'tvAfternoonTimeNameId'");
    target.tvAfternoonTimeNameId = finder.castView(view, R.id.tv_afternoon_time_name_id, "field 'tvAfternoonTimeNameId'");
  }

  @Override
  public void unbind(T target) {
    target.tvJobManagementTitleNameId = null;
    target.tvPriceId = null;
    target.tvLabel1Id = null;
    target.tvLabel2Id = null;
    target.tvReleaseTimeId = null;
    target.tvTitleNameId = null;
    target.tvAgeId = null;
    target.tvNumberOfRecruitsId = null;
    target.tvSexId = null;
    target.tvEducationId = null;
    target.tvWagesId = null;
    target.tvWorkingHoursNameId = null;
    target.tvWorkingHoursId = null;
    target.tvWorkingPlaceNameId = null;
    target.tvWorkingPlaceId = null;
    target.tvOtherRequirementsNameId = null;
    target.tvOtherRequirementsId = null;
    target.vvNumberOfCommentsTopLineId = null;
    target.tvNumberOfCommentsNameId = null;
    target.vvNumberOfCommentsBtnLineId = null;
    target.allJobManagementId = null;
    target.srlUMyNewsListId = null;
    target.tvStartUpDownPositionId = null;
    target.arlBtnOperationId = null;
    target.tvWorkstatusId = null;
    target.tvMorningTimeNameId = null;
    target.tvAfternoonTimeNameId = null;
  }
}
