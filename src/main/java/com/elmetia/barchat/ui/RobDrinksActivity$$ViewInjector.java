/*
 * Binds the five views of the drink-claim screen (dismiss icon, blessing text, sender name, sender
 * head image and claim button) to the activity's fields by resource id; reset sets them back to
 * null. No click is bound here, because the activity attaches its own listener in setListener.
 */
package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class RobDrinksActivity$$ViewInjector<T extends com.elmetia.barchat.ui.RobDrinksActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field text if the content view lacks an id, so the
    // layout must declare all five.
    view = finder.findRequiredView(source, R.id.iv_rob_group_dismiss, "field 'iv_RobDismiss'");
    target.iv_RobDismiss = finder.castView(view, R.id.iv_rob_group_dismiss, "field 'iv_RobDismiss'");
    view = finder.findRequiredView(source, R.id.tv_rob_blessing, "field 'tv_Blessing'");
    target.tv_Blessing = finder.castView(view, R.id.tv_rob_blessing, "field 'tv_Blessing'");
    view = finder.findRequiredView(source, R.id.tv_rob_user_nkname, "field 'tv_UserName'");
    target.tv_UserName = finder.castView(view, R.id.tv_rob_user_nkname, "field 'tv_UserName'");
    view = finder.findRequiredView(source, R.id.iv_rob_user_head, "field 'iv_HeadImg'");
    target.iv_HeadImg = finder.castView(view, R.id.iv_rob_user_head, "field 'iv_HeadImg'");
    view = finder.findRequiredView(source, R.id.butn_rob_drinks, "field 'butnRobDrink'");
    target.butnRobDrink = finder.castView(view, R.id.butn_rob_drinks, "field 'butnRobDrink'");
  }

  @Override public void reset(T target) {
    target.iv_RobDismiss = null;
    target.tv_Blessing = null;
    target.tv_UserName = null;
    target.iv_HeadImg = null;
    target.butnRobDrink = null;
  }
}
