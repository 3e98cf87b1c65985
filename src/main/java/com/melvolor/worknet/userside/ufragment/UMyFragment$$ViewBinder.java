/*
 * Binds the views of UMyFragment's inflated layout to its fields and sends clicks on twelve of
 * them to its single onClick method. bind looks up each id through the Finder, casts the result to
 * the field's declared type and, for each clickable view, installs a listener that forwards the
 * clicked view to target.onClick. unbind sets the same twenty-seven fields back to null. bind has
 * to run after the layout exists and before any field is read, and the fields must not be used
 * after unbind.
 */
package com.melvolor.worknet.userside.ufragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvolor.worknet.R;

/**
 * The class is generic in T so the one binder also serves subclasses of UMyFragment; ButterKnife
 * finds it at runtime by the target class name plus the $$ViewBinder suffix.
 */
public class UMyFragment$$ViewBinder<T extends UMyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the Finder searches, such as the fragment's root view. findRequiredView
   * throws with the quoted description if an id is missing, and castView throws if the view has
   * another type. A layout change that drops or retypes any of these ids therefore fails here
   * rather than as a later null pointer.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The title bar gets no listener here; its back and right-image clicks are wired in
    // UMyFragment.initView.
    target.btn = finder.castView(finder.findRequiredView(source, R.id.ntb, "field 'btn'"), R.id.ntb, "field 'btn'");
    // view is reused for every clickable view so that one reference can be both stored in the
    // field and given a listener.
    View view;
    // The description names both the field and the method, so a missing id reports both bindings
    // that depend on it.
    view = finder.findRequiredView(source, R.id.iv_userheadportrait_id, "field 'ivUserheadportraitId' and method 'onClick'");
    target.ivUserheadportraitId = finder.castView(view, R.id.iv_userheadportrait_id, "field 'ivUserheadportraitId'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has handled the current one, so a quick double tap does not open a screen twice. p0 is the
    // clicked view, and onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUsernameId = finder.castView(finder.findRequiredView(source, R.id.tv_username_id, "field 'tvUsernameId'"), R.id.tv_username_id, "field 'tvUsernameId'");
    target.tvIDId = finder.castView(finder.findRequiredView(source, R.id.tv_ID_id, "field 'tvIDId'"), R.id.tv_ID_id, "field 'tvIDId'");
    target.tvScoreId = finder.castView(finder.findRequiredView(source, R.id.tv_score_id, "field 'tvScoreId'"), R.id.tv_score_id, "field 'tvScoreId'");
    view = finder.findRequiredView(source, R.id.tv_personal_home_page_id, "field 'tvPersonalHomePageId' and method 'onClick'");
    target.tvPersonalHomePageId = finder.castView(view, R.id.tv_personal_home_page_id, "field 'tvPersonalHomePageId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGradeId = finder.castView(finder.findRequiredView(source, R.id.tv_grade_id, "field 'tvGradeId'"), R.id.tv_grade_id, "field 'tvGradeId'");
    view = finder.findRequiredView(source, R.id.all_grade_id, "field 'allGradeId' and method 'onClick'");
    target.allGradeId = finder.castView(view, R.id.all_grade_id, "field 'allGradeId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.arl_userinfo_id, "field 'arlUserinfoId' and method 'onClick'");
    target.arlUserinfoId = finder.castView(view, R.id.arl_userinfo_id, "field 'arlUserinfoId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // switchEavesdroppingId is bound as a TextView with no listener of its own.
    target.switchEavesdroppingId = finder.castView(finder.findRequiredView(source, R.id.switch_eavesdropping_id, "field 'switchEavesdroppingId'"), R.id.switch_eavesdropping_id, "field 'switchEavesdroppingId'");
    view = finder.findRequiredView(source, R.id.all_eavesdropping_id, "field 'allEavesdroppingId' and method 'onClick'");
    target.allEavesdroppingId = finder.castView(view, R.id.all_eavesdropping_id, "field 'allEavesdroppingId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The divider lines are plain View fields, so the found view is stored without a cast.
    target.vvLineItem1Id = finder.findRequiredView(source, R.id.vv_line_item_1_id, "field 'vvLineItem1Id'");
    view = finder.findRequiredView(source, R.id.all_eavesdropping_state_id, "field 'allEavesdroppingStateId' and method 'onClick'");
    target.allEavesdroppingStateId = finder.castView(view, R.id.all_eavesdropping_state_id, "field 'allEavesdroppingStateId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vvLineItem3Id = finder.findRequiredView(source, R.id.vv_line_item_3_id, "field 'vvLineItem3Id'");
    view = finder.findRequiredView(source, R.id.all_blacklist_id, "field 'allBlacklistId' and method 'onClick'");
    target.allBlacklistId = finder.castView(view, R.id.all_blacklist_id, "field 'allBlacklistId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vvLineItem4Id = finder.findRequiredView(source, R.id.vv_line_item_4_id, "field 'vvLineItem4Id'");
    view = finder.findRequiredView(source, R.id.all_share_id, "field 'allShareId' and method 'onClick'");
    target.allShareId = finder.castView(view, R.id.all_share_id, "field 'allShareId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vvLineItem5Id = finder.findRequiredView(source, R.id.vv_line_item_5_id, "field 'vvLineItem5Id'");
    view = finder.findRequiredView(source, R.id.all_feedback_feedback_id, "field 'allFeedbackFeedbackId' and method 'onClick'");
    target.allFeedbackFeedbackId = finder.castView(view, R.id.all_feedback_feedback_id, "field 'allFeedbackFeedbackId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vvLineItem6Id = finder.findRequiredView(source, R.id.vv_line_item_6_id, "field 'vvLineItem6Id'");
    view = finder.findRequiredView(source, R.id.all_setup_id, "field 'allSetupId' and method 'onClick'");
    target.allSetupId = finder.castView(view, R.id.all_setup_id, "field 'allSetupId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vvLineItem7Id = finder.findRequiredView(source, R.id.vv_line_item_7_id, "field 'vvLineItem7Id'");
    // This row is both clickable and given text by the fragment once user data arrives.
    view = finder.findRequiredView(source, R.id.tv_servicePhone_id, "field 'tvServicePhoneId' and method 'onClick'");
    target.tvServicePhoneId = finder.castView(view, R.id.tv_servicePhone_id, "field 'tvServicePhoneId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vvUserLineId = finder.findRequiredView(source, R.id.vv_user_line_id, "field 'vvUserLineId'");
    target.tvWalletId = finder.castView(finder.findRequiredView(source, R.id.tv_wallet_id, "field 'tvWalletId'"), R.id.tv_wallet_id, "field 'tvWalletId'");
    target.tvGradingTextId = finder.castView(finder.findRequiredView(source, R.id.tv_grading_text_id, "field 'tvGradingTextId'"), R.id.tv_grading_text_id, "field 'tvGradingTextId'");
    view = finder.findRequiredView(source, R.id.all_my_wallet_id, "field 'allMyWalletId' and method 'onClick'");
    target.allMyWalletId = finder.castView(view, R.id.all_my_wallet_id, "field 'allMyWalletId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Every field that bind assigned is cleared here, in the same order, so the fragment holds no
   * references into a destroyed layout. Any field added to bind must also be nulled here.
   */
  @Override
  public void unbind(T target) {
    target.btn = null;
    target.ivUserheadportraitId = null;
    target.tvUsernameId = null;
    target.tvIDId = null;
    target.tvScoreId = null;
    target.tvPersonalHomePageId = null;
    target.tvGradeId = null;
    target.allGradeId = null;
    target.arlUserinfoId = null;
    target.switchEavesdroppingId = null;
    target.allEavesdroppingId = null;
    target.vvLineItem1Id = null;
    target.allEavesdroppingStateId = null;
    target.vvLineItem3Id = null;
    target.allBlacklistId = null;
    target.vvLineItem4Id = null;
    target.allShareId = null;
    target.vvLineItem5Id = null;
    target.allFeedbackFeedbackId = null;
    target.vvLineItem6Id = null;
    target.allSetupId = null;
    target.vvLineItem7Id = null;
    target.tvServicePhoneId = null;
    target.vvUserLineId = null;
    target.tvWalletId = null;
    target.tvGradingTextId = null;
    target.allMyWalletId = null;
  }
}
