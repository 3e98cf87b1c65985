/*
 * Wires the search screen's views to its fields and clicks through ButterKnife. bind looks up each
 * required view by id and casts it into the matching field of the target. Taps on the cancel and
 * delete views go to the target's onClick through a debouncing listener, which drops rapid
 * repeated taps. unbind later nulls the four view fields.
 */
package com.melvolor.worknet.userside.uactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvolor.worknet.R;

public class UUserSearch$$ViewBinder<T extends UUserSearch> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_keyword_search_id, "field 'etKeywordSearchId'");
        target.etKeywordSearchId = finder.castView(view, R.id.et_keyword_search_id, "field 'etKeywordSearchId'");
        view = finder.findRequiredView(source, R.id.gv_hot_search_id, "field 'gvHotSearchId'");
        target.gvHotSearchId = finder.castView(view, R.id.gv_hot_search_id, "field 'gvHotSearchId'");
        // The layout id rv_historical_search_id is stored in the field named gvHistoricalSearchId,
        // so renaming either side must keep this pairing.
        view = finder.findRequiredView(source, R.id.rv_historical_search_id, "field 'gvHistoricalSearchId'");
        target.gvHistoricalSearchId = finder.castView(view, R.id.rv_historical_search_id, "field 'gvHistoricalSearchId'");
        view = finder.findRequiredView(source, R.id.tv_tip_id, "field 'tvTipId'");
        target.tvTipId = finder.castView(view, R.id.tv_tip_id, "field 'tvTipId'");
        // Here only a click is bound, not a field; the description string names what is missing if
        // the required lookup fails.
        view = finder.findRequiredView(source, R.id.tv_cancel_id, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_deleteData_id, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the four view fields are cleared; the click listeners set in bind stay on their
        // views.
        target.etKeywordSearchId = null;
        target.gvHotSearchId = null;
        target.gvHistoricalSearchId = null;
        target.tvTipId = null;
    }
}
