/*
 * Binds the five view fields of UserTagsSelectActivity from its inflated layout. For each field it
 * looks the view up by resource id and then casts it to the field's type, and each error names the
 * field. reset nulls the same five fields, so the activity holds no view references after release.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;
import com.elmetia.barchat.widget.FlowViewLayout;

public class UserTagsSelectActivity$$ViewInjector<T extends com.elmetia.barchat.ui.UserTagsSelectActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tags_select_next_butn, "field 'butnConfirm'");
    target.butnConfirm = finder.castView(view, R.id.tags_select_next_butn, "field 'butnConfirm'");
    view = finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.titlebar_right_tv, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.user_tags_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.user_tags_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tags_flowview, "field 'mFlowView'");
    target.mFlowView = finder.castView(view, R.id.tags_flowview, "field 'mFlowView'");
  }

  /**
   * Must clear exactly the fields that inject sets; a field set in inject but not cleared here
   * stays referenced.
   */
  @Override public void reset(T target) {
    target.butnConfirm = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.mListView = null;
    target.mFlowView = null;
  }
}
