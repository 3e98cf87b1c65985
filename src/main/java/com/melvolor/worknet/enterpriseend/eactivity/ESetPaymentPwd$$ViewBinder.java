/*
 * Binds the payment-password screen. The title bar is cast into ntb and cleared again on unbind,
 * while the submit view is looked up only to route its debounced clicks to the activity's onClick,
 * so it is never kept in a field.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvolor.worknet.R;

public class ESetPaymentPwd$$ViewBinder<T extends ESetPaymentPwd> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.ntb = finder.castView(view=finder.findRequiredView(source, R.id.ntb, "field 'ntb'"), R.id.ntb, "field 'ntb'");
    view=finder.findRequiredView(source, R.id.tv_submission_id, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ntb = null;
  }
}
