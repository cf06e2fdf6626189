/*
 * Binds MeteorVaseActivity's views for ButterKnife. inject looks up five required views by
 * resource id, casts each one to its field's type and stores it on the target. reset clears the
 * same five fields.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class MeteorVaseActivity$$ViewInjector<T extends com.elmetia.barchat.ui.MeteorVaseActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a layout missing one of these ids makes the finder throw with the
   * quoted field name instead of leaving the field null.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.butn_add_image, "field 'iv_AddImage'");
    target.iv_AddImage = finder.castView(view, R.id.butn_add_image, "field 'iv_AddImage'");
    view = finder.findRequiredView(source, R.id.butn_make_vow, "field 'butnMake'");
    target.butnMake = finder.castView(view, R.id.butn_make_vow, "field 'butnMake'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.et_input_wish, "field 'et_Wish'");
    target.et_Wish = finder.castView(view, R.id.et_input_wish, "field 'et_Wish'");
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.titlebar_back, "field 'iv_back'");
  }

  /**
   * Drops only the field references; the views and the listeners set on them stay as they are.
   */
  @Override public void reset(T target) {
    target.iv_AddImage = null;
    target.butnMake = null;
    target.tv_title = null;
    target.et_Wish = null;
    target.iv_back = null;
  }
}
