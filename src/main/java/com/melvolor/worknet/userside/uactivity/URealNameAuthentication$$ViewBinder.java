/*
 * Connects each view of the real-name verification screen to its URealNameAuthentication field by
 * resource id and routes clicks to the activity's single onClick. bind must run against the
 * inflated layout before the activity reads any of these fields. unbind clears them again. The
 * front card image, back card image and submit view are the only views that get click listeners.
 */
package com.melvolor.worknet.userside.uactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvolor.worknet.R;

public class URealNameAuthentication$$ViewBinder<T extends com.melvolor.worknet.userside.uactivity.URealNameAuthentication> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // every view listed here must exist. castView then casts it to the field's declared type.
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.tv_company_name_id, "field 'tvCompanyNameId'");
    target.tvCompanyNameId = finder.castView(view, R.id.tv_company_name_id, "field 'tvCompanyNameId'");
    view = finder.findRequiredView(source, R.id.et_idname_id, "field 'etIdnameId'");
    target.etIdnameId = finder.castView(view, R.id.et_idname_id, "field 'etIdnameId'");
    view = finder.findRequiredView(source, R.id.et_certificates_number_id, "field 'etCertificatesNumberId'");
    target.etCertificatesNumberId = finder.castView(view, R.id.et_certificates_number_id, "field 'etCertificatesNumberId'");
    view = finder.findRequiredView(source, R.id.tv_authentication_prompt_id, "field 'tvAuthenticationPromptId'");
    target.tvAuthenticationPromptId = finder.castView(view, R.id.tv_authentication_prompt_id, "field 'tvAuthenticationPromptId'");
    view = finder.findRequiredView(source, R.id.iv_idcardimgpositive_id, "field 'ivIdcardimgpositiveId' and method 'onClick'");
    target.ivIdcardimgpositiveId = finder.castView(view, R.id.iv_idcardimgpositive_id, "field 'ivIdcardimgpositiveId'");
    // The debouncing listener ignores a rapid repeat click while one is being handled, then passes
    // the view to target.onClick. onClick tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.arl_full_face_photo_id, "field 'arlFullFacePhotoId'");
    target.arlFullFacePhotoId = finder.castView(view, R.id.arl_full_face_photo_id, "field 'arlFullFacePhotoId'");
    view = finder.findRequiredView(source, R.id.iv_idcardimgback_id, "field 'ivIdcardimgbackId' and method 'onClick'");
    target.ivIdcardimgbackId = finder.castView(view, R.id.iv_idcardimgback_id, "field 'ivIdcardimgbackId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.arl_negative_photo_id, "field 'arlNegativePhotoId'");
    target.arlNegativePhotoId = finder.castView(view, R.id.arl_negative_photo_id, "field 'arlNegativePhotoId'");
    view = finder.findRequiredView(source, R.id.tv_submission_id, "field 'tvSubmissionId' and method 'onClick'");
    target.tvSubmissionId = finder.castView(view, R.id.tv_submission_id, "field 'tvSubmissionId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind are not removed from
    // the views.
    target.ntb = null;
    target.tvCompanyNameId = null;
    target.etIdnameId = null;
    target.etCertificatesNumberId = null;
    target.tvAuthenticationPromptId = null;
    target.ivIdcardimgpositiveId = null;
    target.arlFullFacePhotoId = null;
    target.ivIdcardimgbackId = null;
    target.arlNegativePhotoId = null;
    target.tvSubmissionId = null;
  }
}
