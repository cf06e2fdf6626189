/*
 * Looks up six feedback-screen views by id in the given source, casts each to the type of its
 * field, and stores it in the matching field of a FeedBack target. reset clears the same six
 * fields. Each lookup is required, so a layout missing any of these ids fails inside inject
 * instead of leaving a field null.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class FeedBack$$ViewInjector<T extends FeedBack> implements ButterKnife.Injector<T> {
  /**
   * The source is what the finder searches; for an activity it is the activity itself. The quoted
   * field names serve only to label the error when a view is missing or has the wrong type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.titlebar_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'titleRightTvDefaultGone'");
    target.titleRightTvDefaultGone = finder.castView(view, R.id.titlebar_right_tv, "field 'titleRightTvDefaultGone'");
    view = finder.findRequiredView(source, R.id.titlebar_progress, "field 'rightProgressBarDefaultGone'");
    target.rightProgressBarDefaultGone = finder.castView(view, R.id.titlebar_progress, "field 'rightProgressBarDefaultGone'");
    view = finder.findRequiredView(source, R.id.feedback_et, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.feedback_et, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.titlebar_left_tv, "field 'titleLeftTvDefaultGone'");
    target.titleLeftTvDefaultGone = finder.castView(view, R.id.titlebar_left_tv, "field 'titleLeftTvDefaultGone'");
  }

  /**
   * Drops every view reference that inject set, so the target no longer holds its views; inject
   * must run again before these fields are used.
   */
  @Override public void reset(T target) {
    target.iv_back = null;
    target.titleRightTvDefaultGone = null;
    target.rightProgressBarDefaultGone = null;
    target.et_content = null;
    target.tv_title = null;
    target.titleLeftTvDefaultGone = null;
  }
}
