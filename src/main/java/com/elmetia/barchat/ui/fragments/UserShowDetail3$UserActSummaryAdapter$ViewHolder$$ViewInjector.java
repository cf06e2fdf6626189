/*
 * Binds the views of one activity summary row to UserActSummaryAdapter.ViewHolder: inject looks up
 * thirteen ids in the row view and stores each in its matching field, and reset clears them all.
 * Each lookup goes through findRequiredView, which fails when the id is absent from the row
 * layout, and castView converts the found view to the field's declared type.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

/**
 * The type bound lets this injector serve ViewHolder and any subclass of it.
 */
public class UserShowDetail3$UserActSummaryAdapter$ViewHolder$$ViewInjector<T extends com.elmetia.barchat.ui.fragments.UserShowDetail3.UserActSummaryAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Called from the ViewHolder constructor with the inflated row as source; once it returns,
     * every field refers to a view, since any missing id stops the binding.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the target field and appears in the error raised when the
        // view is missing.
        view = finder.findRequiredView(source, R.id.invitation_praise_state, "field 'tvPraiseState'");
        target.tvPraiseState = (TextView) finder.castView(view, R.id.invitation_praise_state, "field 'tvPraiseState'");
        view = finder.findRequiredView(source, R.id.invitation_address_tv, "field 'tvInvitationAddress'");
        target.tvInvitationAddress = (TextView) finder.castView(view, R.id.invitation_address_tv, "field 'tvInvitationAddress'");
        view = finder.findRequiredView(source, R.id.invitation_orgtype_tv, "field 'tvOrgType'");
        target.tvOrgType = (TextView) finder.castView(view, R.id.invitation_orgtype_tv, "field 'tvOrgType'");
        view = finder.findRequiredView(source, R.id.invitation_auth_tv, "field 'tvInvitationAuth'");
        target.tvInvitationAuth = (TextView) finder.castView(view, R.id.invitation_auth_tv, "field 'tvInvitationAuth'");
        view = finder.findRequiredView(source, R.id.invitation_title_tv, "field 'tvInvitationTitle'");
        target.tvInvitationTitle = (TextView) finder.castView(view, R.id.invitation_title_tv, "field 'tvInvitationTitle'");
        // The praise button and the content view are declared as plain View, so they are stored
        // without a cast.
        view = finder.findRequiredView(source, R.id.invitation_praise_butn, "field 'butnPraise'");
        target.butnPraise = view;
        view = finder.findRequiredView(source, R.id.invitation_apply_num_tv, "field 'tvApplyNum'");
        target.tvApplyNum = (TextView) finder.castView(view, R.id.invitation_apply_num_tv, "field 'tvApplyNum'");
        view = finder.findRequiredView(source, R.id.user_act_summary_type, "field 'tvSummaryType'");
        target.tvSummaryType = (TextView) finder.castView(view, R.id.user_act_summary_type, "field 'tvSummaryType'");
        view = finder.findRequiredView(source, R.id.invitation_time_tv, "field 'tvInvitationTime'");
        target.tvInvitationTime = (TextView) finder.castView(view, R.id.invitation_time_tv, "field 'tvInvitationTime'");
        view = finder.findRequiredView(source, R.id.invitation_praise_num_tv, "field 'tvPraiseNum'");
        target.tvPraiseNum = (TextView) finder.castView(view, R.id.invitation_praise_num_tv, "field 'tvPraiseNum'");
        view = finder.findRequiredView(source, R.id.invitation_push_bg_iv, "field 'ivInvitationBg'");
        target.ivInvitationBg = (ImageView) finder.castView(view, R.id.invitation_push_bg_iv, "field 'ivInvitationBg'");
        view = finder.findRequiredView(source, R.id.invitation_content_view, "field 'contentView'");
        target.contentView = view;
        view = finder.findRequiredView(source, R.id.user_act_summary_number, "field 'tvSummaryNum'");
        target.tvSummaryNum = (TextView) finder.castView(view, R.id.user_act_summary_number, "field 'tvSummaryNum'");
    }

    /**
     * Setting all thirteen fields to null drops the holder's references to the row's views.
     */
    @Override public void reset(T target) {
        target.tvPraiseState = null;
        target.tvInvitationAddress = null;
        target.tvOrgType = null;
        target.tvInvitationAuth = null;
        target.tvInvitationTitle = null;
        target.butnPraise = null;
        target.tvApplyNum = null;
        target.tvSummaryType = null;
        target.tvInvitationTime = null;
        target.tvPraiseNum = null;
        target.ivInvitationBg = null;
        target.contentView = null;
        target.tvSummaryNum = null;
    }
}
