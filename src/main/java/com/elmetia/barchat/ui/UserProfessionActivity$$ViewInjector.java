package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;
import com.elmetia.barchat.widget.MultiListView;

/**
 * Binds the two lists, back button and title; findRequiredView throws when activity_profession
 * lacks any of these ids.
 */
public class UserProfessionActivity$$ViewInjector<T extends com.elmetia.barchat.ui.UserProfessionActivity> implements ButterKnife.Injector<T> {

    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.subListView, "field 'subListView'");
        target.subListView = (MultiListView) finder.castView(view, R.id.subListView, "field 'subListView'");
        view = (View) finder.findRequiredView(source, R.id.listView, "field 'mListView'");
        target.mListView = (MultiListView) finder.castView(view, R.id.listView, "field 'mListView'");
        view = (View) finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back' and method 'back'");
        target.iv_back = (ImageView) finder.castView(view, R.id.titlebar_back, "field 'iv_back'");
        // Passes the tapped view to back(View). The debouncing listener drops a second tap before
        // the first is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.back(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
        target.tv_title = (TextView) finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    }

    /**
     * Nulls every bound field; the lists and title must not be used after this.
     */
    public void reset(T target) {
        target.subListView = null;
        target.mListView = null;
        target.iv_back = null;
        target.tv_title = null;
    }
}
