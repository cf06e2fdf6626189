/*
 * Binds the views of BarTabledesActivity into its package-visible fields and clears them again.
 * inject finds each view in source by its layout id through ButterKnife's Finder and stores it on
 * the target, casting it first wherever the field is narrower than View. reset nulls the same
 * eleven fields. The only listener installed here is on the title-bar back icon, and it calls the
 * target's back method.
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

public class BarTabledesActivity$$ViewInjector<T extends BarTabledesActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is not in the
    // inflated layout, so every id bound here must exist in the activity's content view before
    // inject runs.
    view = (View) finder.findRequiredView(source, R.id.bar_table_people, "field 'et_people'");
    target.et_people = finder.castView(view, R.id.bar_table_people, "field 'et_people'");
    view = (View) finder.findRequiredView(source, R.id.ll_bartable_hobby, "field 'll_hobby'");
    // The row containers are typed as plain View, so they are stored without a cast.
    target.ll_hobby = view;
    view = (View) finder.findRequiredView(source, R.id.bar_bartable_hobby, "field 'tv_hobby'");
    target.tv_hobby = finder.castView(view, R.id.bar_bartable_hobby, "field 'tv_hobby'");
    view = (View) finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back' and method 'back'");
    target.iv_back = finder.castView(view, R.id.titlebar_back, "field 'iv_back'");
    // DebouncingOnClickListener ignores repeated clicks fired in quick succession, so rapid taps
    // on the back icon do not call back once per tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.back();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.bar_table_type, "field 'tv_tableType'");
    target.tv_tableType = finder.castView(view, R.id.bar_table_type, "field 'tv_tableType'");
    view = (View) finder.findRequiredView(source, R.id.ll_bartable_goto_time, "field 'll_time'");
    target.ll_time = view;
    view = (View) finder.findRequiredView(source, R.id.ll_bartable_type, "field 'll_tableType'");
    target.ll_tableType = view;
    view = (View) finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = (View) finder.findRequiredView(source, R.id.btn_bartabledes_ok, "field 'btn_ok'");
    target.btn_ok = finder.castView(view, R.id.btn_bartabledes_ok, "field 'btn_ok'");
    view = (View) finder.findRequiredView(source, R.id.bar_table_goto_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.bar_table_goto_time, "field 'tv_time'");
    view = (View) finder.findRequiredView(source, R.id.ll_bartable_people, "field 'll_people'");
    target.ll_people = view;
  }

  /**
   * Runs the inverse of inject over the same fields, so a field added to inject also has to be
   * cleared here.
   */
  @Override public void reset(T target) {
    target.et_people = null;
    target.ll_hobby = null;
    target.tv_hobby = null;
    target.iv_back = null;
    target.tv_tableType = null;
    target.ll_time = null;
    target.ll_tableType = null;
    target.tv_title = null;
    target.btn_ok = null;
    target.tv_time = null;
    target.ll_people = null;
  }
}
