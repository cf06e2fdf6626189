/*
 * Binds AccountChangeActivity's title text, record list and back button to the views with the
 * matching layout ids, and reset nulls them again. Each lookup uses findRequiredView, so a missing
 * id stops inject rather than leaving a null field.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;
import com.elmetia.barchat.animation.JazzyListView;

public class AccountChangeActivity$$ViewInjector<T extends AccountChangeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.account_listview, "field 'mListView'");
    target.mListView = (JazzyListView) finder.castView(view, R.id.account_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back'");
    // The back button is kept as a plain View, so no cast is made.
    target.iv_back = view;
  }

  @Override public void reset(T target) {
    target.tv_title = null;
    target.mListView = null;
    target.iv_back = null;
  }
}
