/*
 * Binds seven views of a DrinksListActivity from its layout into the activity's fields by resource
 * id, and can null those fields again. inject runs before the activity uses the fields, and reset
 * undoes it.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;
import com.elmetia.barchat.animation.JazzyListView;

public class DrinksListActivity$$ViewInjector<T extends DrinksListActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up in source and then cast to its field's type. Butter Knife's
   * findRequiredView throws when an id is missing, so a layout lacking any of these seven ids
   * fails here. The quoted field description is used in that error message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drinks_list_offline_order_butn, "field 'offlineOrderButn'");
    target.offlineOrderButn = finder.castView(view, R.id.drinks_list_offline_order_butn, "field 'offlineOrderButn'");
    view = finder.findRequiredView(source, R.id.drinks_list_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.drinks_list_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.drinks_list_cancle_butn, "field 'butnCancel'");
    target.butnCancel = finder.castView(view, R.id.drinks_list_cancle_butn, "field 'butnCancel'");
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.titlebar_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.drinks_list_order_butn, "field 'butnOrer'");
    target.butnOrer = finder.castView(view, R.id.drinks_list_order_butn, "field 'butnOrer'");
    view = finder.findRequiredView(source, R.id.drinks_list_send_butn, "field 'burnSend'");
    target.burnSend = finder.castView(view, R.id.drinks_list_send_butn, "field 'burnSend'");
  }

  /**
   * Drops every reference set by inject, so the target no longer holds these views.
   */
  @Override public void reset(T target) {
    target.offlineOrderButn = null;
    target.mListView = null;
    target.tv_title = null;
    target.butnCancel = null;
    target.iv_back = null;
    target.butnOrer = null;
    target.burnSend = null;
  }
}
