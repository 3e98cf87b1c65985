/*
 * Connects the EPayWages screen to its layout views through ButterKnife. bind looks up each view
 * by resource id in the source, casts it to the field's type and stores it on the target activity.
 * It also wires the confirm button's click to the activity's onClick. unbind clears the same
 * seventeen fields, so it mirrors bind field for field and belongs after it.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvolor.worknet.R;

/**
 * The type parameter lets one binder serve EPayWages or any subclass of it, writing straight into
 * the activity's package-visible fields.
 */
public class EPayWages$$ViewBinder<T extends com.melvolor.worknet.enterpriseend.eactivity.EPayWages> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted text names the
    // field in that error. A layout missing any of these ids therefore fails at bind time, not
    // later through a null field.
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    // castView casts the found view to the field's declared type, here NormalTitleBar; the same
    // pattern repeats for each TextView and the AutoLinearLayout below.
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.tv_tips_title_id, "field 'tvTipsTitleId'");
    target.tvTipsTitleId = finder.castView(view, R.id.tv_tips_title_id, "field 'tvTipsTitleId'");
    view = finder.findRequiredView(source, R.id.tv_tips_id, "field 'tvTipsId'");
    target.tvTipsId = finder.castView(view, R.id.tv_tips_id, "field 'tvTipsId'");
    view = finder.findRequiredView(source, R.id.all_details_of_wages_title_id, "field 'allDetailsOfWagesTitleId'");
    target.allDetailsOfWagesTitleId = finder.castView(view, R.id.all_details_of_wages_title_id, "field 'allDetailsOfWagesTitleId'");
    view = finder.findRequiredView(source, R.id.tv_payee_title_id, "field 'tvPayeeTitleId'");
    target.tvPayeeTitleId = finder.castView(view, R.id.tv_payee_title_id, "field 'tvPayeeTitleId'");
    view = finder.findRequiredView(source, R.id.tv_payee_name_id, "field 'tvPayeeNameId'");
    target.tvPayeeNameId = finder.castView(view, R.id.tv_payee_name_id, "field 'tvPayeeNameId'");
    view = finder.findRequiredView(source, R.id.vv_line_1_id, "field 'vvLine1Id'");
    // The four divider fields are declared as plain View, so the found view is stored without a
    // cast.
    target.vvLine1Id = view;
    view = finder.findRequiredView(source, R.id.tv_wage_unit_price_title_id, "field 'tvWageUnitPriceTitleId'");
    target.tvWageUnitPriceTitleId = finder.castView(view, R.id.tv_wage_unit_price_title_id, "field 'tvWageUnitPriceTitleId'");
    view = finder.findRequiredView(source, R.id.tv_price_name_id, "field 'tvPriceNameId'");
    target.tvPriceNameId = finder.castView(view, R.id.tv_price_name_id, "field 'tvPriceNameId'");
    view = finder.findRequiredView(source, R.id.vv_line_2_id, "field 'vvLine2Id'");
    target.vvLine2Id = view;
    view = finder.findRequiredView(source, R.id.tv_working_days_title_id, "field 'tvWorkingDaysTitleId'");
    target.tvWorkingDaysTitleId = finder.castView(view, R.id.tv_working_days_title_id, "field 'tvWorkingDaysTitleId'");
    view = finder.findRequiredView(source, R.id.tv_working_days_name_id, "field 'tvWorkingDaysNameId'");
    target.tvWorkingDaysNameId = finder.castView(view, R.id.tv_working_days_name_id, "field 'tvWorkingDaysNameId'");
    view = finder.findRequiredView(source, R.id.vv_line_3_id, "field 'vvLine3Id'");
    target.vvLine3Id = view;
    view = finder.findRequiredView(source, R.id.tv_total_wages_title_id, "field 'tvTotalWagesTitleId'");
    target.tvTotalWagesTitleId = finder.castView(view, R.id.tv_total_wages_title_id, "field 'tvTotalWagesTitleId'");
    view = finder.findRequiredView(source, R.id.tv_total_wages_name_id, "field 'tvTotalWagesNameId'");
    target.tvTotalWagesNameId = finder.castView(view, R.id.tv_total_wages_name_id, "field 'tvTotalWagesNameId'");
    view = finder.findRequiredView(source, R.id.vv_line_4_id, "field 'vvLine4Id'");
    target.vvLine4Id = view;
    // The description names both the field and onClick because this one view feeds both bindings.
    view = finder.findRequiredView(source, R.id.tv_confirm_id, "field 'tvConfirmId' and method 'onClick'");
    target.tvConfirmId = finder.castView(view, R.id.tv_confirm_id, "field 'tvConfirmId'");
    // DebouncingOnClickListener lets near-simultaneous taps reach onClick only once, so a quick
    // double tap on confirm does not send the payment request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Drops every view reference set in bind so the views can be collected once the activity is done
   * with them; the click listener stays attached to the view itself.
   */
  @Override
  public void unbind(T target) {
    target.ntb = null;
    target.tvTipsTitleId = null;
    target.tvTipsId = null;
    target.allDetailsOfWagesTitleId = null;
    target.tvPayeeTitleId = null;
    target.tvPayeeNameId = null;
    target.vvLine1Id = null;
    target.tvWageUnitPriceTitleId = null;
    target.tvPriceNameId = null;
    target.vvLine2Id = null;
    target.tvWorkingDaysTitleId = null;
    target.tvWorkingDaysNameId = null;
    target.vvLine3Id = null;
    target.tvTotalWagesTitleId = null;
    target.tvTotalWagesNameId = null;
    target.vvLine4Id = null;
    target.tvConfirmId = null;
  }
}
