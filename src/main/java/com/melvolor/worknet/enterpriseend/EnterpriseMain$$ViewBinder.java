/*
 * Copies view references from an inflated layout into six fields of an EnterpriseMain and clears
 * them again. bind resolves each id against the source through the ButterKnife Finder, and unbind
 * nulls those same six fields so the activity stops holding the views.
 */
package com.melvolor.worknet.enterpriseend;

import android.view.View;

import com.melvolor.worknet.R;

public class EnterpriseMain$$ViewBinder<T extends com.melvolor.worknet.enterpriseend.EnterpriseMain> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from the source,
   * so all six ids must exist in the layout; castView converts each view to its field's declared
   * type.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.separater_line, "field 'separaterLine'");
    target.separaterLine = (View) view;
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

  @Override public void unbind(T target) {
    target.separaterLine = null;
    target.icon = null;
    target.tabBottomTipRedcircle = null;
    target.text = null;
    target.tabButtonZone = null;
    target.contentView = null;
  }
}
