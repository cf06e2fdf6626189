/*
 * Binds a three-slot view of ShowListFragmentOld through its ViewHolder. For each of the first,
 * second and third slots it stores an Img, a Name and a Treasure field, and it attaches the same
 * topViewClick handler to each slot's container. reset clears the nine stored fields but not the
 * three listeners. All ids start with show_moat_, which separates this holder from ViewHolder2,
 * whose show_popular_ ids follow the same shape.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class ShowListFragmentOld$ViewHolder$$ViewInjector<T extends ShowListFragmentOld.ViewHolder> implements ButterKnife.Injector<T> {

    /**
     * The nine fields are bound in an order unrelated to slot position. The order has no effect
     * because each lookup stands alone, but a missing id stops the sequence where it fails.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.show_moat_first_headimg, "field 'FirstImg'");
        target.FirstImg = finder.castView(view, R.id.show_moat_first_headimg, "field 'FirstImg'");
        view = finder.findRequiredView(source, R.id.show_moat_first_treasure, "field 'FirstTreasure'");
        target.FirstTreasure = finder.castView(view, R.id.show_moat_first_treasure, "field 'FirstTreasure'");
        view = finder.findRequiredView(source, R.id.show_moat_first_username, "field 'FirstName'");
        target.FirstName = finder.castView(view, R.id.show_moat_first_username, "field 'FirstName'");
        view = finder.findRequiredView(source, R.id.show_moat_third_username, "field 'ThirdName'");
        target.ThirdName = finder.castView(view, R.id.show_moat_third_username, "field 'ThirdName'");
        view = finder.findRequiredView(source, R.id.show_moat_third_treasure, "field 'ThirdTreasure'");
        target.ThirdTreasure = finder.castView(view, R.id.show_moat_third_treasure, "field 'ThirdTreasure'");
        view = finder.findRequiredView(source, R.id.show_moat_second_username, "field 'SecondName'");
        target.SecondName = finder.castView(view, R.id.show_moat_second_username, "field 'SecondName'");
        view = finder.findRequiredView(source, R.id.show_moat_second_headimg, "field 'SecondImg'");
        target.SecondImg = finder.castView(view, R.id.show_moat_second_headimg, "field 'SecondImg'");
        view = finder.findRequiredView(source, R.id.show_moat_third_headimg, "field 'ThirdImg'");
        target.ThirdImg = finder.castView(view, R.id.show_moat_third_headimg, "field 'ThirdImg'");
        view = finder.findRequiredView(source, R.id.show_moat_second_treasure, "field 'SecondTreasure'");
        target.SecondTreasure = finder.castView(view, R.id.show_moat_second_treasure, "field 'SecondTreasure'");
        // The three slot containers are looked up only for their listeners and are kept in no
        // field.
        view = finder.findRequiredView(source, R.id.show_moat_first_view, "method 'topViewClick'");
        // All three listeners call topViewClick with the clicked container as p0, so that argument
        // is what tells first, second and third apart. Because these are
        // DebouncingOnClickListeners, a second tap that lands before the first click's frame has
        // passed is dropped.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.topViewClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.show_moat_second_view, "method 'topViewClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.topViewClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.show_moat_third_view, "method 'topViewClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.topViewClick(p0);
                    }
                });
    }

    /**
     * Nulls the nine fields; the containers' listeners keep their reference to target.
     */
    @Override public void reset(T target) {
        target.FirstImg = null;
        target.FirstTreasure = null;
        target.FirstName = null;
        target.ThirdName = null;
        target.ThirdTreasure = null;
        target.SecondName = null;
        target.SecondImg = null;
        target.ThirdImg = null;
        target.SecondTreasure = null;
    }
}
