/*
 * Binds the wallet screen's views and click handlers onto an EMyWallet instance, and clears those
 * references again. bind looks up each id in the source through the Finder, casts the view to the
 * field's type and stores it on the target. It also gives the four clickable ids a debouncing
 * listener that forwards every click to the target's single onClick. unbind nulls again the fields
 * that bind set on the same target.
 */
package com.melvolor.worknet.enterpriseend.eactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvolor.worknet.R;

public class EMyWallet$$ViewBinder<T extends EMyWallet> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with the quoted field name in its message, when the id is missing
    // from the source. So every view listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.srl_refresh_Layout_id, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.srl_refresh_Layout_id, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_current_balance_id, "field 'tvCurrentBalanceId'");
    target.tvCurrentBalanceId = finder.castView(view, R.id.tv_current_balance_id, "field 'tvCurrentBalanceId'");
    view = finder.findRequiredView(source, R.id.tv_balance_id, "field 'tvBalanceId'");
    target.tvBalanceId = finder.castView(view, R.id.tv_balance_id, "field 'tvBalanceId'");
    view = finder.findRequiredView(source, R.id.arl_balance_details_id, "field 'arlBalanceDetailsId'");
    target.arlBalanceDetailsId = finder.castView(view, R.id.arl_balance_details_id, "field 'arlBalanceDetailsId'");
    view = finder.findRequiredView(source, R.id.all_recharge_id, "field 'allRechargeId' and method 'onClick'");
    target.allRechargeId = finder.castView(view, R.id.all_recharge_id, "field 'allRechargeId'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap on recharge does
    // not reach onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_put_forward_id, "field 'allPutForwardId' and method 'onClick'");
    target.allPutForwardId = finder.castView(view, R.id.all_put_forward_id, "field 'allPutForwardId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vv_line_2_id, "field 'vvLine2Id'");
    // The divider's field is declared as a plain View, so it is stored without a cast.
    target.vvLine2Id = view;
    view = finder.findRequiredView(source, R.id.all_buy_gold_coins_id, "field 'allBuyGoldCoinsId' and method 'onClick'");
    target.allBuyGoldCoinsId = finder.castView(view, R.id.all_buy_gold_coins_id, "field 'allBuyGoldCoinsId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_freezing_amount_id, "field 'tvFreezingAmountId'");
    target.tvFreezingAmountId = finder.castView(view, R.id.tv_freezing_amount_id, "field 'tvFreezingAmountId'");
    view = finder.findRequiredView(source, R.id.tv_freezing_amount_name_id, "field 'tvFreezingAmountNameId'");
    target.tvFreezingAmountNameId = finder.castView(view, R.id.tv_freezing_amount_name_id, "field 'tvFreezingAmountNameId'");
    // tv_right is looked up only to attach its click, with no field. That is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled. The click listeners stay on the views and still call into target
   * if one of those views fires afterwards.
   */
  @Override public void unbind(T target) {
    target.ntb = null;
    target.refreshLayout = null;
    target.tvCurrentBalanceId = null;
    target.tvBalanceId = null;
    target.arlBalanceDetailsId = null;
    target.allRechargeId = null;
    target.allPutForwardId = null;
    target.vvLine2Id = null;
    target.allBuyGoldCoinsId = null;
    target.tvFreezingAmountId = null;
    target.tvFreezingAmountNameId = null;
  }
}
