/*
 * Binds the views of BarTableSkyMapActivity's layout to its fields and sends taps on the button
 * views to the activity's onButnClick. inject runs once after setContentView, and reset clears the
 * same fields again when the activity is destroyed.
 */
package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

/**
 * The type parameter lets one binder serve the activity and its subclasses. Fields are assigned
 * directly, so they must not be private in the target.
 */
public class BarTableSkyMapActivity$$ViewInjector<T extends com.elmetia.barchat.ui.BarTableSkyMapActivity> implements ButterKnife.Injector<T> {

  /**
   * source is the activity or view tree that finder searches. findRequiredView fails with the
   * quoted description when an id is missing, so every id listed here must exist in the inflated
   * layout.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'tv_confirmTv' and method 'onButnClick'");
    // castView converts the found view to the field's declared type, and a type mismatch fails
    // with the quoted field description.
    target.tv_confirmTv = finder.castView(view, R.id.titlebar_right_tv, "field 'tv_confirmTv'");
    // The debouncing listener drops another click that arrives before the current one is handled,
    // so a quick double tap does not start a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_logo_view, "field 'titleBarLogo' and method 'onButnClick'");
    target.titleBarLogo = finder.castView(view, R.id.title_logo_view, "field 'titleBarLogo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButnClick(p0);
      }
    });
    // Fields declared as plain View take the found view without any cast.
    view = finder.findRequiredView(source, R.id.table_activity_view, "field 'activityView'");
    target.activityView = view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titlebar_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.table_game_box_out_view, "field 'gameBoxContainerView' and method 'onButnClick'");
    target.gameBoxContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hint_first_show_playiv2, "field 'ivFirstShow2'");
    target.ivFirstShow2 = finder.castView(view, R.id.hint_first_show_playiv2, "field 'ivFirstShow2'");
    view = finder.findRequiredView(source, R.id.hint_first_show_playiv3, "field 'ivFirstShow3'");
    target.ivFirstShow3 = finder.castView(view, R.id.hint_first_show_playiv3, "field 'ivFirstShow3'");
    view = finder.findRequiredView(source, R.id.rootLayout, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.choose_hint, "field 'chooseHint'");
    target.chooseHint = finder.castView(view, R.id.choose_hint, "field 'chooseHint'");
    view = finder.findRequiredView(source, R.id.tile_view, "field 'barMapView'");
    target.barMapView = finder.castView(view, R.id.tile_view, "field 'barMapView'");
    // No click listener is set here; the activity's setListener attaches its own onClick to this
    // button.
    view = finder.findRequiredView(source, R.id.titlebar_right_imgbutn_default_scan, "field 'titleRightButn'");
    target.titleRightButn = finder.castView(view, R.id.titlebar_right_imgbutn_default_scan, "field 'titleRightButn'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = view;
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'titleLeftButn' and method 'onButnClick'");
    target.titleLeftButn = finder.castView(view, R.id.titlebar_back, "field 'titleLeftButn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hint_first_show_playiv1, "field 'ivFirstShow1'");
    target.ivFirstShow1 = finder.castView(view, R.id.hint_first_show_playiv1, "field 'ivFirstShow1'");
    view = finder.findRequiredView(source, R.id.hint_first_show_play, "field 'FirstShowView'");
    target.FirstShowView = view;
    view = finder.findRequiredView(source, R.id.titlebar_right_noty_imgbutn, "field 'notyButn'");
    target.notyButn = view;
    view = finder.findRequiredView(source, R.id.table_game_box_view, "field 'gameBoxView'");
    target.gameBoxView = view;
    // These ids are bound only for clicks and no field keeps them, so reset has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.map_game_floatingbottle_btn, "method 'onButnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.map_game_start_btn, "method 'onButnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.map_tantan_butn, "method 'onButnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.map_adventure_butn, "method 'onButnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.map_today_top, "method 'onButnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.skymap_refresh_butn, "method 'onButnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButnClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled, and the listeners set in inject stay on the views. The activity
   * calls this through ButterKnife.reset in onDestroy.
   */
  @Override public void reset(T target) {
    target.tv_confirmTv = null;
    target.titleBarLogo = null;
    target.activityView = null;
    target.titleTv = null;
    target.gameBoxContainerView = null;
    target.ivFirstShow2 = null;
    target.ivFirstShow3 = null;
    target.rootView = null;
    target.chooseHint = null;
    target.barMapView = null;
    target.titleRightButn = null;
    target.titleView = null;
    target.titleLeftButn = null;
    target.ivFirstShow1 = null;
    target.FirstShowView = null;
    target.notyButn = null;
    target.gameBoxView = null;
  }
}
