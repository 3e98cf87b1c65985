/*
 * Binds five views of the recommendation fragment's layout to that fragment's fields by resource
 * id, and clears them again. bind looks up each view in the source, casts it to the field's
 * declared type and assigns it. unbind sets each of the same five fields back to null, and the
 * fragment checks those fields to detect a destroyed view.
 */
package com.melvolor.worknet.enterpriseend.efragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvolor.worknet.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class PlatformRecommendationFragment$$ViewBinder<T extends PlatformRecommendationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required. The quoted description names the field in the error raised when the
    // id is absent from the layout or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.rv_u_my_news_list_id, "field 'rvUMyNewsListId'");
    target.rvUMyNewsListId = finder.castView(view, R.id.rv_u_my_news_list_id, "field 'rvUMyNewsListId'");
    view = finder.findRequiredView(source, R.id.srl_refresh_Layout_id, "field 'srlRefreshLayoutId'");
    target.srlRefreshLayoutId = finder.castView(view, R.id.srl_refresh_Layout_id, "field 'srlRefreshLayoutId'");
    view = finder.findRequiredView(source, R.id.tv_start_up_down_position_id, "field 'tvStartUpDownPositionId'");
    target.tvStartUpDownPositionId = finder.castView(view, R.id.tv_start_up_down_position_id, "field 'tvStartUpDownPositionId'");
    view = finder.findRequiredView(source, R.id.arl_btn_operation_id, "field 'arlBtnOperationId'");
    target.arlBtnOperationId = finder.castView(view, R.id.arl_btn_operation_id, "field 'arlBtnOperationId'");
    view = finder.findRequiredView(source, R.id.tv_no_data_icon_id, "field 'tvNoDataIconId'");
    target.tvNoDataIconId = finder.castView(view, R.id.tv_no_data_icon_id, "field 'tvNoDataIconId'");
  }

  @Override
  public void unbind(T target) {
    target.rvUMyNewsListId = null;
    target.srlRefreshLayoutId = null;
    target.tvStartUpDownPositionId = null;
    target.arlBtnOperationId = null;
    target.tvNoDataIconId = null;
  }
}
