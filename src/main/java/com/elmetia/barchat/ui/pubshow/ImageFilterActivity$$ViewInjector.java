/*
 * Wires ImageFilterActivity's nine annotated view fields to the views in its layout, and clears
 * them again. inject looks up each id with findRequiredView, which fails with the quoted field
 * description when the id is absent, then casts the view to the field's declared type. reset sets
 * the same nine fields back to null so the activity no longer holds the views.
 */
package com.elmetia.barchat.ui.pubshow;

import android.view.View;

import com.global.barchat.R;

public class ImageFilterActivity$$ViewInjector<T extends com.elmetia.barchat.ui.pubshow.ImageFilterActivity> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_view_blur, "field 'viewBlur'");
    target.viewBlur = finder.castView(view, R.id.image_view_blur, "field 'viewBlur'");
    view = finder.findRequiredView(source, R.id.image_filter_recyleview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.image_filter_recyleview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.titlebar_right_tv, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back'");
    // No cast here because iv_back is declared as a plain View.
    target.iv_back = view;
    view = finder.findRequiredView(source, R.id.photo_bt_exit, "field 'butnExit'");
    target.butnExit = finder.castView(view, R.id.photo_bt_exit, "field 'butnExit'");
    view = finder.findRequiredView(source, R.id.titlebar_left_tv, "field 'tv_left'");
    target.tv_left = finder.castView(view, R.id.titlebar_left_tv, "field 'tv_left'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.filter_image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.filter_image, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.photo_bt_enter, "field 'butnEnter'");
    target.butnEnter = finder.castView(view, R.id.photo_bt_enter, "field 'butnEnter'");
  }

  /**
   * Must clear every field that inject assigns; a field added to inject but not here keeps its
   * view referenced after reset.
   */
  @Override public void reset(T target) {
    target.viewBlur = null;
    target.mRecyclerView = null;
    target.tv_right = null;
    target.iv_back = null;
    target.butnExit = null;
    target.tv_left = null;
    target.tv_title = null;
    target.mImageView = null;
    target.butnEnter = null;
  }
}
