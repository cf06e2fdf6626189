/*
 * Binds the eight child views of one visitor list row into a row holder's fields and nulls them on
 * reset. Lookups and casts run one after another on the same row view, so each field points into
 * that row only.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;
import com.elmetia.barchat.widget.DrawableCenterButton;

public class PraiseFragment$VisitorAdapter$ViewHolder$$ViewInjector<T extends PraiseFragment.VisitorAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every id is required, so a row layout lacking any of them fails here rather than leaving a
   * null field for the adapter to hit later.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.homepager_visitor_view, "field 'visitorView'");
    // The visitor area and the unread dot are kept as plain views, so no cast is done; the other
    // six are cast to their declared widget types.
    target.visitorView = view;
    view = (View) finder.findRequiredView(source, R.id.iv_hasread, "field 'unReadDot'");
    target.unReadDot = view;
    view = (View) finder.findRequiredView(source, R.id.homepager_like_button, "field 'ButnLike'");
    target.ButnLike = (DrawableCenterButton) finder.castView(view, R.id.homepager_like_button, "field 'ButnLike'");
    view = (View) finder.findRequiredView(source, R.id.tv_inorgan, "field 'tvInorgan'");
    target.tvInorgan = (TextView) finder.castView(view, R.id.tv_inorgan, "field 'tvInorgan'");
    view = (View) finder.findRequiredView(source, R.id.sum_tv, "field 'tvVisitorSum'");
    target.tvVisitorSum = (TextView) finder.castView(view, R.id.sum_tv, "field 'tvVisitorSum'");
    view = (View) finder.findRequiredView(source, R.id.user_name_tv, "field 'tvUserName'");
    target.tvUserName = (TextView) finder.castView(view, R.id.user_name_tv, "field 'tvUserName'");
    view = (View) finder.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead'");
    target.ivUserHead = (ImageView) finder.castView(view, R.id.iv_user_head, "field 'ivUserHead'");
    view = (View) finder.findRequiredView(source, R.id.time_tv, "field 'tvLastTime'");
    target.tvLastTime = (TextView) finder.castView(view, R.id.time_tv, "field 'tvLastTime'");
  }

  /**
   * Drops all eight references so the holder no longer keeps the row's views.
   */
  @Override public void reset(T target) {
    target.visitorView = null;
    target.unReadDot = null;
    target.ButnLike = null;
    target.tvInorgan = null;
    target.tvVisitorSum = null;
    target.tvUserName = null;
    target.ivUserHead = null;
    target.tvLastTime = null;
  }
}
