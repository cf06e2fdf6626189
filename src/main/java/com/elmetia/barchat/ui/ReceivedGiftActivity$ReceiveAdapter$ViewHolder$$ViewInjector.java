/*
 * Looks up the five views of one received-gift row inside that row's inflated layout and stores
 * them on the adapter's row holder; reset sets each back to null. findRequiredView fails with the
 * quoted field text when an id is absent, so the row layout must declare all five ids.
 */
package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class ReceivedGiftActivity$ReceiveAdapter$ViewHolder$$ViewInjector<T extends com.elmetia.barchat.ui.ReceivedGiftActivity.ReceiveAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // source is the row view handed to the holder constructor, so the ids are searched within that
    // row only, not the whole activity.
    view = finder.findRequiredView(source, R.id.iv_gift_user_head, "field 'ivUserHead'");
    target.ivUserHead = finder.castView(view, R.id.iv_gift_user_head, "field 'ivUserHead'");
    view = finder.findRequiredView(source, R.id.tv_gift_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_gift_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_gift_icon, "field 'ivGiftIcon'");
    target.ivGiftIcon = finder.castView(view, R.id.iv_gift_icon, "field 'ivGiftIcon'");
    view = finder.findRequiredView(source, R.id.tv_gift_amount, "field 'tvGiftAmount'");
    target.tvGiftAmount = finder.castView(view, R.id.tv_gift_amount, "field 'tvGiftAmount'");
    view = finder.findRequiredView(source, R.id.tv_gift_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_gift_user_name, "field 'tvUserName'");
  }

  @Override public void reset(T target) {
    target.ivUserHead = null;
    target.tvTime = null;
    target.ivGiftIcon = null;
    target.tvGiftAmount = null;
    target.tvUserName = null;
  }
}
