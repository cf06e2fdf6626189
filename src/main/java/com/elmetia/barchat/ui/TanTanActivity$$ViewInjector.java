/*
 * Binds a TanTanActivity's annotated fields to its views and wires the title-bar back button to
 * backRecent. reset clears those fields again. inject looks up each required view by id in the
 * source and casts it to the field's type, and the description string names the field for the
 * error message if the view is missing.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class TanTanActivity$$ViewInjector<T extends TanTanActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = finder.castView(view, R.id.info, "field 'info'");
    view = finder.findRequiredView(source, R.id.iv_first_tantan, "field 'ivFirstTanTan'");
    target.ivFirstTanTan = finder.castView(view, R.id.iv_first_tantan, "field 'ivFirstTanTan'");
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    // The description names both the field and the backRecent method, because this one view feeds
    // both.
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'backButn' and method 'backRecent'");
    target.backButn = finder.castView(view, R.id.titlebar_back, "field 'backButn'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
    // backRecent only once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.backRecent();
          }
        });
  }

  /**
   * Nulls every field that inject set, so the target stops referring to its views. The back
   * button's click listener stays on the view itself.
   */
  @Override public void reset(T target) {
    target.info = null;
    target.ivFirstTanTan = null;
    target.left = null;
    target.right = null;
    target.tv_title = null;
    target.backButn = null;
  }
}
