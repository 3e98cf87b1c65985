/*
 * Looks up each view the activity needs by resource id, casts it and stores it in the matching
 * field of the target, then hooks the agree and disagree labels to the target's onClick. bind must
 * run before any of these fields is read, and unbind clears the same fields so the target stops
 * holding the views.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvolor.publiclibrary.commonwidget.NormalTitleBar;
import com.melvolor.worknet.R;
import com.zhy.autolayout.AutoLinearLayout;

public class EDistributionPersonnel$$ViewBinder<T extends EDistributionPersonnel> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks this id, so a renamed or removed
    // view shows up when the screen opens rather than later as a null field.
    view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
    view = finder.findRequiredView(source, R.id.rv_e_at_work_list_id, "field 'rvEAtWorkListId'");
    target.rvEAtWorkListId = finder.castView(view, R.id.rv_e_at_work_list_id, "field 'rvEAtWorkListId'");
    view = finder.findRequiredView(source, R.id.srl_refresh_Layout_id, "field 'srlRefreshLayoutId'");
    target.srlRefreshLayoutId = finder.castView(view, R.id.srl_refresh_Layout_id, "field 'srlRefreshLayoutId'");
    view = finder.findRequiredView(source, R.id.tv_no_data_icon_id, "field 'tvNoDataIconId'");
    target.tvNoDataIconId = finder.castView(view, R.id.tv_no_data_icon_id, "field 'tvNoDataIconId'");
    // The description names both the field and the method because this view is also the click
    // source for target.onClick.
    view = finder.findRequiredView(source, R.id.tv_disagree_with_distribution_id, "field 'tvDisagreeWithDistributionId' and method 'onClick'");
    target.tvDisagreeWithDistributionId = finder.castView(view, R.id.tv_disagree_with_distribution_id, "field 'tvDisagreeWithDistributionId'");
    // DebouncingOnClickListener drops a second tap that arrives straight after the first, so a
    // double tap cannot send the agree or disagree request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // This label and the disagree label share one onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_agreed_distribution_id, "field 'tvAgreedDistributionId' and method 'onClick'");
    target.tvAgreedDistributionId = finder.castView(view, R.id.tv_agreed_distribution_id, "field 'tvAgreedDistributionId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_prompt_results_id, "field 'tvPromptResultsId'");
    target.tvPromptResultsId = finder.castView(view, R.id.tv_prompt_results_id, "field 'tvPromptResultsId'");
    view = finder.findRequiredView(source, R.id.all_distribution_id, "field 'allDistributionId'");
    target.allDistributionId = finder.castView(view, R.id.all_distribution_id, "field 'allDistributionId'");
  }

  /**
   * Only fields are cleared here. The click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.btn = null;
    target.rvEAtWorkListId = null;
    target.srlRefreshLayoutId = null;
    target.tvNoDataIconId = null;
    target.tvDisagreeWithDistributionId = null;
    target.tvAgreedDistributionId = null;
    target.tvPromptResultsId = null;
    target.allDistributionId = null;
  }
}
