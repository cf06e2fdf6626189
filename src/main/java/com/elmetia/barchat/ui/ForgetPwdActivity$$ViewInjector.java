/*
 * Binds the views of a ForgetPwdActivity to its fields and wires three clicks to its methods
 * through ButterKnife, then clears those fields on reset. inject looks up each id in source and
 * casts it to the field's type. For the two buttons and the parent layout, it also attaches a
 * DebouncingOnClickListener that forwards the click to the target.
 */
package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

public class ForgetPwdActivity$$ViewInjector<T extends com.elmetia.barchat.ui.ForgetPwdActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description if the id is absent, so every view bound
    // here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back'");
    target.iv_back = view;
    view = finder.findRequiredView(source, R.id.forget_et_newpwd, "field 'etNewPwd'");
    target.etNewPwd = finder.castView(view, R.id.forget_et_newpwd, "field 'etNewPwd'");
    view = finder.findRequiredView(source, R.id.btn_forgetpwd_affirm, "field 'btnAffirm' and method 'ForgetPwdLogin'");
    target.btnAffirm = finder.castView(view, R.id.btn_forgetpwd_affirm, "field 'btnAffirm'");
    // The listener goes on the same view that was just cast, so a click on the confirm button
    // calls ForgetPwdLogin. The debouncing base class collapses rapid repeat clicks into one.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ForgetPwdLogin(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.forget_et_authCode, "field 'etAuthCode'");
    target.etAuthCode = finder.castView(view, R.id.forget_et_authCode, "field 'etAuthCode'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.forget_btn_getCode, "field 'btnGetCode' and method 'getVeryCode'");
    target.btnGetCode = finder.castView(view, R.id.forget_btn_getCode, "field 'btnGetCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.getVeryCode(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.forget_et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.forget_et_phone, "field 'etPhone'");
    // The parent layout is looked up only for its click handler, so it has no field to set here or
    // to clear in reset.
    view = finder.findRequiredView(source, R.id.parent_layout, "method 'HideKey'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.HideKey(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.iv_back = null;
    target.etNewPwd = null;
    target.btnAffirm = null;
    target.etAuthCode = null;
    target.tv_title = null;
    target.btnGetCode = null;
    target.etPhone = null;
  }
}
