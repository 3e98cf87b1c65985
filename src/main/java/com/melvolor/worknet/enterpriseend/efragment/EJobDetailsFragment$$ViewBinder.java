/*
 * Wires the two bound views of EJobDetailsFragment. bind looks each ID up in the source, with
 * findRequiredView failing if it is absent, and casts it into the target field; unbind nulls both
 * fields.
 */
package com.melvolor.worknet.enterpriseend.efragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melvolor.worknet.R;

public class EJobDetailsFragment$$ViewBinder<T extends EJobDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_u_my_news_list_id, "field 'rvUMyNewsListId'");
    target.rvUMyNewsListId = finder.castView(view, R.id.rv_u_my_news_list_id, "field 'rvUMyNewsListId'");
    view = finder.findRequiredView(source, R.id.srl_u_my_news_list_id, "field 'srlUMyNewsListId'");
    target.srlUMyNewsListId = finder.castView(view, R.id.srl_u_my_news_list_id, "field 'srlUMyNewsListId'");
  }

  /**
   * Clearing the fields lets the fragment drop its view references once its layout is gone.
   */
  @Override
  public void unbind(T target) {
    target.rvUMyNewsListId = null;
    target.srlUMyNewsListId = null;
  }
}
