/*
 * Binds the activity's list view into mListView by looking up its resource id with ButterKnife's
 * Finder and casting it to JazzyListView; reset nulls the field so the activity stops holding the
 * view.
 */
package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;
import com.elmetia.barchat.animation.JazzyListView;

public class BarDetailsShowActivity$$ViewInjector<T extends BarDetailsShowActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.bardetail_listview, "field 'mListView'");
      target.mListView = (JazzyListView) finder.castView(view, R.id.bardetail_listview, "field 'mListView'");
    }

    @Override public void reset(T target) {
      target.mListView = null;
    }
  }
