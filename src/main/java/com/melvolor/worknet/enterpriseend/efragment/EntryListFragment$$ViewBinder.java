/*
 * Binds EntryListFragment's five view fields to the views in its inflated layout and links the top
 * operation button's clicks to the fragment's onClick. bind finds each view by id, casts it to the
 * type of its field and stores it there. unbind sets the same five fields back to null, and the
 * fragment's later null checks on srlRefreshLayoutId and tvNoDataIconId use that to tell its view
 * is gone.
 */
package com.melvolor.worknet.enterpriseend.efragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvolor.worknet.R;

public class EntryListFragment$$ViewBinder<T extends EntryListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup goes through findRequiredView, so a layout without one of these ids fails
        // during bind instead of leaving the field null; the quoted name is used in that failure
        // message.
        target.rvUMyNewsListId = finder.castView(finder.findRequiredView(source, R.id.rv_u_my_news_list_id, "field 'rvUMyNewsListId'"), R.id.rv_u_my_news_list_id, "field 'rvUMyNewsListId'");
        target.srlRefreshLayoutId = finder.castView(finder.findRequiredView(source, R.id.srl_refresh_Layout_id, "field 'srlRefreshLayoutId'"), R.id.srl_refresh_Layout_id, "field 'srlRefreshLayoutId'");
        target.tvStartUpDownPositionId = finder.castView(finder.findRequiredView(source, R.id.tv_start_up_down_position_id, "field 'tvStartUpDownPositionId'"), R.id.tv_start_up_down_position_id, "field 'tvStartUpDownPositionId'");
        View view;
        // The view is kept in a local because it is needed twice: once to fill the field and once
        // to attach the click listener.
        view = finder.findRequiredView(source, R.id.arl_btn_operation_id, "field 'arlBtnOperationId' and method 'onClick'");
        target.arlBtnOperationId = finder.castView(view, R.id.arl_btn_operation_id, "field 'arlBtnOperationId'");
        // Clicks pass through ButterKnife's debouncing listener, then the clicked view is handed
        // to the fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        target.tvNoDataIconId = finder.castView(finder.findRequiredView(source, R.id.tv_no_data_icon_id, "field 'tvNoDataIconId'"), R.id.tv_no_data_icon_id, "field 'tvNoDataIconId'");
    }

    @Override
    public void unbind(T target) {
        // After this, the fragment's null checks on these fields read as "view destroyed" and drop
        // late network callbacks.
        target.rvUMyNewsListId = null;
        target.srlRefreshLayoutId = null;
        target.tvStartUpDownPositionId = null;
        target.arlBtnOperationId = null;
        target.tvNoDataIconId = null;
    }
}
