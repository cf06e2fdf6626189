/*
 * Fills the icon and name fields of a GroupChatInfoActivity.ViewHolder from its item view. Both
 * ids are required and each view is cast to its field type.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class GroupChatInfoActivity$ViewHolder$$ViewInjector<T extends GroupChatInfoActivity.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_user_ico, "field 'userIco'");
    target.userIco = (ImageView) finder.castView(view, R.id.group_user_ico, "field 'userIco'");
    view = finder.findRequiredView(source, R.id.group_user_name, "field 'userName'");
    target.userName = (TextView) finder.castView(view, R.id.group_user_name, "field 'userName'");
  }

  /**
   * Drops the references so the holder no longer keeps the item views.
   */
  @Override public void reset(T target) {
    target.userIco = null;
    target.userName = null;
  }
}
