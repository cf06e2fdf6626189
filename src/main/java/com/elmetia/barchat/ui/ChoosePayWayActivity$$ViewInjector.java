/*
 * Binds the pay-way screen's views for ButterKnife. inject looks up each required view by resource
 * id in the source and casts it into the matching field of the target activity. It then gives the
 * four pay-option row views debouncing click listeners that all call target.ChoosePay. reset
 * clears the six view fields again.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class ChoosePayWayActivity$$ViewInjector<T extends com.elmetia.barchat.ui.ChoosePayWayActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView treats every id here as mandatory, so the inflated layout must contain all of
   * them before inject runs; the quoted text names the field or method in its error.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wallet_noenough_tv, "field 'tvWalletNoenugh'");
    target.tvWalletNoenugh = finder.castView(view, R.id.wallet_noenough_tv, "field 'tvWalletNoenugh'");
    view = finder.findRequiredView(source, R.id.weixin_pay, "field 'rbWeixin'");
    target.rbWeixin = finder.castView(view, R.id.weixin_pay, "field 'rbWeixin'");
    view = finder.findRequiredView(source, R.id.wallet_amount_tv, "field 'tvWalletAmount'");
    target.tvWalletAmount = finder.castView(view, R.id.wallet_amount_tv, "field 'tvWalletAmount'");
    view = finder.findRequiredView(source, R.id.alipay_plugin, "field 'rbAlipay'");
    target.rbAlipay = finder.castView(view, R.id.alipay_plugin, "field 'rbAlipay'");
    view = finder.findRequiredView(source, R.id.alipay_wap, "field 'rbAlipayWap'");
    target.rbAlipayWap = finder.castView(view, R.id.alipay_wap, "field 'rbAlipayWap'");
    view = finder.findRequiredView(source, R.id.rb_wallet_plugin, "field 'rbWellet'");
    target.rbWellet = finder.castView(view, R.id.rb_wallet_plugin, "field 'rbWellet'");
    // All four rows share one handler, and ChoosePay tells them apart by view id; the debouncing
    // listener drops rapid repeat taps on a row.
    view = finder.findRequiredView(source, R.id.view_alipay_plugin, "method 'ChoosePay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ChoosePay(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_alipay_wap, "method 'ChoosePay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ChoosePay(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_weixin_pay, "method 'ChoosePay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ChoosePay(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_wallet_plugin, "method 'ChoosePay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.ChoosePay(p0);
        }
      });
  }

  /**
   * Only the six view fields are nulled; the click listeners set in inject stay attached to their
   * views.
   */
  @Override public void reset(T target) {
    target.tvWalletNoenugh = null;
    target.rbWeixin = null;
    target.tvWalletAmount = null;
    target.rbAlipay = null;
    target.rbAlipayWap = null;
    target.rbWellet = null;
  }
}
