/*
 * Wires the login screen's views to its fields and click handling. bind looks up each view by
 * resource id in the source, casts it into the matching field of the target, and gives three
 * clickable views a debouncing listener that forwards to the target's single onClick. unbind
 * clears the six view fields so the target no longer holds them, and is meant to follow bind for
 * the same target.
 */
package com.melvolor.worknet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class EUUserLogin$$ViewBinder<T extends EUUserLogin> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so a layout missing any of these views fails
    // here instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.iv_head_portrait_id, "field 'ivHeadPortraitId'");
    target.ivHeadPortraitId = finder.castView(view, R.id.iv_head_portrait_id, "field 'ivHeadPortraitId'");
    view = finder.findRequiredView(source, R.id.et_phone_number_id, "field 'etPhoneNumberId'");
    target.etPhoneNumberId = finder.castView(view, R.id.et_phone_number_id, "field 'etPhoneNumberId'");
    view = finder.findRequiredView(source, R.id.et_code_id, "field 'etCodeId'");
    target.etCodeId = finder.castView(view, R.id.et_code_id, "field 'etCodeId'");
    view = finder.findRequiredView(source, R.id.tv_code_id, "field 'tvCodeId' and method 'onClick'");
    target.tvCodeId = finder.castView(view, R.id.tv_code_id, "field 'tvCodeId'");
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // dispatched, so one quick double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_id, "field 'tvLoginId' and method 'onClick'");
    target.tvLoginId = finder.castView(view, R.id.tv_login_id, "field 'tvLoginId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_registered_text_tips_id, "field 'tvRegisteredTextTipsId'");
    target.tvRegisteredTextTipsId = finder.castView(view, R.id.tv_registered_text_tips_id, "field 'tvRegisteredTextTipsId'");
    // The register area is only looked up for its listener and has no field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.arl_register_id, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivHeadPortraitId = null;
    target.etPhoneNumberId = null;
    target.etCodeId = null;
    target.tvCodeId = null;
    target.tvLoginId = null;
    target.tvRegisteredTextTipsId = null;
  }
}
