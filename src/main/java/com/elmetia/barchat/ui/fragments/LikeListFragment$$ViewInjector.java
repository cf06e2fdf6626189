/*
 * Binds LikeListFragment's list view and empty-hint text from the inflated view by id. reset
 * clears both fields so the fragment stops holding the views.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class LikeListFragment$$ViewInjector<T extends LikeListFragment> implements ButterKnife.Injector<T> {

  /**
   * findRequiredView throws if an id is missing from the layout, so both views must exist in the
   * fragment's layout.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.fragment_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.fragment_listview, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.fragmen_empty_hint_tv, "field 'tvEmptyHint'");
    target.tvEmptyHint = finder.castView(view, R.id.fragmen_empty_hint_tv, "field 'tvEmptyHint'");
  }

  @Override public void reset(T target) {
    target.mListView = null;
    target.tvEmptyHint = null;
  }
}
