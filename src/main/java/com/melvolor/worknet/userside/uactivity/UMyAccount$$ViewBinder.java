/*
 * Connects the views of a UMyAccount screen to its fields and wires its click handling, using
 * ButterKnife's Finder on a source object. bind must run before the screen touches any of these
 * fields, and the add and delete views both send their taps to the screen's single onClick. unbind
 * sets the same eight fields back to null so the screen no longer holds the views.
 */
package com.melvolor.worknet.userside.uactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvolor.worknet.R;

public class UMyAccount$$ViewBinder<T extends UMyAccount> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails if the id is missing from the source, and the quoted text names
        // the field in that failure; castView then converts the found view to the field's declared
        // type.
        target.ntb = finder.castView(finder.findRequiredView(source, R.id.btn, "field 'ntb'"), R.id.btn, "field 'ntb'");
        target.rvUMyAccountListId = finder.castView(finder.findRequiredView(source, R.id.rv_u_my_account_list_id, "field 'rvUMyAccountListId'"), R.id.rv_u_my_account_list_id, "field 'rvUMyAccountListId'");
        target.srlMyAccountId = finder.castView(finder.findRequiredView(source, R.id.srl_my_account_id, "field 'srlMyAccountId'"), R.id.srl_my_account_id, "field 'srlMyAccountId'");
        target.ivAddAccountIconId = finder.castView(finder.findRequiredView(source, R.id.iv_add_account_icon_id, "field 'ivAddAccountIconId'"), R.id.iv_add_account_icon_id, "field 'ivAddAccountIconId'");
        // The add-account row is looked up once and kept in a local because it both fills a field
        // and receives the click listener, which is why the description names both uses.
        View view = finder.findRequiredView(source, R.id.arl_add_account_id, "field 'arlAddAccountId' and method 'onClick'");
        target.arlAddAccountId = finder.castView(view, R.id.arl_add_account_id, "field 'arlAddAccountId'");
        // DebouncingOnClickListener ignores taps that come in quick succession and hands the rest
        // to target.onClick, where the view id picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivRestrictionHintsIcoId = finder.castView(finder.findRequiredView(source, R.id.iv_restriction_hints_ico_id, "field 'ivRestrictionHintsIcoId'"), R.id.iv_restriction_hints_ico_id, "field 'ivRestrictionHintsIcoId'");
        target.arlRestrictionHintsIcoId = finder.castView(finder.findRequiredView(source, R.id.arl_restriction_hints_ico_id, "field 'arlRestrictionHintsIcoId'"), R.id.arl_restriction_hints_ico_id, "field 'arlRestrictionHintsIcoId'");
        View view1 = finder.findRequiredView(source, R.id.tv_delete_account_id, "field 'tvDeleteAccountId' and method 'onClick'");
        target.tvDeleteAccountId = finder.castView(view1, R.id.tv_delete_account_id, "field 'tvDeleteAccountId'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared here; the click listeners stay attached to the views themselves.
        target.ntb = null;
        target.rvUMyAccountListId = null;
        target.srlMyAccountId = null;
        target.ivAddAccountIconId = null;
        target.arlAddAccountId = null;
        target.ivRestrictionHintsIcoId = null;
        target.arlRestrictionHintsIcoId = null;
        target.tvDeleteAccountId = null;
    }
}
