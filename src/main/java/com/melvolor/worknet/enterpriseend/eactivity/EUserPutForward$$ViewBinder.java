/*
 * Connects the withdrawal activity's fields to views in its layout and routes four of those views'
 * taps to the activity's single onClick handler. In bind, each view is looked up by id in source,
 * cast to the field's declared type and stored on target. The add-account, change-account,
 * full-amount and confirm views also get a debounced click listener that forwards the tapped view
 * to target.onClick. unbind clears all thirteen fields so the activity stops holding the views.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.melvolor.worknet.R;

public class EUserPutForward$$ViewBinder<T extends com.melvolor.worknet.enterpriseend.eactivity.EUserPutForward> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so a removed layout view shows up here and not as a later null.
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.tv_add_account_for_empty_click_id, "field 'tvAddAccountForEmptyClickId' and method 'onClick'");
    target.tvAddAccountForEmptyClickId = finder.castView(view, R.id.tv_add_account_for_empty_click_id, "field 'tvAddAccountForEmptyClickId'");
    // DebouncingOnClickListener drops quick repeated taps, so a double tap on confirm reaches
    // onClick only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_bank_icon_id, "field 'ivBankIconId'");
    target.ivBankIconId = finder.castView(view, R.id.iv_bank_icon_id, "field 'ivBankIconId'");
    view = finder.findRequiredView(source, R.id.tv_bank_name_id, "field 'tvBankNameId'");
    target.tvBankNameId = finder.castView(view, R.id.tv_bank_name_id, "field 'tvBankNameId'");
    view = finder.findRequiredView(source, R.id.tv_cardNum_id, "field 'tvCardNumId'");
    target.tvCardNumId = finder.castView(view, R.id.tv_cardNum_id, "field 'tvCardNumId'");
    view = finder.findRequiredView(source, R.id.arl_change_the_bank_id, "field 'arlChangeTheBankId' and method 'onClick'");
    target.arlChangeTheBankId = finder.castView(view, R.id.arl_change_the_bank_id, "field 'arlChangeTheBankId'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_headline_name_id, "field 'tvHeadlineNameId'");
    target.tvHeadlineNameId = finder.castView(view, R.id.tv_headline_name_id, "field 'tvHeadlineNameId'");
    view = finder.findRequiredView(source, R.id.tv_company_id, "field 'tvCompanyId'");
    target.tvCompanyId = finder.castView(view, R.id.tv_company_id, "field 'tvCompanyId'");
    view = finder.findRequiredView(source, R.id.et_amount_of_money_id, "field 'etAmountOfMoneyId'");
    target.etAmountOfMoneyId = finder.castView(view, R.id.et_amount_of_money_id, "field 'etAmountOfMoneyId'");
    view = finder.findRequiredView(source, R.id.vv_line_1_id, "field 'vvLine1Id'");
    // No cast is needed here because the field is declared as a plain View.
    target.vvLine1Id = view;
    view = finder.findRequiredView(source, R.id.tv_available_balance_id, "field 'tvAvailableBalanceId'");
    target.tvAvailableBalanceId = finder.castView(view, R.id.tv_available_balance_id, "field 'tvAvailableBalanceId'");
    view = finder.findRequiredView(source, R.id.tv_full_presentation_id, "field 'tvFullPresentationId' and method 'onClick'");
    target.tvFullPresentationId = finder.castView(view, R.id.tv_full_presentation_id, "field 'tvFullPresentationId'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sure_id, "field 'tvSureId' and method 'onClick'");
    target.tvSureId = finder.castView(view, R.id.tv_sure_id, "field 'tvSureId'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Must reset every field set in bind; a field left out would keep its view after the activity's
   * views are gone.
   */
  @Override public void unbind(T target) {
    target.ntb = null;
    target.tvAddAccountForEmptyClickId = null;
    target.ivBankIconId = null;
    target.tvBankNameId = null;
    target.tvCardNumId = null;
    target.arlChangeTheBankId = null;
    target.tvHeadlineNameId = null;
    target.tvCompanyId = null;
    target.etAmountOfMoneyId = null;
    target.vvLine1Id = null;
    target.tvAvailableBalanceId = null;
    target.tvFullPresentationId = null;
    target.tvSureId = null;
  }
}
