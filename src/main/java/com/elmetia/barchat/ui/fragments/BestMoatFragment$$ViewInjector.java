/*
 * Looks up the fragment's list view and empty-hint text view by id in the inflated layout, casts
 * them into the fragment's fields, and nulls both again in reset. Each lookup is required, so a
 * layout missing either id throws during inject.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class BestMoatFragment$$ViewInjector<T extends com.elmetia.barchat.ui.fragments.BestMoatFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fragment_listview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.fragment_listview, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.fragmen_empty_hint_tv, "field 'tvHint'");
        target.tvHint = finder.castView(view, R.id.fragmen_empty_hint_tv, "field 'tvHint'");
    }

    @Override public void reset(T target) {
        target.mListView = null;
        target.tvHint = null;
    }
}
