/*
 * Binds MineAccountActivity for ButterKnife. inject stores six required views on the target and
 * attaches click listeners to four other ids, which call showBuyRose, showCash, showGiftMarket and
 * showAccount. reset clears only the stored views.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class MineAccountActivity$$ViewInjector<T extends com.elmetia.barchat.ui.MineAccountActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back'");
    // iv_back is declared as a plain View, so it is stored without a cast.
    target.iv_back = view;
    view = finder.findRequiredView(source, R.id.tv_can_cash_amount, "field 'tvCanAmount'");
    target.tvCanAmount = finder.castView(view, R.id.tv_can_cash_amount, "field 'tvCanAmount'");
    view = finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.titlebar_right_tv, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.mine_consum_total_tv, "field 'tvConsumTotal'");
    target.tvConsumTotal = finder.castView(view, R.id.mine_consum_total_tv, "field 'tvConsumTotal'");
    view = finder.findRequiredView(source, R.id.user_rose_total_tv, "field 'tvRoseTotal'");
    target.tvRoseTotal = finder.castView(view, R.id.user_rose_total_tv, "field 'tvRoseTotal'");
    // DebouncingOnClickListener shares one enabled flag among all such listeners and ignores
    // clicks until the flag is reset on the next main-thread pass, so a rapid double tap runs the
    // method once.
    view = finder.findRequiredView(source, R.id.account_buy_rose, "method 'showBuyRose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showBuyRose(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.butn_cash_to_wallet_apply, "method 'showCash'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showCash(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.account_gift_market, "method 'showGiftMarket'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showGiftMarket(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mine_account_change, "method 'showAccount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showAccount(p0);
        }
      });
  }

  /**
   * Only the six view fields are cleared; the click listeners stay on their views and still hold
   * the target.
   */
  @Override public void reset(T target) {
    target.iv_back = null;
    target.tvCanAmount = null;
    target.tvRight = null;
    target.tv_title = null;
    target.tvConsumTotal = null;
    target.tvRoseTotal = null;
  }
}
