/*
 * Binds the view with id fragmen_empty_hint_tv to MyPhotoActivity.tvHint during ButterKnife
 * injection, and clears that field again on reset.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class MyPhotoActivity$$ViewInjector<T extends MyPhotoActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the layout lacks this id, and the quoted text names the field
        // in that error.
        view = (View) finder.findRequiredView(source, R.id.fragmen_empty_hint_tv, "field 'tvHint'");
        target.tvHint = (TextView) finder.castView(view, R.id.fragmen_empty_hint_tv, "field 'tvHint'");
    }

    @Override
    public void reset(T target) {
        target.tvHint = null;
    }
}
