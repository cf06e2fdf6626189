/*
 * Binds ScatterRoseActivity's list, title text and back button by resource id from the given
 * source, throwing if any of them is missing. It also sends back-button clicks to backRecent.
 * reset clears the same three fields.
 */
package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class ScatterRoseActivity$$ViewInjector<T extends com.elmetia.barchat.ui.ScatterRoseActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cast_rose_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.cast_rose_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    // The description names both the field and the method, so an error for a missing view reports
    // both bindings that depend on this id.
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'backButn' and method 'backRecent'");
    target.backButn = finder.castView(view, R.id.titlebar_back, "field 'backButn'");
    // The listener is set on the found view itself. DebouncingOnClickListener ignores further taps
    // that arrive before the current click has finished being handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.backRecent();
        }
      }
    );
  }

  @Override public void reset(T target) {
    target.mListView = null;
    target.tv_title = null;
    target.backButn = null;
  }
}
