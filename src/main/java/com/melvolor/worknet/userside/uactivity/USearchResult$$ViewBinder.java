/*
 * Looks up the four views that USearchResult needs in the given source by their layout ids, casts
 * each one and stores it in the activity's matching field. unbind sets the same four fields back
 * to null, and the activity relies on that null to spot late responses.
 */
package com.melvolor.worknet.userside.uactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.melvolor.worknet.R;

public class USearchResult$$ViewBinder<T extends com.melvolor.worknet.userside.uactivity.USearchResult> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is not in the layout, so
    // the activity never gets a null view from bind.
    view = finder.findRequiredView(source, R.id.btn, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.btn, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.rv_u_home_list_id, "field 'rvUHomeListId'");
    target.rvUHomeListId = finder.castView(view, R.id.rv_u_home_list_id, "field 'rvUHomeListId'");
    view = finder.findRequiredView(source, R.id.srl_refresh_Layout_id, "field 'srlRefreshLayoutId'");
    target.srlRefreshLayoutId = finder.castView(view, R.id.srl_refresh_Layout_id, "field 'srlRefreshLayoutId'");
    view = finder.findRequiredView(source, R.id.tv_no_data_icon_id, "field 'tvNoDataIconId'");
    target.tvNoDataIconId = finder.castView(view, R.id.tv_no_data_icon_id, "field 'tvNoDataIconId'");
  }

  @Override
  public void unbind(T target) {
    target.ntb = null;
    target.rvUHomeListId = null;
    target.srlRefreshLayoutId = null;
    target.tvNoDataIconId = null;
  }
}
