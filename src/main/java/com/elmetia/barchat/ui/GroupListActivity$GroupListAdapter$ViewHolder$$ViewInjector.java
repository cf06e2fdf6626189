/*
 * Binds the three views of one group-list row into the adapter's ViewHolder: the name text, the
 * divider line and the icon. The ViewHolder constructor calls inject with the row view, and reset
 * nulls all three fields.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class GroupListActivity$GroupListAdapter$ViewHolder$$ViewInjector<T extends GroupListActivity.GroupListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.conversation_type_name, "field 'barName'");
    target.barName = (TextView) finder.castView(view, R.id.conversation_type_name, "field 'barName'");
    view = finder.findRequiredView(source, R.id.item_divide_line, "field 'divideLine'");
    // The divider is stored as a plain View, so no cast is needed for it.
    target.divideLine = view;
    view = finder.findRequiredView(source, R.id.conv_item_img, "field 'barImg'");
    target.barImg = (ImageView) finder.castView(view, R.id.conv_item_img, "field 'barImg'");
  }

  @Override public void reset(T target) {
    target.barName = null;
    target.divideLine = null;
    target.barImg = null;
  }
}
