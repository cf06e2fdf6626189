/*
 * Binds the activity's eight annotated view fields to views in its layout, and releases them
 * again. inject looks up each required view by its id and casts it to the field's declared type,
 * passing a label naming the field so a failed lookup or cast can say which field it was. reset
 * sets those same eight fields back to null, so the activity stops holding its views.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;
import com.elmetia.barchat.animation.JazzyListView;

public class GroupQueryResultListActivity$$ViewInjector<T extends GroupQueryResultListActivity> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two steps: findRequiredView fetches the view by id from source, then castView
   * converts it to the field type. Both steps get the same id and label, so an error points at the
   * field involved. All eight fields must be present in the layout.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'titleRightTvDefaultGone'");
    target.titleRightTvDefaultGone = (TextView) finder.castView(view, R.id.titlebar_right_tv, "field 'titleRightTvDefaultGone'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.titlebar_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.fragmen_empty_hint_tv, "field 'hintTv'");
    target.hintTv = (TextView) finder.castView(view, R.id.fragmen_empty_hint_tv, "field 'hintTv'");
    view = finder.findRequiredView(source, R.id.fragment_listview, "field 'mListView'");
    target.mListView = (JazzyListView) finder.castView(view, R.id.fragment_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.titlebar_progress, "field 'rightProgressBarDefaultGone'");
    target.rightProgressBarDefaultGone = (ProgressBar) finder.castView(view, R.id.titlebar_progress, "field 'rightProgressBarDefaultGone'");
    view = finder.findRequiredView(source, R.id.query_group_edt, "field 'groupQuery'");
    target.groupQuery = (EditText) finder.castView(view, R.id.query_group_edt, "field 'groupQuery'");
    view = finder.findRequiredView(source, R.id.titlebar_left_tv, "field 'titleLeftTvDefaultGone'");
    target.titleLeftTvDefaultGone = (TextView) finder.castView(view, R.id.titlebar_left_tv, "field 'titleLeftTvDefaultGone'");
  }

  /**
   * Clears exactly the fields set in inject, so no view reference stays on the target after
   * unbinding.
   */
  @Override public void reset(T target) {
    target.titleRightTvDefaultGone = null;
    target.tv_title = null;
    target.iv_back = null;
    target.hintTv = null;
    target.mListView = null;
    target.rightProgressBarDefaultGone = null;
    target.groupQuery = null;
    target.titleLeftTvDefaultGone = null;
  }
}
