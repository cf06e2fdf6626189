/*
 * Fills a row ViewHolder's thirteen fields from the row view passed as source, with one required
 * lookup per field, and nulls them all in reset. inject runs from the ViewHolder constructor
 * through ButterKnife.inject, so a holder is fully bound before getView uses it. Most fields are
 * cast to TextView or ImageView, while contentView and butnPraise are kept as plain View.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class InvitationListFragment$InvitationAdapter$ViewHolder$$ViewInjector<T extends InvitationListFragment.InvitationAdapter.ViewHolder> implements ButterKnife.Injector<T> {
   /**
    * Each lookup throws if its id is missing from the row layout and names the field in the
    * message, so a layout lacking any of these ids fails on the first bind rather than later in
    * getView.
    */
   @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invitation_address_tv, "field 'tvInvitationAddress'");
    target.tvInvitationAddress = (TextView) finder.castView(view, R.id.invitation_address_tv, "field 'tvInvitationAddress'");
    view = finder.findRequiredView(source, R.id.invitation_pushhead_icon_iv, "field 'ivPushHead'");
    target.ivPushHead = (ImageView) finder.castView(view, R.id.invitation_pushhead_icon_iv, "field 'ivPushHead'");
    view = finder.findRequiredView(source, R.id.invitation_content_view, "field 'contentView'");
    // No cast here: the field is a View, so any widget type with this id is accepted; the same
    // holds for butnPraise below.
    target.contentView = view;
    view = finder.findRequiredView(source, R.id.invitation_time_tv, "field 'tvInvitationTime'");
    target.tvInvitationTime = (TextView) finder.castView(view, R.id.invitation_time_tv, "field 'tvInvitationTime'");
    view = finder.findRequiredView(source, R.id.invitation_apply_num_tv, "field 'tvApplyNum'");
    target.tvApplyNum = (TextView) finder.castView(view, R.id.invitation_apply_num_tv, "field 'tvApplyNum'");
    view = finder.findRequiredView(source, R.id.invitation_push_bg_iv, "field 'ivInvitationBg'");
    target.ivInvitationBg = (ImageView) finder.castView(view, R.id.invitation_push_bg_iv, "field 'ivInvitationBg'");
    view = finder.findRequiredView(source, R.id.invitation_title_tv, "field 'tvInvitationTitle'");
    target.tvInvitationTitle = (TextView) finder.castView(view, R.id.invitation_title_tv, "field 'tvInvitationTitle'");
    view = finder.findRequiredView(source, R.id.invitation_pushname_tv, "field 'tvPushName'");
    target.tvPushName = (TextView) finder.castView(view, R.id.invitation_pushname_tv, "field 'tvPushName'");
    view = finder.findRequiredView(source, R.id.invitation_orgtype_tv, "field 'tvOrgType'");
    target.tvOrgType = (TextView) finder.castView(view, R.id.invitation_orgtype_tv, "field 'tvOrgType'");
    view = finder.findRequiredView(source, R.id.invitation_auth_tv, "field 'tvInvitationAuth'");
    target.tvInvitationAuth = (TextView) finder.castView(view, R.id.invitation_auth_tv, "field 'tvInvitationAuth'");
    view = finder.findRequiredView(source, R.id.invitation_praise_num_tv, "field 'tvPraiseNum'");
    target.tvPraiseNum = (TextView) finder.castView(view, R.id.invitation_praise_num_tv, "field 'tvPraiseNum'");
    view = finder.findRequiredView(source, R.id.invitation_praise_butn, "field 'butnPraise'");
    target.butnPraise = view;
    view = finder.findRequiredView(source, R.id.invitation_praise_state, "field 'tvPraiseState'");
    target.tvPraiseState = (TextView) finder.castView(view, R.id.invitation_praise_state, "field 'tvPraiseState'");
  }

  /**
   * Clears every bound field so the holder keeps no references to the row's views.
   */
  @Override public void reset(T target) {
    target.tvInvitationAddress = null;
    target.ivPushHead = null;
    target.contentView = null;
    target.tvInvitationTime = null;
    target.tvApplyNum = null;
    target.ivInvitationBg = null;
    target.tvInvitationTitle = null;
    target.tvPushName = null;
    target.tvOrgType = null;
    target.tvInvitationAuth = null;
    target.tvPraiseNum = null;
    target.butnPraise = null;
    target.tvPraiseState = null;
  }
}
