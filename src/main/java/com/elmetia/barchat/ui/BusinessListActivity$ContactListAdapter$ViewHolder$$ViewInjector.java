/*
 * Fills a list row's holder with its check box, logo image, top and bottom divider lines,
 * section-letter text and name text. Each view is looked up by id inside the inflated row passed
 * as source, and the holder's constructor calls this through ButterKnife.inject(this, view). Every
 * lookup is required, so the row layout must contain all six ids or inject throws. reset nulls the
 * same six fields.
 */
package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class BusinessListActivity$ContactListAdapter$ViewHolder$$ViewInjector<T extends com.elmetia.barchat.ui.BusinessListActivity.ContactListAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_divide_line_top, "field 'itemDivideLine'");
    target.itemDivideLine = view;
    view = finder.findRequiredView(source, R.id.conv_item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.conv_item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.item_divide_line, "field 'itemDivideLineBottom'");
    target.itemDivideLineBottom = view;
    view = finder.findRequiredView(source, R.id.conv_contact_check, "field 'contactCheckBox'");
    target.contactCheckBox = finder.castView(view, R.id.conv_contact_check, "field 'contactCheckBox'");
    view = finder.findRequiredView(source, R.id.item_sort_tv, "field 'itemSortTv'");
    target.itemSortTv = finder.castView(view, R.id.item_sort_tv, "field 'itemSortTv'");
    view = finder.findRequiredView(source, R.id.conversation_type_name, "field 'itemTypeInfoTv'");
    target.itemTypeInfoTv = finder.castView(view, R.id.conversation_type_name, "field 'itemTypeInfoTv'");
  }

  @Override public void reset(T target) {
    target.itemDivideLine = null;
    target.itemImg = null;
    target.itemDivideLineBottom = null;
    target.contactCheckBox = null;
    target.itemSortTv = null;
    target.itemTypeInfoTv = null;
  }
}
