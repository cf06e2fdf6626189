/*
 * Fills the five widgets of one enroll list row from a row view. inject looks up each id as a
 * required view, casts it to the field's type and stores it on the holder, and reset sets every
 * field back to null. The holder's constructor reaches this through ButterKnife.inject, so each
 * inflated row looks up its widgets once and keeps them with the holder in its tag.
 */
package com.elmetia.barchat.ui.invitation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class MineInvitationEnrollInfoActivity$EnrollInfoAdapter$ViewHolder$$ViewInjector<T extends MineInvitationEnrollInfoActivity.EnrollInfoAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_enroll_user_gender, "field 'tvUserGender'");
    // castView raises an error naming the field if the view under this id cannot be cast to the
    // field's widget type.
    target.tvUserGender = (TextView) finder.castView(view, R.id.act_enroll_user_gender, "field 'tvUserGender'");
    view = finder.findRequiredView(source, R.id.act_enroll_user_head, "field 'ivHeadImg'");
    target.ivHeadImg = (ImageView) finder.castView(view, R.id.act_enroll_user_head, "field 'ivHeadImg'");
    view = finder.findRequiredView(source, R.id.act_enroll_user_name, "field 'tvUserName'");
    target.tvUserName = (TextView) finder.castView(view, R.id.act_enroll_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.act_enroll_user_mobile, "field 'tvUserMobile'");
    target.tvUserMobile = (TextView) finder.castView(view, R.id.act_enroll_user_mobile, "field 'tvUserMobile'");
    view = finder.findRequiredView(source, R.id.act_enroll_type, "field 'tvEnrollType'");
    target.tvEnrollType = (TextView) finder.castView(view, R.id.act_enroll_type, "field 'tvEnrollType'");
  }

  @Override public void reset(T target) {
    target.tvUserGender = null;
    target.ivHeadImg = null;
    target.tvUserName = null;
    target.tvUserMobile = null;
    target.tvEnrollType = null;
  }
}
