/*
 * Connects the three view fields of EPurchaseMember to the views with the matching ids in the
 * source, and clears those fields again on unbind.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;

public class EPurchaseMember$$ViewBinder<T extends EPurchaseMember> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is absent, so a layout
        // missing any of these three views stops binding at that view.
        view = finder.findRequiredView(source, R.id.btn, "field 'ntb'");
        target.ntb = finder.castView(view, R.id.btn, "field 'ntb'");
        view = finder.findRequiredView(source, R.id.rv_enterprise_members_list_id, "field 'rvEnterpriseMembersListId'");
        target.rvEnterpriseMembersListId = finder.castView(view, R.id.rv_enterprise_members_list_id, "field 'rvEnterpriseMembersListId'");
        view = finder.findRequiredView(source, R.id.srl_my_account_id, "field 'srlMyAccountId'");
        target.srlMyAccountId = finder.castView(view, R.id.srl_my_account_id, "field 'srlMyAccountId'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's hold on the views once unbinding is done.
        target.ntb = null;
        target.rvEnterpriseMembersListId = null;
        target.srlMyAccountId = null;
    }
}
