/*
 * Binds the members screen's views onto an EEnterpriseMembers instance and releases them again.
 * bind finds each required view in source by id and casts it into the matching target field, then
 * routes taps on the purchase view to target.onClick. unbind clears the same four fields.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvolor.worknet.R;

public class EEnterpriseMembers$$ViewBinder<T extends com.melvolor.worknet.enterpriseend.eactivity.EEnterpriseMembers> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.btn, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.rv_enterprise_members_list_id, "field 'rvEnterpriseMembersListId'");
    target.rvEnterpriseMembersListId = finder.castView(view, R.id.rv_enterprise_members_list_id, "field 'rvEnterpriseMembersListId'");
    view = finder.findRequiredView(source, R.id.srl_refresh_Layout_id, "field 'srlRefreshLayoutId'");
    target.srlRefreshLayoutId = finder.castView(view, R.id.srl_refresh_Layout_id, "field 'srlRefreshLayoutId'");
    view = finder.findRequiredView(source, R.id.tv_purchase_immediately_id, "field 'tvPurchaseImmediatelyId' and method 'onClick'");
    target.tvPurchaseImmediatelyId = finder.castView(view, R.id.tv_purchase_immediately_id, "field 'tvPurchaseImmediatelyId'");
    // The debouncing listener forwards a tap to onClick and drops any further tap that arrives
    // before that one is handled, so one quick double tap opens the purchase screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null, which is why the activity's getFinishLoadMore checks the
    // refresh layout for null before using it.
    target.ntb = null;
    target.rvEnterpriseMembersListId = null;
    target.srlRefreshLayoutId = null;
    target.tvPurchaseImmediatelyId = null;
  }
}
