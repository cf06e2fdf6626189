/*
 * Binds the views of BarTableUserActivity's layout to its fields and sends their taps to its
 * onButnClick. inject looks up each required id in the source, casts it to the field's declared
 * type and stores it on the target. Clickable ids also get a debouncing listener that forwards the
 * tapped view, so onButnClick can switch on its id. reset clears the same fourteen fields. inject
 * must run after the layout is set, which BarTableUserActivity.setView does by calling
 * ButterKnife.inject right after setContentView.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;
import com.elmetia.barchat.widget.arclayout.ArcLayout;

/**
 * The type parameter is bounded by the activity, so inject and reset can write its package-private
 * fields directly. That works only because both classes are in the same package.
 */
public class BarTableUserActivity$$ViewInjector<T extends BarTableUserActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup goes through findRequiredView, which fails with an error built from the quoted
   * description when the id is absent from the layout, so a missing id stops injection instead of
   * leaving a null field. The one view variable is reused for every lookup, so each listener is
   * attached right after its own lookup and before view is reassigned.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.table_detaile_theme_name, "field 'themeNameDisplayTv'");
    target.themeNameDisplayTv = finder.castView(view, R.id.table_detaile_theme_name, "field 'themeNameDisplayTv'");
    view = finder.findRequiredView(source, R.id.table_item_ico, "field 'tableImgIco' and method 'onButnClick'");
    target.tableImgIco = finder.castView(view, R.id.table_item_ico, "field 'tableImgIco'");
    // DebouncingOnClickListener passes the tapped view to doClick while dropping taps that arrive
    // in quick succession; each click route here ends in the same onButnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onButnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.table_detaile_edt_butn, "field 'themeNameEdtButn' and method 'onButnClick'");
    target.themeNameEdtButn = finder.castView(view, R.id.table_detaile_edt_butn, "field 'themeNameEdtButn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onButnClick(p0);
      }
    });
    // This field and the other container views are declared as plain View, so they are stored
    // without a cast; the activity only toggles their visibility.
    view = finder.findRequiredView(source, R.id.theme_name_edt_view, "field 'themeNameEdtView'");
    target.themeNameEdtView = view;
    view = finder.findRequiredView(source, R.id.table_detail_applay_join, "field 'applyJoinButn' and method 'onButnClick'");
    target.applyJoinButn = finder.castView(view, R.id.table_detail_applay_join, "field 'applyJoinButn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onButnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.arc_layout, "field 'mArcLayout'");
    target.mArcLayout = finder.castView(view, R.id.arc_layout, "field 'mArcLayout'");
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'backImg' and method 'onButnClick'");
    target.backImg = finder.castView(view, R.id.titlebar_back, "field 'backImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onButnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.theme_name_show_view, "field 'themeNameShowView'");
    target.themeNameShowView = view;
    view = finder.findRequiredView(source, R.id.show_tabname_tv, "field 'tableNameTv'");
    target.tableNameTv = finder.castView(view, R.id.show_tabname_tv, "field 'tableNameTv'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titlebar_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.table_detaile_theme_name_edt, "field 'themeNameInputEdt'");
    target.themeNameInputEdt = finder.castView(view, R.id.table_detaile_theme_name_edt, "field 'themeNameInputEdt'");
    view = finder.findRequiredView(source, R.id.table_detail_butn_layout, "field 'gameButnView'");
    target.gameButnView = view;
    view = finder.findRequiredView(source, R.id.table_detaile_theme_edt_confirm_butn, "field 'themeNameInputConfirmButn' and method 'onButnClick'");
    target.themeNameInputConfirmButn = finder.castView(view, R.id.table_detaile_theme_edt_confirm_butn, "field 'themeNameInputConfirmButn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onButnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.table_detail_join_layout, "field 'joinView'");
    target.joinView = view;
    // The game, rose and adventure buttons from here on have no field, only a click route, so they
    // are looked up and wired but never stored, and reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.table_detail_tantan_butn, "method 'onButnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onButnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.table_detail_kedou_butn, "method 'onButnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onButnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.table_detail_star_butn, "method 'onButnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onButnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.table_send_package_butn, "method 'onButnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onButnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.table_sky_ico_risk_butn, "method 'onButnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onButnClick(p0);
      }
    });
  }

  /**
   * Nulls only the fourteen fields that inject stored; the click listeners set by inject are not
   * removed here.
   */
  @Override public void reset(T target) {
    target.themeNameDisplayTv = null;
    target.tableImgIco = null;
    target.themeNameEdtButn = null;
    target.themeNameEdtView = null;
    target.applyJoinButn = null;
    target.mArcLayout = null;
    target.backImg = null;
    target.themeNameShowView = null;
    target.tableNameTv = null;
    target.titleTv = null;
    target.themeNameInputEdt = null;
    target.gameButnView = null;
    target.themeNameInputConfirmButn = null;
    target.joinView = null;
  }
}
