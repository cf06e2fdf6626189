/*
 * Binds the fifteen child views of one show-list row onto a ViewHolder, so the adapter can refill
 * a recycled row without looking its views up again. The holder's constructor calls inject with
 * the inflated row as the source, so every id here must exist in the row layout or binding fails
 * when the holder is built. The comment area, delete and praise views are kept as plain Views and
 * assigned directly; the rest are cast to their declared widget types. No click listeners are set
 * here, because the adapter attaches them on each getView.
 */
package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

/**
 * T is bounded by the nested ViewHolder, so this binder serves that holder and any subclass of it.
 */
public class TopicMineActivity$ShowListAdapter$ViewHolder$$ViewInjector<T extends TopicMineActivity.ShowListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * source is the row root passed from the ViewHolder constructor, and each lookup searches its
   * descendants.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_coment_view, "field 'showComent'");
    target.showComent = view;
    view = finder.findRequiredView(source, R.id.show_item_time_tv, "field 'showTime'");
    target.showTime = finder.castView(view, R.id.show_item_time_tv, "field 'showTime'");
    view = finder.findRequiredView(source, R.id.show_item_delete, "field 'showDelete'");
    target.showDelete = view;
    view = finder.findRequiredView(source, R.id.show_item_address_tv, "field 'showAddress'");
    target.showAddress = finder.castView(view, R.id.show_item_address_tv, "field 'showAddress'");
    view = finder.findRequiredView(source, R.id.show_item_name, "field 'showUserName'");
    target.showUserName = finder.castView(view, R.id.show_item_name, "field 'showUserName'");
    view = finder.findRequiredView(source, R.id.show_item_remark_num_tv, "field 'showRemarkNumTv'");
    target.showRemarkNumTv = finder.castView(view, R.id.show_item_remark_num_tv, "field 'showRemarkNumTv'");
    view = finder.findRequiredView(source, R.id.show_list_praise_butn, "field 'butnOnPraise'");
    target.butnOnPraise = view;
    view = finder.findRequiredView(source, R.id.show_item_content_tv, "field 'showContentInfoTv'");
    target.showContentInfoTv = finder.castView(view, R.id.show_item_content_tv, "field 'showContentInfoTv'");
    view = finder.findRequiredView(source, R.id.show_list_praise_state, "field 'tvPraiseState'");
    target.tvPraiseState = finder.castView(view, R.id.show_list_praise_state, "field 'tvPraiseState'");
    view = finder.findRequiredView(source, R.id.show_item_gridview, "field 'gvItemGridView'");
    // castView checks the found view against NoScrollGridView; a layout with another widget under
    // this id fails here rather than at first use.
    target.gvItemGridView = finder.castView(view, R.id.show_item_gridview, "field 'gvItemGridView'");
    view = finder.findRequiredView(source, R.id.show_item_praise_num_tv, "field 'showPraiseNumTv'");
    target.showPraiseNumTv = finder.castView(view, R.id.show_item_praise_num_tv, "field 'showPraiseNumTv'");
    view = finder.findRequiredView(source, R.id.show_item_age_tv, "field 'showAgeTv'");
    target.showAgeTv = finder.castView(view, R.id.show_item_age_tv, "field 'showAgeTv'");
    view = finder.findRequiredView(source, R.id.show_item_send_msg, "field 'showSendMsg'");
    target.showSendMsg = finder.castView(view, R.id.show_item_send_msg, "field 'showSendMsg'");
    view = finder.findRequiredView(source, R.id.show_item_bg_img, "field 'itemBgImg'");
    target.itemBgImg = finder.castView(view, R.id.show_item_bg_img, "field 'itemBgImg'");
    view = finder.findRequiredView(source, R.id.show_item_user_round_img, "field 'userHeadImg'");
    target.userHeadImg = finder.castView(view, R.id.show_item_user_round_img, "field 'userHeadImg'");
  }

  /**
   * Nulls each of the fifteen fields that inject assigned.
   */
  @Override public void reset(T target) {
    target.showComent = null;
    target.showTime = null;
    target.showDelete = null;
    target.showAddress = null;
    target.showUserName = null;
    target.showRemarkNumTv = null;
    target.butnOnPraise = null;
    target.showContentInfoTv = null;
    target.tvPraiseState = null;
    target.gvItemGridView = null;
    target.showPraiseNumTv = null;
    target.showAgeTv = null;
    target.showSendMsg = null;
    target.itemBgImg = null;
    target.userHeadImg = null;
  }
}
