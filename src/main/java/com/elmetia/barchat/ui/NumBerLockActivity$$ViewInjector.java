/*
 * Binds the lock screen's views to the fields of a NumBerLockActivity, wires the back button to
 * its goback method, and clears those fields again in reset. inject looks up each id in source
 * through the Finder, which fails when an id is absent, and casts the view to the field's type.
 * The quoted strings name the field and appear only in that failure's message. reset nulls each
 * field that inject sets, so the two lists must be changed together when a view is added or
 * removed.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

/**
 * Generic over T so that one injector serves NumBerLockActivity and any subclass of it;
 * ButterKnife.inject on the activity finds this class by the activity's class name plus the
 * $$ViewInjector suffix.
 */
public class NumBerLockActivity$$ViewInjector<T extends NumBerLockActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object searched for views, and when an activity injects itself it is that same
   * activity. Each lookup overwrites the local view before it is used, so the order of the pairs
   * below does not matter.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    // iv_back is declared as a plain View, so it is assigned without castView. The description
    // names both the field and the method because this one lookup serves both.
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back' and method 'goback'");
    target.iv_back = view;
    // The debouncing listener drops further clicks that arrive before the current one has been
    // handled, so a quick double tap calls goback only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // target is final so that this anonymous listener can hold it; the clicked view is
          // passed to goback unchanged.
          target.goback(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_two, "field 'two'");
    target.two = finder.castView(view, R.id.btn_two, "field 'two'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.btn_delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.number2, "field 'imageView2'");
    target.imageView2 = finder.castView(view, R.id.number2, "field 'imageView2'");
    view = finder.findRequiredView(source, R.id.btn_one, "field 'one'");
    target.one = finder.castView(view, R.id.btn_one, "field 'one'");
    view = finder.findRequiredView(source, R.id.btn_into, "field 'into'");
    target.into = finder.castView(view, R.id.btn_into, "field 'into'");
    // btn_neigh is the key the activity treats as digit 9, bound to the field under its spelling
    // neiht.
    view = finder.findRequiredView(source, R.id.btn_neigh, "field 'neiht'");
    target.neiht = finder.castView(view, R.id.btn_neigh, "field 'neiht'");
    view = finder.findRequiredView(source, R.id.btn_four, "field 'four'");
    target.four = finder.castView(view, R.id.btn_four, "field 'four'");
    view = finder.findRequiredView(source, R.id.btn_six, "field 'six'");
    target.six = finder.castView(view, R.id.btn_six, "field 'six'");
    view = finder.findRequiredView(source, R.id.number1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.number1, "field 'imageView1'");
    view = finder.findRequiredView(source, R.id.btn_seven, "field 'seven'");
    target.seven = finder.castView(view, R.id.btn_seven, "field 'seven'");
    view = finder.findRequiredView(source, R.id.btn_five, "field 'five'");
    target.five = finder.castView(view, R.id.btn_five, "field 'five'");
    view = finder.findRequiredView(source, R.id.btn_eight, "field 'eight'");
    target.eight = finder.castView(view, R.id.btn_eight, "field 'eight'");
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tv_forgetPwd'");
    target.tv_forgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tv_forgetPwd'");
    view = finder.findRequiredView(source, R.id.number3, "field 'imageView3'");
    target.imageView3 = finder.castView(view, R.id.number3, "field 'imageView3'");
    view = finder.findRequiredView(source, R.id.btn_zero, "field 'zero'");
    target.zero = finder.castView(view, R.id.btn_zero, "field 'zero'");
    view = finder.findRequiredView(source, R.id.number4, "field 'imageView4'");
    target.imageView4 = finder.castView(view, R.id.number4, "field 'imageView4'");
    view = finder.findRequiredView(source, R.id.tv_number_text, "field 'tv_numberLock'");
    target.tv_numberLock = finder.castView(view, R.id.tv_number_text, "field 'tv_numberLock'");
    view = finder.findRequiredView(source, R.id.ll_number_layout, "field 'll_number'");
    target.ll_number = finder.castView(view, R.id.ll_number_layout, "field 'll_number'");
    view = finder.findRequiredView(source, R.id.btn_three, "field 'three'");
    target.three = finder.castView(view, R.id.btn_three, "field 'three'");
  }

  /**
   * Called through ButterKnife.reset to release the view references. It only clears fields and
   * leaves the click listener set on the back button in place.
   */
  @Override public void reset(T target) {
    target.tv_title = null;
    target.iv_back = null;
    target.two = null;
    target.delete = null;
    target.imageView2 = null;
    target.one = null;
    target.into = null;
    target.neiht = null;
    target.four = null;
    target.six = null;
    target.imageView1 = null;
    target.seven = null;
    target.five = null;
    target.eight = null;
    target.tv_forgetPwd = null;
    target.imageView3 = null;
    target.zero = null;
    target.imageView4 = null;
    target.tv_numberLock = null;
    target.ll_number = null;
    target.three = null;
  }
}
