/*
 * Binds each view field of the row holder used by the list adapter in MineActFragment to its view
 * in an inflated row, and clears those fields again. inject looks up every id on the source with
 * findRequiredView and, for typed fields, converts the result with castView. reset nulls the same
 * thirteen fields that inject sets, so the holder no longer keeps the row's views. The holder's
 * constructor calls ButterKnife.inject, which runs this inject on the row view.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class MineActFragment$MineActAdapter$ViewHolder$$ViewInjector<T extends MineActFragment.MineActAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup passes a text naming the target field, which the finder uses in its error when a
   * required view is absent or has the wrong type, so a layout missing any of these ids fails here
   * rather than later in getView.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invitation_search_publish_name_tv, "field 'tvPublishName'");
    target.tvPublishName = finder.castView(view, R.id.invitation_search_publish_name_tv, "field 'tvPublishName'");
    view = finder.findRequiredView(source, R.id.invitation_search_time_tv, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.invitation_search_time_tv, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.invitation_search_title_tv, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.invitation_search_title_tv, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.invitation_search_address_tv, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.invitation_search_address_tv, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.act_enroll_num, "field 'tvEnrollNum'");
    target.tvEnrollNum = finder.castView(view, R.id.act_enroll_num, "field 'tvEnrollNum'");
    view = finder.findRequiredView(source, R.id.invitation_search_type_tv, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.invitation_search_type_tv, "field 'tvType'");
    // vButtomView and butnCheckEnroll are declared as plain View in the holder, so the found view
    // is assigned directly without castView.
    view = finder.findRequiredView(source, R.id.invitaion_buttom_view, "field 'vButtomView'");
    target.vButtomView = view;
    view = finder.findRequiredView(source, R.id.invitation_search_auth_tv, "field 'tvAuthState'");
    target.tvAuthState = finder.castView(view, R.id.invitation_search_auth_tv, "field 'tvAuthState'");
    view = finder.findRequiredView(source, R.id.act_check_enroll_butn, "field 'butnCheckEnroll'");
    target.butnCheckEnroll = view;
    view = finder.findRequiredView(source, R.id.invitation_buttom_butn1, "field 'butnButtom1'");
    target.butnButtom1 = finder.castView(view, R.id.invitation_buttom_butn1, "field 'butnButtom1'");
    view = finder.findRequiredView(source, R.id.invitation_buttom_butn2, "field 'butnButtom2'");
    target.butnButtom2 = finder.castView(view, R.id.invitation_buttom_butn2, "field 'butnButtom2'");
    view = finder.findRequiredView(source, R.id.invitation_search_price_tv, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.invitation_search_price_tv, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.invitation_search_bgimg_iv, "field 'ivInvitationBg'");
    target.ivInvitationBg = finder.castView(view, R.id.invitation_search_bgimg_iv, "field 'ivInvitationBg'");
  }

  /**
   * Clears exactly the fields inject assigns; a field added to the holder needs a line in both
   * methods.
   */
  @Override public void reset(T target) {
    target.tvPublishName = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvAddress = null;
    target.tvEnrollNum = null;
    target.tvType = null;
    target.vButtomView = null;
    target.tvAuthState = null;
    target.butnCheckEnroll = null;
    target.butnButtom1 = null;
    target.butnButtom2 = null;
    target.tvPrice = null;
    target.ivInvitationBg = null;
  }
}
