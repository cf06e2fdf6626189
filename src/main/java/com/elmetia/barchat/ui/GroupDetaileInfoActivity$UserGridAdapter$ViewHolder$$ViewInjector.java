/*
 * Binds one grid cell's avatar image and name text into a ViewHolder: inject finds each required
 * view by id in the cell layout and casts it to the holder's field type, and reset nulls both
 * fields.
 */
package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class GroupDetaileInfoActivity$UserGridAdapter$ViewHolder$$ViewInjector<T extends GroupDetaileInfoActivity.UserGridAdapter.ViewHolder> implements ButterKnife.Injector<T> {

        @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_user_ico, "field 'userImag'");
    target.userImag = finder.castView(view, R.id.group_user_ico, "field 'userImag'");
    view = finder.findRequiredView(source, R.id.group_user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.group_user_name, "field 'userName'");
  }

        @Override public void reset(T target) {
    target.userImag = null;
    target.userName = null;
  }
}
