/*
 * Binds the seven title-bar views of a BaseCreateGroupFragment from a source view into its fields,
 * casting each one to the field's declared type. Clicks on the back button and the right-hand text
 * are routed to the fragment's single onClick handler through debounced listeners. reset sets all
 * seven fields back to null, so the fragment must not touch them after it.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class BaseCreateGroupFragment$$ViewInjector<T extends BaseCreateGroupFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_progress, "field 'rightProgressBarDefaultGone'");
    target.rightProgressBarDefaultGone = finder.castView(view, R.id.titlebar_progress, "field 'rightProgressBarDefaultGone'");
    view = finder.findRequiredView(source, R.id.titlebar_left_tv, "field 'titleLeftTvDefaultGone'");
    target.titleLeftTvDefaultGone = finder.castView(view, R.id.titlebar_left_tv, "field 'titleLeftTvDefaultGone'");
    view = finder.findRequiredView(source, R.id.titlebar_right_noty_imgbutn, "field 'rightNotiButn'");
    target.rightNotiButn = finder.castView(view, R.id.titlebar_right_noty_imgbutn, "field 'rightNotiButn'");
    // The back button's view is bound to the field and also gets the click listener, both from the
    // same lookup.
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'backButn' and method 'onClick'");
    target.backButn = finder.castView(view, R.id.titlebar_back, "field 'backButn'");
    // DebouncingOnClickListener filters rapid repeated taps before they reach onClick, so a double
    // tap on back or next does not switch pages twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.titlebar_right_imgbutn_default_scan, "field 'rightImgButn'");
    target.rightImgButn = finder.castView(view, R.id.titlebar_right_imgbutn_default_scan, "field 'rightImgButn'");
    // Same handler as the back button; onClick tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'titleRightTvDefaultGone' and method 'onClick'");
    target.titleRightTvDefaultGone = finder.castView(view, R.id.titlebar_right_tv, "field 'titleRightTvDefaultGone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.rightProgressBarDefaultGone = null;
    target.titleLeftTvDefaultGone = null;
    target.rightNotiButn = null;
    target.backButn = null;
    target.tv_title = null;
    target.rightImgButn = null;
    target.titleRightTvDefaultGone = null;
  }
}
