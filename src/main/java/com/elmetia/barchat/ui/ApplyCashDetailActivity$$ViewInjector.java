/*
 * Binds the complete button and the amount text of ApplyCashDetailActivity by resource id, each
 * through findRequiredView and a cast to its widget type; reset sets both fields back to null.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class ApplyCashDetailActivity$$ViewInjector<T extends com.elmetia.barchat.ui.ApplyCashDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wallet_cash_complete_butn, "field 'butnComplete'");
    target.butnComplete = (Button) finder.castView(view, R.id.wallet_cash_complete_butn, "field 'butnComplete'");
    view = finder.findRequiredView(source, R.id.cash_detail_amount_tv, "field 'tvCashAmount'");
    target.tvCashAmount = (TextView) finder.castView(view, R.id.cash_detail_amount_tv, "field 'tvCashAmount'");
  }

  /**
   * Clearing both fields drops the activity's references to its views after unbinding.
   */
  @Override public void reset(T target) {
    target.butnComplete = null;
    target.tvCashAmount = null;
  }
}
