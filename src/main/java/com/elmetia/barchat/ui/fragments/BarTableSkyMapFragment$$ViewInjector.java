/*
 * Binds the sky-map fragment's layout to its fields and sends clicks to its single handler. inject
 * looks up each required view by id in the source through the Finder. When a field has a narrower
 * type than View, it casts the view first, then stores it on the target. For each clickable id it
 * attaches a debouncing listener that forwards to onButnClick. Six ids get only a click listener
 * and no field. reset nulls the seventeen fields that inject assigns, so the two lists must be
 * edited together.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;
import com.qozix.tileview.TileView;

public class BarTableSkyMapFragment$$ViewInjector<T extends com.elmetia.barchat.ui.fragments.BarTableSkyMapFragment> implements ButterKnife.Injector<T> {
  /**
   * The description string passed with each lookup names the field and method that need the view;
   * the Finder uses it in the error it raises when the id is absent from the layout, so every
   * listed id must exist.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_right_imgbutn_default_scan, "field 'scanButn' and method 'onButnClick'");
    // Fields typed as plain View take the lookup result directly; only narrower types go through
    // castView.
    target.scanButn = view;
    // The debouncing listener drops further clicks until the main thread re-enables clicking, so a
    // rapid double tap reaches onButnClick once; the handler then switches on the clicked view's
    // id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onButnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_logo_view, "field 'titleBarLogo' and method 'onButnClick'");
    // castView checks the found view against the field's type and reports the field description on
    // a mismatch, so changing the widget type in the layout breaks binding here.
    target.titleBarLogo = (ImageView) finder.castView(view, R.id.title_logo_view, "field 'titleBarLogo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onButnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.table_activity_view, "field 'activityView'");
    target.activityView = view;
    view = finder.findRequiredView(source, R.id.titlebar_right_noty_imgbutn, "field 'notyButn'");
    target.notyButn = view;
    view = finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'tv_confirmTv' and method 'onButnClick'");
    target.tv_confirmTv = (TextView) finder.castView(view, R.id.titlebar_right_tv, "field 'tv_confirmTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onButnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tile_view, "field 'barMapView'");
    // The map widget is bound here, and the fragment later sizes it, fills it with markers and
    // destroys it.
    target.barMapView = (TileView) finder.castView(view, R.id.tile_view, "field 'barMapView'");
    view = finder.findRequiredView(source, R.id.table_game_box_out_view, "field 'gameBoxContainerView' and method 'onButnClick'");
    target.gameBoxContainerView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onButnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hint_first_show_playiv1, "field 'ivFirstShow1'");
    target.ivFirstShow1 = (ImageView) finder.castView(view, R.id.hint_first_show_playiv1, "field 'ivFirstShow1'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.titlebar_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = view;
    view = finder.findRequiredView(source, R.id.hint_first_show_playiv2, "field 'ivFirstShow2'");
    target.ivFirstShow2 = (ImageView) finder.castView(view, R.id.hint_first_show_playiv2, "field 'ivFirstShow2'");
    // The back button is both a field and a click source, because the fragment swaps its icon when
    // the game box opens or closes.
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'titleLeftButn' and method 'onButnClick'");
    target.titleLeftButn = (ImageButton) finder.castView(view, R.id.titlebar_back, "field 'titleLeftButn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onButnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rootLayout, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.hint_first_show_play, "field 'FirstShowView'");
    target.FirstShowView = view;
    view = finder.findRequiredView(source, R.id.table_game_box_view, "field 'gameBoxView'");
    target.gameBoxView = view;
    view = finder.findRequiredView(source, R.id.choose_hint, "field 'chooseHint'");
    target.chooseHint = (TextView) finder.castView(view, R.id.choose_hint, "field 'chooseHint'");
    view = finder.findRequiredView(source, R.id.hint_first_show_playiv3, "field 'ivFirstShow3'");
    target.ivFirstShow3 = (ImageView) finder.castView(view, R.id.hint_first_show_playiv3, "field 'ivFirstShow3'");
    // From here on the ids carry only a click binding, so the local view variable is simply reused
    // and nothing is stored on the target.
    view = finder.findRequiredView(source, R.id.map_game_floatingbottle_btn, "method 'onButnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onButnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.map_game_start_btn, "method 'onButnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onButnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.map_tantan_butn, "method 'onButnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onButnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.map_adventure_butn, "method 'onButnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onButnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.map_today_top, "method 'onButnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onButnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.skymap_refresh_butn, "method 'onButnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onButnClick(p0);
        }
      });
  }

  /**
   * Only field references are cleared; click listeners stay attached to the views, which are then
   * reachable only through the layout.
   */
  @Override public void reset(T target) {
    target.scanButn = null;
    target.titleBarLogo = null;
    target.activityView = null;
    target.notyButn = null;
    target.tv_confirmTv = null;
    target.barMapView = null;
    target.gameBoxContainerView = null;
    target.ivFirstShow1 = null;
    target.titleTv = null;
    target.titleView = null;
    target.ivFirstShow2 = null;
    target.titleLeftButn = null;
    target.rootView = null;
    target.FirstShowView = null;
    target.gameBoxView = null;
    target.chooseHint = null;
    target.ivFirstShow3 = null;
  }
}
