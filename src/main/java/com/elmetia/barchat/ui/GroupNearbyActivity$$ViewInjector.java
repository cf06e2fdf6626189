/*
 * Binds GroupNearbyActivity's title-bar widgets, the group query box and the label container by
 * resource id, and reset clears every field it bound. The layout must already be set when inject
 * runs, or the required lookups fail.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class GroupNearbyActivity$$ViewInjector<T extends GroupNearbyActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up as required and cast to its field's type; the quoted text names the
   * field in the error if the id is missing or the type does not match. The title-bar back control
   * is cast to ImageView here.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_progress, "field 'rightProgressBarDefaultGone'");
    target.rightProgressBarDefaultGone = (ProgressBar) finder.castView(view, R.id.titlebar_progress, "field 'rightProgressBarDefaultGone'");
    view = finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'titleRightTvDefaultGone'");
    target.titleRightTvDefaultGone = (TextView) finder.castView(view, R.id.titlebar_right_tv, "field 'titleRightTvDefaultGone'");
    view = finder.findRequiredView(source, R.id.query_group_edt, "field 'groupQuery'");
    target.groupQuery = (EditText) finder.castView(view, R.id.query_group_edt, "field 'groupQuery'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.group_query_lable_container, "field 'lableContainer'");
    target.lableContainer = (LinearLayout) finder.castView(view, R.id.group_query_lable_container, "field 'lableContainer'");
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.titlebar_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.titlebar_left_tv, "field 'titleLeftTvDefaultGone'");
    target.titleLeftTvDefaultGone = (TextView) finder.castView(view, R.id.titlebar_left_tv, "field 'titleLeftTvDefaultGone'");
  }

  /**
   * Nulls all seven bound fields so the activity keeps no view references; the views themselves
   * are left untouched.
   */
  @Override public void reset(T target) {
    target.rightProgressBarDefaultGone = null;
    target.titleRightTvDefaultGone = null;
    target.groupQuery = null;
    target.tv_title = null;
    target.lableContainer = null;
    target.iv_back = null;
    target.titleLeftTvDefaultGone = null;
  }
}
