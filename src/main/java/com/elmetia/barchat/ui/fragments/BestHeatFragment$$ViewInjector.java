/*
 * Binds the fragment's empty-hint text view and its list view by id when inject runs, and reset
 * nulls both fields again. inject fails with the quoted field description if either id is missing
 * from the source.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;
import com.elmetia.barchat.animation.JazzyListView;

public class BestHeatFragment$$ViewInjector<T extends BestHeatFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragmen_empty_hint_tv, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.fragmen_empty_hint_tv, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.fragment_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.fragment_listview, "field 'mListView'");
  }

  @Override public void reset(T target) {
    target.tvHint = null;
    target.mListView = null;
  }
}
