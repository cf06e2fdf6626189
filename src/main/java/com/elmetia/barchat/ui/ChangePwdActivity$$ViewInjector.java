/*
 * Wires the parent_layout view of a ChangePwdActivity to its HideKey method through a
 * DebouncingOnClickListener, which passes the clicked view on; reset clears nothing.
 */
package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class ChangePwdActivity$$ViewInjector<T extends ChangePwdActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails if the view is absent, and the description names the bound method.
    view = finder.findRequiredView(source, R.id.parent_layout, "method 'HideKey'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.HideKey(p0);
        }
      });
  }

  @Override public void reset(T target) {
  }
}
