/*
 * Binds the MainActivity title-bar and pager fields to views found by resource id, and clears them
 * again. MainActivity.setView reaches this class through ButterKnife.inject right after
 * setContentView, so the ids can be found in the inflated layout. reset nulls the same nine fields
 * that inject sets.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;
import com.elmetia.barchat.widget.CustomViewPager;

public class MainActivity$$ViewInjector<T extends com.elmetia.barchat.ui.MainActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up as required, so a missing id stops injection with an error naming the
   * field in the quoted description. castView then converts the view to the field's declared type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_right_imgbutn_for_group, "field 'titlebar_right_imgbutn_for_group'");
    target.titlebar_right_imgbutn_for_group = finder.castView(view, R.id.titlebar_right_imgbutn_for_group, "field 'titlebar_right_imgbutn_for_group'");
    view = finder.findRequiredView(source, R.id.titlebar_progress, "field 'rightProgressBarDefaultGone'");
    target.rightProgressBarDefaultGone = finder.castView(view, R.id.titlebar_progress, "field 'rightProgressBarDefaultGone'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    // titleView and backButn are declared as plain View, so they are assigned without castView.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = view;
    view = finder.findRequiredView(source, R.id.titlebar_left_tv, "field 'titleLeftTvDefaultGone'");
    target.titleLeftTvDefaultGone = finder.castView(view, R.id.titlebar_left_tv, "field 'titleLeftTvDefaultGone'");
    view = finder.findRequiredView(source, R.id.title_logo_view, "field 'logView'");
    target.logView = finder.castView(view, R.id.title_logo_view, "field 'logView'");
    target.backButn = finder.findRequiredView(source, R.id.titlebar_back, "field 'backButn'");
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'titleRightTvDefaultGone'");
    target.titleRightTvDefaultGone = finder.castView(view, R.id.titlebar_right_tv, "field 'titleRightTvDefaultGone'");
  }

  /**
   * Drops the references to all nine injected views so the target no longer holds them.
   */
  @Override public void reset(T target) {
    target.titlebar_right_imgbutn_for_group = null;
    target.rightProgressBarDefaultGone = null;
    target.tv_title = null;
    target.titleView = null;
    target.titleLeftTvDefaultGone = null;
    target.logView = null;
    target.backButn = null;
    target.viewPager = null;
    target.titleRightTvDefaultGone = null;
  }
}
