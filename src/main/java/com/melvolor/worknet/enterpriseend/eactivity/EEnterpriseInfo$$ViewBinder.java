/*
 * Wires the enterprise-info screen's layout views to the fields of an EEnterpriseInfo target and
 * hooks five of them up to its onClick handler. bind finds each view by resource id in the given
 * source, casts it to the field's type and assigns it. For clickable views it also installs a
 * listener that forwards to target.onClick. unbind later clears every field that bind filled, so
 * bind must run before the fields are used and unbind only after the views are no longer needed.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvolor.publiclibrary.commonwidget.NoScrollGridView;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Bound to EEnterpriseInfo or a subclass, so it writes straight into the activity's
 * package-visible fields instead of using reflection.
 */
public class EEnterpriseInfo$$ViewBinder<T extends EEnterpriseInfo> implements ButterKnife.ViewBinder<T>{
  /**
   * The finder decides how the source is searched (an activity or a view). Views are bound in the
   * layout's field order, and the single local view is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Butter Knife throws if the id is not in the inflated layout. The quoted text only labels the
    // field in that error message, so a missing view fails here at bind time rather than later as
    // a null field.
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    // castView casts the found view to the field's declared type (here the title bar class). If
    // the layout declares a different widget type under this id, the failure is reported with the
    // same field label.
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.tv_tips_name1_id, "field 'tvTipsName1Id'");
    target.tvTipsName1Id = finder.castView(view, R.id.tv_tips_name1_id, "field 'tvTipsName1Id'");
    view = finder.findRequiredView(source, R.id.tv_head_name_id, "field 'tvHeadNameId'");
    target.tvHeadNameId = finder.castView(view, R.id.tv_head_name_id, "field 'tvHeadNameId'");
    // The label names both the field and the click method, because this one id is used for the
    // field and for the onClick binding.
    view = finder.findRequiredView(source, R.id.iv_userheadportrait_id, "field 'ivUserheadportraitId' and method 'onClick'");
    target.ivUserheadportraitId = finder.castView(view, R.id.iv_userheadportrait_id, "field 'ivUserheadportraitId'");
    // The debouncing listener drops extra clicks that arrive before the current one has been
    // handled. Each forward passes the clicked view, so target.onClick has to tell the five
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_name_id, "field 'tvUserNameId'");
    target.tvUserNameId = finder.castView(view, R.id.tv_user_name_id, "field 'tvUserNameId'");
    view = finder.findRequiredView(source, R.id.vv_line_1_id, "field 'vvLine1Id'");
    // The divider fields are declared as plain View, so no cast is needed and the found view is
    // assigned directly.
    target.vvLine1Id = view;
    view = finder.findRequiredView(source, R.id.et_corporate_name_id, "field 'etCorporateNameId'");
    target.etCorporateNameId = finder.castView(view, R.id.et_corporate_name_id, "field 'etCorporateNameId'");
    view = finder.findRequiredView(source, R.id.tv_hands_on_background_name_id, "field 'tvHandsOnBackgroundNameId'");
    target.tvHandsOnBackgroundNameId = finder.castView(view, R.id.tv_hands_on_background_name_id, "field 'tvHandsOnBackgroundNameId'");
    view = finder.findRequiredView(source, R.id.vv_line_4_id, "field 'vvLine4Id'");
    target.vvLine4Id = view;
    view = finder.findRequiredView(source, R.id.et_company_phone_id, "field 'etCompanyPhoneId'");
    target.etCompanyPhoneId = finder.castView(view, R.id.et_company_phone_id, "field 'etCompanyPhoneId'");
    view = finder.findRequiredView(source, R.id.tv_phone_number_name_id, "field 'tvPhoneNumberNameId'");
    target.tvPhoneNumberNameId = finder.castView(view, R.id.tv_phone_number_name_id, "field 'tvPhoneNumberNameId'");
    view = finder.findRequiredView(source, R.id.vv_line_5_id, "field 'vvLine5Id'");
    target.vvLine5Id = view;
    view = finder.findRequiredView(source, R.id.et_industry_id, "field 'etIndustryId'");
    target.etIndustryId = finder.castView(view, R.id.et_industry_id, "field 'etIndustryId'");
    view = finder.findRequiredView(source, R.id.tv_position_intention_name_id, "field 'tvPositionIntentionNameId'");
    target.tvPositionIntentionNameId = finder.castView(view, R.id.tv_position_intention_name_id, "field 'tvPositionIntentionNameId'");
    view = finder.findRequiredView(source, R.id.vv_line_6_id, "field 'vvLine6Id'");
    target.vvLine6Id = view;
    view = finder.findRequiredView(source, R.id.tv_re_selection_id, "field 'tvReSelectionId' and method 'onClick'");
    target.tvReSelectionId = finder.castView(view, R.id.tv_re_selection_id, "field 'tvReSelectionId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sg_position_intention_list_id, "field 'sgPositionIntentionListId'");
    target.sgPositionIntentionListId = finder.castView(view, R.id.sg_position_intention_list_id, "field 'sgPositionIntentionListId'");
    // The field name and the layout id differ here: etCompanyAddressId is filled from
    // et_detailed_address_id, and the label quotes the field name.
    view = finder.findRequiredView(source, R.id.et_detailed_address_id, "field 'etCompanyAddressId'");
    target.etCompanyAddressId = finder.castView(view, R.id.et_detailed_address_id, "field 'etCompanyAddressId'");
    view = finder.findRequiredView(source, R.id.tv_work_experience_tips_name_id, "field 'tvWorkExperienceTipsNameId'");
    target.tvWorkExperienceTipsNameId = finder.castView(view, R.id.tv_work_experience_tips_name_id, "field 'tvWorkExperienceTipsNameId'");
    view = finder.findRequiredView(source, R.id.tv_company_introduction_id, "field 'tvCompanyIntroductionId'");
    target.tvCompanyIntroductionId = finder.castView(view, R.id.tv_company_introduction_id, "field 'tvCompanyIntroductionId'");
    view = finder.findRequiredView(source, R.id.et_company_profile_id, "field 'etCompanyProfileId'");
    target.etCompanyProfileId = finder.castView(view, R.id.et_company_profile_id, "field 'etCompanyProfileId'");
    view = finder.findRequiredView(source, R.id.tv_business_license_title_id, "field 'tvBusinessLicenseTitleId'");
    target.tvBusinessLicenseTitleId = finder.castView(view, R.id.tv_business_license_title_id, "field 'tvBusinessLicenseTitleId'");
    view = finder.findRequiredView(source, R.id.iv_upload_business_license_id, "field 'ivUploadBusinessLicenseId' and method 'onClick'");
    target.ivUploadBusinessLicenseId = finder.castView(view, R.id.iv_upload_business_license_id, "field 'ivUploadBusinessLicenseId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.arl_upload_business_license_id, "field 'arlUploadBusinessLicenseId'");
    target.arlUploadBusinessLicenseId = finder.castView(view, R.id.arl_upload_business_license_id, "field 'arlUploadBusinessLicenseId'");
    // The submit button routes to the same onClick; validation and the update request happen
    // there, not in this binder.
    view = finder.findRequiredView(source, R.id.tv_submission_id, "field 'tvSubmissionId' and method 'onClick'");
    target.tvSubmissionId = finder.castView(view, R.id.tv_submission_id, "field 'tvSubmissionId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.arl_btn_id, "field 'arlBtnId'");
    target.arlBtnId = finder.castView(view, R.id.arl_btn_id, "field 'arlBtnId'");
    view = finder.findRequiredView(source, R.id.iv_xiangjo_pic_id, "field 'ivXiangjoPicId'");
    target.ivXiangjoPicId = finder.castView(view, R.id.iv_xiangjo_pic_id, "field 'ivXiangjoPicId'");
    // The site field is declared as a TextView even though its id starts with et. Its click opens
    // the region picker through target.onClick.
    view = finder.findRequiredView(source, R.id.et_selection_site_id, "field 'etSelectionSiteId' and method 'onClick'");
    target.etSelectionSiteId = finder.castView(view, R.id.et_selection_site_id, "field 'etSelectionSiteId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets every bound field back to null so the target no longer refers to its views. The click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.ntb = null;
    target.tvTipsName1Id = null;
    target.tvHeadNameId = null;
    target.ivUserheadportraitId = null;
    target.tvUserNameId = null;
    target.vvLine1Id = null;
    target.etCorporateNameId = null;
    target.tvHandsOnBackgroundNameId = null;
    target.vvLine4Id = null;
    target.etCompanyPhoneId = null;
    target.tvPhoneNumberNameId = null;
    target.vvLine5Id = null;
    target.etIndustryId = null;
    target.tvPositionIntentionNameId = null;
    target.vvLine6Id = null;
    target.tvReSelectionId = null;
    target.sgPositionIntentionListId = null;
    target.etCompanyAddressId = null;
    target.tvWorkExperienceTipsNameId = null;
    target.tvCompanyIntroductionId = null;
    target.etCompanyProfileId = null;
    target.tvBusinessLicenseTitleId = null;
    target.ivUploadBusinessLicenseId = null;
    target.arlUploadBusinessLicenseId = null;
    target.tvSubmissionId = null;
    target.arlBtnId = null;
    target.ivXiangjoPicId = null;
    target.etSelectionSiteId = null;
  }
}
