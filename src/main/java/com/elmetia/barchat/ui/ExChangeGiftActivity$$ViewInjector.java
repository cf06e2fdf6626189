/*
 * Binds the activity layout's gift_hint view into its GiftHint field during injection, and nulls
 * that field again on reset.
 */
package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class ExChangeGiftActivity$$ViewInjector<T extends ExChangeGiftActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.gift_hint, "field 'GiftHint'");
      target.GiftHint = view;
    }

    @Override public void reset(T target) {
      target.GiftHint = null;
    }
  }
