/*
 * Binds the summary layout's two text views, the received-rose count and its label, onto the
 * activity's top holder; reset drops both. Both ids are required, so the summary layout must
 * declare them.
 */
package com.elmetia.barchat.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.global.barchat.R;

public class ReceivedGiftActivity$ViewHolder$$ViewInjector<T extends com.elmetia.barchat.ui.ReceivedGiftActivity.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_rose_record_num, "field 'tv_RecordNum'");
    target.tv_RecordNum = finder.castView(view, R.id.tv_rose_record_num, "field 'tv_RecordNum'");
    view = finder.findRequiredView(source, R.id.tv_rose_record_type, "field 'tv_RecordType'");
    target.tv_RecordType = finder.castView(view, R.id.tv_rose_record_type, "field 'tv_RecordType'");
  }

  @Override public void reset(T target) {
    target.tv_RecordNum = null;
    target.tv_RecordType = null;
  }
}
