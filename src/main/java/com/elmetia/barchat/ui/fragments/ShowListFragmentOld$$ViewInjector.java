/*
 * Binds the views of a ShowListFragmentOld layout to the fragment's fields, wires its click
 * handlers, and clears those fields again. inject looks up each id in source through the
 * ButterKnife Finder, casts it to the field's type and stores it on target. Five of these views
 * also get a DebouncingOnClickListener that forwards the click to a method on target. reset undoes
 * only the field assignments, so it only has meaning on a target that inject has already filled.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class ShowListFragmentOld$$ViewInjector<T extends ShowListFragmentOld> implements ButterKnife.Injector<T> {

    /**
     * Each lookup throws if its id is missing from source, and the quoted text names the member in
     * the error message. A failure part way through leaves every field set before it in place and
     * the rest untouched.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused scratch reference that only matters between a lookup and the cast or listener
        // that follows it.
        View view;
        view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.hint_first_fragment_showiv1, "field 'ivFirstShow1'");
        target.ivFirstShow1 = finder.castView(view, R.id.hint_first_fragment_showiv1, "field 'ivFirstShow1'");
        view = finder.findRequiredView(source, R.id.titlebar_left_tv, "field 'tv_LeftText' and method 'showEdtActivity'");
        target.tv_LeftText = finder.castView(view, R.id.titlebar_left_tv, "field 'tv_LeftText'");
        // DebouncingOnClickListener drops a click that arrives before the previous debounced click
        // has been released on the next frame, so a fast double tap calls showEdtActivity once.
        // The tapped view is passed on as p0.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.showEdtActivity(p0);
                    }
                });
        target.NotyButn = finder.findRequiredView(source, R.id.titlebar_right_noty_imgbutn, "field 'NotyButn'");
        // The goddess tab is bound as a field only and gets no click listener, unlike the four
        // tabs below it.
        target.tabRadioButnGoddess = finder.castView((View) finder.findRequiredView(source, R.id.show_tab_goddess, "field 'tabRadioButnGoddess'"), R.id.show_tab_goddess, "field 'tabRadioButnGoddess'");
        view = finder.findRequiredView(source, R.id.show_tab_regal, "field 'tabRadioButnRegal' and method 'onButnClick'");
        target.tabRadioButnRegal = finder.castView(view, R.id.show_tab_regal, "field 'tabRadioButnRegal'");
        // The regal, friends, popularity and locale tabs all forward to the same onButnClick, so
        // that method can only tell them apart by the view p0 it receives.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onButnClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.hint_first_fragment_showiv3, "field 'ivFirstShow3'");
        target.ivFirstShow3 = finder.castView(view, R.id.hint_first_fragment_showiv3, "field 'ivFirstShow3'");
        view = finder.findRequiredView(source, R.id.show_tab_friends, "field 'tabRadioButnFriends' and method 'onButnClick'");
        target.tabRadioButnFriends = finder.castView(view, R.id.show_tab_friends, "field 'tabRadioButnFriends'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onButnClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.show_tab_popularity, "field 'tabRadioButnPopular' and method 'onButnClick'");
        target.tabRadioButnPopular = finder.castView(view, R.id.show_tab_popularity, "field 'tabRadioButnPopular'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onButnClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.hint_first_fragment_showiv2, "field 'ivFirstShow2'");
        target.ivFirstShow2 = finder.castView(view, R.id.hint_first_fragment_showiv2, "field 'ivFirstShow2'");
        view = finder.findRequiredView(source, R.id.bar_listview, "field 'listView'");
        target.listView = finder.castView(view, R.id.bar_listview, "field 'listView'");
        view = finder.findRequiredView(source, R.id.show_tab_locale, "field 'tabRadioButnLocale' and method 'onButnClick'");
        target.tabRadioButnLocale = finder.castView(view, R.id.show_tab_locale, "field 'tabRadioButnLocale'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onButnClick(p0);
                    }
                });
        target.FirstShowView = finder.findRequiredView(source, R.id.hint_first_fragment_show, "field 'FirstShowView'");
        // The scan button has no field; it is looked up only to attach the listener that calls
        // showScan.
        view = finder.findRequiredView(source, R.id.titlebar_right_imgbutn_default_scan, "method 'showScan'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.showScan(p0);
                    }
                });
    }

    /**
     * Clears the thirteen fields that inject filled; the listeners set in inject stay attached to
     * their views.
     */
    @Override public void reset(T target) {
        target.tv_title = null;
        target.ivFirstShow1 = null;
        target.tv_LeftText = null;
        target.NotyButn = null;
        target.tabRadioButnGoddess = null;
        target.tabRadioButnRegal = null;
        target.ivFirstShow3 = null;
        target.tabRadioButnFriends = null;
        target.tabRadioButnPopular = null;
        target.ivFirstShow2 = null;
        target.listView = null;
        target.tabRadioButnLocale = null;
        target.FirstShowView = null;
    }
}
