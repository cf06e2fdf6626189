/*
 * Binds a three-slot view of ShowListFragmentOld through ViewHolder2, using show_popular_ ids.
 * Each of the first, second and third slots contributes an Img, a Name and a Treasure field, and
 * each slot's container gets a DebouncingOnClickListener that calls topViewClick. It mirrors
 * ViewHolder field for field, so the two holders expose the same field names and handler. reset
 * clears only the nine fields.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class ShowListFragmentOld$ViewHolder2$$ViewInjector<T extends ShowListFragmentOld.ViewHolder2> implements ButterKnife.Injector<T> {

    /**
     * Every lookup searches source for the id and throws with the quoted member name if it is
     * absent. There is no optional binding here, so the layout must contain all twelve ids.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field order here differs from ViewHolder's but has no effect, since each assignment
        // stands alone.
        view = finder.findRequiredView(source, R.id.show_popular_second_treasure, "field 'SecondTreasure'");
        target.SecondTreasure = finder.castView(view, R.id.show_popular_second_treasure, "field 'SecondTreasure'");
        view = finder.findRequiredView(source, R.id.show_popular_second_headimg, "field 'SecondImg'");
        target.SecondImg = finder.castView(view, R.id.show_popular_second_headimg, "field 'SecondImg'");
        view = finder.findRequiredView(source, R.id.show_popular_third_headimg, "field 'ThirdImg'");
        target.ThirdImg = finder.castView(view, R.id.show_popular_third_headimg, "field 'ThirdImg'");
        view = finder.findRequiredView(source, R.id.show_popular_third_username, "field 'ThirdName'");
        target.ThirdName = finder.castView(view, R.id.show_popular_third_username, "field 'ThirdName'");
        view = finder.findRequiredView(source, R.id.show_popular_first_headimg, "field 'FirstImg'");
        target.FirstImg = finder.castView(view, R.id.show_popular_first_headimg, "field 'FirstImg'");
        view = finder.findRequiredView(source, R.id.show_popular_first_username, "field 'FirstName'");
        target.FirstName = finder.castView(view, R.id.show_popular_first_username, "field 'FirstName'");
        view = finder.findRequiredView(source, R.id.show_popular_first_treasure, "field 'FirstTreasure'");
        target.FirstTreasure = finder.castView(view, R.id.show_popular_first_treasure, "field 'FirstTreasure'");
        view = finder.findRequiredView(source, R.id.show_popular_second_username, "field 'SecondName'");
        target.SecondName = finder.castView(view, R.id.show_popular_second_username, "field 'SecondName'");
        view = finder.findRequiredView(source, R.id.show_popular_third_treasure, "field 'ThirdTreasure'");
        target.ThirdTreasure = finder.castView(view, R.id.show_popular_third_treasure, "field 'ThirdTreasure'");
        // The slot containers are not stored; they are fetched only so a listener can be set on
        // them.
        view = finder.findRequiredView(source, R.id.show_popular_first_view, "method 'topViewClick'");
        // The clicked container reaches topViewClick as p0. Since all three slots share that
        // method, p0 is the only way to tell which slot was tapped.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.topViewClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.show_popular_second_view, "method 'topViewClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.topViewClick(p0);
                    }
                });
        // Listener for the third slot; as with the others, a tap dropped by the debounce never
        // reaches topViewClick.
        view = finder.findRequiredView(source, R.id.show_popular_third_view, "method 'topViewClick'");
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
     * Releases the nine view references in one pass; the containers and their listeners are left
     * as inject set them.
     */
    @Override public void reset(T target) {
        target.SecondTreasure = null;
        target.SecondImg = null;
        target.ThirdImg = null;
        target.ThirdName = null;
        target.FirstImg = null;
        target.FirstName = null;
        target.FirstTreasure = null;
        target.SecondName = null;
        target.ThirdTreasure = null;
    }
}
