/*
 * Binds the pairing screen's views to the activity's fields by id, and wires the send-message and
 * continue buttons to its sendMsg and Continue methods through debounced click listeners; reset
 * clears the field references again.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class TanTanPairingActivity$$ViewInjector<T extends TanTanPairingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the given description if the id is missing from the inflated layout,
    // so a renamed id surfaces here instead of as a null field later.
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back'");
    // The back control is stored as a plain View, so no cast is applied.
    target.iv_back = view;
    view = finder.findRequiredView(source, R.id.tantan_pairing_name, "field 'tvPairName'");
    target.tvPairName = finder.castView(view, R.id.tantan_pairing_name, "field 'tvPairName'");
    view = finder.findRequiredView(source, R.id.tantan_pairing_head1, "field 'ivPairHead1'");
    target.ivPairHead1 = finder.castView(view, R.id.tantan_pairing_head1, "field 'ivPairHead1'");
    view = finder.findRequiredView(source, R.id.tantan_pairing_head2, "field 'ivPairHead2'");
    target.ivPairHead2 = finder.castView(view, R.id.tantan_pairing_head2, "field 'ivPairHead2'");
    view = finder.findRequiredView(source, R.id.tantan_butn_sendmsg, "method 'sendMsg'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not open the chat twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.sendMsg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tantan_butn_continue, "method 'Continue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.Continue(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.tv_title = null;
    target.iv_back = null;
    target.tvPairName = null;
    target.ivPairHead1 = null;
    target.ivPairHead2 = null;
  }
}
