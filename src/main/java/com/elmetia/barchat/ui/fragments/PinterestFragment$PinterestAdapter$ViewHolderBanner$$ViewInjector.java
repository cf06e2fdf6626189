/*
 * Binds the single banner ImageView of the list's banner row into ViewHolderBanner.ivHeadView, and
 * reset nulls it. The holder's constructor triggers the binding.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class PinterestFragment$PinterestAdapter$ViewHolderBanner$$ViewInjector<T extends com.elmetia.barchat.ui.fragments.PinterestFragment.PinterestAdapter.ViewHolderBanner> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pinterest_banner_view, "field 'ivHeadView'");
    target.ivHeadView = finder.castView(view, R.id.iv_pinterest_banner_view, "field 'ivHeadView'");
  }

  @Override public void reset(T target) {
    target.ivHeadView = null;
  }
}
