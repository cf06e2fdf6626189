/*
 * Binds the views of RosePackageActivity by resource id and clears them again. inject looks up
 * each required view under the given source, casts it to the field's type and assigns it to the
 * target; the back button also gets a click listener that calls backRecent. reset sets the same
 * six fields back to null, so it must stay in step with inject whenever a bound field is added or
 * removed.
 */
package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class RosePackageActivity$$ViewInjector<T extends com.elmetia.barchat.ui.RosePackageActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final because the anonymous click listener below captures it; a missing id makes
   * findRequiredView fail with the quoted field name in its message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_account_change_text, "field 'tvChangeText'");
    target.tvChangeText = finder.castView(view, R.id.user_account_change_text, "field 'tvChangeText'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.user_account_change_imageview, "field 'ivChangeImage'");
    target.ivChangeImage = finder.castView(view, R.id.user_account_change_imageview, "field 'ivChangeImage'");
    view = finder.findRequiredView(source, R.id.user_account_change_view, "field 'AccountChangeView'");
    // AccountChangeView is declared as a plain View, so no cast is needed here.
    target.AccountChangeView = view;
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'backButn' and method 'backRecent'");
    target.backButn = finder.castView(view, R.id.titlebar_back, "field 'backButn'");
    // The listener goes on the back button itself, and it forwards through ButterKnife's
    // debouncing base class.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.backRecent();
        }
      });
    view = finder.findRequiredView(source, R.id.rose_package_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.rose_package_listview, "field 'mListView'");
  }

  /**
   * Nulls exactly the fields set in inject, so the target stops holding view references.
   */
  @Override public void reset(T target) {
    target.tvChangeText = null;
    target.tv_title = null;
    target.ivChangeImage = null;
    target.AccountChangeView = null;
    target.backButn = null;
    target.mListView = null;
  }
}
