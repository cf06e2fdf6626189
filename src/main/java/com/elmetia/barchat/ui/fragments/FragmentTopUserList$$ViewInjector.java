/*
 * Binds the fragment's layout views to its fields and click handlers, and later releases them.
 * inject looks up each id through the finder and casts the view to the field's type. For clickable
 * ids it also attaches a debounced listener that forwards the clicked view to the fragment. reset
 * nulls the same fields so the fragment stops holding the old view hierarchy. inject must run once
 * the layout exists, and reset only after those views are no longer used.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;
import com.elmetia.barchat.animation.JazzyListView;

public class FragmentTopUserList$$ViewInjector<T extends FragmentTopUserList> implements ButterKnife.Injector<T> {
  /**
   * Each required lookup fails with its quoted description when the source lacks that id. A layout
   * missing any of these views therefore ends binding at that lookup instead of leaving a null
   * field behind.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The male, female and all tabs share one handler, initTabByViewId, which tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.user_male_tab, "field 'tabManTv' and method 'initTabByViewId'");
    target.tabManTv = finder.castView(view, R.id.user_male_tab, "field 'tabManTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.initTabByViewId(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bar_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.bar_listview, "field 'listView'");
    // compass_more_btn and rank_butn each get both a field and a click route to onClick, where the
    // id picks the action.
    view = finder.findRequiredView(source, R.id.compass_more_btn, "field 'randomButn' and method 'onClick'");
    target.randomButn = finder.castView(view, R.id.compass_more_btn, "field 'randomButn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_female_tab, "field 'tabFemaleTv' and method 'initTabByViewId'");
    target.tabFemaleTv = finder.castView(view, R.id.user_female_tab, "field 'tabFemaleTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.initTabByViewId(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_all_tab, "field 'tabAllTv' and method 'initTabByViewId'");
    target.tabAllTv = finder.castView(view, R.id.user_all_tab, "field 'tabAllTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.initTabByViewId(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rank_butn, "field 'rankButn' and method 'onClick'");
    target.rankButn = finder.castView(view, R.id.rank_butn, "field 'rankButn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // compass_butn is bound for clicks only, so it has no field and reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.compass_butn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears exactly the six fields that inject set; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.tabManTv = null;
    target.listView = null;
    target.randomButn = null;
    target.tabFemaleTv = null;
    target.tabAllTv = null;
    target.rankButn = null;
  }
}
