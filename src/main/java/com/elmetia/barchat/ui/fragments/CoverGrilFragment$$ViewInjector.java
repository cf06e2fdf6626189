/*
 * Binds the fragment's list view and empty-hint text view from an inflated layout: inject looks up
 * each required view by id, casts it and assigns the field, and reset sets both fields back to
 * null.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;
import com.elmetia.barchat.animation.JazzyListView;

public class CoverGrilFragment$$ViewInjector<T extends CoverGrilFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.fragment_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.fragmen_empty_hint_tv, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.fragmen_empty_hint_tv, "field 'tvHint'");
  }

  @Override public void reset(T target) {
    target.mListView = null;
    target.tvHint = null;
  }
}
