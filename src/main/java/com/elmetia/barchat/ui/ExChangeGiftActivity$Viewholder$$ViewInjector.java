/*
 * Looks up the nine views of one exchange-record row inside the given source view, stores them in
 * the row holder's fields, and nulls them all on reset. Every lookup goes through
 * findRequiredView, so a row layout that lacks any of these ids fails at injection time instead of
 * leaving a null field for the row code to hit later.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class ExChangeGiftActivity$Viewholder$$ViewInjector<T extends ExChangeGiftActivity.Viewholder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
      View view;
      // Each pair finds the view by id and then castView converts it to the field's declared type;
      // the quoted text names the field in any failure message.
      view = finder.findRequiredView(source, R.id.tv_exchange_no, "field 'tv_exchange_no'");
      target.tv_exchange_no = finder.castView(view, R.id.tv_exchange_no, "field 'tv_exchange_no'");
      view = finder.findRequiredView(source, R.id.tv_exchange_number, "field 'tv_number'");
      target.tv_number = finder.castView(view, R.id.tv_exchange_number, "field 'tv_number'");
      view = finder.findRequiredView(source, R.id.tv_gift_desc, "field 'tv_gift_desc'");
      target.tv_gift_desc = finder.castView(view, R.id.tv_gift_desc, "field 'tv_gift_desc'");
      view = finder.findRequiredView(source, R.id.iv_exchange_gift_img, "field 'iv_gift_img'");
      target.iv_gift_img = finder.castView(view, R.id.iv_exchange_gift_img, "field 'iv_gift_img'");
      // The two service views are stored as plain View with no cast, because their fields are
      // declared as View and the row code only sets tags and click listeners on them.
      view = finder.findRequiredView(source, R.id.tv_service_mobile, "field 'tvServiceMobile'");
      target.tvServiceMobile = view;
      view = finder.findRequiredView(source, R.id.tv_exchange_create_time, "field 'tv_create_time'");
      target.tv_create_time = finder.castView(view, R.id.tv_exchange_create_time, "field 'tv_create_time'");
      view = finder.findRequiredView(source, R.id.tv_gift_name, "field 'tv_gift_name'");
      target.tv_gift_name = finder.castView(view, R.id.tv_gift_name, "field 'tv_gift_name'");
      view = finder.findRequiredView(source, R.id.tv_service_on_line, "field 'tvServiceOnLine'");
      target.tvServiceOnLine = view;
      view = finder.findRequiredView(source, R.id.tv_exchange_status, "field 'tv_status'");
      target.tv_status = finder.castView(view, R.id.tv_exchange_status, "field 'tv_status'");
    }

    /**
     * Every one of the nine fields assigned in inject is cleared here, so the holder stops
     * referencing the row's views.
     */
    @Override public void reset(T target) {
      target.tv_exchange_no = null;
      target.tv_number = null;
      target.tv_gift_desc = null;
      target.iv_gift_img = null;
      target.tvServiceMobile = null;
      target.tv_create_time = null;
      target.tv_gift_name = null;
      target.tvServiceOnLine = null;
      target.tv_status = null;
    }
  }
