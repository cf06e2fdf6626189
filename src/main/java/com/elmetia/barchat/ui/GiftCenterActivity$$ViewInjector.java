/*
 * Binds three views of a GiftCenterActivity by resource id: inject looks up the grid, the
 * empty-hint text and the title-bar right text in source, casts each and stores it in the matching
 * target field, and reset clears those fields again.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class GiftCenterActivity$$ViewInjector<T extends com.elmetia.barchat.ui.GiftCenterActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.giftCenter_gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.giftCenter_gridview, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.fragmen_empty_hint_tv, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.fragmen_empty_hint_tv, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.titlebar_right_tv, "field 'tv_right'");
  }

  /**
   * Nulls every field that inject set, so the activity keeps no references to views it no longer
   * shows.
   */
  @Override public void reset(T target) {
    target.mGridView = null;
    target.tvHint = null;
    target.tv_right = null;
  }
}
