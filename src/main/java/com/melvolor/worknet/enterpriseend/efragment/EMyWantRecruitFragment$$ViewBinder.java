/*
 * Copies views from the fragment's layout into its bound fields, and clears them again. bind looks
 * up each id with findRequiredView, which in ButterKnife fails when the id is absent, then casts
 * the view to the field's type. unbind nulls the same five fields, so the fragment keeps no views
 * after teardown.
 */
package com.melvolor.worknet.enterpriseend.efragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melvolor.worknet.R;

public class EMyWantRecruitFragment$$ViewBinder<T extends com.melvolor.worknet.enterpriseend.efragment.EMyWantRecruitFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
    view = finder.findRequiredView(source, R.id.vv_line_1_id, "field 'vvLine1Id'");
    // vvLine1Id is declared as a plain View, so it is stored without castView.
    target.vvLine1Id = view;
    view = finder.findRequiredView(source, R.id.rv_u_home_list_id, "field 'rvUHomeListId'");
    target.rvUHomeListId = finder.castView(view, R.id.rv_u_home_list_id, "field 'rvUHomeListId'");
    view = finder.findRequiredView(source, R.id.srl_refresh_Layout_id, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.srl_refresh_Layout_id, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_no_data_icon_id, "field 'tvNoDataIconId'");
    target.tvNoDataIconId = finder.castView(view, R.id.tv_no_data_icon_id, "field 'tvNoDataIconId'");
  }

  @Override
  public void unbind(T target) {
    target.btn = null;
    target.vvLine1Id = null;
    target.rvUHomeListId = null;
    target.refreshLayout = null;
    target.tvNoDataIconId = null;
  }
}
