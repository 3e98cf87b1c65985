/*
 * Binds UMyWallet's three view fields to views in its layout and releases them. bind looks up each
 * id through the finder and casts the view to the field's type; unbind nulls the same three
 * fields, so the activity stops holding those views.
 */
package com.melvolor.worknet.userside.uactivity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;

public class UMyWallet$$ViewBinder<T extends UMyWallet> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView takes the quoted field name as its description, so if the layout lacks this
    // id the failure names the field.
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.lv_income_details_list_id, "field 'lvIncomeDetailsListId'");
    target.lvIncomeDetailsListId = finder.castView(view, R.id.lv_income_details_list_id, "field 'lvIncomeDetailsListId'");
    view = finder.findRequiredView(source, R.id.srl_refresh_Layout_id, "field 'srlRefreshLayoutId'");
    target.srlRefreshLayoutId = finder.castView(view, R.id.srl_refresh_Layout_id, "field 'srlRefreshLayoutId'");
  }

  @Override
  public void unbind(T target) {
    // UMyWallet.getFinishLoadMore checks srlRefreshLayoutId for null, so a request callback that
    // arrives after this point skips the refresh layout.
    target.ntb = null;
    target.lvIncomeDetailsListId = null;
    target.srlRefreshLayoutId = null;
  }
}
