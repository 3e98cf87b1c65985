/*
 * Connects the fragment's three view fields to their views. bind looks up each required view by id
 * in the source and casts it into the matching field; unbind nulls the same fields.
 */
package com.melvolor.worknet.enterpriseend.efragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melvolor.worknet.R;

public class WorkPersonnelFragment$$ViewBinder<T extends WorkPersonnelFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_u_my_news_list_id, "field 'rvUMyNewsListId'");
    target.rvUMyNewsListId = finder.castView(view, R.id.rv_u_my_news_list_id, "field 'rvUMyNewsListId'");
    view = finder.findRequiredView(source, R.id.srl_refresh_Layout_id, "field 'srlRefreshLayoutId'");
    target.srlRefreshLayoutId = finder.castView(view, R.id.srl_refresh_Layout_id, "field 'srlRefreshLayoutId'");
    view = finder.findRequiredView(source, R.id.tv_no_data_icon_id, "field 'tvNoDataIconId'");
    target.tvNoDataIconId = finder.castView(view, R.id.tv_no_data_icon_id, "field 'tvNoDataIconId'");
  }

  @Override
  public void unbind(T target) {
    // The fragment's null checks on srlRefreshLayoutId and tvNoDataIconId depend on these fields
    // being cleared here once the view is gone.
    target.rvUMyNewsListId = null;
    target.srlRefreshLayoutId = null;
    target.tvNoDataIconId = null;
  }
}
