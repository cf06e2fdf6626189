/*
 * Binds six title-bar and list views of a PinterestFragment from its root view into the fragment's
 * fields, and clears them again. ButterKnife.inject(this, rootView) in the fragment runs inject,
 * so these fields can be used only after that call. inject looks each id up with findRequiredView
 * and then casts it with castView to the field's declared type. reset nulls the same six fields.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class PinterestFragment$$ViewInjector<T extends com.elmetia.barchat.ui.fragments.PinterestFragment> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that error. The same find-then-cast pair repeats for every field.
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.pinterest_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.pinterest_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'tvRightText'");
    target.tvRightText = finder.castView(view, R.id.titlebar_right_tv, "field 'tvRightText'");
    view = finder.findRequiredView(source, R.id.titlebar_left_tv, "field 'tvLeftText'");
    target.tvLeftText = finder.castView(view, R.id.titlebar_left_tv, "field 'tvLeftText'");
    view = finder.findRequiredView(source, R.id.titlebar_right_noty_imgbutn, "field 'titleNotiImgButn'");
    target.titleNotiImgButn = finder.castView(view, R.id.titlebar_right_noty_imgbutn, "field 'titleNotiImgButn'");
    view = finder.findRequiredView(source, R.id.titlebar_right_imgbutn_default_scan, "field 'titleScanImgButn'");
    target.titleScanImgButn = finder.castView(view, R.id.titlebar_right_imgbutn_default_scan, "field 'titleScanImgButn'");
  }

  /**
   * Nulls each field that inject set, so the fragment keeps no references to a discarded view
   * tree.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.mListView = null;
    target.tvRightText = null;
    target.tvLeftText = null;
    target.titleNotiImgButn = null;
    target.titleScanImgButn = null;
  }
}
