/*
 * Binds one row of the tag-picker list to a TagsAdapter.ViewHolder by finding the checkbox, the
 * name text and the row layout by id. reset nulls the same three fields.
 */
package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class UserInfoActivity$TagsAdapter$ViewHolder$$ViewInjector<T extends UserInfoActivity.TagsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tags_checkbox, "field 'cbCheckBox'");
    target.cbCheckBox = finder.castView(view, R.id.item_tags_checkbox, "field 'cbCheckBox'");
    view = finder.findRequiredView(source, R.id.item_tags_name, "field 'tvTagsName'");
    target.tvTagsName = finder.castView(view, R.id.item_tags_name, "field 'tvTagsName'");
    // itemView is the whole row layout and is kept uncast. The adapter puts its click listener and
    // its tag on this view.
    view = finder.findRequiredView(source, R.id.item_tags_layout, "field 'itemView'");
    target.itemView = view;
  }

  @Override public void reset(T target) {
    target.cbCheckBox = null;
    target.tvTagsName = null;
    target.itemView = null;
  }
}
