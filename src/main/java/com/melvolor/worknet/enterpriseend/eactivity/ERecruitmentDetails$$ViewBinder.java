/*
 * Connects the tab layout, the title bar and the tab container of the recruitment-details screen
 * to an ERecruitmentDetails instance. bind looks up each id in source, casts it and stores it.
 * unbind clears the same three fields. A missing id makes findRequiredView fail, with the quoted
 * description naming the field.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ERecruitmentDetails$$ViewBinder<T extends com.melvolor.worknet.enterpriseend.eactivity.ERecruitmentDetails> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
    view = finder.findRequiredView(source, R.id.arl_tab_id, "field 'arlTabId'");
    target.arlTabId = finder.castView(view, R.id.arl_tab_id, "field 'arlTabId'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.btn = null;
    target.arlTabId = null;
  }
}
