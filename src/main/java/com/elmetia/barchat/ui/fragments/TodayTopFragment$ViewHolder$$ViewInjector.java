/*
 * Binds the podium header of the ranking list: the avatar, name and score views for the first
 * three places, plus a click listener on each of the three place containers. All three containers
 * route to the same topViewClick, which tells them apart by view id, so the ids bound here must
 * match its switch cases. reset clears only the nine widget fields. The three containers are never
 * stored on the holder, so there is nothing to clear for them, and their listeners keep the holder
 * reachable for as long as the header views exist.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class TodayTopFragment$ViewHolder$$ViewInjector<T extends TodayTopFragment.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * target is final because the three anonymous listeners capture it. A missing id or a widget of
   * the wrong class stops injection with an error that names the field or method.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_popular_second_username, "field 'SecondName'");
    target.SecondName = (TextView) finder.castView(view, R.id.show_popular_second_username, "field 'SecondName'");
    view = finder.findRequiredView(source, R.id.show_popular_third_headimg, "field 'ThirdImg'");
    target.ThirdImg = (ImageView) finder.castView(view, R.id.show_popular_third_headimg, "field 'ThirdImg'");
    view = finder.findRequiredView(source, R.id.show_popular_second_treasure, "field 'SecondTreasure'");
    target.SecondTreasure = (TextView) finder.castView(view, R.id.show_popular_second_treasure, "field 'SecondTreasure'");
    view = finder.findRequiredView(source, R.id.show_popular_first_treasure, "field 'FirstTreasure'");
    target.FirstTreasure = (TextView) finder.castView(view, R.id.show_popular_first_treasure, "field 'FirstTreasure'");
    view = finder.findRequiredView(source, R.id.show_popular_second_headimg, "field 'SecondImg'");
    target.SecondImg = (ImageView) finder.castView(view, R.id.show_popular_second_headimg, "field 'SecondImg'");
    view = finder.findRequiredView(source, R.id.show_popular_third_username, "field 'ThirdName'");
    target.ThirdName = (TextView) finder.castView(view, R.id.show_popular_third_username, "field 'ThirdName'");
    view = finder.findRequiredView(source, R.id.show_popular_third_treasure, "field 'ThirdTreasure'");
    target.ThirdTreasure = (TextView) finder.castView(view, R.id.show_popular_third_treasure, "field 'ThirdTreasure'");
    view = finder.findRequiredView(source, R.id.show_popular_first_username, "field 'FirstName'");
    target.FirstName = (TextView) finder.castView(view, R.id.show_popular_first_username, "field 'FirstName'");
    view = finder.findRequiredView(source, R.id.show_popular_first_headimg, "field 'FirstImg'");
    target.FirstImg = (ImageView) finder.castView(view, R.id.show_popular_first_headimg, "field 'FirstImg'");
    // The container is looked up only to attach the listener, and the next lookup overwrites the
    // reference.
    view = finder.findRequiredView(source, R.id.show_popular_first_view, "method 'topViewClick'");
    // The debouncing listener ignores a repeat click that is delivered before the current one has
    // been handled, so a quick double tap reaches topViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.topViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show_popular_second_view, "method 'topViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.topViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show_popular_third_view, "method 'topViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.topViewClick(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.SecondName = null;
    target.ThirdImg = null;
    target.SecondTreasure = null;
    target.FirstTreasure = null;
    target.SecondImg = null;
    target.ThirdName = null;
    target.ThirdTreasure = null;
    target.FirstName = null;
    target.FirstImg = null;
  }
}
