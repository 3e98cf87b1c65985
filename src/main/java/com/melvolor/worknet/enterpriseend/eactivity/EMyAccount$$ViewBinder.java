/*
 * Binds the account screen's views onto an EMyAccount instance and releases them again. bind finds
 * each required view in source by id and casts it into the target field of the same name. Only the
 * add-account row gets a click handler here, which forwards to target.onClick. unbind sets every
 * bound field back to null.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvolor.worknet.R;

public class EMyAccount$$ViewBinder<T extends com.melvolor.worknet.enterpriseend.eactivity.EMyAccount> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.btn, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.rv_u_my_account_list_id, "field 'rvUMyAccountListId'");
    target.rvUMyAccountListId = finder.castView(view, R.id.rv_u_my_account_list_id, "field 'rvUMyAccountListId'");
    view = finder.findRequiredView(source, R.id.srl_my_account_id, "field 'srlMyAccountId'");
    target.srlMyAccountId = finder.castView(view, R.id.srl_my_account_id, "field 'srlMyAccountId'");
    view = finder.findRequiredView(source, R.id.iv_add_account_icon_id, "field 'ivAddAccountIconId'");
    target.ivAddAccountIconId = finder.castView(view, R.id.iv_add_account_icon_id, "field 'ivAddAccountIconId'");
    view = finder.findRequiredView(source, R.id.arl_add_account_id, "field 'arlAddAccountId' and method 'onClick'");
    target.arlAddAccountId = finder.castView(view, R.id.arl_add_account_id, "field 'arlAddAccountId'");
    // The debouncing listener ignores a second tap that arrives before the first is handled, so a
    // double tap on the add row opens only one popup. The popup itself also refuses to open twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The restriction hint, delete text and add icon are bound only as fields with no listener.
    // The activity changes their visibility in its delete case.
    view = finder.findRequiredView(source, R.id.iv_restriction_hints_ico_id, "field 'ivRestrictionHintsIcoId'");
    target.ivRestrictionHintsIcoId = finder.castView(view, R.id.iv_restriction_hints_ico_id, "field 'ivRestrictionHintsIcoId'");
    view = finder.findRequiredView(source, R.id.arl_restriction_hints_ico_id, "field 'arlRestrictionHintsIcoId'");
    target.arlRestrictionHintsIcoId = finder.castView(view, R.id.arl_restriction_hints_ico_id, "field 'arlRestrictionHintsIcoId'");
    view = finder.findRequiredView(source, R.id.tv_delete_account_id, "field 'tvDeleteAccountId'");
    target.tvDeleteAccountId = finder.castView(view, R.id.tv_delete_account_id, "field 'tvDeleteAccountId'");
  }

  @Override
  public void unbind(T target) {
    // All eight fields are cleared here. Code that runs after unbind, such as a delayed refresh
    // callback, would find the swipe layout null.
    target.ntb = null;
    target.rvUMyAccountListId = null;
    target.srlMyAccountId = null;
    target.ivAddAccountIconId = null;
    target.arlAddAccountId = null;
    target.ivRestrictionHintsIcoId = null;
    target.arlRestrictionHintsIcoId = null;
    target.tvDeleteAccountId = null;
  }
}
