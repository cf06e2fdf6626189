/*
 * Binds the hot badge, the in-organ label and the head image of one list row into a ViewHolder,
 * and nulls them again in reset. The holder's constructor calls ButterKnife.inject, so all three
 * fields are set before the adapter's getView reads them.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class PinterestFragment$PinterestAdapter$ViewHolder$$ViewInjector<T extends com.elmetia.barchat.ui.fragments.PinterestFragment.PinterestAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pinterest_hot, "field 'ivHot'");
    target.ivHot = finder.castView(view, R.id.iv_pinterest_hot, "field 'ivHot'");
    view = finder.findRequiredView(source, R.id.tv_pinterest_isinorgan, "field 'tvInOrgan'");
    target.tvInOrgan = finder.castView(view, R.id.tv_pinterest_isinorgan, "field 'tvInOrgan'");
    view = finder.findRequiredView(source, R.id.iv_pinterest_head_view, "field 'ivHeadView'");
    target.ivHeadView = finder.castView(view, R.id.iv_pinterest_head_view, "field 'ivHeadView'");
  }

  /**
   * Clears the three row views that inject set.
   */
  @Override public void reset(T target) {
    target.ivHot = null;
    target.tvInOrgan = null;
    target.ivHeadView = null;
  }
}
