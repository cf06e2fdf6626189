/*
 * Binds the group-name EditText from the inflated view onto a CreateGroupNameFragment's nameEdt,
 * on top of the bindings made by the base create-group injector, and clears it again on reset.
 */
package com.elmetia.barchat.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class CreateGroupNameFragment$$ViewInjector<T extends com.elmetia.barchat.ui.fragments.CreateGroupNameFragment> extends com.elmetia.barchat.ui.fragments.BaseCreateGroupFragment$$ViewInjector<T> {
  @Override public void inject(
      final ButterKnife.Finder finder, final T target, Object source) {
    // The parent injector runs first, so inherited view fields are set before nameEdt is bound.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.group_create_name_edt, "field 'nameEdt'");
    target.nameEdt = finder.castView(view, R.id.group_create_name_edt, "field 'nameEdt'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.nameEdt = null;
  }
}
