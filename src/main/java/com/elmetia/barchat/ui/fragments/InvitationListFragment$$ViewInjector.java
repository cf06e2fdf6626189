/*
 * Binds the fragment's empty-list hint text view and its JazzyListView by resource id into tvHint
 * and mListView, and clears both again in reset.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;
import com.elmetia.barchat.animation.JazzyListView;

public class InvitationListFragment$$ViewInjector<T extends InvitationListFragment> implements ButterKnife.Injector<T> {
   /**
    * findRequiredView fails with an error naming the field when the id is missing, and castView
    * fails when the view has a different type.
    */
   @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragmen_empty_hint_tv, "field 'tvHint'");
    target.tvHint = (TextView) finder.castView(view, R.id.fragmen_empty_hint_tv, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.fragment_listview, "field 'mListView'");
    target.mListView = (JazzyListView) finder.castView(view, R.id.fragment_listview, "field 'mListView'");
  }

  @Override public void reset(T target) {
    target.tvHint = null;
    target.mListView = null;
  }
}
