package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class UserFollowedListActivity$$ViewInjector<T extends com.elmetia.barchat.ui.UserFollowedListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.lv_user_followed, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_user_followed, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'ivBack'");
    target.ivBack = view;
  }

  @Override public void reset(T target) {
    target.tv_title = null;
    target.mListView = null;
    target.ivBack = null;
  }
}
