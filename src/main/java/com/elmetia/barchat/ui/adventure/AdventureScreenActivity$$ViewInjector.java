/*
 * Binds the title bar views and the start button of AdventureScreenActivity into its fields and
 * routes their clicks to its handlers. inject looks up each view by id in source and fails with
 * the quoted description if one is absent. reset later nulls the three fields, so the activity
 * stops holding those views.
 */
package com.elmetia.barchat.ui.adventure;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class AdventureScreenActivity$$ViewInjector<T extends com.elmetia.barchat.ui.adventure.AdventureScreenActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titlebar_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = finder.castView(view, R.id.titlebar_right_tv, "field 'rightTv'");
    // The rules text and the back button both go to the same onClick, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'backButn' and method 'onClick'");
    target.backButn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The start button is not stored in a field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.adventure_set_butn, "method 'onStartAdventure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onStartAdventure(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.titleTv = null;
    target.rightTv = null;
    target.backButn = null;
  }
}
