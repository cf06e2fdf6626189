/*
 * Connects the header that shows the top three users. Nine views (an image, a name and a value
 * text for each of the first, second and third places) are found by id and assigned to the holder.
 * Three clickable place areas are wired to one handler, topViewClick, which receives the clicked
 * view and tells the places apart by its id. reset nulls the nine view fields but leaves the click
 * listeners on the views.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class BestHeatFragment$ViewHolder$$ViewInjector<T extends BestHeatFragment.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_popular_third_headimg, "field 'ThirdImg'");
    target.ThirdImg = finder.castView(view, R.id.show_popular_third_headimg, "field 'ThirdImg'");
    view = finder.findRequiredView(source, R.id.show_popular_third_treasure, "field 'ThirdTreasure'");
    target.ThirdTreasure = finder.castView(view, R.id.show_popular_third_treasure, "field 'ThirdTreasure'");
    view = finder.findRequiredView(source, R.id.show_popular_first_headimg, "field 'FirstImg'");
    target.FirstImg = finder.castView(view, R.id.show_popular_first_headimg, "field 'FirstImg'");
    view = finder.findRequiredView(source, R.id.show_popular_second_treasure, "field 'SecondTreasure'");
    target.SecondTreasure = finder.castView(view, R.id.show_popular_second_treasure, "field 'SecondTreasure'");
    view = finder.findRequiredView(source, R.id.show_popular_second_username, "field 'SecondName'");
    target.SecondName = finder.castView(view, R.id.show_popular_second_username, "field 'SecondName'");
    view = finder.findRequiredView(source, R.id.show_popular_first_username, "field 'FirstName'");
    target.FirstName = finder.castView(view, R.id.show_popular_first_username, "field 'FirstName'");
    view = finder.findRequiredView(source, R.id.show_popular_third_username, "field 'ThirdName'");
    target.ThirdName = finder.castView(view, R.id.show_popular_third_username, "field 'ThirdName'");
    view = finder.findRequiredView(source, R.id.show_popular_second_headimg, "field 'SecondImg'");
    target.SecondImg = finder.castView(view, R.id.show_popular_second_headimg, "field 'SecondImg'");
    view = finder.findRequiredView(source, R.id.show_popular_first_treasure, "field 'FirstTreasure'");
    target.FirstTreasure = finder.castView(view, R.id.show_popular_first_treasure, "field 'FirstTreasure'");
    // The place areas are looked up only to attach listeners and are not kept in fields; a missing
    // id fails with the quoted method description.
    view = finder.findRequiredView(source, R.id.show_popular_first_view, "method 'topViewClick'");
    // DebouncingOnClickListener ignores clicks that come in rapid succession, so a quick double
    // tap calls topViewClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.topViewClick(p0);
        }
      });
    // Same handler for the second place; only the id of p0 distinguishes it.
    view = finder.findRequiredView(source, R.id.show_popular_second_view, "method 'topViewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.topViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.show_popular_third_view, "method 'topViewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.topViewClick(p0);
        }
      });
  }

  /**
   * The anonymous listeners above still hold target, so the holder stays reachable from the header
   * views after reset.
   */
  @Override public void reset(T target) {
    target.ThirdImg = null;
    target.ThirdTreasure = null;
    target.FirstImg = null;
    target.SecondTreasure = null;
    target.SecondName = null;
    target.FirstName = null;
    target.ThirdName = null;
    target.SecondImg = null;
    target.FirstTreasure = null;
  }
}
