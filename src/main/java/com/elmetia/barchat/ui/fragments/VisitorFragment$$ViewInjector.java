/*
 * Binds the fragment's list view and empty-hint text view out of an inflated layout by id into its
 * fields, failing if either id is absent, and nulls both fields again on reset.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class VisitorFragment$$ViewInjector<T extends VisitorFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.fragment_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.fragmen_empty_hint_tv, "field 'tvEmptyHint'");
    target.tvEmptyHint = finder.castView(view, R.id.fragmen_empty_hint_tv, "field 'tvEmptyHint'");
  }

  /**
   * After reset both fields stay null until inject runs again, which is why the fragment's result
   * handler checks tvEmptyHint for null.
   */
  @Override public void reset(T target) {
    target.mListView = null;
    target.tvEmptyHint = null;
  }
}
