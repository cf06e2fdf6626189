/*
 * Binds the activity's grid, back button, background container and title views onto its fields by
 * resource id, and clears them again in reset. Each lookup is required, so inject must run after
 * the content view is set, or a missing id makes it throw.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class BarTablePlateShowActivity$$ViewInjector<T extends com.elmetia.barchat.ui.BarTablePlateShowActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child_grid, "field 'mGridView'");
    target.mGridView = (GridView) finder.castView(view, R.id.child_grid, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back' and method 'onBackPressed'");
    target.iv_back = (ImageView) finder.castView(view, R.id.titlebar_back, "field 'iv_back'");
    // The debouncing listener drops a rapid second tap, and the tap it keeps calls onBackPressed,
    // which finishes the activity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBackPressed();
        }
      });
    view = finder.findRequiredView(source, R.id.container, "field 'bgContainer'");
    // bgContainer is declared as a plain View, so it is assigned without a cast.
    target.bgContainer = view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.titlebar_title, "field 'title'");
  }

  @Override public void reset(T target) {
    target.mGridView = null;
    target.iv_back = null;
    target.bgContainer = null;
    target.title = null;
  }
}
