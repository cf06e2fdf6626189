/*
 * Looks up the activity's title bar, search box, side index bar, hint text and list view by
 * resource id and stores them in the activity's fields. It also routes clicks on the left title
 * text, the search container and the right title text to the activity's onViewClick. Each lookup
 * is required, so a layout that lacks any of these ids makes inject throw instead of leaving a
 * field null. reset clears the same twelve fields so the views are not held after the activity is
 * torn down.
 */
package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class BusinessListActivity$$ViewInjector<T extends com.elmetia.barchat.ui.BusinessListActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_right_imgbutn_default_scan, "field 'scanButn'");
    target.scanButn = view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlTv'");
    // castView casts the found view to the declared type of the field, so the layout view must
    // really be that type or inject fails here.
    target.titlTv = finder.castView(view, R.id.titlebar_title, "field 'titlTv'");
    view = finder.findRequiredView(source, R.id.titlebar_right_noty_imgbutn, "field 'NotyButn'");
    target.NotyButn = view;
    view = finder.findRequiredView(source, R.id.contact_sidrbar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.contact_sidrbar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'titlView'");
    target.titlView = view;
    // The description names both the field and the click handler, so a failed lookup reports every
    // use of this id.
    view = finder.findRequiredView(source, R.id.titlebar_left_tv, "field 'titlLeftCancelTv' and method 'onViewClick'");
    target.titlLeftCancelTv = finder.castView(view, R.id.titlebar_left_tv, "field 'titlLeftCancelTv'");
    // DebouncingOnClickListener ignores a second click that arrives before the first is handled,
    // so a double tap calls onViewClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fragmen_empty_hint_tv, "field 'hintTextView'");
    target.hintTextView = finder.castView(view, R.id.fragmen_empty_hint_tv, "field 'hintTextView'");
    view = finder.findRequiredView(source, R.id.contact_search_edt, "field 'searchEdt'");
    target.searchEdt = finder.castView(view, R.id.contact_search_edt, "field 'searchEdt'");
    view = finder.findRequiredView(source, R.id.contact_search_container, "field 'searchContainer' and method 'onViewClick'");
    target.searchContainer = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'titlRightConfirmlTv' and method 'onViewClick'");
    target.titlRightConfirmlTv = finder.castView(view, R.id.titlebar_right_tv, "field 'titlRightConfirmlTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.fragment_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.sidebar_letter_hint, "field 'sidebarLetterHint'");
    target.sidebarLetterHint = finder.castView(view, R.id.sidebar_letter_hint, "field 'sidebarLetterHint'");
  }

  /**
   * Called through ButterKnife.reset in the activity's onDestroy; afterwards the null checks in
   * the activity's network callbacks stop them from touching these views.
   */
  @Override public void reset(T target) {
    target.scanButn = null;
    target.titlTv = null;
    target.NotyButn = null;
    target.sideBar = null;
    target.titlView = null;
    target.titlLeftCancelTv = null;
    target.hintTextView = null;
    target.searchEdt = null;
    target.searchContainer = null;
    target.titlRightConfirmlTv = null;
    target.mListView = null;
    target.sidebarLetterHint = null;
  }
}
