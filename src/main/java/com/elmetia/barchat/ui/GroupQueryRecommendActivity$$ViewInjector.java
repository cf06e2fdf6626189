/*
 * Binds the seven layout views of GroupQueryRecommendActivity into its annotated fields and wires
 * a click on the query box to onEdtclick. inject looks up each id in source, casts the view to the
 * field's type and assigns it, and reset sets the same fields back to null.
 */
package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class GroupQueryRecommendActivity$$ViewInjector<T extends com.elmetia.barchat.ui.GroupQueryRecommendActivity> implements Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids makes injection
   * fail with an error naming the field from its quoted description, instead of leaving the field
   * null.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_progress, "field 'rightProgressBarDefaultGone'");
    target.rightProgressBarDefaultGone = finder.castView(view, R.id.titlebar_progress, "field 'rightProgressBarDefaultGone'");
    view = finder.findRequiredView(source, R.id.titlebar_left_tv, "field 'titleLeftTvDefaultGone'");
    target.titleLeftTvDefaultGone = finder.castView(view, R.id.titlebar_left_tv, "field 'titleLeftTvDefaultGone'");
    view = finder.findRequiredView(source, R.id.query_group_edt, "field 'groupQuery' and method 'onEdtclick'");
    target.groupQuery = finder.castView(view, R.id.query_group_edt, "field 'groupQuery'");
    // The debouncing listener drops clicks that arrive too close together, so a quick double tap
    // opens the result screen once. onEdtclick is package-private, which this same-package class
    // can reach.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onEdtclick();
      }
    });
    view = finder.findRequiredView(source, R.id.group_query_lable_container, "field 'lableContainer'");
    target.lableContainer = finder.castView(view, R.id.group_query_lable_container, "field 'lableContainer'");
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.titlebar_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'titleRightTvDefaultGone'");
    target.titleRightTvDefaultGone = finder.castView(view, R.id.titlebar_right_tv, "field 'titleRightTvDefaultGone'");
  }

  @Override public void reset(T target) {
    target.rightProgressBarDefaultGone = null;
    target.titleLeftTvDefaultGone = null;
    target.groupQuery = null;
    target.lableContainer = null;
    target.iv_back = null;
    target.tv_title = null;
    target.titleRightTvDefaultGone = null;
  }
}
