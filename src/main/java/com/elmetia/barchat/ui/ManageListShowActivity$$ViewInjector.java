/*
 * Binds the views of a ManageListShowActivity to its fields and attaches three click handlers.
 * inject looks up each view by resource id in source through the ButterKnife finder and casts it
 * to the field's type. findRequiredView fails when an id is absent, so the layout must contain
 * every id used here. reset nulls the same twelve fields so the activity no longer holds those
 * views. The handlers are DebouncingOnClickListener instances, which drop a click that arrives
 * while a previous one is still being handled.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;
import com.elmetia.barchat.widget.MyRecyclerView;

@SuppressWarnings({ "unchecked", "StatementWithEmptyBody", "TryFinallyCanBeTryWithResources" })
public class ManageListShowActivity$$ViewInjector<T extends com.elmetia.barchat.ui.ManageListShowActivity> implements
    ButterKnife.Injector<T> {
  // source is the object the views are searched in; the quoted description in each call is only
  // used in the error message when a view is missing or has the wrong type.
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.manage_search_input, "field 'etManageSearch'");
    target.etManageSearch = finder.castView(view, R.id.manage_search_input, "field 'etManageSearch'");
    view = finder.findRequiredView(source, R.id.userdetail_age_andconstell, "field 'tv_AgeandConstell'");
    target.tv_AgeandConstell = finder.castView(view, R.id.userdetail_age_andconstell, "field 'tv_AgeandConstell'");
    view = finder.findRequiredView(source, R.id.iv_search_butn, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search_butn, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.banner_show_before, "field 'preViewButn'");
    target.preViewButn = finder.castView(view, R.id.banner_show_before, "field 'preViewButn'");
    view = finder.findRequiredView(source, R.id.userdetail_username_tv, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.userdetail_username_tv, "field 'tv_username'");
    // The titlebar_back view is both the iv_back field and the trigger for back(), so it is stored
    // first and then given its listener.
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back' and method 'back'");
    target.iv_back = finder.castView(view, R.id.titlebar_back, "field 'iv_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
    // No listener is set here; the activity's setListener later gives this button, btn_call and
    // mImg the activity itself as click listener.
    view = finder.findRequiredView(source, R.id.btn_reserve_table, "field 'btn_Rtable'");
    target.btn_Rtable = finder.castView(view, R.id.btn_reserve_table, "field 'btn_Rtable'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.id_recyclerview_horizontal, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.id_recyclerview_horizontal, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.btn_call_manager, "field 'btn_call'");
    target.btn_call = finder.castView(view, R.id.btn_call_manager, "field 'btn_call'");
    view = finder.findRequiredView(source, R.id.id_content, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.id_content, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.banner_show_next, "field 'nextButn' and method 'showImg'");
    target.nextButn = finder.castView(view, R.id.banner_show_next, "field 'nextButn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showImg();
        }
      });
    // manage_list_container is looked up only to receive clicks and is never stored, so reset has
    // no field to clear for it.
    view = finder.findRequiredView(source, R.id.manage_list_container, "method 'onShowView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Unlike back() and showImg(), onShowView receives the clicked view and takes its
          // Context from it.
          target.onShowView(p0);
        }
      });
  }

  // Only the fields are cleared; the listeners set in inject stay attached to the views.
  @Override public void reset(T target) {
    target.etManageSearch = null;
    target.tv_AgeandConstell = null;
    target.ivSearch = null;
    target.preViewButn = null;
    target.tv_username = null;
    target.iv_back = null;
    target.btn_Rtable = null;
    target.tv_title = null;
    target.mRecyclerView = null;
    target.btn_call = null;
    target.mImg = null;
    target.nextButn = null;
  }
}
