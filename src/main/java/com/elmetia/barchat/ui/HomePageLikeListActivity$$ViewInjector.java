/*
 * Binds HomePageLikeListActivity's views from the given source into its fields and wires its
 * clicks. inject looks up each id, casts the view into the matching field, and attaches handlers
 * that send taps on both tab radio buttons to initTab and taps on the title-bar back view to
 * titleBack. reset then clears the six view fields.
 */
package com.elmetia.barchat.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class HomePageLikeListActivity$$ViewInjector<T extends HomePageLikeListActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView throws when an id is absent from source, naming the quoted field or method.
     * A layout that lacks any of these ids therefore fails here, not later as a null field inside
     * initView.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titletab_radio_group, "field 'rgTitleGroup'");
        target.rgTitleGroup = finder.castView(view, R.id.titletab_radio_group, "field 'rgTitleGroup'");
        view = finder.findRequiredView(source, R.id.titletab_radiobutn1, "field 'rbButton1' and method 'initTab'");
        target.rbButton1 = finder.castView(view, R.id.titletab_radiobutn1, "field 'rbButton1'");
        // DebouncingOnClickListener ignores a click that comes in before the previous one has
        // finished being dispatched, so a fast double tap does not run initTab twice.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                View p0
              ) {
                target.initTab(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.titletab_radiobutn2, "field 'rbButton2' and method 'initTab'");
        target.rbButton2 = finder.castView(view, R.id.titletab_radiobutn2, "field 'rbButton2'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                View p0
              ) {
                target.initTab(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.titletab_index2, "field 'ivIndex2'");
        target.ivIndex2 = finder.castView(view, R.id.titletab_index2, "field 'ivIndex2'");
        view = finder.findRequiredView(source, R.id.titletab_index1, "field 'ivIndex1'");
        target.ivIndex1 = finder.castView(view, R.id.titletab_index1, "field 'ivIndex1'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        // The back view is bound only to a click handler and has no field, so reset has nothing of
        // it to clear.
        view = finder.findRequiredView(source, R.id.titlebar_back, "method 'titleBack'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                View p0
              ) {
                target.titleBack(p0);
              }
            });
    }

    /**
     * Nulls only the fields that inject assigned; the click listeners stay attached to their
     * views.
     */
    @Override public void reset(T target) {
        target.rgTitleGroup = null;
        target.rbButton1 = null;
        target.rbButton2 = null;
        target.ivIndex2 = null;
        target.ivIndex1 = null;
        target.mViewPager = null;
    }
}
