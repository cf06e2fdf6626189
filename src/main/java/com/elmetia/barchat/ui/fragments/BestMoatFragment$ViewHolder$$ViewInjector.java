/*
 * Wires the podium header. It binds the image, name and treasure widgets for first, second and
 * third place into the header holder, then gives each of the three place containers a click
 * listener that forwards to the holder's topViewClick. The holder's constructor triggers this
 * through ButterKnife.inject, and the fragment fills the bound widgets later in setTopView1Data.
 * Reset clears the nine widget fields.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class BestMoatFragment$ViewHolder$$ViewInjector<T extends com.elmetia.barchat.ui.fragments.BestMoatFragment.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The binding order only decides which missing id is reported first.
        view = finder.findRequiredView(source, R.id.show_moat_first_treasure, "field 'FirstTreasure'");
        target.FirstTreasure = finder.castView(view, R.id.show_moat_first_treasure, "field 'FirstTreasure'");
        view = finder.findRequiredView(source, R.id.show_moat_third_headimg, "field 'ThirdImg'");
        target.ThirdImg = finder.castView(view, R.id.show_moat_third_headimg, "field 'ThirdImg'");
        view = finder.findRequiredView(source, R.id.show_moat_first_headimg, "field 'FirstImg'");
        target.FirstImg = finder.castView(view, R.id.show_moat_first_headimg, "field 'FirstImg'");
        view = finder.findRequiredView(source, R.id.show_moat_third_treasure, "field 'ThirdTreasure'");
        target.ThirdTreasure = finder.castView(view, R.id.show_moat_third_treasure, "field 'ThirdTreasure'");
        view = finder.findRequiredView(source, R.id.show_moat_second_headimg, "field 'SecondImg'");
        target.SecondImg = finder.castView(view, R.id.show_moat_second_headimg, "field 'SecondImg'");
        view = finder.findRequiredView(source, R.id.show_moat_second_treasure, "field 'SecondTreasure'");
        target.SecondTreasure = finder.castView(view, R.id.show_moat_second_treasure, "field 'SecondTreasure'");
        view = finder.findRequiredView(source, R.id.show_moat_third_username, "field 'ThirdName'");
        target.ThirdName = finder.castView(view, R.id.show_moat_third_username, "field 'ThirdName'");
        view = finder.findRequiredView(source, R.id.show_moat_first_username, "field 'FirstName'");
        target.FirstName = finder.castView(view, R.id.show_moat_first_username, "field 'FirstName'");
        view = finder.findRequiredView(source, R.id.show_moat_second_username, "field 'SecondName'");
        target.SecondName = finder.castView(view, R.id.show_moat_second_username, "field 'SecondName'");
        // All three containers share one handler, and topViewClick tells them apart by the clicked
        // view's id, so these ids must match the cases in its switch.
        view = finder.findRequiredView(source, R.id.show_moat_first_view, "method 'topViewClick'");
        // DebouncingOnClickListener ignores further clicks on any such listener until the main
        // thread re-enables them, so a rapid double tap is handled once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.topViewClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.show_moat_second_view, "method 'topViewClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.topViewClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.show_moat_third_view, "method 'topViewClick'");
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
     * Only the nine widget fields are cleared; the click listeners set in inject stay attached to
     * the container views.
     */
    @Override public void reset(T target) {
        target.FirstTreasure = null;
        target.ThirdImg = null;
        target.FirstImg = null;
        target.ThirdTreasure = null;
        target.SecondImg = null;
        target.SecondTreasure = null;
        target.ThirdName = null;
        target.FirstName = null;
        target.SecondName = null;
    }
}
