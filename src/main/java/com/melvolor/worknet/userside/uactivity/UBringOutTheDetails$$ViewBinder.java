/*
 * Wires the withdrawal-details screen's views into its fields and clears them again. bind looks up
 * five views by resource id in the given source, failing if any is absent, and casts each one to
 * its field's type; the divider line stays a plain View, so it needs no cast. unbind sets the same
 * five fields back to null, and the activity's null checks on the refresh layout and the
 * empty-state text rely on that once the screen is torn down.
 */
package com.melvolor.worknet.userside.uactivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;

// Generated code from Butter Knife. Do not modify!
public class UBringOutTheDetails$$ViewBinder<T extends com.melvolor.worknet.userside.uactivity.UBringOutTheDetails> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.vv_line_1_id, "field 'vvLine1Id'");
    target.vvLine1Id = view;
    view = finder.findRequiredView(source, R.id.rv_put_forward_detailed_list_id, "field 'rvPutForwardDetailedListId'");
    target.rvPutForwardDetailedListId = finder.castView(view, R.id.rv_put_forward_detailed_list_id, "field 'rvPutForwardDetailedListId'");
    view = finder.findRequiredView(source, R.id.srl_refresh_Layout_id, "field 'srlRefreshLayoutId'");
    target.srlRefreshLayoutId = finder.castView(view, R.id.srl_refresh_Layout_id, "field 'srlRefreshLayoutId'");
    view = finder.findRequiredView(source, R.id.tv_no_data_icon_id, "field 'tvNoDataIconId'");
    target.tvNoDataIconId = finder.castView(view, R.id.tv_no_data_icon_id, "field 'tvNoDataIconId'");
  }

  @Override public void unbind(T target) {
    target.ntb = null;
    target.vvLine1Id = null;
    target.rvPutForwardDetailedListId = null;
    target.srlRefreshLayoutId = null;
    target.tvNoDataIconId = null;
  }
}
