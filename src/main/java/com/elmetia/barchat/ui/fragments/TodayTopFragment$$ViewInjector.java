/*
 * Looks up each view of the ranking fragment's layout by id, casts it to the field's type where
 * that type is narrower than View, and stores it on the fragment. Both tab radio buttons are wired
 * to the fragment's onButnClick through a debouncing click listener. inject has to run once the
 * layout is inflated and before the fragment touches these fields. reset nulls the same six fields
 * so the fragment stops holding the views.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;
import com.elmetia.barchat.animation.JazzyListView;

public class TodayTopFragment$$ViewInjector<T extends TodayTopFragment> implements ButterKnife.Injector<T> {
  /**
   * target is final because the two anonymous listeners capture it. Each findRequiredView fails
   * with the quoted field description when its id is absent from source, so every id listed here
   * must exist in the layout.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_all_today_affinity, "field 'tabRadioButnAffinity' and method 'onButnClick'");
    target.tabRadioButnAffinity = (RadioButton) finder.castView(view, R.id.user_all_today_affinity, "field 'tabRadioButnAffinity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.today_hint, "field 'TodayHint'");
    target.TodayHint = view;
    view = finder.findRequiredView(source, R.id.bar_listview, "field 'listView'");
    target.listView = (JazzyListView) finder.castView(view, R.id.bar_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.top_all_index, "field 'indexAll'");
    target.indexAll = view;
    view = finder.findRequiredView(source, R.id.user_male_today_heroic, "field 'tabRadioButnHeroic' and method 'onButnClick'");
    target.tabRadioButnHeroic = (RadioButton) finder.castView(view, R.id.user_male_today_heroic, "field 'tabRadioButnHeroic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_male_index, "field 'indexMale'");
    target.indexMale = view;
  }

  @Override public void reset(T target) {
    target.tabRadioButnAffinity = null;
    target.TodayHint = null;
    target.listView = null;
    target.indexAll = null;
    target.tabRadioButnHeroic = null;
    target.indexMale = null;
  }
}
