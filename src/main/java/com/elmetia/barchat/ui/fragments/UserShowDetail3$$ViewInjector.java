/*
 * Binds the fragment's list field: inject finds the required view with the inner scroll view id
 * and casts it to JazzyListView, and reset sets the field back to null so the fragment stops
 * holding that view.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;
import com.elmetia.barchat.animation.JazzyListView;

public class UserShowDetail3$$ViewInjector<T extends com.elmetia.barchat.ui.fragments.UserShowDetail3> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_stickynavlayout_innerscrollview, "field 'mListView'");
        target.mListView = (JazzyListView) finder.castView(view, R.id.id_stickynavlayout_innerscrollview, "field 'mListView'");
    }

    @Override public void reset(T target) {
        target.mListView = null;
    }
}
