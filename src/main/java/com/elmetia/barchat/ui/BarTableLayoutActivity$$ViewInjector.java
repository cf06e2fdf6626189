/*
 * Binds eight views of a BarTableLayoutActivity layout to the activity's fields by resource id,
 * casting each to its field's type. Clicks on five of them (notification, back, random,
 * compass-state and scan buttons) are routed to the activity's onButnClick. inject must run after
 * the activity's content view is set, since every lookup is required and a missing id raises an
 * error. reset clears the same eight fields so the activity no longer refers to the views.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;
import com.elmetia.barchat.widget.CompassView;
import com.elmetia.barchat.widget.recyclerviewpager.RecyclerViewPager;

public class BarTableLayoutActivity$$ViewInjector<T extends BarTableLayoutActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each find and cast pair must use the same id.
        // The quoted text only names the field or method in the error raised when the view is
        // missing or has the wrong type.
        View view;
        view = (View) finder.findRequiredView(source, R.id.compass_pointer, "field 'mCompass'");
        target.mCompass = (CompassView) finder.castView(view, R.id.compass_pointer, "field 'mCompass'");
        view = (View) finder.findRequiredView(source, R.id.titlebar_right_noty_imgbutn, "field 'titleNotiImgButn' and method 'onButnClick'");
        target.titleNotiImgButn = (ImageButton) finder.castView(view, R.id.titlebar_right_noty_imgbutn, "field 'titleNotiImgButn'");
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a fast double tap reaches onButnClick once. The view passed on is the clicked one,
        // and onButnClick switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onButnClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.titlebar_back, "field 'backImg' and method 'onButnClick'");
        target.backImg = (ImageButton) finder.castView(view, R.id.titlebar_back, "field 'backImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onButnClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerViewPager) finder.castView(view, R.id.list, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.compass_random_btn, "field 'mRandomButn' and method 'onButnClick'");
        target.mRandomButn = (Button) finder.castView(view, R.id.compass_random_btn, "field 'mRandomButn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onButnClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.titlebar_title, "field 'titleTv'");
        target.titleTv = (TextView) finder.castView(view, R.id.titlebar_title, "field 'titleTv'");
        view = (View) finder.findRequiredView(source, R.id.compass_state_btn, "field 'mCompassStateButn' and method 'onButnClick'");
        target.mCompassStateButn = (Button) finder.castView(view, R.id.compass_state_btn, "field 'mCompassStateButn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onButnClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.titlebar_right_imgbutn_default_scan, "field 'titleScanImgButn' and method 'onButnClick'");
        target.titleScanImgButn = (ImageButton) finder.castView(view, R.id.titlebar_right_imgbutn_default_scan, "field 'titleScanImgButn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onButnClick(view);
            }
        });
    }

    /**
     * Nulls exactly the fields set in inject, including the three views (compass, pager and title)
     * that got no click listener. The listeners themselves stay attached to the views.
     */
    @Override
    public void reset(T target) {
        target.mCompass = null;
        target.titleNotiImgButn = null;
        target.backImg = null;
        target.mRecyclerView = null;
        target.mRandomButn = null;
        target.titleTv = null;
        target.mCompassStateButn = null;
        target.titleScanImgButn = null;
    }
}
