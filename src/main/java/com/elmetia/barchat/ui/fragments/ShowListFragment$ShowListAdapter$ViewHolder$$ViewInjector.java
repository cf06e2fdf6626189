/*
 * Fills the row holder of the show list adapter: inject finds each of the fourteen row views by id
 * inside the inflated item view and assigns it to the matching holder field, and reset nulls them
 * again. The holder constructor runs inject once per newly inflated row, and getView later reaches
 * the same fields on recycled rows through the view tag, so lookups happen only on inflation.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;
import com.elmetia.barchat.ui.pubshow.NoScrollGridView;

public class ShowListFragment$ShowListAdapter$ViewHolder$$ViewInjector<T extends ShowListFragment.ShowListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair reads only its own id, so their order does not matter. A missing id stops the
    // method at that pair, leaving the earlier fields set and the later ones untouched.
    view = finder.findRequiredView(source, R.id.show_item_send_msg, "field 'showSendMsg'");
    target.showSendMsg = finder.castView(view, R.id.show_item_send_msg, "field 'showSendMsg'");
    view = finder.findRequiredView(source, R.id.show_list_praise_butn, "field 'butnPraise'");
    // butnPraise and showComent are declared as plain View, so they are stored without the cast
    // the typed fields go through. Their click handlers only need the position tag set on them.
    target.butnPraise = view;
    view = finder.findRequiredView(source, R.id.show_item_praise_num_tv, "field 'showPraiseNumTv'");
    target.showPraiseNumTv = finder.castView(view, R.id.show_item_praise_num_tv, "field 'showPraiseNumTv'");
    view = finder.findRequiredView(source, R.id.show_coment_view, "field 'showComent'");
    target.showComent = view;
    view = finder.findRequiredView(source, R.id.show_item_content_tv, "field 'showContentInfoTv'");
    target.showContentInfoTv = finder.castView(view, R.id.show_item_content_tv, "field 'showContentInfoTv'");
    view = finder.findRequiredView(source, R.id.show_item_bg_img, "field 'itemBgImg'");
    target.itemBgImg = finder.castView(view, R.id.show_item_bg_img, "field 'itemBgImg'");
    view = finder.findRequiredView(source, R.id.show_item_name, "field 'showUserName'");
    target.showUserName = finder.castView(view, R.id.show_item_name, "field 'showUserName'");
    // The grid is cast to NoScrollGridView, so a different widget type under this id in the item
    // layout makes castView fail with the quoted field name.
    view = finder.findRequiredView(source, R.id.show_item_gridview, "field 'gvItemGridView'");
    target.gvItemGridView = finder.castView(view, R.id.show_item_gridview, "field 'gvItemGridView'");
    view = finder.findRequiredView(source, R.id.show_item_remark_num_tv, "field 'showRemarkNumTv'");
    target.showRemarkNumTv = finder.castView(view, R.id.show_item_remark_num_tv, "field 'showRemarkNumTv'");
    view = finder.findRequiredView(source, R.id.show_item_user_round_img, "field 'userHeadImg'");
    target.userHeadImg = finder.castView(view, R.id.show_item_user_round_img, "field 'userHeadImg'");
    view = finder.findRequiredView(source, R.id.show_item_age_tv, "field 'showAgeTv'");
    target.showAgeTv = finder.castView(view, R.id.show_item_age_tv, "field 'showAgeTv'");
    view = finder.findRequiredView(source, R.id.show_list_praise_state, "field 'tvPraiseState'");
    target.tvPraiseState = finder.castView(view, R.id.show_list_praise_state, "field 'tvPraiseState'");
    view = finder.findRequiredView(source, R.id.show_item_address_tv, "field 'showAddress'");
    target.showAddress = finder.castView(view, R.id.show_item_address_tv, "field 'showAddress'");
    view = finder.findRequiredView(source, R.id.show_item_time_tv, "field 'showTime'");
    target.showTime = finder.castView(view, R.id.show_item_time_tv, "field 'showTime'");
  }

  @Override public void reset(T target) {
    target.showSendMsg = null;
    target.butnPraise = null;
    target.showPraiseNumTv = null;
    target.showComent = null;
    target.showContentInfoTv = null;
    target.itemBgImg = null;
    target.showUserName = null;
    target.gvItemGridView = null;
    target.showRemarkNumTv = null;
    target.userHeadImg = null;
    target.showAgeTv = null;
    target.tvPraiseState = null;
    target.showAddress = null;
    target.showTime = null;
  }
}
