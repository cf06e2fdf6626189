/*
 * Binds the seven view fields of UserShowDetail1 to views found by resource id, and clears them
 * again. inject fetches each view from source through the finder, then casts it to the field's
 * declared type, so a missing id or wrong view class fails at injection time with the quoted field
 * description. reset sets the same seven fields to null so the target holds no views after
 * teardown.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;
import com.elmetia.barchat.ui.pubshow.NoScrollGridView;
import com.elmetia.barchat.widget.FlowViewLayout;

public class UserShowDetail1$$ViewInjector<T extends UserShowDetail1> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls looks up one id and assigns the cast view; source is the inflated root the
   * fragment passes to ButterKnife.inject.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.user_tags_tv, "field 'tv_Tags'");
    target.tv_Tags = (TextView) finder.castView(view, R.id.user_tags_tv, "field 'tv_Tags'");
    view = (View) finder.findRequiredView(source, R.id.photo_gridview, "field 'mGridView'");
    target.mGridView = (NoScrollGridView) finder.castView(view, R.id.photo_gridview, "field 'mGridView'");
    view = (View) finder.findRequiredView(source, R.id.user_tags_view, "field 'mFlowView'");
    target.mFlowView = (FlowViewLayout) finder.castView(view, R.id.user_tags_view, "field 'mFlowView'");
    view = (View) finder.findRequiredView(source, R.id.tv_user_job, "field 'tv_jobduty'");
    target.tv_jobduty = (TextView) finder.castView(view, R.id.tv_user_job, "field 'tv_jobduty'");
    view = (View) finder.findRequiredView(source, R.id.user_mariage_status, "field 'tv_Mariage'");
    target.tv_Mariage = (TextView) finder.castView(view, R.id.user_mariage_status, "field 'tv_Mariage'");
    view = (View) finder.findRequiredView(source, R.id.tv_user_detail_sign, "field 'tv_user_sign'");
    target.tv_user_sign = (TextView) finder.castView(view, R.id.tv_user_detail_sign, "field 'tv_user_sign'");
    view = (View) finder.findRequiredView(source, R.id.id_stickynavlayout_innerscrollview, "field 'mScrollView'");
    target.mScrollView = (ScrollView) finder.castView(view, R.id.id_stickynavlayout_innerscrollview, "field 'mScrollView'");
  }

  /**
   * Mirrors inject field for field; a field added to one method needs the same entry in the other.
   */
  @Override public void reset(T target) {
    target.tv_Tags = null;
    target.mGridView = null;
    target.mFlowView = null;
    target.tv_jobduty = null;
    target.tv_Mariage = null;
    target.tv_user_sign = null;
    target.mScrollView = null;
  }
}
