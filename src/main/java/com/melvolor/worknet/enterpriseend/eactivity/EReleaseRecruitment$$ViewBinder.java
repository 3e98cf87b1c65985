/*
 * Connects an EReleaseRecruitment instance to the views of its inflated layout, and later releases
 * them. bind looks up every view by resource id in the given source, casts it to the type of its
 * field and stores it on the target. For the fourteen tappable views, bind also installs a
 * debouncing click listener that forwards the tap to target.onClick, so all click handling ends in
 * the activity's single switch on view id. unbind clears the same fields back to null. The
 * target's view fields are null until bind runs, so any code that reads them depends on binding
 * having happened first.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvolor.publiclibrary.commonwidget.NoScrollGridView;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * The type parameter is bounded by EReleaseRecruitment, so a subclass of the activity can use the
 * same binder. The fields it writes have package access in the activity, which is why this class
 * sits in the same package.
 */
public class EReleaseRecruitment$$ViewBinder<T extends EReleaseRecruitment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each step reassigns it. Each click
    // listener attaches to the view just found, so a listener block must stay directly after its
    // own lookup.
    View view;
    // findRequiredView throws when the id is absent from source, quoting the description string in
    // the message. A layout that drops any of these ids therefore fails at bind time rather than
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    // castView converts the found view to the declared field type, here NormalTitleBar. It reports
    // the same description if the view in the layout has a different class.
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.tv_tips_name1_id, "field 'tvTipsName1Id'");
    target.tvTipsName1Id = finder.castView(view, R.id.tv_tips_name1_id, "field 'tvTipsName1Id'");
    view = finder.findRequiredView(source, R.id.tv_user_name_id, "field 'tvUserNameId'");
    target.tvUserNameId = finder.castView(view, R.id.tv_user_name_id, "field 'tvUserNameId'");
    view = finder.findRequiredView(source, R.id.tv_hands_on_background_name_id, "field 'tvHandsOnBackgroundNameId'");
    target.tvHandsOnBackgroundNameId = finder.castView(view, R.id.tv_hands_on_background_name_id, "field 'tvHandsOnBackgroundNameId'");
    view = finder.findRequiredView(source, R.id.tv_detailed_address_name_id, "field 'tvDetailedAddressNameId'");
    target.tvDetailedAddressNameId = finder.castView(view, R.id.tv_detailed_address_name_id, "field 'tvDetailedAddressNameId'");
    // Divider fields are declared as plain View, so the found view is assigned directly with no
    // cast step.
    view = finder.findRequiredView(source, R.id.vv_line_10_id, "field 'vvLine10Id'");
    target.vvLine10Id = view;
    view = finder.findRequiredView(source, R.id.tv_sex_name_id, "field 'tvSexNameId'");
    target.tvSexNameId = finder.castView(view, R.id.tv_sex_name_id, "field 'tvSexNameId'");
    view = finder.findRequiredView(source, R.id.tv_salary_type_name_id, "field 'tvSalaryTypeNameId'");
    target.tvSalaryTypeNameId = finder.castView(view, R.id.tv_salary_type_name_id, "field 'tvSalaryTypeNameId'");
    view = finder.findRequiredView(source, R.id.tv_salary_name_id, "field 'tvSalaryNameId'");
    target.tvSalaryNameId = finder.castView(view, R.id.tv_salary_name_id, "field 'tvSalaryNameId'");
    view = finder.findRequiredView(source, R.id.et_salary_amount_id, "field 'etSalaryAmountId'");
    target.etSalaryAmountId = finder.castView(view, R.id.et_salary_amount_id, "field 'etSalaryAmountId'");
    view = finder.findRequiredView(source, R.id.tv_phone_number_name_id, "field 'tvPhoneNumberNameId'");
    target.tvPhoneNumberNameId = finder.castView(view, R.id.tv_phone_number_name_id, "field 'tvPhoneNumberNameId'");
    view = finder.findRequiredView(source, R.id.tv_end_time_name_id, "field 'tvEndTimeNameId'");
    target.tvEndTimeNameId = finder.castView(view, R.id.tv_end_time_name_id, "field 'tvEndTimeNameId'");
    view = finder.findRequiredView(source, R.id.tv_position_intention_name_id, "field 'tvPositionIntentionNameId'");
    target.tvPositionIntentionNameId = finder.castView(view, R.id.tv_position_intention_name_id, "field 'tvPositionIntentionNameId'");
    // The description names both the field and method 'onClick' because this view is used twice:
    // stored in a field and wired as a click source.
    view = finder.findRequiredView(source, R.id.tv_re_selection_id, "field 'tvReSelectionId' and method 'onClick'");
    target.tvReSelectionId = finder.castView(view, R.id.tv_re_selection_id, "field 'tvReSelectionId'");
    // DebouncingOnClickListener ignores further taps until the pending one has been handled, so a
    // rapid double tap yields one onClick call instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the raw view, and the activity tells them apart only by
        // view.getId(). Each id wired here needs its own case in the activity's onClick switch, or
        // the tap falls to the default branch and does nothing.
        target.onClick(p0);
      }
    });
    // This grid holds the position-intention labels; the activity attaches its adapter to it in
    // initData and redraws it when labels change.
    view = finder.findRequiredView(source, R.id.sg_position_intention_list_id, "field 'sgPositionIntentionListId'");
    target.sgPositionIntentionListId = finder.castView(view, R.id.sg_position_intention_list_id, "field 'sgPositionIntentionListId'");
    view = finder.findRequiredView(source, R.id.tv_work_experience_tips_name_id, "field 'tvWorkExperienceTipsNameId'");
    target.tvWorkExperienceTipsNameId = finder.castView(view, R.id.tv_work_experience_tips_name_id, "field 'tvWorkExperienceTipsNameId'");
    view = finder.findRequiredView(source, R.id.tv_company_introduction_id, "field 'tvCompanyIntroductionId'");
    target.tvCompanyIntroductionId = finder.castView(view, R.id.tv_company_introduction_id, "field 'tvCompanyIntroductionId'");
    view = finder.findRequiredView(source, R.id.tv_job_requirements_name_id, "field 'tvJobRequirementsNameId'");
    target.tvJobRequirementsNameId = finder.castView(view, R.id.tv_job_requirements_name_id, "field 'tvJobRequirementsNameId'");
    view = finder.findRequiredView(source, R.id.tv_job_requirements_id, "field 'tvJobRequirementsId'");
    target.tvJobRequirementsId = finder.castView(view, R.id.tv_job_requirements_id, "field 'tvJobRequirementsId'");
    // The submit button: through onClick, this is the path that validates the whole form and posts
    // it.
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
    view = finder.findRequiredView(source, R.id.vv_line_1_id, "field 'vvLine1Id'");
    target.vvLine1Id = view;
    view = finder.findRequiredView(source, R.id.et_company_title_id, "field 'etCompanyTitleId'");
    target.etCompanyTitleId = finder.castView(view, R.id.et_company_title_id, "field 'etCompanyTitleId'");
    view = finder.findRequiredView(source, R.id.vv_line_4_id, "field 'vvLine4Id'");
    target.vvLine4Id = view;
    // The location field opens the province/city/county picker when tapped, with request code 1003
    // handled in the activity's onActivityResult.
    view = finder.findRequiredView(source, R.id.et_selection_site_id, "field 'etSelectionSiteId' and method 'onClick'");
    target.etSelectionSiteId = finder.castView(view, R.id.et_selection_site_id, "field 'etSelectionSiteId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_detailed_address_id, "field 'etDetailedAddressId'");
    target.etDetailedAddressId = finder.castView(view, R.id.et_detailed_address_id, "field 'etDetailedAddressId'");
    view = finder.findRequiredView(source, R.id.vv_line_7_id, "field 'vvLine7Id'");
    target.vvLine7Id = view;
    // The three sex buttons are looked up as male, female, unlimited. The activity stores them in
    // a list in the same order, and the list index decides the sex code it sends.
    view = finder.findRequiredView(source, R.id.tv_male_id, "field 'tvMaleId' and method 'onClick'");
    target.tvMaleId = finder.castView(view, R.id.tv_male_id, "field 'tvMaleId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_female_id, "field 'tvFemaleId' and method 'onClick'");
    target.tvFemaleId = finder.castView(view, R.id.tv_female_id, "field 'tvFemaleId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_unlimited_id, "field 'tvUnlimitedId' and method 'onClick'");
    target.tvUnlimitedId = finder.castView(view, R.id.tv_unlimited_id, "field 'tvUnlimitedId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vv_line_11_id, "field 'vvLine11Id'");
    target.vvLine11Id = view;
    // The two pricing buttons share one onClick path; choosing either one restyles the other and
    // switches the form between time and piece pricing.
    view = finder.findRequiredView(source, R.id.tv_pay_for_time_id, "field 'tvPayForTimeId' and method 'onClick'");
    target.tvPayForTimeId = finder.castView(view, R.id.tv_pay_for_time_id, "field 'tvPayForTimeId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_payment_by_piecework_id, "field 'tvPaymentByPieceworkId' and method 'onClick'");
    target.tvPaymentByPieceworkId = finder.castView(view, R.id.tv_payment_by_piecework_id, "field 'tvPaymentByPieceworkId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vv_line_12_id, "field 'vvLine12Id'");
    target.vvLine12Id = view;
    view = finder.findRequiredView(source, R.id.tv_type_day_id, "field 'tvTypeDayId'");
    target.tvTypeDayId = finder.castView(view, R.id.tv_type_day_id, "field 'tvTypeDayId'");
    view = finder.findRequiredView(source, R.id.vv_line_5_id, "field 'vvLine5Id'");
    target.vvLine5Id = view;
    // The start and end date labels open a date picker when tapped; their text is what the
    // activity validates and submits as the work dates.
    view = finder.findRequiredView(source, R.id.tv_start_time_id, "field 'tvStartTimeId' and method 'onClick'");
    target.tvStartTimeId = finder.castView(view, R.id.tv_start_time_id, "field 'tvStartTimeId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vv_line_13_id, "field 'vvLine13Id'");
    target.vvLine13Id = view;
    view = finder.findRequiredView(source, R.id.tv_end_time_id, "field 'tvEndTimeId' and method 'onClick'");
    target.tvEndTimeId = finder.castView(view, R.id.tv_end_time_id, "field 'tvEndTimeId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vv_line_6_id, "field 'vvLine6Id'");
    target.vvLine6Id = view;
    view = finder.findRequiredView(source, R.id.et_job_content_id, "field 'etJobContentId'");
    target.etJobContentId = finder.castView(view, R.id.et_job_content_id, "field 'etJobContentId'");
    view = finder.findRequiredView(source, R.id.et_job_requirements_id, "field 'etJobRequirementsId'");
    target.etJobRequirementsId = finder.castView(view, R.id.et_job_requirements_id, "field 'etJobRequirementsId'");
    // The piecework total row and its divider are bound here; the activity shows or hides them
    // when the pricing type changes.
    view = finder.findRequiredView(source, R.id.arl_total_id, "field 'arlTotalId'");
    target.arlTotalId = finder.castView(view, R.id.arl_total_id, "field 'arlTotalId'");
    view = finder.findRequiredView(source, R.id.vv_total_line_id, "field 'vvTotalLineId'");
    target.vvTotalLineId = view;
    view = finder.findRequiredView(source, R.id.tv_total_name_id, "field 'tvTotalNameId'");
    target.tvTotalNameId = finder.castView(view, R.id.tv_total_name_id, "field 'tvTotalNameId'");
    view = finder.findRequiredView(source, R.id.vv_line_19_id, "field 'vvLine19Id'");
    target.vvLine19Id = view;
    view = finder.findRequiredView(source, R.id.et_total_id, "field 'etTotalId'");
    target.etTotalId = finder.castView(view, R.id.et_total_id, "field 'etTotalId'");
    view = finder.findRequiredView(source, R.id.tv_piece_name_id, "field 'tvPieceNameId'");
    target.tvPieceNameId = finder.castView(view, R.id.tv_piece_name_id, "field 'tvPieceNameId'");
    view = finder.findRequiredView(source, R.id.tv_number_of_people_name_id, "field 'tvNumberOfPeopleNameId'");
    target.tvNumberOfPeopleNameId = finder.castView(view, R.id.tv_number_of_people_name_id, "field 'tvNumberOfPeopleNameId'");
    view = finder.findRequiredView(source, R.id.vv_line_22_id, "field 'vvLine22Id'");
    target.vvLine22Id = view;
    view = finder.findRequiredView(source, R.id.et_number_of_people_address_id, "field 'etNumberOfPeopleAddressId'");
    target.etNumberOfPeopleAddressId = finder.castView(view, R.id.et_number_of_people_address_id, "field 'etNumberOfPeopleAddressId'");
    view = finder.findRequiredView(source, R.id.tv_type_people_id, "field 'tvTypePeopleId'");
    target.tvTypePeopleId = finder.castView(view, R.id.tv_type_people_id, "field 'tvTypePeopleId'");
    // The four time-of-day labels (morning start/end, afternoon start/end) each open an
    // hour/minute picker, keyed 1 to 4 in the activity.
    view = finder.findRequiredView(source, R.id.tv_morning_begins_time_id, "field 'tvMorningBeginsTimeId' and method 'onClick'");
    target.tvMorningBeginsTimeId = finder.castView(view, R.id.tv_morning_begins_time_id, "field 'tvMorningBeginsTimeId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_morning_end_time_id, "field 'tvMorningEndTimeId' and method 'onClick'");
    target.tvMorningEndTimeId = finder.castView(view, R.id.tv_morning_end_time_id, "field 'tvMorningEndTimeId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_afternoon_begins_time_id, "field 'tvAfternoonBeginsTimeId' and method 'onClick'");
    target.tvAfternoonBeginsTimeId = finder.castView(view, R.id.tv_afternoon_begins_time_id, "field 'tvAfternoonBeginsTimeId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_of_afternoon_time_id, "field 'tvEndOfAfternoonTimeId' and method 'onClick'");
    target.tvEndOfAfternoonTimeId = finder.castView(view, R.id.tv_end_of_afternoon_time_id, "field 'tvEndOfAfternoonTimeId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ntb = null;
    target.tvTipsName1Id = null;
    target.tvUserNameId = null;
    target.tvHandsOnBackgroundNameId = null;
    target.tvDetailedAddressNameId = null;
    target.vvLine10Id = null;
    target.tvSexNameId = null;
    target.tvSalaryTypeNameId = null;
    target.tvSalaryNameId = null;
    target.etSalaryAmountId = null;
    target.tvPhoneNumberNameId = null;
    target.tvEndTimeNameId = null;
    target.tvPositionIntentionNameId = null;
    target.tvReSelectionId = null;
    target.sgPositionIntentionListId = null;
    target.tvWorkExperienceTipsNameId = null;
    target.tvCompanyIntroductionId = null;
    target.tvJobRequirementsNameId = null;
    target.tvJobRequirementsId = null;
    target.tvSubmissionId = null;
    target.arlBtnId = null;
    target.vvLine1Id = null;
    target.etCompanyTitleId = null;
    target.vvLine4Id = null;
    target.etSelectionSiteId = null;
    target.etDetailedAddressId = null;
    target.vvLine7Id = null;
    target.tvMaleId = null;
    target.tvFemaleId = null;
    target.tvUnlimitedId = null;
    target.vvLine11Id = null;
    target.tvPayForTimeId = null;
    target.tvPaymentByPieceworkId = null;
    target.vvLine12Id = null;
    target.tvTypeDayId = null;
    target.vvLine5Id = null;
    target.tvStartTimeId = null;
    target.vvLine13Id = null;
    target.tvEndTimeId = null;
    target.vvLine6Id = null;
    target.etJobContentId = null;
    target.etJobRequirementsId = null;
    target.arlTotalId = null;
    target.vvTotalLineId = null;
    target.tvTotalNameId = null;
    target.vvLine19Id = null;
    target.etTotalId = null;
    target.tvPieceNameId = null;
    target.tvNumberOfPeopleNameId = null;
    target.vvLine22Id = null;
    target.etNumberOfPeopleAddressId = null;
    target.tvTypePeopleId = null;
    target.tvMorningBeginsTimeId = null;
    target.tvMorningEndTimeId = null;
    target.tvAfternoonBeginsTimeId = null;
    target.tvEndOfAfternoonTimeId = null;
  }
}
