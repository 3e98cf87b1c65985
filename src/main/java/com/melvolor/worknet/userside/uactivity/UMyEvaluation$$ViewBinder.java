/*
 * Connects the five view fields of the evaluation screen to views looked up by resource id in a
 * source, and clears them again. bind must run before the activity touches those fields; unbind
 * sets each one back to null, which the activity's null checks rely on after the screen is gone.
 */
package com.melvolor.worknet.userside.uactivity;

import butterknife.ButterKnife;

import com.melvolor.worknet.R;

@SuppressWarnings("unchecked")
public class UMyEvaluation$$ViewBinder<T extends com.melvolor.worknet.userside.uactivity.UMyEvaluation> implements ButterKnife.ViewBinder<T> {
    public UMyEvaluation$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ntb = finder.castView(finder.findRequiredView(source, R.id.btn, "field 'ntb'"), R.id.btn, "field 'ntb'");
        target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
        target.rvUHomeListId = finder.castView(finder.findRequiredView(source, R.id.rv_u_home_list_id, "field 'rvUHomeListId'"), R.id.rv_u_home_list_id, "field 'rvUHomeListId'");
        target.srlRefreshLayoutId = finder.castView(finder.findRequiredView(source, R.id.srl_refresh_Layout_id, "field 'srlRefreshLayoutId'"), R.id.srl_refresh_Layout_id, "field 'srlRefreshLayoutId'");
        target.tvNoDataIconId = finder.castView(finder.findRequiredView(source, R.id.tv_no_data_icon_id, "field 'tvNoDataIconId'"), R.id.tv_no_data_icon_id, "field 'tvNoDataIconId'");
    }

    @Override
    public void unbind(T target) {
        target.ntb = null;
        target.tabLayout = null;
        target.rvUHomeListId = null;
        target.srlRefreshLayoutId = null;
        target.tvNoDataIconId = null;
    }
}
