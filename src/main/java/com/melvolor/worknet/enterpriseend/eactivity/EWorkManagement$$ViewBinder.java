/*
 * Looks up the EWorkManagement tab strip and title bar by resource id through ButterKnife and
 * assigns them to its bound fields, then sets them back to null on unbind.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;

public class EWorkManagement$$ViewBinder<T extends EWorkManagement> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind and names the quoted field when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.btn = null;
  }
}
