/*
 * Looks up five views by resource id in the given source and stores each one, cast to its field
 * type, in the matching field of a SendCocktailActivity. reset sets the same five fields back to
 * null. ButterKnife.inject on the activity drives this injector, so these fields hold views only
 * after injection has run.
 */
package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class SendCocktailActivity$$ViewInjector<T extends com.elmetia.barchat.ui.SendCocktailActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is absent from the layout, and the quoted field text is what
   * its error message names.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.titlebar_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'titleRightTv'");
    target.titleRightTv = finder.castView(view, R.id.titlebar_right_tv, "field 'titleRightTv'");
    view = finder.findRequiredView(source, R.id.send_drinks_list_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.send_drinks_list_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.drinks_send_price_amount_butn, "field 'drinkPriceTv'");
    target.drinkPriceTv = finder.castView(view, R.id.drinks_send_price_amount_butn, "field 'drinkPriceTv'");
  }

  @Override public void reset(T target) {
    target.iv_back = null;
    target.titleRightTv = null;
    target.mListView = null;
    target.tv_title = null;
    target.drinkPriceTv = null;
  }
}
