/*
 * Binds the activity's title bar, list, praise images and empty-state hint onto fields of a
 * TopicMineActivity, and wires the back and publish title-bar views to its backTop and
 * showEditShow methods. inject must run after the content view is set so that every lookup finds
 * its view. reset nulls the same eight fields.
 */
package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class TopicMineActivity$$ViewInjector<T extends TopicMineActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent; the one view found
    // here is used both as the field and as the click target.
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back' and method 'backTop'");
    target.iv_back = finder.castView(view, R.id.titlebar_back, "field 'iv_back'");
    // The debouncing listener suppresses rapid repeat clicks, so a double tap calls backTop once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backTop();
      }
    });
    view = finder.findRequiredView(source, R.id.topic_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.topic_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.show_praise_left, "field 'mPraiseLeftimg'");
    target.mPraiseLeftimg = finder.castView(view, R.id.show_praise_left, "field 'mPraiseLeftimg'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.show_praise_right, "field 'mPraiseRightimg'");
    target.mPraiseRightimg = finder.castView(view, R.id.show_praise_right, "field 'mPraiseRightimg'");
    view = finder.findRequiredView(source, R.id.fragmen_empty_hint_tv, "field 'tvHint'");
    // tvHint is declared as a plain View, so it is assigned without a cast.
    target.tvHint = view;
    view = finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'rightView' and method 'showEditShow'");
    target.rightView = finder.castView(view, R.id.titlebar_right_tv, "field 'rightView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed through to match the showEditShow(View) signature.
        target.showEditShow(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show_praise, "field 'mPraiseimg'");
    target.mPraiseimg = finder.castView(view, R.id.show_praise, "field 'mPraiseimg'");
  }

  /**
   * Clears only the fields that inject set; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.iv_back = null;
    target.listView = null;
    target.mPraiseLeftimg = null;
    target.tv_title = null;
    target.mPraiseRightimg = null;
    target.tvHint = null;
    target.rightView = null;
    target.mPraiseimg = null;
  }
}
