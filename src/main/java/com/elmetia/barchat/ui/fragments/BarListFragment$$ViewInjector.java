/*
 * Binds BarListFragment's title-bar views from a source view into the fragment's fields. It also
 * wires the scan button's click to showScan through a debounced listener. reset clears those
 * fields again.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class BarListFragment$$ViewInjector<T extends BarListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.titlebar_right_noty_imgbutn, "field 'NotiButn'");
    target.NotiButn = view;
    view = finder.findRequiredView(source, R.id.titlebar_right_imgbutn_default_scan, "field 'scanButn' and method 'showScan'");
    target.scanButn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showScan(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
  }

  /**
   * After reset the fragment's three view fields are null, so nothing may use them until inject
   * runs again.
   */
  @Override public void reset(T target) {
    target.NotiButn = null;
    target.scanButn = null;
    target.tv_title = null;
  }
}
