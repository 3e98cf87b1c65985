/*
 * Binds three views of the province/city/county screen into the activity's fields and clears them
 * again. bind looks each id up in source through the finder, which requires the view to exist,
 * then casts it into the field; unbind sets the same fields to null.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;

public class EProvinceCityCounty$$ViewBinder<T extends EProvinceCityCounty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title bar is looked up under R.id.btn, so the layout must give the NormalTitleBar that
    // id.
    view = finder.findRequiredView(source, R.id.btn, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.btn, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.rv_u_my_collection_list_id, "field 'rvUMyCollectionListId'");
    target.rvUMyCollectionListId = finder.castView(view, R.id.rv_u_my_collection_list_id, "field 'rvUMyCollectionListId'");
    view = finder.findRequiredView(source, R.id.srl_my_collection_id, "field 'srlMyCollectionId'");
    target.srlMyCollectionId = finder.castView(view, R.id.srl_my_collection_id, "field 'srlMyCollectionId'");
  }

  @Override
  public void unbind(T target) {
    target.ntb = null;
    target.rvUMyCollectionListId = null;
    target.srlMyCollectionId = null;
  }
}
