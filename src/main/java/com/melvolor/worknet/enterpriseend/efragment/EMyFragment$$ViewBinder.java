/*
 * Connects EMyFragment's layout views to its fields and sends taps on some of them to its onClick.
 * bind looks up each view by resource id in source, casts it to the field's declared type and
 * stores it on target. Ten of those views also get a debouncing click listener that forwards to
 * target.onClick. unbind clears every field that bind sets. bind must therefore run after the
 * fragment's layout exists, and the fields can be used only until unbind. The quoted text in each
 * call only describes the field, and the method where one applies, for error messages.
 */
package com.melvolor.worknet.enterpriseend.efragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvolor.worknet.R;

/**
 * Bounding T by EMyFragment lets this binder serve that class and any subclass, because it only
 * touches fields and the onClick method declared in EMyFragment.
 */
public class EMyFragment$$ViewBinder<T extends EMyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws with the quoted description when the id is absent, so a layout
        // missing any of these ids stops binding at that line rather than leaving a null field.
        // castView likewise fails if the view is not a NormalTitleBar.
        target.btn = finder.castView(finder.findRequiredView(source, R.id.ntb, "field 'btn'"), R.id.ntb, "field 'btn'");
        // The view is kept in a local because the same view gets both a field assignment and a
        // listener. The description names both uses, so a missing-view error points to each.
        View view = finder.findRequiredView(source, R.id.iv_userheadportrait_id, "field 'ivUserheadportraitId' and method 'onClick'");
        target.ivUserheadportraitId = finder.castView(view, R.id.iv_userheadportrait_id, "field 'ivUserheadportraitId'");
        // A debouncing listener drops a second tap that arrives before it re-enables itself, so a
        // quick double tap starts one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                // Every listener forwards to the same onClick, which tells views apart by
                // v.getId(). A view id not handled there does nothing.
                target.onClick(v);
            }
        });
        target.tvUsernameId = finder.castView(finder.findRequiredView(source, R.id.tv_username_id, "field 'tvUsernameId'"), R.id.tv_username_id, "field 'tvUsernameId'");
        target.tvIDId = finder.castView(finder.findRequiredView(source, R.id.tv_ID_id, "field 'tvIDId'"), R.id.tv_ID_id, "field 'tvIDId'");
        target.tvScoreId = finder.castView(finder.findRequiredView(source, R.id.tv_score_id, "field 'tvScoreId'"), R.id.tv_score_id, "field 'tvScoreId'");
        view = finder.findRequiredView(source, R.id.tv_personal_home_page_id, "field 'tvPersonalHomePageId' and method 'onClick'");
        target.tvPersonalHomePageId = finder.castView(view, R.id.tv_personal_home_page_id, "field 'tvPersonalHomePageId'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Divider views are stored as plain View, so no cast is needed.
        target.vvUserLineId = finder.findRequiredView(source, R.id.vv_user_line_id, "field 'vvUserLineId'");
        view = finder.findRequiredView(source, R.id.all_my_wallet_id, "field 'allMyWalletId' and method 'onClick'");
        target.allMyWalletId = finder.castView(view, R.id.all_my_wallet_id, "field 'allMyWalletId'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvGradeId = finder.castView(finder.findRequiredView(source, R.id.tv_grade_id, "field 'tvGradeId'"), R.id.tv_grade_id, "field 'tvGradeId'");
        target.allGradeId = finder.castView(finder.findRequiredView(source, R.id.all_grade_id, "field 'allGradeId'"), R.id.all_grade_id, "field 'allGradeId'");
        target.tvCreditScoreId = finder.castView(finder.findRequiredView(source, R.id.tv_credit_score_id, "field 'tvCreditScoreId'"), R.id.tv_credit_score_id, "field 'tvCreditScoreId'");
        target.tvUserCreditScoreNameId = finder.castView(finder.findRequiredView(source, R.id.tv_user_credit_score_name_id, "field 'tvUserCreditScoreNameId'"), R.id.tv_user_credit_score_name_id, "field 'tvUserCreditScoreNameId'");
        target.allCreditScoreId = finder.castView(finder.findRequiredView(source, R.id.all_credit_score_id, "field 'allCreditScoreId'"), R.id.all_credit_score_id, "field 'allCreditScoreId'");
        target.arlUserinfoId = finder.castView(finder.findRequiredView(source, R.id.arl_userinfo_id, "field 'arlUserinfoId'"), R.id.arl_userinfo_id, "field 'arlUserinfoId'");
        // It is cast to TextView, the type this field is declared with in EMyFragment, even though
        // other ids in this group are layouts.
        target.switchEavesdroppingId = finder.castView(finder.findRequiredView(source, R.id.switch_eavesdropping_id, "field 'switchEavesdroppingId'"), R.id.switch_eavesdropping_id, "field 'switchEavesdroppingId'");
        // Reusing the local view is harmless because each earlier anonymous listener captured
        // target, not view.
        view = finder.findRequiredView(source, R.id.all_eavesdropping_id, "field 'allEavesdroppingId' and method 'onClick'");
        target.allEavesdroppingId = finder.castView(view, R.id.all_eavesdropping_id, "field 'allEavesdroppingId'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The line views in between get no listener, and any view can be bound without a cast.
        target.vvLineItem1Id = finder.findRequiredView(source, R.id.vv_line_item_1_id, "field 'vvLineItem1Id'");
        view = finder.findRequiredView(source, R.id.all_eavesdropping_state_id, "field 'allEavesdroppingStateId' and method 'onClick'");
        target.allEavesdroppingStateId = finder.castView(view, R.id.all_eavesdropping_state_id, "field 'allEavesdroppingStateId'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.vvLineItem3Id = finder.findRequiredView(source, R.id.vv_line_item_3_id, "field 'vvLineItem3Id'");
        view = finder.findRequiredView(source, R.id.all_blacklist_id, "field 'allBlacklistId' and method 'onClick'");
        target.allBlacklistId = finder.castView(view, R.id.all_blacklist_id, "field 'allBlacklistId'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.vvLineItem8Id = finder.findRequiredView(source, R.id.vv_line_item_8_id, "field 'vvLineItem8Id'");
        view = finder.findRequiredView(source, R.id.all_completed_work_id, "field 'allCompletedWorkId' and method 'onClick'");
        target.allCompletedWorkId = finder.castView(view, R.id.all_completed_work_id, "field 'allCompletedWorkId'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.vvLineItem4Id = finder.findRequiredView(source, R.id.vv_line_item_4_id, "field 'vvLineItem4Id'");
        view = finder.findRequiredView(source, R.id.all_share_id, "field 'allShareId' and method 'onClick'");
        target.allShareId = finder.castView(view, R.id.all_share_id, "field 'allShareId'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.vvLineItem5Id = finder.findRequiredView(source, R.id.vv_line_item_5_id, "field 'vvLineItem5Id'");
        view = finder.findRequiredView(source, R.id.all_feedback_feedback_id, "field 'allFeedbackFeedbackId' and method 'onClick'");
        target.allFeedbackFeedbackId = finder.castView(view, R.id.all_feedback_feedback_id, "field 'allFeedbackFeedbackId'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.vvLineItem6Id = finder.findRequiredView(source, R.id.vv_line_item_6_id, "field 'vvLineItem6Id'");
        view = finder.findRequiredView(source, R.id.all_setup_id, "field 'allSetupId' and method 'onClick'");
        target.allSetupId = finder.castView(view, R.id.all_setup_id, "field 'allSetupId'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.vvLineItem7Id = finder.findRequiredView(source, R.id.vv_line_item_7_id, "field 'vvLineItem7Id'");
        // The last three are display-only text fields filled by the network response, so they get
        // no listener.
        target.tvWalletId = finder.castView(finder.findRequiredView(source, R.id.tv_wallet_id, "field 'tvWalletId'"), R.id.tv_wallet_id, "field 'tvWalletId'");
        target.tvCellPhoneNumberId = finder.castView(finder.findRequiredView(source, R.id.tv_cell_phone_number_id, "field 'tvCellPhoneNumberId'"), R.id.tv_cell_phone_number_id, "field 'tvCellPhoneNumberId'");
        target.tvMemberNameId = finder.castView(finder.findRequiredView(source, R.id.tv_memberName_id, "field 'tvMemberNameId'"), R.id.tv_memberName_id, "field 'tvMemberNameId'");
    }

    @Override
    public void unbind(T target) {
        target.btn = null;
        target.ivUserheadportraitId = null;
        target.tvUsernameId = null;
        target.tvIDId = null;
        target.tvScoreId = null;
        target.tvPersonalHomePageId = null;
        target.vvUserLineId = null;
        target.allMyWalletId = null;
        target.tvGradeId = null;
        target.allGradeId = null;
        target.tvCreditScoreId = null;
        target.tvUserCreditScoreNameId = null;
        target.allCreditScoreId = null;
        target.arlUserinfoId = null;
        target.switchEavesdroppingId = null;
        target.allEavesdroppingId = null;
        target.vvLineItem1Id = null;
        target.allEavesdroppingStateId = null;
        target.vvLineItem3Id = null;
        target.allBlacklistId = null;
        target.vvLineItem8Id = null;
        target.allCompletedWorkId = null;
        target.vvLineItem4Id = null;
        target.allShareId = null;
        target.vvLineItem5Id = null;
        target.allFeedbackFeedbackId = null;
        target.vvLineItem6Id = null;
        target.allSetupId = null;
        target.vvLineItem7Id = null;
        target.tvWalletId = null;
        target.tvCellPhoneNumberId = null;
        target.tvMemberNameId = null;
    }
}
