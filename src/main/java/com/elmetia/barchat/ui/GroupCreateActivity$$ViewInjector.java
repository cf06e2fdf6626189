/*
 * Binds the view with id viewpager from the source to the target's viewPager field and casts it to
 * CustomViewPager; reset clears that field again.
 */
package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;
import com.elmetia.barchat.widget.CustomViewPager;

public class GroupCreateActivity$$ViewInjector<T extends com.elmetia.barchat.ui.GroupCreateActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = (CustomViewPager) finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  /**
   * Sets the field to null so the target no longer holds the bound pager.
   */
  @Override public void reset(T target) {
    target.viewPager = null;
  }
}
