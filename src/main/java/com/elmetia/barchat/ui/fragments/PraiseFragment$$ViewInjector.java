/*
 * Binds the fragment's empty-state text view and list view from its inflated layout into the
 * fragment's fields, and clears both references again on reset.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;
import com.elmetia.barchat.animation.JazzyListView;

public class PraiseFragment$$ViewInjector<T extends PraiseFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup fails if the id is absent from source; the quoted text names the field in that
   * failure.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.fragmen_empty_hint_tv, "field 'tvEmptyHint'");
    target.tvEmptyHint = (TextView) finder.castView(view, R.id.fragmen_empty_hint_tv, "field 'tvEmptyHint'");
    view = (View) finder.findRequiredView(source, R.id.fragment_listview, "field 'mListView'");
    target.mListView = (JazzyListView) finder.castView(view, R.id.fragment_listview, "field 'mListView'");
  }

  @Override public void reset(T target) {
    target.tvEmptyHint = null;
    target.mListView = null;
  }
}
