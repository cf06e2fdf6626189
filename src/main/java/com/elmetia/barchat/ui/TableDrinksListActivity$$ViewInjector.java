/*
 * Binds the activity's view fields to the views in its inflated layout, and clears them again.
 * inject looks up each id through the Finder and casts the view to the field's type.
 * findRequiredView fails if the id is missing from the layout. reset sets every field that inject
 * assigned back to null. Each id and field here must match an @InjectView field in the activity,
 * or the two drift apart.
 */
package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class TableDrinksListActivity$$ViewInjector<T extends com.elmetia.barchat.ui.TableDrinksListActivity> implements ButterKnife.Injector<T> {
  /**
   * The quoted field name passed with each id is only used in the error text when lookup or
   * casting fails. Each lookup is followed at once by the assignment, so a failure leaves the
   * later fields unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drinks_list_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.drinks_list_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.drinks_list_cancle_butn, "field 'butnCancel'");
    target.butnCancel = finder.castView(view, R.id.drinks_list_cancle_butn, "field 'butnCancel'");
    view = finder.findRequiredView(source, R.id.type_listview, "field 'TypeListView'");
    target.TypeListView = finder.castView(view, R.id.type_listview, "field 'TypeListView'");
    // ConView and ManageView are declared as plain View, so the found view is assigned without a
    // cast.
    view = finder.findRequiredView(source, R.id.com_drinks_view, "field 'ConView'");
    target.ConView = view;
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.titlebar_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.drinks_send_price_amount_butn, "field 'drinkPriceTv'");
    target.drinkPriceTv = finder.castView(view, R.id.drinks_send_price_amount_butn, "field 'drinkPriceTv'");
    view = finder.findRequiredView(source, R.id.drinks_list_send_butn, "field 'burnSend'");
    target.burnSend = finder.castView(view, R.id.drinks_list_send_butn, "field 'burnSend'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.drinks_list_order_butn, "field 'butnOrer'");
    target.butnOrer = finder.castView(view, R.id.drinks_list_order_butn, "field 'butnOrer'");
    view = finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'titleRightTv'");
    target.titleRightTv = finder.castView(view, R.id.titlebar_right_tv, "field 'titleRightTv'");
    view = finder.findRequiredView(source, R.id.drinks_list_offline_order_butn, "field 'offlineOrderButn'");
    target.offlineOrderButn = finder.castView(view, R.id.drinks_list_offline_order_butn, "field 'offlineOrderButn'");
    view = finder.findRequiredView(source, R.id.manage_drinks_view, "field 'ManageView'");
    target.ManageView = view;
  }

  /**
   * Clears the same twelve fields that inject sets.
   */
  @Override public void reset(T target) {
    target.mListView = null;
    target.butnCancel = null;
    target.TypeListView = null;
    target.ConView = null;
    target.iv_back = null;
    target.drinkPriceTv = null;
    target.burnSend = null;
    target.tv_title = null;
    target.butnOrer = null;
    target.titleRightTv = null;
    target.offlineOrderButn = null;
    target.ManageView = null;
  }
}
