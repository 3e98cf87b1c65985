/*
 * Attaches the activity's views to its fields after its layout is loaded. bind looks up each view
 * by resource id in the source, casts it to the field's type and stores it on the target. The four
 * clickable views (collect, register, finish work, send comment) get debounced listeners that all
 * call the target's single onClick, which tells them apart by view id. unbind sets every field
 * back to null. UJobDetails checks arlBtnId and tvCollectionPositionId for null to skip late
 * network responses after the screen is gone.
 */
package com.melvolor.worknet.userside.uactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvolor.worknet.R;

/**
 * The generic bound lets the same binder serve UJobDetails or a subclass, since it only touches
 * fields declared there.
 */
public class UJobDetails$$ViewBinder<T extends UJobDetails> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each view is fetched, assigned and, where needed,
        // given a listener before the next lookup overwrites it.
        View view;
        // The quoted description names the field being bound and is only used to build the error
        // raised when a required view is missing from the layout.
        view = finder.findRequiredView(source, R.id.btn, "field 'ntb'");
        // castView converts the found View to the field's declared type, here NormalTitleBar, so a
        // layout whose view has a different class fails at bind time.
        target.ntb = finder.castView(view, R.id.btn, "field 'ntb'");
        view = finder.findRequiredView(source, R.id.rv_u_my_collection_list_id, "field 'rvUMyCollectionListId'");
        target.rvUMyCollectionListId = finder.castView(view, R.id.rv_u_my_collection_list_id, "field 'rvUMyCollectionListId'");
        view = finder.findRequiredView(source, R.id.srl_refresh_Layout_id, "field 'srlRefreshLayoutId'");
        target.srlRefreshLayoutId = finder.castView(view, R.id.srl_refresh_Layout_id, "field 'srlRefreshLayoutId'");
        view = finder.findRequiredView(source, R.id.tv_collection_position_id, "field 'tvCollectionPositionId'");
        target.tvCollectionPositionId = finder.castView(view, R.id.tv_collection_position_id, "field 'tvCollectionPositionId'");
        // The description mentions both the field and onClick because this one view backs a field
        // and also carries a click handler.
        view = finder.findRequiredView(source, R.id.arl_collection_position_id, "field 'arlCollectionPositionId' and method 'onClick'");
        target.arlCollectionPositionId = finder.castView(view, R.id.arl_collection_position_id, "field 'arlCollectionPositionId'");
        // A debouncing listener filters out a rapid second tap. Without it a double tap could send
        // two requests from onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.arl_my_registration_id, "field 'arlMyRegistrationId' and method 'onClick'");
        target.arlMyRegistrationId = finder.castView(view, R.id.arl_my_registration_id, "field 'arlMyRegistrationId'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The label inside the finish-work area gets no listener of its own; taps are handled by
        // the arlFinishTheWorkId container bound below.
        view = finder.findRequiredView(source, R.id.tv_complete_cancellation_id, "field 'tvCompleteCancellationId'");
        target.tvCompleteCancellationId = finder.castView(view, R.id.tv_complete_cancellation_id, "field 'tvCompleteCancellationId'");
        view = finder.findRequiredView(source, R.id.arl_finish_the_work_id, "field 'arlFinishTheWorkId' and method 'onClick'");
        target.arlFinishTheWorkId = finder.castView(view, R.id.arl_finish_the_work_id, "field 'arlFinishTheWorkId'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_effective_time_id, "field 'tvEffectiveTimeId'");
        target.tvEffectiveTimeId = finder.castView(view, R.id.tv_effective_time_id, "field 'tvEffectiveTimeId'");
        view = finder.findRequiredView(source, R.id.arl_effective_time_id, "field 'arlEffectiveTimeId'");
        target.arlEffectiveTimeId = finder.castView(view, R.id.arl_effective_time_id, "field 'arlEffectiveTimeId'");
        view = finder.findRequiredView(source, R.id.tv_confirm_receipt_id, "field 'tvConfirmReceiptId'");
        target.tvConfirmReceiptId = finder.castView(view, R.id.tv_confirm_receipt_id, "field 'tvConfirmReceiptId'");
        view = finder.findRequiredView(source, R.id.arl_confirm_receipt_id, "field 'arlConfirmReceiptId'");
        target.arlConfirmReceiptId = finder.castView(view, R.id.arl_confirm_receipt_id, "field 'arlConfirmReceiptId'");
        view = finder.findRequiredView(source, R.id.et_comment_content_id, "field 'etCommentContentId'");
        target.etCommentContentId = finder.castView(view, R.id.et_comment_content_id, "field 'etCommentContentId'");
        view = finder.findRequiredView(source, R.id.tv_send_id, "field 'tvSendId' and method 'onClick'");
        target.tvSendId = finder.castView(view, R.id.tv_send_id, "field 'tvSendId'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.arl_comment_list_id, "field 'arlCommentListId'");
        target.arlCommentListId = finder.castView(view, R.id.arl_comment_list_id, "field 'arlCommentListId'");
        view = finder.findRequiredView(source, R.id.arl_btn_id, "field 'arlBtnId'");
        target.arlBtnId = finder.castView(view, R.id.arl_btn_id, "field 'arlBtnId'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops references to the destroyed view tree; the click listeners set
        // in bind stay on the views themselves.
        target.ntb = null;
        target.rvUMyCollectionListId = null;
        target.srlRefreshLayoutId = null;
        target.tvCollectionPositionId = null;
        target.arlCollectionPositionId = null;
        target.arlMyRegistrationId = null;
        target.tvCompleteCancellationId = null;
        target.arlFinishTheWorkId = null;
        target.tvEffectiveTimeId = null;
        target.arlEffectiveTimeId = null;
        target.tvConfirmReceiptId = null;
        target.arlConfirmReceiptId = null;
        target.etCommentContentId = null;
        target.tvSendId = null;
        target.arlCommentListId = null;
        target.arlBtnId = null;
    }
}
