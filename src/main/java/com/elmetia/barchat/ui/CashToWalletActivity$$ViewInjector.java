/*
 * Binds six views from the CashToWalletActivity layout into the activity's fields by resource id,
 * and clears them again. inject looks up each id with findRequiredView, then casts the view to the
 * field's declared type. It must run after the layout has been set, or the lookups fail. reset
 * nulls the same six fields so the activity stops holding views after unbinding.
 */
package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class CashToWalletActivity$$ViewInjector<T extends com.elmetia.barchat.ui.CashToWalletActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is used only in the error raised when the id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.tv_cash_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_cash_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.user_rose_total_tv, "field 'tvUserRoseTotal'");
    target.tvUserRoseTotal = finder.castView(view, R.id.user_rose_total_tv, "field 'tvUserRoseTotal'");
    view = finder.findRequiredView(source, R.id.wallet_cach_amount_et, "field 'etCashAmount'");
    target.etCashAmount = finder.castView(view, R.id.wallet_cach_amount_et, "field 'etCashAmount'");
    view = finder.findRequiredView(source, R.id.view_hint_cash, "field 'vhint'");
    // No cast is needed because vhint is declared as a plain View.
    target.vhint = view;
    view = finder.findRequiredView(source, R.id.butn_cash_to_wallet_apply, "field 'butnCashApply'");
    target.butnCashApply = finder.castView(view, R.id.butn_cash_to_wallet_apply, "field 'butnCashApply'");
    view = finder.findRequiredView(source, R.id.max_cash_total_tv, "field 'tvMaxCashTatol'");
    target.tvMaxCashTatol = finder.castView(view, R.id.max_cash_total_tv, "field 'tvMaxCashTatol'");
  }

  /**
   * Clears exactly the fields inject assigned, in the same order.
   */
  @Override public void reset(T target) {
    target.tvAmount = null;
    target.tvUserRoseTotal = null;
    target.etCashAmount = null;
    target.vhint = null;
    target.butnCashApply = null;
    target.tvMaxCashTatol = null;
  }
}
