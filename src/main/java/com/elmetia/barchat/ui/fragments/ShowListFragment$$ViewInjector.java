/*
 * Binds the five views of the show list fragment: inject looks up each id under source through the
 * ButterKnife finder, casts it to the field's type and stores it on the target, and reset sets the
 * same fields back to null.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;
import com.elmetia.barchat.animation.JazzyListView;

public class ShowListFragment$$ViewInjector<T extends ShowListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id and quotes the field name in its message, so a layout
    // lacking one of these ids stops injection at that pair, before the fields after it are set.
    view = finder.findRequiredView(source, R.id.show_praise_left, "field 'mPraiseLeftimg'");
    target.mPraiseLeftimg = finder.castView(view, R.id.show_praise_left, "field 'mPraiseLeftimg'");
    view = finder.findRequiredView(source, R.id.fragmen_empty_hint_tv, "field 'tvHintNoData'");
    target.tvHintNoData = finder.castView(view, R.id.fragmen_empty_hint_tv, "field 'tvHintNoData'");
    view = finder.findRequiredView(source, R.id.show_praise_right, "field 'mPraiseRightimg'");
    target.mPraiseRightimg = finder.castView(view, R.id.show_praise_right, "field 'mPraiseRightimg'");
    view = finder.findRequiredView(source, R.id.fragment_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.fragment_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.show_praise, "field 'mPraiseimg'");
    target.mPraiseimg = finder.castView(view, R.id.show_praise, "field 'mPraiseimg'");
  }

  /**
   * ButterKnife.reset in the fragment's onDestroy leads here, and the network callback then sees
   * mListView as null and skips its list updates.
   */
  @Override public void reset(T target) {
    target.mPraiseLeftimg = null;
    target.tvHintNoData = null;
    target.mPraiseRightimg = null;
    target.mListView = null;
    target.mPraiseimg = null;
  }
}
