/*
 * Binds the four title-bar views of the today-top screen to the activity's fields by id, and reset
 * clears them; no click handlers are bound here, since the activity attaches its own listeners.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class TodayTopActivity$$ViewInjector<T extends TodayTopActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_left_tv, "field 'tv_cancle'");
    target.tv_cancle = finder.castView(view, R.id.titlebar_left_tv, "field 'tv_cancle'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'tv_confirmTv'");
    target.tv_confirmTv = finder.castView(view, R.id.titlebar_right_tv, "field 'tv_confirmTv'");
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back'");
    // The back control is kept as a plain View, so no cast is applied.
    target.iv_back = view;
  }

  @Override public void reset(T target) {
    target.tv_cancle = null;
    target.tv_title = null;
    target.tv_confirmTv = null;
    target.iv_back = null;
  }
}
