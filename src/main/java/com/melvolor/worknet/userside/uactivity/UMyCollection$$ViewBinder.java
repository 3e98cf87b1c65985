/*
 * Looks up each of the four UMyCollection view fields by resource id in the given source, casts it
 * to the field's type and stores it on the target. unbind sets the same four fields back to null.
 */
package com.melvolor.worknet.userside.uactivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;

public class UMyCollection$$ViewBinder<T extends UMyCollection> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field text when the id is absent, so a layout
        // missing any of these views stops binding here.
        view = finder.findRequiredView(source, R.id.btn, "field 'ntb'");
        target.ntb = finder.castView(view, R.id.btn, "field 'ntb'");
        view = finder.findRequiredView(source, R.id.rv_u_my_collection_list_id, "field 'rvUMyCollectionListId'");
        target.rvUMyCollectionListId = finder.castView(view, R.id.rv_u_my_collection_list_id, "field 'rvUMyCollectionListId'");
        view = finder.findRequiredView(source, R.id.srl_refresh_Layout_id, "field 'srlRefreshLayoutId'");
        target.srlRefreshLayoutId = finder.castView(view, R.id.srl_refresh_Layout_id, "field 'srlRefreshLayoutId'");
        view = finder.findRequiredView(source, R.id.tv_no_data_icon_id, "field 'tvNoDataIconId'");
        target.tvNoDataIconId = finder.castView(view, R.id.tv_no_data_icon_id, "field 'tvNoDataIconId'");
    }

    @Override
    public void unbind(T target) {
        // Nulling these fields is what lets UMyCollection's null checks on srlRefreshLayoutId and
        // tvNoDataIconId detect a torn-down screen.
        target.ntb = null;
        target.rvUMyCollectionListId = null;
        target.srlRefreshLayoutId = null;
        target.tvNoDataIconId = null;
    }
}
