/*
 * Binds the gift detail screen's layout views to the activity's fields by resource id, and sends
 * clicks on the two description buttons to DescClick. inject looks each view up in source and
 * casts it to the field's type. reset clears every field that inject assigned. findRequiredView
 * fails when an id is absent, so inject only works against a layout that holds all of these views.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class GiftDetailsActivity$$ViewInjector<T extends GiftDetailsActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup passes a label naming the field, and that label is used in the error raised when
   * the view is missing or has the wrong type; the order of the lookups does not matter.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_account_change_imageview, "field 'ivChangeImage'");
    target.ivChangeImage = finder.castView(view, R.id.user_account_change_imageview, "field 'ivChangeImage'");
    view = finder.findRequiredView(source, R.id.gift_detail_img, "field 'ivDetailImg'");
    target.ivDetailImg = finder.castView(view, R.id.gift_detail_img, "field 'ivDetailImg'");
    view = finder.findRequiredView(source, R.id.tv_gift_user_rosenum, "field 'tvUserRoseNum'");
    target.tvUserRoseNum = finder.castView(view, R.id.tv_gift_user_rosenum, "field 'tvUserRoseNum'");
    view = finder.findRequiredView(source, R.id.butn_gift_detail_exchange, "field 'butnExchange'");
    target.butnExchange = finder.castView(view, R.id.butn_gift_detail_exchange, "field 'butnExchange'");
    view = finder.findRequiredView(source, R.id.item_gift_desc_tv, "field 'tvGiftDesc'");
    target.tvGiftDesc = finder.castView(view, R.id.item_gift_desc_tv, "field 'tvGiftDesc'");
    // vGiftDesc and AccountChangeView are declared as plain View, so they need no castView step.
    target.vGiftDesc = finder.findRequiredView(source, R.id.item_gift_desc_view, "field 'vGiftDesc'");
    view = finder.findRequiredView(source, R.id.exchange_gift_mobile_edt, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.exchange_gift_mobile_edt, "field 'etMobile'");
    target.AccountChangeView = finder.findRequiredView(source, R.id.user_account_change_view, "field 'AccountChangeView'");
    view = finder.findRequiredView(source, R.id.user_account_change_text, "field 'tvChangeText'");
    target.tvChangeText = finder.castView(view, R.id.user_account_change_text, "field 'tvChangeText'");
    view = finder.findRequiredView(source, R.id.item_gift_rose_tv, "field 'tvGiftRoseNum'");
    target.tvGiftRoseNum = finder.castView(view, R.id.item_gift_rose_tv, "field 'tvGiftRoseNum'");
    view = finder.findRequiredView(source, R.id.item_gift_name_tv, "field 'tvGiftName'");
    target.tvGiftName = finder.castView(view, R.id.item_gift_name_tv, "field 'tvGiftName'");
    // The label names both the field and DescClick, so a missing view is reported against both of
    // them.
    view = finder.findRequiredView(source, R.id.butn_gift_desc_pack_up, "field 'butnDescUp' and method 'DescClick'");
    target.butnDescUp = finder.castView(view, R.id.butn_gift_desc_pack_up, "field 'butnDescUp'");
    // The debouncing listener merges rapid repeated taps into one doClick call, so DescClick is
    // not run several times by a single burst of taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.DescClick(p0);
        }
      });
    // Both description buttons call the same DescClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.butn_open_gift_desc, "field 'butnDescOpen' and method 'DescClick'");
    target.butnDescOpen = finder.castView(view, R.id.butn_open_gift_desc, "field 'butnDescOpen'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.DescClick(p0);
        }
      });
  }

  /**
   * Every field that inject set is nulled here, so the activity stops holding view references; the
   * click listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.ivChangeImage = null;
    target.ivDetailImg = null;
    target.tvUserRoseNum = null;
    target.butnExchange = null;
    target.tvGiftDesc = null;
    target.vGiftDesc = null;
    target.etMobile = null;
    target.AccountChangeView = null;
    target.tvChangeText = null;
    target.tvGiftRoseNum = null;
    target.tvGiftName = null;
    target.butnDescUp = null;
    target.butnDescOpen = null;
  }
}
