/*
 * Binds the nine row views of a LikeListAdapter row to its ViewHolder by id. reset sets every
 * field back to null.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class LikeListFragment$LikeListAdapter$ViewHolder$$ViewInjector<T extends LikeListFragment.LikeListAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  /**
   * visitorView, unReadDot and cView are declared as plain View, so they are assigned without a
   * cast. The other fields go through castView, which checks the view against the field's declared
   * type, such as DrawableCenterButton for ButnLike. Every id is required, so a row layout missing
   * any of them fails here.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.homepager_visitor_view, "field 'visitorView'");
    target.visitorView = view;
    view = (View) finder.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead'");
    target.ivUserHead = finder.castView(view, R.id.iv_user_head, "field 'ivUserHead'");
    view = (View) finder.findRequiredView(source, R.id.homepager_like_button, "field 'ButnLike'");
    target.ButnLike = finder.castView(view, R.id.homepager_like_button, "field 'ButnLike'");
    view = (View) finder.findRequiredView(source, R.id.iv_hasread, "field 'unReadDot'");
    target.unReadDot = view;
    view = (View) finder.findRequiredView(source, R.id.sum_tv, "field 'tvVisitorSum'");
    target.tvVisitorSum = finder.castView(view, R.id.sum_tv, "field 'tvVisitorSum'");
    view = (View) finder.findRequiredView(source, R.id.time_tv, "field 'tvLastTime'");
    target.tvLastTime = finder.castView(view, R.id.time_tv, "field 'tvLastTime'");
    view = (View) finder.findRequiredView(source, R.id.user_name_tv, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.user_name_tv, "field 'tvUserName'");
    view = (View) finder.findRequiredView(source, R.id.tv_inorgan, "field 'tvInorgan'");
    target.tvInorgan = finder.castView(view, R.id.tv_inorgan, "field 'tvInorgan'");
    view = (View) finder.findRequiredView(source, R.id.contentView, "field 'cView'");
    target.cView = view;
  }

  /**
   * Clears each bound field so the holder no longer references the row's views.
   */
  @Override public void reset(T target) {
    target.visitorView = null;
    target.ivUserHead = null;
    target.ButnLike = null;
    target.unReadDot = null;
    target.tvVisitorSum = null;
    target.tvLastTime = null;
    target.tvUserName = null;
    target.tvInorgan = null;
    target.cView = null;
  }
}
