/*
 * Binds SettingActivity's views into its package-visible fields by id, using ButterKnife's Finder
 * so that a missing required view fails with a message naming the field. inject looks up each view
 * and casts it to its field's type, and it also gives the back arrow a click listener that calls
 * backTop(). reset clears the same eight fields so the activity drops its view references. inject
 * has to run after the activity's layout is set, because every lookup is by id in that layout.
 */
package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class SettingActivity$$ViewInjector<T extends SettingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.setting_head_view, "field 'headView'");
    // headView is a plain View field, so it is assigned without a cast.
    target.headView = view;
    view = finder.findRequiredView(source, R.id.setting_curr_version_tv, "field 'versionInfoTv'");
    target.versionInfoTv = finder.castView(view, R.id.setting_curr_version_tv, "field 'versionInfoTv'");
    view = finder.findRequiredView(source, R.id.setting_his_save_togglebutn, "field 'hisSaveToggleButn'");
    target.hisSaveToggleButn = finder.castView(view, R.id.setting_his_save_togglebutn, "field 'hisSaveToggleButn'");
    view = finder.findRequiredView(source, R.id.setting_privacy_togglebutn, "field 'privacyToggleButn'");
    target.privacyToggleButn = finder.castView(view, R.id.setting_privacy_togglebutn, "field 'privacyToggleButn'");
    view = finder.findRequiredView(source, R.id.setting_scrollview, "field 'pullScrollView'");
    target.pullScrollView = finder.castView(view, R.id.setting_scrollview, "field 'pullScrollView'");
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back' and method 'backTop'");
    target.iv_back = finder.castView(view, R.id.titlebar_back, "field 'iv_back'");
    // DebouncingOnClickListener ignores a click that arrives right after one it has already
    // handled, so a double tap calls backTop() only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.backTop();
        }
      });
    view = finder.findRequiredView(source, R.id.setting_pick_up_togglebutn, "field 'pickupToggleButn'");
    target.pickupToggleButn = finder.castView(view, R.id.setting_pick_up_togglebutn, "field 'pickupToggleButn'");
  }

  @Override public void reset(T target) {
    target.tv_title = null;
    target.headView = null;
    target.versionInfoTv = null;
    target.hisSaveToggleButn = null;
    target.privacyToggleButn = null;
    target.pullScrollView = null;
    target.iv_back = null;
    target.pickupToggleButn = null;
  }
}
