/*
 * Binds six views of the UserSideMain layout into the activity's package-visible fields using
 * Butter Knife's finder. Each view is looked up by id in the given source as a required view, and
 * all but separaterLine are then cast to the field's declared type. unbind nulls the same six
 * fields, so the activity stops holding those views once binding is torn down.
 */
package com.melvolor.worknet.userside;

import android.view.View;

import butterknife.ButterKnife;

import com.melvolor.worknet.R;

public class UserSideMain$$ViewBinder<T extends UserSideMain> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // separaterLine is declared as a plain View, so it is assigned without a cast, unlike the
    // other five fields.
    view = finder.findRequiredView(source, R.id.separater_line, "field 'separaterLine'");
    target.separaterLine = view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.tab_bottom_tip_redcircle, "field 'tabBottomTipRedcircle'");
    target.tabBottomTipRedcircle = finder.castView(view, R.id.tab_bottom_tip_redcircle, "field 'tabBottomTipRedcircle'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.tab_button_zone, "field 'tabButtonZone'");
    target.tabButtonZone = finder.castView(view, R.id.tab_button_zone, "field 'tabButtonZone'");
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
  }

  /**
   * Clears exactly the fields bind set, in the same order; any field added to bind needs a
   * matching null here.
   */
  @Override public void unbind(T target) {
    target.separaterLine = null;
    target.icon = null;
    target.tabBottomTipRedcircle = null;
    target.text = null;
    target.tabButtonZone = null;
    target.contentView = null;
  }
}
