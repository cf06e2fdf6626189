/*
 * Binds the three views of one MenuAdapter grid cell, the invitation-code text, the menu icon and
 * the menu name, into a ViewHolder, and fails if any of the ids is missing from the cell. reset
 * nulls the same three fields. The ViewHolder constructor calls ButterKnife.inject with the
 * inflated cell.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class MineFragment$MenuAdapter$ViewHolder$$ViewInjector<T extends com.elmetia.barchat.ui.fragments.MineFragment.MenuAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_mine_invitation_code, "field 'tvInvitationCode'");
    target.tvInvitationCode = finder.castView(view, R.id.tv_mine_invitation_code, "field 'tvInvitationCode'");
    view = finder.findRequiredView(source, R.id.mine_menu_icon, "field 'ivMenuIcon'");
    target.ivMenuIcon = finder.castView(view, R.id.mine_menu_icon, "field 'ivMenuIcon'");
    view = finder.findRequiredView(source, R.id.mine_menu_name, "field 'tvMenuName'");
    target.tvMenuName = finder.castView(view, R.id.mine_menu_name, "field 'tvMenuName'");
  }

  @Override public void reset(T target) {
    target.tvInvitationCode = null;
    target.ivMenuIcon = null;
    target.tvMenuName = null;
  }
}
