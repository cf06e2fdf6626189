/*
 * Looks up each of the eight views of one visitor list row by id inside the row view and stores it
 * in the row holder's field, failing if any id is absent. Reset clears all eight.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class VisitorFragment$VisitorAdapter$ViewHolder$$ViewInjector<T extends VisitorFragment.VisitorAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead'");
    target.ivUserHead = finder.castView(view, R.id.iv_user_head, "field 'ivUserHead'");
    view = finder.findRequiredView(source, R.id.tv_inorgan, "field 'tvInorgan'");
    target.tvInorgan = finder.castView(view, R.id.tv_inorgan, "field 'tvInorgan'");
    // The unread dot and the visitor block are kept as plain View, so they are stored without a
    // cast. The other views are cast to their field types, so a layout holding a different widget
    // type under those ids fails here.
    view = finder.findRequiredView(source, R.id.iv_hasread, "field 'unReadDot'");
    target.unReadDot = view;
    view = finder.findRequiredView(source, R.id.sum_tv, "field 'tvVisitorSum'");
    target.tvVisitorSum = finder.castView(view, R.id.sum_tv, "field 'tvVisitorSum'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'tvLastTime'");
    target.tvLastTime = finder.castView(view, R.id.time_tv, "field 'tvLastTime'");
    view = finder.findRequiredView(source, R.id.homepager_like_button, "field 'ButnLike'");
    target.ButnLike = finder.castView(view, R.id.homepager_like_button, "field 'ButnLike'");
    view = finder.findRequiredView(source, R.id.homepager_visitor_view, "field 'visitorView'");
    target.visitorView = view;
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.user_name_tv, "field 'tvUserName'");
  }

  /**
   * Drops every view reference set by inject; the holder must be injected again before any of its
   * fields are read.
   */
  @Override public void reset(T target) {
    target.ivUserHead = null;
    target.tvInorgan = null;
    target.unReadDot = null;
    target.tvVisitorSum = null;
    target.tvLastTime = null;
    target.ButnLike = null;
    target.visitorView = null;
    target.tvUserName = null;
  }
}
