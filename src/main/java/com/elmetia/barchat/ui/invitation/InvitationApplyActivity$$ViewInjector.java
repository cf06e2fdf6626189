/*
 * Binds each annotated view field of the apply activity to the view with the matching layout id,
 * and clears those fields again. ButterKnife calls inject with a Finder and a source; here the
 * source is the activity itself, from ButterKnife.inject in setView. inject fills all 22 fields in
 * one pass, and reset sets the same 22 fields back to null. The activity declares these fields
 * package-private, and this class sits in the same package, so it can assign them directly.
 */
package com.elmetia.barchat.ui.invitation;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

/**
 * Generic over any subclass of the activity, so a subclass reuses these bindings; ButterKnife
 * finds this injector by the target class name plus the double-dollar suffix.
 */
public class InvitationApplyActivity$$ViewInjector<T extends com.elmetia.barchat.ui.invitation.InvitationApplyActivity> implements ButterKnife.Injector<T> {
  /**
   * Each binding first looks up the view by id, then casts it to the field's type.
   * findRequiredView throws when the id is not in the source, and the quoted text names the field
   * in that error. A layout missing any of these ids therefore fails here at inject time, not
   * later on a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.upblish_invitation_clause_tv, "field 'tvClause'");
    // castView reports a view of the wrong type with the same field description, so an id whose
    // view does not match its field's type also fails during inject.
    target.tvClause = finder.castView(view, R.id.upblish_invitation_clause_tv, "field 'tvClause'");
    view = finder.findRequiredView(source, R.id.invitation_apply_phone_edit, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.invitation_apply_phone_edit, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.invitation_apply_gender_tv, "field 'tvGenderTv'");
    target.tvGenderTv = finder.castView(view, R.id.invitation_apply_gender_tv, "field 'tvGenderTv'");
    view = finder.findRequiredView(source, R.id.apply_act_info_title, "field 'tvActTitle'");
    target.tvActTitle = finder.castView(view, R.id.apply_act_info_title, "field 'tvActTitle'");
    view = finder.findRequiredView(source, R.id.upblish_invitation_earnest_line, "field 'vEarnestLine'");
    // Fields declared as plain View take the found view as is, with no cast. The same holds for
    // vEarnestLayout, vapplyExplain, vPayapply, vGenderSel and iv_back.
    target.vEarnestLine = view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.titlebar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.upblish_invitation_address_tv, "field 'tvActAddress'");
    target.tvActAddress = finder.castView(view, R.id.upblish_invitation_address_tv, "field 'tvActAddress'");
    view = finder.findRequiredView(source, R.id.invitation_apply_auth_code_edit, "field 'etAuthCode'");
    target.etAuthCode = finder.castView(view, R.id.invitation_apply_auth_code_edit, "field 'etAuthCode'");
    view = finder.findRequiredView(source, R.id.upblish_invitation_date_tv, "field 'tvActDateTime'");
    target.tvActDateTime = finder.castView(view, R.id.upblish_invitation_date_tv, "field 'tvActDateTime'");
    view = finder.findRequiredView(source, R.id.upblish_invitation_earnest_view, "field 'vEarnestLayout'");
    target.vEarnestLayout = view;
    view = finder.findRequiredView(source, R.id.upblish_invitation_earnest_tv, "field 'tvActEarnest'");
    target.tvActEarnest = finder.castView(view, R.id.upblish_invitation_earnest_tv, "field 'tvActEarnest'");
    view = finder.findRequiredView(source, R.id.apply_act_bgimg, "field 'ivActBgImg'");
    target.ivActBgImg = finder.castView(view, R.id.apply_act_bgimg, "field 'ivActBgImg'");
    view = finder.findRequiredView(source, R.id.upblish_invitation_cost_tv, "field 'tvActAmount'");
    target.tvActAmount = finder.castView(view, R.id.upblish_invitation_cost_tv, "field 'tvActAmount'");
    view = finder.findRequiredView(source, R.id.act_apply_explain_view, "field 'vapplyExplain'");
    target.vapplyExplain = view;
    view = finder.findRequiredView(source, R.id.invitation_free_apply_butn, "field 'butnFreeapply'");
    target.butnFreeapply = finder.castView(view, R.id.invitation_free_apply_butn, "field 'butnFreeapply'");
    view = finder.findRequiredView(source, R.id.invitation_pay_apply_butn, "field 'butnPayapply'");
    target.butnPayapply = finder.castView(view, R.id.invitation_pay_apply_butn, "field 'butnPayapply'");
    view = finder.findRequiredView(source, R.id.upblish_invitation_clause_cb, "field 'cbClause'");
    target.cbClause = finder.castView(view, R.id.upblish_invitation_clause_cb, "field 'cbClause'");
    view = finder.findRequiredView(source, R.id.invitation_pay_apply_view, "field 'vPayapply'");
    target.vPayapply = view;
    view = finder.findRequiredView(source, R.id.invitation_get_auth_code_butn, "field 'butnGetAuthCode'");
    target.butnGetAuthCode = finder.castView(view, R.id.invitation_get_auth_code_butn, "field 'butnGetAuthCode'");
    view = finder.findRequiredView(source, R.id.invitation_apply_gender_select, "field 'vGenderSel'");
    target.vGenderSel = view;
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'iv_back'");
    target.iv_back = view;
    view = finder.findRequiredView(source, R.id.act_enroll_earnest_tv, "field 'tvActEnrollEarnest'");
    target.tvActEnrollEarnest = finder.castView(view, R.id.act_enroll_earnest_tv, "field 'tvActEnrollEarnest'");
  }

  /**
   * Nulls every field that inject set, dropping the activity's references to its views. A field
   * added to inject but not added here keeps its reference after reset.
   */
  @Override public void reset(T target) {
    target.tvClause = null;
    target.etPhone = null;
    target.tvGenderTv = null;
    target.tvActTitle = null;
    target.vEarnestLine = null;
    target.tv_title = null;
    target.tvActAddress = null;
    target.etAuthCode = null;
    target.tvActDateTime = null;
    target.vEarnestLayout = null;
    target.tvActEarnest = null;
    target.ivActBgImg = null;
    target.tvActAmount = null;
    target.vapplyExplain = null;
    target.butnFreeapply = null;
    target.butnPayapply = null;
    target.cbClause = null;
    target.vPayapply = null;
    target.butnGetAuthCode = null;
    target.vGenderSel = null;
    target.iv_back = null;
    target.tvActEnrollEarnest = null;
  }
}
