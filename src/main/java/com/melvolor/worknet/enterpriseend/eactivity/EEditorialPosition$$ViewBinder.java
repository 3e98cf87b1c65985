/*
 * Binds the views of the EEditorialPosition screen to its fields and wires its click handling.
 * bind looks up each view id in the source through the Finder, casts the view to the field's type
 * and stores it on the target. Two ids, the edit area and the right-hand image, also get a
 * debounced listener that forwards to target.onClick. unbind nulls the same fields, so it only
 * makes sense after bind; it leaves the listeners on the views in place.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvolor.worknet.R;

/**
 * Typed on T extends EEditorialPosition, so one binder also serves subclasses, and the
 * package-level fields it writes must stay non-private.
 */
public class EEditorialPosition$$ViewBinder<T extends EEditorialPosition> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the inflated layout, and the quoted text
    // names the field in that error. castView then casts the view to the declared field type.
    target.btn = finder.castView(finder.findRequiredView(source, R.id.btn, "field 'btn'"), R.id.btn, "field 'btn'");
    target.tvJobManagementTitleNameId = finder.castView(finder.findRequiredView(source, R.id.tv_job_management_title_name_id, "field 'tvJobManagementTitleNameId'"), R.id.tv_job_management_title_name_id, "field 'tvJobManagementTitleNameId'");
    target.tvPriceId = finder.castView(finder.findRequiredView(source, R.id.tv_price_id, "field 'tvPriceId'"), R.id.tv_price_id, "field 'tvPriceId'");
    target.tvWorkstatusId = finder.castView(finder.findRequiredView(source, R.id.tv_workstatus_id, "field 'tvWorkstatusId'"), R.id.tv_workstatus_id, "field 'tvWorkstatusId'");
    target.tvLabel1Id = finder.castView(finder.findRequiredView(source, R.id.tv_label1_id, "field 'tvLabel1Id'"), R.id.tv_label1_id, "field 'tvLabel1Id'");
    target.tvLabel2Id = finder.castView(finder.findRequiredView(source, R.id.tv_label2_id, "field 'tvLabel2Id'"), R.id.tv_label2_id, "field 'tvLabel2Id'");
    target.tvReleaseTimeId = finder.castView(finder.findRequiredView(source, R.id.tv_release_time_id, "field 'tvReleaseTimeId'"), R.id.tv_release_time_id, "field 'tvReleaseTimeId'");
    target.tvTitleNameId = finder.castView(finder.findRequiredView(source, R.id.tv_title_name_id, "field 'tvTitleNameId'"), R.id.tv_title_name_id, "field 'tvTitleNameId'");
    target.tvAgeId = finder.castView(finder.findRequiredView(source, R.id.tv_age_id, "field 'tvAgeId'"), R.id.tv_age_id, "field 'tvAgeId'");
    target.tvNumberOfRecruitsId = finder.castView(finder.findRequiredView(source, R.id.tv_number_of_recruits_id, "field 'tvNumberOfRecruitsId'"), R.id.tv_number_of_recruits_id, "field 'tvNumberOfRecruitsId'");
    target.tvSexId = finder.castView(finder.findRequiredView(source, R.id.tv_sex_id, "field 'tvSexId'"), R.id.tv_sex_id, "field 'tvSexId'");
    target.tvEducationId = finder.castView(finder.findRequiredView(source, R.id.tv_education_id, "field 'tvEducationId'"), R.id.tv_education_id, "field 'tvEducationId'");
    target.tvWagesId = finder.castView(finder.findRequiredView(source, R.id.tv_wages_id, "field 'tvWagesId'"), R.id.tv_wages_id, "field 'tvWagesId'");
    target.tvWorkingHoursNameId = finder.castView(finder.findRequiredView(source, R.id.tv_working_hours_name_id, "field 'tvWorkingHoursNameId'"), R.id.tv_working_hours_name_id, "field 'tvWorkingHoursNameId'");
    target.tvWorkingHoursId = finder.castView(finder.findRequiredView(source, R.id.tv_working_hours_id, "field 'tvWorkingHoursId'"), R.id.tv_working_hours_id, "field 'tvWorkingHoursId'");
    target.tvWorkingPlaceNameId = finder.castView(finder.findRequiredView(source, R.id.tv_working_place_name_id, "field 'tvWorkingPlaceNameId'"), R.id.tv_working_place_name_id, "field 'tvWorkingPlaceNameId'");
    target.tvWorkingPlaceId = finder.castView(finder.findRequiredView(source, R.id.tv_working_place_id, "field 'tvWorkingPlaceId'"), R.id.tv_working_place_id, "field 'tvWorkingPlaceId'");
    target.tvOtherRequirementsNameId = finder.castView(finder.findRequiredView(source, R.id.tv_other_requirements_name_id, "field 'tvOtherRequirementsNameId'"), R.id.tv_other_requirements_name_id, "field 'tvOtherRequirementsNameId'");
    target.tvOtherRequirementsId = finder.castView(finder.findRequiredView(source, R.id.tv_other_requirements_id, "field 'tvOtherRequirementsId'"), R.id.tv_other_requirements_id, "field 'tvOtherRequirementsId'");
    // The two divider fields are declared as plain View, so no cast is needed and the found view
    // is assigned as is.
    target.vvNumberOfCommentsTopLineId = finder.findRequiredView(source, R.id.vv_number_of_comments_top_line_id, "field 'vvNumberOfCommentsTopLineId'");
    target.tvNumberOfCommentsNameId = finder.castView(finder.findRequiredView(source, R.id.tv_number_of_comments_name_id, "field 'tvNumberOfCommentsNameId'"), R.id.tv_number_of_comments_name_id, "field 'tvNumberOfCommentsNameId'");
    target.vvNumberOfCommentsBtnLineId = finder.findRequiredView(source, R.id.vv_number_of_comments_btn_line_id, "field 'vvNumberOfCommentsBtnLineId'");
    target.allJobManagementId = finder.castView(finder.findRequiredView(source, R.id.all_job_management_id, "field 'allJobManagementId'"), R.id.all_job_management_id, "field 'allJobManagementId'");
    target.srlUMyNewsListId = finder.castView(finder.findRequiredView(source, R.id.srl_u_my_news_list_id, "field 'srlUMyNewsListId'"), R.id.srl_u_my_news_list_id, "field 'srlUMyNewsListId'");
    target.tvStartUpDownPositionId = finder.castView(finder.findRequiredView(source, R.id.tv_start_up_down_position_id, "field 'tvStartUpDownPositionId'"), R.id.tv_start_up_down_position_id, "field 'tvStartUpDownPositionId'");
    // The view is looked up once and used for two things: it is cast into arlEditorialPositionId
    // and it gets the click listener. The description names both the field and the method, so a
    // missing id reports both uses.
    view = finder.findRequiredView(source, R.id.arl_editorial_position_id, "field 'arlEditorialPositionId' and method 'onClick'");
    target.arlEditorialPositionId = finder.castView(view, R.id.arl_editorial_position_id, "field 'arlEditorialPositionId'");
    // DebouncingOnClickListener ignores clicks that come in quick succession. doClick therefore
    // forwards at most one of a rapid burst to the Activity's onClick, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMorningTimeNameId = finder.castView(finder.findRequiredView(source, R.id.tv_morning_time_name_id, "field 'tvMorningTimeNameId'"), R.id.tv_morning_time_name_id, "field 'tvMorningTimeNameId'");
    target.tvAfternoonTimeNameId = finder.castView(finder.findRequiredView(source, R.id.tv_afternoon_time_name_id, "field 'tvAfternoonTimeNameId'"), R.id.tv_afternoon_time_name_id, "field 'tvAfternoonTimeNameId'");
    // image_right has no matching field. The lookup only serves to attach the click listener,
    // which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.image_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets every field assigned in bind back to null, so the Activity stops referencing its views.
   * The listeners remain on the views and still hold the target until the views themselves are
   * dropped.
   */
  @Override
  public void unbind(T target) {
    target.btn = null;
    target.tvJobManagementTitleNameId = null;
    target.tvPriceId = null;
    target.tvWorkstatusId = null;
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
    target.arlEditorialPositionId = null;
    target.tvMorningTimeNameId = null;
    target.tvAfternoonTimeNameId = null;
  }
}
