/*
 * Binds the views of AutonymAuthActivity's layout to the activity's fields and attaches its click
 * handlers, so one ButterKnife.inject call on the activity fills everything in. inject looks each
 * id up in the given source, casts the view to the field's type and stores it on the target. Five
 * of the views also get a debouncing click listener that forwards to the target's AuthClick. reset
 * later clears the stored references.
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

/**
 * ButterKnife finds this class by the activity's class name plus the $$ViewInjector suffix, so
 * renaming either side breaks injection.
 */
public class AutonymAuthActivity$$ViewInjector<T extends AutonymAuthActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required: findRequiredView fails with the quoted description when an id is
   * missing from the layout, so the layout and these ids must stay in step. One local view
   * variable is reused for each lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_autonym_name, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_autonym_name, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.auth_monthly_income_tv, "field 'tvMonthlyIncome'");
    target.tvMonthlyIncome = finder.castView(view, R.id.auth_monthly_income_tv, "field 'tvMonthlyIncome'");
    // The identity card image is both a field and a click source, so the listener goes on the same
    // view that was just cast into the field.
    view = finder.findRequiredView(source, R.id.iv_identity_card, "field 'ivIdentityCard' and method 'AuthClick'");
    target.ivIdentityCard = finder.castView(view, R.id.iv_identity_card, "field 'ivIdentityCard'");
    // The debouncing listener ignores a click that arrives right after another one, so a quick
    // double tap does not run AuthClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.AuthClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.auth_get_auth_code_edit, "field 'etAuthCode'");
    target.etAuthCode = finder.castView(view, R.id.auth_get_auth_code_edit, "field 'etAuthCode'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.butn_commit, "field 'butnCommit'");
    target.butnCommit = finder.castView(view, R.id.butn_commit, "field 'butnCommit'");
    view = finder.findRequiredView(source, R.id.auth_user_phone_edit, "field 'etUserPhone'");
    target.etUserPhone = finder.castView(view, R.id.auth_user_phone_edit, "field 'etUserPhone'");
    view = finder.findRequiredView(source, R.id.auth_get_auth_code_butn, "field 'butnGetAuthCode' and method 'AuthClick'");
    target.butnGetAuthCode = finder.castView(view, R.id.auth_get_auth_code_butn, "field 'butnGetAuthCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.AuthClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.auth_occupation_tv, "field 'tvProfession'");
    target.tvProfession = finder.castView(view, R.id.auth_occupation_tv, "field 'tvProfession'");
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.titlebar_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.auth_gender_tv, "field 'tvGender'");
    target.tvGender = finder.castView(view, R.id.auth_gender_tv, "field 'tvGender'");
    // The three selector rows from here on have no field; they are looked up only to attach the
    // AuthClick listener, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.auth_gender_select_view, "method 'AuthClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.AuthClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.auth_profession_select_view, "method 'AuthClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.AuthClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.auth_monthly_income_view, "method 'AuthClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.AuthClick(p0);
        }
      });
  }

  /**
   * Nulls the eleven injected fields but leaves the click listeners on the views themselves.
   */
  @Override public void reset(T target) {
    target.etUserName = null;
    target.tvMonthlyIncome = null;
    target.ivIdentityCard = null;
    target.etAuthCode = null;
    target.tv_title = null;
    target.butnCommit = null;
    target.etUserPhone = null;
    target.butnGetAuthCode = null;
    target.tvProfession = null;
    target.iv_back = null;
    target.tvGender = null;
  }
}
