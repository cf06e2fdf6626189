/*
 * Connects FillingInfoActivity's layout views to its annotated fields and sends their clicks to
 * the activity. inject looks up each required view by id from source, casts and stores the ones
 * that back a field, and attaches click listeners that call onClick or onBackPressed on the
 * target. reset clears the stored fields afterwards. Views that only carry a listener are never
 * stored, so they need no clearing.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class FillingInfoActivity$$ViewInjector<T extends FillingInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails with the given description if the id is absent from source,
   * so a layout missing any of these ids stops injection at that point. The single local view is
   * reused for every lookup.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.user_info_scrollview, "field 'mScrollView'");
    target.mScrollView = (ScrollView) finder.castView(view, R.id.user_info_scrollview, "field 'mScrollView'");
    // The debouncing listener drops repeated clicks until the main thread has handled the first
    // one, so a quick double tap on the right title text submits only once.
    view = (View) finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = (TextView) finder.castView(view, R.id.titlebar_right_tv, "field 'rightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicks on the back icon run the activity's own onBackPressed, not the shared onClick switch.
    view = (View) finder.findRequiredView(source, R.id.titlebar_back, "field 'backImg' and method 'onBackPressed'");
    target.backImg = (ImageView) finder.castView(view, R.id.titlebar_back, "field 'backImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.titlebar_title, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.titlebar_title, "field 'titleTv'");
    view = (View) finder.findRequiredView(source, R.id.user_gender_tv, "field 'genderTv'");
    target.genderTv = (TextView) finder.castView(view, R.id.user_gender_tv, "field 'genderTv'");
    view = (View) finder.findRequiredView(source, R.id.user_age_tv, "field 'birthTv'");
    target.birthTv = (TextView) finder.castView(view, R.id.user_age_tv, "field 'birthTv'");
    view = (View) finder.findRequiredView(source, R.id.user_head_img, "field 'headImg' and method 'onClick'");
    target.headImg = (ImageView) finder.castView(view, R.id.user_head_img, "field 'headImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.user_nick_name_tv, "field 'nickNameTv'");
    target.nickNameTv = (EditText) finder.castView(view, R.id.user_nick_name_tv, "field 'nickNameTv'");
    // These three views are bound only for clicks, and onClick tells them apart by id.
    view = (View) finder.findRequiredView(source, R.id.user_age_view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.user_gender_view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.filling_next_butn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the eight field references are cleared; the listeners set on the views stay in place.
   */
  @Override public void reset(T target) {
    target.mScrollView = null;
    target.rightTv = null;
    target.backImg = null;
    target.titleTv = null;
    target.genderTv = null;
    target.birthTv = null;
    target.headImg = null;
    target.nickNameTv = null;
  }
}
