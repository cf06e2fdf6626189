/*
 * Binds the gift-list activity's title text, back button and list view to its fields by resource
 * id, and routes back-button clicks to backRecent; reset sets the three fields back to null.
 */
package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class ReceivedGiftActivity$$ViewInjector<T extends com.elmetia.barchat.ui.ReceivedGiftActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    // The view found here is both stored as backButn and given the click listener below, so the
    // titlebar_back id serves the field and the method at once.
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'backButn' and method 'backRecent'");
    target.backButn = finder.castView(view, R.id.titlebar_back, "field 'backButn'");
    // ButterKnife's debouncing listener drops a click posted before the previous one is handled,
    // so one burst of taps calls backRecent once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.backRecent();
        }
      });
    view = finder.findRequiredView(source, R.id.receive_rose_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.receive_rose_listview, "field 'mListView'");
  }

  @Override public void reset(T target) {
    target.tv_title = null;
    target.backButn = null;
    target.mListView = null;
  }
}
