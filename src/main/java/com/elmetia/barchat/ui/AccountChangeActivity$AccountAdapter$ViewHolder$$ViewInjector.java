/*
 * Binds the five widgets of one account-change row, plus its clickable container, onto a
 * ViewHolder found inside the given row view, and reset nulls them again. The adapter's ViewHolder
 * constructor calls ButterKnife.inject(this, view) with the freshly inflated row, so source here
 * is that row rather than an activity. Every lookup is required, so a row layout lacking one of
 * these ids fails when the row is first bound instead of later in getView.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class AccountChangeActivity$AccountAdapter$ViewHolder$$ViewInjector<T extends AccountChangeActivity.AccountAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.change_antion_rosetotal, "field 'tvActionRoseTotal'");
    target.tvActionRoseTotal = (TextView) finder.castView(view, R.id.change_antion_rosetotal, "field 'tvActionRoseTotal'");
    view = finder.findRequiredView(source, R.id.change_antion_icon, "field 'ivActionIcon'");
    target.ivActionIcon = (ImageView) finder.castView(view, R.id.change_antion_icon, "field 'ivActionIcon'");
    view = finder.findRequiredView(source, R.id.change_antion_time, "field 'tvActionTime'");
    target.tvActionTime = (TextView) finder.castView(view, R.id.change_antion_time, "field 'tvActionTime'");
    view = finder.findRequiredView(source, R.id.change_antion_name, "field 'tvActionName'");
    target.tvActionName = (TextView) finder.castView(view, R.id.change_antion_name, "field 'tvActionName'");
    view = finder.findRequiredView(source, R.id.change_antion_type, "field 'tvActionType'");
    target.tvActionType = (TextView) finder.castView(view, R.id.change_antion_type, "field 'tvActionType'");
    view = finder.findRequiredView(source, R.id.account_change_view, "field 'vActionView'");
    // The container stays a plain View because getView only sets its tag and click listener.
    target.vActionView = view;
  }

  @Override public void reset(T target) {
    target.tvActionRoseTotal = null;
    target.ivActionIcon = null;
    target.tvActionTime = null;
    target.tvActionName = null;
    target.tvActionType = null;
    target.vActionView = null;
  }
}
