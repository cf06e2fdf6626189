/*
 * Binds the fifteen view fields of the list row holder inside UserShowDetail2's adapter to views
 * in one inflated row, and clears them again on reset. ButterKnife.inject in the holder's
 * constructor reaches inject here with the row view as the source, so every field is set before
 * getView reads it. Each id must exist in the row layout or inject fails with the quoted field
 * name. Twelve lookups are cast to their field's widget type. The rest are stored as plain views.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class UserShowDetail2$ShowListAdapter$ViewHolder$$ViewInjector<T extends com.elmetia.barchat.ui.fragments.UserShowDetail2.ShowListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * The lookups happen once per inflated row. A recycled row keeps its holder and so is not looked
   * up again.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_item_name, "field 'showUserName'");
    target.showUserName = finder.castView(view, R.id.show_item_name, "field 'showUserName'");
    view = finder.findRequiredView(source, R.id.show_item_address_tv, "field 'showAddress'");
    target.showAddress = finder.castView(view, R.id.show_item_address_tv, "field 'showAddress'");
    view = finder.findRequiredView(source, R.id.show_item_user_round_img, "field 'userHeadImg'");
    target.userHeadImg = finder.castView(view, R.id.show_item_user_round_img, "field 'userHeadImg'");
    view = finder.findRequiredView(source, R.id.show_item_delete, "field 'showDelete'");
    // showDelete, butnOnPraise and showComent are declared as View, so the found view is assigned
    // directly with no castView step.
    target.showDelete = view;
    view = finder.findRequiredView(source, R.id.show_item_remark_num_tv, "field 'showRemarkNumTv'");
    target.showRemarkNumTv = finder.castView(view, R.id.show_item_remark_num_tv, "field 'showRemarkNumTv'");
    // The grid is cast to the holder's declared grid type, so the row layout must use that widget
    // for this id.
    view = finder.findRequiredView(source, R.id.show_item_gridview, "field 'gvItemGridView'");
    target.gvItemGridView = finder.castView(view, R.id.show_item_gridview, "field 'gvItemGridView'");
    view = finder.findRequiredView(source, R.id.show_item_praise_num_tv, "field 'showPraiseNumTv'");
    target.showPraiseNumTv = finder.castView(view, R.id.show_item_praise_num_tv, "field 'showPraiseNumTv'");
    view = finder.findRequiredView(source, R.id.show_list_praise_butn, "field 'butnOnPraise'");
    target.butnOnPraise = view;
    view = finder.findRequiredView(source, R.id.show_item_send_msg, "field 'showSendMsg'");
    target.showSendMsg = finder.castView(view, R.id.show_item_send_msg, "field 'showSendMsg'");
    view = finder.findRequiredView(source, R.id.show_coment_view, "field 'showComent'");
    target.showComent = view;
    view = finder.findRequiredView(source, R.id.show_item_content_tv, "field 'showContentInfoTv'");
    target.showContentInfoTv = finder.castView(view, R.id.show_item_content_tv, "field 'showContentInfoTv'");
    view = finder.findRequiredView(source, R.id.show_item_bg_img, "field 'itemBgImg'");
    target.itemBgImg = finder.castView(view, R.id.show_item_bg_img, "field 'itemBgImg'");
    view = finder.findRequiredView(source, R.id.show_list_praise_state, "field 'tvPraiseState'");
    target.tvPraiseState = finder.castView(view, R.id.show_list_praise_state, "field 'tvPraiseState'");
    view = finder.findRequiredView(source, R.id.show_item_age_tv, "field 'showAgeTv'");
    target.showAgeTv = finder.castView(view, R.id.show_item_age_tv, "field 'showAgeTv'");
    view = finder.findRequiredView(source, R.id.show_item_time_tv, "field 'showTime'");
    target.showTime = finder.castView(view, R.id.show_item_time_tv, "field 'showTime'");
  }

  /**
   * Nulls all fifteen holder fields that inject assigned, dropping the row's view references.
   */
  @Override public void reset(T target) {
    target.showUserName = null;
    target.showAddress = null;
    target.userHeadImg = null;
    target.showDelete = null;
    target.showRemarkNumTv = null;
    target.gvItemGridView = null;
    target.showPraiseNumTv = null;
    target.butnOnPraise = null;
    target.showSendMsg = null;
    target.showComent = null;
    target.showContentInfoTv = null;
    target.itemBgImg = null;
    target.tvPraiseState = null;
    target.showAgeTv = null;
    target.showTime = null;
  }
}
