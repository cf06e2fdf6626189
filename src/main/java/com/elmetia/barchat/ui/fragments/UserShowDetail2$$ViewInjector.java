/*
 * Binds five view fields of UserShowDetail2 to the views found under a given source, looked up by
 * resource id, and sets them back to null on reset. Each field is located first and then cast to
 * its declared type. Any lookup or cast that fails raises an error that quotes the field
 * description.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class UserShowDetail2$$ViewInjector<T extends com.elmetia.barchat.ui.fragments.UserShowDetail2> implements ButterKnife.Injector<T> {
  /**
   * Every binding is required, so a layout missing one of these ids stops the whole inject call. A
   * view whose type does not match its field fails in the castView step. Either way, the quoted
   * field name identifies which binding failed.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragmen_empty_hint_tv, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.fragmen_empty_hint_tv, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.show_praise_right, "field 'mPraiseRightimg'");
    target.mPraiseRightimg = finder.castView(view, R.id.show_praise_right, "field 'mPraiseRightimg'");
    view = finder.findRequiredView(source, R.id.show_praise_left, "field 'mPraiseLeftimg'");
    target.mPraiseLeftimg = finder.castView(view, R.id.show_praise_left, "field 'mPraiseLeftimg'");
    view = finder.findRequiredView(source, R.id.show_praise, "field 'mPraiseimg'");
    target.mPraiseimg = finder.castView(view, R.id.show_praise, "field 'mPraiseimg'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_innerscrollview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.id_stickynavlayout_innerscrollview, "field 'mListView'");
  }

  /**
   * Clears exactly the fields that inject sets, so that after reset the fragment keeps no
   * references to the old views.
   */
  @Override public void reset(T target) {
    target.tvHint = null;
    target.mPraiseRightimg = null;
    target.mPraiseLeftimg = null;
    target.mPraiseimg = null;
    target.mListView = null;
  }
}
