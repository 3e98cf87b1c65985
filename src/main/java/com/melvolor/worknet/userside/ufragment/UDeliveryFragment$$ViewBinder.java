/*
 * Binds the fragment's five view fields to views looked up by id in the given source, and sets
 * those fields back to null on unbind.
 */
package com.melvolor.worknet.userside.ufragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melvolor.worknet.R;

public class UDeliveryFragment$$ViewBinder<T extends UDeliveryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses ButterKnife's required-view call, which fails when the id is absent from
    // the source; the quoted field name goes into that failure message.
    view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    // The list field is bound to the id rv_u_home_list_id, so the layout must declare that id for
    // this lookup to succeed.
    view = finder.findRequiredView(source, R.id.rv_u_home_list_id, "field 'rvUDeliveryListId'");
    target.rvUDeliveryListId = finder.castView(view, R.id.rv_u_home_list_id, "field 'rvUDeliveryListId'");
    view = finder.findRequiredView(source, R.id.srl_refresh_Layout_id, "field 'srlRefreshLayoutId'");
    target.srlRefreshLayoutId = finder.castView(view, R.id.srl_refresh_Layout_id, "field 'srlRefreshLayoutId'");
    view = finder.findRequiredView(source, R.id.tv_no_data_icon_id, "field 'tvNoDataIconId'");
    target.tvNoDataIconId = finder.castView(view, R.id.tv_no_data_icon_id, "field 'tvNoDataIconId'");
  }

  @Override
  public void unbind(T target) {
    // The fragment treats null fields as "unbound": getFinishLoadMore checks srlRefreshLayoutId
    // and getProcessingData checks tvNoDataIconId before touching views.
    target.btn = null;
    target.tabLayout = null;
    target.rvUDeliveryListId = null;
    target.srlRefreshLayoutId = null;
    target.tvNoDataIconId = null;
  }
}
