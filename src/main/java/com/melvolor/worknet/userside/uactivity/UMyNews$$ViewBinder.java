/*
 * Binds the five views that UMyNews uses. Each one is found in the source by resource id, cast to
 * its field's type and stored on the target activity, and unbind clears the same five fields.
 */
package com.melvolor.worknet.userside.uactivity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;

public class UMyNews$$ViewBinder<T extends UMyNews> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is a required one. The quoted field name is only a description that names the
    // field if the view cannot be found.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
    view = finder.findRequiredView(source, R.id.rv_u_my_news_list_id, "field 'rvUMyNewsListId'");
    target.rvUMyNewsListId = finder.castView(view, R.id.rv_u_my_news_list_id, "field 'rvUMyNewsListId'");
    view = finder.findRequiredView(source, R.id.srl_refresh_Layout_id, "field 'srlRefreshLayoutId'");
    target.srlRefreshLayoutId = finder.castView(view, R.id.srl_refresh_Layout_id, "field 'srlRefreshLayoutId'");
    view = finder.findRequiredView(source, R.id.tv_no_data_icon_id, "field 'tvNoDataIconId'");
    target.tvNoDataIconId = finder.castView(view, R.id.tv_no_data_icon_id, "field 'tvNoDataIconId'");
  }

  @Override
  public void unbind(T target) {
    // After this, the activity's view fields are null, which is why UMyNews checks tvNoDataIconId
    // and srlRefreshLayoutId for null before using them in network callbacks.
    target.tabLayout = null;
    target.btn = null;
    target.rvUMyNewsListId = null;
    target.srlRefreshLayoutId = null;
    target.tvNoDataIconId = null;
  }
}
