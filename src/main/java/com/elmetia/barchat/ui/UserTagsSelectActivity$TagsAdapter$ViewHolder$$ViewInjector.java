/*
 * Fills a tags-list row ViewHolder from a row view. The checkbox and name views are looked up and
 * cast, while itemView is kept as a plain View; reset clears all three fields.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class UserTagsSelectActivity$TagsAdapter$ViewHolder$$ViewInjector<T extends com.elmetia.barchat.ui.UserTagsSelectActivity.TagsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tags_checkbox, "field 'cbCheckBox'");
    target.cbCheckBox = finder.castView(view, R.id.item_tags_checkbox, "field 'cbCheckBox'");
    view = finder.findRequiredView(source, R.id.item_tags_layout, "field 'itemView'");
    // No castView here: the field is declared as View, so any view class in the layout fits.
    target.itemView = view;
    view = finder.findRequiredView(source, R.id.item_tags_name, "field 'tvTagsName'");
    target.tvTagsName = finder.castView(view, R.id.item_tags_name, "field 'tvTagsName'");
  }

  @Override public void reset(T target) {
    target.cbCheckBox = null;
    target.itemView = null;
    target.tvTagsName = null;
  }
}
