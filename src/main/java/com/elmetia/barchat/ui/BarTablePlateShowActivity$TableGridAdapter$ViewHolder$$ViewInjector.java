/*
 * Binds the name text and ball image of one grid cell onto its ViewHolder, and reset clears both
 * fields. The lookup is required and the image is cast to MyImageView, so the cell layout must use
 * that view type under table_item_ico or inject throws.
 */
package com.elmetia.barchat.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;
import com.elmetia.barchat.view.multichoosepic.MyImageView;

public class BarTablePlateShowActivity$TableGridAdapter$ViewHolder$$ViewInjector<T extends com.elmetia.barchat.ui.BarTablePlateShowActivity.TableGridAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_tabname_tv, "field 'tableName'");
    target.tableName = (TextView) finder.castView(view, R.id.show_tabname_tv, "field 'tableName'");
    view = finder.findRequiredView(source, R.id.table_item_ico, "field 'tableImg'");
    target.tableImg = (MyImageView) finder.castView(view, R.id.table_item_ico, "field 'tableImg'");
  }

  @Override public void reset(T target) {
    target.tableName = null;
    target.tableImg = null;
  }
}
